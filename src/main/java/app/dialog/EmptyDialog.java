package app.dialog;

import android.content.Context;

/** The task reward prompt with no content of its own; either button closes it. */
public class EmptyDialog extends PromptDialog {
    public EmptyDialog(Context context) {
        super(context, null);
    }

    @Override
    String title() {
        return "任务奖励已领取";
    }
}
