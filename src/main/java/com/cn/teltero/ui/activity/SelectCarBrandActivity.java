/*
 * Shows car brands parsed from the bundled car_brand.json in a list with an alphabet sidebar and a
 * floating letter, and returns the tapped brand to the caller under "sign_data". Scrolling the
 * list refreshes the floating letter and the sidebar through changeShowLetter. Touching a sidebar
 * letter jumps the list to the first brand with that letter. moveType links the two paths so that
 * a sidebar jump is not echoed back into the sidebar. A RESULT_OK for request code 10121 is passed
 * on together with the remembered brand and the returned "sign_data_str" value.
 */
package com.cn.teltero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.model.bean.CarBrandBean;
import com.cn.teltero.ui.adapter.SelectCarBrandAdapter;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.widget.SideBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆品牌
 */
public class SelectCarBrandActivity extends BaseActivity {
    private RecyclerView mRc;
    private SelectCarBrandAdapter selectCarBrandAdapter;
    /**
     * Brand last tapped, kept so that onActivityResult can return it together with the series
     * value.
     */
    private CarBrandBean mSelectCarBrand;
    private SideBarLayout mSideBar;
    private TextView mTvLetter;
    private LinearLayoutManager linearLayoutManager;
    private List<CarBrandBean> mListCarBrands;
    final private int MODE_AUTO_SCROLL = 0;
    final private int MODE_OTHER_SCROLL = 1;
    /**
     * Set to MODE_OTHER_SCROLL just before a sidebar jump and reset to MODE_AUTO_SCROLL by the
     * next changeShowLetter call, which then skips the sidebar update once.
     */
    private int moveType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_brand;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initTitle();

        mListCarBrands = new ArrayList<>();
        mTvLetter = (TextView) findViewById(R.id.tv_letter);
        mRc = (RecyclerView) findViewById(R.id.recyleview);
        mSideBar = (SideBarLayout) findViewById(R.id.sidebar);

        selectCarBrandAdapter = new SelectCarBrandAdapter(R.layout.item_list_car_brand);
        selectCarBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(SelectCarBrandActivity.this, SelectSeriActivity.class);
                // The brand is stored in mSelectCarBrand as well as in the result intent, and the
                // intent is handed to setResult before the screen closes.
                mSelectCarBrand = selectCarBrandAdapter.getItem(position);
                intent.putExtra("sign_data", mSelectCarBrand);
                SelectCarBrandActivity.this.setResult(Activity.RESULT_OK, intent);
                SelectCarBrandActivity.this.finish();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRc.setLayoutManager(linearLayoutManager);
        mRc.setAdapter(selectCarBrandAdapter);

        // API 23 and later use the View scroll-change listener, and older versions fall back to
        // RecyclerView's scroll listener; both refresh the letters on each scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRc.setOnScrollChangeListener((view, i, i1, i2, i3) -> changeShowLetter());
        } else {
            mRc.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    changeShowLetter();
                }
            });
        }

        mSideBar.setSideBarLayout(s -> {
            // Linear search for the first brand whose first letter equals the tapped letter; if
            // none matches, the list does not move. The field is read at call time, so the search
            // sees the list parsed below.
            for (int i = 0; i < mListCarBrands.size(); i++) {
                if (mListCarBrands.get(i).getFirstletter().equals(s)) {
                    moveType = MODE_OTHER_SCROLL;
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        // The adapter gets the same list instance the sidebar search uses, so positions in both
        // match.
        String json = Utils.getJson("car_brand.json");
        mListCarBrands = new Gson().fromJson(json, new TypeToken<List<CarBrandBean>>() {
        }.getType());
        selectCarBrandAdapter.setNewInstance(mListCarBrands);

    }

    private void changeShowLetter() {
        // Uses the first visible position, even when that row is partly hidden, to pick the letter
        // shown.
        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

        String newLetters = selectCarBrandAdapter.getItem(firstCompletelyVisibleItemPosition).getFirstletter();
        mTvLetter.setText(newLetters);
        // After a sidebar jump only the floating letter is updated and the sidebar is not told.
        // The flag is then cleared so that later scrolls update the sidebar again.
        if (moveType == MODE_OTHER_SCROLL) {
            moveType = MODE_AUTO_SCROLL;
            return;
        }
        mSideBar.OnItemScrollUpdateText(newLetters);
    }

    private void initTitle() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("选择汽车品牌");
        ivBack.setImageResource(R.mipmap.head_back_black);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Sends back both the brand from the earlier tap and the series string from the
            // returned data, so the caller receives the pair in one result.
            case 10121:
                String tag = data.getStringExtra("sign_data_str");
                Intent intent = new Intent();
                intent.putExtra("sign_data", mSelectCarBrand);
                intent.putExtra("sign_data_str", tag);
                SelectCarBrandActivity.this.setResult(Activity.RESULT_OK, intent);
                SelectCarBrandActivity.this.finish();
                break;
        }
    }
}
