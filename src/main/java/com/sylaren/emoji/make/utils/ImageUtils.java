package com.sylaren.emoji.make.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves made images to files.
 */
public class ImageUtils {

    /**
     * Writes the encoded GIF bytes to dir/name, creating dir if needed.
     */
    public static File saveToGif(ByteArrayOutputStream bos, String dir, String name) throws IOException {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bos.writeTo(fos);
        }
        return file;
    }

    public static Uri getUriFromFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * Draws the text centred near the bottom of a copy of the bitmap, white over a slightly larger
     * black copy as GifHelper does, and saves it as dirPath/<time>.jpg.
     */
    public static File drawTextAndSave(Bitmap bitmap, String text, String dirPath) throws IOException {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        // The text size follows the image width: a tenth of it.
        float textSize = copy.getWidth() / 10f;
        float padding = textSize / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize + 0.2f);
        drawCentred(canvas, paint, text, copy.getHeight() - padding);
        paint.setColor(0xfffafafa);
        paint.setTextSize(textSize);
        drawCentred(canvas, paint, text, copy.getHeight() - padding);

        File folder = new File(dirPath);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            copy.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }
        return file;
    }

    private static void drawCentred(Canvas canvas, Paint paint, String text, float baseline) {
        float left = (canvas.getWidth() - paint.measureText(text)) / 2;
        canvas.drawText(text, left, baseline, paint);
    }
}
