/*
 * A consent dialog in two steps. The constructor only builds the view: it inflates privacy_dialog
 * and fills two paragraphs with clickable agreement and policy links. Nothing appears until show()
 * is called. The agree button dismisses the dialog and forwards onAgree to the Listener. The
 * decline button dismisses it and opens a NoJoinDialog with this object as its Callback, and the
 * onAgree/onDisagree overrides relay that second dialog's answer to the same Listener.
 */
package com.dalnolin.countkit.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dotools.dtcommon.R;

public class PrivacyDialog implements NoJoinDialog.Callback {

    public interface Listener {
        void onDisagree();

        void onAgree();
    }

    public AlertDialog dialog = null;
    public AlertDialog.Builder builder;
    public PrivacyClickableSpan agreementSpan;
    public PrivacyClickableSpan privacySpan;
    public Listener listener = null;
    public View rootView;

    /**
     * @param content 为展示自定义欢迎内容，设为null,为默认版本
     */
    public PrivacyDialog(Context context, String content) {
        // The dialog is built here but not displayed. It appears only once show() is called.
        initView(context, content);
    }

    /**
     * Called by the NoJoinDialog opened from the decline button. That dialog ends the process
     * right after this returns.
     */
    @Override
    public void onDisagree() {
        if (listener != null) {
            listener.onDisagree();
        }
    }

    @Override
    public void onAgree() {
        if (listener != null) {
            listener.onAgree();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * dp转化成px
     */
    public final int dpToPx(Context context, Float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public final void initView(final Context context, String content) {
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        rootView = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.privacy_body);
        TextView ok = rootView.findViewById(R.id.user_privacy_ok);
        TextView none = rootView.findViewById(R.id.user_privacy_none);
        TextView msg = rootView.findViewById(R.id.msg);
        TextView content1 = rootView.findViewById(R.id.content);
        TextView privacyBotText = rootView.findViewById(R.id.privacy_bot_text);

        agreementSpan = new PrivacyClickableSpan(context, true);
        privacySpan = new PrivacyClickableSpan(context, false);

        SpannableString str1 = new SpannableString("在您使用本软件前，请您务必认真阅读并理解");
        SpannableString str2 = new SpannableString("《用户协议》");
        SpannableString str3 = new SpannableString("和");
        SpannableString str4 = new SpannableString("《隐私政策》");
        // Indices 1 to 5 cover only the four characters inside the book-title brackets, so the
        // brackets themselves stay unlinked. The same span objects are reused in the second
        // paragraph.
        str2.setSpan(agreementSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str4.setSpan(privacySpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(str1);
        strBuilder.append(str2);
        strBuilder.append(str3);
        strBuilder.append(str4);
        // With custom content, the body gets a fixed 400dp height and 20dp margins, shows the
        // content, and ends the lead-in with a longer sentence. Without it, the content view is
        // hidden and a short closing sentence is used instead.
        if (content != null) {
            ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 400f));
            int margin = dpToPx(context, 20f);
            lp.setMargins(margin, margin, margin, margin);
            linearLayout.setLayoutParams(lp);
            content1.setText(content);
            SpannableString str5 = new SpannableString("以了解我们的服务内容和您相关个人信息的处理规则，我们将严格按照隐私声明服务协议为您提供服务，保护您的个人信息。当您使用本应用或应用在后台运行，我们会收集部分信息和权限，具体信息如下");
            strBuilder.append(str5);
        } else {
            content1.setVisibility(View.GONE);
            SpannableString str5 = new SpannableString("您接受并同意条款后即可开始使用本产品。");
            strBuilder.append(str5);
        }
        SpannableString str6 = new SpannableString("如果您同意");
        SpannableString str7 = new SpannableString("《用户协议》");
        SpannableString str8 = new SpannableString("和");
        SpannableString str9 = new SpannableString("《隐私政策》");
        SpannableString str10 = new SpannableString("，请点击\"同意隐私政策并继续\"开始使用我们的产品。");
        str7.setSpan(agreementSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str9.setSpan(privacySpan, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder strBuilder1 = new SpannableStringBuilder(str6);
        strBuilder1.append(str7);
        strBuilder1.append(str8);
        strBuilder1.append(str9);
        strBuilder1.append(str10);

        msg.setText(strBuilder);
        // Without a link movement method, the spans are drawn but taps on them are never
        // delivered.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setHighlightColor(Color.WHITE);  // 点击后的高亮颜色设为白色

        privacyBotText.setText(strBuilder1);
        privacyBotText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyBotText.setHighlightColor(Color.WHITE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });

        none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // NoJoinDialog shows itself in its constructor. If the user agrees there, onAgree
                // reaches the Listener, but this dialog stays dismissed.
                new NoJoinDialog(context).setListener(PrivacyDialog.this);
            }
        });
    }

    /**
     * Returns this so calls can be chained, as in new PrivacyDialog(ctx,
     * null).setListener(l).show().
     */
    public PrivacyDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Each call creates a new AlertDialog from the stored builder and root view.
        dialog = builder.setView(rootView).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //设置长宽
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Unlike NoJoinDialog, this window fills the screen instead of wrapping its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
}
