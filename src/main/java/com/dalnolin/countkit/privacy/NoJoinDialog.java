/*
 * Builds and immediately shows a centered, wrap-content dialog from the no_join_dialog layout that
 * offers two buttons. The confirm button dismisses the dialog and reports onAgree to the callback.
 * The other button dismisses it, reports onDisagree, and then ends the process. The dialog is
 * already showing when the constructor returns, so setListener must be called right after
 * construction, before the user taps a button.
 */
package com.dalnolin.countkit.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dotools.dtcommon.R;

public class NoJoinDialog {

    public interface Callback {
        void onDisagree();

        void onAgree();
    }

    public AlertDialog dialog = null;
    public Callback listener = null;

    public NoJoinDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        View rootView = LayoutInflater.from(context).inflate(R.layout.no_join_dialog, null, false);
        TextView ok = rootView.findViewById(R.id.user_privacy_ok);
        TextView none = rootView.findViewById(R.id.user_privacy_none);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the callback, so a callback that opens another screen
                // does not have this dialog still sitting on top of it.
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
                if (listener != null) {
                    listener.onDisagree();
                }
                // The process ends only after onDisagree has returned. The callback can do
                // synchronous work, but anything it posts for later never runs.
                System.exit(0);
            }
        });

        dialog = builder.setView(rootView).create();
        // As with PrivacyDialog, neither back nor a touch outside closes it: only a choice does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //设置长宽
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Clearing the field after dismissing turns any repeat call, or a call made after the dialog
     * is gone, into a no-op.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }
}
