// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served by Maven): gives the navigator
// its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class CommonNavigatorAdapter {

    private CommonNavigator mNavigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public final void setNavigator(CommonNavigator navigator) {
        mNavigator = navigator;
    }

    /** Rebuilds the titles of the navigator this adapter is set on. */
    public final void notifyDataSetChanged() {
        if (mNavigator != null) {
            mNavigator.notifyDataSetChanged();
        }
    }
}
