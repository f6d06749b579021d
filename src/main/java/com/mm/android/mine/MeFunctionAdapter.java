/*
 * Binds each MeFunctionInfo to a row of the function list: its icon, its name, and a "new" badge
 * shown only when the item's flag is set.
 */
package com.mm.android.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mine.entity.MeFunctionInfo;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;

public class MeFunctionAdapter extends CommonRecyclerViewAdapter<MeFunctionInfo> {
    protected MeFunctionAdapter() {
        super (null, 0);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, MeFunctionInfo item, int position) {
        ImageView functionImage = (ImageView) holder.findViewById (R.id.me_fuction_img);
        TextView functionNew = (TextView) holder.findViewById (R.id.me_fuction_new);
        // Visibility is set on both branches because recycled holders keep the state of the item
        // they showed before; GONE also frees the badge's space.
        functionNew.setVisibility (item.isFunctionNewFlag () ? View.VISIBLE : View.GONE);
        functionImage.setImageResource (item.getFunctionRes ());
        TextView functionName = (TextView) holder.findViewById (R.id.me_fuction_name);
        functionName.setText (item.getFunctionName ());
    }
}
