/*
 * Holds typed references to the report screen's views: an EditText for free text, fourteen
 * numbered report option TextViews, a count TextView and a submit TextView. The abstract class
 * only stores what its protected constructor receives, and a subclass locates the views and passes
 * them in.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of layout/activity_video_report (what AGP would generate for it; the layout declares no variables). */
public abstract class ActivityVideoReportBinding extends ViewDataBinding {
    @NonNull public final EditText etContent;
    /**
     * The numbered options are declared in the string order of their names (1, then 10 to 14, then
     * 2 to 9), and the constructor takes them in that same order.
     */
    @NonNull public final TextView tvReport1;
    @NonNull public final TextView tvReport10;
    @NonNull public final TextView tvReport11;
    @NonNull public final TextView tvReport12;
    @NonNull public final TextView tvReport13;
    @NonNull public final TextView tvReport14;
    @NonNull public final TextView tvReport2;
    @NonNull public final TextView tvReport3;
    @NonNull public final TextView tvReport4;
    @NonNull public final TextView tvReport5;
    @NonNull public final TextView tvReport6;
    @NonNull public final TextView tvReport7;
    @NonNull public final TextView tvReport8;
    @NonNull public final TextView tvReport9;
    @NonNull public final TextView tvCount;
    @NonNull public final TextView tvSubmit;

    /**
     * All sixteen parameters after etContent are TextViews, so passing tvReport10's view into
     * tvReport2's slot, for example, compiles without complaint. Keep the arguments in the
     * declared field order.
     */
    protected ActivityVideoReportBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent, TextView tvReport1, TextView tvReport10, TextView tvReport11, TextView tvReport12, TextView tvReport13, TextView tvReport14, TextView tvReport2, TextView tvReport3, TextView tvReport4, TextView tvReport5, TextView tvReport6, TextView tvReport7, TextView tvReport8, TextView tvReport9, TextView tvCount, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tvReport1 = tvReport1;
        this.tvReport10 = tvReport10;
        this.tvReport11 = tvReport11;
        this.tvReport12 = tvReport12;
        this.tvReport13 = tvReport13;
        this.tvReport14 = tvReport14;
        this.tvReport2 = tvReport2;
        this.tvReport3 = tvReport3;
        this.tvReport4 = tvReport4;
        this.tvReport5 = tvReport5;
        this.tvReport6 = tvReport6;
        this.tvReport7 = tvReport7;
        this.tvReport8 = tvReport8;
        this.tvReport9 = tvReport9;
        this.tvCount = tvCount;
        this.tvSubmit = tvSubmit;
    }
}
