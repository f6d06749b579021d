/*
 * Turns one push message into a status-bar notification through PushNotifier. doHandler reads the
 * launch image URL from the message's alert and shows the notification at once when there is none.
 * Otherwise it loads the image with Universal Image Loader and shows the notification from the
 * load callback, with the bitmap or without it.
 */
package com.mm.android.messagemodule.push.handler.iml;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.contract.PushHandler;
import com.mm.android.messagemodule.push.notifiy.PushNotifier;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a push as a status-bar notification, with the alert's launch image as large icon when it
 * has one (the notification is still shown when the image cannot be loaded).
 */
public class NotificationPushHandler implements PushHandler {
    private final IPushMessage pushMessage;

    public NotificationPushHandler(IPushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    @Override
    public void doHandler() {
        // A message with no alert is treated like one with no image, so getAlert is never
        // dereferenced when it returns null.
        String image = pushMessage.getAlert() == null ? null : pushMessage.getAlert().launchImage;
        if (TextUtils.isEmpty(image)) {
            PushNotifier.getInstance().showNotification(pushMessage, null);
            return;
        }
        // The load is asynchronous, so doHandler returns before the notification appears.
        ImageLoader.getInstance().loadImage(image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                PushNotifier.getInstance().showNotification(pushMessage, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed load still shows the notification, only without a large icon; the
                // callbacks not overridden keep SimpleImageLoadingListener's empty defaults.
                PushNotifier.getInstance().showNotification(pushMessage, null);
            }
        });
    }
}
