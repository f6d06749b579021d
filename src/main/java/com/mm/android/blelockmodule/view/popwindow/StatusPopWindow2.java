/*
 * Shows a full-screen popup with the lock's power state in up to two rows. The factory builds it
 * with a type and a LockBean, shows it, and then calls showAt. showAt stores the activity, binds
 * the close button and the two row containers, and for POWER converts the bean's electric info
 * into StatusItems and renders them. The builders use the activity field for strings, so they only
 * work after showAt has set it.
 */
package com.mm.android.blelockmodule.view.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StatusPopWindow2 extends BasePopupWindow {

    PopWindowFactory.PopWindowType type;
    LinearLayout primaryContainer;
    LinearLayout secondaryContainer;
    Activity activity;
    LockBean bean;

    /**
     * One rendered row: main text, an optional subtext and a drawable icon id.
     */
    class StatusItem {
        String text, subText;
        int iconRes;

        /**
         * Row 0 fills the primary container and row 1 the secondary; further rows are dropped when
         * rendering.
         */
        public StatusItem(String text, String subText, int iconRes) {
            this.text = text;
            this.subText = subText;
            this.iconRes = iconRes;
        }
    }

    protected StatusPopWindow2(View contentView, int width, int height, PopWindowFactory.PopWindowType type, LockBean b) {
        super(contentView, width, height);
        this.type = type;
        this.bean = b;
    }

    private void showBatteryInfo() {
        DeviceEletricInfo eletricInfo = new DeviceEletricInfo();
        // The bean and its electric info must be non-null. The charging flag selects the type
        // "batteryAdapter", otherwise "battery"; the lithium and dry levels become strings for
        // parsing below.
        eletricInfo.setType(bean.getEletricInfo().isCharing() ? "batteryAdapter" : "battery");
        eletricInfo.setLitElec(String.valueOf(bean.getEletricInfo().getLitElec()));
        eletricInfo.setAlkElec(String.valueOf(bean.getEletricInfo().getDryElec()));
        List<StatusItem>items=buildBatteryItems(eletricInfo);
        renderItems(items);
    }

    private List<StatusItem>buildBatteryItems(DeviceEletricInfo deviceEletricInfo){
        List<StatusItem>items=new ArrayList<>();

        // A null input yields a single query-failed row with no subtext.
        if (null == deviceEletricInfo) {
            items.add(new StatusItem(activity.getString(R.string.common_query_failed),
                    "",
                    R.drawable.ble_frame_noquery));
            return items;
        }

        String batteryType = deviceEletricInfo.getType();
        // An empty type falls back to "battery".
        if (TextUtils.isEmpty(batteryType)) {
            batteryType = "battery";
        }

        // These defaults are what the final fallback row shows when no level is present:
        // query-failed text, no subtext and the low-battery icon.
        String primaryKey = activity.getString(R.string.common_query_failed);
        String subKey = "";
        int imgId = R.drawable.middlepage_iconb_battery_s;

        if (deviceEletricInfo.hasLitElec()) {
            // parseInt throws NumberFormatException if the stored level is not a whole number.
            int power = Integer.parseInt(deviceEletricInfo.getLitElec());
            if ("battery".equals(batteryType)) {
                primaryKey = activity.getString(R.string.ble_lock_device_liteelec_power_using);
                subKey = String.format(activity.getResources().getString(R.string.device_power_status_tip), power) + "%";
                // 80-100 maps to the full icon, 60-79 to l, 40-59 to nor, 20-39 and negatives to
                // s, and 0-19 to offline; above 100 keeps the default s icon. For example, 85
                // gives full and 15 gives offline.
                if (80 <= power && power <= 100) {
                    imgId = R.drawable.middlepage_iconb_battery_full;
                } else if (60 <= power && power < 80) {
                    imgId = R.drawable.middlepage_iconb_battery_l;
                } else if (40 <= power && power < 60) {
                    imgId = R.drawable.middlepage_iconb_battery_nor;
                } else if (20 <= power && power < 40) {
                    imgId = R.drawable.middlepage_iconb_battery_s;
                } else if (power < 0) {
                    imgId = R.drawable.middlepage_iconb_battery_s;
                } else if (power < 20) {
                    imgId = R.drawable.middlepage_iconb_battery_offline;
                }
            } else if ("batteryAdapter".equals(batteryType)) {
                //充电中
                if (power == 100) {
                    primaryKey = activity.getString(R.string.ble_lock_device_liteelec_pfingerower_charging_full);
                    imgId = R.drawable.middlepage_iconb_battery_charged;
                } else {
                    primaryKey = activity.getString(R.string.ble_lock_device_liteelec_power_charging);
                    imgId = R.drawable.middlepage_iconb_battery_charging;
                }
            } else {
                // An unknown type string shows query-failed text with the default icon.
                primaryKey = activity.getString(R.string.common_query_failed);
            }
            items.add(new StatusItem(primaryKey,subKey,imgId));
        }

        if (deviceEletricInfo.hasAlkElec()) {
            // This row reuses primaryKey, subKey and imgId. A level outside 0-100, such as 120,
            // keeps whatever icon the lithium branch left, or the default s icon when that branch
            // was skipped.
            int power = Integer.parseInt(deviceEletricInfo.getAlkElec());
            primaryKey = activity.getString(R.string.device_alkelec_power_using);
            subKey = String.format(activity.getResources().getString(R.string.device_power_status_tip), power) + "%";
            if (80 <= power && power <= 100) {
                imgId = R.drawable.middlepage_iconb_battery_full;
            } else if (60 <= power && power < 80) {
                imgId = R.drawable.middlepage_iconb_battery_l;
            } else if (40 <= power && power < 60) {
                imgId = R.drawable.middlepage_iconb_battery_nor;
            } else if (20 <= power && power < 40) {
                imgId = R.drawable.middlepage_iconb_battery_s;
            } else if (power >= 0 && power < 20) {
                imgId = R.drawable.middlepage_iconb_battery_offline;
            }
            items.add(new StatusItem(primaryKey,subKey,imgId));
        }

        // 没有任何电量信息时显示一条默认项
        if (items.size() == 0) {
            items.add(new StatusItem(primaryKey,subKey,imgId));
        }
        return items;
    }

    private void renderItems(List<StatusItem>items){
        // At most two rows are shown. A container is made visible only when a row fills it;
        // otherwise it keeps the visibility from the layout.
        int size=Math.min(items.size(),2);
        for(int i=0;i<size;i++){
            TextView subKeyView;
            TextView primaryKeyView;
            ImageView statusImg;
            LinearLayout container;
            if(i==0){
                container=primaryContainer;
                subKeyView = container.findViewById(R.id.state_info_sub);
                primaryKeyView = container.findViewById(R.id.state_info);
                statusImg = container.findViewById(R.id.state_img);
            }else{
                container=secondaryContainer;
                // The second container's views use the ids with the 2 suffix.
                subKeyView = container.findViewById(R.id.state_info_sub2);
                primaryKeyView = container.findViewById(R.id.state_info2);
                statusImg = container.findViewById(R.id.state_img2);
            }
            StatusItem item=items.get(i);
            container.setVisibility(View.VISIBLE);
            primaryKeyView.setText(item.text);
            statusImg.setImageResource(item.iconRes);
            // An empty subtext hides its view, so no blank line is left under the main text.
            if (!TextUtils.isEmpty(item.subText)) {
                subKeyView.setVisibility(View.VISIBLE);
                subKeyView.setText(item.subText);
            } else {
                subKeyView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void showAt(Activity activity) {
        // Stored first, because showBatteryInfo and the builders read strings through it.
        this.activity=activity;
        View contentView = getContentView();
        ImageView closeImg = contentView.findViewById(R.id.close_img);
        primaryContainer=contentView.findViewById(R.id.status_content_container);
        secondaryContainer=contentView.findViewById(R.id.status_content_container2);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only POWER fills the rows; for other types the containers keep their layout state.
        if (type== PopWindowFactory.PopWindowType.POWER) {
            showBatteryInfo();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
