/*
 * Shows a non-cancellable-by-touch progress dialog with an optional message and removes it again.
 * showLodingDialog reuses a dialog that is still showing, otherwise builds a new one so the
 * message and cancel setting are applied; dismissLodingDialog hides it and drops the reference.
 */
package com.cn.teltero.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.teltero.R;

/**
 * 加载中 dialog
 */
public class LoadingDialog {
    private Context mContext;
    private Dialog dialogLoading;
    private String showTxt;
    private boolean canCancel;

    public LoadingDialog(Context mContext, String showTxt) {
        this.mContext = mContext;
        this.showTxt = showTxt;
    }

    public LoadingDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void showLodingDialog(String msg) {
        // A dialog that is no longer showing is thrown away so that a new message passed here is
        // applied to a freshly built one.
        if (dialogLoading != null && !dialogLoading.isShowing()) {
            dialogLoading = null;
        }
        if (dialogLoading == null && mContext != null) {
            dialogLoading = new Dialog(mContext);
            dialogLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
            if (!TextUtils.isEmpty(msg))
                ((TextView) view.findViewById(R.id.tv)).setText(msg);
            dialogLoading.setContentView(view);
            // canCancel is read only while building, so setCanCancel must come before the dialog
            // is built; when true the Dialog keeps its default cancelable state.
            if (!canCancel) {
                dialogLoading.setCancelable(false);
            }
            dialogLoading.setCanceledOnTouchOutside(false);
        }
        if (!dialogLoading.isShowing()) {
            dialogLoading.show();
        }
    }

    public void showLodingDialog() {
        showLodingDialog(null);
    }

    public void dismissLodingDialog() {
        // Clearing the reference makes the next show build a new dialog.
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }
}
