package com.cn.teltero.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.BaseFilterBean;

import java.util.List;

/**
 * The grid of SelectTypeDialog. A tap marks the bean itself (selecte status 1 or 0), where the
 * dialog reads it back. With supMuch any number can be chosen; otherwise a tap chooses one and
 * clears the others.
 */
public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ViewHolder> {
    private final Context context;
    /**
     * The dialog's own list, refilled in place by the dialog.
     */
    private final List<BaseFilterBean> mList;
    private final boolean supMuch;

    public ItemSelectAdapter(Context context, List<BaseFilterBean> list, boolean supMuch) {
        this.context = context;
        this.mList = list;
        this.supMuch = supMuch;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseFilterBean bean = mList.get(position);
        holder.tvName.setText(bean.getItemName());
        holder.tvName.setSelected(bean.getSelecteStatus() == 1);
        holder.itemView.setOnClickListener(v -> {
            BaseFilterBean clicked = mList.get(holder.getAdapterPosition());
            boolean select = clicked.getSelecteStatus() != 1;
            if (!supMuch) {
                for (BaseFilterBean item : mList) {
                    item.setSelecteStatus(0);
                }
            }
            clicked.setSelecteStatus(select ? 1 : 0);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
