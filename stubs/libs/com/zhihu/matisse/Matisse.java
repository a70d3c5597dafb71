// Stand-in for com.zhihu.matisse.Matisse (Matisse 0.5 image picker): the picking itself is handed to the host's content chooser.
package com.zhihu.matisse;

import android.app.Activity;
import java.util.Set;

public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
