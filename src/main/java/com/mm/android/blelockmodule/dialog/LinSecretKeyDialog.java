/*
 * Shows a secret key and a tip with a key count in a dialog that does not close on an outside
 * touch. The copy action goes to a listener the caller supplies, and the close icon dismisses the
 * dialog. Callers build it with an activity, key and count, may set the copy listener, then call
 * showDialog. The key and count travel through the fragment arguments: onCreate reads them back
 * before onCreateView binds them into the views through initView.
 */
package com.mm.android.blelockmodule.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LinSecretKeyDialog extends BaseDialogFragment implements View.OnClickListener {

    TextView secretKeyView;
    TextView keyTipView;
    TextView copyView;
    ImageView closeView;

    FragmentActivity activity;
    String secretKey;
    int keyCount;
    View.OnClickListener copyListener;

    /**
     * Public no-argument constructor lets the fragment framework recreate the dialog; key and
     * count then come only from the arguments read in onCreate.
     */
    public LinSecretKeyDialog() {
    }

    /**
     * The activity is kept so showDialog can reach its fragment manager; the key and count also go
     * into the arguments, so a dialog recreated by the system reads them back in onCreate.
     */
    public LinSecretKeyDialog(@NonNull FragmentActivity activity, @NonNull String secretKey, int keyCount) {
        this.activity = activity;
        this.secretKey = secretKey;
        this.keyCount = keyCount;
        Bundle args = new Bundle();
        args.putString("secretKey", secretKey);
        args.putInt("keyCount", keyCount);
        setArguments(args);
    }

    void initView(@NonNull View view) {
        secretKeyView = (TextView) view.findViewById(R.id.tvSecretKey);
        keyTipView = (TextView) view.findViewById(R.id.tvKeyTip);
        copyView = (TextView) view.findViewById(R.id.tvCopy);
        closeView = (ImageView) view.findViewById(R.id.ivClose);

        secretKeyView.setText(secretKey);
        // The count is formatted into the tip string resource; for example, a count of 3 fills
        // that resource's placeholder with 3.
        keyTipView.setText(getString(R.string.ble_lock_lin_secret_key_count_tip, keyCount));
        copyView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCopy) {
            if (null != copyListener) {
                // The listener is called with a null view, so copy listeners must not rely on
                // their argument.
                copyListener.onClick(null);
            }
        } else if (id == R.id.ivClose) {
            dismiss();
        }
        // Tracking runs after every click, whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so a dialog built with the no-argument
        // constructor needs a Bundle holding these keys before it is created.
        secretKey = requireArguments().getString("secretKey");
        keyCount = requireArguments().getInt("keyCount");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.dialog_lin_secret_key_layout, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(null != getDialog()) {
            // getDialog can be null, so it is checked; after this call only the close icon or
            // other cancel paths close the dialog.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Held only in a field and not in the arguments, so after the system recreates the dialog the
     * copy click does nothing until the listener is set again.
     */
    public void setCopyOnClickListener(@NonNull View.OnClickListener listener) {
        this.copyListener = listener;
    }

    public void showDialog() {
        // The activity's class name serves as the fragment tag.
        super.show(activity.getSupportFragmentManager(), activity.getClass().getName());
    }
}
