package paint;

import android.graphics.Paint;
import android.text.TextPaint;

/** Stand-in for the barrage-text library's paint factory. */
public class PaintFactory {
    public static TextPaint createTextPaint() {
        return new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }
}
