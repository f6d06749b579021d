/*
 * Hands the timing time string and condition info from a new intent to the view as a condition,
 * after the base class has handled the intent.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;

import com.mm.android.inteligentscene.contract.ConditionView;
import com.mm.android.inteligentscene.contract.ResultView;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;

public class SceneTimingPresenter<T extends ConditionView, F extends ScenePresenter> extends BasePresenter2<T> implements ResultView {

    protected F model;

    public SceneTimingPresenter(T view) {
        super(view);
        initModel();
    }

    protected void initModel() {
        this.model = (F) new ScenePresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is read without a null check, so it must not be null. A missing extra reaches
        // the view as null.
        String timeStr = intent.getStringExtra("TIMING_TIME");
        ConditionInfo conditionInfo = (ConditionInfo) intent.getSerializableExtra("CONDITION_INFO");
        viewRef.get().addCondition(timeStr, conditionInfo);
    }
}
