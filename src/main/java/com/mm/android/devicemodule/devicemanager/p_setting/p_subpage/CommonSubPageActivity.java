/*
 * Hosts one device-setting sub page, chosen by the "DEVICE_SETTING_SUB_PAGE_TYPE" extra. onCreate
 * matches that string, ignoring case, against a fixed set of page types. It reads the channel,
 * device or AP object that the page needs from the extras and builds the page's fragment through
 * its newInstance. Missing extras, an unknown type or a missing object key leave no fragment, and
 * the activity finishes. Back presses go to the hosted fragment first.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.ModifyCoverFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingSubPageAIHumanCarFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Relies on the activity_common_fragment layout for the R.id.comment container, which both
 * onCreate and onBackPressed use.
 */
public class CommonSubPageActivity extends BaseFragmentActivity {
    @Override
    public void onBackPressed() {
        // The hosted fragment consumes the press by returning true from its onBackPressed; with no
        // fragment, or a false return, the activity handles it. The cast needs the page to be a
        // BaseFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.comment);
        boolean isBack = fragment == null || !((BaseFragment) fragment).onBackPressed();
        if (isBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        Bundle data = getIntent().getExtras();
        // A launch without extras cannot name a page, so the activity closes at once.
        if (data == null) {
            finish();
            return;
        }
        // A bundle without the type key is handled the same as a missing bundle.
        if (!data.containsKey("DEVICE_SETTING_SUB_PAGE_TYPE")) {
            finish();
            return;
        }
        Fragment fragment = null;
        // Type strings match ignoring case, so "sub_page_smart_track" selects the same page as the
        // upper-case constant.
        String pageType = data.getString("DEVICE_SETTING_SUB_PAGE_TYPE");
        if ("SUB_PAGE_SMART_TRACK".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                // Channel pages read "DHCHANNEL_INFO"; a missing key leaves fragment null, and the
                // check below then finishes the activity.
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = SmartTrackFragment.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_SMART_LOCATE".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = SmartLocateFragment.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_HOVERING_ALARM".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = HoveringAlarmFragment.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_DEVICE_ELECTRIC".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = DeviceElectricFragment.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_BRIGHTNESS_SETTING".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = WhiteLightSettingFragment2K.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_LOCAL_ALARM".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHDEVICE_INFO")) {
                // The local alarm, search light, scene mode and carrier pages read a DHDevice from
                // "DHDEVICE_INFO" instead of a channel.
                DHDevice dhDevice = (DHDevice) data.getSerializable("DHDEVICE_INFO");
                fragment = LocalAlarmFragment.newInstance(dhDevice);
            }
        } else if ("SUB_PAGE_SEARCH_LIGHT_SETTING".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHDEVICE_INFO")) {
                DHDevice dhDevice = (DHDevice) data.getSerializable("DHDEVICE_INFO");
                fragment = SearchLightSettingFragment.newInstance(dhDevice);
            }
        } else if ("SUB_PAGE_LINKAGE_SCOUT_SIREN".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHAP_INFO")) {
                // Only the linkage siren page takes an AP object, read from "DHAP_INFO".
                DHAp dhAp = (DHAp) data.getSerializable("DHAP_INFO");
                fragment = LinkageScoutSirenFragment.newInstance(dhAp);
            }
        } else if ("SUB_PAGE_SCENE_MODE_SETTING".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHDEVICE_INFO")) {
                DHDevice dhDevice = (DHDevice) data.getSerializable("DHDEVICE_INFO");
                fragment = SceneModeSettingFragment.newInstance(dhDevice);
            }
        } else if ("SUB_PAGE_DEVICE_CARRIER".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHDEVICE_INFO")) {
                DHDevice dhDevice = (DHDevice) data.getSerializable("DHDEVICE_INFO");
                // The signal value defaults to an empty string when the extra is absent.
                String signalVale = data.getString("CARRIER_SIGNAL_VALUE", "");
                fragment = DeviceCarrierFragment.newInstance(dhDevice, signalVale);
            }
        } else if ("SUB_PAGE_AI_HUMAN_CAR".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = DeviceSettingSubPageAIHumanCarFragment.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_DEVICE_PREVIEW".equalsIgnoreCase(pageType)) {
            // The preview page checks no keys; absent strings reach ModifyCoverFragment as null.
            String sn = data.getString("DEVICE_SN");
            String cid = data.getString("CHANNEL_ID");
            String pid = data.getString("PRODUCT_ID");
            fragment = ModifyCoverFragment.newInstance(sn, cid, pid);
        } else if ("SUB_PAGE_VIDEO_SETTING".equalsIgnoreCase(pageType)) {
            if (data.containsKey("DHCHANNEL_INFO")) {
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = VideoSettingFragment.newInstance(dhChannel);
            }
        } else if ("SUB_PAGE_BOUNDING_BOX".equalsIgnoreCase(pageType)) {
            if(data.containsKey("DHCHANNEL_INFO")){
                DHChannel dhChannel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
                fragment = BoundingBoxFragment.newInstance(dhChannel);
            }
        }
        // Every path that built no fragment, including an unknown type, ends here.
        if (fragment == null) {
            finish();
            return;
        }
        // Adds the fragment only on a fresh start; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            // On recreation the fragment built above is discarded unused.
            getSupportFragmentManager().beginTransaction().add(R.id.comment, fragment).commit();
        }
    }
}
