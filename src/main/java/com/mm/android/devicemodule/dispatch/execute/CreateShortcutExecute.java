/*
 * Adds a home-screen shortcut for a device. execute checks the activity and device id, then either
 * uses a bundled default icon or loads the device image URL asynchronously through Universal Image
 * Loader, with a progress dialog shown during the load. Both paths end in addShortcutWithBitmap.
 * It builds the launch intent from the app provider's settings intent, pads the icon on white, and
 * registers it under an id derived from the product, device, channel or AP id. Afterwards a
 * reminder dialog linking to the app's system settings appears unless the current user chose never
 * to be reminded. The progressDialog field is the state shared across the loader callbacks.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.dispatch.model.CreateDeviceShortcutInfo;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 创建桌面快捷方式
 */
public class CreateShortcutExecute extends AbstractActionHandler<CreateDeviceShortcutInfo> {

    /**
     * Key suffix; dialogTag() prefixes the current user id, so the "never remind" choice is stored per account.
     */
    private static final String DIALOG_TAG = "_CREATE_SHORTCUT_DIALOG";
    /**
     * Set by showProgress and cleared by dismissProgress, so it is non-null only while a dialog
     * from this handler exists.
     */
    private ProgressDialog progressDialog;

    private static String dialogTag() {
        return ProviderRouter.getUserProvider().getUserId() + DIALOG_TAG;
    }

    @Override
    public void execute(final Activity activity, ResultConsumer resultConsumer, final CreateDeviceShortcutInfo createDeviceShortcutInfo) {
        if (activity == null) {
            LogUtils.debug("29217", "doExecute(CreateDeviceShortcutExecute.java:25)------->>Activity is null");
            return;
        }
        // The device id is required because it goes into the launch intent and into every shortcut
        // id variant.
        if (createDeviceShortcutInfo == null || TextUtils.isEmpty(createDeviceShortcutInfo.getDeviceId())) {
            return;
        }
        LogUtils.debug("29217", "doExecute(CreateDeviceShortcutExecute.java:57)------->>" + createDeviceShortcutInfo.toString());
        // With no image URL there is no load and no progress dialog, and the default icon is used
        // at once.
        if (TextUtils.isEmpty(createDeviceShortcutInfo.getDeviceImageUrl())) {
            addShortcutWithDefaultIcon(activity, createDeviceShortcutInfo);
        } else {
            // Every loader callback closes the progress dialog first. Dialog errors are caught
            // there so that they cannot stop the shortcut from being added.
            ImageLoader.getInstance().loadImage(createDeviceShortcutInfo.getDeviceImageUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    try {
                        showProgress(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    try {
                        dismissProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addShortcutWithDefaultIcon(activity, createDeviceShortcutInfo);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    try {
                        dismissProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If adding with the downloaded bitmap throws TransactionTooLargeException, it
                    // is retried once with the bundled default icon.
                    try {
                        addShortcutWithBitmap(activity, createDeviceShortcutInfo, bitmap);
                    } catch (TransactionTooLargeException e) {
                        e.printStackTrace();
                        addShortcutWithDefaultIcon(activity, createDeviceShortcutInfo);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // A cancelled load only closes the dialog, and no shortcut is created.
                    try {
                        dismissProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Decodes the drawable chosen by defaultIconRes. If it cannot be decoded, nothing is added. A
     * TransactionTooLargeException here is only printed, because no further fallback exists.
     */
    private void addShortcutWithDefaultIcon(Context context, CreateDeviceShortcutInfo createDeviceShortcutInfo) {
        if (context == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), defaultIconRes(createDeviceShortcutInfo));
        if (bitmap == null) {
            return;
        }
        try {
            addShortcutWithBitmap(context, createDeviceShortcutInfo, bitmap);
        } catch (TransactionTooLargeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent target comes from the app provider, but its action is forced to ACTION_VIEW. The
     * device id and is_from_shortcut=true are always added, while the channel, AP and product ids
     * are added only when non-empty. The method returns quietly when there is no context or no
     * settings intent.
     */
    private void addShortcutWithBitmap(final Context context, CreateDeviceShortcutInfo createDeviceShortcutInfo, Bitmap bitmap) throws TransactionTooLargeException {

        if (context == null) {
            return;
        }
        Intent intent = ProviderRouter.getAppProvider().createSettingsIntent(context);
        if (intent == null) {
            return;
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("device_id", createDeviceShortcutInfo.getDeviceId());
        if (!TextUtils.isEmpty(createDeviceShortcutInfo.getChannelId())){
            intent.putExtra("channel_id", createDeviceShortcutInfo.getChannelId());
        }
        if (!TextUtils.isEmpty(createDeviceShortcutInfo.getApId())) {
            intent.putExtra("ap_id", createDeviceShortcutInfo.getApId());
        }
        if (!TextUtils.isEmpty(createDeviceShortcutInfo.getProductId())) {
            intent.putExtra("product_id", createDeviceShortcutInfo.getProductId());
        }
        intent.putExtra("is_from_shortcut", true);
        CollectionUtils.addShortcut(context, shortcutId(createDeviceShortcutInfo), createDeviceShortcutInfo.getShortcutName(), withWhiteBackground(bitmap), intent);
        // The reminder follows every add until never-remind is stored. It appears only for a
        // FragmentActivity, because the dialog is a fragment shown through its support fragment
        // manager.
        if (!DataStore.getInstance(context).getBooleanWithDefault(dialogTag(), false) && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            BaseDialogFragment baseDialogFragment = new LCAlertDialog.Builder(activity)
                    .setShowNeverRemind(true)
                    .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                    .setTitle(R.string.adding_to_home_screen)
                    .setMessage(R.string.add_to_home_screen_failed_tip)
                    .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int button, boolean neverRemind) {
                            // Both buttons store the checkbox state, so cancelling with it
                            // unticked keeps the reminder active.
                            DataStore.getInstance(context).putBoolean(dialogTag(), neverRemind);
                        }
                    })
                    .setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int button, boolean neverRemind) {
                            DataStore.getInstance(context).putBoolean(dialogTag(), neverRemind);
                            Intent intent = new Intent();
                            // Opens the system app-details screen for this app's own package.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    }).build();
            baseDialogFragment.show(activity.getSupportFragmentManager(), baseDialogFragment.getClass().getName());
        }
    }

    /**
     * 加白边
     *
     * @param bitmap
     */
    public static Bitmap withWhiteBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(0.9f, 0.9f); //长和宽放大缩小的比例
        // The 0.9 scale matrix yields a filtered copy at 90% size, so a 200x100 icon becomes
        // 180x90.
        Bitmap smallBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Bitmap whiteBackgroundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(whiteBackgroundBitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);//显示白色背景
        // The centring offsets use integer division. For 200x100 the small copy is drawn at (10,
        // 5), leaving a white border that wide around it on a canvas the size of the original.
        canvas.drawBitmap(smallBmp, (bitmap.getWidth() - smallBmp.getWidth()) / 2, (bitmap.getHeight() - smallBmp.getHeight()) / 2, paint);//画出小图
        return whiteBackgroundBitmap;
    }

    /**
     * A non-zero caller-supplied resource always wins. Otherwise the bundled drawable depends on
     * whether a product id is present.
     */
    private static int defaultIconRes(CreateDeviceShortcutInfo createDeviceShortcutInfo) {
        return TextUtils.isEmpty(createDeviceShortcutInfo.getProductId()) ?
                (createDeviceShortcutInfo.getDefaultDeviceImageRes() == 0 ? R.drawable.projection_homeiicon_peij
                        : createDeviceShortcutInfo.getDefaultDeviceImageRes())
                :
                (createDeviceShortcutInfo.getDefaultDeviceImageRes() == 0 ? R.drawable.projection_homeiicon
                        : createDeviceShortcutInfo.getDefaultDeviceImageRes());
    }

    /**
     * With a product id the result is product_device. Otherwise it is the device id joined with
     * the channel id, or with the AP id if there is no channel, or the device id alone. Device
     * "D1" with channel "0" gives "D1_0", and the channel wins when both a channel and an AP id
     * are set.
     */
    private String shortcutId(CreateDeviceShortcutInfo createDeviceShortcutInfo) {
        if (!TextUtils.isEmpty(createDeviceShortcutInfo.getProductId())) {
            return createDeviceShortcutInfo.getProductId() + "_" + createDeviceShortcutInfo.getDeviceId();
        } else {
            if (!TextUtils.isEmpty(createDeviceShortcutInfo.getChannelId())) {
                return createDeviceShortcutInfo.getDeviceId() + "_" + createDeviceShortcutInfo.getChannelId();
            }
            if (!TextUtils.isEmpty(createDeviceShortcutInfo.getApId())) {
                return createDeviceShortcutInfo.getDeviceId() + "_" + createDeviceShortcutInfo.getApId();
            }
            return createDeviceShortcutInfo.getDeviceId();
        }
    }

    /**
     * A hidden existing dialog is shown again. When none exists, or one is already showing, a new
     * one is created and stored. The custom layout is set after show(), so it replaces the content
     * ProgressDialog sets up when first shown.
     */
    public void showProgress(Activity context) throws Exception {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
        } else {
            progressDialog = new ProgressDialog(context, com.mm.android.mobilecommon.R.style.mobile_common_custom_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            progressDialog.setContentView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
        }
    }

    /**
     * Only a showing dialog is dismissed and dropped. The next showProgress then builds a fresh
     * one.
     */
    public void dismissProgress() throws Exception {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
