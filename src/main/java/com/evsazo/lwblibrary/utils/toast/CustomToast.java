/*
 * Builds a toast whose view is a rounded, translucent dark box with the icon above the centred
 * white text, placed in the middle of the screen. makeText only builds and returns the toast, so
 * the caller still has to call show(). The box, its children and the toast are all made with the
 * application context taken from the given one.
 */
package com.evsazo.lwblibrary.utils.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

/**
 * A centered toast with an icon above its text.
 */
public class CustomToast {

    /**
     * Toast.setView is deprecated in the platform, and this annotation silences that warning for
     * the whole method.
     */
    @SuppressWarnings("deprecation")
    public static Toast makeText(Context context, String text, @DrawableRes int icon, int duration) {
        Context app = context.getApplicationContext();
        float density = app.getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: at a density of 2.0 the padding is 32 px and the corner
        // radius below is 16 px.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC (204 of 255) makes the black background about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView image = new ImageView(app);
        image.setImageResource(icon);
        layout.addView(image);

        TextView message = new TextView(app);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);

        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setDuration(duration);
        // CENTER with zero x and y offsets puts the toast in the middle of the screen instead of
        // the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
