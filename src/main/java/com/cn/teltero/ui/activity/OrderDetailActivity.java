/*
 * Loads one order by its ID and turns the order's status fields into labels and a set of action
 * buttons. initView reads the ID from the launching intent and asks the presenter for the order.
 * getOrderSuccess stores the result in orderBean and calls loadOrder, which fills the text fields
 * and rebinds every button. Each action (pay, confirm, cancel, add modules, upload a
 * person-and-car photo, open or share the report) opens a dialog, starts another activity or calls
 * the presenter, and several presenter callbacks fetch the order again so loadOrder redraws the
 * screen. The photo flow runs from picker result to Luban compression, upload and confirm, sharing
 * addPhotoPath and mIvAdd with the dialog that started it.
 */
package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.contract.OrderListContract;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.model.bean.CheckModeBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.presenter.OrderListPresenter;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.ScanPdfActivity;
import com.cn.teltero.ui.adapter.ModuleSelectTypeAdapter;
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
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.SelectedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View {

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 订单实体类
     */
    private CtpOrder orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListPresenter();

    }

    @Override
    protected void initView() {
        initTitle();

        // Without an intent or extras, only the title is set up: orderId stays null, no request is
        // sent, orderBean is never filled and no button gets a listener.
        if (getIntent() == null) {
            return;
        }

        if (getIntent().getExtras() == null) {
            return;
        }

        // The ID is kept in orderId because cancelSuccess and cancelModuleSuccess reload by this
        // value rather than by orderBean.
        orderId = getIntent().getExtras().getString("sign_data_str");

        // The loading dialog opened here is closed by getOrderSuccess or by error.
        showLoadingDialog();

        mPresenter.getOrder(orderId);
    }

    /**
     * 加载订单
     */
    private void loadOrder() {
        // 订单号
        setText(R.id.tv_num, orderBean.getOrderId());

        // 检测方案
        String program = "";
        // The plan label depends on checkMode. Mode 1 builds the basic-check text plus checkType
        // plus an insurance suffix, so checkType "A,B" with insureType 2 gives the basic text,
        // then "A,B", then the ten-times suffix. An insureType outside 1 to 3 adds no suffix.
        // Modes 2 to 4 use fixed labels, and any other mode writes an empty string.
        if (orderBean.getCheckMode() == 1) {
            int insureType = orderBean.getInsureType();
            if (insureType == 1) {
                program = "-无保障";
            } else if (insureType == 2) {
                program = "-十倍赔付";
            } else if (insureType == 3) {
                program = "-保价退车";
            }
            program = "基础检测" + orderBean.getCheckType() + program;
        } else if (orderBean.getCheckMode() == 2) {
            program = "金融检测";
        } else if (orderBean.getCheckMode() == 3) {
            program = "认证检测";
        } else if (orderBean.getCheckMode() == 4) {
            program = "认证检测定制";
        }

        setText(R.id.tv_program, program);

        // 预约人
        setText(R.id.tv_person, orderBean.getOrderUserName());

        // 联系电话
        setText(R.id.tv_phone, orderBean.getOrderPhone());

        // 预约时间
        setText(R.id.tv_date_time, orderBean.getOrderCheckTime());

        // 创建时间(订单创建)
        setText(R.id.tv_create_time, orderBean.getCreatedTime());

        // 品牌车型
        setText(R.id.tv_brand, orderBean.getCarBrandName());

        // 订单金额
        setText(R.id.tv_money, String.valueOf(orderBean.getOrderAmount()));

        // 可提成金额
        setText(R.id.tv_get_money, String.valueOf(orderBean.getEngineerRevenue()));

        // 订单检测状态
        int orderCheckStatus = orderBean.getOrderCheckStatus();

        // 取消
        TextView btnCancel = findViewById(R.id.tv_cancel);
        // 确定
        TextView btnSure = findViewById(R.id.tv_sure);
        // 处理
        TextView btnDeal = findViewById(R.id.tv_deal);
        // 编辑
        TextView btnEdit = findViewById(R.id.tv_edit);
        // 微信分享
        TextView btnWxShare = findViewById(R.id.tv_wx_share);

        // loadOrder runs again after every reload, so all buttons are reset here first. Without
        // this, a button shown for an earlier status would stay visible under the new one.
        btnCancel.setVisibility(View.GONE);
        btnDeal.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        btnWxShare.setVisibility(View.GONE);

        btnSure.setVisibility(View.VISIBLE);
        // Each case sets the state text and rebinds Sure. A status outside 0 to 4 leaves only Sure
        // visible, with whatever text and listener it already had.
        switch (orderCheckStatus) {
            case 0:
                setText(R.id.tv_state, "待处理");

                int orderPayStatus = orderBean.getOrderPayStatus();
                int orderErrorPayStatus = orderBean.getOrderErrorPayStatus();
                int orderErrorType = orderBean.getOrderErrorType();
                String orderErrorId = orderBean.getOrderErrorId();

                // 取消中
                if (orderErrorType == 1) {
                    // Returning here leaves Cancel, Deal and Sure all hidden, so no action is
                    // offered while a cancellation is pending. The rest of loadOrder is skipped,
                    // which is safe because the switch is its last step.
                    setText(R.id.tv_state, "取消中");
                    btnSure.setVisibility(View.GONE);
                    return;
                }

                // 取消
                btnCancel.setVisibility(View.VISIBLE);
                // The label may change just below when an unpaid added module exists. onCancel
                // tests the same condition, so the label and the action taken agree.
                btnCancel.setText("取消订单");
                btnCancel.setOnClickListener(v -> onCancel(orderBean));

                // 是否显示增加模块
                if (!isShowAddModule(orderBean)) {
                    btnDeal.setVisibility(View.GONE);
                } else {
                    btnDeal.setVisibility(View.VISIBLE);
                    btnDeal.setText("增加模块");
                    btnDeal.setOnClickListener(v -> onAddModule(orderBean));
                }

                // 取消增加模块
                if (!TextUtils.isEmpty(orderErrorId) && orderErrorPayStatus == 0 && orderErrorType == 2) {
                    btnCancel.setText("取消增加模块");
                }

                // Payment comes before confirmation. If the order or an added module (non-empty
                // orderErrorId with orderErrorPayStatus 0) is unpaid, Sure becomes pay and Deal
                // becomes customer payment, replacing any add-module text set above.
                // isShowAddModule already returns false in both of these cases, so no add-module
                // button is lost. Example: payStatus 1, errorId set, errorPayStatus 0 still takes
                // this branch.
                if (orderPayStatus == 0 || (!TextUtils.isEmpty(orderErrorId) && orderErrorPayStatus == 0)) {
                    // 未支付状态，去支付
                    btnSure.setText("去支付");
                    btnSure.setOnClickListener(v -> onPay(orderBean));

                    // 客户代付
                    btnDeal.setText("客户付款");
                    btnDeal.setOnClickListener(v -> onOtherPay(orderBean));
                    btnDeal.setVisibility(View.VISIBLE);

                } else {
                    // 已支付，确认订单
                    btnSure.setText(R.string.order_txt_sure);
                    // Reached only when nothing is unpaid. onSure then chooses the confirmation
                    // dialog by check mode.
                    btnSure.setOnClickListener(v -> onSure(orderBean));
                }

                break;
            // Opens the same photo dialog that sureSuccess shows right after confirming. A
            // successful upload ends in postPersonCarSuccess, which reloads the order.
            case 1:
                setText(R.id.tv_state, "待处理");
                btnSure.setText("上传人车合照");
                btnSure.setOnClickListener(v -> onPostPhoto(orderBean));
                break;
            // Opens the check screen with isSign false, the same call that onEditReport makes for
            // orders it allows.
            case 2:
                setText(R.id.tv_state, "进行中");
                btnSure.setText(R.string.order_start_check);
                btnSure.setOnClickListener(v -> onStartCheck(orderBean));
                break;
            // 已完成
            case 3:
                // Status 3 shows five buttons. Deal opens the check screen with isSign true,
                // Cancel copies the PDF address, Sure opens the PDF viewer, Edit copies the web
                // report link, and the WeChat button shares that same link.
                setText(R.id.tv_state, "已完成");

                btnDeal.setText("查看结果");
                btnDeal.setOnClickListener(v -> onScanResult(orderBean));
                btnDeal.setVisibility(View.VISIBLE);

                btnCancel.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);

                btnCancel.setText("打印报告");
                btnCancel.setOnClickListener(v -> onPrintReport(orderBean));
                btnSure.setText(R.string.order_scan_result);
                btnSure.setOnClickListener(v -> onScanReport(orderBean));

                btnEdit.setText("复制链接");
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCopyLink(orderBean);
                    }
                });

                btnWxShare.setVisibility(View.VISIBLE);
                btnWxShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareReport(orderBean);
                    }
                });
                break;

            // 编辑报告
            case 4:
                // Shows the same state text as status 3 but offers only report editing, and
                // onEditReport checks orderFlag before opening anything.
                setText(R.id.tv_state, "已完成");

                btnSure.setText("修改报告");
                btnSure.setOnClickListener(v -> onEditReport(orderBean));

                break;

        }
    }

    /**
     * 是否显示增加模块
     */
    private boolean isShowAddModule(CtpOrder orderBean) {
        // Decides whether more modules may be bought. Modes 2 to 4 never may. Otherwise both the
        // order and any earlier added module must be paid. An order not marked as all-module
        // always may, while a fully selected one can only add insurance. It is refused for
        // insureType 3, for a car price over 500000, for engineer level 1, and for level 2 when
        // insureType is already 2.
        int orderPayStatus = orderBean.getOrderPayStatus();
        int orderErrorPayStatus = orderBean.getOrderErrorPayStatus();
        String orderErrorId = orderBean.getOrderErrorId();
        // The engineer level comes from the logged-in user in AppInfo, so the same order can show
        // different buttons for different engineers.
        int engineerLevel = AppInfo.getUser().getEngineerLevel();

        if (orderBean.getCheckMode() == 2 || orderBean.getCheckMode() == 3 || orderBean.getCheckMode() == 4) {
            // 金融检测和认证检测不能增加模块
            return false;

        } else {
            // 未支付不能增加模块
            if (orderPayStatus == 0) {
                return false;
            }

            // 已增加的模块未支付不能增加模块
            if (!TextUtils.isEmpty(orderErrorId) && orderErrorPayStatus == 0) {
                return false;
            }

            // 基础检测的单，判断是否有可补选的检测项目
            // 保价退车或车价超50万时不能增加
            if (orderBean.isAllModule()) {
                // 全选模块
                int insureType = orderBean.getInsureType();
                // Example: all modules, insureType 1, carPrice 300000 and level 2 gives true.
                // insureType 2 with carPrice 600000 gives false at any level, because the price
                // check fails first.
                if (insureType != 3 && !(orderBean.getCarPrice() > 500000)) {
                    if (engineerLevel == 1) {
                        return false;
                    } else if (engineerLevel == 2 && insureType == 2) {
                        // 等级2的工程师已选十倍赔付时不能增加
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * A null value is skipped, so a missing field keeps the layout's own text, while an empty
     * string still clears the view. An ID not found in the layout is ignored as well.
     */
    private void setText(int resId, String value) {
        if (value == null) {
            return;
        }

        TextView tvView = findViewById(resId);
        if (tvView == null) {
            return;
        }
        tvView.setText(value);
    }

    private void initTitle() {
        ImageView ivLeft = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_top_title);

        tvTitle.setText(R.string.order_detail);
        ivLeft.setImageResource(R.mipmap.head_back_black);

        ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void error(ApiException ex) {
        // Closes the loading dialog opened before whichever request failed.
        dismissDialog();

        // A message containing the duplicate merchant-order-number text is shown as "paid by
        // another method". Any other server message is shown unchanged.
        if (ex.message.contains("商户订单号重复")) {
            XToast.normal("本订单已用其他付款方式");
        } else {
            XToast.normal(ex.message);
        }
    }

    @Override
    public void loadOrderList(List<CtpOrder> orderList) {
    }

    /**
     * Turns the pay code into a 400 by 400 QR bitmap shown in a one-button dialog. The dialog's
     * sure callback shares the WeChat mini program with the order and engineer IDs. Its cancel
     * callback reloads the order, so a completed payment updates the buttons.
     */
    @Override
    public void loadPayCode(String payCode, String orderId) {
        dismissDialog();

        // An empty code shows a retry toast and opens no dialog.
        if (TextUtils.isEmpty(payCode)) {
            XToast.normal("获取支付二维码失败，请重试");
            return;
        }

        Bitmap bitmap = QRCodeUtil.createQRImage(payCode, 400, 400, null);

        dismissDialog();

        TipsDialog dialog = new TipsDialog(OrderDetailActivity.this)
                .setTitle("支付二维码")
                .setOneButton("关闭")
                .setMsgBg(bitmap);
        dialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                WeChatUtil.instance(getApplicationContext()).shareSmallWx(orderBean.getOrderId(), AppInfo.getUser().getEngineerId());
            }

            @Override
            public void onCancel() {
                mPresenter.getOrder(orderBean.getOrderId());
            }
        });
        dialog.show();
    }

    @Override
    public void sureSuccess(CtpOrder orderBean) {
        // Confirmation leads straight to the photo dialog with the returned order. The screen
        // itself is reloaded only after the photo upload succeeds.
        XToast.normal("订单确认成功！");
        dismissDialog();

        showPersonCarDialog(orderBean);
    }

    @Override
    public void addModuleSuccess(CtpOrder orderBean) {
        // Offers two routes to pay for the new modules. Sure requests a pay code, whose result
        // comes back in loadPayCode. Cancel shares the customer-payment mini program through
        // onOtherPay.
        XToast.normal("模块添加成功");
        TipsDialog dialog = new TipsDialog(OrderDetailActivity.this);
        dialog.setTitle("选择支付方式")
                .setPositiveTxt("扫码支付")
                .setNegativeTxt("客户代付")
                .setOnClickListener(new TipsDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        showLoadingDialog();

                        mPresenter.getPayCode(orderBean.getOrderId());
                    }

                    @Override
                    public void onCancel() {
                        onOtherPay(orderBean);
                    }
                });
        dialog.show();
    }

    /**
     * Fetches the order again, so the screen shows it as cancelled.
     */
    @Override
    public void cancelSuccess() {
        dismissDialog();

        mPresenter.getOrder(orderId);
    }

    @Override
    public void cancelModuleSuccess() {
        // Same path as cancelSuccess, but reached after cancelling only an added module through
        // cancelModule.
        dismissDialog();
        mPresenter.getOrder(orderId);
    }

    /**
     * 扫码支付
     */
    private void onPay(CtpOrder orderBean) {
        // Only the sure button acts: it shows loading and requests a pay code, answered by
        // loadPayCode or error. Cancelling the dialog does nothing.
        TipsDialog dialog = new TipsDialog(OrderDetailActivity.this)
                .setMsg("是否支付此订单？")
                .setPositiveTxt("扫码支付");
        dialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                showLoadingDialog();

                mPresenter.getPayCode(orderBean.getOrderId());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 客户代付
     */
    public void onOtherPay(CtpOrder orderBean) {
        // Hands payment to the customer through a WeChat mini program share that carries the order
        // ID and the engineer ID. No reload follows here, so the buttons change only on a later
        // fetch.
        WeChatUtil.instance(getApplicationContext()).shareSmallWx(orderBean.getOrderId(), AppInfo.getUser().getEngineerId());
    }

    /**
     * 确认订单
     */
    private void onSure(CtpOrder orderBean) {
        // 认证检测显示公司说明后确认
        if(orderBean.getCheckMode()==3){
            // Check mode 3 shows the logged-in user's company remark in a bottom dialog. Other
            // modes show a red reminder to have the customer sign the authorisation first. Both
            // paths call sureOrder, which ends in sureSuccess or error.
            showAuthSureOrderDialog(orderBean);
        }else {
            TipsDialog dialog = new TipsDialog(OrderDetailActivity.this)
                    .setMsg("请先按照流程让客户签订委托书再进行检测，若客户从小程序下单请提示客户在订单详情页面线上签协议。(金融检测请略过)")
                    .setMsgColor(Color.RED)
                    .setPositiveTxt("确认");
            dialog.setOnClickListener(new TipsDialog.OnClickListener() {
                @Override
                public void onSure() {
                    showLoadingDialog();

                    mPresenter.sureOrder(orderBean);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }

    }

    /**
     * 认证检测确认订单
     */
    private void showAuthSureOrderDialog(CtpOrder ctpOrder) {
        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_auth_sure_show_tip, null);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(AppInfo.getUser().getCompanyRemark());
        BottomDialog dialog = new BottomDialog(OrderDetailActivity.this, view, new int[]{R.id.tv_cancel, R.id.tv_sure});
        // Either button closes the dialog, and only the sure button sends the confirmation.
        dialog.setOnBottomItemClickListener((bottomDialog, v) -> {
            dialog.dismiss();
            if (v.getId() == R.id.tv_sure) {
                showLoadingDialog();
                mPresenter.sureOrder(ctpOrder);
            }
        });
        dialog.show();
    }

    /**
     * 上传人车合照
     */
    private void showPersonCarDialog(final CtpOrder orderBean) {
        // mIvAdd points at this dialog's image so onPhotoComplete can preview the picked photo
        // there. addPhotoPath is cleared so a path from an earlier dialog cannot be submitted.
        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.dialog_select_photo, null);
        mIvAdd = view.findViewById(R.id.iv_add);
        addPhotoPath = null;
        int[] clickId = new int[]{R.id.iv_add, R.id.tv_sure, R.id.iv_cancel};
        BottomDialog bottomDialog = new BottomDialog(OrderDetailActivity.this, view, clickId);
        bottomDialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.iv_add:
                        // Opens the picker for one image with code 10111. The same value travels
                        // through compression and upload as the index ID, and
                        // onCurrentDownloadBean accepts only paths tagged with it.
                        MatisseUtil.clickSelectImg(OrderDetailActivity.this, 10111, 1);
                        break;

                    case R.id.iv_cancel:
                        bottomDialog.dismiss();
                        break;

                    case R.id.tv_sure:
                        // Sure is refused until the upload has reported 100 percent and set
                        // addPhotoPath. A photo that is picked but still uploading counts as none.
                        if (TextUtils.isEmpty(addPhotoPath)) {
                            XToast.normal("请选择图片");
                            return;
                        }
                        bottomDialog.dismiss();

                        showLoadingDialog();

                        mPresenter.postPersonCar(orderBean, addPhotoPath);
                        break;
                }
            }
        });

        bottomDialog.show();
    }

    @Override
    public void postPersonCarSuccess(CtpOrder orderBean) {
        // Reloads by the ID of the order on screen, so loadOrder redraws the buttons for its new
        // status. The order passed to this callback is not read.
        mPresenter.getOrder(this.orderBean.getOrderId());
    }

    /**
     * 去检测
     */
    private void onStartCheck(CtpOrder orderBean) {
        toCheck(orderBean, false);
    }

    /**
     * Passes the whole order under "sign_data" and the flag under "sign_data1". putExtra accepts
     * the order only because CtpOrder is Serializable or Parcelable. isSign is true only when
     * called from onScanResult.
     */
    private void toCheck(CtpOrder orderBean, boolean isSign) {
        Intent intent = new Intent(OrderDetailActivity.this, CheckActivity.class);
        intent.putExtra("sign_data", orderBean);
        intent.putExtra("sign_data1", isSign);
        startActivity(intent);
    }

    /**
     * 上传人车合照
     */
    private void onPostPhoto(final CtpOrder orderBean) {
        showPersonCarDialog(orderBean);
    }

    @Override
    public void getOrderSuccess(CtpOrder orderBean) {
        dismissDialog();

        // Replacing orderBean matters because loadOrder reads all its fields from it. The button
        // lambdas capture this instance, so they keep acting on the order as it was when they were
        // bound.
        this.orderBean = orderBean;
        loadOrder();
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean bean) {

    }

    /**
     * Holds the server-relative path of the uploaded photo: the HTTP path with IMAGE_HOST removed.
     * For IMAGE_HOST + "a/b.jpg" it stores "a/b.jpg".
     */
    private String addPhotoPath;

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean bean) {
        // Only a finished upload (progress 100) with a non-empty URL and the photo dialog's tag is
        // taken. Partial progress reports are ignored.
        if (bean.getProgress() == 100 && !TextUtils.isEmpty(bean.getHttpPath())) {
            if (bean.getIndexImgId() == 10111) {
                addPhotoPath = bean.getHttpPath().replace(EnvironmentConstant.IMAGE_HOST, "");
            }
        }
    }

    /**
     * 查看电子报告
     */
    private void onScanReport(final CtpOrder orderBean) {
        // An empty PDF address stops with a toast. Otherwise the viewer receives the address under
        // "sign_data".
        if (TextUtils.isEmpty(orderBean.getOrderCheckPdf())) {
            XToast.normal("报告地址不存在");
            return;
        }

        Intent intent = new Intent(OrderDetailActivity.this, ScanPdfActivity.class);
        intent.putExtra("sign_data", orderBean.getOrderCheckPdf());
        startActivity(intent);
    }

    /**
     * Counts onStart calls for the current picker result and is reset in onActivityResult.
     * onSuccess writes into slot countCompress - 1, so this count picks which selected path gets
     * replaced.
     */
    private int countCompress = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data stop here. Any OK result with data is read as Matisse
        // output, and the request code is only carried through to onPhotoComplete.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        List<SelectedResult> list = Matisse.obtainPathResult(data);
        final List<String> selectList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SelectedResult result = list.get(i);
            selectList.add(result.getPath());
        }

        // Compressed copies go under car_com/check in the app's external files directory, which is
        // created when missing.
        String dir = getExternalFilesDir(null).getAbsolutePath() + "/car_com/check";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        countCompress = 0;

        showLoadingDialog();

        // ignoreBy(100) makes Luban leave images under 100 KB uncompressed.
        Luban.with(OrderDetailActivity.this)
                .ignoreBy(100)
                .load(selectList)
                .setTargetDir(dir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.saveNormalLog("开始压缩");
                        countCompress++;
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.saveNormalLog("压缩成功--" + file.getAbsolutePath());

                        // Example with two picks. The first onStart makes the count 1 and
                        // onSuccess sets slot 0. After the second onStart makes it 2, its
                        // onSuccess fills slot 1, the count equals the list size, and
                        // onPhotoComplete runs.
                        selectList.set(countCompress - 1, file.getAbsolutePath());
                        if (countCompress == selectList.size()) {
                            dismissDialog();
                            onPhotoComplete(selectList, requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the original path stays in its slot. If the failing file was
                        // the last one, onPhotoComplete still runs with the uncompressed path.
                        if (countCompress == selectList.size()) {
                            dismissDialog();
                            onPhotoComplete(selectList, requestCode);
                        }
                        LogUtils.saveNormalLog(e.getMessage());
                    }
                }).launch();
    }

    /**
     * 图片压缩完成
     */
    private void onPhotoComplete(List<String> selectList, int requestCode) {
        // Only the first path is used, matching the single-image pick. It is previewed in mIvAdd
        // only for code 10111 once the photo dialog has been opened, and upload progress comes
        // back through onCurrentDownloadBean.
        if (selectList.size() > 0) {
            String path = selectList.get(0);

            if (requestCode == 10111 && mIvAdd != null) {
                GlideUtil.loadImg(OrderDetailActivity.this, path, mIvAdd);
            }

            SelectPhotoBean bean = new SelectPhotoBean();
            bean.setLocalPath(path);
            bean.setIndexImgId(requestCode);

            mPresenter.startUpload(bean);
        }
    }

    /**
     * Set by showPersonCarDialog and null until that dialog first opens, which is why
     * onPhotoComplete checks it.
     */
    private ImageView mIvAdd;

    /**
     * 打印报告，复制下载链接
     */
    private void onPrintReport(CtpOrder orderBean) {
        // Copies the PDF address to the clipboard for printing. Like onScanReport, it refuses
        // when this address is empty.
        if (TextUtils.isEmpty(orderBean.getOrderCheckPdf())) {
            XToast.normal("报告地址不存在");
            return;
        }
        XKeyboardUtils.clip(this, orderBean.getOrderCheckPdf());
        XToast.normal("pdf下载链接复制成功！", Toast.LENGTH_LONG);
    }

    /**
     * 编辑报告
     */
    private void onEditReport(final CtpOrder orderudBean) {
        // An orderFlag of 0 shows only a warning dialog and opens nothing. Any other value opens
        // the check screen with isSign false, exactly as onStartCheck does.
        if (orderudBean.getOrderFlag() == 0) {
            new TipsDialog(OrderDetailActivity.this)
                    .setMsg("请用1.1.6.X版本进行修改，否则数据将会重置！")
                    .show();
            return;
        }

        toCheck(orderudBean, false);
    }

    /**
     * 查看检测结果
     */
    private void onScanResult(CtpOrder orderBean) {
        // Uses the same check screen as editing but with isSign true.
        toCheck(orderBean, true);
    }

    /**
     * 取消订单
     */
    private void onCancel(final CtpOrder orderBean) {
        // Uses the same condition as the label in loadOrder. An unpaid added module of type 2 is
        // cancelled at once by its ID, with no reason asked, and the result comes back in
        // cancelModuleSuccess.
        String orderErrorId = orderBean.getOrderErrorId();
        int orderErrorType = orderBean.getOrderErrorType();

        // 取消增加模块
        if (!TextUtils.isEmpty(orderErrorId) && orderBean.getOrderErrorPayStatus() == 0 && orderErrorType == 2) {
            showLoadingDialog();
            mPresenter.cancelModule(orderErrorId);
            return;
        }

        // 取消订单
        final InputDialog inputDialog = new InputDialog(OrderDetailActivity.this);
        // Otherwise a 90 dp text box asks for a reason. An empty reason is refused with a toast,
        // and a filled one is sent with the order ID to cancelOrder, which ends in cancelSuccess.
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

    /**
     * 增加模块
     */
    private void onAddModule(CtpOrder orderBean) {
        // Lists the modules not yet in the order. Each entry of the order_check_module array is
        // kept unless it contains some non-empty piece of checkType split on commas, and the array
        // index becomes its ID.
        List<BaseFilterBean> list = new ArrayList<>();
        String[] moduleArr = getResources().getStringArray(R.array.order_check_module);
        String checkType = orderBean.getCheckType();
        String[] checkTypeArr = checkType.split(",");
        for (int i = 0; i < moduleArr.length; i++) {
            CheckModeBean bean = new CheckModeBean();

            String moduleStr = moduleArr[i];
            boolean isContains = false;
            for (String search : checkTypeArr) {

                // Empty pieces are skipped because every string contains "". A checkType such as
                // "A,,B" would otherwise drop every module.
                if (TextUtils.isEmpty(search)) {
                    continue;
                }

                if (moduleStr.contains(search)) {
                    isContains = true;
                    break;
                }
            }

            if (!isContains) {
                bean.setName(moduleArr[i]);
                bean.setId(i);
                list.add(bean);
            }
        }

        // Insurance upgrades are added next, with IDs 2 and 3 matching the insureType values used
        // in loadOrder. From insureType 1, levels above 1 may add ten-times cover, and level 3
        // with isHasEnsureType3 may add price-protected return. From 2 only the latter is offered,
        // and from any other type none.
        int insureType = orderBean.getInsureType();
        int engineerLevel = AppInfo.getUser().getEngineerLevel();
        if (insureType == 1) {
            if (engineerLevel > 1) {
                list.add(getCheckModeBean("十倍赔付", 2));
            }

            if (orderBean.isHasEnsureType3() && engineerLevel == 3) {
                list.add(getCheckModeBean("保价退车", 3));
            }
        } else if (insureType == 2) {
            if (orderBean.isHasEnsureType3() && engineerLevel == 3) {
                list.add(getCheckModeBean("保价退车", 3));
            }
        }

        showListDialog("添加模块", list, orderBean);
    }

    /**
     * Shares the web report page. The title is fixed, and the message holds order ID, check time,
     * then brand and series on separate lines. The URL is BASE_URL_ONLINE plus
     * mobileCarInspection.html with the order ID, the same link onCopyLink copies.
     */
    public void onShareReport(CtpOrder orderBean) {
        String title = "车况检测报告";
        String msg = orderBean.getOrderId() + "\n" + orderBean.getOrderCheckTime() + "\n"
                + orderBean.getCarBrandName() + " " + orderBean.getCarSeriesName();
        String url = EnvironmentConstant.BASE_URL_ONLINE + "mobileCarInspection.html?orderId=" + orderBean.getOrderId();

        WeChatUtil.instance(this).shareHttp(0, title, msg, url);
    }

    public void onCopyLink(CtpOrder orderBean) {
        String url = EnvironmentConstant.BASE_URL_ONLINE + "mobileCarInspection.html?orderId=" + orderBean.getOrderId();
        XKeyboardUtils.clip(this, url);
        XToast.normal("电子报告链接复制成功！", Toast.LENGTH_LONG);
    }

    /**
     * ensureType true marks the entry as an insurance option, so showListDialog sends its ID as
     * ensureType instead of parsing a module code.
     */
    private CheckModeBean getCheckModeBean(String value, int id) {
        CheckModeBean checkModeBean = new CheckModeBean();
        checkModeBean.setName(value);
        checkModeBean.setEnsureType(true);
        checkModeBean.setId(id);
        return checkModeBean;
    }

    /**
     * 选择模块
     */
    private void showListDialog(String title, List<BaseFilterBean> list, CtpOrder ctpOrder) {
        AndroidUtils.hideKeyboard(this);

        ModuleSelectTypeAdapter adapter = new ModuleSelectTypeAdapter(OrderDetailActivity.this);
        BottomListDialog dialog = new BottomListDialog(OrderDetailActivity.this, title, 1, 0, adapter);
        dialog.setmList(list);
        dialog.setOnDialogSureListener(moduleListBean -> {
            // An empty selection sends nothing.
            if (moduleListBean.size() <= 0) {
                return;
            }

            StringBuilder name = new StringBuilder();
            StringBuilder code = new StringBuilder();
            int ensureType = -1;
            for (int i = 0; i < moduleListBean.size(); i++) {
                CheckModeBean bean = (CheckModeBean) moduleListBean.get(i);

                if (!bean.isEnsureType()) {
                    String itemName = bean.getItemName();
                    // A module's code is the text between the first "(" and the first ")" of its
                    // item name, so "Name(X1)" gives "X1", and codes are joined with commas.
                    String codeItem = itemName.substring(itemName.indexOf("(") + 1, itemName.indexOf(")"));
                    if (i != 0) {
                        name.append(",");
                        code.append(",");
                    }
                    name.append(itemName);
                    code.append(codeItem);

                } else {
                    // ensureType stays -1 when no insurance option is selected. When more than one
                    // is selected, the last one in the list wins.
                    ensureType = bean.getId();
                }
            }

            String checkCode = code.toString();

            // The result arrives in addModuleSuccess or error. No loading dialog is opened before
            // this call.
            mPresenter.addModule(checkCode, ensureType, ctpOrder);
        });

        dialog.showDialog();
    }
}
