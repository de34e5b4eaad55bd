/*
 * A clickable text span that opens AgreementActivity when agreement is true, and
 * PrivacyPolicyActivity otherwise. It is drawn as blue, underlined link text.
 */
package com.dalnolin.countkit.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dotools.dtcommon.privacy.AgreementActivity;
import com.dotools.dtcommon.privacy.PrivacyPolicyActivity;

public class PrivacyClickableSpan extends ClickableSpan {
    public Context context;
    public boolean agreement;

    public PrivacyClickableSpan(Context context, boolean agreement) {
        this.context = context;
        this.agreement = agreement;
    }

    @Override
    public void onClick(View widget) {
        if (agreement) {
            context.startActivity(new Intent(this.context, AgreementActivity.class));
        } else {
            context.startActivity(new Intent(this.context, PrivacyPolicyActivity.class));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base styling is applied first and then overridden, so the blue color and underline
        // always win over the link color supplied by the theme.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(true);
    }
}
