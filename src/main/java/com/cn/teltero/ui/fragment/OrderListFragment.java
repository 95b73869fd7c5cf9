/*
 * Shows one tab of a paged order list, chosen by the "position" argument, but only after the
 * user's online and offline test marks both reach 90; until then it shows a prompt to take the
 * test. List loads go through OrderListPresenter, which answers through the OrderListContract.View
 * callbacks (loadOrderList, error, loadPayCode and the *Success methods). The fields page,
 * isSearchMode, orderId and carNum are shared by every reload, so pull-to-refresh, load-more and
 * reloads after an action repeat the last kind of query. Row buttons in OrderListAdapter arrive as
 * OnDealListener callbacks, which open dialogs and then call the presenter. The photo step runs as
 * a chain: showPersonCarDialog opens the picker, onActivityResult compresses the image,
 * onPhotoComplete uploads it, onCurrentDownloadBean stores the server path, and the dialog's
 * confirm button posts that path.
 */
package com.cn.teltero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseFragment;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.contract.OrderListContract;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.model.bean.CheckModeBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.presenter.OrderListPresenter;
import com.cn.teltero.ui.activity.OrderDetailActivity;
import com.cn.teltero.ui.activity.UserTestActivity;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.ui.adapter.ModuleSelectTypeAdapter;
import com.cn.teltero.ui.adapter.OrderListAdapter;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.GlideUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.MatisseUtil;
import com.cn.teltero.utils.QRCodeUtil;
import com.cn.teltero.utils.WeChatUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.utils.XDensityUtils;
import com.cn.teltero.utils.xframe.utils.XKeyboardUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.dialog.BottomDialog;
import com.cn.teltero.widget.dialog.BottomListDialog;
import com.cn.teltero.widget.dialog.InputDialog;
import com.cn.teltero.widget.dialog.TipsDialog;
import com.cn.teltero.widget.refresh.ClassicsFooter;
import com.cn.teltero.widget.refresh.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.SelectedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderListFragment extends BaseFragment<OrderListPresenter> implements OrderListContract.View,OnRefreshLoadMoreListener, OrderListAdapter.OnDealListener {

    /**
     * Kept across onCreateView calls so the inflated layout and its listeners are reused instead
     * of being rebuilt.
     */
    private View view;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderListAdapter mOrderListAdapter;
    /**
     * One-based page number of the list, changed by refresh, load-more and error rollback.
     */
    private int page = 1;
    /**
     * Tab index read from the arguments in initView; tab 2 is the only one that shows the search
     * bar.
     */
    private int position;
    private String orderId;
    private String carNum;
    /**
     * Server path of the uploaded photo, with EnvironmentConstant.IMAGE_HOST removed; the confirm
     * button of the photo dialog refuses to go on while it is empty.
     */
    private String addPhotoPath;
    /**
     * Preview image of the photo dialog that is currently open; the picked image is drawn into it.
     */
    private ImageView mIvAdd;
    /**
     * Number of Luban onStart calls in the current compression run, used as a one-based slot index
     * into the source list.
     */
    private int countCompress = 0;
    /**
     * Set by getOrderList and filterOrderList so loadList knows which request to repeat.
     */
    private boolean isSearchMode;
    /**
     * Passed unchanged as the last argument of both presenter list requests.
     */
    private String key;

    /**
     * Puts the tab index in the arguments rather than a field, so it is still there when the
     * framework rebuilds the fragment through the no-arg constructor.
     */
    public OrderListFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        setArguments(bundle);
    }

    public OrderListFragment() {
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    /**
     * Returns 0 because onCreateView below inflates fragment_order_list itself.
     */
    @Override
    protected int provideContentViewId() {
        return 0;
    }

    /**
     * A view can have only one parent, so the cached view is detached from its old container
     * before it is returned again. initView runs only on the first inflate.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_order_list, container, false);
            initView(view);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        // Reads the tab index before anything else, because the early return below must not skip
        // it.
        position = getArguments().getInt("position");
        Context context = getContext();
        if (context == null)
            return;
        // If either mark is under 90, the list is never set up and mRefreshLayout stays null;
        // onResume checks that later to build the list once both marks pass.
        if (AppInfo.getUser().getTestMarkOnline() < 90
                || AppInfo.getUser().getTestMarkOffline() < 90) {
            // When the online mark already passes, only the waiting text is shown and no click
            // handler is attached.
            TextView tv_go_test = this.view.findViewById(R.id.tv_go_test);
            if (AppInfo.getUser().getTestMarkOnline() >= 90) {
                tv_go_test.setText("等待线下考试");
            } else {
                tv_go_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the mark again on every click, because it can change after the
                        // user comes back from UserTestActivity.
                        if (AppInfo.getUser().getTestMarkOnline() >= 90) {
                            XToast.normal("等待线下考试");
                            tv_go_test.setText("等待线下考试");
                        } else {
                            Intent intent = new Intent(context, UserTestActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
            return;
        }
        // Reached only when both marks are at least 90, so the test panel is hidden.
        this.view.findViewById(R.id.rl_test).setVisibility(View.GONE);

        mRefreshLayout = this.view.findViewById(R.id.swipe_refresh);
        mRecyclerView = this.view.findViewById(R.id.recyleview);
        if (position == 2) {
            this.view.findViewById(R.id.rl_top_search).setVisibility(View.VISIBLE);
        } else {
            this.view.findViewById(R.id.rl_top_search).setVisibility(View.GONE);
        }
        ImageView ivClear = this.view.findViewById(R.id.iv_search_clear);
        EditText etSearch = this.view.findViewById(R.id.et_top_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field holds text.
                if (editable.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        this.view.findViewById(R.id.tv_top_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both filters are reset before each search, so a new plate search never carries
                // an order id from the last one, and results start again at page 1.
                orderId = null;
                carNum = null;
                String content = etSearch.getText().toString();
                page = 1;
                if (TextUtils.isEmpty(content)) {
                    // An empty box falls back to the unfiltered list, and getOrderList also turns
                    // search mode off.
                    getOrderList();
                } else {
                    // 17 characters are treated as an order id, anything else as a plate number
                    if (content.length() == 17) {
                        orderId = content;
                    } else {
                        carNum = content;
                    }
                    filterOrderList(orderId, carNum);
                }
            }
        });

        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // The fragment is the listener, so pull-down goes to onRefresh and pull-up goes to
        // onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mOrderListAdapter = new OrderListAdapter(R.layout.item_list_order);
        // Tells the adapter which tab it is drawing; its row actions come back through the
        // OnDealListener methods below.
        mOrderListAdapter.setIndex(position);
        mOrderListAdapter.setOnDealListener(this);
        // In this lambda, position is the row that was tapped and hides the tab field; the order
        // id of that row is sent to the detail screen under "sign_data_str".
        mOrderListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("sign_data_str", mOrderListAdapter.getItem(position).getOrderId());
            context.startActivity(intent);
        });
        mRecyclerView.setAdapter(mOrderListAdapter);
        // Loads the first page when the view is first built.
        getOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppInfo.getUser().getTestMarkOnline() < 90
                || AppInfo.getUser().getTestMarkOffline() < 90)
            return;
        page = 1;
        if (mRefreshLayout == null) {
            initView(view);
            return;
        }
        loadList();
    }

    /**
     * Repeats the last query kind with the stored orderId and carNum, so refresh and load-more
     * stay inside the current search.
     */
    private void loadList() {
        if (isSearchMode) {
            filterOrderList(orderId, carNum);
        } else {
            getOrderList();
        }
    }


    private void getOrderList() {
        isSearchMode = false;
        mPresenter.getOrderList(page, position, key);
    }

    private void filterOrderList(String orderId, String carNum) {
        isSearchMode = true;
        mPresenter.filterOrderList(orderId, carNum, page, position, key);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before the request; error() moves it back if the load-more fails.
        page++;
        loadList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadList();
    }

    @Override
    public void error(ApiException exception) {
        // Steps back only for a failed load-more past page 1, so the next pull asks for the same
        // page again; a failed refresh stays at page 1.
        if (mRefreshLayout.isLoading() && page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissDialog();
        XToast.normal(exception.message);
    }

    @Override
    public void loadOrderList(List<CtpOrder> list) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setNoMoreData(false);
        // Assumes 10 orders per page. With 25 orders in total, page 2 gives 20 ≤ 25, so more can
        // load, and page 3 gives 30 > 25, so load-more is closed. The reset just above opens
        // load-more again after a refresh.
        if (page * 10 > mPresenter.getCountOrder()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A null list leaves the rows as they are, after the refresh indicators have stopped.
        if (list == null) {
            return;
        }
        // Page 1 replaces all rows; later pages are added to the end.
        if (page == 1) {
            mOrderListAdapter.setNewInstance(list);
        } else {
            mOrderListAdapter.addData(list);
        }
    }

    @Override
    public void loadPayCode(String path, String id) {
        dismissDialog();
        if (TextUtils.isEmpty(path)) {
            XToast.normal("获取支付二维码失败，请重试");
            return;
        }
        // The payment link is drawn as a 400×400 QR bitmap inside the dialog; either button
        // reloads the list.
        Bitmap bitmap = QRCodeUtil.createQRImage(path, 400, 400, null);
        dismissDialog();
        TipsDialog tipsDialog = new TipsDialog(getContext()).setTitle("支付二维码")
                .setOneButton("关闭").setMsgBg(bitmap);
        tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                loadList();
            }

            @Override
            public void onCancel() {
                loadList();
            }
        });
        tipsDialog.show();
    }

    @Override
    public void sureSuccess(CtpOrder order) {
        dismissDialog();
        showPersonCarDialog(order);
    }

    /**
     * Reloads this list, then asks the parent to switch frames. The first fragment in the manager
     * must be an OrderFragment, because the cast fails otherwise.
     */
    private void refreshOrderList() {
        loadList();
        FragmentManager manager = getFragmentManager();
        if (manager.getFragments().get(0) != null) {
            OrderFragment orderFragment = (OrderFragment) manager.getFragments().get(0);
            orderFragment.switchFrameFromOther(1);
        }
    }

    @Override
    public void addModuleSuccess(CtpOrder order) {
        XToast.normal("模块添加成功");
        TipsDialog sureDialog = new TipsDialog(getContext());
        sureDialog.setTitle("选择支付方式").setPositiveTxt("扫码支付").setNegativeTxt("客户代付")
                .setOnClickListener(new TipsDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        showLoadingDialog();
                        mPresenter.getPayCode(order.getOrderId());
                    }

                    @Override
                    public void onCancel() {
                        onOtherPay(order);
                    }
                });
        sureDialog.show();
    }


    @Override
    public void cancelSuccess() {
        dismissDialog();
        XToast.normal("订单取消成功！");
        // Starts from page 1 again so the cancelled order's new state is shown from the top.
        page = 1;
        loadList();
    }

    @Override
    public void cancelModuleSuccess() {
        dismissDialog();
        XToast.normal("取消增加模块成功！");
        page = 1;
        loadList();
    }

    @Override
    public void postPersonCarSuccess(CtpOrder order) {
        // A posted photo reloads the list and switches the parent frame through refreshOrderList.
        dismissDialog();
        refreshOrderList();
    }

    @Override
    public void getOrderSuccess(CtpOrder orderBean) {
    }


    /**
     * Opens the check screen with the order under "sign_data" and the scan flag under
     * "sign_data1".
     */
    private void toCheck(CtpOrder ctpOrder, boolean isScan) {
        Intent intent = new Intent(getContext(), CheckActivity.class);
        intent.putExtra("sign_data", ctpOrder);
        intent.putExtra("sign_data1", isScan);
        startActivity(intent);
    }


    @Override
    public void onSatrtDownloadBean(SelectPhotoBean imageBean) {
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean imageBean) {
        // Acts only on a finished upload that has a server path; only request code 10111 is
        // handled, and its path is stored without IMAGE_HOST for the photo dialog's confirm
        // button. The loading dialog shown during compression is closed here.
        if (imageBean.getProgress() == 100 && !TextUtils.isEmpty(imageBean.getHttpPath())) {
            dismissDialog();
            switch (imageBean.getIndexImgId()) {
                case 10111:
                    addPhotoPath = imageBean.getHttpPath().replace(EnvironmentConstant.IMAGE_HOST, "");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without data; any other result is read as a
        // Matisse selection.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        List<SelectedResult> mSelected = Matisse.obtainPathResult(data);
        List<String> sources = new ArrayList<>();
        for (SelectedResult selectedResult : mSelected) {
            sources.add(selectedResult.getPath());
        }
        // Compressed copies go under the app's external files directory in car_com/check, which is
        // created if it is missing.
        String targetPath = getContext().getExternalFilesDir(null).getAbsolutePath() +
                "/car_com" + "/check";
        File filePath = new File(targetPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        countCompress = 0;
        showLoadingDialog();
        // Luban leaves images under 100 KB uncompressed, and the list is processed file by file,
        // reporting through the listener below.
        Luban.with(getContext())
                .ignoreBy(100)
                .load(sources)
                .setTargetDir(targetPath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.saveNormalLog("开始压缩");
                        // Counts the file that has just started, so the success handler knows
                        // which slot of sources to overwrite.
                        countCompress++;
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.saveNormalLog("压缩成功--" + file.getAbsolutePath());
                        // Swaps in the compressed path for the current file. With the single
                        // picked image, onStart sets the count to 1, slot 0 is replaced, and 1 ==
                        // 1 starts the upload.
                        sources.set(countCompress - 1, file.getAbsolutePath());
                        if (countCompress == sources.size()) {
                            onPhotoComplete(sources, requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the last file fails, the list still goes ahead, with the original
                        // path in that file's slot.
                        if (countCompress == sources.size()) {
                            dismissDialog();
                            onPhotoComplete(sources, requestCode);
                        }
                        LogUtils.saveNormalLog(e.getMessage());
                    }
                }).launch();
    }


    /**
     * Only the first path is used. For request code 10111 it is previewed in the open photo
     * dialog, and then it is uploaded; the upload's progress comes back through
     * onCurrentDownloadBean.
     */
    private void onPhotoComplete(List<String> currSelected, int typeId) {
        if (currSelected.size() <= 0) {
            return;
        }
        String path = currSelected.get(0);
        switch (typeId) {
            case 10111:
                if (mIvAdd != null) {
                    GlideUtil.loadImg(getContext(), path, mIvAdd);
                }
                break;

        }
        SelectPhotoBean selectPhotoBean = new SelectPhotoBean();
        selectPhotoBean.setLocalPath(path);
        selectPhotoBean.setIndexImgId(typeId);
        mPresenter.startUpload(selectPhotoBean);
    }

    @Override
    public void onStartCheck(CtpOrder ctpOrder) {
        toCheck(ctpOrder, false);
    }

    /**
     * Builds the dialog that asks for one photo for this order. addPhotoPath is cleared so a photo
     * uploaded for an earlier order cannot be posted for this one.
     */
    private void showPersonCarDialog(CtpOrder order) {
        Context context = getContext();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo, null);
        mIvAdd = dialogView.findViewById(R.id.iv_add);
        addPhotoPath = null;
        BottomDialog bottomDialog = new BottomDialog(context, dialogView, new int[]{R.id.iv_add, R.id.tv_sure, R.id.iv_cancel});
        bottomDialog.setOnBottomItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.iv_add:
                    // Opens the picker for one image with request code 10111, the same code
                    // onActivityResult, onPhotoComplete and onCurrentDownloadBean check.
                    MatisseUtil.clickSelectImg(getActivity(), 10111, 1);
                    break;
                case R.id.iv_cancel:
                    bottomDialog.dismiss();
                    break;
                case R.id.tv_sure:
                    if (TextUtils.isEmpty(addPhotoPath)) {
                        XToast.normal("请选择图片");
                        return;
                    }
                    bottomDialog.dismiss();
                    showLoadingDialog();
                    // The dialog closes before posting; the answer comes back in
                    // postPersonCarSuccess, or in error on failure.
                    mPresenter.postPersonCar(order, addPhotoPath.replace(EnvironmentConstant.IMAGE_HOST, ""));
                    break;
            }
        });
        bottomDialog.show();
    }

    @Override
    public void onPay(CtpOrder orderBean) {
        // Only the scan-to-pay button does anything; cancelling just closes the dialog.
        TipsDialog sureDialog = new TipsDialog(getContext()).setMsg("是否支付此订单？").setPositiveTxt("扫码支付");
        sureDialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                showLoadingDialog();
                mPresenter.getPayCode(orderBean.getOrderId());
            }

            @Override
            public void onCancel() {
            }
        });
        sureDialog.show();
    }

    @Override
    public void onOtherPay(CtpOrder orderBean) {
        // Hands the order id and the engineer id of the signed-in user to WeChatUtil.shareSmallWx.
        WeChatUtil.instance(getContext().getApplicationContext()).shareSmallWx(orderBean.getOrderId(), AppInfo.getUser().getEngineerId());
    }

    @Override
    public void onSure(CtpOrder orderBean) {
        // Orders with check mode 3 show the company remark dialog; all others show a red reminder.
        // Both paths end in sureOrder, whose success opens the photo dialog.
        if (orderBean.getCheckMode() == 3) {
            showAuthSureOrderDialog(orderBean);
        } else {
            TipsDialog sureDialog = new TipsDialog(getContext())
                    .setMsg("请先按照流程让客户签订委托书再进行检测，若客户从小程序下单请提示客户在订单详情页面线上签协议。(金融检测请略过)")
                    .setMsgColor(Color.RED)
                    .setPositiveTxt("确认");
            sureDialog.setOnClickListener(new TipsDialog.OnClickListener() {
                @Override
                public void onSure() {
                    showLoadingDialog();
                    mPresenter.sureOrder(orderBean);
                }

                @Override
                public void onCancel() {

                }
            });
            sureDialog.show();
        }
    }

    /**
     * Any button closes the dialog, but only tv_sure confirms the order.
     */
    private void showAuthSureOrderDialog(CtpOrder order) {
        Context context = getContext();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_auth_sure_show_tip, null);
        TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
        tvMsg.setText(AppInfo.getUser().getCompanyRemark());
        BottomDialog bottomDialog = new BottomDialog(context, dialogView, new int[]{R.id.tv_cancel, R.id.tv_sure});
        bottomDialog.setOnBottomItemClickListener((dialog, view) -> {
            bottomDialog.dismiss();
            switch (view.getId()) {
                case R.id.tv_sure:
                    showLoadingDialog();
                    mPresenter.sureOrder(order);
                    break;
            }
        });
        bottomDialog.show();
    }

    @Override
    public void onPostPhoto(CtpOrder orderBean) {
        showPersonCarDialog(orderBean);
    }


    @Override
    public void onScanReport(CtpOrder orderBean) {
        // Needs a report PDF address; the address is passed to ScanPdfActivity under "sign_data".
        if(TextUtils.isEmpty(orderBean.getOrderCheckPdf())){
            XToast.normal("报告地址不存在");
            return;
        }
        Intent intent = new Intent(getContext(), ScanPdfActivity.class);
        intent.putExtra("sign_data", orderBean.getOrderCheckPdf());
        startActivity(intent);
    }

    @Override
    public void onEditReport(CtpOrder orderBean) {
        // Orders whose flag is 0 only show a warning dialog and never reach the check screen.
        if (orderBean.getOrderFlag() == 0) {
            TipsDialog tipsDialog = new TipsDialog(getContext()).setMsg("请用1.1.6.X版本进行修改，否则数据将会重置！");
            tipsDialog.show();
            return;
        }
        toCheck(orderBean, false);
    }

    @Override
    public void onAddModule(CtpOrder order) {
        List<BaseFilterBean> listSource = new ArrayList<>();
        // Lists each module from order_check_module that the order does not already have, matching
        // by whether the entry's text contains any non-empty code from the comma-separated
        // checkType. The id is the entry's array index.
        String[] arrays = getResources().getStringArray(R.array.order_check_module);
        String[] checkTypeLst = order.getCheckType().split(",");
        for (int i = 0; i < arrays.length; i++) {
            CheckModeBean bean = new CheckModeBean();
            String tempCheckType = arrays[i];
            boolean hasCheck = false;
            for (String checkCode : checkTypeLst) {
                if (!TextUtils.isEmpty(checkCode) && tempCheckType.contains(checkCode)) {
                    hasCheck = true;
                    break;
                }
            }
            if (!hasCheck) {
                bean.setName(tempCheckType);
                bean.setId(i);
                bean.setEnsureType(false);
                listSource.add(bean);
            }
        }
        // Adds ensure options. For insure type 1, an engineer level above 1 adds option 2, and
        // level 3 together with isHasEnsureType3 adds option 3. For type 2, only option 3 can be
        // added, under the same condition. Other types add no ensure options.
        int insureType = order.getInsureType();
        int engineerLevel = AppInfo.getUser().getEngineerLevel();
        if (insureType == 1) {
            if (engineerLevel > 1) {
                listSource.add(getCheckModeBean("十倍赔付", 2));
            }
            if (order.isHasEnsureType3() && engineerLevel == 3) {
                listSource.add(getCheckModeBean("保价退车", 3));
            }
        } else if (insureType == 2) {
            if (order.isHasEnsureType3() && engineerLevel == 3) {
                listSource.add(getCheckModeBean("保价退车", 3));
            }
        }
        showListDialog("添加模块", listSource, order);
    }

    /**
     * Builds an ensure-type entry whose id holds the ensure type, not an array index, which
     * showListDialog sends to addModule as the type.
     */
    private CheckModeBean getCheckModeBean(String title, int id) {
        CheckModeBean bean = new CheckModeBean();
        bean.setName(title);
        bean.setEnsureType(true);
        bean.setId(id);
        return bean;
    }

    @Override
    public void onCancel(CtpOrder orderBean) {
        if (getContext() == null)
            return;
        String moduleId = orderBean.getOrderErrorId();
        int errorType = orderBean.getOrderErrorType();
        // An order with an error id, error type 2 and that error still unpaid has a pending
        // module. Only that module is cancelled, without asking for a reason.
        if (!TextUtils.isEmpty(moduleId) && orderBean.getOrderErrorPayStatus() == 0 && errorType == 2) {
            showLoadingDialog();
            mPresenter.cancelModule(moduleId);
            return;
        }
        // Otherwise a cancel reason is required; an empty reason shows a toast and sends nothing.
        // The answer comes back in cancelSuccess.
        InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.setInputType(InputType.TYPE_CLASS_TEXT)
                .setEtHight(XDensityUtils.dp2px(90))
                .setTitle("取消原因")
                .setHintContent("请输入取消原因")
                .setOnClickListener(new InputDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        if (TextUtils.isEmpty(inputDialog.getContent())) {
                            XToast.normal("请输入取消原因");
                            return;
                        }
                        showLoadingDialog();
                        mPresenter.cancelOrder(orderBean.getOrderId(), inputDialog.getContent());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        inputDialog.show();
    }

    @Override
    public void onScanResult(CtpOrder orderBean) {
        // Opens the same check screen as onStartCheck, but with the scan flag set.
        toCheck(orderBean, true);
    }

    @Override
    public void onPrintReport(CtpOrder orderBean) {
        if (TextUtils.isEmpty(orderBean.getOrderCheckPdf())) {
            XToast.normal("报告地址不存在");
            return;
        }
        // Copies the report PDF address to the clipboard instead of opening it.
        XKeyboardUtils.clip(getContext(), orderBean.getOrderCheckPdf());
        XToast.normal("pdf下载链接复制成功！", Toast.LENGTH_LONG);
    }

    @Override
    public void onShareReport(CtpOrder orderBean) {
        // Builds the share text as order id, check time, then brand and series on one line, and
        // shares the online report page for that order id.
        String content = orderBean.getOrderId() + "\n" + orderBean.getOrderCheckTime() + "\n"
                + orderBean.getCarBrandName() + " " + orderBean.getCarSeriesName();
        WeChatUtil.instance(getContext()).shareHttp(0, "车况检测报告",
                content, EnvironmentConstant.BASE_URL_ONLINE + "mobileCarInspection.html?orderId="
                        + orderBean.getOrderId());
    }

    @Override
    public void onCopyLink(CtpOrder orderBean) {
        // Copies the same report page address that onShareReport shares.
        XKeyboardUtils.clip(getContext(), EnvironmentConstant.BASE_URL_ONLINE + "mobileCarInspection.html?orderId="
                + orderBean.getOrderId());
        XToast.normal("电子报告链接复制成功！", Toast.LENGTH_LONG);
    }

    /**
     * Shows the module picker for the order and sends the chosen modules and ensure type to
     * addModule. It does nothing when the fragment has no activity.
     */
    private void showListDialog(String title, List<BaseFilterBean> listSource, CtpOrder order) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AndroidUtils.hideKeyboard(activity);
        ModuleSelectTypeAdapter adapter = new ModuleSelectTypeAdapter(activity);
        BottomListDialog bottomDialog = new BottomListDialog(activity, title, 1,
                0, adapter);
        bottomDialog.setmList(listSource);
        bottomDialog.setOnDialogSureListener(list -> {
                    // An empty selection is ignored and nothing is sent.
                    if (list.size() <= 0)
                        return;
                    int type = -1;
                    StringBuilder names = new StringBuilder();
                    StringBuilder codes = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        CheckModeBean info = (CheckModeBean) list.get(i);
                        if (!info.isEnsureType()) {
                            // the module code is the text inside the parentheses of the item name
                            String name = info.getItemName();
                            int index1 = name.indexOf("(");
                            int index2 = name.indexOf(")");
                            String code = name.substring(index1 + 1, index2);
                            if (i != 0) {
                                names.append(",");
                                codes.append(",");
                            }
                            names.append(name);
                            codes.append(code);
                        } else {
                            // An ensure entry sets the type to its id, and a later one overrides
                            // an earlier one. If none is chosen, -1 is sent.
                            type = info.getId();
                        }
                    }
                    String checkTypeCode = codes.toString();
                    mPresenter.addModule(checkTypeCode, type, order);
                }
        );
        bottomDialog.showDialog();
    }
}
