/*
 * Builds a bottom tip dialog with a title, a message, an optional image and one or two buttons,
 * set up through chained setters. Settings are only stored until the first show, which calls
 * initView once to apply them and to create the BottomDialog with its cancel behaviour. Button
 * clicks call onCancel or onSure and dismiss the dialog unless it is marked as must. dismiss also
 * releases the image given through setMsgBg.
 */
package com.cn.teltero.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;

/**
 * 提示 dialog
 */
public class TipsDialog {
    private String title;
    private String msg;
    private Bitmap bitmap;
    private boolean isOneButton;
    private String txtPositive;
    private String txtNegative;
    private OnClickListener onClickListener;
    /**
     * Both default to true and are applied to the BottomDialog only when it is built.
     */
    private boolean mCancelable = true;
    private boolean mCancelTouchOutside = true;

    private TextView dTvTitle;
    private TextView dTvMsg;
    private TextView dTvCancel;
    private TextView dTvSure;
    private ImageView dIvShow;

    private BottomDialog bottomDialog;
    //必须操作。
    private boolean isMust;

    /**
     * -1 leaves the message colour from the layout; any other value is passed to setTextColor and
     * also makes the message bold.
     */
    private int msgColorRes = -1;
    //上下文
    private Context context;

    public TipsDialog(Context context) {
        this.context = context;
    }

    public TipsDialog(Context context, int title, int msg) {
        this(context, context.getString(title), context.getString(msg));
    }

    public TipsDialog(Context context, String title, String msg) {
        this.context = context;
        this.title = title;
        this.msg = msg;
    }

    public TipsDialog setMust(boolean must) {
        isMust = must;
        return this;
    }

    public TipsDialog setTitle(int title) {
        return setTitle(context.getString(title));
    }

    public TipsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipsDialog setMsgColor(int msgColorRes) {
        this.msgColorRes = msgColorRes;
        return this;
    }

    public TipsDialog setMsg(int msg) {
        return setMsg(context.getString(msg));
    }

    public TipsDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public TipsDialog setMsgBg(Bitmap bitmap){
        this.bitmap=bitmap;
        return this;
    }

    public TipsDialog setOneButton(String str) {
        txtPositive = str;
        isOneButton = true;
        return this;
    }

    public TipsDialog setNegativeTxt(String str) {
        txtNegative = str;
        return this;
    }

    public TipsDialog setPositiveTxt(String str) {
        txtPositive = str;
        return this;
    }

    public TipsDialog setOneButton(int s) {
        return setOneButton(context.getString(s));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 初始化View
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_tip, null);
        dTvTitle = (TextView) view.findViewById(R.id.tv_title);
        dTvMsg = (TextView) view.findViewById(R.id.tv_msg);
        dTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dTvSure = (TextView) view.findViewById(R.id.tv_sure);
        dIvShow = (ImageView) view.findViewById(R.id.iv_show);
        // An empty message leaves the message view with the visibility set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            dTvMsg.setVisibility(View.VISIBLE);
            dTvMsg.setText(msg);
        }
        if (msgColorRes != -1) {
            dTvMsg.setTextColor(msgColorRes);
            TextPaint tp = dTvMsg.getPaint();
            tp.setFakeBoldText(true);  //加粗
        }
        if (!TextUtils.isEmpty(title)) {
            dTvTitle.setText(title);
        }
        if (bitmap!=null) {
            dIvShow.setImageBitmap(bitmap);
            dIvShow.setVisibility(View.VISIBLE);
        }
        if (isOneButton) {
            // Hides cancel and its divider line; a non-empty negative text, checked below, shows
            // them again.
            view.findViewById(R.id.view_v_line).setVisibility(View.GONE);
            dTvCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(txtPositive)) {
            dTvSure.setText(txtPositive);
        }
        // Runs after the one-button check, so for setOneButton("OK") followed by
        // setNegativeTxt("No") both buttons are shown.
        if (!TextUtils.isEmpty(txtNegative)) {
            view.findViewById(R.id.view_v_line).setVisibility(View.VISIBLE);
            dTvCancel.setVisibility(View.VISIBLE);
            dTvCancel.setText(txtNegative);
        }
        bottomDialog = new BottomDialog(context, view, new int[]{R.id.tv_cancel, R.id.tv_sure});
        // Only the values held at build time are used; setCancelable after the first show does not
        // affect this dialog.
        bottomDialog.setCancelable(mCancelable);
        bottomDialog.setCanceledOnTouchOutside(mCancelTouchOutside);
        bottomDialog.setOnBottomItemClickListener((dialog, view1) -> {
            // The click always runs dismiss first unless isMust is set, so the listener runs after
            // the dialog has closed.
            if(!isMust) {
                dismiss();
            }
            int vId = view1.getId();
            if (vId == R.id.tv_cancel) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
            } else if (vId == R.id.tv_sure) {
                if (onClickListener != null) {
                    onClickListener.onSure();
                }
            }
        });
    }

    public TipsDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public TipsDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCancelTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * The view is built lazily on the first call and the same dialog is reused afterwards.
     */
    public void show() {
        if (bottomDialog == null) {
            initView();
        }
        bottomDialog.show();
    }

    public void dismiss() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        if(bitmap!=null){
            // The bitmap given to setMsgBg is recycled on every dismiss. The caller must not use
            // it afterwards; showing the dialog again leaves the image out.
            if (dIvShow != null) {
                dIvShow.setImageBitmap(null);
                dIvShow.setVisibility(View.GONE);
            }
            bitmap.recycle();
            bitmap = null;
        }
    }

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
