/*
 * Shows a bottom sheet for picking one tag from each of two groups, beside a cover image, title
 * and description. Callers fill it through the setters and addTopTags/addBottomTags, all of which
 * touch views found in bindViews, so bindViews must run first. Each group acts as a single choice:
 * the selected flags on its tag views and the selectedTopTag/selectedBottomTag strings are updated
 * together. Confirm passes the two strings to the listener and dismisses; close only dismisses.
 * Outside touches do not close the sheet.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.evsazo.lwblibrary.widget.layout.UnevenLayout;

public class TagSelectDialog extends BaseDialog {

    private TextView titleView;
    private TextView confirmView;
    private CustomImageView coverView;
    private TextView descView;
    private UnevenLayout topTagLayout;
    private UnevenLayout bottomTagLayout;
    private ImageView closeView;
    /**
     * Set to the tag added with position 0 and changed on taps; it stays null if no top tags were
     * added, and confirm passes it on as it is.
     */
    private String selectedTopTag;
    private String selectedBottomTag;
    private TagSelectListener listener;

    public TagSelectDialog(Context context, TagSelectListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_tag;
    }

    @Override
    public int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        closeView.setOnClickListener(this::onCloseClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void bindViews() {
        coverView = findViewById(R.id.good_cover);
        titleView = findViewById(R.id.good_title);
        descView = findViewById(R.id.good_desc);
        closeView = findViewById(R.id.tag_close);
        confirmView = findViewById(R.id.tag_confirm);
        topTagLayout = findViewById(R.id.top_tag);
        bottomTagLayout = findViewById(R.id.bottom_tag);
    }

    private void addTopTag(String tag, int position) {
        // Inflates with no parent and adds only the tag_text view, so that view must be the
        // layout's root; a child that already has a parent cannot be added elsewhere.
        View topTagView = LayoutInflater.from(context).inflate(R.layout.item_talent_category, null);
        TextView tagView = topTagView.findViewById(R.id.tag_text);
        tagView.setText(tag);
        // The text is stored as the view's tag, so the click handler can compare it with each
        // child's text.
        tagView.setTag(tag);
        tagView.setOnClickListener(this::onTopTagClick);
        // Only the first tag of a batch starts out selected and becomes the current choice.
        if (position == 0) {
            selectedTopTag = tag;
            tagView.setSelected(true);
        }
        topTagLayout.addView(tagView);
    }

    private void addBottomTag(String tag, int position) {
        View bottomTagView = LayoutInflater.from(context).inflate(R.layout.item_talent_category, null);
        TextView tagView = bottomTagView.findViewById(R.id.tag_text);
        tagView.setText(tag);
        tagView.setTag(tag);
        tagView.setOnClickListener(this::onBottomTagClick);
        if (position == 0) {
            selectedBottomTag = tag;
            tagView.setSelected(true);
        }
        bottomTagLayout.addView(tagView);
    }

    /**
     * Selects every child whose text equals the tapped tag and clears the rest. With duplicate
     * texts, all matches light up together: for tags "A,B,A", tapping either A selects positions 0
     * and 2.
     */
    private void onBottomTagClick(View v) {
        String text = v.getTag().toString();
        for (int i = 0; i < bottomTagLayout.getChildCount(); i++) {
            TextView textView = (TextView) bottomTagLayout.getChildAt(i);
            String tagText = textView.getText().toString();
            if (tagText.equals(text)) {
                selectedBottomTag = text;
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    /**
     * Works like onBottomTagClick, but for the top group and selectedTopTag.
     */
    private void onTopTagClick(View v) {
        String text = v.getTag().toString();
        for (int i = 0; i < topTagLayout.getChildCount(); i++) {
            TextView textView = (TextView) topTagLayout.getChildAt(i);
            String tagText = textView.getText().toString();
            if (tagText.equals(text)) {
                selectedTopTag = text;
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Calls the listener without a null check, then dismisses.
        listener.onConfirmSelected(selectedTopTag, selectedBottomTag);
        dismiss();
    }

    public void setCoverImage(String url) {
        BitmapUtil.displayImage(url, coverView, context);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    /**
     * Splits on commas when one is present: "S,M,L" adds S (selected), M and L. String.split drops
     * trailing empty parts, so "S,M," adds only S and M. A string without a comma is added as a
     * single selected tag, even when it is empty.
     */
    public void addBottomTags(String text) {
        if (text.contains(",")) {
            String[] tagArr = text.split(",");
            for (int i = 0; i < tagArr.length; i++) {
                addBottomTag(tagArr[i], i);
            }
        } else {
            addBottomTag(text, 0);
        }
    }

    public void setDescText(String text) {
        descView.setText(text);
    }

    public void addTopTags(String text) {
        if (text.contains(",")) {
            String[] tagArr = text.split(",");
            for (int i = 0; i < tagArr.length; i++) {
                addTopTag(tagArr[i], i);
            }
        } else {
            addTopTag(text, 0);
        }
    }

    public interface TagSelectListener {

        void onConfirmSelected(String top_tag, String bottom_tag);
    }

}
