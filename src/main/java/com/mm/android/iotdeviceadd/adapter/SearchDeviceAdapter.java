/*
 * Binds each search-result row: it sets the add button's label for Chinese, sends the button's
 * click to the listener set through setOnAddClickListener, and fills a horizontal strip with as
 * many 40 dp device icons as fit the screen. When the devices outnumber the slots, the strip ends
 * with an ellipsis. Every icon is loaded by Glide from the entity's getToken value with a default
 * placeholder.
 */
package com.mm.android.iotdeviceadd.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.lib.ui.util.ViewUtils;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.entity.BatchDeviceEntity;
import com.mm.android.iotdeviceadd.helper.CommonHelperKt;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 设备添加搜索结果
 */
public class SearchDeviceAdapter extends BaseQuickAdapter<BatchDeviceEntity, BaseViewHolder> {

    public SearchDeviceAdapter(int layoutResId, @Nullable List<BatchDeviceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BatchDeviceEntity data) {
        Button btAdd = baseViewHolder.getView(R.id.bt_add);
        // The text is set only for Chinese; otherwise the button keeps the label from the item
        // layout.
        if (CommonHelperKt.isChinese()) btAdd.setText("添加");
        LinearLayout layout = baseViewHolder.getView(R.id.content);
        // A new listener is attached on each bind so that a recycled row reports the entity it
        // currently shows, not an earlier one.
        btAdd.setOnClickListener(v -> onItemAddClicked(data, v));
        fillIconLayout(data, layout);
    }

    /**
     * 绘制设备图标
     */
    private void fillIconLayout(BatchDeviceEntity data, LinearLayout layout) {
        // Views are recycled, so earlier icons must be cleared; without this a reused row would
        // keep the previous device's icons and add more.
        layout.removeAllViews();

        // Icons may use the screen width less 115 dp.
        int containerWidth = ViewUtils2.getScreenWidth(mContext) - ViewUtils.dpToPxCached(115f);

        LogUtils.log("SearchDeviceAdapter", "容器的宽高-- " + containerWidth);
        // Each slot is 48 dp: a 40 dp icon plus its 8 dp left margin. For a 300 px container at
        // density 1, 300 / 48 gives 6 slots.
        int maxIconNum = containerWidth / ViewUtils.dpToPxCached(48f);

        // The leftover after whole slots, less the ellipsis's 28 dp (20 dp width plus 8 dp
        // margin). In the 300 px example, 300 % 48 = 12 and 12 - 28 = -16, so no extra icon is
        // squeezed in.
        int surplus = containerWidth % ViewUtils.dpToPxCached(48f) - ViewUtils.dpToPxCached(28f);
        boolean isNeedShowMoreIcon = surplus > 0;

        LogUtils.log("SearchDeviceAdapter", "剩余的宽高-- " + (containerWidth % ViewUtils.dpToPxCached(48f) - ViewUtils.dpToPxCached(28f)));

        for (int i = 0; i < data.getBatchDevices().size(); i++) {
            // With more devices than slots, the loop stops at slot index maxIconNum - 1 and fills
            // it with an extra icon only when space remains, then the ellipsis. With 6 slots and
            // 10 devices, indices 0 to 4 add five icons before this branch. If maxIconNum is 0,
            // the index never matches and every icon is added.
            if (data.getBatchDevices().size() > maxIconNum && i == maxIconNum - 1) {
                if (isNeedShowMoreIcon)
                    layout.addView(createIconView(data.getToken()));
                layout.addView(createEllipsisView());
                break;
            } else {
                layout.addView(createIconView(data.getToken()));
            }

        }
    }

    /**
     * Creates a 40 by 40 dp image with an 8 dp left margin. centerInside keeps the whole image
     * visible, and the placeholder shows while Glide loads it.
     */
    private ImageView createIconView(String iconUrl) {
        ImageView iv = new ImageView(mContext);
        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewUtils.dpToPxCached(40f),
                ViewUtils.dpToPxCached(40f));
        layoutParams.leftMargin = ViewUtils.dpToPxCached(8f);
        iv.setLayoutParams(layoutParams);

        Glide.with(mContext).load(iconUrl).centerInside().placeholder(R.drawable.iot_icon_default).into(iv);
        return iv;
    }

    /**
     * Creates the "..." marker sized 20 by 40 dp plus an 8 dp margin, which is the 28 dp that
     * fillIconLayout reserves for it.
     */
    private TextView createEllipsisView() {
        TextView tv = new TextView(mContext);
        tv.setText("...");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(mContext.getResources().getColor(R.color.c73));

        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewUtils.dpToPxCached(20f),
                ViewUtils.dpToPxCached(40f));
        layoutParams.leftMargin = ViewUtils.dpToPxCached(8f);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    private OnAddClickListener addClickListener;
    /**
     * The listener may be null; the click then only reaches the Sensors tracking call.
     */
    @SensorsDataInstrumented
    private void onItemAddClicked(BatchDeviceEntity device, View view) {
        if (addClickListener != null) addClickListener.onAddClick(device);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The listener is looked up when a click happens, so a new one also applies to rows that were
     * bound earlier.
     */
    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick(BatchDeviceEntity deviceEntity);
    }


}
