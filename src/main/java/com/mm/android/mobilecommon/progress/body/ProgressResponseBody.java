/*
 * Wraps an OkHttp response body so that reading it reports progress to a ProgressListener.
 * source() wraps the delegate's source once in a counting ForwardingSource and caches the buffered
 * result. Each read adds to a running total and reports it with the delegate's length. Progress
 * therefore only advances as the caller actually consumes the body.
 */
package com.mm.android.mobilecommon.progress.body;

import java.io.IOException;

import com.mm.android.mobilecommon.progress.listener.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    //实际的待包装相应体
    private final ResponseBody delegate;
    //进度回调接口
    private final ProgressListener listener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.delegate = responseBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentLength（）
     */
    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    /**
     * 重写调用实际的响应体的contentType（）
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写 调用实际的响应体的source（）
     */
    @Override
    public BufferedSource source() {
        // The wrapper is cached, so every consumer shares one counting source and one bytesRead
        // total.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(source(delegate.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // super.read returns -1 at end of stream, and that value is not added to the
                // total.
                long bytesReadLength = super.read(sink, byteCount);
                //-1代表读取完成，返回实际读取的字节数
                bytesRead +=(bytesReadLength!=-1) ? bytesReadLength : 0;
                //更新接口
                if(listener == null) {
                    return bytesReadLength;
                }
                // done comes from the end-of-stream read, not from reaching the length. For
                // example, reads of 8192, 8192 and 1000 followed by -1 report 17384 three times
                // with done false, then 17384 again with done true. The length may be -1 when the
                // server gives none.
                listener.onProgress(bytesRead, delegate.contentLength(), bytesReadLength==-1);
                return bytesReadLength;

            }
        };
    }
}
