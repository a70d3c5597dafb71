/*
 * Clickable span over the expand label at the end of the shortened text. A click shows the full
 * spannable, which carries the CollapseSpan, and clears the view's click listener. It then posts
 * an ExpandSpanRestorer that sets the listener again after 20 ms. It mirrors CollapseSpan.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;

class ExpandSpan extends ClickableSpan {

    final TextView textView;
    final SpannableString spannable;
    final SpannableTextView outer;
    final View.OnClickListener listener;

    ExpandSpan(SpannableTextView spannableTextView, TextView tv, SpannableString ss, View.OnClickListener listener) {
        super();
        outer = spannableTextView;
        textView = tv;
        spannable = ss;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        textView.setText(spannable);
        textView.setOnClickListener(null);

        // 延迟恢复点击监听
        Handler handler = new Handler();
        // The Handler binds to the calling thread's looper, so the restorer runs on the UI thread
        // that handled the click.
        handler.postDelayed(new ExpandSpanRestorer(this), 20);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textView.getResources().getColor(R.color.colorPrimary));
        ds.setAntiAlias(true);
        ds.setUnderlineText(false);
    }
}
