/*
 * Hosts a React Native screen through AsyncDebugActivityDelegate. onCreate tags the intent, passes
 * its extras as launch options, reads moduleKey and moduleName, and queues message 257 on a
 * LoadingHandler for 10 s. prepareBundle loads the bundle through UnpackScriptLoader, and
 * onBundleReady emits the change on DebugReactApp's current context and calls initView.
 * initialized, set in initView, gates the forwarding of pause, resume and destroy.
 * finishWithResult caches data under the request id, and finish dispatches and clears it.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.rn.R;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.react.ReactHost;
import com.lc.lib.rn.react.activity.LoadingHandler;
import com.lc.lib.rn.react.bean.ModuleResult;
import com.lc.lib.rn.react.cache.CallbackRegistry;
import com.lc.lib.rn.react.cache.GlobalObjectCache;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;
import com.lc.stl.mvp.IActivityResultDispatch;

import java.util.List;

@SuppressWarnings("deprecation")
public abstract class AsyncReactDebugActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler,
        PermissionAwareActivity, ReactHost, IActivityResultDispatch {

    /**
     * appLoaded stores the unpack result; initialized becomes true once initView has created the
     * delegate.
     */
    protected boolean appLoaded = false;
    protected boolean initialized = false;

    private final List<ActivityResultListener> activityResultListeners = new SafeList<>();

    private final AsyncDebugActivityDelegate reactDelegate;
    protected String moduleName;
    protected String moduleKey;
    private Handler loadingHandler;

    /**
     * createDelegate runs here, before onCreate reads moduleName, so the base getMainComponentName
     * yields null for the delegate.
     */
    protected AsyncReactDebugActivity() {
        this.reactDelegate = createDelegate();
    }

    protected AsyncDebugActivityDelegate createDelegate() {
        return new AsyncDebugActivityDelegate(this, resolveMainComponentName());
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Order is the delegate first, then every non-null listener under the list's lock, then
        // visible fragments only. Hidden fragments are logged and miss the result.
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
        // The final field is set in the constructor, so the platform default runs only if
        // createDelegate returned null.
        if (reactDelegate != null) {
            reactDelegate.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are added before getExtras is taken as launch options, so the app sees
        // containerKey (this hash code as a string) and nativeHost.
        getIntent().putExtra("containerKey", "" + hashCode());
        getIntent().putExtra("nativeHost", DispatchConfig.getInstance().getSchemeProvider().getScheme());
        reactDelegate.setLaunchOptions(getIntent().getExtras());
        setContentView(R.layout.activity_react_native);
        readModuleExtras(getIntent().getExtras());

        loadingHandler = new LoadingHandler(this);
        // 257 is queued for 10 s, and nothing here removes it once the bundle loads; only
        // onDestroy clears it.
        loadingHandler.sendEmptyMessageDelayed(257, 10000L);

        prepareBundle(new UnpackListener() {
            @Override
            public void onUnpackResult(boolean success, String path) {
                // A false result, or an exception from onBundleReady (reported with code 17),
                // leaves initialized false, so the delegate never gets lifecycle calls.
                appLoaded = success;
                if (success) {
                    try {
                        onBundleReady(path);
                    } catch (Exception e) {
                        ReactExceptionHandler.getInstance().reportException(17, e);
                    }
                }
            }
        });
    }

    protected void prepareBundle(UnpackListener listener) {
        // Synchronous: the script is loaded, then the listener always gets success with the same
        // path.
        String fullUrl = getBundlePath();
        UnpackScriptLoader.loadScript(this, UnpackScriptLoader.getCatalystInstance(getReactNativeHost()),
                getModuleKey(), fullUrl, false);
        listener.onUnpackResult(true, fullUrl);
    }

    protected void onBundleReady(String bundlePath) {
        // Emits the bundle path as the change event before initView creates the delegate, so the
        // delegate starts after the script is in place.
        UnpackScriptLoader.emitBundleChanged(DebugReactApp.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), bundlePath);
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
        String requestId = getIntent().getStringExtra("extra_request_id");
        // result is null when finishWithResult was not called, and a ModuleResult with that null
        // is still dispatched before the entry is removed.
        Bundle result = (Bundle) GlobalObjectCache.get(requestId);
        CallbackRegistry.dispatch(new ModuleResult(requestId, result));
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
        // Destroy reaches the delegate only after initView ran.
        if (initialized) {
            reactDelegate.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate sees the key first; default handling runs only when it returns false.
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
            // Platform intent handling runs only when the delegate does not consume the intent.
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
        // The activity is not finished here; finish later dispatches the cached bundle.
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
        // If the activity is already RESUMED, its onResume ran while initialized was false, so
        // resume is forwarded here instead.
        reactDelegate.onCreate(null);
        initialized = true;
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            reactDelegate.onResume();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Bypasses this class's onBackPressed so the default handling does not loop back into the
        // delegate.
        super.onBackPressed();
    }

    @Nullable
    private String resolveMainComponentName() {
        return getMainComponentName();
    }

    @Nullable
    protected String getMainComponentName() {
        return moduleName;
    }

    protected final ReactNativeHost getReactNativeHost() {
        return reactDelegate.getReactNativeHost();
    }

    /**
     * 读取RN模块附加参数
     */
    public void readModuleExtras(Bundle bundle) {
        if (bundle == null) {
            // A null bundle becomes empty, leaving both fields null.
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
