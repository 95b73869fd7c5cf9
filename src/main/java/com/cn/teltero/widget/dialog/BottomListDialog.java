/*
 * Wraps a BottomDialog around a titled RecyclerView list with cancel and sure buttons, and hands
 * the adapter's selected items to a callback. Every constructor inflates and wires the view
 * immediately through initView, so showDialog and dismissDialog only toggle the already built
 * dialog. The adapter is either supplied by the caller or created in initView; in both cases it
 * receives the select mode and single-select index given to the constructor. Items reach the list
 * through setmList, and selection is read back from the adapter only when sure is tapped.
 */
package com.cn.teltero.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.ui.adapter.SelectTypeAdapter;
import com.cn.teltero.utils.xframe.widget.loadingview.XLoadingView;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog {
    private Context context;
    private BottomDialog bottomDialog;
    private SelectTypeAdapter mAdapter;
    private List<BaseFilterBean> mList;
    private LayoutInflater layoutInflater;
    private OnDialogSureListener onDialogSureListener;

    /**
     * Builds the complete view during construction, so the dialog can be shown straight away and
     * data can be added with setmList at any time afterwards.
     */
    public BottomListDialog(Context context, String title, int selectMode, int singleSelectIndex) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        initView(title,selectMode,singleSelectIndex);
    }
    /**
     * The supplied adapter is stored before initView runs, so the null check there keeps it; its
     * select mode and single-select index are still overwritten with these arguments.
     */
    public BottomListDialog(Context context, String title, int selectMode, int singleSelectIndex,
                            SelectTypeAdapter mAdapter) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        this.mAdapter=mAdapter;
        initView(title,selectMode,singleSelectIndex);
    }

    /**
     * Same as the full constructor with -1 as the single-select index.
     */
    public BottomListDialog(Context context, String title, int selectMode) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        initView(title,selectMode,-1);
    }

    /**
     * Uses 0 as the select mode and -1 as the single-select index.
     */
    public BottomListDialog(Context context, String title) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        initView(title,0,-1);
    }
    public void setOnDialogSureListener(OnDialogSureListener onDialogSureListener) {
        this.onDialogSureListener = onDialogSureListener;
    }
    /**
     * Keeps the new list reference and passes its items to the adapter's addAll; the selection
     * returned on sure comes from the adapter, not from this field.
     */
    public void setmList(List<BaseFilterBean> mList) {
        this.mList = mList;
        mAdapter.addAll(mList);
    }

    /**
     * 初始化列表弹窗 view
     */
    private void initView(String title,int selectMode,int singleSelectIndex) {
        View view = layoutInflater.inflate(R.layout.dialog_select_list_type, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView rcType = view.findViewById(R.id.rc_type);
        rcType.setLayoutManager(new LinearLayoutManager(context));
        // Null here unless the adapter-taking constructor set it first.
        if (mAdapter==null){
            mAdapter = new SelectTypeAdapter(context);
        }
        mAdapter.setSelectMode(selectMode);
        mAdapter.setSingleSelectIndnex(singleSelectIndex);
        rcType.setAdapter(mAdapter);
        XLoadingView xLoadingView = (XLoadingView) view.findViewById(R.id.xloading);
        xLoadingView.showContent();
        tvTitle.setText(title);
        bottomDialog = new BottomDialog(context, view, new int[]{R.id.tv_cancel, R.id.tv_sure});
        // The lambda reads onDialogSureListener when a button is clicked, so a listener set after
        // construction is still called.
        bottomDialog.setOnBottomItemClickListener((dialog, view1) -> {
            switch (view1.getId()) {
                case R.id.tv_cancel:
                    bottomDialog.dismiss();
                    break;
                case R.id.tv_sure:
                    // The dialog is dismissed before the callback runs, so the listener gets the
                    // adapter's selection after the dialog has closed.
                    bottomDialog.dismiss();
                    if(onDialogSureListener!=null){
                        onDialogSureListener.onSure(mAdapter.getSelectList());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 展示底部dialog
     */
    public void showDialog() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    /**
     * dismiss底部dialog
     */
    public void dismissDialog() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    public interface OnDialogSureListener {
        void onSure(List<BaseFilterBean> selectList);
    }
}
