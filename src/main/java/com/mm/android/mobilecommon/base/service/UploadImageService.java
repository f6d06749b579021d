/*
 * Uploads one image per intent on the IntentService worker thread. It decodes the file named by
 * the IMAGE_PATH extra, prepares and JPEG-encodes the bitmap, posts it to the UPLOAD_URL extra
 * with a blocking OkHttp call, and broadcasts the response body locally under IMG_UPLOAD_ACTION.
 * If decoding fails or the request throws an IOException, it still broadcasts, with an empty
 * string as the data.
 */
package com.mm.android.mobilecommon.base.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mm.android.mobilecommon.okhttp.client.HttpClientManager;
import com.mm.android.mobilecommon.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class UploadImageService extends IntentService {
    private LocalBroadcastManager localBroadcastManager;

    public UploadImageService(String name) {
        super(name);
    }

    /**
     * The system uses this no-argument form to create a service declared in the manifest.
     */
    public UploadImageService() {
        super("ImageUploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because onCreate runs before any onHandleIntent call, and sendUploadResult
        // needs it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String imageUrl = intent.getStringExtra("UPLOAD_URL");
        String imgPath = intent.getStringExtra("IMAGE_PATH");
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            sendUploadResult("");
            return;
        }
        bitmap = prepareBitmap(bitmap);
        byte[] imgBytes = bitmapToBytes(bitmap);
        Call ohcall = HttpClientManager.getClient().newCall(HttpClientManager.buildUploadRequest(imageUrl, imgBytes));
        String ctxStr = "";
        Response ohresponse = null;
        try {
            ohresponse = ohcall.execute();
            // The body is decoded with the platform default charset. If reading throws, ctxStr
            // keeps its empty value.
            byte[] bytes = readAllBytes(ohresponse.body().byteStream());
            ctxStr = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (ohresponse != null){
                ohresponse.close();
            }
            sendUploadResult(ctxStr);
        }
    }

    private void sendUploadResult(String data){
        //往前台发送广播 获取上传图片结果
        Intent intent = new Intent("IMG_UPLOAD_ACTION");
        intent.putExtra("DATA_RESPONSE", data);
        localBroadcastManager.sendBroadcast(intent);
    }

    private Bitmap prepareBitmap(Bitmap bitmap){
        return BitmapUtils.prepareBitmap(bitmap);
    }

    private byte[] bitmapToBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most JPEG detail, at the cost of a larger upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            // flush and close have no effect on a ByteArrayOutputStream, and toByteArray still
            // works after close.
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * InputStream to Byte[]
     */
    private static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead ;
        byte[] data = new byte[1024];
        // Reads up to 1024 bytes per pass until the stream reports its end with -1.
        while ((nRead = is.read(data)) != -1) {
            buffer.write(data, 0, nRead);
        }
        buffer.close();
        is.close();
        return buffer.toByteArray();
    }
}
