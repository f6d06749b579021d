/*
 * Shows one recommended scene and turns it into an automation. initData hands the start intent to
 * the presenter. showSceneOperations keeps the scene it is given and fills the title, name and
 * picture. The add button copies that scene into an AddAutomationRequestInfo for the user's
 * current family and sends it through a separate ScenePresenter. On success it passes the request
 * to the page's presenter, and the refreshOperations callback closes the page.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.SceneOperationView;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.inteligentscene.presenter.AddAutomationPresenter;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * One recommended scene of the scene tab ("RECOMMEND_SENCE_INFO"): its name and picture, and a
 * button that adds it as an automation (ScenePresenter.addAutomation), then has the presenter reload
 * the scene list; once reloaded the page closes with RESULT_OK.
 */
@Route(path = "/inteligentscene/activity/SceneRecommendedDetailActivity")
public class SceneRecommendedDetailActivity<T extends AddAutomationPresenter> extends BaseMvpFragmentActivity<T>
        implements SceneOperationView, View.OnClickListener {

    /**
     * Stays null until showSceneOperations runs; until then onClick ignores the add button, so an
     * early tap does nothing.
     */
    private SceneInfo sceneInfo;

    @Override
    public void onPreInit() {
        // The presenter has to exist before initData, which hands it the intent.
        presenter = (T) new AddAutomationPresenter(this);
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so the views exist when initData shows the scene.
        setContentView(R.layout.fragment_secene_recommended_detail);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initView() {
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        // Only the back icon is set here; the title text is filled in later by
        // showSceneOperations.
        title.initView(R.drawable.mobile_common_title_back, 0, 0);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                // Only the back button is handled; it finishes without setResult, so the caller
                // gets RESULT_CANCELED.
                if (id == CommonTitle.ID_LEFT) {
                    finish();
                }
            }
        });
        findViewById(R.id.scene_recommended_detail_add).setOnClickListener(this);
    }

    @Override
    public void showSceneOperations(SceneInfo sceneInfo) {
        // Kept for onClick, which builds the request from it; the scene's name fills both the
        // title bar and the name text.
        this.sceneInfo = sceneInfo;
        ((CommonTitle) findViewById(R.id.title)).setTitleTextCenter(sceneInfo.getName());
        ((TextView) findViewById(R.id.scene_recommended_detail_name)).setText(sceneInfo.getName());
        ((ImageView) findViewById(R.id.scene_recommended_detail_iv)).setImageResource(getPictureRes(sceneInfo));
    }

    @Override
    public void refreshOperations() {
        // as the scene editor does: the scene tab reloads its list when the user is back on it
        SceneDataManager.getInstance().setLoaded(true);
        // RESULT_OK is set before finish so the caller learns the scene was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scene_recommended_detail_add && sceneInfo != null) {
            // The request copies the recommended scene's name, picture, conditions, actions and
            // precondition as they are.
            final AddAutomationRequestInfo info = new AddAutomationRequestInfo();
            info.setName(sceneInfo.getName());
            info.setPicture(sceneInfo.getPicture());
            info.setConditionList(sceneInfo.getConditionList());
            info.setActionList(sceneInfo.getActionList());
            info.setPrecondition(sceneInfo.getPrecondition());
            FamilityInfo familyInfo = ProviderRouter.getUserProvider().getFamilyInfo();
            // When the user provider has no family info, an empty family id is sent instead of a
            // null.
            info.setFamilyId(familyInfo != null ? familyInfo.getFamilyId() : "");
            // A fresh ScenePresenter performs the add. The page's own presenter hears of it only
            // through onAutomationAdded on message 1. Any other message shows the save-failed text
            // and leaves the page open, so the user can tap again.
            new ScenePresenter().addAutomation(info, new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (msg.what == 1) {
                        presenter.onAutomationAdded(info);
                    } else {
                        showMessage(R.string.device_manager_save_failed);
                    }
                }
            });
        }
    }

    /** The picture the recommended list gives the scene's card, by smart type. */
    private int getPictureRes(SceneInfo sceneInfo) {
        // The constants are on the left of equals, so a null smart type is no error. It falls back
        // to the home picture, like any type other than LEAVING_ON and DOOR_OPENED.
        if ("LEAVING_ON".equals(sceneInfo.getSmartType())) {
            return R.drawable.smart_recommendedicon_bg_away;
        }
        if ("DOOR_OPENED".equals(sceneInfo.getSmartType())) {
            return R.drawable.smart_recommendedicon_bg_door;
        }
        return R.drawable.smart_recommendedicon_bg_home;
    }
}
