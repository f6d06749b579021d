/*
 * Lists families in a recycler view, labelling each item with the family name and marking the one
 * whose id matches the current family with a visible image and the c10 text colour, the others
 * c40. The current family id is read once in the constructor from the user provider, empty when
 * there is no family info. It is a public field, so the highlight only moves when that field is
 * updated.
 */
package com.mm.android.devicehomemodule.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class HomeModeSeceneAdapter extends CommonRecyclerViewAdapter<FamilityInfo> {

    public Context context2;
    public String currentFamilyId;

    public HomeModeSeceneAdapter(RecyclerView view, Context context) {
        super(view, R.layout.home_mode_sence_item);
        this.context2 = context;
        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        currentFamilyId = familityInfo == null ? "" : familityInfo.getFamilyId();
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, FamilityInfo baseModel, int position) {
        ImageView home_mode_sence_tv = (ImageView) holder.findViewById(R.id.home_mode_sence_tv);
        TextView home_mode_sence_tv_item = (TextView) holder.findViewById(R.id.home_mode_sence_name);
        // Reads the item from getData() by position rather than using the baseModel argument
        // passed in.
        FamilityInfo familityInfo = getData().get(position);
        LogUtils.debug("HomeModeSeceneAdapter", "\u70b9\u51fb\u7684FamilityInfo" + (familityInfo == null ? "0" : familityInfo.getFamilyId()));
        //设置当前item显示
        home_mode_sence_tv_item.setText(familityInfo == null||context2 == null ? context2.getResources().getString(R.string.homepage_home_mode_my_home) : familityInfo.getName());
        // A null item never counts as current, and the ids are compared by value with equals.
        boolean isCurrentMode = ((familityInfo != null) &&
                (currentFamilyId.equals(familityInfo.getFamilyId())));

        //根据切换状态设置文字颜色和图片
        home_mode_sence_tv.setVisibility(isCurrentMode ? View.VISIBLE:View.GONE);
        ((TextView) holder.findViewById(R.id.home_mode_sence_name)).setTextColor(isCurrentMode && context2 != null ?
                context2.getResources().getColor(
                R.color.c10) : context2.getResources().getColor(R.color.c40));
    }
}
