/*
 * Base fragment that ties a presenter and layout to the fragment lifecycle: onCreate runs init,
 * then createPresenter, and attaches the result; onCreateView inflates provideContentViewId and
 * passes the root to initView; onActivityCreated runs initData before initListener. The presenter
 * is detached in onDestroy, and a loading dialog is created on first show and reused.
 */
package com.cn.teltero.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cn.teltero.widget.dialog.LoadingDialog;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;

    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    //初始化信息
    public void init() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layoutView = inflater.inflate(provideContentViewId(), container, false);
        initView(layoutView);
        return layoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    /**
     * 绑定控件
     */
    public void initView(View view) {

    }

    /**
     * 监听事件
     */
    public void initListener() {

    }

    public void initData() {

    }

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());
        loadingDialog.showLodingDialog();
    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissLodingDialog();
        }
    }
}
