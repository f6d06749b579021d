/*
 * Hosts a single detail fragment that the presenter picks from the intent, reusing the message
 * list layout with its edit icon hidden. initView binds the title bar and hands the intent to the
 * presenter. The presenter answers with showFragment and showTitle or setTitleRes. onNewIntent
 * stores the new intent and runs the presenter again, so a reused instance shows the new content.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.FragmentContainerView;
import com.mm.android.messagemodule.ui.mvp.contract.IntentHandlerView;
import com.mm.android.messagemodule.ui.mvp.presenter.MessageDetailPresenter2;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/MessageModule/activity/DetailActivity")
public class DetailActivity extends BaseMvpFragmentActivity<IntentHandlerView> implements FragmentContainerView {

    private LinearLayout titleLayout;
    private ImageView editIcon;
    private TextView titleTip;
    private ImageView backIcon;

    protected void reloadData(){
        presenter.handleIntent(getIntent());
    }

    protected View initTitleBar() {
        titleLayout = (LinearLayout)findViewById(R.id.title);
        backIcon = (ImageView)findViewById(R.id.title_back);
        editIcon = (ImageView)findViewById(R.id.title_edit);
        // The edit button is hidden because this screen has no edit mode.
        editIcon.setVisibility(View.GONE);
        titleTip = (TextView) findViewById(R.id.title_tip);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DetailActivity.this.finish();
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
        reloadData();
    }

    @Override
    public void onPreInit() {
        // No cast is needed here, because the presenter's type is fixed by the class declaration.
        presenter = new MessageDetailPresenter2<>(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before reloadData, which reads getIntent().
        setIntent(intent);
        reloadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showFragment(Fragment fragment) {
        // A null fragment leaves the current content in place.
        if(fragment == null){
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // Each call replaces whatever fragment the container currently holds.
        fragmentTransaction.replace(R.id.comment, fragment);
        // Allowing state loss keeps the commit from throwing if the presenter answers after the
        // activity's state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showTitle(String title) {
        titleTip.setText(title);
    }

    @Override
    public void setTitleRes(int titleRes) {
        // Takes a string resource id and resolves it to text.
        titleTip.setText(getResources().getString(titleRes));
    }

}
