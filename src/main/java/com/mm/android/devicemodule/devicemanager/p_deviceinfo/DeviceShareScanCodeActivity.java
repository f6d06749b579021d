/*
 * Shows a share QR code for a device and lets the user save the code area as a JPEG. onPreInit
 * creates a ShareCodePresenter, and initData passes it the launching Intent. showShareInfo, the
 * DeviceShareView callback, either fills the name, model, QR bitmap and device image or switches
 * to a failure image. The loadFailed flag it sets steers onClick: while loaded, save captures
 * codeLayout and tapping the QR does nothing; after a failure, save is ignored and tapping the QR
 * calls requestShareCode again. The back button asks for confirmation before closing.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.context.AppContextHolder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.ShareCodePresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerActivity;
import com.mm.android.devicemodule.devicemanager.constract.QrCodeView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceShareView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/DHDeviceModule/activity/DeviceShareScanCodeActivity")
public class DeviceShareScanCodeActivity<T extends QrCodeView> extends BaseManagerActivity<T> implements DeviceShareView,View.OnClickListener {


    /**
     * Set in initView; shows the model line that showShareInfo builds.
     */
    TextView modelTypeView;

    /**
     * Binds the title bar's back button, whose click opens the exit dialog, and returns the title
     * text view.
     */
    @Override
    protected View getContentView() {
        titleView = (TextView)findViewById(R.id.title);
        backButton = (ImageView)findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        return this.titleView;
    }


    /**
     * Builds the two-line prompt and makes each match of the invite_share_device_place text
     * clickable. That resource is compiled as a regular expression, so any regex metacharacters in
     * a translation change what matches. No match leaves the prompt as plain text. The method
     * writes to promptView, so it must run after that view is looked up.
     */
    public void initPromptText() {

        String waringText = this.getResources().getString(R.string.invite_share_device_1)+"\n"+this.getResources().getString(R.string.invite_share_device_2);
        SpannableString spStr = new SpannableString(waringText);
        String regExp = this.getResources().getString(R.string.invite_share_device_place);
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(spStr);
        while (matcher.find()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Opens the message list with request code 10088, an empty Message_Catalog and
                    // personal_message set to true, then finishes this activity.
                    ARouter.getInstance().build("/MessageModule/activity/CommonMessageListActivity").withString("Message_Catalog", "").withBoolean("personal_message",true).navigation(DeviceShareScanCodeActivity.this, 10088);
                    DeviceShareScanCodeActivity.this.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the link color and underline first; only the color is then
                    // replaced.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.c10)); // 设置点击字体颜色
                }

            };

            // A new span is made for each match. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge out of the span.
            spStr.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        promptView.setText(spStr);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans.
        promptView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showShareInfo(DeviceSharedJSON bean) {
        // A null bean means the share data failed to load: the failure image replaces the QR and
        // saving is disabled. A non-null bean clears loadFailed and enables saving.
        if (bean != null) {
            loadFailed = false;
            nameView.setText(bean.getDeviceName());
            modelTypeView.setText(getResources().getString(R.string.me_tools_device_model)+": "+bean.getDeviceModelName());
            deviceCodeImage.setImageBitmap(((QrCodeView)presenter).createQrCode());


            // A device image is chosen only when the list is non-empty. For a device that
            // isLockBound reports as bound, the first image named BluetoothModeResultPromptImage
            // is used; otherwise, and for every other device, the first image is used. Example:
            // images [A, BluetoothModeResultPromptImage] on a bound lock shows the second one.
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                if (ProviderRouter.getLockRepository().isLockBound(bean.getDeviceId())) {
                    boolean flag = false;
                    for (DeviceSharedJSON.images image : bean.getImages()) {
                        if (TextUtils.equals(image.getImageName(), "BluetoothModeResultPromptImage")) {
                            ImageLoader.getInstance().displayImage(image.getImageURI(), typeImage);
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        ImageLoader.getInstance().displayImage(bean.getImages().get(0).getImageURI(), typeImage);
                    }
                } else {
                    ImageLoader.getInstance().displayImage(bean.getImages().get(0).getImageURI(), typeImage);
                }

            }

           setSaveEnabled(true);
        } else {
            loadFailed = true;
            deviceCodeImage.setImageResource(R.drawable.shared_sharedcode_fall);
            setSaveEnabled(false);
        }
    }

    /**
     * Starts false, so until showShareInfo first runs, saving is not blocked by it and tapping the
     * QR does not request a new code.
     */
    private boolean loadFailed = false;

    /**
     * Writes the bitmap as "<fileName>.jpg" at JPEG quality 90 and reports the result of the write
     * with a toast.
     */
    public void saveBitmap(Activity activity, Bitmap bitmap, String fileName) {

        int sdk = Build.VERSION.SDK_INT;
        // R (Android 11) and above writes into app-specific external storage and registers the
        // file on a background thread. Older versions write into the shared DCIM/Camera folder and
        // ask the media scanner to index it.
        if (sdk >= Build.VERSION_CODES.R) {
            // scoped storage: write into the app's own files directory
            String path = AppContextHolder.getContext().getExternalFilesDir("Camera").getAbsolutePath();
            String filePath = null;
            FileOutputStream outputStream = null;
            File file = null;

            try {
                file = new File(path, fileName + ".jpg");
                filePath = file.toString().trim();
                // Every space in the path is removed, and both the stream and the gallery call use
                // this stripped path. Example: "Front Door" becomes ".../Camera/FrontDoor.jpg".
                filePath = filePath.replaceAll(" ", "");

                outputStream = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                showToast(R.string.save_album_success);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.save_album_failed);
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Effectively final copy for the Runnable; it is null if the try failed before
            // filePath was set. The gallery call runs whether or not the write above succeeded.
            String finalFilePath = filePath;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    FileMediaUtils.saveImageToGallery(activity, finalFilePath);
                }
            }).start();
        } else {
            // In this branch, spaces in fileName are kept. The DCIM/Camera folder must already
            // exist, because FileOutputStream does not create parent folders.
            String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator;
            FileOutputStream outputStream = null;
            File file = null;
            String filePath = null;
            boolean saved = false;
            try {
                file = new File(path, fileName + ".jpg");
                filePath = file.toString();

                outputStream = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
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
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            // Only a successfully written file is scanned into the gallery, so it appears once.
            if (saved) {
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                localIntent.setData(Uri.fromFile(file));
                activity.sendBroadcast(localIntent);
            }
        }
    }

    /**
     * Affects only the device_save_code button; the ll_save_pic layout keeps its own state.
     */
    public void setSaveEnabled(boolean enable) {
        saveCodeButton.setEnabled(enable);
    }

    /**
     * The bitmap is created while the drawing cache is on, and the cache is turned off right
     * after. The view needs a non-zero size, or getDrawingCache yields null and createBitmap
     * throws.
     */
    public Bitmap captureView(View screenshotView) {
         screenshotView.setDrawingCacheEnabled(true);
        Bitmap screenShootBmp = Bitmap.createBitmap(screenshotView.getDrawingCache());
         screenshotView.setDrawingCacheEnabled(false);

         return screenShootBmp;
     }

    /**
     * Passes the launching Intent to the presenter's onNewIntent.
     */
    @Override
    protected void initData() {
        ((QrCodeView) presenter).onNewIntent(getIntent());

    }

    /**
     * Cancel has no listener and only closes the dialog; the exit button finishes the activity.
     * Each call builds a new dialog and overwrites exitDialog.
     */
    public void showExitDialog() {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this);
        builder.setTitle(R.string.common_notice);
        builder.setMessage(R.string.abandon_qrcode_exit);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog lCAlertDialog, int id, boolean checked) {
                DeviceShareScanCodeActivity.this.finish();
            }
        });
        exitDialog = builder.build();
        exitDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The layout is set here, and the lookups in initView depend on it having run.
     */
    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_device_share_code);
    }

    LCAlertDialog exitDialog;

    ImageView typeImage;
    TextView nameView;
    ImageView deviceCodeImage;
    TextView promptView;
    LinearLayout saveLayout;

    TextView titleView;
    ImageView backButton;
    private RelativeLayout codeLayout;
    private TextView saveCodeButton;

    /**
     * deviceCodeImage gets a click listener so it can retry after a failed load. initPromptText
     * runs last because it writes to promptView.
     */
    @Override
    protected void initView() {
        super.initView();
        typeImage = findViewById(R.id.device_info_type_img);
        nameView = findViewById(R.id.device_info_name);
        modelTypeView = findViewById(R.id.device_info_model_type);
        promptView = findViewById(R.id.share_device_promot);
        saveLayout = findViewById(R.id.ll_save_pic);
        saveLayout.setOnClickListener(this);

        deviceCodeImage = findViewById(R.id.device_code_imageView);
        deviceCodeImage.setOnClickListener(this);
        codeLayout = findViewById(R.id.device_code_layout);
        saveCodeButton = findViewById(R.id.device_save_code);
        saveCodeButton.setOnClickListener(this);
        initPromptText();
    }

    /**
     * Creates the presenter with this activity as its view and casts it to T unchecked; initData
     * and the click handlers both use it.
     */
    @Override
    public void onPreInit() {
        presenter = (T) new ShareCodePresenter<>(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every path calls trackViewOnClick exactly once: the early returns track before leaving,
        // and the rest track at the end.
        int id = v.getId();
        if (id == R.id.title_back) {
            showExitDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Save is ignored after a failed load. Otherwise codeLayout is captured and saved under
        // getDeviceShortName.
        if (id == R.id.device_save_code) {
            if (loadFailed) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            saveBitmap(DeviceShareScanCodeActivity.this, captureView(codeLayout), ((QrCodeView) presenter).getDeviceShortName());
        } else {
            // While the code is loaded, a tap here is only tracked. After a failure, it asks the
            // presenter for a new share code.
            if (id == R.id.device_code_imageView) {
                if (!loadFailed) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ((QrCodeView) presenter).requestShareCode();
            }
        }
        
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
