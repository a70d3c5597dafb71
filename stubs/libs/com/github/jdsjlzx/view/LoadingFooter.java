// Stand-in for com.github.jdsjlzx.view.LoadingFooter (LRecyclerView 1.5): the load-more footer with its hint texts.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

public class LoadingFooter extends LinearLayout {
    public enum State { Normal, NoMore, Loading, NetWorkError }

    private final TextView hint;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "已经全部为你加载完毕";
    private String noNetWorkHint = "网络不给力啊，点击再试一次吧";
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hint = new TextView(context);
        addView(hint);
        setState(State.Normal);
    }

    public void setLoadingHint(String text) {
        loadingHint = text;
        setState(state);
    }

    public void setNoMoreHint(String text) {
        noMoreHint = text;
        setState(state);
    }

    public void setNoNetWorkHint(String text) {
        noNetWorkHint = text;
        setState(state);
    }

    public void setHintTextColor(int colorRes) {
        hint.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setViewBackgroundColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            // Only the hint text shows while loading; the library's footer also shows a progress
            // indicator.
            case Loading: hint.setText(loadingHint); hint.setVisibility(View.VISIBLE); break;
            case NoMore: hint.setText(noMoreHint); hint.setVisibility(View.VISIBLE); break;
            case NetWorkError: hint.setText(noNetWorkHint); hint.setVisibility(View.VISIBLE); break;
            default: hint.setText(""); hint.setVisibility(View.GONE);
        }
    }
}
