/*
 * Renders one access point as a tile sized to a third of the screen width. A caller invokes bind,
 * which stores the entity, sizes the tile, records the click position and listener, then hands the
 * text and image views to DeviceHomeHelper.bindApView to fill. Tapping the container forwards the
 * stored position with an AP_SETTINGS click type to the listener, after filtering rapid repeat
 * taps.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

/**
 * Every constructor inflates the same layout into this view and resolves the child views once, so
 * bind can be called repeatedly to reuse the tile for another entity.
 */
public class ApSmallItem extends LinearLayout implements View.OnClickListener {

    protected ItemClickListener itemClickListener;
    protected int position = 0;
    protected int childIndex = 0;

    private DHAp dhAp;

    private View contentView;
    private View apContainer;
    private TextView apNameText;
    private TextView apOfflineText;
    private TextView apDefendText;
    private ImageView apShareImage;

    public ApSmallItem(Context context) {
        super(context);
        initView(context);
    }

    public ApSmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApSmallItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_ap_small_item, this);
        findViews();
    }

    private void findViews() {
        apContainer = findViewById(R.id.ap_container);
        apNameText = (TextView) findViewById(R.id.ap_txt);
        apOfflineText = (TextView) findViewById(R.id.ap_offline_txt);
        apDefendText = (TextView) findViewById(R.id.ap_defend_txt);
        apShareImage = (ImageView) findViewById(R.id.ap_share_img);
        contentView = findViewById(R.id.content);

        apContainer.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    /**
     * The index argument only picks the margin pattern in setLayoutParam, while the childIndex
     * argument becomes the reported position; the childIndex field is left untouched here.
     */
    public void bind(DHAp deviceEntity, int childIndex, ItemClickListener listener, int index) {
        setDevice(deviceEntity);
        setLayoutParam(index);
        setPosition(childIndex);
        setItemClickListener(listener);

        DeviceHomeHelper.bindApView(getContext(), deviceEntity, apNameText, apOfflineText, apDefendText, apShareImage);
    }


    /**
     * A null device keeps whatever entity a previous bind stored, though bindApView still receives
     * the null argument.
     */
    private void setDevice(DHAp device) {
        if (null == device)
            return;
        this.dhAp = device;
    }


    /**
     * Worked example with a 1080 px wide screen where dip2px turns 5, 10 and 30 dp into 15, 30 and
     * 90 px: itemWidth 360, contentWidth (1080-90)/3 = 330, itemRightMargin 360-330-15 = 15,
     * itemLeftMargin 30-15 = 15, contentHeight 330*9/16 = 185.
     */
    private void setLayoutParam(int orientation) {
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = screenWidth / 3;
        int contentWidth = (screenWidth - ViewUtils2.dip2px(getContext(), 30)/* item外边距 */) / 3;
        int itemRightMargin = itemWidth - contentWidth - ViewUtils2.dip2px(getContext(), 5);
        int itemLeftMargin = ViewUtils2.dip2px(getContext(), 10) - itemRightMargin;
        // When either margin would be negative, the method returns early and leaves both the
        // content size and the margins as they were.
        if (itemRightMargin < 0 || itemLeftMargin < 0) {
            return;
        }

        int contentHeight = contentWidth * 9 / 16;


        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Layout params are reapplied only when the size differs, avoiding a layout request on
        // every rebind.
        if (params.width != contentWidth || params.height != contentHeight) {
            params.width = contentWidth;
            params.height = contentHeight;
            contentView.setLayoutParams(params);
        }


        // Index 0 gets a fixed 5 dp left margin and the computed right margin, index 1 gets
        // itemLeftMargin on both sides, and any other value mirrors index 0.
        if (orientation == 0) {
            ViewUtils2.setMargins(apContainer,
                    ViewUtils2.dip2px(getContext(), 5), ViewUtils2.dip2px(getContext(), 5),
                    itemRightMargin, ViewUtils2.dip2px(getContext(), 5));
        } else if (orientation == 1) {
            ViewUtils2.setMargins(apContainer,
                    itemLeftMargin, ViewUtils2.dip2px(getContext(), 5),
                    itemLeftMargin, ViewUtils2.dip2px(getContext(), 5));
        } else {
            ViewUtils2.setMargins(apContainer,
                    itemRightMargin, ViewUtils2.dip2px(getContext(), 5),
                    ViewUtils2.dip2px(getContext(), 5), ViewUtils2.dip2px(getContext(), 5));
        }
    }


    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path calls trackViewOnClick, so the tap is tracked even when no listener is
        // set or the tap is rejected as too fast.
        if (null == itemClickListener) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.ap_container) {
            itemClickListener.onItemClick(this.position, DeviceHomeHelper.ClickType.AP_SETTINGS);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
