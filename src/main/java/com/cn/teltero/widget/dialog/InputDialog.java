/*
 * Builds a bottom dialog with a title, one EditText and cancel/sure buttons, configured through
 * chained setters. All settings are only stored until the first show, which calls initView once to
 * inflate the layout and apply them; later calls to the setters do not change a view that already
 * exists. Each button click dismisses the dialog and then calls onCancel or onSure, and the text
 * can be read with getContent, which needs the view built by show.
 */
package com.cn.teltero.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.teltero.R;

/**
 * 输入框弹窗
 */
public class InputDialog {
    private String title;
    private String hintContent;
    private boolean isOneButton;
    private String txtPositive;
    private OnClickListener onClickListener;

    private TextView dTvTitle;
    private EditText mEtContent;
    private TextView dTvCancel;
    private TextView dTvSure;

    private BottomDialog bottomDialog;
    /**
     * -1 means the layout's own input type is kept.
     */
    private int inputType=-1;
    /**
     * 0 means the layout height is kept; any other value replaces the EditText's height in pixels.
     */
    private int etHeight=0;
    //上下文
    private Context context;

    public InputDialog(Context context) {
        this.context = context;
    }

    public InputDialog(Context context, int title) {
        this(context, context.getString(title));
    }

    public InputDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public InputDialog setTitle(int title) {
        return setTitle(context.getString(title));
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    public InputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
    public InputDialog setEtHight(int etHeight) {
        this.etHeight = etHeight;
        return this;
    }

    public String getHintContent() {
        return hintContent;
    }

    public InputDialog setHintContent(String hintContent) {
        this.hintContent = hintContent;
        return this;
    }

    public InputDialog setOneButton(String str) {
        txtPositive = str;
        isOneButton = true;
        return this;
    }

    public InputDialog setPositiveTxt(String str) {
        txtPositive = str;
        return this;
    }

    public InputDialog setPositiveTxt(int s) {
        return setPositiveTxt(context.getString(s));
    }

    public InputDialog setOneButton(int s) {
        return setOneButton(context.getString(s));
    }

    public InputDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Valid only after show has built the view, since mEtContent is assigned in initView; the
     * field stays set after dismiss, so this works inside onSure.
     */
    public String getContent(){
        return mEtContent.getText().toString();
    }

    /**
     * 初始化View
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        dTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        dTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dTvSure = (TextView) view.findViewById(R.id.tv_sure);
        if (!TextUtils.isEmpty(hintContent)) {
            mEtContent.setHint(hintContent);
        }
        if(inputType!=-1){
            mEtContent.setInputType(inputType);
        }
        if(etHeight!=0){
            mEtContent.getLayoutParams().height=etHeight;
            // Top gravity makes text start at the top of the taller box instead of its vertical
            // centre.
            mEtContent.setGravity(Gravity.TOP);
        }
        if (!TextUtils.isEmpty(title)) {
            dTvTitle.setText(title);
        }
        // Hides the cancel button and its divider line, leaving only the sure button.
        if (isOneButton) {
            view.findViewById(R.id.view_v_line).setVisibility(View.GONE);
            dTvCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(txtPositive)) {
            dTvSure.setText(txtPositive);
        }
        bottomDialog = new BottomDialog(context, view, new int[]{R.id.tv_cancel, R.id.tv_sure});
        bottomDialog.setOnBottomItemClickListener((dialog, view1) -> {
            // Dismissing first means the dialog has closed before onCancel or onSure runs, for
            // either button.
            dismiss();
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

    /**
     * Builds the view lazily on the first call; later calls reuse the same dialog and the text
     * typed earlier.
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
    }
    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
