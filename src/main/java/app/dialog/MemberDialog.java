package app.dialog;

import android.content.Context;

/** Shown when joining as a member granted points; setScore shows how many. */
public class MemberDialog extends PromptDialog {
    public MemberDialog(Context context, ConfirmListener listener) {
        super(context, listener);
    }

    @Override
    String title() {
        return "恭喜成为会员";
    }

    public void setScore(Long score) {
        if (messageText != null) messageText.setText(score == null ? "" : "获得" + score + "积分");
    }
}
