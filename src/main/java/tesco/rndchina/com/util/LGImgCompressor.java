package tesco.rndchina.com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shrinks a picture into a JPEG that fits the given size and weight, on a worker thread.
 * Each starCompress call gives one onCompressStart, at once, and one onCompressEnd, later on the
 * main thread. If the picture cannot be compressed, the result is the original path.
 */
public class LGImgCompressor {

    // Keeps the output names unique within the process, also for several pictures per millisecond.
    private static final AtomicInteger counter = new AtomicInteger();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressListener listener;

    private LGImgCompressor(Context context) {
        this.context = context;
    }

    /**
     * Each caller gets its own compressor, holding only the application context, so that no
     * screen is kept alive by a shared instance.
     */
    public static LGImgCompressor getInstance(Context context) {
        return new LGImgCompressor(context.getApplicationContext());
    }

    public LGImgCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void starCompress(final String srcPath, final int maxWidth, final int maxHeight, final int maxSizeKB) {
        final CompressListener target = listener;
        if (target != null) {
            target.onCompressStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String outPath = compress(srcPath, maxWidth, maxHeight, maxSizeKB);
                final CompressResult result = new CompressResult(outPath != null ? outPath : srcPath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onCompressEnd(result);
                        }
                    }
                });
            }
        }).start();
    }

    private String compress(String srcPath, int maxWidth, int maxHeight, int maxSizeKB) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Decode at the largest power-of-two reduction that still covers the wanted size.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Lower the JPEG quality step by step until the file fits maxSizeKB.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() / 1024 > maxSizeKB && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        File out = new File(dir, "img_" + System.currentTimeMillis() + "_" + counter.incrementAndGet() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bytes.writeTo(stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult imageOutPath);
    }

    public static class CompressResult {
        private final String outPath;

        CompressResult(String outPath) {
            this.outPath = outPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
