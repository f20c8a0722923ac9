package com.sylaren.emoji.make.bean;

import java.util.List;

/**
 * A GIF template read with Gson from an asset: the GIF file in assets, the text size, the frame
 * delay in ms and the texts with their frame ranges.
 */
public class GifTheme {

    private String name;
    private String fileName;
    private float textSize;
    private int duration;
    private List<GifText> textList;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getDuration() {
        return duration;
    }

    public List<GifText> getTextList() {
        return textList;
    }
}
