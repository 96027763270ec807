// SCAFFOLD: placeholder, to be replaced
package d7;
public class FilterIntensityController {
    public IntensityCallback callback;
    public FilterIntensityController(Object filter) {}
    public void setIntensity(int i) {}
    public interface IntensityCallback { void onIntensityChanged(int i); }
}
