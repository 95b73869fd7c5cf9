package com.cn.teltero.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.CtpTest;
import com.cn.teltero.ui.activity.UserTestActivity;

/**
 * 考试记录列表。A failed record offers its error review and, until one is requested, a retake.
 */
public class TestHistoryAdapter extends BaseQuickAdapter<CtpTest, BaseViewHolder> {

    private OnItemViewClickListener listener;

    public TestHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CtpTest item) {
        boolean pass = item.isPass();
        holder.setText(R.id.tv_time, item.getCreatedTime() == null ? "" : item.getCreatedTime())
                .setText(R.id.tv_type, item.getTestTypeShow())
                .setText(R.id.tv_mark, String.format("%s分", formatMark(item.getTestMark())))
                .setText(R.id.tv_result, pass ? "合格" : "不合格")
                .setTextColor(R.id.tv_result, pass ? Color.parseColor("#2BA245") : Color.parseColor("#E5412F"))
                // A full mark has no wrong answers to review.
                .setGone(R.id.tv_error, item.getTestMark() >= 100)
                // The retake can be asked for once per failed record; after that its state shows.
                .setGone(R.id.tv_apply, pass || item.getApplyStatus() != 0)
                .setText(R.id.tv_apply_status, item.getApplyStatusShow())
                .setGone(R.id.tv_apply_status, pass || item.getApplyStatus() == 0);

        holder.getView(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sign_index 1 makes UserTestActivity show this record's error detail read-only.
                Intent intent = new Intent(getContext(), UserTestActivity.class);
                intent.putExtra("sign_index", 1);
                intent.putExtra("sign_data", item.getTestId());
                getContext().startActivity(intent);
            }
        });
        holder.getView(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickApply(item);
                }
            }
        });
    }

    /**
     * A whole mark prints without decimals, e.g. 85.0 gives "85" and 92.5 stays "92.5".
     */
    private static String formatMark(double mark) {
        if (mark == Math.floor(mark)) {
            return String.valueOf((long) mark);
        }
        return String.valueOf(mark);
    }

    public interface OnItemViewClickListener {
        void clickApply(CtpTest data);
    }
}
