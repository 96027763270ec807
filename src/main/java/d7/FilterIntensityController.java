/*
 * Wraps one ImageFilter and writes intensity values into its intensity field. It does this through
 * an IntensityCallback that is created only when the filter reports hasIntensity().
 */
package d7;

import q7.ImageFilter;

/**
 * Sets the intensity of one filter. callback is null for a filter that has no intensity; the
 * new value reaches the pipeline at its next rebuild().
 */
public class FilterIntensityController {
    public final ImageFilter filter;
    public IntensityCallback callback;

    public FilterIntensityController(ImageFilter filter) {
        this.filter = filter;
        if (filter.hasIntensity()) {
            callback = new IntensityCallback() {
                @Override
                public void onIntensityChanged(int intensity) {
                    FilterIntensityController.this.filter.intensity = intensity;
                }
            };
        }
    }

    /**
     * Without a callback the value is dropped and nothing changes on the filter.
     */
    public void setIntensity(int intensity) {
        if (callback != null) {
            callback.onIntensityChanged(intensity);
        }
    }

    public interface IntensityCallback {
        void onIntensityChanged(int intensity);
    }
}
