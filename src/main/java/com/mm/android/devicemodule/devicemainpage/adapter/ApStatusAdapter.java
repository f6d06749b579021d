/*
 * Renders an expandable list of access points grouped under named headers, with one switchable row
 * per access point. The base CommonExpandableListAdapter supplies the groups list and calls
 * convertGroup and convertChild to fill each row. getChildList tells the base class which access
 * points belong to a group. A switch click flips the row's own switch first and then reports the
 * child position and new state to the registered listener. getApIcon is public and static, so
 * other screens can reuse the same type-to-drawable mapping.
 */
package com.mm.android.devicemodule.devicemainpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ApGroup;
import com.mm.android.mobilecommon.base.adapter.CommonExpandableListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.widget.CommonItem;

import java.util.List;

/**
 * Expandable list of access points grouped by ApGroup; each child row is a CommonItem whose
 * switch reports toggles through OnChildSwitchClickListener.
 */
public class ApStatusAdapter extends CommonExpandableListAdapter<ApGroup, DHAp> {

    public ApStatusAdapter(Context context, int groupLayoutId, int childLayoutId) {
        super(context, groupLayoutId, childLayoutId);
    }

    /**
     * Children come straight from the group's getApList, so the group at groupPosition must exist
     * in the base class's groups list.
     */
    @Override
    protected List<DHAp> getChildList(int groupPosition) {
        return groups.get(groupPosition).getApList();
    }

    /**
     * Until this is called the listener is null, and switch clicks on child rows are ignored.
     */
    public void setOnChildSwitchClickListener(OnChildSwitchClickListener listener) {
        this.childSwitchListener = listener;
    }

    /**
     * Returning false makes child rows non-selectable, so the row's switch is the only interactive
     * part.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The base adapter reuses views, so every visible property is set again on each bind;
     * otherwise a recycled row would keep the previous access point's switch, loading or divider
     * state.
     */
    @Override
    protected void convertChild(ViewHolder holder, final DHAp ap, int groupPosition, final int childPosition, boolean isLastChild, ViewGroup parent) {
        final CommonItem item = (CommonItem) holder.getView(R.id.mode_ap_switch);
        // Access points with the "OnlyArmed" ability get no switch, and their enable state is
        // never shown.
        boolean isShowSwitch = !ap.hasAbility("OnlyArmed");
        item.setTitle(ap.getApName());
        // The second argument is true, so every row shows the _off variant of its type's icon.
        item.setCompoundDrawableLeft(getApIcon(ap.getApType(), true));
        item.setSwitchVisible(isShowSwitch);
        item.setLoadingVisible(false);
        item.setSubVisible(false);
        if (isShowSwitch) {
            // The switch reads as on only when apEnable matches "on" ignoring case; null or any
            // other value shows it off.
            item.setSwitchSelected(DHAp.ApEnable.on.name().equalsIgnoreCase(ap.getApEnable()));
        }
        // The last child of a group gets no bottom divider.
        item.setBottomLineVisible(!isLastChild);
        item.setOnSwitchClickListener(new CommonItem.SwitchClickListener() {
            @Override
            public void onCommonSwitchClick(View view) {
                if (childSwitchListener != null) {
                    // The switch is flipped locally before the listener is told, so the row shows
                    // the new state at once. Example: the switch is off, the click sets it on, and
                    // the listener receives isSwitchOn = true.
                    boolean isSelected = !item.isSwitchSelected();
                    item.setSwitchSelected(isSelected);
                    // Only childPosition is passed, which is the index within its group, so the
                    // listener cannot tell which group the row belongs to.
                    childSwitchListener.onChildSwitchClick(childPosition, isSelected);
                }
            }
        });
    }

    @Override
    protected void convertGroup(ViewHolder holder, ApGroup group, int groupPosition, boolean isExpanded, ViewGroup parent) {
        // A null group leaves the recycled header view unchanged.
        if (group == null) {
            return;
        }
        TextView groupName = (TextView) holder.getView(R.id.group_name);
        groupName.setText(group.getName());
    }

    /**
     * Starts from the generic commonax icon and replaces it when ioType matches a known type name,
     * ignoring case; null or unknown types keep the generic icon. Example: ("smartlock", false)
     * matches SmartLock and returns home_icon_smartlock_n.
     */
    public static int getApIcon(String ioType, boolean isOffline) {
        int icId = isOffline ? R.drawable.home_icon_commonax_off : R.drawable.home_icon_commonax_n;
        // AlarmBell is tested in its own if, outside the else-if chain; a match there is kept
        // because the chain below compares against other names.
        if (DHAp.ApType.AlarmBell.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_alarmbell_off : R.drawable.home_icon_alarmbell_n;
        }
        if (DHAp.ApType.CurtainSensor.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_curtainsensor_off : R.drawable.home_icon_curtainsensor_n;
        } else if (DHAp.ApType.Defence.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_defence_off : R.drawable.home_icon_defence_n;
        } else if (DHAp.ApType.Magnetomer.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_magnetomer_off : R.drawable.home_icon_magnetomer_n;
        } else if (DHAp.ApType.MobileSensor.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_mobilesensor_off : R.drawable.home_icon_mobilesensor_n;
        } else if (DHAp.ApType.SmartLock.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_smartlock_off : R.drawable.home_icon_smartlock_n;
        } else if (DHAp.ApType.SmokeDetector.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_smokedetector_off : R.drawable.home_icon_smokedetector_n;
        } else if (DHAp.ApType.UrgencyButton.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_urgencybutton_off : R.drawable.home_icon_urgencybutton_n;
        } else if (DHAp.ApType.WaterDetector.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_waterdetector_off : R.drawable.home_icon_waterdetector_n;
        } else if (DHAp.ApType.WirelessRepeater.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_wirelessrepeater_off : R.drawable.home_icon_wirelessrepeater_n;
        } else if (DHAp.ApType.wirelessAlarmHost.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_wirelessalarmhost_off : R.drawable.home_icon_wirelessalarmhost_n;
        } else if (DHAp.ApType.fPSmokingSensor.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_fpsmokingsensor_off : R.drawable.home_icon_fpsmokingsensor_n;
        } else if (DHAp.ApType.fPSoundLightAlarm.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_soundlight_off : R.drawable.home_icon_soundlight_n;
        } else if (DHAp.ApType.handleAlarmButton.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_handlealarmbutton_off : R.drawable.home_icon_handlealarmbutton_n;
        } else if (DHAp.ApType.intelliElecMonitorDev.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_intellielecmonitordev_off : R.drawable.home_icon_intellielecmonitordev_n;
        } else if (DHAp.ApType.surplusElectricitySensor.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_surpluselecmonitordev_off : R.drawable.home_icon_surpluselecmonitordev_n;
        } else if (DHAp.ApType.temperatureSensor.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_temperaturesensor_off : R.drawable.home_icon_temperaturesensor_n;
        } else if (DHAp.ApType.electricitySensor.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_electricitysensor_off : R.drawable.home_icon_electricitysensor_n;
        } else if (DHAp.ApType.imageTypeSmokeDetector.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_imagetypesmokedetector_off : R.drawable.home_icon_imagetypesmokedetector_n;
        } else if (DHAp.ApType.RemoteControl.name().equalsIgnoreCase(ioType)){
            icId = isOffline ? R.drawable.home_icon_remote_off : R.drawable.home_icon_remote_n;
        }
        return icId;
    }

    /**
     * Receives the child index within its group and the switch state after the toggle.
     */
    public interface OnChildSwitchClickListener {

        public void onChildSwitchClick(int position, boolean isSwitchOn);
    }

    private OnChildSwitchClickListener childSwitchListener;
}
