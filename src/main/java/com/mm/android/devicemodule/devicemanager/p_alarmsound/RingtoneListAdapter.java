/*
 * Binds ring entries to swipeable list rows, showing each ring's name, a divider on every row but
 * the last, and a check mark on the selected ring. The selection is matched against the ring's own
 * index rather than its row position, and the setter can change it later. Swiping is allowed only
 * for custom rings, and only when the adapter was built with swiping enabled.
 */
package com.mm.android.devicemodule.devicemanager.p_alarmsound;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import java.util.List;

public class RingtoneListAdapter extends SwipeListAdapter<RingstoneConfig.RingBean> {
    private int selectedIndex;
    private boolean showSelect;
    private boolean swipeEnabled;

    public RingtoneListAdapter(int layoutId, List<RingstoneConfig.RingBean> rings, int selectedIndex, boolean showSelect, boolean swipeEnabled, Context context,
                               SwipeListAdapter.OnMenuItemClickListener listener) {
        super(layoutId, rings, context, listener);
        this.selectedIndex = selectedIndex;
        this.showSelect = showSelect;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // A row is swipeable only when its ring mode equals the custom type's name and the flag is
        // set, so a custom ring with swipeEnabled false stays fixed.
        boolean isCustom = TextUtils.equals(this.items.get(position).getRingMode(), RingstoneConfig.RingType.custom.name());
        return isCustom && this.swipeEnabled;
    }

    @Override
    public void convert(ViewHolder viewHolder, RingstoneConfig.RingBean ringBean, int position, ViewGroup parent) {
        View bottomLine = viewHolder.getView(R.id.bottom_line);
        TextView name = (TextView) viewHolder.getView(R.id.ringtone_name_tv);
        ImageView select = (ImageView) viewHolder.getView(R.id.ringtone_select_iv);
        // The last row hides its bottom divider.
        if (position == (getCount() - 1)) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        name.setText(ringBean.getName());
        // Compares the ring's index with selectedIndex, so the mark follows the ring whatever row
        // it is in.
        select.setVisibility(ringBean.getIndex() == selectedIndex && showSelect ? View.VISIBLE : View.GONE);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index; rows show the change when convert binds them again.
        this.selectedIndex = selectedIndex;
    }
}
