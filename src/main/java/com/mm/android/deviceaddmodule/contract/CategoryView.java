/*
 * Category picker typed with ApResultListener. It returns the chosen id, lists entries, names and
 * highlights a category, and dismisses itself.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

import java.util.List;

public interface CategoryView extends DeviceAddUi<ApResultListener> {
    String getCategoryId();

    void setCategoryName(String categoryName);

    void showCategories(List<String> entries);

    void dismissDialog();

    void highlightCategory(String categoryId);
}
