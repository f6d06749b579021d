package com.mm.android.easy4ip.init;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.lc.message.provider.MessageProviderHolder;
import com.mm.android.easy4ip.appmanager.MediaPathConfig;
import com.mm.android.easy4ip.database.AppDatabaseHelper;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import app.base.Logger2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The start task that sets up the image loader, logging, the app database and the device/channel
 * managers: process 0 then process 3 run on the application, and what they set up is used.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitTask2Test {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        LogUtils.setLogEnabled(true);
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initSetsUpImageLoaderDatabaseAndManagers() throws Exception {
        ImageLoader.getInstance().destroy();
        DeviceManager deviceManagerBefore = DeviceManager.getInstance();
        ChannelManager channelManagerBefore = ChannelManager.getInstance();
        // Media an older install left in the shared folder named after the app.
        String appName = String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
        File legacy = new File(Environment.getExternalStorageDirectory(), appName + "/capture/old.jpg");
        legacy.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(legacy)) {
            out.write(new byte[]{1, 2, 3});
        }
        DataStore.getInstance(app).putBoolean("UPDATE_FILE_COPY_RESULT", false);

        new AppInitTask2().init2(app, 0);

        // The image loader is ready, its memory cache an eighth of the heap limit.
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        long cacheSize = Runtime.getRuntime().maxMemory() / 8;
        assertEquals("LruCache[maxSize=" + (int) cacheSize + "]", loader.getMemoryCache().toString());
        loader.getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        loader.clearMemoryCache();
        assertNull(loader.getMemoryCache().get("k"));

        new AppInitTask2().init2(app, 3);

        // The message module reaches the app database, a real one with the device tables.
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance(app);
        assertSame(helper, MessageProviderHolder.getProvider().getDbHelper(app));
        Dao<DHDevice, Integer> devices = helper.getDao(DHDevice.class);
        DHDevice device = new DHDevice();
        device.setDeviceId("SN1");
        device.setName("porch");
        devices.create(device);
        assertEquals("porch", devices.queryForEq(DHDevice.COL_DEVICE_ID, "SN1").get(0).getName());
        // The whole schema is built, up to the last table.
        assertTrue(helper.getDao(DHIotAlarmMessage.class).isTableExists());

        // The managers start over with the new database.
        assertNotSame(deviceManagerBefore, DeviceManager.getInstance());
        assertNotSame(channelManagerBefore, ChannelManager.getInstance());

        // The media folders exist, and the old media are copied in the background; success is
        // stored so the copy is not repeated.
        assertTrue(new File(MediaPathConfig.getDeviceCoverDir()).isDirectory());
        assertTrue(new File(MediaPathConfig.getRecordDir()).isDirectory());
        long end = System.currentTimeMillis() + 5000;
        while (!DataStore.getInstance(app).getBooleanWithDefault("UPDATE_FILE_COPY_RESULT", false)
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(DataStore.getInstance(app).getBooleanWithDefault("UPDATE_FILE_COPY_RESULT", false));
        assertEquals(3, new File(MediaPathConfig.getCaptureDir(), "old.jpg").length());
    }

    @Test
    public void loggingFollowsTheLaunchFromToolFlag() {
        DataStore.getInstance(app).putBoolean("isLaunchAppFromTool", false);
        new AppInitTask2().init2(app, 0);
        LogUtils.debug("H2", "quiet");
        assertFalse(logged("H2", "quiet"));
        // Errors are written either way.
        LogUtils.error("H2", "failed");
        assertTrue(logged("H2", "failed"));

        DataStore.getInstance(app).putBoolean("isLaunchAppFromTool", true);
        new AppInitTask2().init2(app, 0);
        LogUtils.debug("H2", "loud");
        assertTrue(logged("H2", "loud"));
        // Framework loggers write through the logcat printer under the app's tag prefix.
        Logger2.getLogger("H2").info("started %d", 3);
        assertTrue(logged("Imou-H2", "started 3"));
    }
}
