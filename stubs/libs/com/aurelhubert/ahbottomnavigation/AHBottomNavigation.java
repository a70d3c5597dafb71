// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (2.2.0 is a support-library build): a bottom bar of icon+title items.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {
    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final LinearLayout bar;
    private OnTabSelectedListener listener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = 0xFFF63737;
    private int inactiveColor = 0xFF747474;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        final int position = items.size() - 1;
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.drawable);
        cell.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(item.title);
        cell.addView(title);
        cell.setOnClickListener(v -> setCurrentItem(position));
        bar.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Ignored in this stub, while the library slides the bar out of view as the content scrolls.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    /**
     * Ignored here, whereas the library lays the bar out under a translucent system navigation
     * bar.
     */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    /**
     * Ignored, because this stub draws no notification badges, while the library colours badge
     * text with this value.
     */
    public void setNotificationTextColor(int color) {
    }

    /**
     * Ignored for the same reason, while the library fills its badges with this colour.
     */
    public void setNotificationBackgroundColor(int color) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == currentItem;
        if (listener != null && !listener.onTabSelected(position, wasSelected)) return;
        currentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) bar.getChildAt(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            cell.setSelected(selected);
            ((ImageView) cell.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
            TextView title = (TextView) cell.getChildAt(1);
            title.setTextColor(color);
            boolean show = titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
