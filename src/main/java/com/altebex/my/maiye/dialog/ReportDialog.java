/*
 * A full-width dialog anchored at the bottom that lets the user choose one report reason and hands
 * the chosen text to a ReportListener on confirm. The reason is either one of five fixed texts or
 * free text typed into an "other" input. Five preset row handlers and two identical "other"
 * handlers each check exactly one CustomCheckBox and clear the rest, so the boxes act as a single
 * choice. selectedReason is written by those handlers and by a TextWatcher on otherReasonInput,
 * which copies text only while the other box is checked. bindViews must run before bindListeners,
 * which uses the fields it assigns.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.widget.checkbox.CustomCheckBox;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

/**
 * 【举报原因】
 */
public class ReportDialog extends BaseDialog {

    private ReportListener listener;
    /**
     * Set by the preset rows, by the "other" selectors, or by the TextWatcher while the "other"
     * box is checked.
     */
    private String selectedReason = "";
    /**
     * Index order matches rows view1 to view5 and boxes wx1 to wx5: reasons[0] goes with
     * layoutFraud and checkboxFraud, and reasons[4] with layoutIllegal and checkboxIllegal.
     */
    private String[] reasons = {
            "存在欺诈骗钱行为",
            "低俗色情",
            "存在广告骚扰",
            "辱骂骚扰",
            "违法信息"
    };

    private LinearLayout layoutFraud;
    private LinearLayout layoutVulgar;
    private LinearLayout layoutAds;
    private LinearLayout layoutHarassment;
    private LinearLayout layoutIllegal;
    private CustomCheckBox checkboxFraud;
    private CustomCheckBox checkboxVulgar;
    private CustomCheckBox checkboxAds;
    private CustomCheckBox checkboxHarassment;
    private CustomCheckBox checkboxIllegal;
    private CustomCheckBox checkboxOther;
    /**
     * Text label next to the other box; clicking it has the same effect as clicking the box.
     */
    private TextView labelOther;

    private TextView confirmButton;
    private EditText otherReasonInput;

    public ReportDialog(Context mContext, ReportListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepareContent() {
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        // Window animation style used together with the BOTTOM gravity above.
        return R.style.BottomDialogAnim;
    }

    /**
     * 绑定监听
     */
    @Override
    public void bindListeners() {
        layoutFraud.setOnClickListener(this::selectFraud);
        layoutVulgar.setOnClickListener(this::selectVulgar);
        layoutAds.setOnClickListener(this::selectAds);
        layoutHarassment.setOnClickListener(this::selectHarassment);
        layoutIllegal.setOnClickListener(this::selectIllegal);
        checkboxOther.setOnClickListener(this::selectOther);
        labelOther.setOnClickListener(this::onOtherLabelClick);
        // Fires after every edit of the input. Because it checks checkboxOther first, text changes
        // cannot overwrite a preset reason once the user has switched to a preset row.
        otherReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkboxOther.isChecked()) {
                    selectedReason = s.toString();
                }
            }
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 绑定视图
     */
    @Override
    public void bindViews() {
        layoutFraud = findViewById(R.id.view1);
        layoutVulgar = findViewById(R.id.view2);
        layoutAds = findViewById(R.id.view3);
        layoutHarassment = findViewById(R.id.view4);
        layoutIllegal = findViewById(R.id.view5);

        checkboxFraud = findViewById(R.id.wx1);
        checkboxVulgar = findViewById(R.id.wx2);
        checkboxAds = findViewById(R.id.wx3);
        checkboxHarassment = findViewById(R.id.wx4);
        checkboxIllegal = findViewById(R.id.wx5);
        labelOther = findViewById(R.id.wx6_text);
        checkboxOther = findViewById(R.id.wx6);

        confirmButton = findViewById(R.id.confirm);
        otherReasonInput = findViewById(R.id.otherReason);
    }

    /**
     * Unchecking checkboxOther here stops the TextWatcher from replacing selectedReason. The input
     * is hidden but keeps its text, so choosing "other" again brings that text back. The four
     * handlers below follow the same pattern for indexes 1 to 4.
     */
    private void selectFraud(View view) {
        selectedReason = reasons[0];
        checkboxFraud.setChecked(true);
        checkboxVulgar.setChecked(false);
        checkboxAds.setChecked(false);
        checkboxHarassment.setChecked(false);
        checkboxIllegal.setChecked(false);
        checkboxOther.setChecked(false);
        otherReasonInput.setVisibility(View.GONE);
    }

    private void selectVulgar(View view) {
        selectedReason = reasons[1];
        checkboxFraud.setChecked(false);
        checkboxVulgar.setChecked(true);
        checkboxAds.setChecked(false);
        checkboxHarassment.setChecked(false);
        checkboxIllegal.setChecked(false);
        checkboxOther.setChecked(false);
        otherReasonInput.setVisibility(View.GONE);
    }

    private void selectAds(View view) {
        selectedReason = reasons[2];
        checkboxFraud.setChecked(false);
        checkboxVulgar.setChecked(false);
        checkboxAds.setChecked(true);
        checkboxHarassment.setChecked(false);
        checkboxIllegal.setChecked(false);
        checkboxOther.setChecked(false);
        otherReasonInput.setVisibility(View.GONE);
    }

    private void selectHarassment(View view) {
        selectedReason = reasons[3];
        checkboxFraud.setChecked(false);
        checkboxVulgar.setChecked(false);
        checkboxAds.setChecked(false);
        checkboxHarassment.setChecked(true);
        checkboxIllegal.setChecked(false);
        checkboxOther.setChecked(false);
        otherReasonInput.setVisibility(View.GONE);
    }

    private void selectIllegal(View view) {
        selectedReason = reasons[4];
        checkboxFraud.setChecked(false);
        checkboxVulgar.setChecked(false);
        checkboxAds.setChecked(false);
        checkboxHarassment.setChecked(false);
        checkboxIllegal.setChecked(true);
        checkboxOther.setChecked(false);
        otherReasonInput.setVisibility(View.GONE);
    }


    /**
     * Checks only the "other" box and shows the input. The reason is taken from the input's
     * current text and then kept in step by the TextWatcher.
     */
    private void selectOther(View view) {
        // Worked example: check other with an empty input, and selectedReason becomes "". Typing
        // "ab" makes the watcher set "a", then "ab". Tapping the ads row sets reasons[2] and hides
        // the input. Tapping other again reads "ab" back from the input.
        selectedReason = otherReasonInput.getText().toString();
        checkboxFraud.setChecked(false);
        checkboxVulgar.setChecked(false);
        checkboxAds.setChecked(false);
        checkboxHarassment.setChecked(false);
        checkboxIllegal.setChecked(false);
        checkboxOther.setChecked(true);
        otherReasonInput.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as selectOther, for taps on the label instead of the box; the two ways into
     * "other" stay identical only if both methods are edited together.
     */
    private void onOtherLabelClick(View view) {
        selectedReason = otherReasonInput.getText().toString();
        checkboxFraud.setChecked(false);
        checkboxVulgar.setChecked(false);
        checkboxAds.setChecked(false);
        checkboxHarassment.setChecked(false);
        checkboxIllegal.setChecked(false);
        checkboxOther.setChecked(true);
        otherReasonInput.setVisibility(View.VISIBLE);
    }

    /**
     * Passes selectedReason as it stands, with no empty check and no dismiss here. If nothing is
     * chosen, or other is checked and its input is empty, the listener receives "" and the dialog
     * stays open.
     */
    private void onConfirmClick(View view) {
        // 确认按钮点击事件
        listener.onReportSelected(selectedReason);
    }


    /**
     * Single callback carrying either a preset text or the user's own text.
     */
    public interface ReportListener {
        void onReportSelected(String reason);
    }
}
