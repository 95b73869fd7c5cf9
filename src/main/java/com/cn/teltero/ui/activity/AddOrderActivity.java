/*
 * Runs the screen for creating an inspection order. It collects car price, check mode, check
 * modules, protection mode, contact name and phone, an SMS code, an appointment date and a car
 * brand, then hands them to AddOrderPresenter. Price edits, radio changes and module picks all
 * call toGetOrderPrice; the presenter answers through showOrderPrice, and save later parses that
 * text as the order amount. The intent extra "sign_index" sets orderType, which switches labels,
 * mode numbers (1/2 versus 3/4) and whether an SMS code is needed. Submission runs save, then the
 * presenter, then saveSuccess, which either finishes, fetches a pay QR code for loadPayCode, or
 * shares to WeChat.
 */
package com.cn.teltero.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.AddOrderContract;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.model.bean.CarBrandBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.presenter.AddOrderPresenter;
import com.cn.teltero.ui.adapter.ModuleSelectTypeAdapter;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.QRCodeUtil;
import com.cn.teltero.utils.WeChatUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.utils.XDateUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.cn.teltero.widget.dialog.BottomListDialog;
import com.cn.teltero.widget.dialog.TipsDialog;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AddOrderActivity extends BaseActivity<AddOrderPresenter> implements AddOrderContract.View, RadioGroup.OnCheckedChangeListener, Runnable {


    private EditText mEtCarPrice;
    private RadioGroup mRgSelectMode;
    private RadioButton mRbMode1;
    private RadioButton mRbMode2;
    private TextView mTvCheckModule;
    private RadioGroup mRgModeEnsure;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvDateTime;
    private TextView mTvOrderPrice;
    private TextView mTvBrand;

    /**
     * 检测模式，-1 未选择
     */
    private int modeCheck = -1;
    /**
     * 保障模式，-1 未选择
     */
    private int ensureCHeck = -1;

    /**
     * Comma-separated module codes sent as the check type. It starts as "", becomes null when the
     * dialog is cleared or mode 4 is chosen, and is "Q" for mode 3.
     */
    private String selectModule = "";

    private View rl_check_mode_k;
    private View rl_check_mode_ensure;
    private TextView tv_get_code;

    private RadioButton mRbEnsure1;
    private RadioButton mRbEnsure2;
    /**
     * Brand id from the brand picker result, 0 until a brand is picked; save sends it widened to
     * long.
     */
    private int mBrandId;
    private int orderType;//0 普通订单，1 车行订单
    private TextView mTvPhone;
    private TextView mTvName;
    private View mViewCode;
    private RadioButton mRbEnsure3;
    /**
     * Created on each successful SMS send and stopped either by run after 60 ticks or by
     * onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Set by payOrder or payNoMoneyOrder just before save. It decides whether save adds the 100.0
     * discount and whether saveSuccess finishes without payment.
     */
    private boolean isCreateNoMoney;
    /**
     * Set by showPayDialog before save: 0 is the QR-code path and 1 is the WeChat share path. It
     * stays 0 if the dialog was never shown.
     */
    private int payType;

    @Override
    protected void initPresenter() {
        mPresenter = new AddOrderPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }


    @Override
    protected void initView() {
        // Defaults to 0, an ordinary order, when the caller passes no extra.
        orderType = getIntent().getIntExtra("sign_index", 0);
        initTitle();
        mEtCarPrice = findViewById(R.id.et_content_price);
        mRgSelectMode = findViewById(R.id.rg_check_mode);
        mRbMode1 = findViewById(R.id.rb_check_mode1);
        mRbMode2 = findViewById(R.id.rb_check_mode2);

        rl_check_mode_k = findViewById(R.id.rl_check_mode_k);
        rl_check_mode_ensure = findViewById(R.id.rl_check_mode_ensure);
        mTvCheckModule = findViewById(R.id.tv_check_mode_tip);
        mRgModeEnsure = findViewById(R.id.rg_mode_ensure);
        mRbEnsure3 = findViewById(R.id.rb_mode_ensure3);
        mRbEnsure2 = findViewById(R.id.rb_mode_ensure2);
        mRbEnsure1 = findViewById(R.id.rb_mode_ensure1);
        // Engineer level gates the protection options: level 1 sees only the first, level 2 adds
        // the second, and level 3 or higher sees all three.
        int engineerLevel = AppInfo.getUser().getEngineerLevel();
        mRbEnsure2.setVisibility(engineerLevel > 1 ? View.VISIBLE : View.GONE);
        mRbEnsure3.setVisibility(engineerLevel > 2 ? View.VISIBLE : View.GONE);
        TextView payNoMoneyView = findViewById(R.id.tv_pay_no_money_order);
        // The no-payment button appears only for ordinary orders whose user has normal-pay access
        // flag 1.
        if (AppInfo.getUser().getHaveNormalPayAccess() == 1 && orderType == 0) {
            payNoMoneyView.setVisibility(View.VISIBLE);
        }
        mViewCode = findViewById(R.id.layout_code);

        mEtName = findViewById(R.id.et_name);
        mTvName = findViewById(R.id.tv_title_name);
        mTvPhone = findViewById(R.id.tv_title);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_content_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        mTvDateTime = findViewById(R.id.tv_time);
        mTvOrderPrice = findViewById(R.id.tv_money);
        mTvBrand = findViewById(R.id.tv_brand);

        tv_get_code.setOnClickListener(v -> getCode());

        mRgSelectMode.setOnCheckedChangeListener(this);
        mRgModeEnsure.setOnCheckedChangeListener(this);


        mTvCheckModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog("选择检测模块", mPresenter.getmModuleList());
            }
        });

        mTvDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickView();
            }
        });
        mTvBrand.setOnClickListener(v -> {
            toSelectBrand();
        });


        mEtCarPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mRbMode1.setEnabled(false);
                    mRbMode2.setEnabled(false);

                } else {
                    mRbMode1.setEnabled(true);
                    mRbMode2.setEnabled(true);
                    try {
                        int price = Integer.parseInt(s.toString());
                        if (price >= 500000 && mRbEnsure3.isChecked()) {
                            ensureCHeck = -1;
                            mRbEnsure3.setChecked(false);
                            mRbEnsure3.setSelected(false);
                            mTvOrderPrice.setText("");
                            mRbEnsure3.setEnabled(false);
                            return;
                        }
                        mRbEnsure3.setEnabled(price < 500000);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    toGetOrderPrice();
                }

            }
        });

        // Dealer orders enable the modes at once because the price field is locked here. The price
        // is then set only by changeCheckMode, whose setText still fires the watcher. The SMS code
        // row is hidden because save skips the code for this type.
        if (orderType == 1) {
            mRbMode1.setEnabled(true);
            mRbMode2.setEnabled(true);
            mRbMode1.setText("认证检测");
            mRbMode2.setText("认证检测定制");

            mTvName.setText("认证车行");
            mTvPhone.setText("车行联系人号码");
            mEtCarPrice.setEnabled(false);
            mViewCode.setVisibility(View.GONE);
        }

        // The presenter stores the module list, and the module dialog reads it back through
        // getmModuleList.
        String array[] = getResources().getStringArray(R.array.order_check_module);
        mPresenter.setmModuleList(array);
    }

    private void initTitle() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_top_title);
        title.setText(R.string.order_add);
        ivBack.setImageResource(R.mipmap.head_back_black);
        ivBack.setOnClickListener(v -> finish());

    }

    /**
     * Requests a code only for a non-empty phone, and ignores taps while the countdown is running
     * (timeCount > 0).
     */
    private void getCode() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            XToast.normal(getResources().getString(R.string.login_please_input_num));
            return;
        }
        if (timeCount > 0) {
            return;
        }
        showLoadingDialog();
        mPresenter.sendSms(phone);
    }

    @Override
    public void sendSmsSuccess() {
        dismissDialog();
        XToast.normal("验证码已发送！");
        // The initial delay of 0 makes the first tick immediate, so the label reads "59s" right
        // away.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleWithFixedDelay(this, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService == null) {
            return;
        }
        scheduledExecutorService.shutdownNow();
    }

    private int timeCount = 0;

    @Override
    public void run() {
        runOnUiThread(() -> {
            timeCount++;
            tv_get_code.setText(String.format("%ds", 60 - timeCount));
            if (timeCount >= 60) {
                tv_get_code.setText(R.string.login_get_code);
                timeCount = 0;
                scheduledExecutorService.shutdownNow();
            }
        });
    }

    /**
     * Shows a date-only picker (year, month and day on; hour, minute and second off) and writes
     * the result as yyyy-MM-dd into mTvDateTime, which save requires to be non-empty.
     */
    protected void showDatePickView() {
        AndroidUtils.hideKeyboard(this);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this,
                (date, v) -> {
                    String time = XDateUtils.date2String(date, "yyyy-MM-dd");
                    mTvDateTime.setText(time);
                });

        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        TimePickerView pickerView = timePickerBuilder.build();

        pickerView.show();
    }

    private void toSelectBrand() {
        Intent intent = new Intent(AddOrderActivity.this, SelectCarBrandActivity.class);
        // The request code 10121 must match the check in onActivityResult.
        startActivityForResult(intent, 10121);
    }


    /**
     * Opens the module picker. On confirm, selectModule and the label are set from the selection,
     * and every branch refreshes the quote.
     */
    private void showListDialog(String title, List<BaseFilterBean> list) {
        AndroidUtils.hideKeyboard(this);

        ModuleSelectTypeAdapter typeAdapter = new ModuleSelectTypeAdapter(this);
        BottomListDialog listDialog = new BottomListDialog(this, title, 2, 0, typeAdapter);
        listDialog.setmList(list);
        listDialog.setOnDialogSureListener(selectList -> {

            // An empty selection clears the modules to null.
            if (selectList.size() <= 0) {
                selectModule = null;
                mTvCheckModule.setText("");
                toGetOrderPrice();

            } else if (selectList.size() == 1 && selectList.get(0).getId() == 0) {
                selectModule = "B,D,E,L,Q,Y";
                mTvCheckModule.setText("B,D,E,L,Q,Y");
                toGetOrderPrice();

            } else {
                StringBuilder module = new StringBuilder();
                StringBuilder mModuleCode = new StringBuilder();
                for (int i = 0; i < selectList.size(); i++) {
                    BaseFilterBean filterBean = selectList.get(i);
                    String itemName = filterBean.getItemName();
                    // 模块代码写在名称的括号内
                    String code = itemName.substring(itemName.indexOf("(") + 1, itemName.indexOf(")"));
                    module.append(itemName);
                    mModuleCode.append(code);
                    if (i != selectList.size() - 1) {
                        module.append(",");
                        mModuleCode.append(",");
                    }
                }
                selectModule = mModuleCode.toString();
                mTvCheckModule.setText(selectModule);
                toGetOrderPrice();
            }


        });
        listDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10121) {
            if (data.getExtras().containsKey("sign_data")) {
                CarBrandBean brandBean = (CarBrandBean) data.getExtras().get("sign_data");
                mTvBrand.setText(brandBean.getName());
                mBrandId = brandBean.getId();
            }
        }
    }

    private boolean isSave;

    /**
     * Validates in order: price, name, modes, phone, code, date and brand. The first missing value
     * shows a toast and stops the save.
     */
    public void save(View view) {
        String price = mEtCarPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            XToast.normal("请输入车价");
            return;
        }


        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            XToast.normal("请输入姓名");
            return;
        }

        // A check mode is always required, and modes 1, 3 and 4 also need a protection mode; mode
        // 2 needs none.
        if (modeCheck == -1 || ((modeCheck == 1 || modeCheck == 3 || modeCheck == 4) && ensureCHeck == -1)) {
            XToast.normal("请选择保障模式");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            XToast.normal("请输入电话号码");
            return;
        }
        String code = "";
        if (orderType == 0) {
            code = mEtCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                XToast.normal("请输入验证码");
                return;
            }
        }
        String time = mTvDateTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            XToast.normal("请选择预约时间");
            return;
        }
        String brand = mTvBrand.getText().toString();
        if (TextUtils.isEmpty(brand)) {
            XToast.normal("请选择汽车品牌");
            return;
        }
        try {
            // Tapping tv_save marks a plain save, so saveSuccess finishes at once and no discount
            // is added.
            isSave = view.getId() == R.id.tv_save;
            CtpOrder ctpOrder = new CtpOrder();
            ctpOrder.setCarPrice(Integer.parseInt(price));
            ctpOrder.setCarBrandName(brand);
            ctpOrder.setCarBrand((long) mBrandId);
            ctpOrder.setCheckMode(modeCheck);
            // The module codes are sent only for modes that show the module row.
            if (modeCheck == 1 || modeCheck == 3 || modeCheck == 4) {
                ctpOrder.setCheckType(selectModule);
            }
            // The amount is the last quote text. It is left unset when no quote has arrived.
            String mOrderPrice = mTvOrderPrice.getText().toString();
            if (!TextUtils.isEmpty(mOrderPrice)) {
                ctpOrder.setOrderAmount(Double.parseDouble(mOrderPrice));
            }
            if (orderType == 0) {
                ctpOrder.setCode(code);
            }
            ctpOrder.setOrderPhone(phone);
            ctpOrder.setOrderUserName(name);
            ctpOrder.setInsureType(ensureCHeck);
            ctpOrder.setOrderCheckTime(time);
            // The 100.0 discount applies only to a non-save, ordinary order by a user with pay
            // access who chose the no-payment path.
            if (!isSave && orderType == 0 && AppInfo.getUser().getHaveNormalPayAccess() == 1 && isCreateNoMoney) {
                ctpOrder.setDiscountNumber(100.0);
            }
            showLoadingDialog();
            mPresenter.saveOrder(ctpOrder);
        } catch (NumberFormatException e) {
            XToast.normal("【汽车价格】请输入正确格式");
            return;
        }
    }

    /**
     * Ordinary orders first ask for a payment method. Dealer orders save at once with the
     * no-payment flag set.
     */
    public void payOrder(View view) {
        if (orderType == 0) {
            isCreateNoMoney = false;
            showPayDialog(view);
        } else {
            isCreateNoMoney = true;
            save(view);
        }
    }

    public void payNoMoneyOrder(View view) {
        isCreateNoMoney = true;
        save(view);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_check_mode1:
                if (orderType == 1) {
                    modeCheck = 3;
                } else {
                    modeCheck = 1;
                }
                changeCheckMode();
                break;
            case R.id.rb_check_mode2:
                if (orderType == 1) {
                    modeCheck = 4;
                } else {
                    modeCheck = 2;
                }
                changeCheckMode();
                break;
            case R.id.rb_mode_ensure1:
                ensureCHeck = 1;
                break;
            case R.id.rb_mode_ensure2:
                ensureCHeck = 2;
                break;
            case R.id.rb_mode_ensure3:
                // If the third option is not actually checked, it returns without changing
                // ensureCHeck or requesting a quote.
                if (!mRbEnsure3.isChecked()) {
                    return;
                }
                ensureCHeck = 3;
                break;
        }
        // Every other id, including ones not listed, refreshes the quote.
        toGetOrderPrice();

    }


    /**
     * Mode 2 hides the protection and module rows, and mode 1 shows them. Modes 3 and 4 show the
     * rows too, but also preset the price through setText, which runs the price watcher and its
     * quote request. They also preset the modules and change which protection options and labels
     * appear.
     */
    private void changeCheckMode() {
        if (modeCheck == 2) {
            rl_check_mode_ensure.setVisibility(View.GONE);
            rl_check_mode_k.setVisibility(View.GONE);

        } else if (modeCheck == 1) {
            rl_check_mode_ensure.setVisibility(View.VISIBLE);
            rl_check_mode_k.setVisibility(View.VISIBLE);


        } else if (modeCheck == 3) {
            rl_check_mode_ensure.setVisibility(View.VISIBLE);
            rl_check_mode_k.setVisibility(View.VISIBLE);

            // The module label is locked for mode 3, so "Q" cannot be changed by the dialog.
            mEtCarPrice.setText("335500");
            selectModule = "Q";
            mTvCheckModule.setText("Q");
            mTvCheckModule.setClickable(false);
            int engineerLevel = AppInfo.getUser().getEngineerLevel();
            mRbEnsure2.setVisibility(engineerLevel > 1 ? View.VISIBLE : View.GONE);
            mRbEnsure3.setVisibility(View.GONE);
            mTvName.setText("认证车行");
            mTvPhone.setText("车行联系人号码");
        } else if (modeCheck == 4) {
            rl_check_mode_ensure.setVisibility(View.VISIBLE);
            rl_check_mode_k.setVisibility(View.VISIBLE);

            // Mode 4 sets the price to "1", clears the modules, unlocks the picker and leaves only
            // the first protection option.
            mEtCarPrice.setText("1");
            selectModule = null;
            mTvCheckModule.setText("");
            mTvCheckModule.setClickable(true);

            mRbEnsure2.setVisibility(View.GONE);
            mRbEnsure3.setVisibility(View.GONE);
            mTvName.setText("车行名称");
            mTvPhone.setText("车源编号");
        }


    }


    /**
     * Requests a quote only when the price is non-empty, a mode is chosen, and mode 1 has a
     * protection choice. Unlike save, modes 3 and 4 pass this check without one. A price that
     * fails to parse, or equals 0, sends nothing.
     */
    private void toGetOrderPrice() {
        String price = mEtCarPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (modeCheck == -1 || (modeCheck == 1 && ensureCHeck == -1)) {
            return;
        }
        int orderPrice = 0;
        try {
            orderPrice = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (orderPrice == 0) {
            return;
        }

        mPresenter.getOrderPrice(orderPrice, modeCheck, selectModule, ensureCHeck, false);

    }

    /**
     * "扫码支付" (onSure) sets payType 0 and "客户支付" (onCancel) sets payType 1. Both then run save with
     * the view that was originally tapped.
     */
    private void showPayDialog(View view) {
        TipsDialog payDialog = new TipsDialog(this);
        payDialog.setTitle("选择支付方式");

        payDialog.setPositiveTxt("扫码支付").setNegativeTxt("客户支付").setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onCancel() {
                payType = 1;
                save(view);
            }

            @Override
            public void onSure() {
                payType = 0;
                save(view);
            }
        });

        payDialog.show();

    }


    @Override
    public void error(ApiException e) {
        dismissDialog();
        XToast.normal(e.message);
    }

    @Override
    public void saveSuccess(String orderId) {
        dismissDialog();
        if (isSave || (orderType == 0 && AppInfo.getUser().getHaveNormalPayAccess() == 1 && isCreateNoMoney) || (orderType == 1 && AppInfo.getUser().getHasNoMoney() == 1)) {
            XToast.normal("创建订单成功！");
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (payType == 0) {
            showLoadingDialog();
            mPresenter.getPayCode(orderId);
        } else if (payType == 1) {
            WeChatUtil.instance(getApplicationContext()).shareSmallWx(orderId, AppInfo.getUser().getEngineerId());
            setResult(RESULT_OK);
            finish();
        }

    }


    @Override
    public void showOrderPrice(String price) {
        // This text is what save later parses with Double.parseDouble as the order amount.
        mTvOrderPrice.setText(price);

    }

    @Override
    public void loadPayCode(String qrcontent, String orderId) {
        dismissDialog();
        if (TextUtils.isEmpty(qrcontent)) {
            XToast.normal("二维码获取失败，请重新点击支付按钮");
            return;
        }
        Bitmap bitmap = QRCodeUtil.createQRImage(qrcontent, 400, 400, null);
        dismissDialog();
        TipsDialog payDialog = new TipsDialog(this).setTitle("支付二维码").setOneButton("关闭").setMsgBg(bitmap);
        payDialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onCancel() {
                XToast.normal("创建订单成功！");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSure() {

                XToast.normal("创建订单成功！");
                setResult(RESULT_OK);
                finish();
            }
        });

        payDialog.show();

    }
}
