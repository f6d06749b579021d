/*
 * Runs one Wi-Fi check as soon as the view exists and then replaces itself with a result or
 * failure page. startCheck builds a MessageHandler and starts a BusinessTask on it. In the
 * background the task fetches the server address, runs measure (TCP connect, then download, then
 * upload, one after another), and posts what=1 with the WifiCheckInfo or what=2 on an IOException.
 * The handler, held in a field, is cancelled in onDestroyView so replies for a torn-down view go
 * nowhere.
 */
package com.mm.android.deviceaddmodule.p_wificheck;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.wifi.WifiCheckInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Checking page of the Wi-Fi check: asks the cloud for the check server's address
 * (transfer.wifi.WifiCheckAddrGet) and measures the phone's connection to it: the time to open a
 * connection (ms), then the download and upload speeds (bytes/s) of an HTTP transfer of at most
 * TRANSFER_MILLIS each. A measurement opens the result page with it under "RESULT_INFO"; a failure
 * opens the failed page. A reply arriving after the page was left is dropped.
 */
public class WifiCheckingFragment extends BaseFragment {
    /**
     * Milliseconds. Used as the socket connect timeout, as both HTTP timeouts, and as the argument
     * of the address lookup.
     */
    private static final int TIMEOUT = 10000;
    /**
     * Each transfer stops at the first check past this limit, so a read that blocks can stretch a
     * measurement up to TIMEOUT beyond it.
     */
    private static final long TRANSFER_MILLIS = 3000;
    /**
     * Read buffer size, upload write size and chunk length (16384 bytes).
     */
    private static final int BLOCK = 16 * 1024;

    private MessageHandler handler;

    public static WifiCheckingFragment newInstance() {
        WifiCheckingFragment fragment = new WifiCheckingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_checking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        startCheck();
    }

    @Override
    public void onDestroyView() {
        BaseHandler.cancelAndClear(handler);
        super.onDestroyView();
    }

    private void startCheck() {
        handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A reply can be delivered after the fragment has been removed; replacing pages
                // then would act on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                // Only a what=1 message that carries a WifiCheckInfo counts as a measurement.
                // what=2, an exception message or any other message opens the failed page.
                if (msg.what == 1 && msg.obj instanceof WifiCheckInfo) {
                    Bundle b = new Bundle();
                    b.putSerializable("RESULT_INFO", (WifiCheckInfo) msg.obj);
                    showPage(WifiCheckResultFragment.newInstance(b));
                } else {
                    showPage(WifiCheckFailedFragment.newInstance());
                }
            }

            @Override
            public void onException(Message msg) {
                // A common error (no network, signed out) is toasted by the base handler and ends
                // the check as failed too.
                super.onException(msg);
                onMessage(msg);
            }
        };
        // The task posts to the handler made for this run, not to whatever the field holds when
        // the reply arrives.
        final MessageHandler replyTo = handler;
        new BusinessTask(replyTo) {
            @Override
            public void doBusiness() throws BusinessException {
                String addr = ProviderRouter.getDeviceApi().getTextByCode(TIMEOUT);
                WifiCheckInfo info;
                try {
                    // A malformed address also ends here, because MalformedURLException is an
                    // IOException.
                    info = measure(addr);
                } catch (IOException e) {
                    replyTo.obtainMessage(2).sendToTarget();
                    return;
                }
                replyTo.obtainMessage(1, info).sendToTarget();
            }
        };
    }

    private void showPage(Fragment page) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out);
        transaction.replace(R.id.content, page);
        // Allowing state loss keeps a reply that arrives after the activity saved its state from
        // throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /** Connect time, then download and upload speed against the check server at addr. */
    static WifiCheckInfo measure(String addr) throws IOException {
        if (addr == null || addr.isEmpty()) {
            throw new IOException("no check server");
        }
        URL url = new URL(addr.contains("://") ? addr : "http://" + addr);
        // With no explicit port, the scheme's default is used (80 for http, 443 for https).
        int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        WifiCheckInfo info = new WifiCheckInfo();
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT);
        }
        // Connect time in whole milliseconds, truncated. For example, 42,700,000 ns gives 42.
        info.setConnSpeed((int) ((System.nanoTime() - start) / 1000000L));
        info.setDownLoadSpeed(download(url));
        info.setUpLoadSpeed(upload(url));
        return info;
    }

    private static double download(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        long bytes = 0;
        long start = System.nanoTime();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[BLOCK];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes += n;
                // Checked after each read, so at most one extra block is counted past the limit.
                if (elapsedMillis(start) >= TRANSFER_MILLIS) {
                    break;
                }
            }
        } finally {
            connection.disconnect();
        }
        // Bytes per second. For example, 4,800,000 bytes in 3000 ms gives 1,600,000. The max(1, …)
        // avoids dividing by zero when the body arrived within the first millisecond.
        return bytes * 1000.0 / Math.max(1, elapsedMillis(start));
    }

    private static double upload(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // Chunked streaming sends each block as it is written instead of buffering the whole body
        // to compute a Content-Length.
        connection.setChunkedStreamingMode(BLOCK);
        long bytes = 0;
        long start = System.nanoTime();
        try {
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[BLOCK];
                while (elapsedMillis(start) < TRANSFER_MILLIS) {
                    out.write(buffer);
                    // Counts bytes handed to the stream, not bytes the server acknowledged.
                    bytes += buffer.length;
                }
            }
            // Reading the response code finishes the request, so the upload time also includes
            // waiting for the server's answer.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
        return bytes * 1000.0 / Math.max(1, elapsedMillis(start));
    }

    private static long elapsedMillis(long startNanos) {
        return (System.nanoTime() - startNanos) / 1000000L;
    }
}
