/*
 * Builds a captioned GIF from a GIF asset. Each frame is decoded with GifDrawable. The first
 * GifText whose frame range covers that frame is drawn near the bottom as a black pass, then a
 * white pass on top. The frame is then added to an AnimatedGifEncoder that writes into an
 * in-memory stream. After the last frame the encoder is finished and the bytes go to
 * ImageUtils.saveToGif under a timestamp file name.
 */
package com.sylaren.emoji.make.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.sylaren.emoji.make.bean.GifText;
import com.sylaren.emoji.make.bean.GifTheme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GifHelper {

    // 白色
    private static final int textColor = 0xfffafafa;
    /**
     * Pixel gap kept from the bottom edge and from each side edge of the frame.
     */
    private static final int padding = 5;

    /**
     * Returns the saved file, or null if any IOException is thrown while decoding, encoding or
     * saving; gifTheme must not be null.
     */
    public static File create(AssetManager assetManager, GifTheme gifTheme, String outputDir) {
        try {
            String fileName = gifTheme.getFileName();
            float textSize = gifTheme.getTextSize();
            int duration = gifTheme.getDuration();
            List<GifText> gifTextList = gifTheme.getTextList();

            // 读取gif图片
            GifDrawable drawable = new GifDrawable(assetManager, fileName);
            // 获取gif图的帧数
            int numberOfFrames = drawable.getNumberOfFrames();
            // gif图片的编码器
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            Paint paint = new Paint();
            // Repeat 0 makes the GIF loop forever, and the theme's duration becomes the delay of
            // every frame, so the asset's own frame timings are not carried over; both are set
            // before start and the first addFrame.
            encoder.setRepeat(0);
            encoder.setDelay(duration);
            encoder.start(bos);

            for (int i = 0; i < numberOfFrames; i++) {
                // 获取第i帧的图片
                Bitmap frameBitmap = drawable.seekToFrameAndGet(i);
                if (gifTextList != null && !gifTextList.isEmpty()) {
                    // 只绘制第一条覆盖当前帧的文字
                    for (GifText it : gifTextList) {
                        String text = it.getText();
                        int startFrame = it.getStartFrame();
                        int endFrame = it.getEndFrame();
                        // The range is half-open: startFrame 2 and endFrame 5 caption frames 2, 3
                        // and 4.
                        if (i >= startFrame && i < endFrame) {
                            // The canvas draws straight onto the decoded frame bitmap, so the
                            // caption is part of the bitmap that addFrame encodes; bottom is the
                            // top of the text box, e.g. height 240, padding 5, textSize 30 gives
                            // 205.
                            Canvas canvas = new Canvas(frameBitmap);
                            // 水印的起始y坐标
                            float bottom = frameBitmap.getHeight() - padding - textSize;
                            // 文本的最大宽度
                            int width = frameBitmap.getWidth() - padding * 2;

                            // 黑体水印文字
                            paint.reset();
                            paint.setColor(Color.BLACK);
                            // The black pass is 0.2 larger so its edges show around the white text
                            // drawn over it.
                            paint.setTextSize(textSize + 0.2f);
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                            drawText(canvas, paint, text, bottom, width);

                            // 底部白体水印文字
                            paint.reset();
                            paint.setColor(textColor);
                            paint.setTextSize(textSize);
                            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                            drawText(canvas, paint, text, bottom, width);
                            break;
                        }
                    }
                }
                encoder.addFrame(frameBitmap);
            }
            encoder.finish();
            // The drawable is released only after the encoder has finished reading every frame.
            drawable.recycle();
            String outputFileName = System.currentTimeMillis() + ".gif";
            return ImageUtils.saveToGif(bos, outputDir, outputFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void drawText(Canvas canvas, Paint paint, String text, float bottom, int width) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Only bounds.right is used as the text width, measured from the drawing origin.
        int textWidth = bounds.right;
        // bounds.top is negative for glyphs above the baseline, so subtracting it turns the box
        // top into a baseline: a top of -22 moves y from 205 to 227.
        bottom -= bounds.top;
        // Centres the text in the given width, which starts after the left padding. A width of 230
        // and text width 100 give 5 + 65 = 70.
        float left = padding + (width - textWidth) / 2.0f;
        canvas.drawText(text, left, bottom, paint);
    }
}
