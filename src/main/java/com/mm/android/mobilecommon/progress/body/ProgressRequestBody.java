/*
 * Wraps an OkHttp request body so that each chunk written toward the network is counted and
 * reported to a ProgressListener. writeTo wraps the outgoing sink in a counting ForwardingSink,
 * streams the delegate body through it, and then flushes. The counting sink reports the bytes
 * written so far, the delegate's content length, and whether the two are equal. Content length and
 * content type are passed straight through from the delegate.
 */
package com.mm.android.mobilecommon.progress.body;

import java.io.IOException;

import com.mm.android.mobilecommon.progress.listener.ProgressListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    private final RequestBody delegate;
    //进度回调接口
    private final ProgressListener listener;
    //包装完成的BufferedSink
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.delegate = requestBody;
        this.listener = listener;
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long totalBytes = 0;
            long bytesWritten = 0;

            @Override
            public void write(final Buffer source, long byteCount) throws IOException {
                //调用父类方法
                super.write(source, byteCount);
                // The length is fetched lazily on the first write. If contentLength returns 0, the
                // check passes again and it is re-fetched on every write.
                if (totalBytes == 0) {
                    //获取contentLength()
                    totalBytes = contentLength();
                }
                //累加已写入字节数
                bytesWritten += byteCount;
                //调用进度接口的onProgress（）
                if(listener == null) {
                    // With no listener, bytes are still counted, but nothing is reported.
                    return;
                }
                // done is true only when the running count exactly equals the length. For example,
                // a 20000-byte body written as 8192, 8192 and 3616 reports 8192, 16384 and 20000,
                // and only the last is done. An unknown length of -1 never matches.
                listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }
        };
    }

    /**
     * 重写，待包装的请求体的contentLength（）
     */
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * 实现抽象方法，待包装请求体的contentType（）
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 实现抽象方法，包装请求体的writeTo（）
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (bufferedSink == null) {
            //包装
            bufferedSink = Okio.buffer(wrapSink(sink));
        }
        //写入
        delegate.writeTo(bufferedSink);
        //必须调用flush（），否则最后一部分数据不会被写入
        bufferedSink.flush();
    }
}
