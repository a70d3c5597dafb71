package app.dialog;

import android.content.Context;

/** Shown when the server has renewed the membership. */
public class AgainMemberDialog extends PromptDialog {
    public AgainMemberDialog(Context context, ConfirmListener listener) {
        super(context, listener);
    }

    @Override
    String title() {
        return "会员重新开通成功";
    }
}
