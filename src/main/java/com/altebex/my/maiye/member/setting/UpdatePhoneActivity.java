/*
 * Binds the account to a new mobile number in two steps. Tapping the view with id title calls
 * sendCode, which checks the number with SysUtil and asks GENERATE_AUTH_CODE for a code of type
 * bindPhone. The right title text then calls submit, which posts the number and the code as JSON
 * to BIND_NEW_PHONE. The number is written to UserInfoCache and the screen closed only after the
 * server accepts, so this screen never caches a number the server has not confirmed. The clear
 * icons and watchers work as on the password screen, and a refused code shows its message under
 * the code field.
 */
package com.altebex.my.maiye.member.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.LHttpParams;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.system.SysUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.altebex.my.maiye.R;

import api.ApiEndpoints;

public class UpdatePhoneActivity extends BaseActivity {
    private TextView titleView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private AppCompatImageView phoneClearIcon;
    private AppCompatImageView codeClearIcon;
    private TextView codeHintView;

    /**
     * The number is checked before the code, so an invalid number is reported even when the code
     * field is also empty.
     */
    private void submit(View view) {
        String phone = phoneEdit.getText().toString().trim();
        if (!SysUtil.INSTANCE.isPhone(phone)) {
            TCToastUtils.showToast(this, "请填写正确的手机号码!");
            return;
        }

        String code = codeEdit.getText().toString().trim();
        // A non-empty trimmed code is sent with the number; the screen closes once the server binds
        // it, and a refused code shows the server's message. An empty code keeps it open with a toast.
        if (!TextUtils.isEmpty(code)) {
            // The JSON body uses the keys telephone and authCode, while sendCode sends the number
            // as a query parameter named phone.
            JSONObject params = new JSONObject();
            params.put("telephone", phone);
            params.put("authCode", code);
            RequestClient.getInstance(this).postJson(ApiEndpoints.BIND_NEW_PHONE, params, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    // The lambda captures the checked, trimmed number read at tap time, not
                    // whatever the field holds when the reply arrives.
                    UserInfoCache.saveUserPhone(UpdatePhoneActivity.this, phone);
                    finish();
                }

                @Override
                public void onFail(String message) {
                    // Nothing in this class hides the hint again, so it stays visible with the
                    // latest failure text until the screen closes.
                    codeHintView.setText(message);
                    codeHintView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            TCToastUtils.showToast(this, "请填写手机验证码!");
        }
    }

    /**
     * Asks the server to send a code to the number typed (the SMS gateway's stand-in logs it).
     */
    private void sendCode(View view) {
        String phone = phoneEdit.getText().toString().trim();
        if (!SysUtil.INSTANCE.isPhone(phone)) {
            TCToastUtils.showToast(this, "请填写正确的手机号码!");
            return;
        }
        // The type value bindPhone is sent along with the number. The same number check as in
        // submit runs first, so no request goes out for a malformed number.
        LHttpParams params = new LHttpParams();
        params.put("phone", phone);
        params.put("type", "bindPhone");
        RequestClient.getInstance(this).get(ApiEndpoints.GENERATE_AUTH_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                TCToastUtils.showToast(UpdatePhoneActivity.this, "验证码已发送!");
            }

            @Override
            public void onFail(String message) {
                // A failed request shows the server's message as a toast, not in the hint view
                // that submit uses.
                TCToastUtils.showToast(UpdatePhoneActivity.this, message);
            }
        });
    }

    private void clearPhone(View view) {
        phoneEdit.setText("");
        phoneClearIcon.setVisibility(View.GONE);
    }

    private void clearCode(View view) {
        codeEdit.setText("");
        codeClearIcon.setVisibility(View.GONE);
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdatePhoneActivity.class);

        activity.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_update_phone;
    }

    @    Override
            protected void initView() {
        // The view with id title also serves as the send-code trigger; see initListener.
        titleView = findViewById(R.id.title);
        phoneEdit = findViewById(R.id.input_phone);
        phoneClearIcon = findViewById(R.id.input_phone_clear);
        codeEdit = findViewById(R.id.input_code);
        codeClearIcon = findViewById(R.id.input_code_clear);
        // code_wrong holds the failure text from submit.
        codeHintView = findViewById(R.id.code_wrong);
        showTitleLeftBack();
        setTitleText("更换手机号");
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
        // Both title-bar handlers read the fields at tap time, so they need no state beyond the
        // views bound in initView.
        titleRightText.setOnClickListener(v -> submit(v));
        titleView.setOnClickListener(v -> sendCode(v));

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setVisibility(View.GONE);
                }

            }
        });

        phoneClearIcon.setOnClickListener(v -> clearPhone(v));

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    codeClearIcon.setVisibility(View.VISIBLE);
                } else {
                    codeClearIcon.setVisibility(View.GONE);
                }

            }
        });

        codeClearIcon.setOnClickListener(v -> clearCode(v));
    }
}
