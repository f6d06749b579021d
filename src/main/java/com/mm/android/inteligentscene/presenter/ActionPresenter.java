/*
 * Presenter for an action-picking view: the constructor builds the scene model, and each new
 * intent carrying extras has its selected ActionInfo and that action's index read out and handed
 * together to the view's onActionSelected.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;

import com.mm.android.inteligentscene.contract.ActionIndexView;
import com.mm.android.inteligentscene.contract.ActivityResultView;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;

public class ActionPresenter<T extends ActionIndexView, F extends ScenePresenter>
        extends BasePresenter2<T>
        implements ActivityResultView {

    protected F model;

    public ActionPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers; the cast to F is unchecked under erasure.
     */
    protected void initModel() {
        model = (F) new ScenePresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 当前Action相关的信息
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        ActionInfo info = (ActionInfo) intent.getExtras().get("ACTION_INFO");
        // Bundle.getInt gives 0 for a missing key and get gives null, so the view can receive a
        // null info with index 0.
        int indexSelected = intent.getExtras().getInt("current_select_action");
        viewRef.get().onActionSelected(info, indexSelected);
    }
}
