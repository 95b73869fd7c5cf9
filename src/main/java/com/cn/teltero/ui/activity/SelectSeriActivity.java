/*
 * Lists the car series of one brand passed in as "sign_data" and returns the tapped entry under
 * "sign_data_str". initView reads the brand, sets the title from its name and asks
 * SelectSeriPresenter for the series by brand id. The presenter answers through loadSeriList or
 * error.
 */
package com.cn.teltero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.contract.SelectSeriContract;
import com.cn.teltero.model.bean.CarBrandBean;
import com.cn.teltero.model.bean.CarSeriesBean;
import com.cn.teltero.presenter.SelectSeriPresenter;
import com.cn.teltero.ui.adapter.SelectCarSeriAdapter;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;

import java.util.List;

/**
 * 选车系
 */
public class SelectSeriActivity extends BaseActivity<SelectSeriPresenter> implements SelectSeriContract.View {
    private RecyclerView mRc;
    private SelectCarSeriAdapter selectCarSeriAdapter;
    private CarBrandBean carBrandBean;
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_seri;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SelectSeriPresenter();

    }

    @Override
    protected void initView() {
        // Must run before initTitle, which reads the brand name for the title.
        carBrandBean = (CarBrandBean) getIntent().getExtras().get("sign_data");
        initTitle();

        mRc = (RecyclerView) findViewById(R.id.recyleview);

        selectCarSeriAdapter = new SelectCarSeriAdapter(R.layout.item_list_car_brand);
        selectCarSeriAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // "sign_data_str" is the key SelectCarBrandActivity reads back in its
            // onActivityResult.
            intent.putExtra("sign_data_str",selectCarSeriAdapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRc.setLayoutManager(linearLayoutManager);
        mRc.setAdapter(selectCarSeriAdapter);

        // The id is sent as a string, so id 12 is sent as "12".
        mPresenter.getSeriList(String.valueOf(carBrandBean.getId()));

    }

    private void initTitle() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("选择汽车车系（" + carBrandBean.getName() + ")");
        ivBack.setImageResource(R.mipmap.head_back_black);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void error(ApiException exception) {
        XToast.error(exception.message);
    }

    @Override
    public void loadSeriList(List<CarSeriesBean> list) {
        // Replaces any earlier rows with the whole returned list.
        selectCarSeriAdapter.setNewInstance(list);
    }
}
