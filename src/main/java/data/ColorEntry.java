/*
 * A plain mutable holder of three channels; nothing here checks the 0..255 range.
 */
package data;

/**
 * One colour stop (red, green, blue in 0..255) of the adjust screen's temperature scale.
 */
public class ColorEntry {
    public int red;
    public int green;
    public int blue;

    public ColorEntry(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
