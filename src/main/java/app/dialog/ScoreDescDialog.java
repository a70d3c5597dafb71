package app.dialog;

import android.content.Context;
import android.text.Html;

/** The points rules; the text comes from the server's rule info and may hold HTML. */
public class ScoreDescDialog extends PromptDialog {
    public ScoreDescDialog(Context context, ConfirmListener listener) {
        super(context, listener);
    }

    @Override
    String title() {
        return "积分规则";
    }

    public void showDescription(String text) {
        if (messageText != null) messageText.setText(Html.fromHtml(text == null ? "" : text));
    }
}
