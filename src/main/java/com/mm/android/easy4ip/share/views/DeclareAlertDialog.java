/*
 * Shows the declaration dialog with agreement links and two choice buttons. initView wires the
 * views and picks the message, adding the cloud service terms link only when cloud storage is
 * enabled and the user is authorized. onResume resizes the window each time the dialog returns.
 * The left and right buttons report choices 0 and 1 to the result listener and then dismiss, while
 * the three links open their pages and leave the dialog up. onDismiss calls the dismiss listener
 * if one is set, then drops both listeners and the button click handlers.
 */
package com.mm.android.easy4ip.share.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.kbvision.android.kbone.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeclareAlertDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView leftButton;
    private TextView rightButton;

    private TextView registrationAgreementView;
    private TextView privacyPolicyView;
    private TextView cloudServiceTermsView;
    private TextView messageView;
    private OnDeclareResultListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    private void adjustWindowSize() {
        int orientation;
        DisplayMetrics metrics;
        // Without a live activity there is nothing to size.
        if ((getActivity() == null) || (getActivity().isFinishing())) {
            return;
        }
        WindowManager.LayoutParams layoutParams = null;
        // getDialog() or its window can be null here; the catch turns that into a skipped resize.
        try {
            layoutParams = getDialog().getWindow().getAttributes();
        } catch (Exception exception) {
            layoutParams = null;
        }
        if (layoutParams == null) {
            return;
        }
        // Offset is minus a third of 100 times the density: a density of 3.0 gives y = -100.
        layoutParams.y = -(int) (100.0f * ViewUtils2.getDensity(getActivity()) / 3.0f);
        metrics = getContext().getResources().getDisplayMetrics();
        orientation = getResources().getConfiguration().orientation;
        // Orientation 1 takes 4/5 of the width and 4/6 of the height: 1080x1920 gives 864x1280.
        if (orientation == 1) {
            layoutParams.width = (metrics.widthPixels * 4) / 5;
            layoutParams.height = (metrics.heightPixels * 4) / 6;
        } else if (orientation == 2) {
            // 2 is landscape: short side times 4/5 for both width and height,
            // e.g. 1920x1080 gives 864x864.
            layoutParams.width = (metrics.heightPixels * 4) / 5;
            layoutParams.height = (metrics.heightPixels * 4) / 5;
        } else {
            layoutParams.width = (metrics.widthPixels * 4) / 5;
            layoutParams.height = (metrics.heightPixels * 4) / 5;
        }
        // The new size and offset only take effect once written back to the window.
        getDialog().getWindow().setAttributes(layoutParams);
    }

    private void initView(View view) {
        this.leftButton = (TextView) view.findViewById(R.id.tv_left_btn);
        this.rightButton = (TextView) view.findViewById(R.id.tv_right_btn);
        this.privacyPolicyView = (TextView) view.findViewById(R.id.privacy_policy);
        this.registrationAgreementView = (TextView) view.findViewById(R.id.registration_agreement);
        this.cloudServiceTermsView = (TextView) view.findViewById(R.id.cloud_service_terms);
        this.messageView = (TextView) view.findViewById(R.id.tv_message);
        // Lets a long message scroll inside its TextView instead of being cut off.
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.registrationAgreementView.setOnClickListener(this);
        this.privacyPolicyView.setOnClickListener(this);
        this.cloudServiceTermsView.setOnClickListener(this);

        // Adds underline to the paint, keeping its other flags.
        this.registrationAgreementView.getPaint().setUnderlineText(true);
        this.privacyPolicyView.getPaint().setUnderlineText(true);
        this.cloudServiceTermsView.getPaint().setUnderlineText(true);

        if ((FunctionConfigProvider.getInstance().isCloudStorageEnable()) &&
                (ProviderRouter.getUserProvider().isAuthorized())) {
            this.messageView.setText(R.string.declare_oem_msg);
            this.cloudServiceTermsView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setText(R.string.declare_oem_no_cloud_msg);
            this.cloudServiceTermsView.setVisibility(View.GONE);
        }
    }

    public static DeclareAlertDialog newInstance() {
        DeclareAlertDialog dialog = new DeclareAlertDialog();
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The listener gets the dialog before it is dismissed. dismissAllowingStateLoss avoids the
        // IllegalStateException that a plain dismiss throws after the host has saved its state.
        if (view.getId() == R.id.tv_left_btn) {
            if (this.listener != null) {
                this.listener.onResult(this, 0);
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.tv_right_btn) {
            if (this.listener != null) {
                this.listener.onResult(this, 1);
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.privacy_policy) {
            ProviderRouter.getUserProvider().openPrivacyPolicy(getActivity(), getResources()
                    .getString(R.string.me_privacy_policy));
        } else if (view.getId() == R.id.registration_agreement) {
            ProviderRouter.getUserProvider().openServicePolicy(getActivity(), getResources()
                    .getString(R.string.me_registration_agreement));
        } else if (view.getId() == R.id.cloud_service_terms) {
            // Without an activity nothing opens, but the click is still tracked, so this early
            // return needs its own trackViewOnClick.
            if (getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("WEBTITLE", getString(R.string.declare_cloud_service_terms));
            intent.putExtra("isTitleFollowHTML", false);
            intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getMacAddress());
            intent.setClass(getActivity(), CommonWebViewActivity.class);
            getActivity().startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_declare, null);
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the dismiss listener, and then the references are
        // cleared. The null checks cover a dismiss before the view was created.
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(null);
        }
        if (this.rightButton != null) {
            this.rightButton.setOnClickListener(null);
        }
        this.dismissListener = null;
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size follows the orientation current at that moment.
        adjustWindowSize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside does not close it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces any earlier listener; onDismiss clears it, so it has to be set again before the
     * dialog is shown again.
     */
    public void setOnClickListener(OnDeclareResultListener listener) {
        this.listener = listener;
    }

    public interface OnDeclareResultListener {
        public void onResult(DeclareAlertDialog dialog, int choice);
    }
}
