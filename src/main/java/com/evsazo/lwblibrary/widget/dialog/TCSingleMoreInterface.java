package com.evsazo.lwblibrary.widget.dialog;

import android.view.View;

/** Told which view of a dialog was clicked, with the dialog's data. */
public interface TCSingleMoreInterface {
    void onSingleCustomClick(View view, Object data);
}
