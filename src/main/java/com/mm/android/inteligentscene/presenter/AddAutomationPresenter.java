/*
 * Presenter for a scene-operation view that reloads the mixture scene list when an automation is
 * added and shows a recommended scene passed in by intent. onAutomationAdded replaces any pending
 * handler, then hands a new BaseViewHandler to model.getMixtureScenes. That handler turns a what
 * of 1 into refreshOperations and any other value into a save-failed message. The model is built
 * once by initModel from the constructor.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;
import android.os.Message;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.AutomationRequestView;
import com.mm.android.inteligentscene.contract.SceneOperationView;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

public class AddAutomationPresenter<T extends SceneOperationView, F extends ScenePresenter>
        extends BasePresenter2<T>
        implements AutomationRequestView {

    /**
     * Handler of the latest getMixtureScenes request, replaced on each onAutomationAdded call.
     */
    protected MessageHandler addTask;
    protected F model;

    public AddAutomationPresenter(T view) {
        super(view);
        initModel();
    }

    @Override
    public void onAutomationAdded(AddAutomationRequestInfo info) {
        // The earlier handler is cancelled and dropped before a new one is stored, so the field
        // holds one handler at a time.
        if (addTask != null) {
            addTask.cancel();
            addTask = null;
        }

        addTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                // Replies that arrive while the view is inactive are dropped and change nothing on
                // screen.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        viewRef.get().refreshOperations();
                        break;
                    default:
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        model.getMixtureScenes(addTask);
    }

    /**
     * Runs inside the constructor, before any subclass field initializer; the cast to F is
     * unchecked under erasure.
     */
    protected void initModel() {
        model = (F) new ScenePresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // Read with getSerializableExtra; a missing or null extra skips showSceneOperations.
        SceneInfo mSceneInfo = (SceneInfo) intent.getSerializableExtra("RECOMMEND_SENCE_INFO");
        if (mSceneInfo != null) {
            viewRef.get().showSceneOperations(mSceneInfo);
        }
    }
}
