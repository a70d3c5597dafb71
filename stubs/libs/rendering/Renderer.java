package rendering;

import android.content.Context;
import android.graphics.Canvas;

import rendertarget.RenderTarget;
import textlayout.Layout;
import textstyle.TextStyler;

/**
 * Stand-in for the barrage-text library's renderer: keeps its target, styler, layout and size. The app adds no
 * items to it, so there is nothing to draw.
 */
public class Renderer {
    private final Context context;
    private final RenderTarget target;
    private TextStyler controller;
    private Layout layout;
    private int width, height;

    public Renderer(Context context, RenderTarget target) {
        this.context = context;
        this.target = target;
    }

    public void setController(TextStyler controller) {
        this.controller = controller;
    }

    public void prepare(Layout layout) {
        this.layout = layout;
    }

    public void layout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw(Canvas canvas) {
    }

    public void release() {
        controller = null;
        layout = null;
    }
}
