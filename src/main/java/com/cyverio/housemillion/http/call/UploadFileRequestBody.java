/*
 * Wraps a text or file request body and counts the bytes as they pass to the network sink,
 * reporting each step to the observer as progress.
 */
package com.cyverio.housemillion.http.call;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A multipart part (a text field or a file) that reports to the observer how much of it has been
 * written, as it is sent.
 */
public class UploadFileRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final FileUploadObserver<ResponseBody> mObserver;

    /**
     * A text field as a text/plain part.
     */
    public UploadFileRequestBody(String value, FileUploadObserver<ResponseBody> observer) {
        this.mRequestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        this.mObserver = observer;
    }

    /**
     * A file as an application/octet-stream part.
     */
    public UploadFileRequestBody(File file, FileUploadObserver<ResponseBody> observer) {
        this.mRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.mObserver = observer;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once, so every progress call divides by the same length.
        final long contentLength = contentLength();
        // A new counter is made on each writeTo call, so a second write starts again from 0.
        Sink countingSink = new ForwardingSink(sink) {
            private long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // Runs on the writing thread. For example, 20,000 bytes written as 8,192, 8,192
                // and 3,616 report 40, 81 and 100.
                mObserver.onProgressChange(bytesWritten, contentLength);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mRequestBody.writeTo(bufferedSink);
        // Without the flush, bytes still in the Okio buffer would not reach the sink, and the last
        // progress call would not happen.
        bufferedSink.flush();
    }
}
