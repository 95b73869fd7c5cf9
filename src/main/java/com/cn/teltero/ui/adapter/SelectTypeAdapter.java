package com.cn.teltero.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.BaseFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice list of BottomListDialog. A row is chosen when its bean's selecte status is 1, so a
 * list shown again keeps what was chosen in it before.
 * <ul>
 * <li>select mode 0: one row at a time; a tap chooses it and clears the others</li>
 * <li>select mode 1: any number of rows; a tap turns a row on or off</li>
 * <li>select mode 2: like 1, but the row with id 0 stands for all the others (see
 * ModuleSelectTypeAdapter)</li>
 * </ul>
 */
public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.ViewHolder> {
    public static final int SELECT_SINGLE = 0;
    public static final int SELECT_MULTI = 1;
    public static final int SELECT_MULTI_ALL = 2;

    protected Context context;
    protected List<BaseFilterBean> mList = new ArrayList<>();
    protected int selectMode;
    /**
     * Row chosen when the list is filled in single mode; -1 for none.
     */
    private int singleSelectIndnex = -1;

    public SelectTypeAdapter(Context context) {
        this.context = context;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setSingleSelectIndnex(int singleSelectIndnex) {
        this.singleSelectIndnex = singleSelectIndnex;
    }

    public void addAll(List<BaseFilterBean> list) {
        mList.addAll(list);
        if (selectMode == SELECT_SINGLE && singleSelectIndnex >= 0 && singleSelectIndnex < mList.size()) {
            selectSingle(singleSelectIndnex);
        }
        notifyDataSetChanged();
    }

    /**
     * The chosen rows, in list order.
     */
    public List<BaseFilterBean> getSelectList() {
        List<BaseFilterBean> selectList = new ArrayList<>();
        for (BaseFilterBean bean : mList) {
            if (bean.getSelecteStatus() == 1) {
                selectList.add(bean);
            }
        }
        return selectList;
    }

    protected int getItemLayoutId() {
        return R.layout.item_select_type;
    }

    /**
     * A tap on the row at position.
     */
    protected void onItemClick(int position) {
        if (selectMode == SELECT_SINGLE) {
            selectSingle(position);
        } else {
            BaseFilterBean bean = mList.get(position);
            bean.setSelecteStatus(bean.getSelecteStatus() == 1 ? 0 : 1);
        }
        notifyDataSetChanged();
    }

    private void selectSingle(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelecteStatus(i == position ? 1 : 0);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseFilterBean bean = mList.get(position);
        boolean selected = bean.getSelecteStatus() == 1;
        holder.tvName.setText(bean.getItemName());
        holder.tvName.setSelected(selected);
        holder.ivSelect.setSelected(selected);
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
