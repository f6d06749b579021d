/*
 * Bottom sheet offering camera, album or cancel as the source of a cover image; showAt routes all
 * three buttons to this window's onClick, which maps the tapped view to a CoverType for the
 * listener.
 */
package com.mm.android.devicemodule.devicemanager.views.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant.CoverType;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CoverSelectPopWindow extends BasePopupWindow implements View.OnClickListener {

    private TextView fromPhotographView;
    private TextView fromAlbumView;
    private CoverModeListener coverModeListener;


    public CoverSelectPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);

    }


    @Override
    public void showAt(Activity activity) {
        View contentView = getContentView();
        fromPhotographView = (TextView) contentView.findViewById(R.id.from_photograph);
        fromAlbumView = (TextView) contentView.findViewById(R.id.from_photo_album);
        TextView cancleView = (TextView) contentView.findViewById(R.id.cover_cancel);
        fromPhotographView.setOnClickListener(this);
        fromAlbumView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // SNAPSHOT is the fallback for a view id that matches none of the three buttons.
        CoverType selectMode = CoverType.SNAPSHOT;
        // Cancel closes the sheet without calling the listener.
        if (id == R.id.cover_cancel) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (id == R.id.from_photograph) {
            selectMode = CoverType.PHOTOGRAPH;
        } else if (id == R.id.from_photo_album) {
            selectMode = CoverType.PHOTOALBUM;
        }
        // Dismissal happens only inside this check, so with no listener set, a choice leaves the
        // sheet open.
        if (coverModeListener != null) {
            coverModeListener.onCoverTypeSelected(selectMode);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setCoverModeListener(CoverModeListener coverModeListener) {
        this.coverModeListener = coverModeListener;
    }

    public interface CoverModeListener {
        void onCoverTypeSelected(CoverType coverType);
    }
}
