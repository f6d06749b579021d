/*
 * Pairs a tab list of device type names with a list of device type cards inside one inflated
 * layout. setDatas fills the tabs from a DeviceTypeSortInfo, then loads the cards for the first
 * tab's key through setTypeDataByKey. The tab adapter must be filled first because that key is
 * read back from it. initViews registers this view as the card list's scroll-state listener.
 */
package com.mm.android.deviceaddmodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.adapter.DeviceTypeRevAdapter;
import com.mm.android.deviceaddmodule.adapter.LeftTabRevAdapter;
import com.mm.android.deviceaddmodule.entity.DeviceTypeCardInfo;
import com.mm.android.deviceaddmodule.helper.DeviceTypeCards;
import com.mm.android.deviceaddmodule.views.roll.LcRecyclerView;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceTypeSortInfo;

public class LeftTabRecyclerView extends LinearLayout implements LcRecyclerView.ScrollStateListener<DeviceTypeCardInfo> {

    /**
     * Tag built from the module prefix and this class's simple name.
     */
    static final String logTag = "LC_ui_DeviceAddModule_" + LeftTabRecyclerView.class.getSimpleName();
    LcRecyclerView typeRecyclerView;
    TabRecyclerView tabRecyclerView;
    LeftTabRevAdapter leftTabAdapter;
    DeviceTypeRevAdapter typeAdapter;
    String selectedKey = "0";
    Boolean checked = false;
    /**
     * Holds the sort info most recently passed to setDatas.
     */
    private DeviceTypeSortInfo sortInfo;

    public LeftTabRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public LeftTabRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LeftTabRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor. Inflating with this view as the root attaches the layout's
     * children directly, and both adapters exist before any data arrives.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chose_type_left_tab_rev_layout, this);

        typeRecyclerView = (LcRecyclerView) findViewById(R.id.device_type_choose_recyclerview);
        tabRecyclerView = (TabRecyclerView) findViewById(R.id.device_type_tab_choose_list);
        leftTabAdapter = new LeftTabRevAdapter();
        typeAdapter = new DeviceTypeRevAdapter();
        tabRecyclerView.setAdapter(leftTabAdapter);
        typeRecyclerView.setAdapter(typeAdapter);

        typeRecyclerView.setmScrollstateLintener(this);
    }

    public void setTypeDataByKey(DeviceTypeSortInfo deviceTypeSortInfo, String key) {
        if (this.typeAdapter != null) {
            // Replaces the card list's data with the cards built from the sort info for the given
            // key.
            typeAdapter.setData(DeviceTypeCards.buildCards(deviceTypeSortInfo, key));
        }
    }

    public void setDatas(DeviceTypeSortInfo deviceTypeSortInfo) {
        this.sortInfo = deviceTypeSortInfo;

        setLeftTabData(deviceTypeSortInfo);

        // Selects the first tab's key. leftTabAdapter is set in initViews, so no null check is
        // needed here.
        String selkey = leftTabAdapter.getItemKey(0);
        setTypeDataByKey(deviceTypeSortInfo, selkey);
    }

    public void setLeftTabData(DeviceTypeSortInfo deviceTypeSortInfo) {
        // Tab titles are the type names derived from the same sort info that feeds the cards.
        if (null != this.leftTabAdapter)
            leftTabAdapter.setData(DeviceTypeCards.getTypeNames(deviceTypeSortInfo));
    }
}
