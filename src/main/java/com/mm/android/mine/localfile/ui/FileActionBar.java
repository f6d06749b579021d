/*
 * Bottom bar for selected local files with share, delete and export actions, each forwarded to an
 * ActionBarListener that the host sets. Delete goes through a confirmation dialog, which needs a
 * FragmentActivity supplied through setFragmentActivity. A second, inline confirm layout calls
 * onDelete directly from its own button. Hosts enable or dim all buttons together with
 * setBtnState, or only share with setShareBtnState, and can hide the share or delete slot by
 * position.
 */
package com.mm.android.mine.localfile.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FileActionBar extends LinearLayout implements View.OnClickListener {
	
	private ImageView shareButton;
	private ImageView deleteButton;
	private ActionBarListener actionListener;
	/**
	 * Kept so that dismissDialog can close the most recently built confirmation dialog; it is null
	 * until the first delete click.
	 */
	private LCAlertDialog deleteDialog;
	private View realDeleteLayout;
	private View realDeleteButton;
	private View realCancelButton;
	private FragmentActivity activity;
	private View rootView;
    private ImageView exportButton;
	private View shareLayout;
	private View deleteLayout;
	private View exportLayout;

	public FileActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as the parent attaches the layout's children to the bar, so the
		// findViewById calls below search them.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.localfile_action_bar, this);
		// Must run before the delete listener is set below, because this is where deleteButton is
		// assigned.
		initButtons();
		shareButton = (ImageView) findViewById(R.id.share);
        exportButton = ((ImageView) findViewById(R.id.export));
		shareLayout = findViewById(R.id.share_ly);
		deleteLayout = findViewById(R.id.delete_ly);
		exportLayout = findViewById(R.id.export_ly);
		// Export is offered only on Android 10 (API 29) and above; on older releases its slot is
		// removed from the layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			exportLayout.setVisibility(VISIBLE);
		} else {
			exportLayout.setVisibility(GONE);
		}
		shareButton.setOnClickListener(this);
    	deleteButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
	}

	private void initButtons() {
		realDeleteLayout = findViewById(R.id.localfile_actionbar_realdelete_layout);
		realDeleteButton = findViewById(R.id.localfile_actionbar_realdelete);
		realDeleteButton.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// If no listener has been set, the inline layout stays visible, because hiding
				// happens only after onDelete.
				if (actionListener != null) {
					actionListener.onDelete();
					realDeleteLayout.setVisibility(View.GONE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

		});
		
		realCancelButton = findViewById(R.id.localfile_actionbar_realcancel);
		realCancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				realDeleteLayout.setVisibility(View.GONE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		deleteButton = (ImageView) findViewById(R.id.delete);
	}
	
	public void dismissDialog() {
		if (deleteDialog != null) {
			deleteDialog.dismiss();
		}
	}
	
	/**
	 * Position 0 is the share slot and 1 is the delete slot; any other value, including the export
	 * slot, is ignored.
	 */
	public void setLayoutVisibility(int pos, int visibility) {
		if (pos == 0) {
			shareLayout.setVisibility(visibility);
		} else if (pos == 1) {
			deleteLayout.setVisibility(visibility);
		}
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// With no listener, nothing happens except the analytics report, and the same report ends
		// every path through this method.
		if (actionListener == null || v == null) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		
		int id = v.getId();
		if (id == R.id.share) {
			actionListener.onShare(); 
		} else if (id == R.id.delete) {
			// Without an activity there is no fragment manager to host the dialog, so the click is
			// dropped.
			if (activity == null) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			LCAlertDialog.Builder builder = new LCAlertDialog.Builder(activity);
			builder.setTitle(R.string.common_notice);
			builder.setMessage(R.string.common_msg_del_confirm);
			// Cancel has no handler and only closes the dialog; only the right button triggers
			// onDelete.
			builder.setLeftButton(R.string.common_cancel, null);
			builder.setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
				@Override
				public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
					actionListener.onDelete();
				}
			});
			deleteDialog = builder.build();
			deleteDialog.show(activity.getSupportFragmentManager(), "");
		} else if (id == R.id.export) {
            actionListener.onExport();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	public void setBtnState(boolean enable) {
		deleteButton.setEnabled(enable);
        exportButton.setEnabled(enable);
		shareButton.setEnabled(enable);
		// ImageView alpha here is on a 0–255 scale, so 33 leaves the disabled buttons about 13%
		// opaque.
		if (enable) {
			deleteButton.setAlpha(255);
			exportButton.setAlpha(255);
			shareButton.setAlpha(255);
		} else {
			deleteButton.setAlpha(33);
			exportButton.setAlpha(33);
			shareButton.setAlpha(33);
		}
	}
	
	public void setFragmentActivity(FragmentActivity activity) {
		this.activity = activity;
	}
	
	public void setOnActionBarClickListener(ActionBarListener listener) {
		actionListener = listener;
	}

	public void setShareBtnState(boolean enable) {
		shareButton.setEnabled(enable);
		if (enable) {
			shareButton.setAlpha(255);
		} else {
			shareButton.setAlpha(33);
		}
	}
	
	public interface ActionBarListener {
		void onShare();
		void onDelete();
        void onExport();
	}
}
