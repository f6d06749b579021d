/*
 * Contract that shows or hides the message list of one IMessageModel.MessageCategory. Each call
 * takes the category it acts on.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.lc.message.api.IMessageModel;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface MessageCategoryView extends MvpPresenter {
    /**
     * 显示列表
     */
    void showCategoryMessages(IMessageModel.MessageCategory messageCategory);

    /**
     * 隐藏分类
     */
    void hideCategoryMessages(IMessageModel.MessageCategory category);

}
