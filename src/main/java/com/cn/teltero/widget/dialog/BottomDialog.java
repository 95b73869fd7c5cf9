package com.cn.teltero.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cn.teltero.R;

/**
 * A dialog sliding up from the bottom of the screen over its full width, showing the view it is
 * given. Taps on the views whose ids are listed go to the OnBottomItemClickListener; the dialog
 * itself does not close on them, each listener decides.
 */
public class BottomDialog extends Dialog implements View.OnClickListener {

    private final View mView;
    private final int[] mClickIds;
    private OnBottomItemClickListener mListener;

    public BottomDialog(Context context, View view, int[] clickIds) {
        super(context, R.style.bottom_dialog);
        mView = view;
        mClickIds = clickIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        for (int id : mClickIds) {
            mView.findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onBottomItemClick(this, v);
        }
    }

    public interface OnBottomItemClickListener {
        void onBottomItemClick(BottomDialog dialog, View view);
    }
}
