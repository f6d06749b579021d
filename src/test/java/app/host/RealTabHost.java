package app.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host part: Robolectric's own TabHost shadow keeps tabs in a list of its own and finds the tab
 * widget only through the activity, so a TabHost whose view is not attached yet (a tab page that
 * a ViewPager2 creates ahead) has none. These empty shadows take their place, so the framework's
 * TabHost code runs as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab specs likewise keep their indicator and content as the framework's do. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
