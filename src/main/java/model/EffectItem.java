/*
 * Holds only a drawable resource id; ColorStopBuilder.addItem wraps ids in these for the list.
 */
package model;

/**
 * One entry of the effect list: the drawable its preview shows.
 */
public class EffectItem {
    public int drawableRes;

    public EffectItem(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
