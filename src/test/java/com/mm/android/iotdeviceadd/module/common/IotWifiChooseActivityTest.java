package com.mm.android.iotdeviceadd.module.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;
import app.host.Room;

import com.blankj.utilcode.util.Utils;
import com.mm.android.iotdeviceadd.IotAddControl;
import com.mm.android.iotdeviceadd.IotAddInfoManager;
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks;
import com.mm.android.iotdeviceadd.IotDeviceAddInfo;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.entity.Family;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import androidx.recyclerview.widget.RecyclerView;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add flow's first step for a Wi-Fi device: IotAddControl.start(), run from the flow's current
 * screen as the start screen does once the device is known, opens the Wi-Fi choose screen. It
 * fills in the network the phone is on; Next hands the typed network and password to the add info,
 * remembers the password for that network (it is filled in again next time) and goes on to the
 * guide step. On a 5 GHz network Next warns first and stays on the screen. With more than one
 * family the family step (startSelectFamily) comes first, and the chosen family goes with the
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class IotWifiChooseActivityTest {

    private Application app;
    private IotAddInfoManager infoManager;
    private IotAddControl addControl;
    private Activity flowScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // As the host does before opening the flow: the device to add, then the flow's objects.
        IotDeviceAddCallbacks.INSTANCE.setDeviceInfo(new IotDeviceAddInfo());
        DIKt.dependencyInjectionInit();
        infoManager = KoinJavaComponent.get(IotAddInfoManager.class);
        addControl = KoinJavaComponent.get(IotAddControl.class);
        infoManager.createDeviceInfo();

        flowScreen = Robolectric.buildActivity(Activity.class).setup().get();
        IotActivityManager.INSTANCE.addActivity(flowScreen);
    }

    @After
    public void tearDown() {
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
    }

    private void connectTo(String ssid, int frequency) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(frequency);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Runs the program's step from the flow screen and opens the screen it starts. */
    private ActivityController<IotWifiChooseActivity> startWifiStep() {
        addControl.start();
        Intent intent = shadowOf(flowScreen).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(IotWifiChooseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IotWifiChooseActivity.class, intent).setup();
    }

    @Test
    public void choosesTheCurrentNetworkAndRemembersItsPassword() {
        connectTo("home-net", 2437);
        ActivityController<IotWifiChooseActivity> controller = startWifiStep();
        IotWifiChooseActivity screen = controller.get();

        EditText ssid = screen.findViewById(R.id.ssid);
        EditText pwd = screen.findViewById(R.id.wifi_pwd);
        TextView remember = screen.findViewById(R.id.wifi_pwd_check);
        TextView next = screen.findViewById(R.id.next);
        assertEquals("home-net", ssid.getText().toString());
        assertEquals("", pwd.getText().toString());
        assertTrue(next.isEnabled());

        pwd.setText("secret-123");
        remember.performClick();
        next.performClick();

        IotDeviceAddInfo deviceInfo = infoManager.getDeviceInfo();
        assertEquals("home-net", deviceInfo.getIotSsid());
        assertEquals("secret-123", deviceInfo.getIotPwd());
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals("com.mm.android.iotdeviceadd.module.common.GuideActivity", guide.getComponent().getClassName());
        controller.pause().stop().destroy();

        // The next time the step opens on this network, the password and the choice come back.
        IotWifiChooseActivity again = startWifiStep().get();
        assertEquals("home-net", ((EditText) again.findViewById(R.id.ssid)).getText().toString());
        assertEquals("secret-123", ((EditText) again.findViewById(R.id.wifi_pwd)).getText().toString());
        assertTrue(again.findViewById(R.id.wifi_pwd_check).isSelected());
    }

    @Test
    public void warnsBeforeGoingOnWithAFiveGigahertzNetwork() {
        connectTo("fast-net", 5180);
        IotWifiChooseActivity screen = startWifiStep().get();
        assertEquals("fast-net", ((EditText) screen.findViewById(R.id.ssid)).getText().toString());

        screen.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();

        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        assertTrue(warning.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse("fast-net".equals(infoManager.getDeviceInfo().getIotSsid()));
    }

    @Test
    public void withSeveralFamiliesTheChosenOneComesFirst() {
        connectTo("home-net", 2437);
        infoManager.getDeviceInfo().setFamilyList(Arrays.asList(
                new Family("Home", "family-1", false, false),
                new Family("Office", "family-2", false, false)));

        addControl.startSelectFamily();
        Intent intent = shadowOf(flowScreen).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(IotSelectFamilyActivity.class.getName(), intent.getComponent().getClassName());
        IotSelectFamilyActivity select = Robolectric.buildActivity(IotSelectFamilyActivity.class, intent).setup().get();

        ShadowLooper.idleMainLooper();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        Room.assertShown(select, R.id.tv_title, R.id.recycler_view, R.id.ivCheck, R.id.tv_way, R.id.next);
        assertEquals(app.getString(R.string.add_device_select_home_for_device_title),
                ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.findViewById(R.id.next).performClick();

        assertEquals("family-2", infoManager.getDeviceInfo().getFamilyId());
        Intent wifi = shadowOf(select).getNextStartedActivity();
        assertNotNull(wifi);
        assertEquals(IotWifiChooseActivity.class.getName(), wifi.getComponent().getClassName());
    }
}
