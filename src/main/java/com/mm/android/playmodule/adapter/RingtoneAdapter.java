/*
 * Shows each RingBean's name in the tv_name TextView of a CommonListAdapter row, so the layout id
 * given to the constructor must contain that view.
 */
package com.mm.android.playmodule.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig.RingBean;
import com.mm.android.playmodule.R;

import java.util.List;

public class RingtoneAdapter extends CommonListAdapter<RingBean>{

    public RingtoneAdapter(int layoutId, List<RingBean> items, Context context) {
        super(layoutId, items, context);
    }

    @Override
    public void convert(ViewHolder holder, RingBean t, int position, ViewGroup parent) {
        TextView textView = (TextView)holder.getView(R.id.tv_name);
        // A null item leaves the TextView's existing text unchanged.
        if(t != null){
            textView.setText(t.getName());
        }
    }
}
