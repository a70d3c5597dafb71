/*
 * Text view that sets compound drawables from four custom styleable attributes and can show tag
 * strings as images before a trailing text. setTabs joins the tags and the text into one string
 * and inflates a tag layout for each tag. It turns that layout into a bitmap through the drawing
 * cache and places it as an ImageSpan over that tag's characters. Each tag starts at the summed
 * length of the tags before it. The one-argument constructor reads no attributes.
 */
package com.evsazo.lwblibrary.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.evsazo.lwblibrary.R;

import java.util.List;

public class CustomTextView extends AppCompatTextView {
    /**
     * Joined tags plus text from the latest setTabs call; rebuilt on every call.
     */
    private StringBuffer buffer;
    /**
     * Label inside the most recently inflated tag view; reassigned for each tag in setTabs.
     */
    private TextView textView;
    /**
     * Used by setTabs to obtain a LayoutInflater.
     */
    private Context context;

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyCompoundDrawables(context, attrs);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyCompoundDrawables(context, attrs);
    }

    private static Bitmap viewToBitmap(View addViewContent) {
        // An inflated view with no parent has zero size until measured and laid out, so
        // UNSPECIFIED specs let it take its content size before the drawing cache is built.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        return addViewContent.getDrawingCache();
    }

    /**
     * 获取当前字符串之前所有字符串的长度总和
     */
    private int totalLengthBefore(List<String> list, int currentPosition) {
        // Sums the lengths of entries before currentPosition, which is where that entry starts in
        // the joined string; tags "A", "BC", "D" at position 2 give 3, and position 0 gives 0.
        int length = 0;
        for (int i = 0; i < currentPosition; i++) {
            String s = list.get(i);
            length += s.length();
        }
        return length;
    }


    private void applyCompoundDrawables(Context context, @Nullable AttributeSet attrs) {
        // With null attrs nothing is applied.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            Drawable drawableStart = null;
            Drawable drawableEnd = null;
            Drawable drawableBottom = null;
            Drawable drawableTop = null;
            // From Lollipop on, drawables are read straight from the typed array. Below that,
            // resource ids are resolved through AppCompatResources, with -1 meaning the attribute
            // is unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableStart = typedArray.getDrawable(R.styleable.CustomTextView_drawableLeftCompat);
                drawableEnd = typedArray.getDrawable(R.styleable.CustomTextView_drawableRightCompat);
                drawableBottom = typedArray.getDrawable(R.styleable.CustomTextView_drawableBottomCompat);
                drawableTop = typedArray.getDrawable(R.styleable.CustomTextView_drawableTopCompat);
            } else {
                int drawableStartResId = typedArray.getResourceId(R.styleable.CustomTextView_drawableLeftCompat, -1);
                int drawableEndResId = typedArray.getResourceId(R.styleable.CustomTextView_drawableRightCompat, -1);
                int drawableBottomResId = typedArray.getResourceId(R.styleable.CustomTextView_drawableBottomCompat, -1);
                int drawableTopResId = typedArray.getResourceId(R.styleable.CustomTextView_drawableTopCompat, -1);
                if (drawableStartResId != -1) {
                    drawableStart = AppCompatResources.getDrawable(context, drawableStartResId);
                }
                if (drawableEndResId != -1) {
                    drawableEnd = AppCompatResources.getDrawable(context, drawableEndResId);
                }
                if (drawableBottomResId != -1) {
                    drawableBottom = AppCompatResources.getDrawable(context, drawableBottomResId);
                }
                if (drawableTopResId != -1) {
                    drawableTop = AppCompatResources.getDrawable(context, drawableTopResId);
                }
            }
            // Arguments are left, top, right, bottom, so the left and right attributes become the
            // left and right drawables, each at its intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            typedArray.recycle();
        }
    }

    // 设置多字符串，每个字符串包裹到一个tabview中
    public void setTabs(String text, List<String> strings) {
        // Tags come first and the text last; tags "Hot", "New" with text "Item" give "HotNewItem",
        // where "New" covers 3 to 6.
        buffer = new StringBuffer();
        for (String str : strings) {
            buffer.append(str);
        }
        buffer.append(text);
        SpannableString spannableString = new SpannableString(buffer);
        for (int i = 0; i < strings.size(); i++) {
            String str = strings.get(i);//本次循环要加入的字符
            // Each tag gets its own inflation because its bitmap is taken right away; with a null
            // parent the layout gets no parent layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.tab_view_black, null);
            textView = view.findViewById(R.id.tv_tag);
            textView.setText(str);
            Bitmap bitmap = viewToBitmap(view);
            //通过Bitmap就可以创建一个带图片的BitmapDrawable
            Drawable drawable = new BitmapDrawable(bitmap);
            // Bounds come from the inner label's laid-out size, not from the whole inflated view.
            Rect bounds = new Rect(0, 0, textView.getWidth(), textView.getHeight());
            drawable.setBounds(bounds);
            //创建一个ImageSpan
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            //计算字符串导入位置
            int length = totalLengthBefore(strings, i);

            // The image is drawn in place of the tag's characters, and EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge out of the span.
            spannableString.setSpan(imageSpan, length, length + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
