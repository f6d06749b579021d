/*
 * Shows alarm cover images in a popup, either one image in a zoomable view (showImage) or a
 * swipeable pager over a message list (showMessage, showMessages). Every image goes through
 * DecoderImageLoader with a device decoder and the current key. A decoding error shows a lock
 * icon, and tapping it opens a password dialog whose input reloads that page with the typed key.
 * Save and share copy the image loader's disk-cached file to a newly named file, then show a toast
 * or open a share chooser. Pages selected in the pager are recorded, and dismiss marks them read;
 * onDismiss then reports the current message, load state and key to the callback and listener.
 * attachActivity must be called before each showing, because onDismiss clears mActivity and the
 * toast, share and dialog paths depend on it.
 */
package com.mm.android.iot_play_module.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.file.utils.FileIoUtils;
import com.mm.android.mobilecommon.utils.FileUtils2;
import app.base.DecoderImageLoader;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.GifPhotoView;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;
import com.mm.android.mobilecommon.widget.jazzyviewpager.OutlineContainer;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog;
import com.mm.base.play_commponent.helper.DeviceImageDecoder;
import com.mm.base.play_commponent.helper.EncryptedImageDecoder;
import com.mm.base.play_commponent.utils.PlayUtils;
import com.mm.base.play_commponent.utils.RecordFileUtils;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.ellalia.EllaLiaManager;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @Description 封面图预览
 */
public class CoverPreviewPopupWindow extends BasePopupDialog implements
        ViewPager.OnPageChangeListener, PopupWindow.OnDismissListener, VideoEncryptInputDialog.DialogCallback {

    /**
     * Set by attachActivity and cleared in onDismiss; showPasswordDialog casts it to
     * BaseFragmentActivity, so it must be one for the dialog to open.
     */
    private Activity mActivity;
    /**
     * Shown only after a load ends in a decoding error; tapping it while mLoadFailed is true opens
     * the password dialog for the current page.
     */
    private ImageView mLockedIcon;

    /**
     * Key handed to the decoders; replaced by setCryptKey or by a password load that succeeds, and
     * passed out in onDismiss only when mLoadSucceeded is true.
     */
    private String mCryptKey;
    /**
     * True only after the current image failed to decode; it blocks save and share and enables the
     * lock tap, and is reset on each page change and in onDismiss.
     */
    private boolean mLoadFailed = false;
    /**
     * Set only in loadImage's success path, that is after a typed password worked; it decides
     * whether onDismiss hands mCryptKey to the callback or an empty string.
     */
    private boolean mLoadSucceeded = false;

    private DisplayImageOptions mDisplayOptions;
    /**
     * Pages of the pager; the adapter reads its size directly, and a new adapter is set after each
     * refill so the pager rebuilds from the new contents.
     */
    private final List<UniAlarmMessageInfo> mList = new ArrayList<>();
    private DefinitionListener listener;
    private JazzyViewPager mViewPager;
    private ImagePagerAdapter mImagePagerAdapter;

    /**
     * Built on first need and reused; set to null after a password load succeeds or when the popup
     * is dismissed, so the next request builds a fresh dialog.
     */
    private VideoEncryptInputDialog mPasswordDialog;
    /**
     * Triggers sharing (saveImage(true)), while mDownloadView saves to a file; both stay hidden
     * until the shown image has loaded.
     */
    private TextView mSaveView;
    private TextView mDownloadView;
    /**
     * When mUrl is not empty it overrides the per-page URL for every position in getImageUrlAt,
     * and mDeviceId likewise in getDeviceIdAt.
     */
    private String mUrl;
    private String mDeviceId;

    // 添加一个只显示单张图片的视图
    private GifPhotoView mPhotoView;
    /**
     * The message the popup was opened on; onDismiss compares it with the message on the current
     * page.
     */
    private UniAlarmMessageInfo mMessage;
    private ResultCallback callback;
    private boolean flag;
    /**
     * Used as a set: key and value are both the message id, so revisiting a page keeps a single
     * entry.
     */
    private final HashMap<Long, Long> viewedIds = new HashMap<>();

    //已读上报
    private List<Long> getIdList() {
        // Returns null when no id was viewed, so nothing is reported.
        if (viewedIds != null && viewedIds.size() > 0) {
            // Copies the viewed ids into a list so markMessagesRead can test each list entry with
            // contains.
            List<Long> keyList = new ArrayList<>();
            keyList.addAll(viewedIds.keySet());
            return keyList;
        } else {
            return null;
        }
    }

    /**
     * Receives the current message, whether it failed to decode, and the key that worked, or an
     * empty string when no password load succeeded.
     */
    public interface ResultCallback<T> {
        void onResult(T result, boolean loadFailed, String key);
    }

    /**
     * Inflates the layout and wires the views; focusable plus outside-touchable lets a tap outside
     * close the popup, and a background drawable is set so that touch and back-key handling work.
     */
    private CoverPreviewPopupWindow(Context context, int width, int height) {
        super(context, width, height);
        View contentView = LayoutInflater.from(context).inflate(R.layout.iot_play_module_activity_record_pic_view, null);
        setContentView(contentView);
        initViews(contentView);

        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The only public constructor; listener may be null, and each listener call checks it.
     */
    public CoverPreviewPopupWindow(Context context, int width, int height, DefinitionListener listener) {
        this(context, width, height);
        this.listener = listener;
    }

    /**
     * 获取显示图片的配置参数，不需要每次都生成新对象
     */
    private DisplayImageOptions getDisplayOptions() {
        // Built once and reused for every load: RGB_565 uses two bytes per pixel instead of four,
        // and the same default cover is shown for an empty URI, while loading and on failure.
        if (mDisplayOptions == null) {
            mDisplayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
                    .showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
                    .showImageOnFail(R.drawable.play_module_common_defaultcover_big)
                    .considerExifParams(true)
                    .cacheOnDisk(true).cacheInMemory(true)
                    .build();
        }
        return mDisplayOptions;
    }

    /**
     * 本地缓存的命名统一管理
     */
    private String buildFileName(String installName, String sensorCode, String sensorType, boolean isGIF) {

        // Builds installName, a millisecond timestamp, "_", sensorCode, "_", sensorType, "_",
        // sensorType again, a two-digit number and a MMddHHmmss stamp, then .gif or .jpg. With tag
        // T, device D and type L this gives T, 17 digits, _D_L_L, two digits, 10 digits and .jpg.
        Date date = new Date();
        SimpleDateFormat formatterMillSecond = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        SimpleDateFormat formatterSecond = new SimpleDateFormat("MMddHHmmss", Locale.US);
        // Date.getYear counts from 1900, so a getYear of 124 gives 124 - 100 - 15 + 1 = 10,
        // formatted as "10"; values below 10 get a leading zero.
        String century_writing = String.format(Locale.US, "%02d", date.getYear() - 100 - 15 + 1);
        StringBuilder sbImgName = new StringBuilder();
        sbImgName.append(installName)
                .append(formatterMillSecond.format(date))
                .append("_")
                .append(sensorCode)
                .append("_")
                .append(sensorType)
                .append("_")
                .append(sensorType)
                .append(century_writing)
                .append(formatterSecond.format(date))
                .append(isGIF ? ".gif" : ".jpg");
        String fileName = sbImgName.toString();
        // Called before the name is returned, ahead of the copy into this path in downloadImage.
        RecordFileUtils.createDirectories(null, fileName);
        return fileName;
    }

    /**
     * 初始化界面控件
     *
     * @param contentView 主布局
     */
    private void initViews(View contentView) {
        // The pager uses the ZoomIn transition, and this popup receives its page-change events
        // through onPageSelected.
        mViewPager = (JazzyViewPager) contentView.findViewById(R.id.img_pager);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
        mImagePagerAdapter = new ImagePagerAdapter();
        mPhotoView = (GifPhotoView) contentView.findViewById(R.id.photo_view);
        mLockedIcon = (ImageView) contentView.findViewById(R.id.iv_locked_state);

        mLockedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps so a double tap cannot open two dialogs or start
                // two saves.
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                // The lock only reacts after a decoding failure, and the dialog is opened for the
                // pager's current page index.
                if (mLoadFailed) {
                    showPasswordDialog(mViewPager.getCurrentItem());
                }
            }
        });

        // A tap on the single-image view closes the popup, matching the tap handler each pager
        // page gets.
        new PhotoViewAttacher(mPhotoView).setOnPhotoTapListener(new PhotoTapListener());

        mSaveView = (TextView) contentView.findViewById(R.id.tv_save);
        mDownloadView = (TextView) contentView.findViewById(R.id.tv_download);

        // Save and share stay hidden until a load completes, so an unloaded image cannot be saved.
        ViewUtils2.setVisible(false, mSaveView);
        ViewUtils2.setVisible(false, mDownloadView);

        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                //分享
                saveImage(true);

            }
        });
        mDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                //保存
                saveImage(false);
            }
        });
    }

    /**
     * For each list entry whose id was recorded in onPageSelected, sets it read through the
     * message service; returns at once when no page was viewed.
     */
    private void markMessagesRead() {
        List<Long> viewedIdList = getIdList();
        if (viewedIdList == null) return;
        for (UniAlarmMessageInfo info : mList) {
            if (info != null && viewedIdList.contains(info.getId())) {
                ProviderRouter.getMessageService().setRead(info, true);
            }
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(final boolean isShare) {
        // A failed decode blocks saving; the toast asking to decode first is posted to the UI
        // thread and checks mActivity again there.
        if (mLoadFailed && mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.play_module_alarm_image_decode_first), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        }
        // Without a pager the first entry is used; the list is used only when it reaches that
        // position.
        final int pos = (mViewPager == null) ? 0 : mViewPager.getCurrentItem();
        // In list mode the first picture URL is preferred over the thumbnail; when the list does
        // not reach pos, the URL and device id from showImage are used.
        if (mList != null && mList.size() > pos) {
            final UniAlarmMessageInfo message1 = mList.get(pos);
            if (message1.getPicurlArray() != null && message1.getPicurlArray().size() > 0) {
                downloadImage(message1.getPicurlArray().get(0), message1.getDeviceId(), isShare);
            } else {
                downloadImage(message1.getThumbUrl(), message1.getDeviceId(), isShare);
            }
        } else {
            downloadImage(mUrl, mDeviceId, isShare);
        }
    }

    private void downloadImage(String url, String deviceId, final boolean isShare) {
        // The file-name prefix comes from the app provider: the platform name when sharing, the
        // serial number when saving.
        AppHelper appHelper = ProviderRouter.getAppProvider();
        String tag = isShare ? appHelper.getPlatformName() : appHelper.getSerialNumber();
        // A null or empty URL becomes "" so the contains check and the cache lookup below get a
        // non-null value.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        // Any ".gif" in the URL, even in a query string, picks the .gif extension.
        final String path = buildFileName(tag, deviceId, "L", url.contains(".gif"));

        // The image is taken from ImageLoader's disk cache by URL; nothing is fetched here, so an
        // image not in the cache ends in the timeout toast below.
        DiscCacheAware discCache = ImageLoader.getInstance().getDiskCache();
        File file = null;
        if (discCache != null) {
            file = discCache.get(url);
        }

        // Copies only when a cached file exists and the current image did not fail to decode; a
        // copy error also shows the timeout toast.
        if (file != null && !mLoadFailed) {
            try {
                FileIoUtils.copyFile(file, new File(path));
                // Results are posted to the UI thread with mActivity, then either the share
                // chooser opens or a saved toast appears.
                ThreadUtils.runOnUiThread(mActivity, new Runnable() {
                    @Override
                    public void run() {
                        if (isShare) {
                            shareImage(path);
                        } else {
                            Toast.makeText(mActivity, R.string.common_saved_to_my_file, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e) {
                ThreadUtils.runOnUiThread(mActivity, new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, R.string.mobile_common_bec_common_timeout, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            ThreadUtils.runOnUiThread(mActivity, new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, R.string.mobile_common_bec_common_timeout, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 分享图片
     *
     * @param path 分享图片路径
     */
    private void shareImage(String path) {
        // Needs the list, pager and activity; it returns without sharing if any is null, which is
        // the case after onDismiss cleared mActivity.
        if (mList != null && mViewPager != null && mActivity != null) {
            Intent shareFile;
            // SDK above 29 uses a FileProvider URI from getShareUri; older versions ask FileUtils2
            // for an image content URI.
            if (android.os.Build.VERSION.SDK_INT > 29) {
                File shareImageFile = new File(path);
                Uri contentUri = getShareUri(mActivity, shareImageFile);
                shareFile = new Intent(Intent.ACTION_SEND);
                shareFile.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareFile.setType("image/*");
                mActivity.startActivity(Intent.createChooser(
                        shareFile, mActivity.getString(R.string.common_share)));
            } else {
                shareFile = new Intent(Intent.ACTION_SEND);
                shareFile.putExtra(Intent.EXTRA_STREAM, FileUtils2.getImageContentUri(mActivity, new File(path)));
                shareFile.setType("image/*");
                mActivity.startActivity(Intent.createChooser(shareFile, mActivity.getString(R.string.common_share)));
            }

        }
    }

    /**
     * 通过FileProvider生成分享地址，并授予微信读取权限
     */
    public static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", which must match a FileProvider
        // declared by the app or getUriForFile throws; read permission on the URI is then granted
        // to one fixed external package.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        context.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uriForFile;
    }

    /**
     * 加载单张图片
     *
     * @param url      图片地址
     * @param cryptKey 解密秘钥
     * @param deviceId 设备序列号
     */
    private void loadImage(String url, final String cryptKey, String deviceId, final GifPhotoView photo, final int position) {
        // Reloads one page with a typed key. On success it keeps the key, sets mLoadSucceeded,
        // hides the lock and closes the dialog; on a decoding error it leaves the dialog open with
        // an error message so the user can retry.
        DecoderImageLoader.displayImage(url, new ImageViewAware(photo, false), getDisplayOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Results for a page that is no longer current are dropped, so a late load cannot
                // change the shared buttons, lock or key.
                if (mViewPager != null && position != mViewPager.getCurrentItem()) {
                    return;
                }
                // Shows the result by displaying the same URI through the plain ImageLoader into
                // the target view, then tags the view with IMAGE_LOADING_COMPLETE.
                ImageLoader.getInstance().displayImage(imageUri, photo);
                photo.setTag("IMAGE_LOADING_COMPLETE");
                ViewUtils2.setVisible(true, mSaveView);
                ViewUtils2.setVisible(true, mDownloadView);

                // The key is stored only here, after a successful load, so a wrong password never
                // replaces mCryptKey.
                mCryptKey = cryptKey;
                mLoadFailed = false;
                mLoadSucceeded = true;
                mLockedIcon.setVisibility(View.GONE);

                // Setting the dialog to null after closing it makes the next lock tap build a new
                // one.
                if (mPasswordDialog != null && mPasswordDialog.isVisible()) {
                    mPasswordDialog.hideKeyboard();
                    mPasswordDialog.showErrorView();
                    mPasswordDialog.dismiss();
                    mPasswordDialog = null;
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (mViewPager != null && position != mViewPager.getCurrentItem()) {
                    return;
                }
                // Only DECODING_ERROR counts as locked; network or other failures hide the lock
                // and leave mLoadFailed false, so save is not blocked by them.
                if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                    mLoadFailed = true;
                    mLockedIcon.setVisibility(View.VISIBLE);

                    if (mPasswordDialog != null && mPasswordDialog.isVisible()) {
                        mPasswordDialog.showErrorMessage(R.string.device_manager_password_error);
                    }
                } else {
                    mLoadFailed = false;
                    mLockedIcon.setVisibility(View.GONE);
                }
            }
        }, new DeviceImageDecoder(EncryptedImageDecoder.identity(cryptKey), deviceId,
                new EncryptedImageDecoder.DecodeCallback() {
                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onSuccess(String newKey) {
                        // The same current-page guard applies to the decoder's success callback.
                        if (mViewPager != null && position != mViewPager.getCurrentItem()) {
                            return;
                        }

                        // The new key is saved for this device through the password manager only
                        // when it differs from the device id.
                        if (!newKey.equals(deviceId)) {
                            EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, newKey);
                        }
                    }
                }));
    }

    /**
     * 显示输入密码对话框
     */
    private void showPasswordDialog(int position) {

        // The dialog is built once with the default title and summary, switched to the RTSP
        // password texts when PlayUtils.isSupportTcm holds for the page's message; an out-of-range
        // position keeps the defaults.
        if (mPasswordDialog == null) {
            int inputTitleResId = R.string.mobile_common_custom_video_encryption;
            int inputSummaryResId = R.string.mobile_common_input_video_password_tip;

            boolean isTCMDevice = false;
            if (mList != null && position >= 0 && position < mList.size()) {
                UniAlarmMessageInfo alarmMessageInfo = mList.get(position);
                if (alarmMessageInfo != null) {
                    isTCMDevice = PlayUtils.isSupportTcm(alarmMessageInfo.getDeviceId(),
                            alarmMessageInfo.getChildId(), alarmMessageInfo.getProductId());
                }
            }
            if (isTCMDevice) {
                inputTitleResId = R.string.play_module_dev_rtsp_auth_password_title;
                inputSummaryResId = R.string.play_module_dev_rtsp_auth_password_content;
            }

            // Passes this popup as the callback and the page index as play type, which returns as
            // playType in onPasswordConfirm.
            mPasswordDialog = new VideoEncryptInputDialog(this, inputTitleResId, inputSummaryResId, position);
        }

        // Showing is skipped unless an activity is attached and the dialog is not already added,
        // visible or being removed, since adding the same fragment twice throws; setPlayType
        // updates the page for a reused dialog.
        if (mActivity != null && !mPasswordDialog.isAdded() && !mPasswordDialog.isVisible() && !mPasswordDialog.isRemoving()) {
            mPasswordDialog.setPlayType(position);
            mPasswordDialog.show(((BaseFragmentActivity) mActivity).getSupportFragmentManager(),
                    mPasswordDialog.getClass().getName());
        }
    }

    /**
     * Delegates to showImage with isSingle false.
     */
    public void show(String url, String deviceId) {
        showImage(url, deviceId, false);
    }

    /**
     * 显示单张图片
     *
     * @param url      图片地址
     * @param deviceId 设备序列号
     */
    public void showImage(String url, String deviceId, boolean isSingle) {
        // The stored URL and device id then take priority in getImageUrlAt, getDeviceIdAt and the
        // saveImage fallback.
        mUrl = url;
        mDeviceId = deviceId;

        ViewUtils2.setVisible(false, mSaveView);
        ViewUtils2.setVisible(false, mDownloadView);

        // There is no page check here because only the single view is in use; a decoding error
        // shows the lock just as in pager mode.
        if (!TextUtils.isEmpty(url)) {
            //图片地址不为空,则直接加载
            DecoderImageLoader.displayImage(
                    mUrl, new ImageViewAware(mPhotoView, false), getDisplayOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mLoadFailed = false;
                            mLockedIcon.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(imageUri, mPhotoView);
                            ViewUtils2.setVisible(true, mSaveView);
                            ViewUtils2.setVisible(true, mDownloadView);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                                mLoadFailed = true;
                                mLockedIcon.setVisibility(View.VISIBLE);
                            } else {
                                mLoadFailed = false;
                                mLockedIcon.setVisibility(View.GONE);
                            }
                        }
                    },
                    new DeviceImageDecoder(EncryptedImageDecoder.identity(mCryptKey), mDeviceId, new EncryptedImageDecoder.DecodeCallback() {
                        @Override
                        public void onError(int error) {

                        }

                        @Override
                        public void onSuccess(String newKey) {

                        }
                    })
            );
        } else {
            //图片地址为空时，加载默认图
            try {
                // An ExceptionInInitializerError from setting the resource is printed, not
                // rethrown, so the view switch below still happens.
                mPhotoView.setImageResource(R.drawable.play_module_common_defaultcover_big);
            } catch (ExceptionInInitializerError ex) {
                ex.printStackTrace();
            }
        }
        // Single-image mode: the photo view is shown and the pager hidden.
        mPhotoView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    /**
     * 密码对话框输入完成后的回调
     *
     * @param password 用户输入的密码
     */
    @Override
    public void onPasswordConfirm(int playType, String password, boolean savePwd) {
        // playType is the page index given to the dialog; the URL and device id for it are looked
        // up, and the image is reloaded with the typed password.
        mPasswordDialog.showProgress();
        final String imgPath = getImageUrlAt(playType);
        final String deviceId = getDeviceIdAt(playType);
        // Returns the view stored by setObjectForPosition in instantiateItem, or null after
        // destroyItem or when the pager never built that page, as in single-image mode; then
        // mPhotoView is used.
        GifPhotoView photoView = (GifPhotoView) mViewPager.findViewFromObject(playType);
        if (photoView != null) {
            loadImage(imgPath, password, deviceId, photoView, playType);
        } else {
            loadImage(imgPath, password, deviceId, mPhotoView, playType);
        }
    }

    /**
     * 回传Activity
     *
     * @param activity 回传上下文
     */
    public void attachActivity(FragmentManager sysManager, Activity activity) {
        // Only the activity is stored; it must be attached again after each dismissal.
        this.mActivity = activity;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * @param messages 消息信息
     */
    public void showMessage(UniAlarmMessageInfo messages) {
        // Logs the first picture URL, or the thumbnail when the message has no pictures.
        if (messages.getPicurlArray().size() > 0) {
            LogUtils.debug("CoverPreviewPopupWindow", "url:" + messages.getPicurlArray().get(0));
        } else {
            LogUtils.debug("CoverPreviewPopupWindow", "url--:" + messages.getThumbUrl());
        }
        this.mMessage = messages;
        // mList is cleared before the entries are added, so calling this twice does not duplicate
        // pages.
        ArrayList<UniAlarmMessageInfo> messageInfoList = (ArrayList<UniAlarmMessageInfo>) ProviderRouter.getMessageService().getAlarmList();
        mList.clear();
        mList.addAll(messageInfoList);

        int indexOf = -1;
        // Matching is by id, and a later match overwrites an earlier one.
        for (UniAlarmMessageInfo mMessage : mList) {
            if (mMessage.getId() == messages.getId()) {
                indexOf = mList.indexOf(mMessage);
            }
        }
        // A message missing from the cache is appended at the end, and the pager opens on it.
        if (indexOf == -1) {
            mList.add(messages);
            indexOf = mList.size() - 1;
        }
        // A new adapter is set so the pager drops pages built from the old list contents.
        mImagePagerAdapter = new ImagePagerAdapter();
        mViewPager.setAdapter(mImagePagerAdapter);
        ViewUtils2.setVisible(false, mSaveView);
        ViewUtils2.setVisible(false, mDownloadView);
        if (indexOf == -1) {
            indexOf = 0;
        }
        mViewPager.setCurrentItem(indexOf);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as showMessage, but uses the caller's list and finds the message with indexOf,
     * that is with equals rather than by id.
     */
    public void showMessages(ArrayList<UniAlarmMessageInfo> list, UniAlarmMessageInfo message) {
        this.mMessage = message;
        mList.clear();
        mList.addAll(list);

        int indexOf = mList.indexOf(mMessage);
        // For example, a three-entry list without the message gets it appended at index 3, and the
        // pager opens on that fourth page.
        if (indexOf == -1) {
            mList.add(message);
            indexOf = mList.size() - 1;
        }
        mImagePagerAdapter = new ImagePagerAdapter();
        mViewPager.setAdapter(mImagePagerAdapter);
        ViewUtils2.setVisible(false, mSaveView);
        ViewUtils2.setVisible(false, mDownloadView);
        if (indexOf == -1) {
            indexOf = 0;
        }
        mViewPager.setCurrentItem(indexOf);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Used by later loads; showImage and instantiateItem wrap it with
     * EncryptedImageDecoder.identity, loadPageImage passes it as it is.
     */
    public void setCryptKey(String cryptKey) {
        this.mCryptKey = cryptKey;
    }

    /**
     * Dialog callback: closes only the password dialog and leaves the popup open.
     */
    @Override
    public void cancel() {
        mPasswordDialog.dismiss();
    }

    /**
     * dismissAllowingStateLoss avoids the exception a normal dismiss throws after the activity
     * saved its state; reads are reported before super.dismiss runs.
     */
    @Override
    public void dismiss() {
        if (mPasswordDialog != null) {
            mPasswordDialog.dismissAllowingStateLoss();
            mPasswordDialog = null;
        }
        markMessagesRead();
        super.dismiss();
    }

    /**
     * The callback gets the message on the current page and the key only if a password load
     * worked. The listener gets same as true when both messages are null or equal, and false when
     * only one is null; opening on A and swiping to B gives false.
     */
    @Override
    public void onDismiss() {
        UniAlarmMessageInfo currentMessage = null;
        if (mList != null && mList.size() > 0) {
            currentMessage = mList.get(mViewPager.getCurrentItem());
        }
        if (callback != null) {
            callback.onResult(currentMessage, mLoadFailed, mLoadSucceeded ? mCryptKey : "");
        }
        // Flags are reset after the callback has read them, so the next showing starts unlocked.
        mLoadSucceeded = false;
        mLoadFailed = false;

        if (listener != null) {
            boolean same = false;
            if (mMessage != null || currentMessage != null) {
                same = mMessage != null && currentMessage != null && mMessage.equals(currentMessage);
            } else {
                same = true;
            }

            listener.onResult(same);
        }
        // Clearing mActivity disables toasts, sharing and the dialog until attachActivity is
        // called again.
        mMessage = null;
        mActivity = null;
    }

    /**
     * 获取指定位置的图片地址
     *
     * @param position 当前图片位置
     * @return 图片地址
     */
    private String getImageUrlAt(int position) {
        // A non-empty mUrl wins for every position; otherwise the entry's first picture URL or its
        // thumbnail is used, and null becomes "" so callers need no null check.
        String url = null;
        if (TextUtils.isEmpty(mUrl)) {
            if (mList != null && mList.size() > 0 && mList.get(position) != null) {
                if (mList.get(position).getPicurlArray().size() != 0) {
                    url = mList.get(position).getPicurlArray().get(0);
                } else {
                    url = mList.get(position).getThumbUrl();
                }
            }
        } else {
            url = mUrl;
        }
        return (url == null) ? "" : url;
    }

    /**
     * A non-empty mDeviceId wins; otherwise the entry's device id is used, and the result may be
     * null.
     */
    private String getDeviceIdAt(int position) {
        String deviceId;
        if (TextUtils.isEmpty(mDeviceId)) {
            if (mList != null && mList.get(position) != null) {
                deviceId = mList.get(position).getDeviceId();
            } else {
                deviceId = null;
            }
        } else {
            deviceId = mDeviceId;
        }
        return deviceId;
    }

    /**
     * 图片间切换回调
     *
     * @param position 当前的图片页面
     */
    @Override
    public void onPageSelected(final int position) {

        // Records the page's message id so dismiss can mark it read.
        UniMessageInfo mMessageInfo = mList.get(position);
        if (mMessageInfo != null) {
            viewedIds.put(mMessageInfo.getId(), mMessageInfo.getId());
        }

        // Lock state and buttons are reset for the new page before its image loads.
        mLoadFailed = false;
        mLockedIcon.setVisibility(View.GONE);

        ViewUtils2.setVisible(false, mSaveView);
        ViewUtils2.setVisible(false, mDownloadView);

        // Uses the page's own view when the pager has one for this position, otherwise loads into
        // mPhotoView.
        View view = mViewPager.findViewFromObject(position);
        if (view != null && view instanceof GifPhotoView) {
            loadPageImage(position, (GifPhotoView) view);
        } else {
            loadPageImage(position, mPhotoView);
        }
    }

    /**
     * 加载图片
     */
    private void loadPageImage(final int position, final GifPhotoView photo) {
        // Repeats the adapter's load for a newly selected page; an empty path goes to ImageLoader
        // as null, which shows the empty-URI default cover from the options.
        String imgPath = getImageUrlAt(position);
        LogUtils.debug("CoverPreviewPopupWindow", "displayImageAndProcessCallback imagePath:" + imgPath);
        if (TextUtils.isEmpty(imgPath)) {
            ImageLoader.getInstance().displayImage(null, new ImageViewAware(photo, false), getDisplayOptions());
        } else {
            //图片地址不为空时加载异步图片
            DecoderImageLoader.displayImage(imgPath,
                    new ImageViewAware(photo, false),
                    getDisplayOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Drops results for pages that are no longer current, so off-screen
                            // loads do not change the shared buttons or lock.
                            if (position != mViewPager.getCurrentItem()) {
                                return;
                            }
                            ImageLoader.getInstance().displayImage(imageUri, photo);
                            photo.setTag("IMAGE_LOADING_COMPLETE");

                            ViewUtils2.setVisible(true, mSaveView);
                            ViewUtils2.setVisible(true, mDownloadView);

                            mLoadFailed = false;
                            mLockedIcon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            if (position != mViewPager.getCurrentItem()) {
                                return;
                            }
                            if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                                mLoadFailed = true;
                                mLockedIcon.setVisibility(View.VISIBLE);
                            } else {
                                mLoadFailed = false;
                                mLockedIcon.setVisibility(View.GONE);
                            }
                        }
                    },
                    new DeviceImageDecoder(mCryptKey, mList.get(position).getDeviceId(), new EncryptedImageDecoder.DecodeCallback() {
                        @Override
                        public void onError(int error) {

                        }

                        @Override
                        public void onSuccess(String newKey) {

                        }
                    }));
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * onResult gets the same flag from onDismiss; onShown is called from showAtLocation.
     */
    public interface DefinitionListener {
        // 这个回调在弹层消除时调用
        void onResult(boolean same);

        // 这个回调是在点击了pop弹层后，弹层出现后立即调用
        void onShown();
    }

    /**
     * onShown is called only after super.showAtLocation has run.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * 图片滑动适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * The count follows mList directly, so the list must not change while this adapter is
         * attached.
         */
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages may be wrapped in an OutlineContainer, so its first child is compared with the
            // page object.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

        /**
         * Removes the view and clears the pager's entry, so findViewFromObject returns null and
         * callers fall back to mPhotoView.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.debug("CoverPreviewPopupWindow", "destroyItem");
            container.removeView((View) object);
            mViewPager.setObjectForPosition(null, position);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LogUtils.debug("CoverPreviewPopupWindow", "instantiateItem");

            // Each page gets its own photo view that dismisses on tap and starts loading at once;
            // the pager also builds neighbour pages, whose results the current-page check ignores.
            final GifPhotoView photoView = new GifPhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });

            //图片地址为空时，加载默认图
            final String imgPath = getImageUrlAt(position);
            if (TextUtils.isEmpty(imgPath)) {
                ImageLoader.getInstance().displayImage(null, new ImageViewAware(photoView, false), getDisplayOptions());
            } else {
                //图片地址不为空时加载异步图片
                DecoderImageLoader.displayImage(imgPath,
                        new ImageViewAware(photoView, false),
                        getDisplayOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (position != mViewPager.getCurrentItem()) {
                                    return;
                                }
                                ImageLoader.getInstance().displayImage(imageUri, photoView);
                                photoView.setTag("IMAGE_LOADING_COMPLETE");

                                ViewUtils2.setVisible(true, mSaveView);
                                ViewUtils2.setVisible(true, mDownloadView);

                                mLoadFailed = false;
                                mLockedIcon.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                if (position != mViewPager.getCurrentItem()) {
                                    return;
                                }
                                if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                                    mLoadFailed = true;
                                    mLockedIcon.setVisibility(View.VISIBLE);
                                } else {
                                    mLoadFailed = false;
                                    mLockedIcon.setVisibility(View.GONE);
                                }
                            }
                        },
                        new DeviceImageDecoder(EncryptedImageDecoder.identity(mCryptKey), mList.get(position).getDeviceId(), new EncryptedImageDecoder.DecodeCallback() {
                            @Override
                            public void onError(int error) {

                            }

                            @Override
                            public void onSuccess(String newKey) {

                            }
                        }));
            }
            // The view is added at index 0 and registered with the pager, so findViewFromObject
            // can return it for this position.
            container.addView(photoView, 0);

            mViewPager.setObjectForPosition(photoView, position);
            return photoView;
        }
    }

    /**
     * Used only on mPhotoView: any tap on the photo closes the popup.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float xRatio, float yRatio) {
            dismiss();
        }
    }
}
