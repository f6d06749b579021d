/*
 * Search screen typed with DevSecCodePresenter. It starts, triggers and stops a search, sets an
 * integer type, shows results and returns the keyword.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface SearchView extends DeviceAddUi<DevSecCodePresenter> {
    public void onSearchClick();

    public void onSearchStop();

    public void setSearchType(int type);

    public void onSearchStart();

    public void showSearchResult();

    public String getSearchKeyword();

}
