/*
 * Shows a centered consent dialog with confirm and off buttons above a long notice text. bindViews
 * builds that text and sets it on the content view. Three bracketed titles in the text are colored
 * and made clickable, and each opens a web page through the router. Neither the back key nor an
 * outside tap closes the dialog, and neither button dismisses it, so the listener decides what
 * happens next.
 */
package dialogs;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.utils.SpanClickable;
import com.evsazo.lwblibrary.utils.TCTextUtil;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;

import app.glide.ServerConfig;
import router.RouterHelper;

public class PrivacyDialog extends BaseDialog {
    /**
     * Set to true once the user opens the user-agreement page from the text.
     */
    private boolean agreementClicked = false;
    /**
     * Set to true once the user opens the privacy page from the text.
     */
    private boolean privacyClicked = false;

    private TextView confirmButton;
    private TextView offButton;
    private TextView contentView;

    private PrivacyListener listener;

    public interface PrivacyListener {
        void onConfirm();
        void onCancel();
    }

    public PrivacyDialog(Context context, PrivacyListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Only forwards to the listener; the dialog stays open unless the listener dismisses it.
     */
    private void onConfirmClicked(View view) {
        listener.onConfirm();
    }

    private void onOffClicked(View view) {
        listener.onCancel();
    }

    private void openUserAgreement(View view) {
        // Set before navigating, so it is true even if the page never opens.
        agreementClicked = true;

        // The page URL is the server base URL plus a fixed path, so the base URL must end with a
        // slash for the path to join correctly.
        RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("title", "星禾服务协议")
                .withString("url", ServerConfig.getBaseUrl() + "agreement/agreement")
                .navigation();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                onAgreementPageClosed();
            }
        };
        // Runs onAgreementPageClosed on the clicked view's queue a fixed 1000 ms after navigation
        // starts, not when the page actually closes.
        view.postDelayed(task,1000);
    }

    private void onAgreementPageClosed() {
        doNothing();
    }

    private void openPrivacyPolicy(View view) {
        privacyClicked = true;
        RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("title", "星禾隐私条款")
                .withString("url", ServerConfig.getBaseUrl() + "agreement/privacy")
                .navigation();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                onPrivacyPageClosed();
            }
        };
        // Same fixed 1000 ms delay as the agreement link.
        view.postDelayed(task, 1000);
    }

    private void onPrivacyPageClosed() {
        doNothing();
    }

    private void doNothing() {
    }

    private void openSdkAgreement(View view) {
        RouterHelper.getInstance().build("/qmyx/webview/activity")
                .withString("title", "")
                .withString("url", ServerConfig.getBaseUrl() + "agreement/sdk")
                .navigation();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                onSdkPageClosed();
            }
        };
        // Same fixed 1000 ms delay as the other two links.
        view.postDelayed(task, 1000);
    }

    private void onSdkPageClosed(){
        doNothing();
    }

    /**
     * Builds the notice text with the three bracketed titles colored and made clickable, each
     * opening its own page.
     */
    private CharSequence buildAgreementText() {
        String agreementText = "\t\t\t\t亲爱的星禾用户感谢您使用星禾！我们非常重视您的个人信息和隐私安全。" +
                "为了更好的保障您的个人权益，请您在使用星禾前仔细阅读" +
                "《星禾服务协议》" +
                "和" +
                "《隐私政策》" +
                ",并在您充分理解并同意全部内容后开始使用我们的产品和服务。" +
                "我们将严格按照法律法规及协议政策约定手机、使用和保护您的个人信息, " +
                "感谢您的信任,收集说明：\n" +
                "1、为了更好地为您提供商品展示和购买服务，以及提供安全风控，我们可能会收集您的设备信息和日志信息以及剪切板数据；\n" +
                "2、为了实现本APP的注册和登录，我们可能需要收集手机号。为实现下单购买，并为您正确发货，需要您提供收货人姓名和收件地址信息；\n" +
                "3、为了更好第为您提供售后服务，我们可能需要收集在本APP购买的订单信息和支付信息；\n" +
                "4、我们会采用符合业界的标准，符合相关的法规，以及可行的安全技术保护您的个人信息安全；\n" +
                "5、您可以通过个性化开关、手机系统权限设置及其他方式行使您的个人信息权；\n" +
                "6、请您知悉，我们为业务与产品/服务的功能与安全需要，我们可能也会使用第三方SDK，这些第三方也可能会申请或使用相关操作系统权限及个人信息，详情可查阅《第三方SDK收集个人信息清单》。";

        SpannableString spanText = new SpannableString(agreementText);

        // indexOf finds the first match, so each title must appear in the text exactly as searched
        // for.
        int userStart = agreementText.indexOf("《星禾服务协议》");

        // 8 is the length of the searched title including both brackets, so the span covers the
        // whole title; changing the title text means changing this number.
        int userEnd = userStart +8;
        int priStart = agreementText.indexOf("《隐私政策》");
        // 6 is the length of the bracketed privacy title, for example 《 + four characters + 》.
        int priEnd = priStart +6;
        int sdkStart = agreementText.indexOf("《第三方SDK收集个人信息清单》");

        // 16 is the length of the bracketed SDK title: the bracket, 3 characters, SDK, 8 more
        // characters, and the closing bracket.
        int sdkEnd = sdkStart + 16;

        View.OnClickListener userAgreementListener = view -> openUserAgreement(view);
        View.OnClickListener privacyPolicyListener = view -> openPrivacyPolicy(view);

        View.OnClickListener sdkListener = view -> openSdkAgreement(view);

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title from joining the span.
        spanText.setSpan(new SpanClickable(userAgreementListener),userStart,userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new SpanClickable(privacyPolicyListener), priStart, priEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new SpanClickable(sdkListener),sdkStart,sdkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same ranges get the primary color, so the clickable titles stand out from the rest
        // of the text.
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), priStart, priEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), sdkStart, sdkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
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
        return Gravity.CENTER;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_app_priv;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        confirmButton.setOnClickListener(view -> onConfirmClicked(view));
        offButton.setOnClickListener(view -> onOffClicked(view));
    }

    @Override
    public void bindViews() {
        confirmButton = findViewById(R.id.update_confirm);
        offButton = findViewById(R.id.update_off);
        contentView = findViewById(R.id.update_content);

        doNothing();

        TCTextUtil.getHtmlTextString("《星禾服务协议》", "#FF0036");
        TCTextUtil.getHtmlTextString("《隐私政策》", "#FF0036");

        CharSequence sourceText = buildAgreementText();
        contentView.setText(sourceText);
        // LinkMovementMethod routes taps on the text to the clickable spans in it; without it the
        // titles would be colored but would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
