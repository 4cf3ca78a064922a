/*
 * Wraps another ResponseBody and keeps its type and length. It counts bytes as the caller reads
 * them and calls the listener after each read with the running total.
 */
package com.seltalin.tudao.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Response body that reports the bytes read so far to a listener.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void onProgress(long currentRead, long totalSize);
    }

    private final ResponseBody body;
    private final ProgressListener listener;
    /**
     * Created on the first source() call and reused afterwards, so later calls do not reset the
     * byte counter.
     */
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // n is -1 at end of stream; that read is neither counted nor reported.
                    long n = super.read(sink, byteCount);
                    if (n != -1) {
                        read += n;
                        // totalSize is contentLength(), which is -1 when the length is unknown;
                        // e.g. reads of 8192 and 1808 bytes report 8192, then 10000.
                        listener.onProgress(read, contentLength());
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
