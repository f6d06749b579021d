package com.mm.android.messagemodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ellalia.EllaLiaManager;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Swipe list of one channel's alarm messages for one day. In selection mode every row shows a check
 * box and swiping is off; the checked messages are kept until removed or the mode is left.
 */
public class AlarmMessageAdapter extends SwipeListAdapter<UniAlarmMessageInfo> {
    /** True while rows are being picked for deletion. */
    public boolean selectionMode;
    private boolean swipeEnabled = true;
    private final String deviceType;
    private final Set<UniAlarmMessageInfo> selected = new HashSet<>();
    /** The device's stored password, read by refreshSecret; "" when none is stored. */
    private String secret = "";

    public AlarmMessageAdapter(int layoutId, List<UniAlarmMessageInfo> items, String deviceType, Context context,
                               OnMenuItemClickListener listener) {
        super(layoutId, items, context, listener);
        this.deviceType = deviceType;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return swipeEnabled && !selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            selected.clear();
        }
    }

    public List<UniAlarmMessageInfo> getSelectedMessages() {
        List<UniAlarmMessageInfo> result = new ArrayList<>();
        if (getItems() == null) {
            return result;
        }
        // Kept in list order, so a deletion reports the messages as they are shown.
        for (UniAlarmMessageInfo info : getItems()) {
            if (selected.contains(info)) {
                result.add(info);
            }
        }
        return result;
    }

    public boolean isAllSelected() {
        return getCount() > 0 && getSelectedMessages().size() == getCount();
    }

    public void selectAll(boolean selectAll) {
        selected.clear();
        if (selectAll && getItems() != null) {
            selected.addAll(getItems());
        }
        notifyDataSetChanged();
    }

    /** Drops the selection after the selected messages were deleted. */
    public void removeSelected() {
        selected.clear();
    }

    /**
     * Re-reads the stored password of the listed device (all rows belong to one device), e.g.
     * after the user may have entered it on another screen.
     */
    public void refreshSecret() {
        List<UniAlarmMessageInfo> items = getItems();
        secret = (items == null || items.isEmpty()) ? ""
                : EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(items.get(0).getDeviceId());
    }

    @Override
    public void convert(ViewHolder holder, final UniAlarmMessageInfo info, int position, ViewGroup parent) {
        ImageView cover = holder.getView(R.id.main_img);
        ImageView unreadMark = holder.getView(R.id.mark_img);
        TextView titleTv = holder.getView(R.id.message_title_tv);
        TextView timeTv = holder.getView(R.id.message_time_tv);
        CheckBox checkBox = holder.getView(R.id.delete_checkbox);

        // An encrypted message whose device password is not stored shows the locked cover.
        boolean locked = !TextUtils.isEmpty(info.getEncryptSecret()) && TextUtils.isEmpty(secret);
        cover.setImageResource(locked ? R.drawable.message_module_common_cover_locked_big
                : AlarmMessageUtils.getDeviceCoverResId(info.getAlarmMessageType(), deviceType));
        titleTv.setText(AlarmMessageUtils.getAlarmDescription(context, info));
        timeTv.setText(DateUtils.formatMillis(info.getTime(), "HH:mm:ss"));
        unreadMark.setVisibility(info.getReadType() == UniMessageInfo.ReadType.Readed ? View.GONE : View.VISIBLE);

        // The listener is cleared before the state is set, so rebinding a recycled row does not
        // change the selection of the message it showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selected.contains(info));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add(info);
                } else {
                    selected.remove(info);
                }
            }
        });
    }
}
