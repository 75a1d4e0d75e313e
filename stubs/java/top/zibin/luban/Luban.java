/*
 * Stand-in for Luban (top.zibin.luban), an image compressor no registry serves: pictures above
 * the size threshold are scaled down and written as JPEG (PNG when keeping transparency) into
 * the target directory. Only the members the app calls.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private static final int QUALITY = 60;
    private static final int MAX_SIDE = 1280;

    private final Builder mBuilder;

    private Luban(Builder builder) {
        mBuilder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Compresses one picture, or hands it back unchanged when it is small or filtered out.
     */
    File compress(String path) throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("no picture at " + path);
        }
        if (source.length() <= mBuilder.mIgnoreKb * 1024L
                || (mBuilder.mPredicate != null && !mBuilder.mPredicate.apply(path))) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        File dir = new File(mBuilder.mTargetDir != null ? mBuilder.mTargetDir : mBuilder.mContext.getCacheDir().getPath());
        dir.mkdirs();
        boolean keepAlpha = mBuilder.mFocusAlpha && bitmap.hasAlpha();
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (keepAlpha ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(keepAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        return target;
    }

    public static class Builder {
        private final Context mContext;
        private String mPath;
        private int mIgnoreKb = 100;
        private boolean mFocusAlpha;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        /**
         * Pictures of at most this many kilobytes are not compressed.
         */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            mFocusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public File get(String path) throws IOException {
            return new Luban(this).compress(path);
        }

        /**
         * Compresses the loaded picture on a background thread; the listener hears on the main
         * thread.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (mListener != null) {
                mListener.onStart();
            }
            final Luban luban = new Luban(this);
            new Thread(() -> {
                try {
                    final File file = luban.compress(mPath);
                    main.post(() -> {
                        if (mListener != null) {
                            mListener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        if (mListener != null) {
                            mListener.onError(e);
                        }
                    });
                }
            }).start();
        }
    }
}
