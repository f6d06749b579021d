/*
 * Shows alarm-message snapshots or one cover image in a dimmed popup, with a lock badge and
 * password dialog for images that fail to decode, and save and share actions. Single-image mode
 * (showUrl/showImage) sets currentUrl and currentDeviceId and shows photoView; list mode
 * (showMessage/showMessages) fills messageList and pages through it in a JazzyViewPager. Every
 * load goes through DecoderImageLoader with a DeviceFileImageDecoder, and the shared flags
 * decodeFailed and imageLoaded and the button states follow the current page. A message counts as
 * viewed once its page is selected, and dismissing marks those messages read and reports the
 * outcome through ItemDismissCallback and PopupCallback. attachActivity must be called first for
 * toasts, the password dialog and sharing to work.
 */
package com.mm.android.playmodule.popupwindow;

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

import app.ellalia.EllaLiaManager;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.file.utils.FileIoUtils;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.GifPhotoView;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;
import com.mm.android.mobilecommon.widget.jazzyviewpager.OutlineContainer;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.previewsetting.views.DimPopupWindow;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 封面回看弹窗
 */
public class CoverPreviewPopupWindow extends DimPopupWindow implements ViewPager.OnPageChangeListener, PopupWindow.OnDismissListener, VideoEncryptInputDialog.PasswordInputListener {
    private DisplayImageOptions displayOptions;
    private Activity activity;
    private JazzyViewPager imagePager;
    private GifPhotoView photoView;
    private TextView saveButton;
    private TextView downloadButton;
    private ItemDismissCallback dismissListener;
    /**
     * Backing data for the pager: ImagePagerAdapter.getCount reads its size directly, and
     * positions index into it.
     */
    private final List<UniAlarmMessageInfo> messageList = new ArrayList<>();
    /**
     * Used as a set of viewed message ids (key and value are the same id); onPageSelected fills it
     * and dismiss marks the matching messages read.
     */
    private final HashMap<Long, Long> viewedMessageIds = new HashMap<>();
    private ImagePagerAdapter adapter;
    private UniAlarmMessageInfo currentMessage;
    private PopupCallback callback;
    private String decryptKey;//解密秘钥
    private ImageView lockedIcon;//加密标记
    private VideoEncryptInputDialog passwordDialog;
    private boolean ready;

    /**
     * Applies to the page that is showing now: set when a load fails with DECODING_ERROR and
     * cleared on success or page change; while true, the lock badge opens the password dialog and
     * save is refused.
     */
    private boolean decodeFailed = false;
    /**
     * Only the password path (loadImage) sets this, so onDismiss hands decryptKey to the dismiss
     * listener only after a password-decoded image loaded.
     */
    private boolean imageLoaded = false;
    private SaveCallback saveCallback;
    /**
     * Single-image state: while currentUrl or currentDeviceId is non-empty, getImageUrl and
     * getDeviceIdAt return it for every position.
     */
    private String currentUrl, currentDeviceId;

    public CoverPreviewPopupWindow(Context context, int width, int height, PopupCallback callback) {
        this(context, width, height);
        this.callback = callback;
    }

    /**
     * Inflates the layout and wires views; registering this as its own dismiss listener makes
     * every super.dismiss() end in onDismiss.
     */
    private CoverPreviewPopupWindow(Context context, int width, int height) {
        super(context, width, height);
        View view = LayoutInflater.from(context).inflate(R.layout.play_module_activity_record_pic_view, null);
        setContentView(view);
        initViews(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        // A non-null background is what lets setOutsideTouchable dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void setSaveCallback(SaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    public void showUrl(String url, String deviceId) {
        showImage(url, deviceId, false);
    }

    /**
     * Single-image mode: the save and share buttons stay disabled until the image loads, and the
     * pager is hidden so only photoView shows.
     */
    public void showImage(String url, String deviceId, boolean decrypt) {
        currentUrl = url;
        currentDeviceId = deviceId;
        ViewUtils2.setViewEnabled(false, saveButton);
        ViewUtils2.setViewEnabled(false, downloadButton);
        if (!TextUtils.isEmpty(url)) {
            // The decoder gets the stored decryptKey; a DECODING_ERROR is treated as a locked
            // image and shows the badge, while any other failure hides it.
            app.base.DecoderImageLoader.displayImage(url, new ImageViewAware(photoView, false), getDisplayOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View ignored, Bitmap loadedImage) {
                            decodeFailed = false;
                            lockedIcon.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(imageUri, photoView);
                            ViewUtils2.setViewEnabled(true, saveButton);
                            ViewUtils2.setViewEnabled(true, downloadButton);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View ignored, FailReason failReason) {
                            if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                                decodeFailed = true;
                                lockedIcon.setVisibility(View.VISIBLE);
                            } else {
                                decodeFailed = false;
                                lockedIcon.setVisibility(View.GONE);
                            }
                        }
                    }, new DeviceFileImageDecoder(
                    EncryptedImageDecoder.passThrough(decryptKey), deviceId, new EncryptedImageDecoder.DecodeCallback() {
                        @Override
                        public void onSuccess(String encryptKey) {

                        }

                        @Override
                        public void onError(int code) {

                        }
                    }));
        } else {
            // An empty url shows the default cover directly, with no load.
            try {
                photoView.setImageResource(R.drawable.play_module_common_defaultcover_big);
            } catch (ExceptionInInitializerError e) {
                e.printStackTrace();
            }
        }
        photoView.setVisibility(View.VISIBLE);
        imagePager.setVisibility(View.GONE);
    }

    /**
     * 获取图片路径
     *
     * @param position 位置
     * @return 图片路径
     */
    private String getImageUrl(int position) {
        // While currentUrl is non-empty it is returned for any position, so the lock badge and
        // password flow also work in single-image mode, where the pager's position does not
        // matter.
        String imagePath = null;
        if (TextUtils.isEmpty(currentUrl)) {
            //回看设置图片地址
            if (messageList != null && messageList.size() > 0 && messageList.get(position) != null) {
                // A message with no picture urls falls back to its thumbnail; otherwise only the
                // first picture is used. The position must be inside messageList.
                if (messageList.get(position).getPicurlArray().size() == 0) {
                    imagePath = messageList.get(position).getThumbUrl();
                } else {
                    imagePath = messageList.get(position).getPicurlArray().get(0);
                }
            }
        } else {
            //封面设置图片地址
            imagePath = currentUrl;
        }
        // Never returns null, so callers only need TextUtils.isEmpty to detect a missing image.
        if (imagePath == null) {
            imagePath = "";
        }
        return imagePath;
    }

    /**
     * The activity must be a BaseFragmentActivity, because showPasswordDialog casts it to get a
     * fragment manager; onDismiss clears it again.
     */
    public void attachActivity(FragmentManager fragmentManager, Activity activity) {
        this.activity = activity;
    }

    public void setReady(boolean isReady) {
        ready = isReady;
    }

    public void setDismissListener(ItemDismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    /**
     * Pages through the message service's full alarm list and opens on the given message, matched
     * by id; if several entries match, the last one wins.
     */
    public void showMessage(UniAlarmMessageInfo message) {
        if (message.getPicurlArray().size() > 0) {
            LogUtils.log("CoverPreviewPopupWindow", "url:" + message.getPicurlArray().get(0));
        } else {
            LogUtils.log("CoverPreviewPopupWindow", "url--:" + message.getThumbUrl());
        }

        currentMessage = message;
        ArrayList<UniAlarmMessageInfo> matchList = (ArrayList<UniAlarmMessageInfo>) ProviderRouter.getMessageService().getAlarmList();
        // messageList is cleared before the entries are added. The pager count comes
        // straight from this list.
        messageList.clear();
        messageList.addAll(matchList);
        // For example, with a list of 5 alarms where the target has id 42 at index 3, the pager
        // opens on page 3; if no id matches, the message becomes page 5 of 6.
        int position = -1;
        for (UniAlarmMessageInfo item : messageList) {
            if (item.getId() == message.getId()) {
                position = messageList.indexOf(item);
            }
        }
        // An unmatched message is appended at the end, and the pager opens on it.
        if (position == -1) {
            messageList.add(message);
            position = messageList.size() - 1;
        }
        // A new adapter is created so the pager rebuilds its pages from the refreshed list.
        adapter = new ImagePagerAdapter();
        imagePager.setAdapter(adapter);
        ViewUtils2.setViewEnabled(false, saveButton);
        ViewUtils2.setViewEnabled(false, downloadButton);
        imagePager.setCurrentItem(position);
        imagePager.setVisibility(View.VISIBLE);
    }

    /**
     * 查看多图片
     *
     * @param messages 消息
     * @param current  当前消息
     */
    public void showMessages(ArrayList<UniAlarmMessageInfo> messages, UniAlarmMessageInfo current) {
        currentMessage = current;
        messageList.clear();
        messageList.addAll(messages);
        int position = messageList.indexOf(currentMessage);
        if (position == -1) {
            messageList.add(current);
            position = messageList.size() - 1;
        }
        adapter = new ImagePagerAdapter();
        imagePager.setAdapter(adapter);
        ViewUtils2.setViewEnabled(false, saveButton);
        ViewUtils2.setViewEnabled(false, downloadButton);
        imagePager.setCurrentItem(position);
        imagePager.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the pager, single photo view, lock badge and both buttons; the buttons start disabled
     * and only a successful load enables them.
     */
    private void initViews(View view) {
        imagePager = (JazzyViewPager) view.findViewById(R.id.img_pager);
        imagePager.addOnPageChangeListener(this);
        imagePager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
        adapter = new ImagePagerAdapter();
        photoView = (GifPhotoView) view.findViewById(R.id.photo_view);
        lockedIcon = (ImageView) view.findViewById(R.id.iv_locked_state);
        lockedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Fast repeat clicks are ignored but still reported to the analytics helper.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The badge only does something after a decoding failure; the pager's current item
                // picks the url and device for the dialog.
                if (decodeFailed) {
                    showPasswordDialog(imagePager.getCurrentItem());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Tapping the single photo view closes the popup.
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        attacher.setOnPhotoTapListener(new PhotoTapDismissListener());
        saveButton = (TextView) view.findViewById(R.id.tv_save);
        saveButton = (TextView) view.findViewById(R.id.tv_save);
        downloadButton = (TextView) view.findViewById(R.id.tv_download);
        ViewUtils2.setViewEnabled(false, saveButton);
        ViewUtils2.setViewEnabled(false, downloadButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Falls back to page 0 when the pager is missing or reports -1; the url lookup
                // result itself is discarded.
                int position = imagePager == null ? 0 : imagePager.getCurrentItem();
                if (position == -1) {
                    position = 0;
                }
                getImageUrl(position);
                // Save button passes true, which copies the image to the cache directory and opens
                // a share chooser; the download button passes false and saves to the image
                // directory.
                saveCurrentImage(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                saveCurrentImage(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void dismiss() {
        // Closes the password dialog first, allowing state loss, so it does not outlive the popup.
        if (passwordDialog != null) {
            passwordDialog.dismissAllowingStateLoss();
            passwordDialog = null;
        }
        // Runs before super.dismiss(), which triggers onDismiss and clears the current state.
        reportViewedMessages();
        super.dismiss();
    }

    private void reportViewedMessages() {
        // Marks read only the messages in messageList whose id was seen in onPageSelected; nothing
        // happens if no page was selected.
        List<Long> messageIds = getMessageIds();
        if (messageIds == null) {
            return;
        }
        for (UniAlarmMessageInfo info : messageList) {
            if (info != null && messageIds.contains(info.getId())) {
                ProviderRouter.getMessageService().setRead(info, true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        UniAlarmMessageInfo message = messageList.get(position);
        if (message != null) {
            viewedMessageIds.put(message.getId(), message.getId());
        }
        decodeFailed = false;
        lockedIcon.setVisibility(View.GONE);
        ViewUtils2.setViewEnabled(false, saveButton);
        ViewUtils2.setViewEnabled(false, downloadButton);
        View child = imagePager.findViewFromObject(position);
        if (child != null) {
            if (child instanceof GifPhotoView) {
                loadPageImage(position, (GifPhotoView) child);
            } else {
                loadPageImage(position, photoView);
            }
        } else {
            loadPageImage(position, photoView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void cancel() {
        passwordDialog.dismiss();
    }

    @Override
    public void onDismiss() {
        UniAlarmMessageInfo message = null;
        if (messageList != null && messageList.size() > 0) {
            message = messageList.get(imagePager.getCurrentItem());
        }
        if (dismissListener != null) {
            dismissListener.onItemDismissed(message, decodeFailed, imageLoaded ? decryptKey : "");
        }
        imageLoaded = false;
        decodeFailed = false;
        if (callback != null) {
            // changed is true when both currentMessage and the current page's message are null, or
            // when both exist and are equal; it is false if exactly one is null or they differ.
            // For example, opening on message A and dismissing on A gives true, and dismissing on
            // B gives false.
            boolean changed;
            if (currentMessage != null || message != null) {
                if (currentMessage == null || message == null) changed = false;
                else if (currentMessage.equals(message)) changed = true;
                else changed = false;
            } else changed = true;
            callback.onResult(changed);
        }
        currentMessage = null;
        activity = null;
    }

    @Override
    public void onPasswordConfirmed(final int channelId, final String encryptKey) {
        passwordDialog.showLoading();
        String imageUrl = getImageUrl(channelId);
        String deviceId = getDeviceIdAt(channelId);
        final View child = imagePager.findViewFromObject(channelId);
        if (child != null) {
            loadImage(imageUrl, encryptKey, deviceId, (GifPhotoView) child, channelId);
        } else {
            loadImage(imageUrl, encryptKey, deviceId, photoView, channelId);
        }
    }

    private void loadImage(final String imageUrl, final String encryptKey, final String deviceId,
                           final GifPhotoView imageView, final int channelId) {
        // Loads with the entered key; results for a page that is no longer current are dropped, so
        // a slow decode cannot change the badge or buttons of another page.
        app.base.DecoderImageLoader.displayImage(imageUrl, new ImageViewAware(imageView, false), getDisplayOptions(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View ignored, Bitmap loadedImage) {
                        if (imagePager != null && channelId != imagePager.getCurrentItem()) {
                            return;
                        }
                        ImageLoader.getInstance().displayImage(imageUri, imageView);
                        imageView.setTag("IMAGE_LOADING_COMPLETE");
                        ViewUtils2.setViewEnabled(true, saveButton);
                        ViewUtils2.setViewEnabled(true, downloadButton);
                        // The key that worked is kept, so later page loads and the dismiss report
                        // use it, and imageLoaded lets onDismiss pass it on.
                        decryptKey = encryptKey;
                        decodeFailed = false;
                        imageLoaded = true;
                        lockedIcon.setVisibility(View.GONE);
                        // On success the visible dialog is closed and released, so the next lock
                        // tap builds a new one.
                        if (passwordDialog != null && passwordDialog.isVisible()) {
                            passwordDialog.hideKeyboard();
                            passwordDialog.showErrorView();
                            passwordDialog.dismiss();
                            passwordDialog = null;
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View ignored, FailReason failReason) {
                        if (imagePager != null && channelId != imagePager.getCurrentItem()) {
                            return;
                        }
                        // A second decoding error means the key was wrong: the badge stays and the
                        // open dialog shows a password error.
                        if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                            decodeFailed = true;
                            lockedIcon.setVisibility(View.VISIBLE);
                            if (passwordDialog != null && passwordDialog.isVisible()) {
                                passwordDialog.showError(R.string.device_manager_password_error);
                            }
                        } else {
                            decodeFailed = false;
                            lockedIcon.setVisibility(View.GONE);
                        }
                    }
                }, new DeviceFileImageDecoder(
                EncryptedImageDecoder.passThrough(encryptKey), deviceId, new EncryptedImageDecoder.DecodeCallback() {
            @Override
            public void onSuccess(String realKey) {
                if (imagePager != null && channelId != imagePager.getCurrentItem()) {
                    return;
                }
                // A key returned by the decoder that differs from the device id is saved for that
                // device in the password manager.
                if (!realKey.equals(deviceId)) {
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, realKey);
                }
            }

            @Override
            public void onError(int code) {

            }
        }));
    }

    /**
     * Built once and reused; RGB_565 uses two bytes per pixel. The default cover stands for empty,
     * loading and failed states, and disk caching is what downloadAndSave later copies from.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            int defaultCover = R.drawable.play_module_common_defaultcover_big;
            displayOptions = builder.showImageForEmptyUri(defaultCover)
                    .showImageOnLoading(defaultCover)
                    .showImageOnFail(defaultCover)
                    .considerExifParams(true)
                    .cacheOnDisk(true).cacheInMemory(true).build();
        }
        return displayOptions;
    }

    /**
     * Tapping the image closes the whole popup, which goes through dismiss() and marks viewed
     * messages read.
     */
    private class PhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            dismiss();
        }
    }

    /**
     * onShown follows showAtLocation; onResult follows each dismissal with the comparison worked
     * out in onDismiss.
     */
    public interface PopupCallback {
        void onShown();

        void onResult(boolean changed);
    }

    public interface ItemDismissCallback<T> {
        void onItemDismissed(T message, boolean decryptFailed, String decryptKey);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.log("CoverPreviewPopupWindow", "destroyItem");
            // Clears the pager's position-to-view mapping too, so findViewFromObject no longer
            // returns the removed view.
            container.removeView((View) object);
            imagePager.setObjectForPosition(null, position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LogUtils.log("CoverPreviewPopupWindow", "instantiateItem");
            GifPhotoView imageView;
            imageView = new GifPhotoView(container.getContext());
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
            final GifPhotoView imageFinal = imageView;

            //抽像业务获取图片路径
            String imagePath = getImageUrl(position);
            if (TextUtils.isEmpty(imagePath)) {
                ImageLoader.getInstance().displayImage(null, new ImageViewAware(imageFinal, false), getDisplayOptions());
            } else {
                app.base.DecoderImageLoader.displayImage(imagePath, new ImageViewAware(imageFinal, false), getDisplayOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View ignored, Bitmap loadedImage) {
                                // Results for pages other than the current one are not applied, so
                                // a neighbour page loading in the background cannot enable save or
                                // toggle the badge.
                                if (position != imagePager.getCurrentItem()) {
                                    return;
                                }
                                ImageLoader.getInstance().displayImage(imageUri, imageFinal);
                                imageFinal.setTag("IMAGE_LOADING_COMPLETE");
                                ViewUtils2.setViewEnabled(true, saveButton);
                                ViewUtils2.setViewEnabled(true, downloadButton);
                                decodeFailed = false;
                                lockedIcon.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View ignored, FailReason failReason) {
                                if (position != imagePager.getCurrentItem()) {
                                    return;
                                }
                                if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                                    decodeFailed = true;
                                    lockedIcon.setVisibility(View.VISIBLE);
                                } else {
                                    decodeFailed = false;
                                    lockedIcon.setVisibility(View.GONE);
                                }
                            }
                        }, new DeviceFileImageDecoder(
                        EncryptedImageDecoder.passThrough(decryptKey), messageList.get(position).getDeviceId(), new EncryptedImageDecoder.DecodeCallback() {
                    @Override
                    public void onSuccess(String realKey) {

                    }

                    @Override
                    public void onError(int code) {

                    }
                }));
            }
            container.addView(imageFinal, 0);
            imagePager.setObjectForPosition(imageFinal, position);
            return imageFinal;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            boolean isInView;
            if (view instanceof OutlineContainer) {
                isInView = ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                isInView = view == object;
            }
            return isInView;
        }
    }

    /**
     * Refuses with a toast while the current image failed to decode; otherwise it picks the
     * current page's first picture url, or its thumbnail, and falls back to the single-image url
     * when the list has no such position.
     */
    private void saveCurrentImage(final boolean shared) {
        if (decodeFailed && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        Toast.makeText(activity, activity.getString(R.string.play_module_alarm_image_decode_first), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Nothing is saved or shared without a save callback, even for sharing.
            if (saveCallback == null) return;
            int position = imagePager == null ? 0 : imagePager.getCurrentItem();
            if (messageList != null && messageList.size() > position) {
                UniAlarmMessageInfo message = messageList.get(position);
                if (message.getPicurlArray() != null && message.getPicurlArray().size() > 0) {
                    downloadAndSave(message.getPicurlArray().get(0), message.getDeviceId(), shared, saveCallback);
                } else {
                    downloadAndSave(message.getThumbUrl(), message.getDeviceId(), shared, saveCallback);
                }
            } else {
                downloadAndSave(currentUrl, currentDeviceId, shared, saveCallback);
            }
        }
    }

    /**
     * Copies the file ImageLoader already holds in its disk cache under this url, with no new
     * download; a missing cache entry or a decode failure reports onSaveFailed.
     */
    private void downloadAndSave(final String url, final String deviceId, final boolean shared, final SaveCallback callback) {
        final AppHelper appHelper = ProviderRouter.getAppProvider();
        // Sharing writes into the app's file cache path, and plain saving writes into its image
        // directory.
        String prefix = shared ? appHelper.getFileCachePath() : appHelper.getImageDirPath();
        final String realUrl = TextUtils.isEmpty(url) ? "" : url;
        // The device id fills the channel part of the name, and a url containing ".gif" keeps the
        // .gif extension.
        final String filePath = buildSaveFilePath(prefix, deviceId, "L", realUrl.contains(".gif"));
        File file = ImageLoader.getInstance().getDiskCache() == null ? null
                : ImageLoader.getInstance().getDiskCache().get(realUrl);
        if (file == null || decodeFailed) {
            ThreadUtils.runOnUiThread(activity, new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSaveFailed();
                    }
                }
            });
        } else {
            try {
                FileIoUtils.copyFile(file, new File(filePath));
                ThreadUtils.runOnUiThread(activity, new Runnable() {
                    @Override
                    public void run() {
                        // Share mode opens the chooser instead of calling onSaveSuccess.
                        if (shared) {
                            shareImage(filePath);
                        } else if (callback != null) {
                            callback.onSaveSuccess();
                        }
                    }
                });
            } catch (Exception e) {
                ThreadUtils.runOnUiThread(activity, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSaveFailed();
                        }
                    }
                });
            }
        }
    }

    private void shareImage(final String filePath) {
        // Does nothing after onDismiss has cleared the activity.
        if (messageList == null || imagePager == null || activity == null) {
            return;
        }
        // Above API 29 the Uri comes from the FileProvider with a read grant; otherwise FileUtils2
        // supplies a media content Uri.
        if (Build.VERSION.SDK_INT > 29) {
            File file = new File(filePath);
            Uri uri = getShareUri(activity, file);
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent.setType("image/*");
            share_intent = Intent.createChooser(share_intent, activity.getString(R.string.common_share));
            activity.startActivity(share_intent);
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils2.getImageContentUri(activity, new File(filePath)));
            shareIntent.setType("image/*");
            shareIntent = Intent.createChooser(shareIntent, activity.getString(R.string.common_share));
            activity.startActivity(shareIntent);
        }
    }

    /**
     * The name is prefix, a 17-digit timestamp, "_", channel name, "_", type, "_", type again, a
     * two-digit year field, MMddHHmmss and the extension, for example prefix + stamp + "_dev_L_L"
     * + year field + MMddHHmmss + ".jpg".
     */
    private String buildSaveFilePath(String savePath, String channelName, String type, boolean gif) {

        Date date = new Date();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        SimpleDateFormat timelongFormat = new SimpleDateFormat("MMddHHmmss", Locale.US);
        // The year field is the deprecated getYear value moved by a fixed offset and zero-padded
        // to at least two digits.
        String year = String.format(Locale.US, "%02d", date.getYear() - 115 + 1);
        StringBuilder builder = new StringBuilder();
        builder.append(savePath)
                .append(timeFormat.format(date))
                .append("_")
                .append(channelName)
                .append("_")
                .append(type)
                .append("_")
                .append(type)
                .append(year)
                .append(timelongFormat.format(date))
                .append(gif ? ".gif" : ".jpg");
        // Creates the parent directories before the copy writes the file.
        RecordFileNames.createDirectories(null, builder.toString());
        return builder.toString();
    }

    public interface SaveCallback {
        void onSaveSuccess();

        void onSaveFailed();
    }


    /**
     * 取已浏览消息的ID，用于上报已看
     *
     * @return ID集合，没有时返回 null
     */
    private List<Long> getMessageIds() {
        // Returns null, so nothing is reported, when no message was viewed.
        if (viewedMessageIds == null || viewedMessageIds.size() == 0) {
            return null;
        } else {
            // Copies the keys so the caller can use contains on the ids.
            List<Long> ids = new ArrayList<>();
            for (final Long id : viewedMessageIds.keySet()) {
                ids.add(id);
            }
            return ids;
        }
    }

    /**
     * One dialog is created and reused, with title and prompt chosen by whether the page's device
     * has the TCM ability; it is shown only when an activity is attached and it is not already
     * added, visible or being removed.
     */
    private void showPasswordDialog(final int channelId) {
        if (passwordDialog == null) {
            boolean tcm = PlayModuleUtils.hasTcmAbility(getDeviceIdAt(channelId));
            int title = tcm ? R.string.play_module_dev_rtsp_auth_password_title : R.string.mobile_common_custom_video_encryption;
            int contentText = tcm ? R.string.play_module_dev_rtsp_auth_password_content : R.string.mobile_common_input_video_password_tip;
            passwordDialog = new VideoEncryptInputDialog(this, title, contentText, channelId);
        }
        if (activity != null && !passwordDialog.isAdded()
                && !passwordDialog.isVisible() && !passwordDialog.isRemoving()) {
            // The position is reset on each show because a reused dialog may have been built for
            // another page.
            passwordDialog.setChannelId(channelId);
            passwordDialog.show(((BaseFragmentActivity) activity).getSupportFragmentManager(),
                    passwordDialog.getClass().getName());
        }
    }

    /**
     * Same flow as instantiateItem, but it loads into a given view and passes decryptKey to the
     * decoder as it is; stale results for non-current pages are dropped.
     */
    private void loadPageImage(final int position, final GifPhotoView view) {
        //抽像业务获取图片路径
        String imagePath = getImageUrl(position);
        LogUtils.log("CoverPreviewPopupWindow", "displayImageAndProcessCallback imagePath:" + imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage(null, new ImageViewAware(view, false), getDisplayOptions());
        } else {
            app.base.DecoderImageLoader.displayImage(imagePath, new ImageViewAware(view, false), getDisplayOptions(),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View ignored, Bitmap loadedImage) {
                            if (position != imagePager.getCurrentItem()) {
                                return;
                            }
                            ImageLoader.getInstance().displayImage(imageUri, view);
                            view.setTag("IMAGE_LOADING_COMPLETE");
                            ViewUtils2.setViewEnabled(true, saveButton);
                            ViewUtils2.setViewEnabled(true, downloadButton);
                            decodeFailed = false;
                            lockedIcon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View ignored, FailReason failReason) {
                            if (position != imagePager.getCurrentItem()) {
                                return;
                            }
                            if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {
                                decodeFailed = true;
                                lockedIcon.setVisibility(View.VISIBLE);
                            } else {
                                decodeFailed = false;
                                lockedIcon.setVisibility(View.GONE);
                            }
                        }
                    }, new DeviceFileImageDecoder(
                            decryptKey, messageList.get(position).getDeviceId(), new EncryptedImageDecoder.DecodeCallback() {
                        @Override
                        public void onSuccess(String realKey) {

                        }

                        @Override
                        public void onError(int code) {

                        }
                    }));
        }
    }


    /**
     * 取指定位置对应的设备Id
     *
     * @param channelId 位置
     * @return 设备Id
     */
    private String getDeviceIdAt(int channelId) {
        // Like getImageUrl, a non-empty currentDeviceId wins over the per-message device id; the
        // position must be inside messageList.
        String deviceId = null;
        if (TextUtils.isEmpty(currentDeviceId)) {
            if (messageList != null && messageList.get(channelId) != null) {
                deviceId = messageList.get(channelId).getDeviceId();
            }
        } else {
            deviceId = currentDeviceId;
        }
        return deviceId;
    }

    /**
     * 通过 FileProvider 生成分享文件的 Uri 并授予读取权限
     *
     * @param context 上下文
     * @param file    分享文件
     * @return 授权文件地址
     */
    public static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared in the manifest.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // Read access to this Uri is also granted to one fixed external package.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }
}
