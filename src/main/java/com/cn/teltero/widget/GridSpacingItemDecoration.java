/*
 * Computes each item's offsets in a grid list so every column gets an equal share of the outer
 * horizontal margins plus the inner gaps, and the first and last rows get their own top and bottom
 * margins. The Builder collects the sizes, and build hands the Builder itself to the decoration,
 * which reads its fields on every layout pass. Offsets apply only under a GridLayoutManager; other
 * layout managers get only what the superclass sets.
 */
package com.cn.teltero.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private Builder builder;

    public GridSpacingItemDecoration(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = recyclerView.getAdapter().getItemCount();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int position = recyclerView.getChildAdapterPosition(view);  //当前item位置
            // Assumes each item takes exactly one span, so the position alone fixes its column.
            int column = position % spanCount;

            // E.g. spanCount 3, horizonPadding 10, marginHorizon 20: gap = 60 and each column's
            // share is 20; columns 0, 1 and 2 get left/right of 20/0, 10/10 and 0/20, so each
            // adjacent pair sums to 10 and each column loses 20.
            int gap = builder.horizonPadding * (spanCount - 1) + 2 * builder.marginHorizon;  //左右边距+所有间距总宽度
            outRect.left = builder.marginHorizon + (builder.horizonPadding - gap/spanCount) * column;
            outRect.right = (column + 1) * gap / spanCount - builder.horizonPadding * column - builder.marginHorizon;
            if(position < spanCount){
                outRect.top = builder.marginTop;
            }else{
                outRect.top =  builder.verticalPadding;
            }

            // Finds the first position of the last row: 7 items in 3 columns gives remainder 1,
            // offset 0, bottom 2, so positions 6 and up get marginBottom; 6 items gives offset 1,
            // bottom 1, so positions 3 to 5.
            int remainder = count % spanCount;
            int offset = remainder > 0 ? 0 : 1;
            int bottom = count / spanCount - offset;
            if(position >= spanCount * bottom){
                outRect.bottom = builder.marginBottom;
            }
        }
    }
    public static class Builder{
        private int marginHorizon;
        private int marginTop;
        private int marginBottom;
        private int horizonPadding;
        private int verticalPadding;

        public Builder setPadding(int horizonPadding,int verticalPadding) {
            this.horizonPadding = horizonPadding;
            this.verticalPadding = verticalPadding;
            return this;
        }

        public Builder setMarginHorizon(int marginHorizon) {
            this.marginHorizon = marginHorizon;
            return this;
        }

        public Builder setMarginVertical(int marginTop,int marginBottom){
            this.marginTop = marginTop;
            this.marginBottom = marginBottom;

            return this;
        }

        public GridSpacingItemDecoration build(){
            return new GridSpacingItemDecoration(this);
        }
    }
}
