/*
 * Shows one storage medium's type, status, used and total space, and a usage bar, all inflated
 * from one layout in the two-argument constructor. updateSpace fills both size labels and the bar
 * together. setStorageStatus maps a status string to a label and color, and hides the capacity row
 * for every non-normal status. With the one-argument constructor nothing is inflated and the
 * fields stay null, so the setters that check for null do nothing.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StorageUtils;

public class StorageStatusView extends LinearLayout {
    private TextView typeText;
    private TextView statusText;
    private TextView statusValue;
    private TextView totalSpaceText;
    private TextView usedSpaceText;
    private ProgressBar progressBar;
    private RelativeLayout statusLayout;

    public StorageStatusView(Context context) {
        super(context);
    }

    public StorageStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_storage_status_item, this);
        // Must follow inflate, since the lookups search the children just added.
        findViews();
    }

    private void findViews() {
        typeText = (TextView) findViewById(R.id.storage_type_tv);
        statusText = (TextView) findViewById(R.id.storage_status_tv);
        statusValue = (TextView) findViewById(R.id.storage_status_value);
        totalSpaceText = (TextView) findViewById(R.id.total_space_tv);
        usedSpaceText = (TextView) findViewById(R.id.used_space_tv);
        progressBar = (ProgressBar) findViewById(R.id.storage_progressbar);
        statusLayout = findViewById(R.id.storage_status_layout);
    }

    public void updateProgress(long totalSpace, long usedSpace) {
        // A zero total leaves the bar unchanged.
        if (progressBar != null && totalSpace != 0) {
            // Float division followed by a truncating cast gives a whole percentage: 16 of 64
            // gives 25, and 1 of 3 gives 33.
            progressBar.setProgress((int) (((float) usedSpace / totalSpace) * 100));
        }
    }

    public void updateSpace(long totalSpace, long usedSpace) {
        this.setTotalSpace(StorageUtils.formatGb(totalSpace));
        this.setUsedSpace(StorageUtils.formatGb(usedSpace));
        updateProgress(totalSpace, usedSpace);
    }

    public void setStorageCapacityVisible(boolean visible) {
        findViewById(R.id.storage_capacity).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStorageStatus(String status) {
        // A null status changes nothing; the status label is shown first, and only the
        // unknown-status branch hides it again.
        if (statusValue != null && status != null) {
            setStorageStatusTextVisible(true);
            // Matching is case-insensitive against the enum constant names, so "NORMAL" and
            // "normal" both pick this branch, which leaves the capacity row's visibility as it
            // was.
            if (DHDevice.SdcardStatus.normal.name().equalsIgnoreCase(status)) {
                statusValue.setText(R.string.device_manager_normal);
                statusValue.setTextColor(getResources().getColor(R.color.c41));
            } else if (DHDevice.SdcardStatus.abnormal.name().equalsIgnoreCase(status)) {
                statusValue.setText(R.string.common_abnormal);
                statusValue.setTextColor(getResources().getColor(R.color.c30));
                this.findViewById(R.id.storage_capacity).setVisibility(GONE);
            } else if (DHDevice.SdcardStatus.recovering.name().equalsIgnoreCase(status)) {
                statusValue.setText(R.string.device_manager_recovering);
                statusValue.setTextColor(getResources().getColor(R.color.c41));
                this.findViewById(R.id.storage_capacity).setVisibility(GONE);
            } else if (DHDevice.SdcardStatus.storageCheck.name().equalsIgnoreCase(status)) {
                statusValue.setText(R.string.storage_checking);
                statusValue.setTextColor(getResources().getColor(R.color.c41));
                this.findViewById(R.id.storage_capacity).setVisibility(GONE);
            } else {
                // An unrecognized status is shown as raw text, without the status label and
                // without any compound drawables.
                statusValue.setText(status);
                setStorageStatusTextVisible(false);
                this.findViewById(R.id.storage_capacity).setVisibility(GONE);
            }
        }
    }

    public void setStorageStatusLayoutVisible(boolean visible) {
        statusLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStorageStatusTextVisible(boolean visible) {
        statusText.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            // Hiding also removes the value's compound drawables; showing again does not restore
            // them.
            statusValue.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setStorageType(int text) {
        // Takes a string resource id; zero or a negative value is ignored.
        if (typeText != null && text > 0) {
            typeText.setText(text);
        }
    }

    public void setTotalSpace(String space) {
        if (totalSpaceText == null) {
            return;
        }
        totalSpaceText.setText(space + " GB");
    }

    public void setUsedSpace(String space) {
        if (usedSpaceText == null) {
            return;
        }
        usedSpaceText.setText(space + " GB");
    }
}
