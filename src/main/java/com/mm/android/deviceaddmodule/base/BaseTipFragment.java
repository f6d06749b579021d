/*
 * Tip-page step that inflates fragment_base_tip once and keeps it in rootView. It hands the same
 * view back each time the fragment's view is recreated. Its own onViewCreated skips
 * BaseDevAddFragment's, so initView and initData do not run automatically, and the view fields
 * stay null until initView is called. The next button, confirm checkbox and help text all send
 * their clicks to onClick. onClick dispatches to the abstract onNextClicked and onHelpClicked, and
 * uses the checkbox to enable or disable the next button.
 */
package com.mm.android.deviceaddmodule.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseTipFragment extends BaseDevAddFragment implements View.OnClickListener {
    protected ImageView imageView;
    protected TextView tipTextView;
    protected TextView tipSubTextView;
    protected TextView helpTextView;
    protected TextView nextButton;
    protected CheckBox confirmCheckBox;
    protected View rootView;

    /**
     * Deliberately skips the parent, so initView and initData are not run here; setup happens
     * once through init() in onCreateView. A recreated view counts as active again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 不调用父类方法，布局在onCreateView中通过init()初始化
        viewDestroyed = false;
    }

    protected void resetImageLayout() {
        // The cast needs imageView's parent to be a RelativeLayout. The params are changed in
        // place, and nothing here requests a new layout pass.
        RelativeLayout.LayoutParams fillLp = (RelativeLayout.LayoutParams) imageView
                .getLayoutParams();
        fillLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        fillLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fillLp.setMargins(0, 0, 0, 0);
    }

    /**
     * Called when the next button is tapped, whatever its enabled state was when the tap was
     * delivered.
     */
    protected abstract void onNextClicked();

    protected abstract void onHelpClicked();

    @Override
    protected void initView(View root) {
        imageView = (ImageView) root.findViewById(R.id.tip_img);
        tipTextView = (TextView) root.findViewById(R.id.tip_txt);
        tipSubTextView = (TextView) root.findViewById(R.id.tip_txt2);
        helpTextView = (TextView) root.findViewById(R.id.help_tip);
        nextButton = (TextView) root.findViewById(R.id.tv_next);
        confirmCheckBox = (CheckBox) root.findViewById(R.id.cb_confirm);
        // The fragment is the click listener for all three views, and onClick tells them apart by
        // view id.
        nextButton.setOnClickListener(this);
        confirmCheckBox.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // do nothing
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            onNextClicked();
        } else if (id == R.id.cb_confirm) {
            // The next button follows the checkbox after every tap: checked enables it, unchecked
            // disables it.
            nextButton.setEnabled(confirmCheckBox.isChecked());
        } else if (id == R.id.help_tip) {
            onHelpClicked();
        }
        // Runs after every click, including ids that match no branch, so each tap is recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation the cached view is reused. It must first be removed from its old parent,
        // because a view with a parent cannot be added to another container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_base_tip, container, false);
            // init runs only after the first inflation, so subclass setup happens once per
            // fragment instance.
            init();
        }

        return rootView;
    }

    /**
     * Subclasses set up the freshly inflated rootView here, before it is returned.
     */
    protected abstract void init();
}
