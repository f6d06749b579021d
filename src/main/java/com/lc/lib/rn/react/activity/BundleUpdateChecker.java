/*
 * Decides whether a forced bundle update needs a loading indicator or a message on the React page
 * registered under this app's key. checkBundleUpdate compares the stored bundle path with the path
 * derived from the bundle hash. When the paths differ and the scene is not downLoadAndStart, it
 * shows loading on the page, or leaves onPageAttached to show it if the page is registered later.
 * onBundleVersion shows the new path as a message when it differs from the currently loaded
 * script. onLoadingDone removes the loading.
 */
package com.lc.lib.rn.react.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lc.lib.rn.download.BundleManager;
import com.lc.lib.rn.download.BundleSpStore;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.BundleInfo;
import com.lc.lib.rn.react.ReactHost;
import com.lc.lib.rn.react.ReactPageRegistry;
import com.lc.lib.rn.react.listener.PageCallback;
import com.lc.lib.rn.react.unpack.ScriptLoadHelper;

import java.lang.ref.WeakReference;

public class BundleUpdateChecker implements PageCallback {

  private final com.lc.lib.rn.core.BundleInfo appIdentity;

  /**
   * Held weakly so the checker does not keep the activity alive; checkBundleUpdate returns early
   * once it has been collected.
   */
  private final WeakReference<Activity> activityRef;

  private final BundleInfo bundleInfo;

  private final RNConstants.DownLoadBundleScene scene;

  private final String pageKey;

  /**
   * Set when checkBundleUpdate finds a forced update, so a page attached later still receives the
   * loading indicator.
   */
  private boolean pageShown = false;

  /**
   * Set once showForceUpdateLoading has reached a page; onPageAttached then skips showing the
   * loading a second time.
   */
  private boolean loadingDismissed = false;

  public BundleUpdateChecker(com.lc.lib.rn.core.BundleInfo appIdentity, BundleInfo bundleInfo, RNConstants.DownLoadBundleScene scene, Activity activity) {
    this.appIdentity = appIdentity;
    this.activityRef = new WeakReference<>(activity);
    this.bundleInfo = bundleInfo;
    this.scene = scene;
    // The key is appIdentity's string form; ReactPageRegistry lookups only find the page if it was
    // stored under the same string.
    this.pageKey = appIdentity + "";
    // Registering here means onPageAttached can fire before checkBundleUpdate runs; pageShown is
    // still false then, so nothing is shown.
    ReactPageRegistry.getInstance().setPagePutListener(this);
  }

  private void dismissPageLoading() {
    ReactHost page = ReactPageRegistry.getInstance().getPage(pageKey);
    if (page != null) {
      page.dismissLoading();
    }
  }

  private void checkForceUpdate(String bundlePath) {
    Log.d("fan.onSuccess.forceTag", bundlePath);
    String currPath = ScriptLoadHelper.getBundlePath(appIdentity.getAppId());
    // Acts only for forced updates outside the downLoadAndStart scene.
    if (bundleInfo != null && bundleInfo.forceUpdate() && scene != RNConstants.DownLoadBundleScene.downLoadAndStart) {
      // The same path means the page already runs this bundle, so no message is shown.
      if (!TextUtils.equals(bundlePath, currPath)) {
        ReactHost page = ReactPageRegistry.getInstance().getPage(pageKey);
        if (page != null) {
          page.showMessage(bundlePath);
          dismissPageLoading();
        }
      }
    }
  }

  private void showForceUpdateLoading() {
    ReactHost page = ReactPageRegistry.getInstance().getPage(pageKey);
    if (page != null) {
      page.showLoading("");
      loadingDismissed = true;
    }
  }

  @Override
  public void onPageAttached(ReactHost page) {
    if (pageShown && !loadingDismissed) {
      page.showLoading("");
    }
  }

  @Override
  public String getPageKey() {
    return pageKey;
  }

  public void onLoadingDone() {
    this.dismissPageLoading();
  }

  public void onBundleVersion(String bundlePath) {
    this.checkForceUpdate(bundlePath);
  }

  public void checkBundleUpdate() {
    if (activityRef.get() == null) {
      return;
    }
    Activity activity = activityRef.get();
    String currPath = BundleSpStore.getString3(BundleManager.bundleRootPath + "/" + appIdentity.getAppId(), activity);
    // For example, bundleDir "/d" and hash "h" give "/d/bundle/h/main.jsbundle".
    String versionPath = BundleManager.bundleDir + "/bundle/" + bundleInfo.getHash() + "/main.jsbundle";
    if (scene != RNConstants.DownLoadBundleScene.downLoadAndStart
        && bundleInfo.forceUpdate() && !TextUtils.equals(currPath, versionPath)) {
      pageShown = true;
      showForceUpdateLoading();
    }
  }
}
