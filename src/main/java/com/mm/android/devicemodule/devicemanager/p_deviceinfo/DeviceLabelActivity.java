/*
 * Displays a device label (a presenter bitmap, several text fields, and optional code and IMEI
 * blocks) and saves a screenshot of it as a JPEG. initData passes the launching Intent to the
 * presenter, and initView reads the presenter's getters to fill the views and to choose which
 * groups and which background are shown. The save button checks the storage permissions, captures
 * contentLayout with captureView, and passes the bitmap to saveBitmap with getDeviceSerial as the
 * file name.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.base.common.context.AppContextHolder;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DeviceQrCodePresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerActivity;
import com.mm.android.devicemodule.devicemanager.constract.CameraInfoView;
import com.mm.android.devicemodule.devicemanager.constract.BaseDeviceView;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a device label card and lets the user save it as a JPEG image. The presenter is created in
 * onPreInit and is cast to CameraInfoView wherever it is used.
 */
@Route(path = "/DHDeviceModule/activity/DeviceLabelActivity")
public class DeviceLabelActivity<T extends CameraInfoView> extends BaseManagerActivity<T> implements BaseDeviceView, View.OnClickListener {

    /**
     * Root of the label card that captureView snapshots on save; assigned in initView.
     */
    LinearLayout contentLayout;

    /**
     * Writes the bitmap as "<savePicName>.jpg" at quality 90. The toast reports only whether the
     * file write succeeded. On Android 11 and above, the gallery registration that follows runs
     * even when the write failed.
     */
    public void saveBitmap(Activity activity, Bitmap bitmap, String savePicName) {
        // The branch depends only on the running API level. R (Android 11) and above writes into
        // app-specific external storage; older versions write into the shared DCIM/Camera folder.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R) {
            // scoped storage: write into the app's own files directory
            String path = AppContextHolder.getContext().getExternalFilesDir("Camera").getAbsolutePath();
            String filePath = null;
            FileOutputStream outputStream = null;
            File file = null;

            try {
                // Example: savePicName "AB 12" first gives ".../Camera/AB 12.jpg"; after the
                // spaces are stripped, the file written is ".../Camera/AB12.jpg".
                file = new File(path, savePicName+".jpg");
                filePath = file.toString().trim();
                // Every space in the whole path is removed, folder names included. The File
                // object is then rebuilt from the stripped path, so the scan broadcast below
                // names the file that is actually written.
                filePath = filePath.replaceAll(" ","");
                file = new File(filePath);

                // Any exception here lands in the catch and shows the failure toast, including a
                // null bitmap or an unwritable path. The stream is closed in finally however the
                // try ends.
                outputStream = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG,90, outputStream);
                showToast(R.string.save_album_success);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.save_album_failed);
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Effectively final copy so the anonymous Runnable can read it. It is still null if
            // the try failed before filePath was set.
            String finalFilePath = filePath;
            // Gallery registration runs on a new background thread, so the caller (the click
            // handler on the main thread) is not blocked. Nothing waits for the thread or reports
            // its result.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (activity== null) {return;}
                    FileMediaUtils.saveImageToGallery(activity, finalFilePath);
                }
            }).start();

            if (activity == null) {
                return;
            }

            // A second registration route, alongside the thread above: the broadcast asks the
            // media scanner to index the file.
            Uri fileUri = Uri.fromFile(file);
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
            activity.sendBroadcast(scanIntent);
        } else {
            // Example: savePicName "AB12" resolves to <external storage>/DCIM/Camera/AB12.jpg.
            // FileOutputStream does not create parent folders, so the write needs that folder to
            // exist.
            String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator;
            File file = null;
            FileOutputStream outputStream = null;
            String filePath = null;
            boolean saved = false;
            try {
                file = new File(path, savePicName+".jpg");
                filePath = file.toString().trim();
                // The same space stripping as the other branch. Both the File used for the scan
                // and the stream below use the stripped path.
                file = new File(filePath.replaceAll(" ", ""));

                outputStream = new FileOutputStream(filePath.replaceAll(" ", ""));
                bitmap.compress(Bitmap.CompressFormat.JPEG,90, outputStream);
                saved = true;
                showToast(R.string.device_manager_pic_save_success);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.device_manager_pic_save_fail);
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Only a successfully written file is scanned into the gallery, so it appears once.
            if (activity == null || !saved) {
                return;
            }
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(file));
            activity.sendBroadcast(scanIntent);
        }
    }

    /**
     * Returns a bitmap of the view as currently drawn. The bitmap is created while the drawing
     * cache is on, and the cache is turned off right after so the view does not keep it. The view
     * needs a non-zero size, or getDrawingCache yields null and createBitmap throws.
     */
    public Bitmap captureView(View screenshotView) {
         screenshotView.setDrawingCacheEnabled(true);
        Bitmap screenShootBmp = Bitmap.createBitmap(screenshotView.getDrawingCache());
         screenshotView.setDrawingCacheEnabled(false);

         return screenShootBmp;
     }

    /**
     * Passes the launching Intent to the presenter's onNewIntent; the getters read in initView
     * come from the same presenter.
     */
    @Override
    protected void initData() {
        ((CameraInfoView) presenter).onNewIntent(getIntent());
    }

    /**
     * The layout is inflated here rather than in initView, and the findViewById calls in initView
     * only find views once this has run.
     */
    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_device_label);
    }

    /**
     * Label views looked up in initView and filled from the presenter's getters.
     */
    ImageView deviceCodeImage;
    TextView deviceTypeView;
    TextView scCodeView;
    TextView snCodeView;
    TextView imeiCodeView;
    Group deviceCodeLayout;
    Group imeiLayout;
    ImageView backgroundImage;

    LinearLayout saveLayout;
    TextView saveTextView;
    android.widget.TextView titleView;
    android.widget.ImageView backButton;
    /**
     * Created in onPreInit. onClick checks it for null and, when it is null, saves without asking
     * for permissions.
     */
    PermissionHelper permissionHelper3;

    @Override
    protected void initView() {
        super.initView();
        deviceCodeImage = findViewById(R.id.device_code_item);
        deviceTypeView = findViewById(R.id.device_type);
        scCodeView = findViewById(R.id.sc_code);
        snCodeView = findViewById(R.id.sn_code);
        imeiCodeView = findViewById(R.id.imei_code);
        deviceCodeLayout = findViewById(R.id.device_code_layout);
        saveTextView = findViewById(R.id.tv_save_pic);
        imeiLayout = findViewById(R.id.imei_layout);
        backgroundImage = findViewById(R.id.imageView);

        // Each getter's result goes into its view as returned: getUsername fills the device type
        // line and getDeviceIp the SN line.
        deviceCodeImage.setImageBitmap(((CameraInfoView)presenter).getThumbnail());
        deviceTypeView.setText(((CameraInfoView)presenter).getUsername());
        snCodeView.setText(((CameraInfoView)presenter).getDeviceIp());
        saveTextView.setText(R.string.common_save);

        // Decides whether the code group shows. With a non-empty getStreamUrl, it is shown with
        // that URL. With an empty one, it is shown only when (isStreamPlaying or isFullScreenMode)
        // and isRecording, using the play_module_dev_weather_null text. Every other combination
        // hides it; for example, empty URL, playing, not recording gives GONE.
        if (TextUtils.isEmpty(((CameraInfoView)presenter).getStreamUrl())) {
            if (((CameraInfoView) presenter).isStreamPlaying() || ((CameraInfoView) presenter).isFullScreenMode()) {
                if (((CameraInfoView) presenter).isRecording()) {
                    deviceCodeLayout.setVisibility(View.VISIBLE);
                    scCodeView.setText(R.string.play_module_dev_weather_null);
                } else {
                    deviceCodeLayout.setVisibility(View.GONE);
                }
            } else {
                deviceCodeLayout.setVisibility(View.GONE);
            }
        } else {
            deviceCodeLayout.setVisibility(View.VISIBLE);
            scCodeView.setText(((CameraInfoView)presenter).getStreamUrl());
        }

        // A null or empty getPassword value hides the IMEI group; otherwise the value is shown in
        // it.
        String imei = ((CameraInfoView) presenter).getPassword();
        if (TextUtils.isEmpty(imei)) {
            imeiLayout.setVisibility(View.GONE);
        } else {
            imeiLayout.setVisibility(View.VISIBLE);
            imeiCodeView.setText(imei);
        }

        saveLayout = findViewById(R.id.ll_save_pic);
        saveLayout.setOnClickListener(this);

        contentLayout = findViewById(R.id.layout);
        saveLayout.setBackgroundResource(R.drawable.common_white_background_btn);

        // Reads the visibility decided above, so it must stay after that block. A visible code
        // group picks devicelabel_bg_1, and a hidden one picks devicelabel_bg_2.
        backgroundImage.setImageResource(deviceCodeLayout.getVisibility() == View.VISIBLE ? R.drawable.devicelabel_bg_1 : R.drawable.devicelabel_bg_2);
    }


    /**
     * super.onPreInit runs first. Then permissionHelper3 is created, and the presenter is built
     * with this activity as its view and cast to T unchecked.
     */
    @Override
    public void onPreInit() {
        super.onPreInit();
        permissionHelper3 = new PermissionHelper(this);
        presenter = (T) new DeviceQrCodePresenter<>(this);

    }

    /**
     * Binds the title bar's back button to onClick and returns the title text view.
     */
    @Override
    protected View getContentView() {
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        return this.titleView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.ll_save_pic) {
            // If either storage permission is missing, a save asks for both, and the save then
            // runs only in onGranted. With both already granted, or with no helper, the save runs
            // at once below.
            if (permissionHelper3 != null && (!permissionHelper3.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !permissionHelper3.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE"))) {
                String[] permissions = new String[2];
                permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
                permissions[1] = "android.permission.READ_EXTERNAL_STORAGE";
                permissionHelper3.requestPermissions(permissions, new BaseListener() {
                    @Override
                    public void onGranted() {
                        DeviceLabelActivity.this.saveBitmap(DeviceLabelActivity.this, DeviceLabelActivity.this.captureView(DeviceLabelActivity.this.contentLayout), ((CameraInfoView) DeviceLabelActivity.this.presenter).getDeviceSerial());
                    }
                });
                // Tracked before the early return, so each click is tracked exactly once on every
                // path.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            saveBitmap(this, captureView(contentLayout), ((CameraInfoView) presenter).getDeviceSerial());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
