package item;

import android.graphics.drawable.Drawable;

/** Stand-in for the barrage-text library's item: its text, style, measured size and place on a track. */
public class TextItem {
    public CharSequence text;
    public float textSize;
    public Drawable icon;
    public float iconWidth, iconHeight, iconPadding, textMargin, extraWidth;
    public float textPaddingLeft, textPaddingRight, textPaddingTop, textPaddingBottom;
    public float paddingLeft, paddingRight, paddingTop, paddingBottom;

    private int type = 1;
    private int width, height, trackIndex = -1;
    private float top, speed;
    private boolean laidOut, ready;

    public boolean isMeasured() { return laidOut; }
    public boolean isPlaced() { return ready; }
    public float getPaddingHorizontal() { return paddingLeft + paddingRight; }
    public float getPaddingVertical() { return paddingTop + paddingBottom; }
    public int getType() { return type; }
    public int getHeight() { return height; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setTop(float top) { this.top = top; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setTrackIndex(int trackIndex) { this.trackIndex = trackIndex; }
    public void setLaidOut(boolean laidOut) { this.laidOut = laidOut; }
    public void setReady(boolean ready) { this.ready = ready; }
}
