/*
 * Subclasses keep their derived settings in fields that prepare() fills from intensity and apply()
 * reads. Setting intensity alone changes nothing until the pipeline's next rebuild().
 */
package q7;

/**
 * One filter of a FilterPipeline: it turns the ARGB pixels of a picture into new ones.
 */
public abstract class ImageFilter {
    // Strength of the filter, set through d7.FilterIntensityController.
    public int intensity;

    // Whether the filter has an intensity at all; the controller offers no callback otherwise.
    public boolean hasIntensity() {
        return false;
    }

    // Called by FilterPipeline.rebuild(), so the filter takes the intensity set before it.
    public void prepare() {
    }

    // Returns the filtered pixels of a width x height picture; the input array is not changed.
    public abstract int[] apply(int[] pixels, int width, int height);
}
