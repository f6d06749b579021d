/*
 * Hosts a React Native screen whose bundle is loaded into the shared CatalystInstance during
 * onCreate. onCreate tags the intent, hands its extras to AsyncActivityDelegate as launch options,
 * reads moduleKey and moduleName, queues loading messages and registers the page by request id.
 * prepareBundle then loads the script, and loadBundle emits the change and calls initView, which
 * creates the delegate and sets initialized. Results return through GlobalObjectCache:
 * finishWithResult stores them under the request id, and finish dispatches and removes them.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.lc.btl.util.TaskHelper;
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.rn.R;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.react.ReactHost;
import com.lc.lib.rn.react.ReactPageRegistry;
import com.lc.lib.rn.react.activity.LoadingHandler;
import com.lc.lib.rn.react.bean.ModuleResult;
import com.lc.lib.rn.react.cache.CallbackRegistry;
import com.lc.lib.rn.react.cache.GlobalObjectCache;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;
import com.lc.stl.mvp.IActivityResultDispatch;

import java.util.List;

@SuppressWarnings("deprecation")
public abstract class AsyncReactActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler,
        PermissionAwareActivity, ReactHost, IActivityResultDispatch {

    /**
     * appLoaded records the result passed to the onCreate unpack callback and bundleLoaded the one
     * from showMessage. initialized turns true in initView and gates lifecycle forwarding to the
     * delegate.
     */
    protected boolean appLoaded = false;
    protected boolean bundleLoaded = false;
    protected boolean initialized = false;

    protected String moduleName;
    protected String moduleKey;
    private Handler loadingHandler;

    private void showLoading() {
        // Message 258, carrying the loading text, is queued for 800 ms and 257 for 10 s. If
        // cancelLoading runs within 800 ms, 258 is removed before it is delivered.
        loadingHandler = new LoadingHandler(this);
        Message message = new Message();
        message.what = 258;
        message.obj = "加载中";
        loadingHandler.sendMessageDelayed(message, 800L);
        loadingHandler.sendEmptyMessageDelayed(257, 10000L);
    }

    private void cancelLoading() {
        // Only 258 is removed here; 257 stays queued until onDestroy removes it. dismissLoading
        // runs whether or not 258 was already delivered.
        loadingHandler.removeMessages(258);
        dismissLoading();
    }

    private final List<ActivityResultListener> activityResultListeners = new SafeList<>();

    private final AsyncActivityDelegate reactDelegate;

    protected AsyncActivityDelegate createDelegate() {
        return new AsyncActivityDelegate(this, resolveMainComponentName());
    }

    /**
     * createDelegate runs before onCreate has read the intent, so moduleName is still null and the
     * base getMainComponentName hands the delegate a null component name. A subclass override of
     * getMainComponentName runs before that subclass's own field initializers.
     */
    protected AsyncReactActivity() {
        this.reactDelegate = createDelegate();
    }

    @Nullable
    protected String getMainComponentName() {
        return moduleName;
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results fan out in a fixed order: the React delegate first, then every non-null
        // registered listener under the list's lock, then each visible fragment. Hidden fragments
        // are logged and never receive the result.
        super.onActivityResult(requestCode, resultCode, data);
        reactDelegate.onActivityResult(requestCode, resultCode, data);
        synchronized (activityResultListeners) {
            for (ActivityResultListener activityResultListener : activityResultListeners) {
                if (activityResultListener != null) {
                    activityResultListener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    if (f.isVisible()) {
                        f.onActivityResult(requestCode, resultCode, data);
                    } else {
                        RnLog.e("fragment is not visible ,tag=%s", f.getTag());
                    }
                } else {
                    RnLog.e("fragment is null");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (reactDelegate != null) {
            reactDelegate.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are added before getExtras is read for the launch options. The React app
        // therefore receives containerKey (this instance's hash code as a string) and nativeHost,
        // the current scheme.
        getIntent().putExtra("containerKey", "" + hashCode());
        getIntent().putExtra("nativeHost", DispatchConfig.getInstance().getSchemeProvider().getScheme());
        reactDelegate.setLaunchOptions(getIntent().getExtras());
        setContentView(R.layout.activity_react_native);
        readModuleExtras(getIntent().getExtras());
        showLoading();
        String requestId = getIntent().getStringExtra("extra_request_id");
        ReactPageRegistry.getInstance().putPage(requestId, this);
        prepareBundle(new UnpackListener() {
            @Override
            public void onUnpackResult(boolean success, String path) {
                // A false result, or an exception from loadBundle (reported with code 17), cancels
                // the loading message. On success, cancelLoading runs from initView instead.
                appLoaded = success;
                if (success) {
                    try {
                        loadBundle(path);
                    } catch (Exception e) {
                        ReactExceptionHandler.getInstance().reportException(17, e);
                        cancelLoading();
                    }
                } else {
                    cancelLoading();
                }
            }
        });
    }

    protected void prepareBundle(UnpackListener listener) {
        // Loading is synchronous, and the listener always gets success with the same path, so the
        // failure branch in onCreate is reached only through an override.
        String fullUrl = getBundlePath();
        ScriptLoadHelper.loadScript(this, ScriptLoadHelper.getCatalystInstance(getReactNativeHost()), getModuleKey(), fullUrl, false);
        listener.onUnpackResult(true, fullUrl);
    }

    protected void prepareBundleFromPath(UnpackListener listener, String absolutePath) {
        ScriptLoadHelper.loadScript(this, ScriptLoadHelper.getCatalystInstance(getReactNativeHost()), getModuleKey(), absolutePath, false);
        listener.onUnpackResult(true, absolutePath);
    }

    /**
     * 加载bundle
     */
    protected void loadBundle(String appKey) {
        // The parameter receives the bundle path. It is emitted as the bundle-changed event on the
        // shared host's current React context before initView creates the delegate.
        ScriptLoadHelper.emitBundleChanged(UnpackReactManager.getReactApp().getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), appKey);
        initView();
    }

    @Override
    public String getBundlePath() {
        return getIntent().getStringExtra("bundlePath");
    }

    @Override
    public void addOnActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    @Override
    public void finish() {
        super.finish();
        //1.先从intent中读取requestId
        String requestId = getIntent().getStringExtra("extra_request_id");
        // result is null when finishWithResult was never called, and a ModuleResult carrying that
        // null is still dispatched. Removing the entry afterwards stops the cache from holding the
        // bundle past this page.
        Bundle result = (Bundle) GlobalObjectCache.get(requestId);
        //2.由消费方获取结果数据，交给业务侧处理调起消费页面时的业务结果
        CallbackRegistry.dispatch(new ModuleResult(requestId, result));
        //3.最后清除requestId对应的数据记录
        GlobalObjectCache.remove(requestId);
    }

    public String getModuleKey() {
        return moduleKey;
    }

    @Override
    public void removeOnActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        if (loadingHandler != null) {
            loadingHandler.removeMessages(257);
            loadingHandler = null;
        }
        super.onDestroy();
        if (initialized) {
            reactDelegate.onDestroy();
        }
        TaskHelper.cancelTask("protocol_mqtt_request");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate handles the key first; the activity's default runs only when the delegate
        // returns false.
        return reactDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return reactDelegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return reactDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!reactDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (initialized) {
            reactDelegate.onPause();
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        reactDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void finishWithResult(int resultCode, Bundle data) {
        // The activity is not finished here. The caller must still call finish, which dispatches
        // the cached bundle.
        setResult(resultCode, new Intent().putExtras(data));
        //先获取上一层传递下来的requestId
        String requestId = getIntent().getStringExtra("extra_request_id");
        //用requestId作为key，保存需要回传给上一层的结果数据
        GlobalObjectCache.put(requestId, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        reactDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (initialized) {
            reactDelegate.onResume();
        }
    }

    /**
     * RN首次加载完毕，就会走到这里
     */
    protected void initView() {
        // The delegate is created only now, after the bundle is in place. If the activity already
        // reached RESUMED, its onResume ran while initialized was false, so resume is forwarded
        // here by hand.
        reactDelegate.onCreate(null);
        initialized = true;
        cancelLoading();
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            reactDelegate.onResume();
        }
    }

    /**
     * RN结束界面 或 出错
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the platform back handling directly rather than this class's onBackPressed, which
        // would route back into the delegate.
        super.onBackPressed();
    }

    protected final void loadApp(String url) {
        try {
            // Any exception logs the key and finishes the activity, which also dispatches whatever
            // result is cached for the request id.
            reactDelegate.loadApp(url);
        } catch (Exception e) {
            e.printStackTrace();
            RnLog.e("RN启动异常：appKey=" + url);
            finish();
        }
    }

    protected final ReactNativeHost getReactNativeHost() {
        return reactDelegate.getReactNativeHost();
    }

    @Override
    public void showMessage(String bundlePath) {
        // Loads a bundle from the given path after creation; on success, loadBundle emits the
        // change and runs initView again. Exceptions are reported with code 17, but the loading
        // message is not cancelled on this path.
        prepareBundleFromPath(new UnpackListener() {
            @Override
            public void onUnpackResult(boolean success, String path) {
                bundleLoaded = success;
                if (success) {
                    try {
                        loadBundle(path);
                    } catch (Exception e) {
                        ReactExceptionHandler.getInstance().reportException(17, e);
                    }
                }
            }
        }, bundlePath);
    }

    @Nullable
    private String resolveMainComponentName() {
        return getMainComponentName();
    }

    /**
     * 读取RN模块附加参数
     */
    public void readModuleExtras(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        moduleKey = bundle.getString("moduleKey");
        moduleName = bundle.getString("moduleName");
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
