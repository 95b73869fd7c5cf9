/*
 * On creation, reads an UploadCheckBean from the "sign_data" extra and a CtpOrder from the
 * "sign_data1" extra. The layout id is 0 and both init hooks are empty.
 */
package com.cn.teltero.ui.activity.check;

import android.content.Intent;
import android.os.Bundle;

import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;

/**
 * 预览界面
 */
public class ScanPreviewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras must be present with these types: a missing extras bundle throws
        // NullPointerException, and a wrong type throws ClassCastException.
        UploadCheckBean uploadCheckBean = (UploadCheckBean) intent.getExtras().get("sign_data");
        CtpOrder ctpOrder = (CtpOrder) intent.getExtras().get("sign_data1");

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }
}
