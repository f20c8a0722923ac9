// Stand-in for android-gif-drawable's GifDrawable: decodes with Glide's GifDecoder and plays the frames while drawn.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Runnable {

    private GifDecoder mDecoder;
    private byte[] mData;
    /**
     * The decoded frame mIndex, drawn by draw().
     */
    private Bitmap mFrame;
    private int mIndex;
    private boolean mScheduled;
    private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(String filePath) throws IOException {
        this(new FileInputStream(filePath));
    }

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(assets.open(assetName));
    }

    private GifDrawable(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        mData = out.toByteArray();
        // A null bitmap lets the decoder make each frame's bitmap itself.
        mDecoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return null;
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        mDecoder.read(mData);
        if (mDecoder.getFrameCount() <= 0) {
            throw new IOException("Not a readable GIF");
        }
        seekTo(0);
    }

    public int getNumberOfFrames() {
        return mDecoder.getFrameCount();
    }

    /**
     * Returns a mutable copy of the frame, so drawing on it leaves this drawable as it was.
     */
    public Bitmap seekToFrameAndGet(int frameIndex) {
        seekTo(frameIndex);
        return mFrame.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void recycle() {
        unscheduleSelf(this);
        mDecoder.clear();
        mFrame.recycle();
    }

    /**
     * Frames build on the ones before them, so going back starts again from the first.
     */
    private void seekTo(int frameIndex) {
        if (mFrame == null || frameIndex < mIndex) {
            mDecoder.read(mData);
            mIndex = -1;
        }
        while (mIndex < frameIndex) {
            mDecoder.advance();
            mFrame = mDecoder.getNextFrame();
            mIndex++;
        }
    }

    @Override
    public void run() {
        mScheduled = false;
        seekTo((mIndex + 1) % mDecoder.getFrameCount());
        invalidateSelf();
    }

    /**
     * Draws the current frame and, while it is drawn, schedules the next after this one's delay.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        if (!mScheduled && getCallback() != null && mDecoder.getFrameCount() > 1) {
            mScheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + mDecoder.getDelay(mIndex));
        }
    }

    /**
     * Hidden (e.g. taken off its view), it stops until drawn again.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (!visible) {
            unscheduleSelf(this);
            mScheduled = false;
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDecoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDecoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
