/*
 * View contract that shows string search results and a hint.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface SearchView extends MvpView {
    void showSearchResults(List<String> results);

    void showSearchHint(String hint);
}
