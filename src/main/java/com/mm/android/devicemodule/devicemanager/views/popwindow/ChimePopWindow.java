/*
 * Bottom sheet for choosing one of two chime kinds. Tapping a row shows its check mark, hides the
 * other one, and records the choice as 1 or 2. The OK button passes the choice to the save
 * listener and closes the sheet. showAt binds the views and must run before selectChime, which
 * writes to them.
 */
package com.mm.android.devicemodule.devicemanager.views.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChimePopWindow extends BasePopupWindow {
    private RelativeLayout electronicChimeLayout;
    private RelativeLayout mechanicalChimeLayout;
    private ImageView electronicCheckedView;
    private ImageView mechanicalCheckedView;
    private ChimeSaveListener saveListener;
    /**
     * -1 means nothing chosen yet; 1 goes with the mechanical row and 2 with the electronic row.
     */
    private int selectedChime = -1;

    /**
     * Protected; the factory in this package builds it from the inflated chime layout.
     */
    protected ChimePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);

    }

    @Override
    public void showAt(Activity activity) {
        View contentView = getContentView();
        electronicChimeLayout = (RelativeLayout) contentView.findViewById(R.id.ll_electronic_chime);
        mechanicalChimeLayout = (RelativeLayout) contentView.findViewById(R.id.ll_mechanical_chime);
        electronicCheckedView = (ImageView) contentView.findViewById(R.id.iv_electronic_chime_checked);
        mechanicalCheckedView = (ImageView) contentView.findViewById(R.id.iv_mechanical_chime_checked);
        TextView okView = (TextView) contentView.findViewById(R.id.third_party_chime_ok);
        electronicChimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                electronicCheckedView.setVisibility(View.VISIBLE);
                mechanicalCheckedView.setVisibility(View.INVISIBLE);
                selectedChime = 2;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mechanicalChimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mechanicalCheckedView.setVisibility(View.VISIBLE);
                electronicCheckedView.setVisibility(View.INVISIBLE);
                selectedChime = 1;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With nothing chosen, OK only records the tap, and the sheet stays open.
                if (selectedChime == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(saveListener != null) {
                    saveListener.onChimeSaved(selectedChime);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Presets the choice, for example from a stored value. Any value other than 1 or 2 leaves both
     * marks hidden but is still kept, and unless it is -1, OK reports it.
     */
    public void selectChime(int chimeValue) {
        selectedChime = chimeValue;
        electronicCheckedView.setVisibility(View.INVISIBLE);
        mechanicalCheckedView.setVisibility(View.INVISIBLE);
        if (chimeValue == 1) {
            mechanicalCheckedView.setVisibility(View.VISIBLE);
        } else if (chimeValue == 2) {
            electronicCheckedView.setVisibility(View.VISIBLE);
        }
    }

    public void setSaveListener(ChimeSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface ChimeSaveListener {
        void onChimeSaved(int newValue);
    }
}
