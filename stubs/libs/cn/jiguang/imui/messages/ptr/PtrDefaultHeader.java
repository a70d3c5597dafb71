// Stand-in for cn.jiguang.imui.messages.ptr.PtrDefaultHeader (Aurora IMUI messagelist 0.8): a spinner shown while loading older messages.
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PtrDefaultHeader extends FrameLayout implements PtrUIHandler {
    private final ProgressBar spinner;

    public PtrDefaultHeader(Context context) {
        super(context);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setColorSchemeColors(int[] colors) {
        // Only the first colour tints the spinner, where the library's header cycles through all
        // the given colours.
        if (colors != null && colors.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public void setPtrFrameLayout(PullToRefreshLayout layout) {
    }

    @Override
    public void onUIRefreshBegin(PullToRefreshLayout frame) {
        spinner.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PullToRefreshLayout frame) {
        spinner.setVisibility(GONE);
    }
}
