/*
 * Lets the user edit a display name: initView binds the input and title bar, initListener wires
 * the right title text to saveName, and saving writes the trimmed text to UserInfoCache and closes
 * the screen.
 */
package com.altebex.my.maiye.member.setting;

import android.view.View;
import android.widget.EditText;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;

public class UpdateNameActivity extends BaseActivity {
    private EditText nameEdit;

    private void saveName(View view) {
        UserInfoCache.saveUserName(this, nameEdit.getText().toString().trim());

        // A caller that started this screen for a result receives code 2, and the trimmed text is
        // saved even when it is empty.
        setResult(2);
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_name;
    }

    @    Override
            protected void initView() {
        nameEdit = findViewById(R.id.user_name);
        showTitleLeftBack();
        setTitleText("用户名");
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
        titleRightText.setOnClickListener(v -> saveName(v));
    }
}
