/*
 * Callback contract that hands an implementer a view together with a float position.
 */
package app.listener;

import android.view.View;

public interface ViewFloatListener {
    void setViewAlpha(View view ,float position);
}
