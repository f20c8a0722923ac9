package com.sylaren.emoji.make.bean;

/**
 * One text of a GIF template, shown on frames startFrame (included) to endFrame (excluded).
 */
public class GifText {

    private String text;
    private int startFrame;
    private int endFrame;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStartFrame() {
        return startFrame;
    }

    public int getEndFrame() {
        return endFrame;
    }
}
