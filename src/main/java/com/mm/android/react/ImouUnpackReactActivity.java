/*
 * Routed React Native container for split bundles. It loads its main component while setting up
 * the view, and reports its pause and resume to JavaScript. When the shared unpack runtime is not
 * initialized, it finishes instead of preparing a bundle. Each state change is sent as a
 * DHRNContainerOnStateChange event carrying the module name from the launch intent and this
 * instance's hash code, which lets scripts tell containers apart.
 */
package com.mm.android.react;

import android.app.ProgressDialog;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lc.lib.rn.react.ReactInstanceCache;
import com.lc.lib.rn.react.unpack.AsyncReactActivity;
import com.lc.lib.rn.react.unpack.UnpackListener;
import com.lc.lib.rn.react.unpack.UnpackReactManager;

import java.util.List;

@Route(path = "/RN/AsyncReactActivity")
public class ImouUnpackReactActivity extends AsyncReactActivity {
    private ProgressDialog loadingDialog;

    private ReactInstanceManager instanceManager() {
        return UnpackReactManager.getReactApp().getReactNativeHost().getReactInstanceManager();
    }

    private void emitStateEvent(String state) {
        // No event is sent until the unpack runtime is initialized.
        if (!UnpackReactManager.isReactInitialized()) {
            return;
        }
        WritableMap eventParams = Arguments.createMap();
        String moduleName = getIntent().getStringExtra("moduleName");
        // The state is prefixed, so pausing sends "DHRNContainerStateChangeEventOnPause".
        eventParams.putString("state", "DHRNContainerStateChangeEvent" + state);
        eventParams.putString("moduleName", moduleName);
        // containerKey is the decimal string of this activity's hashCode.
        eventParams.putString("containerKey", "" + hashCode());
        ReactInstanceCache.getInstance().emitEvent(instanceManager().getCurrentReactContext(), "DHRNContainerOnStateChange", eventParams);
    }

    @Override
    public void showLoading(String message) {
        if (this.loadingDialog == null) {
            // The dialog is created once with the common custom style and reused afterwards; the
            // message argument is ignored.
            this.loadingDialog = new ProgressDialog(this, R.style.mobile_common_custom_dialog);
            Window window = this.loadingDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.mobile_common_dialog_anima);
            }
            this.loadingDialog.setCanceledOnTouchOutside(false);
        }
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.loadingDialog.show();
            // The content view is replaced with the common progress layout after show, each time
            // the dialog is shown.
            this.loadingDialog.setContentView(R.layout.mobile_common_progressdialog_layout);
        }
    }

    @Override
    public void dismissLoading() {
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is cancelled rather than dismissed, and the field keeps it for
            // showLoading to reuse.
            this.loadingDialog.cancel();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Loads the component named by getMainComponentName as soon as the base view is set up.
        loadApp(getMainComponentName());
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        emitStateEvent("OnPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        emitStateEvent("OnResume");
    }

    @Override
    protected void prepareBundle(UnpackListener unpackListener) {
        // Without an initialized runtime the activity closes and no bundle is prepared.
        if (UnpackReactManager.isReactInitialized()) {
            super.prepareBundle(unpackListener);
        } else {
            finish();
        }
    }
}
