package com.lc.video.videolib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the video editor's bundled resources out of the assets: execute(assetDir, targetDir) copies
 * the asset folder assetDir (when the app bundles one) into the app's files folder targetDir,
 * telling the callback when it starts and whether it succeeded.
 */
public class ResourceLoadTask extends AsyncTask<String, Void, Boolean> {

    /** The screen waiting for the resources. */
    public interface Callback {
        void onStartTask();

        void onEndTask(boolean success);

        Context getContext();
    }

    private final Callback callback;
    private final Context context;

    public ResourceLoadTask(Callback callback) {
        this.callback = callback;
        this.context = callback.getContext().getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        callback.onStartTask();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            String[] bundled = context.getAssets().list(params[0]);
            // an app that bundles no resources under that folder has nothing to copy
            if (bundled != null && bundled.length > 0) {
                copyAssets(context.getAssets(), params[0], new File(context.getFilesDir(), params[1]));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.onEndTask(success != null && success);
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return;
        }
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        for (String child : children) {
            copyAssets(assets, path + "/" + child, new File(target, child));
        }
    }
}
