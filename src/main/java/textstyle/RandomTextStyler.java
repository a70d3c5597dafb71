/*
 * Assigns a text item to a randomly chosen track and, the first time, measures it with a
 * StaticLayout to set its width and height. apply picks the track and records its index.
 * applyStyle then sets the item's top from the track or from its own height, depending on type,
 * copies the track's speed, and marks the item laid out and ready. One TextPaint is shared for all
 * measuring, and apply is synchronized so that only one thread uses it at a time.
 */
package textstyle;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import item.TextItem;
import paint.PaintFactory;
import track.Track;

import java.util.Random;

public class RandomTextStyler implements TextStyler {

    protected TextPaint textPaint;
    private Context context;
    private Random random = new Random();

    public RandomTextStyler(Context context) {
        this.context = context;

        this.textPaint = PaintFactory.createTextPaint();
    }

    /**
     * 测量尺寸并放到选中的轨道上
     */
    private void applyStyle(TextItem style, Track model) {
        // An item that is already measured keeps its size, position and speed untouched.
        if (style.isMeasured()) {
            return;
        }

        StaticLayout layout = null;
        CharSequence message = style.text;
        if (!TextUtils.isEmpty(message)) {
            this.textPaint.setTextSize(style.textSize);
            // The layout width is the text's desired width rounded up, so a line is not wrapped.
            layout = new StaticLayout(message, this.textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(message, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

            // Example: padding 20, icon 30, icon padding 4, margin 6, text padding 5 and 5, layout
            // 100 and extra 0 give 170.
            int width = (int) (style.getPaddingHorizontal() + style.iconWidth + style.iconPadding + style.textMargin + style.textPaddingLeft + style.textPaddingRight + layout.getWidth() + style.extraWidth);
            style.setWidth(width);

            float contentHeight = layout.getHeight() + style.textPaddingTop + style.textPaddingBottom;
            // Uses the icon height when an icon is present and taller than the text plus its
            // vertical padding, otherwise that text height, and adds the item's vertical padding.
            style.setHeight(style.icon != null && style.iconHeight > contentHeight ? (int) (style.getPaddingVertical() + style.iconHeight) : (int) (style.getPaddingVertical() + contentHeight));
        }

        // Type 1 sits at the track's top, and type 2 starts at minus its own height; any other
        // type keeps its existing top.
        if (style.getType() == 1) {
            style.setTop(model.top);
        } else if (style.getType() == 2) {
            style.setTop(-style.getHeight());
        }

        style.setLaidOut(true);
        style.setSpeed(model.speed);
        style.setReady(true);
    }

    private int pickRandom(Track[] models) {
        // Uniform over all tracks; an empty array makes nextInt throw.
        return random.nextInt(models.length);
    }

    @Override
    public synchronized void apply(TextItem style, Track[] models) {
        if (style.isPlaced() || models == null) {
            return;
        }

        int modelIndex = pickRandom(models);
        style.setTrackIndex(modelIndex);

        Track model = models[modelIndex];
        // The index is already recorded even when this slot is null and no styling happens.
        if (model == null) {
            return;
        }

        applyStyle(style, model);
    }

}
