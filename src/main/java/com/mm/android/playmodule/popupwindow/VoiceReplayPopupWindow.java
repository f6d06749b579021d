/*
 * Shows a dimmed popup listing ring entries. Its adapter starts empty and is filled through
 * updateList. Tapping a row hands the RingBean at that position to the OnRingSelectedListener
 * without closing the popup. A tap on the root view dismisses it. updateList replaces the adapter
 * items under the instance lock and refreshes the list.
 */
package com.mm.android.playmodule.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.adapter.RingtoneAdapter;
import com.mm.android.playmodule.previewsetting.views.DimPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class VoiceReplayPopupWindow extends DimPopupWindow {

    private ListView voiceList;
    private RingtoneAdapter adapter;
    /**
     * Optional. When it is null, row taps are only tracked.
     */
    private OnRingSelectedListener itemClickListener;

    public VoiceReplayPopupWindow(Context ctx, int width, int height) {
        super(ctx, width, height);
        View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.play_module_voice_replay_list_popupwindow, null);
        setContentView(view);
        initViews(view, ctx.getApplicationContext());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void initViews(View root, final Context ctx) {
        root.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        voiceList = (ListView) root.findViewById(R.id.lv_voice_list);
        voiceList.setDivider(new ColorDrawable());
        voiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item or a missing listener skips the callback. Unlike the channel popup,
                // the window stays open after a pick.
                RingstoneConfig.RingBean item = adapter.getItem(position);
                if (null != itemClickListener && item != null) {
                    itemClickListener.onRingSelected(item);
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        voiceList.setDivider(ctx.getResources().getDrawable(R.drawable.play_module_voice_replay_list_item_divider));
        voiceList.setDividerHeight(1);

        // Starts with a fresh empty list, so no rows show until updateList supplies entries.
        adapter = new RingtoneAdapter(R.layout.play_module_voice_replay_list_item, new ArrayList<RingstoneConfig.RingBean>(), ctx);
        voiceList.setAdapter(adapter);
    }

    /**
     * The lock serializes callers. notifyDataSetChanged still touches the ListView, so callers
     * need to be on the main thread.
     */
    public void updateList(List<RingstoneConfig.RingBean> list) {
        synchronized (this) {
            if (null != adapter) {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The listener receives the RingBean behind the tapped row.
     */
    public void setOnItemClickListener(OnRingSelectedListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnRingSelectedListener {
        public void onRingSelected(RingstoneConfig.RingBean ringBean);
    }
}
