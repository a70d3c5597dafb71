/*
 * Template for the library's dialogs: subclasses supply a layout and may override hooks for
 * cancelling, gravity, size, background, window type and animation, and onCreate reads those hooks
 * once to set up the window. After the content view is set, onCreate calls bindViews,
 * prepareContent and bindListeners in that order, so subclasses look up their views first and can
 * rely on them in the other two. The public window field is only set from onCreate onward.
 */
package com.evsazo.lwblibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evsazo.lwblibrary.statistical.tracker.widget.AdvanceDialog;

/**
 *
 * Filename:    BaseDialog.java
 * Description: 基类 Dialog
 */
public abstract class BaseDialog extends AdvanceDialog {

    /**
     * Two-button callback; HintDialog calls confrim from its confirm button and clearn from its
     * cancel button.
     */
    public interface ConfirmListener {
        void confrim();

        void clearn();
    }

    public interface DialogListener {
        void onShow(Dialog dialog);

        void onDismiss(Dialog dialog);
    }

    protected Context context;
    public Window window;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @return Window 的背景资源
     */
    public int getBackgroundRes() {
        return android.R.color.transparent;
    }

    /**
     * 当点击返回键时能否关闭Dialog
     */
    public boolean isCancelableOnBack() {
        return true;
    }

    /**
     * 当点击Dialog区域以外的地方时能否关闭Dialog
     */
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    /**
     * dialog 的gravity
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 获取Window的高度
     */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * @return 当前Dialog的layout resource res
     */
    public abstract int getLayoutRes();

    /**
     * @return window type {@link WindowManager.LayoutParams}
     */
    public int getWindowType() {
        // -1 means keep the window's default type; onCreate only calls setType for any other
        // value.
        return -1;
    }

    /**
     * @return 获取Window的宽度
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * @return window animations
     */
    public int getWindowAnimations() {
        // -1 likewise leaves the default animations; any other value is passed to
        // setWindowAnimations as a style resource.
        return -1;
    }

    /**
     * layout加载完之后准备布局内容
     */
    public abstract void prepareContent();

    /**
     * 绑定监听事件
     */
    public abstract void bindListeners();

    /**
     * 绑定View 初始化View
     */
    public abstract void bindViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCancelable(isCancelableOnBack());
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        setContentView(getLayoutRes());

        window = getWindow();
        window.setBackgroundDrawableResource(getBackgroundRes());

        if (getWindowType() != -1) {
            window.setType(getWindowType());
        }
        if (getWindowAnimations() != -1) {
            window.setWindowAnimations(getWindowAnimations());
        }

        // Width, height and gravity are written onto the window's own attributes object and then
        // passed to onWindowAttributesChanged. Unless a subclass overrides the hooks, this gives
        // MATCH_PARENT width, WRAP_CONTENT height and CENTER gravity.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDialogWidth();
        lp.height = getDialogHeight();
        lp.gravity = getGravity();
        this.onWindowAttributesChanged(lp);

        bindViews();
        prepareContent();
        bindListeners();
    }
}
