/*
 * Screen for entering a group name: a text box with a length filter plus a grid of suggested
 * names, which GroupSelectPresenter fills through the SearchView callbacks. onPreInit builds the
 * presenter with this activity as its view. initData creates the name adapter and hands the
 * launching intent to the presenter. initView binds the views and calls the presenter with -1, and
 * tapping a grid cell calls it again with that cell's index. The name goes back to the caller as
 * trimmed text under "modify_name", either from the title's first button or from the back key.
 */
package com.mm.android.devicehomemodule.p_group;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.DeviceDetailView;
import com.mm.android.devicehomemodule.contract.SearchView;
import com.mm.android.devicehomemodule.p_group.adapter.GroupListAdapter;
import com.mm.android.devicehomemodule.p_group.adapter.LinearAdapter;
import com.mm.android.devicehomemodule.presenter.GroupSelectPresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.List;

public class GroupModifyNameActivity<T extends DeviceDetailView> extends BaseMvpFragmentActivity<T> implements SearchView
        , CommonTitle.OnTitleClickListener, GroupListAdapter.ItemClickListener {

    private CommonTitle commonTitle;
    private ClearEditText nameEdit;
    private RecyclerView groupList;
    private LinearAdapter nameAdapter;

    @Override
    public void showSearchHint(String hintStr) {
        // Puts the given text in the box and moves the cursor past its last character, so typing
        // appends. For "Home" the length is 4 and the selection lands at 4.
        nameEdit.setText(hintStr);
        Editable etable = nameEdit.getEditableText();
        int nlen = etable.length();
        nameEdit.setSelection(nlen);
    }

    @Override
    public void showSearchResults(List<String> nameList) {
        // Only the list reference is handed over, so the explicit refresh is what redraws every
        // cell.
        nameAdapter.setNames(nameList);
        nameAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        // initView attaches this adapter to the grid, so that adapter is null there unless this
        // method has already run.
        nameAdapter = new LinearAdapter(this);
        nameAdapter.setItemClickListener(this);
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        // The layout is set here rather than in initView, yet every findViewById in initView needs
        // it in place.
        setContentView(R.layout.group_modify_name_activity);
    }

    @Override
    protected void initView() {
        commonTitle = (CommonTitle)findViewById(R.id.common_title);
        commonTitle.initView(R.drawable.common_image_nav_back,
                0, R.string.home_group_create_group_name);
        commonTitle.setOnTitleClickListener(this);
        nameEdit = (ClearEditText)findViewById(R.id.group_modify_name_tv);
        // Every edit and every setText passes through this filter, built with 32.
        nameEdit.setFilters(new InputFilter[] {
                new MaxLengthInputFilter(32)
        });
        groupList = (RecyclerView) findViewById(R.id.group_list_rv);
        // The grid has three columns when DeviceDataModuleHelper reports PaaS support and four
        // otherwise.
        if (DeviceDataModuleHelper.isPaasSupported()) {
            groupList.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            groupList.setLayoutManager(new GridLayoutManager(this, 4));
        }
        groupList.setAdapter(nameAdapter);
        // -1 is the value sent before any cell is tapped. onItemClick2 later sends a real index.
        presenter.showDeviceStatus(-1);
    }

    @Override
    public void onItemClick2(View view, int position) {
        // Called by LinearAdapter with the index that was captured when the tapped cell was bound.
        presenter.showDeviceStatus(position);
    }

    @Override
    public void onPreInit() {
        // Passing this lets the presenter call back showSearchHint and showSearchResults.
        presenter = (T) new GroupSelectPresenter<SearchView>(this);
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // Back also returns RESULT_OK with the trimmed text even when it is blank. The title
        // button below refuses blank names.
        i.putExtra("modify_name", nameEdit.getText().toString().trim());
        setResult(Activity.RESULT_OK, i);
        super.onBackPressed();
    }

    @Override
    public void onTitleClick(int position) {
        switch (position) {
            case 0:
                String groupName = nameEdit.getText().toString();
                // The text is trimmed before the check, so a name of only spaces counts as empty
                // and is refused with a toast. Otherwise "  Office " is returned as "Office" and
                // the screen closes.
                if (groupName.trim().equals("")) {
                    showToast(R.string.group_name_not_null);
                } else {
                    Intent i = new Intent();
                    i.putExtra("modify_name", nameEdit.getText().toString().trim());
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            default:
                break;
        }
    }
}
