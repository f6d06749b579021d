/*
 * Tests the device password reset reached from the tools screen, with a cloud and one LAN camera
 * set up per test. openResetOfTheCamera goes from ToolsActivity through the search list and picks
 * the only camera. It checks the send tip with the masked phone and taps its button, ending on
 * ResetPwdFragment. fillIn then enters a code and the new password twice, and confirms. One test
 * uses the code that the cloud recorded as texted, then checks the camera's password and which
 * logins work. The other enters any code except that one, then checks the failure tips and the
 * unchanged password.
 */
package com.mm.android.lc.ipDevice;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.StandInLan;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.lc.ipDevice.reset.ResetPwdFragment;
import com.mm.android.lc.ipDevice.reset.ResetTipFragment;
import com.mm.android.mine.settings.ToolsActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device password reset of the "me" tab's tools screen: the search in reset mode lists the
 * cameras; picking one asks it how it can be reset, offers to text a security code to its reserved
 * phone (the cloud's reset service sends it), and the reset page takes the code and the new
 * password, which the camera then has. A wrong security code leaves the password as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class IPDeviceResetPasswordTest {

    /**
     * The camera's address; the reset search lists it, and the first test logs in at it on port
     * 37777.
     */
    private static final String IP = "192.168.1.110";
    /**
     * The camera's reserved phone. The cloud's recorded text must go to it, and the pages show it
     * masked.
     */
    private static final String PHONE = "13812345678";

    private CloudStandIn cloud;
    /**
     * The camera's record on the LAN; its password field is read after the flow to see what the
     * camera holds.
     */
    private StandInLan.LanDevice camera;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // ClickClock is reset here and again in tearDown, so its state does not carry over from
        // one test to the next.
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The account is signed in before any screen opens; the sign-in must return 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the app a connected Wi-Fi network as its active one before the search runs.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The fields set after add give the camera a MAC, its init status and the reset details it
        // reports: the reserved phone and a QR code.
        camera = StandInLan.add("5D0RST03", IP, "Cam-pass-55");
        camera.mac = "a0:bd:1d:00:00:10";
        camera.initStatus = (byte) 0x80;
        camera.resetPhone = PHONE;
        camera.resetQrCode = "RST-5D0RST03-7781";
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        // Both device registries are cleared, so a later test's search only finds the cameras it
        // adds itself.
        StandInLan.clear();
        INetSDK.clearStandInDevices();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Tools > reset device password, the camera picked: the page that offers to text the code. */
    private IPDeviceSearchActivity openResetOfTheCamera() throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        tools.findViewById(com.mm.android.mine.R.id.pwd_reset_item).performClick();
        // The tools row starts the search screen; the test waits until the start shows up as an
        // intent.
        waitFor(() -> shadowOf(tools).peekNextStartedActivity() != null);
        Intent started = shadowOf(tools).getNextStartedActivity();
        IPDeviceSearchActivity screen = Robolectric.buildActivity(IPDeviceSearchActivity.class, started).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // The search runs in the background; exactly one row, the camera, must appear.
        waitFor(() -> list.getAdapter().getCount() == 1);
        pass(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking the camera asks it how it can be reset; the tip page replaces the list when that
        // answer arrives.
        waitFor(() -> current(screen) instanceof ResetTipFragment);
        View page = current(screen).getView();
        // The phone in the tip is masked: the first three and last four digits are kept and the
        // middle four become stars.
        assertEquals(screen.getString(R.string.device_pwd_reset_tip_send_reset, "138****5678"),
                ((TextView) page.findViewById(R.id.tip_txt2)).getText().toString());
        // tv_operate asks for the code to be texted; this is what makes the cloud record one text.
        page.findViewById(R.id.tv_operate).performClick();
        waitFor(() -> current(screen) instanceof ResetPwdFragment);
        return screen;
    }

    /**
     * The code goes into the first EditText child of the et_valid_code group, and the password
     * into both fields. The assertion makes sure the page accepted the input before confirm is
     * tapped.
     */
    private static void fillIn(View page, String code, String password) {
        ViewGroup codeView = page.findViewById(R.id.et_valid_code);
        ((EditText) codeView.getChildAt(0)).setText(code);
        ((EditText) page.findViewById(R.id.modify_password_new_et)).setText(password);
        ((EditText) page.findViewById(R.id.modify_password_new_again)).setText(password);
        assertTrue(page.findViewById(R.id.tv_confirm).isEnabled());
        page.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void theTextedCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        IPDeviceSearchActivity screen = openResetOfTheCamera();
        View page = current(screen).getView();
        assertEquals(screen.getString(R.string.device_pwd_reset_tip, "138****5678"),
                ((TextView) page.findViewById(R.id.tv_tip)).getText().toString());
        // Each recorded text is a pair of phone and code; exactly one went to the reserved phone.
        List<String[]> texts = cloud.resetTexts();
        assertEquals(1, texts.size());
        assertEquals(PHONE, texts.get(0)[0]);

        // The code typed is the one the cloud texted, taken from its record.
        fillIn(page, texts.get(0)[1], "New-pass-88");
        // After confirm, the screen shows a ResetTipFragment again; the test waits until that
        // fragment has its view.
        waitFor(() -> current(screen) instanceof ResetTipFragment && current(screen).getView() != null);
        assertEquals(screen.getString(R.string.device_pwd_reset_tip_success),
                ((TextView) current(screen).getView().findViewById(R.id.tip_txt)).getText().toString());
        assertEquals("New-pass-88", camera.password);
        // The assertions treat a nonzero return from LoginEx2 as a login and 0 as a refused one.
        // The new password logs in and the old one no longer does.
        assertNotEquals(0, INetSDK.LoginEx2(IP, 37777, "admin", "New-pass-88", 20, null, new NET_DEVICEINFO_Ex(), 0));
        assertEquals(0, INetSDK.LoginEx2(IP, 37777, "admin", "Cam-pass-55", 20, null, new NET_DEVICEINFO_Ex(), 0));
    }

    @Test
    public void aWrongSecurityCodeKeepsThePasswordAndSaysSo() throws Exception {
        IPDeviceSearchActivity screen = openResetOfTheCamera();
        String sent = cloud.resetTexts().get(0)[1];
        // Picks a code that cannot match the texted one: "000000", or "111111" if "000000" was the
        // code sent.
        fillIn(current(screen).getView(), sent.equals("000000") ? "111111" : "000000", "New-pass-88");
        waitFor(() -> current(screen) instanceof ResetTipFragment && current(screen).getView() != null);
        View page = current(screen).getView();
        assertEquals(screen.getString(R.string.device_pwd_reset_tip_failed),
                ((TextView) page.findViewById(R.id.tip_txt)).getText().toString());
        // The second tip line names the security code as the cause of the failure.
        assertEquals(screen.getString(R.string.device_pwd_reset_error_tip_input_safecode),
                ((TextView) page.findViewById(R.id.tip_txt2)).getText().toString());
        // The camera still holds the password it had before the reset attempt.
        assertEquals("Cam-pass-55", camera.password);
    }

    /**
     * Returns the fragment now in the R.id.content container; the flow swaps its pages there.
     */
    private static Fragment current(IPDeviceSearchActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Advances the main looper's clock by the given time and runs everything due by then.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
