/*
 * Base for device-log pages: it wires a page's title bar to its back handling and decides, on
 * back, whether to ask before leaving, pop one page or finish the host activity. It also keeps at
 * most one DeviceLogDialog at a time in the dialog field. Each show method first dismisses the
 * tracked dialog, then builds, records and shows a new one under the same tag, and onDestroy
 * dismisses whatever is left. Subclasses supply the title through findTitle and can turn on the
 * exit prompt through shouldInterceptBack.
 */
package com.mm.android.devicelogmodule.base;

import android.view.View;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.p_devicelog.DeviceLogDialog;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;

public abstract class BaseDeviceLogFragment<T extends MvpPresenter> extends
    BaseMvpFragment<T> implements CommonTitle.OnTitleClickListener {

	/**
	 * The one dialog this page tracks; each show method replaces it, and dismissDialog clears it
	 * back to null.
	 */
	private DeviceLogDialog dialog;
	protected CommonTitle title;

    /** Pages that make a presenter make it here (called from onCreate). */
    @Override
    protected void initListeners() {
    }

    /** Ends the whole device-log flow: the hosting activity finishes. */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

	@Override
    protected void initView(View contentView) {
        // A clickable root consumes taps, so they do not reach views lying behind this page.
        contentView.setClickable(true);
        // findTitle may return null; the page then has no title wiring, and back only arrives
        // through the system key.
        title = findTitle(contentView);
        if (title != null) {
            title.setVisibleBottom(View.GONE);
            title.setOnTitleClickListener(this);
        }
    }

	protected abstract CommonTitle findTitle(View rootView);

	/**
     * 是否需要拦截返回
     */
	protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // When a subclass intercepts, back only opens the exit prompt and the page stays; every
        // branch returns true, so the back press is always reported as consumed.
        if(shouldInterceptBack()) {
            showStopFlowDialog();
            return true;
        } else {
            // With one entry or fewer left, popping would leave nothing to show, so the activity
            // finishes instead; for example a count of 3 pops to 2, and a count of 1 finishes. A
            // null fragment manager also finishes.
            if (getFragmentManager() == null || getFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
                return true;
            }
            getFragmentManager().popBackStack();
            return true;
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Any dialog still tracked is dismissed so it does not outlive the page.
        dismissDialog();
	}

    protected void dismissDialog() {
        // Any tracked dialog is dismissed and cleared, including one whose show transaction is
        // still pending.
        if(dialog != null) {
            if (dialog.getActivity() == null && dialog.getFragmentManager() != null) {
                // A pending dialog is not attached yet, and a dismiss does nothing then, so a
                // removal is queued behind its show.
                dialog.getFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
            } else {
                dialog.dismissAllowingStateLoss();
            }
            dialog = null;
        }
    }

	/**
	 * Shows a cancel/continue prompt; cancel only closes it, and when listener is null, continue
	 * finishes the activity.
	 */
	protected void showGoOnDialog(int message, DeviceLogDialog.OnButtonClickListener listener) {
        // A null fragment manager means the page is not attached, so nothing can be shown and the
        // call is dropped.
        if(getFragmentManager() == null) {
            return;
        }
        // Replaces rather than stacks: the earlier dialog is removed before the new one takes the
        // field.
        dismissDialog();
		DeviceLogDialog.Builder builder = new DeviceLogDialog.Builder(getActivity());
		builder
			.setTitle(R.string.me_tools_dialog_title)
      .setCancelable(false)
			.setMessage(message)
			.setLeftButton(R.string.common_cancel, new DeviceLogDialog.OnButtonClickListener() {
				@Override
				public void onButtonClick(DeviceLogDialog dialog, int which) {
				    dialog.dismiss();
				}
			})
			.setRightButton(R.string.mobile_common_go_on, listener != null ? listener : new DeviceLogDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(DeviceLogDialog dialog, int which) {
                    finish();
                }
            });
		dialog = builder.build();
		dialog.setCanceledOnTouchOutside3(false);
		dialog.show(getFragmentManager(), "deviceLogDialog");
	}

	/**
	 * The exit confirmation opened when shouldInterceptBack returns true; its exit button finishes
	 * the activity, which ends the flow.
	 */
	protected void showStopFlowDialog() {
        if(getFragmentManager() == null) {
            return;
        }
        dismissDialog();
        DeviceLogDialog.Builder builder = new DeviceLogDialog.Builder(getActivity());
        builder
            .setTitle(R.string.me_tools_dialog_title)
            .setCancelable(false)
            .setMessage(R.string.me_tools_stop_flow_tip)
            .setLeftButton(R.string.common_cancel, new DeviceLogDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(DeviceLogDialog dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setRightButton(R.string.device_manager_exit, new DeviceLogDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(DeviceLogDialog dialog, int which) {
                    finish();
                }
            });
        dialog = builder.build();
        dialog.setCanceledOnTouchOutside3(false);
        dialog.show(getFragmentManager(), "deviceLogDialog");
    }

    /**
     * A single-button notice whose confirm button only closes the dialog.
     */
    protected void showMessageDialog(int message) {
        if(getFragmentManager() == null) {
            return;
        }
        dismissDialog();
        DeviceLogDialog.Builder builder = new DeviceLogDialog.Builder(getActivity());
        builder
                .setTitle(R.string.me_tools_dialog_title)
                .setCancelable(false)
                .setMessage(message)
                .setRightButton(R.string.common_confirm, new DeviceLogDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DeviceLogDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.build();
        dialog.setCanceledOnTouchOutside3(false);
        dialog.show(getFragmentManager(), "deviceLogDialog");
	}

    @Override
    public void onTitleClick(int id) {
        // Only id 0 is acted on; it goes through onBackPressed, so the title button follows the
        // same intercept, pop or finish rules as the system back key.
        if (id == 0) {
			onBackPressed();
        }
    }
}
