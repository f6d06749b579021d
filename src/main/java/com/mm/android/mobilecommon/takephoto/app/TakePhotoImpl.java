/*
 * Runs each photo flow as a chain of activity results: a camera or gallery request, then
 * optionally a crop request, with onActivityResult choosing the next step by request code and
 * reporting the end to the listener. The fields photoPath, dir and cropOptions carry the state
 * between steps: the start methods set them, startCrop replaces photoPath with the crop output,
 * and the result handler reads them. Exactly one of activity and fragment is set, and it decides
 * where requests start and which context the files and URIs use.
 */
package com.mm.android.mobilecommon.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.takephoto.model.CropOptions;
import com.mm.android.mobilecommon.takephoto.model.TImage;
import com.mm.android.mobilecommon.takephoto.model.TResult;
import com.mm.android.mobilecommon.takephoto.permission.PermissionManager;
import com.mm.android.mobilecommon.takephoto.uitl.TFileUtils;
import com.mm.android.mobilecommon.takephoto.uitl.TUriParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * {@link TakePhoto} through other apps: the camera (ACTION_IMAGE_CAPTURE into a file shared by
 * the app's file provider), the gallery (ACTION_PICK) and the system crop activity. Requests are
 * started from the host activity or fragment, which forwards its onActivityResult here; the state
 * of a running flow is kept across recreation through onSaveInstanceState/onCreate.
 */
public class TakePhotoImpl implements TakePhoto {

    /**
     * Request codes of the three steps; onActivityResult acts only on these, so the host can
     * forward every result here and leave the rest to itself.
     */
    static final int REQUEST_CAPTURE = 0x7A01;
    static final int REQUEST_PICK = 0x7A02;
    static final int REQUEST_CROP = 0x7A03;

    /**
     * Bundle keys under which onSaveInstanceState stores the flow state and onCreate reads it
     * back; the two must use the same keys.
     */
    private static final String KEY_PHOTO_PATH = "takephoto_photo_path";
    private static final String KEY_DIR = "takephoto_dir";
    private static final String KEY_CROP_OPTIONS = "takephoto_crop_options";

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    /**
     * Null until setPermissionType is called; the start methods stop only on WAIT, so null,
     * GRANTED, DENIED and NOT_NEED all let a flow start.
     */
    private PermissionManager.TPermissionType permissionType;

    /** File the camera or the crop writes into, for the running request. */
    private String photoPath;
    /** Folder of the cropped image, for a flow that crops. */
    private String dir;
    /** Set for a flow that crops. */
    private CropOptions cropOptions;

    /**
     * Activity host: fragment stays null, so start and getContext use the activity.
     */
    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    /**
     * Fragment host: requests start from the fragment, so its own onActivityResult receives the
     * result and must forward it here.
     */
    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null fields are stored as they are, so a flow that never started restores nulls.
        outState.putString(KEY_PHOTO_PATH, photoPath);
        outState.putString(KEY_DIR, dir);
        outState.putSerializable(KEY_CROP_OPTIONS, cropOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null on a first creation, when the fields keep their defaults; with a bundle, the saved
        // values return, so a result arriving after recreation still finds its file and crop
        // options.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
            dir = savedInstanceState.getString(KEY_DIR);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP_OPTIONS);
        }
    }

    /** While the type is WAIT, the flows do not start. */
    @Override
    public void setPermissionType(PermissionManager.TPermissionType type) {
        permissionType = type;
    }

    @Override
    public void takePhoto(String dir) {
        startCapture(dir, null);
    }

    @Override
    public void takeCropPhoto(String dir, CropOptions options) {
        startCapture(dir, options);
    }

    @Override
    public void pickPhoto() {
        startPick(null, null);
    }

    @Override
    public void pickCropPhoto(String dir, CropOptions options) {
        startPick(dir, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        // A cancelled camera, gallery or crop request ends the flow with takeCancel; for a crop,
        // the image it started from is not reported.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        // Any other code than OK or CANCELED becomes a failure carrying no image.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(new TResult(null), "result code " + resultCode);
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // cropOptions is set only by takeCropPhoto or pickCropPhoto; the photo is then
                // cropped instead of reported, and the listener hears nothing until the crop
                // returns.
                if (cropOptions != null) {
                    startCrop(new File(photoPath));
                } else {
                    listener.takeSuccess(new TResult(new TImage(photoPath, null)));
                }
                break;
            case REQUEST_PICK:
                // The gallery returns the chosen image as the intent's data uri; a missing intent
                // or uri fails the flow.
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    listener.takeFail(new TResult(null), "no image picked");
                    return;
                }
                File copy;
                try {
                    // The picked uri belongs to another provider, so it is copied into the cache
                    // first; the copy then has a path for the result and a file-provider uri for
                    // the crop.
                    copy = copyToCache(picked);
                } catch (IOException e) {
                    listener.takeFail(new TResult(null), "picked image not readable: " + e.getMessage());
                    return;
                }
                if (cropOptions != null) {
                    startCrop(copy);
                } else {
                    listener.takeSuccess(new TResult(new TImage(copy.getPath(), null)));
                }
                break;
            default:
                // The crop app may return the image as data instead of writing the output file.
                File cropped = new File(photoPath);
                // newFile created the output empty, so a length of zero means nothing was written
                // to it; only then is a Bitmap returned under "data" saved as JPEG at quality 100.
                if (cropped.length() == 0 && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                    try (OutputStream out = new FileOutputStream(cropped)) {
                        ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        listener.takeFail(new TResult(null), "cropped image not written: " + e.getMessage());
                        return;
                    }
                }
                // photoPath here is the output startCrop chose, written either by the crop app or
                // by the branch above.
                listener.takeSuccess(new TResult(new TImage(photoPath, null)));
                break;
        }
    }

    private void startCapture(String dir, CropOptions options) {
        // WAIT returns silently: no listener call, and the previous flow state stays as it was.
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        // The flow state is replaced before the file is made, so a failure below still leaves
        // these new values.
        this.dir = dir;
        this.cropOptions = options;
        File photo;
        try {
            photo = newFile(dir, "photo_");
        } catch (IOException e) {
            listener.takeFail(new TResult(null), "photo file not created: " + e.getMessage());
            return;
        }
        // Recorded before launching the camera, which writes through the uri and returns no path;
        // the REQUEST_CAPTURE branch reads it back.
        photoPath = photo.getPath();
        Uri uri = TUriParse.getUriForFile(getContext(), photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes through the uri, so it gets write as well as read access, granted
        // via the clip data.
        grantUri(intent, uri);
        start(intent, REQUEST_CAPTURE, null);
    }

    private void startPick(String dir, CropOptions options) {
        if (permissionType == PermissionManager.TPermissionType.WAIT) {
            return;
        }
        this.dir = dir;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Adds the image type to the same gallery uri given to the constructor.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK, null);
    }

    /** Crops the source into a new file in the flow's dir, with the flow's crop options. */
    private void startCrop(File source) {
        File output;
        try {
            output = newFile(dir, "crop_");
        } catch (IOException e) {
            // The source image is handed back with the failure, so the listener still gets the
            // uncropped photo.
            listener.takeFail(new TResult(new TImage(source.getPath(), null)), "crop file not created: " + e.getMessage());
            return;
        }
        // Replacing photoPath makes the crop branch of onActivityResult read the cropped file, not
        // the camera photo or the picked copy.
        photoPath = output.getPath();
        Uri sourceUri = TUriParse.getUriForFile(getContext(), source);
        Uri outputUri = TUriParse.getUriForFile(getContext(), output);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        // Values come straight from CropOptions; a Builder setter never called leaves its value at
        // 0.
        intent.putExtra("aspectX", cropOptions.getAspectX());
        intent.putExtra("aspectY", cropOptions.getAspectY());
        intent.putExtra("outputX", cropOptions.getOutputX());
        intent.putExtra("outputY", cropOptions.getOutputY());
        intent.putExtra("scale", true);
        // Asks for the result in the EXTRA_OUTPUT file rather than as returned data; the crop
        // branch still saves returned data when the file stays empty.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Both uris go into the clip data so the read and write grant flags below cover the source
        // and the output.
        intent.setClipData(ClipData.newRawUri(null, sourceUri));
        intent.getClipData().addItem(new ClipData.Item(outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // source is passed so that, with no crop app installed, the failure still carries the
        // uncropped image.
        start(intent, REQUEST_CROP, source);
    }

    private void grantUri(Intent intent, Uri uri) {
        intent.setClipData(ClipData.newRawUri(null, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** source is the image the request works on, handed back with a failure. */
    private void start(Intent intent, int requestCode, File source) {
        try {
            if (fragment != null) {
                // Starting from the fragment sends the result to the fragment's own
                // onActivityResult.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // No app handles the action; the message names it, e.g. "no app for
            // android.media.action.IMAGE_CAPTURE".
            TImage image = source == null ? null : new TImage(source.getPath(), null);
            listener.takeFail(new TResult(image), "no app for " + intent.getAction());
        }
    }

    private Context getContext() {
        // requireContext throws when the fragment is not attached, so a fragment-hosted flow must
        // run while it is attached.
        return fragment != null ? fragment.requireContext() : activity;
    }

    /** A new empty image file in dir; a relative dir lies under the app's cache directory. */
    private File newFile(String dir, String prefix) throws IOException {
        // The millisecond stamp keeps names apart between calls, giving names such as
        // crop_<millis>.jpg.
        String name = prefix + System.currentTimeMillis() + ".jpg";
        // No dir, as with pickPhoto, puts the file at the top of the cache directory.
        if (dir == null) {
            return TFileUtils.createFile(getContext(), name);
        }
        File folder = new File(dir);
        // A relative dir such as "avatar" becomes <cache>/avatar/<name>, with TFileUtils making
        // the folder and replacing an older file.
        if (!folder.isAbsolute()) {
            return TFileUtils.createFile(getContext(), dir + File.separator + name);
        }
        // An absolute dir is created when missing, and the file goes straight into it.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    /** Copies a picked image into the app's cache directory, so it has a path and can be shared. */
    private File copyToCache(Uri uri) throws IOException {
        // The copy always gets a .jpg name, whatever the picked image's format.
        File copy = TFileUtils.createFile(getContext(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // The output file is already open by now; the exception reaches the pick branch, which
            // reports a failure.
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }
}
