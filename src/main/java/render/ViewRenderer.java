/*
 * Draws into a View through a Renderer that uses a RandomTextStyler for text styling and a
 * DefaultLayout for layout. prepare sizes the layout and renderer from the first canvas it is
 * given, and draw and release pass straight to the Renderer.
 */
package render;

import android.graphics.Canvas;
import android.view.View;

import rendering.Renderer;
import rendertarget.RenderTarget;
import textlayout.DefaultLayout;
import textlayout.Layout;
import textstyle.RandomTextStyler;

public final class ViewRenderer {

    private Renderer renderer;
    private RandomTextStyler controller;

    private Layout layout;

    private boolean initialized = false;

    public ViewRenderer(View view) {

        if (layout == null) {
            layout = new DefaultLayout();
        }

        if (renderer == null) {
            // The cast throws ClassCastException unless the view also implements RenderTarget.
            renderer = new Renderer(view.getContext(), (RenderTarget) view);
        }

        if (controller == null) {
            controller = new RandomTextStyler(view.getContext());
        }

        renderer.setController(controller);

    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    // Sizes the layout from the first canvas only; later calls do nothing.
    public void prepare(Canvas canvas) {
        if (!initialized) {
            // The width is set on the layout before renderer.prepare receives it, so preparation
            // sees the canvas width.
            layout.setWidth(canvas.getWidth());
            renderer.prepare(layout);

            renderer.layout(canvas.getWidth(), canvas.getHeight());
            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        renderer.release();
    }
}
