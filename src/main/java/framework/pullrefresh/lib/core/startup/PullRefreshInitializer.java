package framework.pullrefresh.lib.core.startup;

import android.app.Application;

import com.dorrodor.lib.ui.pullrefresh.R;
import com.dorrodor.lib.ui.smartrefresh.header.GDFullHeader;
import com.dorrodor.lib.ui.smartrefresh.header.GDHeader;

import app.init.core.BaseInitializer;

/**
 * The pull-refresh library's start-up step (libpullrefresh): its refresh headers keep their hints
 * in static fields shared by every header; here they take the app's own (translated) texts in
 * place of the library's built-in ones.
 */
public class PullRefreshInitializer extends BaseInitializer {

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    protected boolean doInit(Application application, int pid) {
        String pullDown = application.getString(R.string.mobile_common_pull_down_to_refresh);
        String refreshing = application.getString(R.string.mobile_common_data_loading);
        String loading = application.getString(R.string.mobile_common_data_loading_more);
        String release = application.getString(R.string.mobile_common_release_to_refresh);
        GDHeader.pullDownHint = GDFullHeader.pullDownHint = pullDown;
        GDHeader.refreshingHint = GDFullHeader.refreshingHint = refreshing;
        GDHeader.loadingHint = GDFullHeader.loadingHint = loading;
        GDHeader.releaseHint = GDFullHeader.releaseHint = release;
        return super.doInit(application, pid);
    }
}
