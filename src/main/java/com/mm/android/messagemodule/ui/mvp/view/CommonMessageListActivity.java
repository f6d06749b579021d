/*
 * Hosts one message list fragment, chosen by the presenter from the launching intent, under a
 * custom title bar. The presenter is created in onPreInit, and initData reads whether the screen
 * came from the message center into editable. initListeners sets the layout, initView binds the
 * title bar, and onCreate builds the fragment. The fragment commits only on a fresh start, because
 * on recreation the fragment manager restores the one already attached. The hosted fragments drive
 * the title bar through setEditEnabled, setEditMode, setTitleActions and setBackIconClose, and
 * onActivityResult swaps in a new fragment after a returning sign-in flow.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.FragmentFactoryView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageLoadingView;
import com.mm.android.messagemodule.ui.mvp.presenter.MessageRouterPresenter;
import com.mm.android.messagemodule.utils.MessageConstant;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/MessageModule/activity/CommonMessageListActivity")
public class CommonMessageListActivity<T extends FragmentFactoryView> extends BaseMvpFragmentActivity<T>  implements MessageLoadingView{

    private LinearLayout titleLayout;
    private ImageView backIcon;
    private ImageView editIcon;
    private TextView titleTip;
    protected BaseFragment contentFragment;
    /**
     * Public and set only from the intent in initData; onBackPressed reads it.
     */
    public boolean editable = false;

    /**
     * Rebuilds the fragment from the current intent and always commits it.
     */
    protected void reloadData(){
        loadFragment(true);
    }

    /**
     * Builds a new fragment from the intent on every call. When isCommit is false the title is
     * still set, but the new instance is never attached.
     */
    protected void loadFragment(boolean isCommit){
        if(getIntent() == null){
            return;
        }
        contentFragment = presenter.createFragment(getIntent());
        // resolveTabIndex returns a string resource id. The title is resolved before the null
        // check, but it is only shown when a fragment exists.
        String title = getResources().getString(presenter.resolveTabIndex(getIntent()));
        if(contentFragment == null) {
            return;
        }
        // The fragment gets the intent's extras as its arguments, so it reads the same keys the
        // presenter used to pick it.
        contentFragment.setArguments(getIntent().getExtras());
        titleTip.setText(title);
        if(isCommit){
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.comment, contentFragment);
            // Allows state loss so the replace can run after onSaveInstanceState, such as from
            // onActivityResult.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public boolean isEditable() {
        return editable;
    }

    protected View initTitleBar() {
        titleLayout = (LinearLayout)findViewById(R.id.title);
        backIcon = (ImageView)findViewById(R.id.title_back);
        editIcon = (ImageView)findViewById(R.id.title_edit);
        titleTip = (TextView) findViewById(R.id.title_tip);
        // Default back action; setTitleActions can later replace this listener.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CommonMessageListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return findViewById(R.id.title);
    }

    @Override
    protected void initListeners() {
        this.setContentView(R.layout.message_module_activity_message);
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    @Override
    public void onPreInit() {
        presenter = (T) new MessageRouterPresenter<>(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request and result code pair, the "no-login" flag is switched to its signed-in
        // flag on the same intent. The fragment is then rebuilt from the changed intent and a
        // refresh event is posted on EventBus. If neither no-login flag is set, nothing happens.
        if(requestCode == 10086 && resultCode == 10087){
            if (getIntent().getBooleanExtra("personal_no_login_message", false)) {
                getIntent().putExtra("personal_message", true);
                getIntent().putExtra("personal_no_login_message", false);
                reloadData();
                EventBus.getDefault().post(new PayloadEvent("event_message_push_center_refresh"));
            } else if (getIntent().getBooleanExtra("videomsg_no_login_message", false)) {
                getIntent().putExtra("video_message", true);
                getIntent().putExtra("videomsg_no_login_message", false);
                reloadData();
                EventBus.getDefault().post(new PayloadEvent("event_message_push_center_refresh"));
            }
        } else if (resultCode == 10089) {
            setResult(10089);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Only when opened from the message center does leaving ask the app provider to show a
        // notification.
        if(editable){
            ProviderRouter.getAppProvider().showNotification(this, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on a fresh start, so the fragment is committed only
        // then.
        loadFragment(savedInstanceState == null);
    }

    @Override
    protected void initData() {
        if(getIntent() != null) {
            editable = getIntent().getBooleanExtra(MessageConstant.KEY_FROM_MESSAGE_CENTER, false);
        }
    }

    public void setEditEnabled(boolean enableValue) {
        if(editIcon != null) {
            editIcon.setEnabled(enableValue);
        }
    }

    public void setBackIconClose(boolean isBackIconIsClose) {
        if (isBackIconIsClose){
            backIcon.setImageResource(R.drawable.mobile_common_title_close);
        }else {
            backIcon.setImageResource(R.drawable.common_image_nav_back);
        }
    }

    protected void setEditMode(boolean editMode, boolean isSelectAll) {
        if(editIcon == null){
            return;
        }

        // The selected state only tracks isSelectAll while in edit mode; leaving edit mode changes
        // the icon but leaves the selected state unchanged.
        if(editMode){
            editIcon.setImageResource(R.drawable.message_module_common_title_check_all);
            if(isSelectAll){
                editIcon.setSelected(true);
            }else{
                editIcon.setSelected(false);
            }
        } else {
            editIcon.setImageResource(R.drawable.common_nav_edit);
        }
    }

    public void setTitleActions(int isEditBtnVisible, int stringRes, View.OnClickListener clickListener) {
        // Any non-zero value shows the edit button.
        editIcon.setVisibility(isEditBtnVisible != 0 ? View.VISIBLE : View.GONE);
        titleTip.setText(stringRes);
        // One listener handles both icons and replaces the default finish on back, so it has to
        // tell the views apart itself.
        backIcon.setOnClickListener(clickListener);
        editIcon.setOnClickListener(clickListener);
    }
}
