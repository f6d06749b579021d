package com.mm.android.blelockmodule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.helper.FragmentNavigator;
import com.mm.android.blelockmodule.p_lockadd.LockAddStep1Fragment;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host of the add-lock steps, opened by the add-device wizard for a Bluetooth lock with the
 * wizard's "BUNDLE_DEVICE_ADD_INFO", "DEVICE_MODEL" and "familyId": the guide steps, then the name
 * and area page once the lock is bound (connectBleSuccessInfo), or the bound-by-other page
 * (connectBleFailInfo); destroyAction closes it.
 */
public class BleLockAddActivity extends BaseFragmentActivity {

    /** "success" once the lock is bound and its naming page shows. */
    public static String resultStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_lock_add);
        resultStatus = "";
        // the bind request carries the family the wizard chose
        BleLockUtils.cachedText = getIntent().getStringExtra("familyId");
        CommonTitle title = findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.add_device_title);
        title.setOnTitleClickListener(id -> onBackPressed());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, LockAddStep1Fragment.newInstance(getIntent().getStringExtra("DEVICE_MODEL")))
                    .commit();
        }
    }

    private Fragment step() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        if (!(event instanceof BleUiActionEvent)) {
            return;
        }
        Bundle bundle = ((BleUiActionEvent) event).getBundle();
        if (BleUiActionEvent.connectBleSuccessInfo.equals(event.getMessage())) {
            FragmentNavigator.showAddSuccessFragment(step(), (BleBindInfo) bundle.getSerializable("ble_connect_bind_info"),
                    (BleLoginInfo) bundle.getSerializable("ble_connect_login_info"));
        } else if (BleUiActionEvent.connectBleFailInfo.equals(event.getMessage())) {
            FragmentNavigator.showAddFailFragment(step(), bundle.getString("PARAM"));
        } else if (BleUiActionEvent.destroyAction.equals(event.getMessage())) {
            finish();
        }
    }
}
