/*
 * Runs UploadImageService's intent handler directly on the test thread and watches it from both
 * ends. The first test stands up a loopback HttpServer that records the request's content type and
 * body size and answers with a fixed JSON body, writes a small red JPEG into the cache directory,
 * and checks that the reply text comes back in a local broadcast. The second points the service at
 * a file that does not exist and expects an empty reply in the broadcast. Both listen for the
 * IMG_UPLOAD_ACTION action and read the DATA_RESPONSE extra.
 */
package com.mm.android.mobilecommon.base.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upload service posts the picture at IMAGE_PATH as JPEG to UPLOAD_URL (a storage address the
 * cloud hands out; a loopback server here) and broadcasts the server's reply in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImageServiceTest {

    @Test
    public void postsTheImageAndBroadcastsTheReply() throws Exception {
        AtomicReference<String> contentType = new AtomicReference<>();
        // Starts at 0 so that if no request arrives the size check fails cleanly instead of
        // unboxing null.
        AtomicReference<Integer> bodySize = new AtomicReference<>(0);
        // Port 0 lets the system pick a free port, read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, hence the AtomicReference holders that the
        // test thread reads.
        server.createContext("/upload", exchange -> {
            contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            bodySize.set(readAll(exchange.getRequestBody()).length);
            byte[] reply = "{\"url\":\"stored.jpg\"}".getBytes(StandardCharsets.UTF_8);
            // The reply length is sent up front, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A 40 by 30 bitmap filled red and written as JPEG at quality 90 gives a real file
            // that can be decoded.
            File image = new File(app.getCacheDir(), "photo.jpg");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AtomicReference<String> broadcast = new AtomicReference<>();
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcast.set(intent.getStringExtra("DATA_RESPONSE"));
                }
            }, new IntentFilter("IMG_UPLOAD_ACTION"));

            Intent intent = new Intent(app, UploadImageService.class)
                    .putExtra("UPLOAD_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload")
                    .putExtra("IMAGE_PATH", image.getAbsolutePath());
            // Only create() is run on the controller; onHandleIntent is then called directly, so
            // the upload is done by the time the asserts run.
            UploadImageService service = Robolectric.buildIntentService(UploadImageService.class, intent).create().get();
            service.onHandleIntent(intent);
            // LocalBroadcastManager delivers on the main looper.
            shadowOf(Looper.getMainLooper()).idle();

            // The service must label the body image/jpeg and send a non-empty body.
            assertEquals("image/jpeg", contentType.get());
            assertTrue(bodySize.get() > 0);
            assertEquals("{\"url\":\"stored.jpg\"}", broadcast.get());
        } finally {
            // stop(0) closes the server without a grace period, and sits in finally so a failed
            // assert still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void aMissingImageBroadcastsAnEmptyReply() {
        // As on a phone, a file that is not there decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> broadcast = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.set(intent.getStringExtra("DATA_RESPONSE"));
            }
        }, new IntentFilter("IMG_UPLOAD_ACTION"));

        // The address points at port 1 with no server started; the only reply expected is an empty
        // string.
        Intent intent = new Intent(app, UploadImageService.class)
                .putExtra("UPLOAD_URL", "http://127.0.0.1:1/upload")
                .putExtra("IMAGE_PATH", new File(app.getCacheDir(), "gone.jpg").getAbsolutePath());
        UploadImageService service = Robolectric.buildIntentService(UploadImageService.class, intent).create().get();
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();

        // An empty string, not null, shows a broadcast was sent and that it carried an empty
        // reply.
        assertEquals("", broadcast.get());
    }

    /**
     * Reads the stream to its end in 1024-byte chunks; read returns -1 at the end, and each pass
     * writes only the n bytes actually read.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
