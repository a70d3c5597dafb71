/*
 * Row of single-character EditText boxes for entering a code, configured from vericationCodeInput
 * attributes. A shared text watcher moves focus to the first empty box after each entry and calls
 * the complete listener once every box holds a character. A shared key listener moves focus back
 * to the last filled box on delete. A focus listener swaps box backgrounds. onMeasure sizes the
 * row from the first box, and onLayout places the boxes side by side from the left.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evsazo.lwblibrary.R;

public class VerificationInput extends LinearLayout {

    /**
     * Number of boxes; the attribute overrides this default of 4.
     */
    private int boxCount = 4;
    /**
     * Default box size in px, kept when the size attributes are absent.
     */
    private int childWidth = 120;
    private int childHeight = 120;
    private int horizontalPadding = 0;
    private int verticalPadding = 0;
    private int childMargin = 0;
    private CompleteListener completeListener;

    /**
     * The constructor replaces this with the attribute string, which is null when the attribute is
     * absent.
     */
    private String inputType = INPUT_TYPE_PASSWORD;

    //获取焦点背景
    private Drawable focusBackground = null;
    //失去焦点背景
    private Drawable normalBackground = null;
    // 输入类型
    private static final String INPUT_TYPE_NUMBER = "number";
    private static final String INPUT_TYPE_TEXT = "text";
    private static final String INPUT_TYPE_PASSWORD = "password";
    /**
     * Parsed by Color.parseColor; filled with a default while the boxes are built if left empty.
     */
    private String textColor;

    public interface CompleteListener {
        void onComplete(String content);
    }

    /**
     * All attributes are read before initChildViews, which builds the boxes from them. The
     * horizontal and vertical padding attributes end up as box margins.
     */
    public VerificationInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        boxCount = t.getInt(R.styleable.vericationCodeInput_box, 4);
        horizontalPadding = (int) t.getDimension(R.styleable.vericationCodeInput_child_h_padding, 0);
        verticalPadding = (int) t.getDimension(R.styleable.vericationCodeInput_child_v_padding, 0);
        childMargin = (int) t.getDimension(R.styleable.vericationCodeInput_child_margin, 0);
        focusBackground = t.getDrawable(R.styleable.vericationCodeInput_box_bg_focus);
        normalBackground = t.getDrawable(R.styleable.vericationCodeInput_box_bg_normal);
        inputType = t.getString(R.styleable.vericationCodeInput_inputType);
        textColor = t.getString(R.styleable.vericationCodeInput_text_color);
        childWidth = (int) t.getDimension(R.styleable.vericationCodeInput_child_width, childWidth);
        childHeight = (int) t.getDimension(R.styleable.vericationCodeInput_child_height, childHeight);

        initChildViews();
        this.setGravity(Gravity.CENTER);
        t.recycle();
    }

    private void focusLastFilled() {
        // Scans from the last box back and focuses the first one that holds a character, with the
        // caret after it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.getText().length() == 1) {
                View cursor = getChildAt(i);
                cursor.requestFocus();
                ((EditText) cursor).setSelection(1);
                break;
            }
        }
    }

    private void commitIfComplete() {
        // Joins the boxes in order and stops at the first empty one, so the listener fires only
        // when all are filled; boxes 1, 2, 3, 4 give "1234". It runs after every non-empty edit,
        // so retyping into a full row fires it again.
        StringBuilder sb = new StringBuilder();
        String scontent;
        boolean isComplete = true;
        for (int i = 0; i < boxCount; i++) {
            scontent = ((EditText) getChildAt(i)).getText().toString();
            if (scontent.length() == 0) {
                isComplete = false;
                break;
            } else {
                sb.append(scontent);
            }
        }
        Log.d("CumtosVerificationInput", "checkAndCommit:" + sb.toString());
        if (isComplete && completeListener != null) {
            completeListener.onComplete(sb.toString());
        }
    }

    private void focusFirstEmpty() {
        // Focuses the leftmost empty box; if every box is filled, focus stays where it is.
        int count = getChildCount();
        EditText child;
        for (int i = 0; i < count; i++) {
            child = (EditText) getChildAt(i);
            if (child.getText().length() < 1) {
                child.requestFocus();
                return;
            }
        }
    }

    /**
     * 初始化childView
     */
    private void initChildViews() {
        LayoutParams params;
        /** EditText 文本修改监听，自动切换焦点、提交完成回调*/
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits that leave a character move focus or commit, so deleting keeps focus
                // in place.
                if (s.length()!= 0) {
                    focusFirstEmpty();
                    commitIfComplete();
                }
            }
        };
        /** 监听删除键按下 */
        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false below lets the box that received the key still handle it.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    focusLastFilled();
                }
                return false;
            }
        };
        for (int i = 0; i < boxCount; i++) {
            EditText mEditText = new EditText(getContext());
            params = new LayoutParams(childWidth, childHeight, 17.0f);
            // The padding attributes become the margins around each box.
            params.topMargin = params.bottomMargin = verticalPadding;
            params.rightMargin = params.leftMargin = horizontalPadding;
            mEditText.setOnKeyListener(keyListener);
            // focusListener is a field initializer, so it is already assigned when the constructor
            // reaches this loop.
            mEditText.setOnFocusChangeListener(focusListener);
            // Only the first box starts with the focus background.
            if (i == 0) {
                setChildBackground(mEditText, true);
            } else {
                setChildBackground(mEditText, false);
            }
            mEditText.setScrollContainer(false);
            mEditText.setCursorVisible(false);
            // The fallback is written back to the field, so later boxes reuse it without checking
            // again.
            if (TextUtils.isEmpty(textColor)) {
                textColor = "#FF0036";
            }
            mEditText.setTextColor(Color.parseColor(textColor));
            mEditText.setLayoutParams(params);
            mEditText.setGravity(Gravity.CENTER);
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_17));
            // One character per box, which the focus moves and the completion check rely on.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            mEditText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4), getResources().getDimensionPixelSize(R.dimen.dp_4), getResources().getDimensionPixelSize(R.dimen.dp_4), getResources().getDimensionPixelSize(R.dimen.dp_4));
            // Password only masks the characters and keeps the default input type; a null or
            // unknown value sets neither.
            if (INPUT_TYPE_NUMBER.equals(inputType)) {
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (INPUT_TYPE_PASSWORD.equals(inputType)) {
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (INPUT_TYPE_TEXT.equals(inputType)) {
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("phone".equals(inputType)) {
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // Box ids are the indices 0 to boxCount - 1.
            mEditText.setId(i);
            mEditText.setEms(1);
            mEditText.addTextChangedListener(textWatcher);
            addView(mEditText);
        }
    }

    /**
     * 设置焦点背景
     */
    private void updateChildBackground(View v, boolean hasFocus) {
        // Changes the background only while the box shows the shared normal drawable (compared by
        // identity) or is empty. A filled box that has the focus background therefore keeps it
        // after losing focus.
        if(v.getBackground()==normalBackground||((EditText)v).getText().toString().equals("")) {
            setChildBackground(((EditText) v), hasFocus);
        }
    }

    /**
     * EditText 焦点改变监听，焦点背景相应改变
     */
    OnFocusChangeListener focusListener=(v, hasFocus)->updateChildBackground(v,hasFocus);

    private void setChildBackground(EditText child, boolean hasfocus) {
        // When the drawable for the requested state is null, the current background stays. All
        // boxes share the same Drawable instances.
        if (this.normalBackground != null && !hasfocus) {
            child.setBackground(normalBackground);
        } else if (this.focusBackground != null && hasfocus) {
            child.setBackground(focusBackground);
        }
    }

    /**
     * LayoutParams，给 child 属性赋值
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Child params are LinearLayout params read from XML attributes.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(getClass().getName(), "onLayout");
        // Boxes are placed from the left at width * i + i * childMargin, leaving out horizontal
        // padding and gravity; width 120 and margin 8 put box 2 at 256. Every child is also made
        // visible.
        int lastChildID = getChildCount() - 1;
        android.view.View child;
        for (int i = lastChildID; i >= 0; i--) {
            child = this.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = width * i + i * childMargin;
            int top = verticalPadding;
            int right = width + left;
            int bottom = height + top;
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the row's own specs, and if any exist the row's size is
        // taken from the first child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(getClass().getName(), "onMeasure");
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        if (childCount > 0) {
            View child = getChildAt(0);
            int wChlid = child.getMeasuredWidth();
            int hChlid = child.getMeasuredHeight();
            Log.d("1111", "==cHeight:" + hChlid);
            // The width counts boxCount boxes plus boxCount + 1 horizontal paddings and
            // boxCount - 1 child margins. Four boxes of 120 with padding 10 and no margin give 530,
            // which resolveSize then fits to the parent's spec.
            int wSelf = wChlid * boxCount + (boxCount + 1) * horizontalPadding + (boxCount - 1) * childMargin;
            // One box height plus the vertical padding above and below.
            int hSelf = hChlid + verticalPadding * 2;
            wSelf = resolveSize(wSelf, widthMeasureSpec);
            hSelf = resolveSize(hSelf, heightMeasureSpec);
            setMeasuredDimension(wSelf, hSelf);
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Enabling or disabling the row applies the same state to every box.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enable);
        }
    }

    public void setOnCompleteListener(CompleteListener l) {
        // Replaces any earlier listener; null turns off completion callbacks.
        this.completeListener = l;
    }

}
