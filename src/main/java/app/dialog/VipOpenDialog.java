package app.dialog;

import android.content.Context;

/** Asks before the points are exchanged for a membership. */
public class VipOpenDialog extends PromptDialog {
    public VipOpenDialog(Context context, ConfirmListener listener) {
        super(context, listener);
    }

    @Override
    String title() {
        return "开通会员";
    }

    @Override
    String message() {
        return "确定开通会员吗？";
    }
}
