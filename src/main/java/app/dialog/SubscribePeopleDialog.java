/*
 * Collects a name and an ID number in a bottom dialog and saves them as a real-name record. submit
 * checks each field is non-blank, then calls the repository. On success it builds a
 * SubscribePeopleBean from the trimmed input and the server id and hands it to the listener. The
 * dialog does not close itself after a save; only the close button dismisses it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.soltalia.loginmodule.address.AddressCardRepository;
import com.soltalia.loginmodule.bean.SubscribePeopleBean;

import callback.ApiCallback;

public class SubscribePeopleDialog extends BaseDialog {
    public interface SubscribeListener {
        void onSubscribed(SubscribePeopleBean bean);
    }

    private EditText idInput;
    private EditText nameInput;
    private TextView saveButton;
    private AppCompatImageView closeButton;
    private SubscribeListener listener;
    private int type = 1;

    public SubscribePeopleDialog(Context context, SubscribeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean isCancelableOnBack() {
        return false;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_subscribe_save;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowAnimations() {
        // Gives the slide-in animation used with the bottom gravity.
        return R.style.BottomDialogAnim;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        saveButton.setOnClickListener(this::onSaveClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void bindViews() {
        saveButton = findViewById(R.id.save);
        closeButton = findViewById(R.id.close);
        nameInput = findViewById(R.id.user_name);
        idInput = findViewById(R.id.user_id);
    }

    private void onSaveClick(View view) {
        submit();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void submit() {
        String name = nameInput.getText().toString();
        // The name is checked before the ID, so with both blank only the name toast shows. Either
        // failure returns before any request is sent.
        if (name.trim().isEmpty()) {
            TCToastUtils.showToast(context, "请填写姓名！");
            return;
        }
        String idCard = idInput.getText().toString();
        if (idCard.trim().isEmpty()) {
            TCToastUtils.showToast(context, "请填写身份证号！");
            return;
        }
        // The untrimmed input is sent, while the bean receives the trimmed values. The context
        // must be an Activity for the cast.
        AddressCardRepository.Companion.getOrCreate((Activity) context).saveRealNameAuth(idCard, name, "", "", new ApiCallback() {
            @Override
            public void finish() {

            }

            @Override
            public void success(JSONObject response) {
                SubscribePeopleBean bean = new SubscribePeopleBean();
                bean.setCard(idCard.trim());
                bean.setName(name.trim());
                // The server id arrives as a string and is parsed. A missing or non-numeric id
                // throws NumberFormatException, and then the listener is not called.
                bean.setId(Integer.parseInt(response.getString("id")));
                listener.onSubscribed(bean);
            }

            @Override
            public void error(String message) {
                // The server message is shown, and the dialog stays open with the input intact for
                // another try.
                TCToastUtils.showToast(context, message);
            }
        });

    }
}
