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
                public void onIntensityChanged(int i) {
                    FilterIntensityController.this.filter.intensity = i;
                }
            };
        }
    }

    public void setIntensity(int i) {
        if (callback != null) {
            callback.onIntensityChanged(i);
        }
    }

    public interface IntensityCallback {
        void onIntensityChanged(int i);
    }
}
