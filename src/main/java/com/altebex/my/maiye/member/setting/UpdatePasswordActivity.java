/*
 * Shows two password fields under a title bar whose right text submits them. initView must run
 * before initListener, because the listeners attach to the views that initView looks up. Each
 * field has a clear icon: a TextWatcher shows it while the field holds text and hides it when the
 * field is empty, and tapping the icon empties the field. Submitting checks that both trimmed
 * entries are non-empty and then closes the screen.
 */
package com.altebex.my.maiye.member.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.altebex.my.maiye.R;

public class UpdatePasswordActivity extends BaseActivity {
    private EditText firstEdit;
    private EditText secondEdit;
    private AppCompatImageView firstClearIcon;
    private AppCompatImageView secondClearIcon;

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty and keeps the
     * screen open with a toast.
     */
    private void submit(View view) {
        String first = firstEdit.getText().toString().trim();
        String second = secondEdit.getText().toString().trim();
        if (first.equals("") || second.equals("")) {
            TCToastUtils.showToast(this, "请填写密码!");
            return;
        }

        finish();
    }

    private void clearFirstInput(View view) {
        // Emptying the text also makes the watcher hide the icon, so both paths leave it GONE.
        firstEdit.setText("");
        firstClearIcon.setVisibility(View.GONE);
    }

    private void clearSecondInput(View view) {
        secondEdit.setText("");
        secondClearIcon.setVisibility(View.GONE);
    }

    /**
     * Starts this screen with a plain intent that carries no extras and does not wait for a
     * result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdatePasswordActivity.class);

        activity.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_password;
    }

    @    Override
            protected void initView() {
        firstEdit = findViewById(R.id.input_first);
        firstClearIcon = findViewById(R.id.input_first_clear);
        secondEdit = findViewById(R.id.input_second);
        secondClearIcon = findViewById(R.id.input_second_clear);
        showTitleLeftBack();
        setTitleText("设置密码");
        setTitleRightText("完成");
        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListener() {
        titleRightText.setOnClickListener(v -> submit(v));

        // Only afterTextChanged acts; the interface requires the other two callbacks.
        firstEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon follows the raw length, so a field holding only spaces still shows it,
                // even though submit treats that field as empty.
                if (s.length() > 0) {
                    firstClearIcon.setVisibility(View.VISIBLE);
                } else {
                    firstClearIcon.setVisibility(View.GONE);
                }

            }
        });

        firstClearIcon.setOnClickListener(v -> clearFirstInput(v));

        secondEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    secondClearIcon.setVisibility(View.VISIBLE);
                } else {
                    secondClearIcon.setVisibility(View.GONE);
                }

            }
        });

        secondClearIcon.setOnClickListener(v -> clearSecondInput(v));
    }
}
