/*
 * Shows a full-screen dialog whose text from the layout gets two coloured, tappable ranges that
 * open UserAgreementActivity with a different sign_index each. The next button stores false under
 * is_privacy_protocol through SharedPreferencesUtils, closes the dialog and calls the listener,
 * while the refuse button closes it and ends the process.
 */
package com.cn.teltero.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cn.teltero.R;
import com.cn.teltero.ui.activity.UserAgreementActivity;
import com.cn.teltero.utils.SharedPreferencesUtils;

/**
 * 隐私弹窗
 */
public class PrivacyDialog extends Dialog {
    OnPrivacyDialogClickListener onPrivacyDialogClickListener;
    public PrivacyDialog(Context context,OnPrivacyDialogClickListener onPrivacyDialogClickListener) {
        // Uses the dialog_full style for the window.
        super(context, R.style.dialog_full);
        this.onPrivacyDialogClickListener=onPrivacyDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacydialog);
        TextView tv_pp = (TextView) findViewById(R.id.tv_pp);
        // Spans are laid over the text already set in the layout, so the ranges below depend on
        // that text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(tv_pp.getText().toString());
        ForegroundColorSpan fcs_yhxy = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_F19A40));
        ForegroundColorSpan fcs_yssm = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_F19A40));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(),UserAgreementActivity.class);
                intent.putExtra("sign_index",1);
                getContext().startActivity(intent);
            }
        }, ssb.length() -42, ssb.length() - 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(),UserAgreementActivity.class);
                intent.putExtra("sign_index",0);
                getContext().startActivity(intent);
            }
        }, ssb.length() -35, ssb.length() - 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans use the same ranges as the clickable spans so the tappable parts are
        // also the coloured ones.
        ssb.setSpan(fcs_yhxy, ssb.length() -42, ssb.length() - 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fcs_yssm, ssb.length() -35, ssb.length() - 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_pp.setText(ssb);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tv_pp.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.btn_privacy_next).setOnClickListener(v->{
            SharedPreferencesUtils.ContentValue contentValue;
            // The preference is written before dismiss and onNext, so it is already stored when
            // the listener runs.
            contentValue = new SharedPreferencesUtils.ContentValue("is_privacy_protocol", false);
            SharedPreferencesUtils.getInstance().putValues(contentValue);
            dismiss();
            if (onPrivacyDialogClickListener!=null){
                onPrivacyDialogClickListener.onNext();
            }
        });

        findViewById(R.id.btn_privacy_refuse).setOnClickListener(v->{
            dismiss();
            // System.exit ends the whole process right after the dialog is dismissed.
            System.exit(0);
        });

    }

    public interface OnPrivacyDialogClickListener{
        void onNext();
    }



}
