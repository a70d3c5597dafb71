/*
 * Account safety menu: tapping the phone row opens UpdatePhoneActivity and tapping the password
 * row opens UpdatePasswordActivity, both as plain starts with no result. loadData fills the phone
 * row from UserInfoCache.
 */
package com.altebex.my.maiye.member.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.altebex.my.maiye.R;

public class UserSafetyActivity extends BaseActivity {
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private RelativeLayout passwordLayout;
    private TextView passwordText;
    private RelativeLayout extraLayout;
    private TextView extraText;

    private void openPhoneUpdate(View view) {
        UpdatePhoneActivity.start(this);
    }

    private void openPasswordUpdate(View view) {
        UpdatePasswordActivity.start(this);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserSafetyActivity.class);

        activity.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_safety;
    }

    @    Override
            protected void initView() {
        phoneLayout = findViewById(R.id.phone_layout);
        phoneText = findViewById(R.id.phone_text);
        passwordLayout = findViewById(R.id.password_layout);
        passwordText = findViewById(R.id.password_text);
        extraLayout = findViewById(R.id.extra_layout);
        extraText = findViewById(R.id.extra_text);
        showTitleLeftBack();
        setTitleText("账户安全");
        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void loadData() {
        // An empty cached number leaves the phone text as the layout sets it. The cache is read
        // twice, once for the check and once for the text.
        if (!UserInfoCache.getUserPhone(this).equals("")) {
            phoneText.setText(UserInfoCache.getUserPhone(this));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListener() {
        // Each row opens its screen through start(this), with this activity as the launching
        // context.
        phoneLayout.setOnClickListener(v -> openPhoneUpdate(v));
        passwordLayout.setOnClickListener(v -> openPasswordUpdate(v));
    }
}
