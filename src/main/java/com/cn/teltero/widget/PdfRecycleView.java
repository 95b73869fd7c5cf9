/*
 * Builds a table-like grid of CheckChildBean rows, set up through chained setters and realised by
 * createView. initData sets defaults in every constructor; the setters override them; createView
 * then creates the grid layout manager, layout params and a TableAdapter with an inflated header,
 * copying each setting into the adapter. Settings are read only when createView or
 * getViewListHeight runs, so setters called after createView do not reach the adapter.
 * getViewListHeight estimates the height the view will need from the same spanCount, margins,
 * title height and list.
 */
package com.cn.teltero.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.ui.adapter.TableAdapter;

import java.util.List;

public class PdfRecycleView extends RecyclerView {

    /**
     * Layout settings; marginTop, marginBottom and heightTitle feed both createView and
     * getViewListHeight, so the estimate follows the same values the view is built with.
     */
    private int spanCount, marginTop, marginBottom, heightTitle, weightKey, weightValue, itemHeight, itemMaxLine, height;
    private boolean isFirstOtherColor, isShowErrorIcon;
    private String headerTitle;
    /**
     * Defaults to true, unlike the other flags, which start false.
     */
    private boolean isNeedRedBold = true;
    private boolean isShowNoError;
    private int otherWeightKey, otherWeightValue;
    private View otherFooterView, otherHeaderView;
    private List<CheckChildBean> list;
    private float txtSize;
    /**
     * Kept for building the layout manager and inflating the header in createView.
     */
    private Context context;

    public PdfRecycleView(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    public PdfRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
    }

    public PdfRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initData();
    }

    /**
     * Needs setList first and a nonzero spanCount. Rows round up, and each adds one pixel; then
     * one more, both margins and the title height. E.g. 5 items, 2 columns, no item height:
     * 32*3+1+13+13+31 = 154.
     */
    public int getViewListHeight(){

        int count = list.size();
        int viewLine = count / spanCount;
        if (count % spanCount != 0) viewLine++;
        // Any nonzero itemHeight, including one set through setItemHeight, replaces the 31
        // fallback.
        int childHeight = itemHeight == 0 ? 31 : itemHeight; //未设置item高度时按31计算
        return (childHeight + 1) * viewLine + 1 + marginBottom + marginTop + heightTitle;
    }

    public PdfRecycleView setTxtSize(float txtSize) {
        this.txtSize = txtSize;
        return this;
    }

    public PdfRecycleView setNeedRedBold(boolean needRedBold) {
        isNeedRedBold = needRedBold;
        return this;
    }

    public PdfRecycleView setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public PdfRecycleView setMaxLine(int itemMaxLine) {
        this.itemMaxLine = itemMaxLine;
        return this;
    }

    public PdfRecycleView setTitleHeight(int heightTitle) {
        this.heightTitle = heightTitle;
        return this;
    }

    public PdfRecycleView setList(List<CheckChildBean> list) {
        this.list = list;
        return this;
    }

    public PdfRecycleView setWeightKey(int weightKey) {
        this.weightKey = weightKey;
        return this;
    }

    public PdfRecycleView setWeightValue(int weightValue) {
        this.weightValue = weightValue;
        return this;
    }

    public PdfRecycleView setOtherWeightKey(int weightKey) {
        this.otherWeightKey = weightKey;
        return this;
    }

    public PdfRecycleView setOtherWeightValue(int weightValue) {
        this.otherWeightValue = weightValue;
        return this;
    }

    public PdfRecycleView setFirstOtherColor(boolean firstOtherColor) {
        isFirstOtherColor = firstOtherColor;
        return this;
    }

    public PdfRecycleView setOtherHeaderView(View otherHeaderView) {
        this.otherHeaderView = otherHeaderView;
        return this;
    }

    public PdfRecycleView setFooterView(View otherFooterView) {
        this.otherFooterView = otherFooterView;
        return this;
    }

    public PdfRecycleView setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
    }

    public PdfRecycleView setShowNoError(boolean showNoError) {
        isShowNoError = showNoError;
        return this;
    }

    public PdfRecycleView setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public PdfRecycleView setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public PdfRecycleView setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public PdfRecycleView setHeight(int height) {
        this.height = height;
        return this;
    }

    public PdfRecycleView setShowErrorIcon(boolean showErrorIcon) {
        isShowErrorIcon = showErrorIcon;
        return this;
    }

    private void initData(){

        // The title height of 31 matches the value getHeaderView treats as the XML default and the
        // one getViewListHeight adds.
        spanCount = 2;
        marginTop = 13;
        marginBottom = 13;
        heightTitle = 31;
        itemMaxLine = 2;
        // Stays WRAP_CONTENT unless setHeight gives a fixed pixel height.
        height = LayoutParams.WRAP_CONTENT;
        isFirstOtherColor = false;
        headerTitle = "";
        otherHeaderView = null;
    }

    /**
     * Call after all setters and setList; each call makes a fresh layout manager and adapter.
     */
    public void createView(){

        setBackgroundColor(Color.BLACK);
        // The column count is fixed here; a later setSpanCount changes only the stored field.
        setLayoutManager(new GridLayoutManager(context, spanCount));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Horizontal margins are fixed at 13 whatever the settings; these params take effect only
        // when the parent is a LinearLayout.
        params.setMargins(13, marginTop, 13, marginBottom);
        // The one-pixel top, right and bottom padding leaves the black background visible along
        // those edges.
        setPadding(0,1,1,1);
        setLayoutParams(params);
        TableAdapter adapter = new TableAdapter(R.layout.item_list_test, isFirstOtherColor);
        // A header is always added, even when the title is empty and no extra view was given.
        adapter.setHeaderView(getHeaderView(context, headerTitle, otherHeaderView));
        if(otherFooterView != null){
            adapter.setFooterView(otherFooterView);
        }
        adapter.setNeedRedBold(isNeedRedBold);
        adapter.setSpanCount(spanCount);
        adapter.setWeightKey(weightKey);
        // Forwarded only when positive, so the unset value 0 leaves the adapter's own text size.
        if(txtSize > 0){
            adapter.setTxtSize(txtSize);
        }
        adapter.setWeightValue(weightValue);
        adapter.setOtherWeightKey(otherWeightKey);
        adapter.setOtherWeightValue(otherWeightValue);
        adapter.setItemHeight(itemHeight);
        adapter.setShowNoError(isShowNoError);
        adapter.setShowErrorIcon(isShowErrorIcon);
        adapter.setMaxLine(itemMaxLine);
        this.setAdapter(adapter);
        // The list is handed over as is, after the adapter is attached.
        adapter.setNewInstance(list);
    }

    private View getHeaderView(Context context, String str, View view){
        // Inflating with a null parent means the XML root's layout_ attributes are not applied.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_list_header, null);
        MyFontTextView tv_title = headerView.findViewById(R.id.tv_title);
        // The title height is overridden only when it differs from 31, so the default keeps
        // whatever the XML layout gives.
        if (heightTitle != 31) { //默认是31
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, heightTitle);
            tv_title.setLayoutParams(param);
        }
        FrameLayout frameLayout = headerView.findViewById(R.id.framelayout);
        // A caller-supplied header view is added inside the frame layout next to the title.
        if(view != null) {
            frameLayout.addView(view);
        }
        tv_title.setText(str);
        return headerView;
    }
}
