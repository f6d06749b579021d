/*
 * Fragment that shows a React Native module inside layout_content. onViewCreated clears the layout
 * and loads the subclass's bundle into the shared host's CatalystInstance, waiting for
 * UnpackReactManager to initialize if needed. On success, initReactView builds a
 * FragmentReactDelegate, loads the app and attaches its root view, then onBundleLoaded catches up
 * on resume. initialized gates the forwarding of pause, resume and destroy, and subclasses provide
 * the module name and bundle path.
 */
package com.lc.lib.rn.react.unpack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.rn.R;
import com.lc.lib.rn.react.ReactHost;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;
import com.lc.lib.rn.react.listener.ActionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

@SuppressWarnings("deprecation")
public abstract class RNUnpackFragment extends Fragment implements ReactHost {

    /**
     * bundleLoaded mirrors the last unpack result. initialized turns true at the end of
     * initReactView, after reactDelegate is set.
     */
    protected boolean bundleLoaded = false;
    protected boolean initialized = false;
    private FrameLayout contentLayout;

    private FragmentReactDelegate reactDelegate;

    /**
     * Subclasses must call super so that host resume is forwarded once the view exists, if the
     * fragment is already resumed.
     */
    @CallSuper
    public void onBundleLoaded(boolean success, String bundlePath) {
        // Loading can finish after onResume already ran with initialized false, which skipped
        // resumeReactHost.
        if (isResumed()) {
            resumeReactHost();
        }
    }

    /**
     * 初始化FragmentReactDelegate，并加载rn，显示RNView
     */
    protected void initReactView() {
        String component = getModuleName();
        if (TextUtils.isEmpty(component)) {
            // Null or empty module names fall back to rnapp.
            component = "rnapp";
        }
        // A new delegate is created on every call, using the shared host and the arguments from
        // buildLaunchArgs as launch options.
        reactDelegate = new FragmentReactDelegate(getActivity(), UnpackReactManager.getReactApp().getReactNativeHost(), component, buildLaunchArgs());
        //将RN的引擎加载到reactDelegate上
        reactDelegate.loadApp();
        ReactRootView reactView = reactDelegate.getReactRootView();
        // The root view is attached only when onViewCreated has set contentLayout and the delegate
        // produced a view; initialized is set either way.
        if (contentLayout != null && reactView != null) {
            //将reactDelegate中的ReactRootView添加到contentLayout中
            contentLayout.addView(reactView);
        }
        initialized = true;
    }

    /**
     * 在参数中补充containerKey和nativeHost，作为RN的启动参数
     */
    protected Bundle buildLaunchArgs() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // containerKey, this fragment's hash code, is written only while attached to an activity;
        // nativeHost, the current scheme, is always written.
        if (getActivity() != null) {
            args.putString("containerKey", "" + hashCode());
        }
        args.putString("nativeHost", DispatchConfig.getInstance().getSchemeProvider().getScheme());
        return args;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_react_native, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reactDelegate is non-null whenever initialized is true, since both are set in
        // initReactView.
        if (initialized && reactDelegate.getReactRootView() != null) {
            reactDelegate.getReactRootView().unmountReactApplication();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (initialized) {
            reactDelegate.onHostPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        resumeReactHost();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    private void resumeReactHost() {
        if (initialized) {
            // The shared ReactInstanceManager is resumed with this fragment's activity before the
            // delegate's own host resume.
            UnpackReactManager.getReactApp().getReactNativeHost().getReactInstanceManager().onHostResume(getActivity());
            reactDelegate.onHostResume();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.layout_content);
        // Clearing first keeps a re-created view from holding an earlier root view.
        contentLayout.removeAllViews();
        loadBundle(new UnpackListener() {
            @Override
            public void onUnpackResult(boolean success, String path) {
                // Only success builds the view. Exceptions from initReactView or onBundleLoaded
                // are reported with code 17, and if initReactView threw before its end, the
                // fragment stays uninitialized.
                bundleLoaded = success;
                if (success) {
                    try {
                        initReactView();
                        onBundleLoaded(success, path);
                    } catch (Exception e) {
                        ReactExceptionHandler.getInstance().reportException(17, e);
                    }
                }
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void finishWithResult(int resultCode, Bundle data) {
        if (getActivity() != null) {
            // Sets the result on the hosting activity without finishing it; nothing happens when
            // the fragment is detached.
            getActivity().setResult(resultCode, new Intent().putExtras(data));
        }
    }

    public String getModuleKey() {
        // Never returns null: missing arguments or a missing key give an empty string.
        if (getArguments() == null) {
            return "";
        }
        String mk = getArguments().getString("moduleKey", "");
        if (mk == null) {
            return "";
        }
        return mk;
    }

    /**
     * 读取bundle并加载到CatalystInstance，RN未初始化时等初始化完成后再加载
     */
    protected void loadBundle(UnpackListener listener) {
        if (!UnpackReactManager.isReactInitialized()) {
            // Before initialization, the work is deferred to an UnpackReactManager listener, which
            // reads getActivity and getBundlePath when it fires. Either path always reports
            // success with the bundle path.
            UnpackReactManager.addListener(new ActionListener() {
                @Override
                public void onAction() {
                    CatalystInstance catalystInstance = ScriptLoadHelper.getCatalystInstance(UnpackReactManager.getReactApp().getReactNativeHost());
                    ScriptLoadHelper.loadScript(getActivity(), catalystInstance, getModuleKey(), getBundlePath(), false);
                    //读取完毕后，通知回调
                    listener.onUnpackResult(true, getBundlePath());
                }
            });
        } else {
            CatalystInstance catalystInstance = ScriptLoadHelper.getCatalystInstance(UnpackReactManager.getReactApp().getReactNativeHost());
            ScriptLoadHelper.loadScript(getActivity(), catalystInstance, getModuleKey(), getBundlePath(), false);
            //读取完毕后，通知回调
            listener.onUnpackResult(true, getBundlePath());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public abstract String getModuleName();

    @Override
    public abstract String getBundlePath();
}
