// SCAFFOLD: placeholder, to be replaced
package q7;
public class GlassBlurFilter {}
