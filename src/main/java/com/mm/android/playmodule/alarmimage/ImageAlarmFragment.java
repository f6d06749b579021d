/*
 * Shows the pictures of one alarm message, or a single cover image, with swiping, saving, sharing
 * and a password flow for encrypted images. onCreate reads the arguments through applyArguments,
 * then onCreateView builds the views, and initView ends with loadPictureList. That either shows
 * the ViewPager of URLs, shows the single PhotoView, or first asks the message service for the
 * picture list. Each image goes through DeviceFileImageDecoder, whose callbacks set the shared
 * decodeFailed flag and toggle lockedStateView. Tapping that view opens the password dialog, whose
 * answer comes back to onPasswordConfirmed and reloads the page.
 */
package com.mm.android.playmodule.alarmimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import media.play.decrypt.key.DecryptKeyManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.device.DeviceChecks;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.file.utils.FileIoUtils;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;
import com.mm.android.mobilecommon.widget.jazzyviewpager.OutlineContainer;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.MediaPlayGuideTapDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.popupwindow.CoverPreviewPopupWindow;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;

/**
 * The fragment is its own pager listener, and it receives the confirm and cancel calls of the
 * password dialog.
 */
public class ImageAlarmFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, VideoEncryptInputDialog.PasswordInputListener {

    /**
     * Package-private so DecryptResultCallback can compare a result's index with the current page;
     * it is assigned in initView, so it is null before onCreateView.
     */
    JazzyViewPager pager;
    private TextView pageIndexView;
    private ImagePagerAdapter pagerAdapter;
    private DisplayImageOptions displayOptions;
    /**
     * The alarm message on screen; it is replaced when the preview popup closes on another message
     * that is loaded in place, and it may be null when only a single URL is given.
     */
    private UniAlarmMessageInfo messageInfo;
    /**
     * Pager data read by ImagePagerAdapter on each call; null or empty means the standalone
     * PhotoView is used instead.
     */
    private List<String> pictureUrls;
    private Button goLiveButton;
    private TextView pictureMakingView;
    /**
     * The pending picture-list query; it is cancelled before a new one starts and in
     * onDestroyView, so a late reply cannot touch a dead view.
     */
    private TaskErrorInterceptor requestTask;
    private PhotoView photoView;
    private View rootView;
    /**
     * The serial from the arguments; it is passed to the decoders and used in saved file names.
     */
    private String deviceSnCode;
    /**
     * The fallback URL that getPictureUrl returns when no list entry or thumbnail exists, and the
     * image that loadCoverImage shows.
     */
    private String singleImageUrl;
    /**
     * Receives save results; savePicture does nothing while it is unset.
     */
    private CoverPreviewPopupWindow.SaveCallback previewCallback;
    /**
     * The password used for decoding; it is set from the arguments, from a typed password that
     * worked, or from the preview popup's result.
     */
    String cloudPassword;
    /**
     * True while the shown image could not be decrypted. It blocks save and share, lets the lock
     * icon open the password dialog, and is reset on every page change.
     */
    boolean decodeFailed = false;
    /**
     * Package-private so the two runnables can show or hide it.
     */
    ImageView lockedStateView;
    /**
     * From IS_MESSAGE_SWITCH_SUPPORT; it picks the branch of loadPictureList and whether the popup
     * gets the whole message or only a URL.
     */
    private boolean messageSwitchSupported = false;
    /**
     * Gets onShown in onCreate and onResult(true) in onDestroyView.
     */
    private CoverPreviewPopupWindow.PopupCallback shownCallback;
    /**
     * Gets popup dismissals for other messages that this fragment does not load itself.
     */
    private CoverPreviewPopupWindow.ItemDismissCallback dismissListener;

    /**
     * A null or empty text hides the index label rather than showing a blank one.
     */
    private void setPageIndexText(String text) {
        if (pageIndexView != null) {
            if (TextUtils.isEmpty(text)) {
                pageIndexView.setVisibility(View.GONE);
            } else {
                pageIndexView.setVisibility(View.VISIBLE);
                pageIndexView.setText(text);
            }
        }
    }

    /**
     * Opens the full-screen preview popup for the current message, using as decrypt key the device
     * name stored for the device, or the device id when none is stored. When the popup closes on
     * an item, the same message reloads with the popup's decode state. A different message is
     * either loaded here or passed to dismissListener after the back stack is popped.
     */
    private void showCoverPreview() {
        if (messageInfo == null) {
            return;
        }
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        CoverPreviewPopupWindow popupWindow = new CoverPreviewPopupWindow(getActivity(), -1, -1, null);
        popupWindow.attachActivity(getActivity().getSupportFragmentManager(), getActivity());
        String deviceId = messageInfo.getDeviceId();
        String deviceName = DecryptKeyManager.Companion.getInstance().getDeviceName(deviceId);
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceId;
        }
        LogUtils.log("ImageAlarm", "" + messageInfo.getId());
        popupWindow.setDecryptKey(deviceName);
        // With message switching the popup gets the whole message; otherwise it gets only the
        // single URL and the device id.
        if (messageSwitchSupported) {
            popupWindow.showMessage(messageInfo);
        } else {
            popupWindow.showUrl(singleImageUrl, deviceId);
        }
        popupWindow.setDismissListener(new CoverPreviewPopupWindow.ItemDismissCallback<UniAlarmMessageInfo>() {
            @Override
            public void onItemDismissed(UniAlarmMessageInfo item, boolean isEncrypt,
                    String decryptSnCode) {
                // A null item means nothing was picked, so the current view stays as it is.
                if (item == null) {
                    return;
                }
                if (!item.equals(messageInfo)) {
                    // 非当前的告警消息
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(item.getDeviceId());
                    if (device == null) {
                        return;
                    }
                    boolean isDoorDevice = DeviceChecks.isDoorbellDevice(device);
                    boolean showInPlace;
                    // A doorbell alarm of type notOpenedDoor, compared ignoring case, is loaded in
                    // this fragment.
                    if (isDoorDevice) {
                        showInPlace = UniAlarmMessageType.notOpenedDoor.name().equalsIgnoreCase(item.getAlarmMessageType());
                    } else {
                        showInPlace = device.getType() == DHDevice.DeviceType.DB10 && TextUtils.equals(
                                "stream", "picture");
                    }
                    // Loading in place also takes the popup's decode state and password, so the
                    // lock icon and the next loads match what the popup found.
                    if (showInPlace) {
                        messageInfo = item;
                        decodeFailed = isEncrypt;
                        cloudPassword = decryptSnCode;
                        pictureUrls = messageInfo.getPicurlArray();
                        loadPictureList();
                        return;
                    }
                    // Otherwise this fragment leaves the back stack if it is on one, and the
                    // listener receives the item with its decode state.
                    if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStack();
                    }
                    if (dismissListener != null) {
                        dismissListener.onItemDismissed(item, isEncrypt, decryptSnCode);
                    }
                    return;
                }
                // Same message: the popup's decode result and password are kept, then the list
                // reloads so the views use them.
                decodeFailed = isEncrypt;
                cloudPassword = decryptSnCode;
                loadPictureList();
            }
        });
        // Saves made from the popup report through toasts; a failure shows the timeout string.
        popupWindow.setSaveCallback(new CoverPreviewPopupWindow.SaveCallback() {
            @Override
            public void onSaveSuccess() {
                showToast(R.string.common_saved_to_my_file);
            }

            @Override
            public void onSaveFailed() {
                showToast(R.string.mobile_common_bec_common_timeout);
            }
        });
        popupWindow.showAtLocation(getRootView(), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        // The tap guide is gated by a DataStore flag under the same key that is given to the
        // dialog, and it appears only when message switching and function guides are both on.
        if (!DataStore.getInstance(getActivity()).getBoolean("media_play_is_cover_preview_guide_shown") && messageSwitchSupported && FunctionConfigProvider.getInstance()
                .isFunctionGuideEnable()) {
            BaseDialogFragment dialogFragment = new MediaPlayGuideTapDialog.Builder().setGravity(Gravity.CENTER)
                    .setMarginTop(0)
                    .setImageRes(R.mipmap.play_module_guide_videotape_slide)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setKey("media_play_is_cover_preview_guide_shown")
                    .build();
            dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getClass().getName());
        }
    }

    /**
     * Switches from the single PhotoView to the pager and hides the empty-state views; the "1/N"
     * label appears only with two or more pictures. Setting the adapter again rebuilds the pages
     * from the current pictureUrls, and page 0 is selected.
     */
    private void showPictureViewer() {
        photoView.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        pictureMakingView.setVisibility(View.GONE);
        goLiveButton.setVisibility(View.GONE);
        if (pictureUrls != null && pictureUrls.size() > 1) {
            setPageIndexText("1/" + pictureUrls.size());
        } else {
            setPageIndexText("");
        }
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    /**
     * Shares a saved file through the system chooser; each of the three guards returns silently.
     */
    private void shareImage(String filePath) {
        if (getActivity() == null) {
            return;
        }
        if (messageInfo == null) {
            return;
        }
        if (pager == null) {
            return;
        }

        // Above API 29 the file is exposed through this app's FileProvider and the chooser is
        // started for a result; older versions get a media content URI from FileUtils2 and start
        // the chooser from the activity.
        if (Build.VERSION.SDK_INT > 29) {
            File newFile = new File(filePath);
            Uri uri = getShareUri(getContext(), newFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.common_share)),
                    113);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils2.getImageContentUri(getActivity(), new File(filePath)));
            shareIntent.setType("image/*");
            getActivity().startActivity(Intent.createChooser(shareIntent, getActivity().getString(R.string.common_share)));
        }
    }

    /**
     * Shows singleImageUrl in the standalone PhotoView and hides the pager. With no URL it shows
     * the default cover, pictureMakingView and the go-live button.
     */
    private void loadCoverImage() {
        if (!TextUtils.isEmpty(singleImageUrl)) {
            pictureMakingView.setVisibility(View.GONE);
            goLiveButton.setVisibility(View.GONE);
            // The decoder gets cloudPassword through passThrough plus the device serial; its
            // callback has no page-index check because only one image is shown.
            app.base.DecoderImageLoader
                    .displayImage(singleImageUrl, new ImageViewAware(photoView, false), getDisplayOptions(), (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null, new DeviceFileImageDecoder(
                            EncryptedImageDecoder.passThrough(cloudPassword), deviceSnCode, new EncryptedImageDecoder.DecodeCallback() {
                        @Override
                        public void onError(int errorCode) {
                            LogUtils.log("", "onError" + errorCode);
                            decodeFailed = true;
                            // isFragmentActive guards getActivity(), which returns null once the
                            // fragment is detached.
                            if (isFragmentActive()) {
                                ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        lockedStateView.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(String sn) {
                            LogUtils.log("", "onSuccess" + sn);
                            decodeFailed = false;
                            if (isFragmentActive()) {
                                ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        lockedStateView.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }));
        } else {
            pictureMakingView.setVisibility(View.VISIBLE);
            goLiveButton.setVisibility(View.VISIBLE);
            photoView.setImageResource(R.drawable.play_module_common_defaultcover_big);
        }
        // The index label is cleared in both branches because only one image is on screen.
        setPageIndexText("");
        photoView.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
    }

    /**
     * Finds and wires every view. It must run after onCreate, so that messageInfo and deviceSnCode
     * are already set for the title and for the loadPictureList call at the end.
     */
    private void initView(View rootView) {
        pager = (JazzyViewPager) rootView.findViewById(R.id.img_pager);
        // The fragment listens itself, so that onPageSelected can reset the lock state and reload
        // the newly selected page.
        pager.addOnPageChangeListener(this);
        pager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);

        ImageView more = (ImageView) rootView.findViewById(R.id.tv_more);
        more.setVisibility(View.VISIBLE);
        // Each click handler here ignores rapid repeat taps through ViewUtils2.isFastClick.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                showCoverPreview();
            }
        });

        goLiveButton = (Button) rootView.findViewById(R.id.btn_go_live_play);
        goLiveButton.setVisibility(View.VISIBLE);
        goLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                openLivePlay();
            }
        });
        pictureMakingView = (TextView) rootView.findViewById(R.id.tv_play_picture_making);

        // The adapter is created here but attached only by showPictureViewer.
        pagerAdapter = new ImagePagerAdapter();

        photoView = (PhotoView) rootView.findViewById(R.id.photo_view);
        lockedStateView = (ImageView) rootView.findViewById(R.id.iv_locked_state);
        lockedStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                // The lock icon opens the dialog only after a decode failed, for the page that is
                // current now; that index comes back later as channelId.
                if (decodeFailed) {
                    showPasswordDialog(pager.getCurrentItem());
                }
            }
        });

        pageIndexView = (TextView) rootView.findViewById(R.id.tv_page_index);
        // The tv_save view calls savePicture(true), which is the share path, and the tv_download
        // view calls savePicture(false), which only saves.
        ImageView savePicture = (ImageView) rootView.findViewById(R.id.tv_save);
        ImageView sharePicture = (ImageView) rootView.findViewById(R.id.tv_download);
        savePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                savePicture(true);
            }
        });
        sharePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                savePicture(false);
            }
        });

        CommonTitle title = (CommonTitle) rootView.findViewById(R.id.title);
        title.setIconLeft(R.drawable.common_nav_back);
        // The title shows the message name, or the device serial when there is no message.
        title.setTitleTextCenter(
                messageInfo == null ? deviceSnCode : messageInfo.getName());
        title.setTextColorCenter(R.color.c43);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Only title click index 0 is handled, and it finishes the hosting activity.
                if (index == 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().finish();
                }
            }
        });
        title.setVisibleBottom(View.GONE);
        title.setBackgroundColor(
                title.getResources().getColor(R.color.play_module_transparent));
        // Loading starts only here, because it needs every view found above.
        loadPictureList();
    }

    /**
     * Reloads one page with a password typed in the dialog. Unlike the other loaders, it sends the
     * decode result to DecryptResultCallback, which stores the password on success and reopens the
     * dialog in error mode on failure.
     */
    private void loadPictureIntoView(String uri, String password, String deviceSnCode,
            PhotoView targetView, final int index) {
        app.base.DecoderImageLoader
                .displayImage(uri, new ImageViewAware(targetView, false), getDisplayOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        targetView.setImageBitmap(loadedImage);
                        // The tag marks a view whose bitmap has finished loading.
                        targetView.setTag("IMAGE_LOADING_COMPLETE");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                            FailReason failReason) {
                        targetView.setImageResource(R.drawable.play_module_common_defaultcover_big);
                    }
                }, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), deviceSnCode,
                        new DecryptResultCallback(this, index, deviceSnCode, password)));
    }

    /**
     * The dialog carries index and returns it to onPasswordConfirmed as channelId; the TCM flag is
     * looked up by the serial or, without one, by the message's device id.
     */
    private void showPasswordDialog(int index) {
        if (!isFragmentActive()) {
            return;
        }
        PlayModuleUtils.showEncryptInputDialog(getActivity(), this, index,
                PlayModuleUtils.hasTcmAbility(getDeviceSnOrId()), false);

    }

    /**
     * Reloads the image of a newly selected page, into its pager view or into the standalone
     * PhotoView when the pager has no view for it.
     */
    private void loadPagePicture(final int index, final PhotoView targetView) {
        String uri = getPictureUrl(index);
        if (TextUtils.isEmpty(uri)) {
            // A missing URL is still passed to the loader as null, so the empty-URI default cover
            // from getDisplayOptions is shown.
            ImageLoader.getInstance().displayImage(null, new ImageViewAware(targetView, false), getDisplayOptions());
            return;
        }
        app.base.DecoderImageLoader
                .displayImage(uri, new ImageViewAware(targetView, false), getDisplayOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        targetView.setImageBitmap(loadedImage);
                        targetView.setTag("IMAGE_LOADING_COMPLETE");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                            FailReason failReason) {
                        targetView.setImageResource(R.drawable.play_module_common_defaultcover_big);
                    }
                }, new DeviceFileImageDecoder(cloudPassword, deviceSnCode, new EncryptedImageDecoder.DecodeCallback() {
                    @Override
                    public void onError(int errorCode) {
                        if (index != pager.getCurrentItem()) {
                            //当前页面进行中断合法性
                            return;
                        }
                        LogUtils.log("", "onError" + errorCode);
                        // Results for a page the user has already left are dropped just above, so
                        // a late decode cannot change the lock state of the page now shown.
                        decodeFailed = true;
                        if (isFragmentActive()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lockedStateView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(String sn) {
                        if (index != pager.getCurrentItem()) {
                            //当前页面进行中断合法性
                            return;
                        }
                        LogUtils.log("", "onSuccess" + sn);
                        decodeFailed = false;
                        if (isFragmentActive()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lockedStateView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Prefers the serial from the arguments; a null or empty serial falls back to the message's
     * device id, and to null when there is no message.
     */
    final String getDeviceSnOrId() {
        String deviceSnOrId;
        if (TextUtils.isEmpty(deviceSnCode)) {
            deviceSnOrId = messageInfo != null ? messageInfo.getDeviceId() : null;
        } else {
            deviceSnOrId = deviceSnCode;
        }
        return deviceSnOrId;
    }

    /**
     * Builds a FileProvider URI under the authority "<package>.fileprovider", which has to match a
     * provider declared in the manifest, and grants read access on it to one fixed outside
     * package.
     */
    public static Uri getShareUri(Context cont, File file) {
        Uri uri = FileProvider.getUriForFile(cont, cont.getPackageName() + ".fileprovider", file);
        cont.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    /**
     * Makes one PhotoView per URL and registers each with the JazzyViewPager by position, so that
     * findViewFromObject can return it later for reloading.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<String> getPictureUrls() {
            return pictureUrls;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtils.log("", "destroyItem");
            // Clearing the position here stops findViewFromObject from returning a removed view.
            container.removeView((View) object);
            pager.setObjectForPosition(null, position);
        }

        @Override
        public int getCount() {
            // The list is read again on each call; showPictureViewer applies the adapter again
            // after the list changes.
            return getPictureUrls() == null ? 0 : getPictureUrls().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LogUtils.log("", "instantiateItem");
            // Page views are built with the application context rather than the activity.
            PhotoView imageView = new PhotoView(pager.getContext().getApplicationContext());
            final PhotoView finalImageView = imageView;
            String uri = getPictureUrl(position);
            if (TextUtils.isEmpty(uri)) {
                // An empty URL still goes through the loader, so the empty-URI placeholder is
                // shown.
                ImageLoader.getInstance().displayImage(null, new ImageViewAware(imageView, false), getDisplayOptions());
            } else {
                app.base.DecoderImageLoader
                        .displayImage(uri, new ImageViewAware(imageView, false), getDisplayOptions(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                    Bitmap loadedImage) {
                                finalImageView.setImageBitmap(loadedImage);
                                finalImageView.setTag("IMAGE_LOADING_COMPLETE");
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
                                finalImageView.setImageResource(R.drawable.play_module_common_defaultcover_big);
                            }
                        }, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(cloudPassword),
                                deviceSnCode, new EncryptedImageDecoder.DecodeCallback() {
                            @Override
                            public void onError(int errorCode) {
                                if (position != pager.getCurrentItem()) {
                                    //当前页面进行中断合法性
                                    return;
                                }
                                LogUtils.log("", "onError" + errorCode);
                                decodeFailed = true;
                                if (isFragmentActive()) {
                                    ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                                        @Override
                                        public void run() {
                                            lockedStateView.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(String sn) {
                                if (position != pager.getCurrentItem()) {
                                    //当前页面进行中断合法性
                                    return;
                                }
                                LogUtils.log("", "onSuccess" + sn);
                                decodeFailed = false;
                                if (isFragmentActive()) {
                                    ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                                        @Override
                                        public void run() {
                                            lockedStateView.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }));
            }
            // The view is inserted at index 0 and registered for its position; the view itself is
            // the page key that is returned.
            container.addView(imageView, 0);
            pager.setObjectForPosition(imageView, position);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // JazzyViewPager can wrap a page in an OutlineContainer, so the key is compared with
            // that container's first child.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    /**
     * Picks the URL for a page. It uses the list entry when the list is non-empty, else the
     * message thumbnail, and an empty result falls back to singleImageUrl or "", so the result is
     * never null. With no list, every index gives the same URL: for example, a null list, an empty
     * thumbnail and singleImageUrl "a.jpg" give "a.jpg" for any index.
     */
    private String getPictureUrl(int pageIndex) {
        String url = null;
        // With a list, pageIndex must lie inside it.
        if (pictureUrls != null && pictureUrls.size() != 0) {
            url = pictureUrls.get(pageIndex);
        } else if (messageInfo != null) {
            url = messageInfo.getThumbUrl();
        }
        if (TextUtils.isEmpty(url)) {
            url = singleImageUrl == null ? "" : singleImageUrl;
        }
        return url;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        if (pictureUrls != null && pictureUrls.size() > 1) {
            // position is zero-based, so position 1 with five URLs shows "2/5".
            setPageIndexText(position + 1 + "/" + pictureUrls.size());
        } else {
            setPageIndexText("");
        }
        LogUtils.log("", "onPageSelected");
        // The lock is cleared before the reload, so the new page starts unlocked until its own
        // decode reports.
        decodeFailed = false;
        lockedStateView.setVisibility(View.GONE);
        // When the pager has no view registered for this position, the reload goes to the
        // standalone PhotoView.
        PhotoView imageView = (PhotoView) pager.findViewFromObject(position);
        if (imageView != null) {
            loadPagePicture(position, imageView);
        } else {
            loadPagePicture(position, photoView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Built once and then reused.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            // The default cover stands in for an empty URI, during loading and on failure. Disk
            // caching is what lets saveImageToFile copy a shown image straight from the disk
            // cache.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565);
            int defaultRes = R.drawable.play_module_common_defaultcover_big;
            builder.showImageForEmptyUri(defaultRes).showImageOnLoading(defaultRes)
                    .showImageOnFail(defaultRes).considerExifParams(true).cacheOnDisk(true)
                    .cacheInMemory(true);
            displayOptions = builder.build();
        }

        return displayOptions;
    }

    private View getRootView() {
        return rootView;
    }

    /**
     * Builds a .jpg name from the prefix, a millisecond timestamp, the serial, the category twice,
     * the year index and a month-to-second stamp, then has RecordFileNames create the directories.
     * For example, prefix P, serial S and category L in 2024 give
     * P<yyyyMMddHHmmssSSS>_S_L_L10<MMddHHmmss>.jpg, since getYear() is 124 and 124 - 115 + 1 = 10.
     */
    private String buildSaveFileName(String prefix, String deviceSn, String category) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("MMddHHmmss", Locale.US);
        // two-digit year index, 2015 counting as 01
        String title = String.format(Locale.US, "%02d", date.getYear() - 115 + 1);
        StringBuilder builder = new StringBuilder();
        builder.append(prefix).append(dateFormat.format(date));
        builder.append("_").append(deviceSn);
        builder.append("_").append(category);
        builder.append("_").append(category);
        builder.append(title).append(timeFormat.format(date));
        builder.append(".jpg");
        String filename = builder.toString();
        RecordFileNames.createDirectories(null, filename);
        return filename;
    }

    /**
     * Opens live play for the message's channel through ARouter, flagged as online; if the device
     * manager no longer knows the channel, a device-deleted toast is shown.
     */
    private void openLivePlay() {
        if (messageInfo == null) {
            return;
        }
        DHChannel DHChannel = ProviderRouter.getDeviceManagerApi().getChannel(messageInfo.getDeviceId(), messageInfo.getChildId());
        if (DHChannel != null) {
            ARouter.getInstance().build("/playModule/activity/MediaPlayActivity").withString("CHANNEL_UUID", DHChannel.getUuid()).withBoolean("IS_VIDEO_ONLINE", true).navigation(getActivity());
        } else {
            showToast(R.string.mobile_common_bec_device_has_deleted);
        }
    }

    /**
     * Chooses what to show. With message switching, a known list goes straight to the pager;
     * otherwise the cover is shown while queryShareTargets fetches the list. Without switching,
     * the detail is queried only when no URL resolves for page 0 and a message exists; otherwise
     * the cover is shown.
     */
    private void loadPictureList() {
        pictureMakingView.setVisibility(View.GONE);
        goLiveButton.setVisibility(View.GONE);
        if (messageSwitchSupported) {
            if (pictureUrls == null || pictureUrls.size() == 0) {
                loadCoverImage();
            } else {
                showPictureViewer();
                return;
            }

            // Any earlier query is cancelled, so only the latest reply can change the list.
            if (requestTask != null) {
                requestTask.cancel();
                requestTask = null;
            }
            requestTask = new ToastErrorInterceptor<List<String>>() {
                @Override
                public void onAfterCall() {
                    super.onAfterCall();
                    // Replies that arrive after the fragment is detached are ignored.
                    if (!isFragmentActive()) {
                        return;
                    }
                    dismissProgressDialog();
                    setProgressDialogCancelable(true);
                }

                @Override
                public void onSuccess(ApiResult<List<String>> result) {
                    super.onSuccess(result);
                    if (!isFragmentActive()) {
                        return;
                    }
                    List<String> newList = result.getData();
                    // An empty reply leaves the cover in place.
                    if (newList == null || newList.size() == 0) {
                        return;
                    }
                    // The fetched list is written back to the message and copied into pictureUrls,
                    // which is created if null, before the pager is shown.
                    messageInfo.setPicurlArray(newList);
                    if (pictureUrls == null) {
                        pictureUrls = new ArrayList<String>();
                    }
                    pictureUrls.clear();
                    pictureUrls.addAll(newList);
                    // singleImageUrl becomes the first page's URL, so the single-image save path
                    // uses the same picture.
                    singleImageUrl = getPictureUrl(0);
                    showPictureViewer();
                }
            };
            LogUtils.log("ImageAlarmFragment", "return support switch");
            showProgressDialog(R.layout.play_module_common_progressdialog_layout);
            // The progress dialog cannot be cancelled during this query; onAfterCall dismisses it
            // and makes it cancelable again.
            setProgressDialogCancelable(false);
            ProviderRouter.getMessageService()
                    .queryShareTargets(messageInfo, requestTask);
        } else {
            setPageIndexText("");
            // A detail query is needed only when nothing resolves for page 0 and there is a
            // message to ask about.
            if (TextUtils.isEmpty(getPictureUrl(0)) && messageInfo != null) {
                LogUtils.log("ImageAlarmFragment", "return not support switch");
                if (pager != null) {
                    loadCoverImage();
                }
                showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                setProgressDialogCancelable(true);
                ProviderRouter.getMessageService()
                        .queryDetail(
                                messageInfo.getProductId(), messageInfo.getDeviceId(),
                                messageInfo.getChildId(), messageInfo.getId(),
                                messageInfo.getAlarmMessageType(),
                                new TaskErrorInterceptor<UniAlarmMessageInfo>() {

                                    @Override
                                    public boolean onFailure(ApiResult result) {
                                        if (!isFragmentActive()) {
                                            LogUtils.log("ImageAlarmFragment",
                                                    "return !isFragmentActive");
                                            return false;
                                        }
                                        dismissProgressDialog();
                                        // pager is null until initView, so the cover is drawn only
                                        // once the views exist.
                                        if (pager != null) {
                                            loadCoverImage();
                                        }
                                        return super.onFailure(result);
                                    }

                                    @Override
                                    public void onSuccess(
                                            ApiResult<UniAlarmMessageInfo> result) {
                                        super.onSuccess(result);
                                        if (!isFragmentActive()) {
                                            LogUtils.log("ImageAlarmFragment",
                                                    "return !isFragmentActive");
                                            return;
                                        }
                                        dismissProgressDialog();
                                        UniAlarmMessageInfo alarmMessage = result.getData();
                                        if (alarmMessage == null) {
                                            if (pager != null) {
                                                loadCoverImage();
                                            }
                                            return;
                                        }
                                        List<String> picUrlArray = alarmMessage.getPicurlArray();
                                        if (picUrlArray == null || picUrlArray.size() == 0) {
                                            // When the detail has no picture list, only its
                                            // thumbnail is copied, and the cover reloads with it
                                            // through getPictureUrl.
                                            messageInfo.setThumbUrl(
                                                    alarmMessage.getThumbUrl());
                                            pictureUrls = messageInfo == null ? new ArrayList<String>() : messageInfo
                                                    .getPicurlArray();
                                            singleImageUrl = getPictureUrl(0);
                                            if (pager != null) {
                                                loadCoverImage();
                                            }
                                        } else {
                                            messageInfo.setPicurlArray(picUrlArray);
                                            pictureUrls.clear();
                                            pictureUrls.addAll(picUrlArray);
                                            singleImageUrl = getPictureUrl(0);
                                            if (pager != null) {
                                                showPictureViewer();
                                            }
                                        }
                                    }
                                });
            } else {
                // A URL already resolves, or there is no message, so the cover is shown directly.
                if (pager != null) {
                    loadCoverImage();
                }
            }
        }
    }

    /**
     * Called from onDestroyView, so the message is marked read when this screen's view goes away.
     */
    private void markMessageRead() {
        if (messageInfo == null) {
            return;
        }
        ProviderRouter.getMessageService().setRead(messageInfo, true);
    }

    public static ImageAlarmFragment newInstance(Bundle args) {
        ImageAlarmFragment fragment = new ImageAlarmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only while the fragment is attached to an activity; the decode and query callbacks
     * check it before they touch views or getActivity().
     */
    public final boolean isFragmentActive() {
        if (getActivity() == null) {
            return false;
        }
        return isAdded();
    }

    /**
     * Saves or shares the current image. It is refused with a toast while the image is undecoded,
     * and skipped silently without previewCallback.
     */
    private void savePicture(final boolean isShare) {
        if (decodeFailed) {
            showToast(R.string.play_module_alarm_image_decode_first);
            return;
        }
        if (previewCallback == null) {
            return;
        }
        // With no list, the single image URL is used.
        if (pictureUrls == null || pictureUrls.size() <= 0) {
            saveImageToFile(singleImageUrl, deviceSnCode, isShare,
                    previewCallback);
            return;
        }
        // Without a pager, the first picture is taken.
        int currentItem = 0;
        if (pager != null) {
            currentItem = pager.getCurrentItem();
        }

        if (pictureUrls.size() >= currentItem) {
            saveImageToFile(pictureUrls.get(currentItem),
                    deviceSnCode, isShare, previewCallback);
        } else {
            saveImageToFile(singleImageUrl, deviceSnCode, isShare,
                    previewCallback);
        }
    }

    private void saveImageToFile(String imageUrl, String currentDeviceSnCode, final boolean isShared,
            final CoverPreviewPopupWindow.SaveCallback saveCallback) {
        AppHelper appHelper = ProviderRouter.getAppProvider();
        String prefix = appHelper.getSerialNumber();
        // The file name prefix is the serial number for saving and the platform name for sharing.
        if (isShared) {
            prefix = appHelper.getPlatformName();
        }
        final String filename = buildSaveFileName(prefix, currentDeviceSnCode, "L");

        // A null URL becomes "" so that the disk cache lookup has a key.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        }

        // The image is not downloaded again: it must already be in the image loader's disk cache
        // under its URL.
        DiscCacheAware discache = ImageLoader.getInstance().getDiskCache();
        File file = null;
        if (discache != null) {
            file = discache.get(imageUrl);
        }
        // A cache miss or an undecoded image reports failure. Results are delivered on the UI
        // thread, and on success the share path opens the chooser instead of calling saveCallback.
        if (file == null || decodeFailed) {
            ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                @Override
                public void run() {
                    if (saveCallback != null) {
                        saveCallback.onSaveFailed();
                    }
                }
            });
        } else {
            try {
                // Any exception from the copy is reported as a save failure.
                FileIoUtils.copyFile(file, new File(filename));
                ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if (isShared) {
                            shareImage(filename);
                        } else {
                            if (saveCallback != null) {
                                saveCallback.onSaveSuccess();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                ThreadUtils.runOnUiThread(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        if (saveCallback != null) {
                            saveCallback.onSaveFailed();
                        }
                    }
                });
            }
        }
    }

    public void setDismissListener(CoverPreviewPopupWindow.ItemDismissCallback<UniAlarmMessageInfo> dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Reads the arguments into the fields; null arguments finish the activity. justArguments true
     * skips loading, as in onCreate, where the views do not exist yet; false reloads at once and
     * so needs the views built.
     */
    public void applyArguments(Bundle args, boolean justArguments) {
        if (args == null) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
            return;
        }
        messageSwitchSupported = args.getBoolean("IS_MESSAGE_SWITCH_SUPPORT", false);
        deviceSnCode = args.getString("DEVICE_SNCODE");
        cloudPassword = args.getString("CLOUD_PASSWORD");
        messageInfo = (UniAlarmMessageInfo) args.getSerializable("MESSAGE_INFO");
        // pictureUrls is taken from the message, or is an empty list when there is no message.
        pictureUrls = messageInfo == null ? new ArrayList<String>() : messageInfo.getPicurlArray();
        singleImageUrl = args.getString("SINGLE_IMAGE_URL");
        if (!justArguments) {
            loadPictureList();
        }
    }

    /**
     * Cancelling only dismisses the dialog; decodeFailed and the lock icon stay as they are.
     */
    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    /**
     * channelId is the page index given to showPasswordDialog. The page reloads with the typed
     * password into its pager view, or into the standalone PhotoView when the pager has none for
     * that index.
     */
    @Override
    public void onPasswordConfirmed(int channelId, String password) {
        String url = getPictureUrl(channelId);
        String deviceSn = getDeviceSnOrId();
        PhotoView view = (PhotoView) pager.findViewFromObject(channelId);
        if (view != null) {
            loadPictureIntoView(url, password, deviceSn, view, channelId);
        } else {
            loadPictureIntoView(url, password, deviceSn, photoView, channelId);
        }
    }

    /**
     * An open password dialog is closed and the press is consumed; otherwise the activity is
     * finished and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        getActivity().finish();
        return false;
    }

    /**
     * Only reads the arguments here; loading waits for initView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shownCallback != null) {
            shownCallback.onShown();
        }
        applyArguments(getArguments(), true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // rootView is stored before initView, because the preview popup is anchored to it.
        View root = inflater.inflate(R.layout.play_module_image_alarm_layout, container, false);
        this.rootView = root;
        initView(rootView);
        return root;
    }

    /**
     * Marks the message read, closes the dialog, resets decodeFailed, reports to shownCallback and
     * cancels any pending list query before the views are released.
     */
    @Override
    public void onDestroyView() {
        markMessageRead();
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        decodeFailed = false;
        if (shownCallback != null) {
            shownCallback.onResult(true);
        }
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
        super.onDestroyView();
    }

    public void setPreviewCallback(CoverPreviewPopupWindow.SaveCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public void setShownCallback(CoverPreviewPopupWindow.PopupCallback shownCallback) {
        this.shownCallback = shownCallback;
    }
}
