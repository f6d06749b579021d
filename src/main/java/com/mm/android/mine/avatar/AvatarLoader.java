/*
 * Downloads an avatar image through the shared ImageLoader. Once the download completes, it writes
 * the image as a JPEG named after the current user id into the app's user photo directory, records
 * the avatar MD5 taken from the stored user info, and then hands the bitmap to the caller. All of
 * this runs inside the listener's completion method, so nothing is saved, recorded or reported
 * when loading is cancelled or fails.
 */
package com.mm.android.mine.avatar;

import android.graphics.Bitmap;
import android.view.View;

import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

public class AvatarLoader {
    /**
     * Receives the downloaded bitmap; it is invoked only from the completion path.
     */
    public interface AvatarCallback {
        void onAvatarLoaded(Bitmap avatar);
    }

    public static void downloadAvatar(final AvatarCallback callback, String avatarUrl) {
        ImageLoader.getInstance().loadImage(avatarUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // For user id 42 the file name is 42.jpg; toLowerCase only changes the name if the
                // id text contains letters.
                String avatarName = String.valueOf(ProviderRouter.getUserProvider().getUserId()).toLowerCase() + ".jpg";
                AvatarLoader.saveBitmap(ProviderRouter.getAppProvider().getUserPhotoDir(), bitmap, avatarName);
                // The MD5 is read from the cached user info; it is not computed from the
                // downloaded bitmap.
                String md5 = ProviderRouter.getUserProvider().getUserInfo().getUserIcon().avatarMD5;
                ProviderRouter.getUserProvider().saveAvatarMd5(md5);
                if (callback != null) {
                    callback.onAvatarLoaded(bitmap);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
        });
    }

    /**
     * Replaces filename under path with b compressed as JPEG at quality 100; write errors are
     * printed and swallowed, so the caller gets no signal.
     */
    private static void saveBitmap(String path, Bitmap b, String filename) {
        File file = new File(path, filename);
        // An existing file that cannot be deleted is left as it is
        if (!file.exists() || file.delete()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
