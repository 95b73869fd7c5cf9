/*
 * Shows a bottom dialog with a two-column grid of BaseFilterBean items and returns the ones marked
 * selected when sure is tapped. The constructors build the view at once; setData then fills the
 * list that was handed to ItemSelectAdapter in initDialogView, resizes the grid for long lists and
 * refreshes the adapter. On sure, the beans whose getSelecteStatus() is 1 are collected, passed to
 * the listener and the dialog is dismissed; the close icon only dismisses.
 */
package com.cn.teltero.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.ui.adapter.ItemSelectAdapter;
import com.cn.teltero.utils.DisplayUtil;
import com.cn.teltero.utils.xframe.utils.XDensityUtils;
import com.cn.teltero.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeDialog {
    private Context context;
    private BottomDialog bottomDialog;
    private ItemSelectAdapter mAdapter;
    private OnSureClickListener onSureClickListener;
    private List<BaseFilterBean> mList;
    private LayoutInflater layoutInflater;

    private TextView dTvTitle;
    private RecyclerView rcType;
    private TextView dTvSure;

    public SelectTypeDialog(Context context, String title, boolean supMuch) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        initDialogView(supMuch);
        // The title is set after initDialogView because dTvTitle is assigned there.
        dTvTitle.setText(title);
    }

    public SelectTypeDialog(Context context, int title, boolean supMuch) {
        this.context = context;
        mList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        initDialogView(supMuch);
        // Here the int goes to TextView.setText(int), so it is taken as a string resource id.
        dTvTitle.setText(title);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * 初始化选择类型弹窗 view
     */
    private void initDialogView(boolean supMuch) {
        View view = layoutInflater.inflate(R.layout.dialog_select_type, null);
        dTvTitle = (TextView) view.findViewById(R.id.tv_title);
        rcType = (RecyclerView) view.findViewById(R.id.rc_type);
        dTvSure = (TextView) view.findViewById(R.id.tv_sure);
        // Closing with the icon dismisses without calling onSureClickListener.
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dismissDialog();
        });
        // Two columns with 15dp spacing on each side and 15dp padding, all converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        GridSpacingItemDecoration.Builder itemBuilder = new GridSpacingItemDecoration.Builder();
        itemBuilder.setMarginHorizon(XDensityUtils.dp2px(15));
        itemBuilder.setMarginVertical(XDensityUtils.dp2px(15), XDensityUtils.dp2px(15));
        itemBuilder.setPadding(XDensityUtils.dp2px(15), XDensityUtils.dp2px(15));
        GridSpacingItemDecoration itemDecoration = itemBuilder.build();
        rcType.addItemDecoration(itemDecoration);
        rcType.setLayoutManager(layoutManager);
        // The adapter gets this same list object, which setData later fills in place.
        mAdapter = new ItemSelectAdapter(context, mList, supMuch);
        rcType.setAdapter(mAdapter);
        bottomDialog = new BottomDialog(context, view, new int[]{R.id.tv_sure});
        bottomDialog.setOnBottomItemClickListener((dialog, view1) -> {
            List<BaseFilterBean> filterBeans = new ArrayList<>();
            // Selection is read from the beans themselves, so an empty list gives the listener an
            // empty result rather than null.
            for (BaseFilterBean bean : mList) {
                if (bean.getSelecteStatus() == 1) {
                    filterBeans.add(bean);
                }
            }
            // The listener runs before the dialog is dismissed.
            if (onSureClickListener != null) {
                onSureClickListener.onSure(filterBeans);
            }
            dismissDialog();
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

    /**
     * The list is cleared and refilled instead of reassigned, so the object given to the adapter
     * stays the same; datas must not be null, as ArrayList.addAll throws on null.
     */
    public void setData(List<BaseFilterBean> datas) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(datas);
        setListHeight();
        mAdapter.notifyDataSetChanged();
    }

    private void setListHeight() {
        // With 9 or more items the grid gets a fixed 200dp height; with 8 items, four rows of two,
        // it keeps the layout's height.
        if (mList.size() > 8) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rcType.getLayoutParams();
            params.height = DisplayUtil.dip2px(context, 200);
            rcType.setLayoutParams(params);
        }
    }

    public interface OnSureClickListener {
        void onSure(List<BaseFilterBean> datas);
    }

}
