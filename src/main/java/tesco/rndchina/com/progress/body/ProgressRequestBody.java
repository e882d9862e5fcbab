package tesco.rndchina.com.progress.body;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import tesco.rndchina.com.progress.interfaces.ProgressListener;

/**
 * A file part of an upload that reports how much of the file has been written.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 8192;

    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    /**
     * @param index the part's place among the files of one upload
     */
    public ProgressRequestBody(int index, MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                sink.flush();
                written += read;
                if (listener != null) {
                    listener.onProgress(written, total, written == total);
                }
            }
        }
    }
}
