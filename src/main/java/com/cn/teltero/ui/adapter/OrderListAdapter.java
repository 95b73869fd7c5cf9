/*
 * Binds each order to a row of the order list, filling its car, customer, time and amount texts,
 * then choosing its state label and buttons from the check status. Each shown button passes its
 * tap and the order to the single OnDealListener, so the hosting screen does the work. The tab
 * index, set beforehand, only changes the time label. Whether the add-module button appears
 * depends on payment, check mode, car price, insurance and the logged-in engineer's level.
 */
package com.cn.teltero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.utils.NumericUtils;

/**
 * 订单列表. Each row shows the buttons its order status allows, the same ones as the order
 * detail screen, and hands their taps to the OnDealListener.
 */
public class OrderListAdapter extends BaseQuickAdapter<CtpOrder, BaseViewHolder> {

    /**
     * The tab the list belongs to: 0 待处理, 1 进行中, 2 已完成.
     */
    private int index;
    /**
     * Read inside every button's click lambda without a null check, so it must be set before any
     * row button can be tapped.
     */
    private OnDealListener onDealListener;

    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their label until they are
     * rebound.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnDealListener(OnDealListener onDealListener) {
        this.onDealListener = onDealListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CtpOrder item) {
        // A missing brand becomes empty so the series can still be appended; a null brand with
        // series X gives " X".
        String brand = item.getCarBrandName() == null ? "" : item.getCarBrandName();
        if (!TextUtils.isEmpty(item.getCarSeriesName())) {
            brand = brand + " " + item.getCarSeriesName();
        }
        // A finished order was checked at the time it was booked for.
        String timeLabel = index == 2 ? "检测时间：" : "预约时间：";
        holder.setText(R.id.tv_num, "订单号：" + item.getOrderId())
                .setText(R.id.tv_program, getProgram(item))
                .setText(R.id.tv_car_num, item.getCarNumber())
                .setText(R.id.tv_brand, brand)
                .setText(R.id.tv_person, item.getOrderUserName())
                .setText(R.id.tv_phone, item.getOrderPhone())
                .setText(R.id.tv_date_time, timeLabel + item.getOrderCheckTime())
                .setText(R.id.tv_money, "￥" + NumericUtils.formatNum(item.getOrderAmount()));
        loadButtons(holder, item);
    }

    /**
     * 检测方案, worded as on the detail screen.
     */
    private String getProgram(CtpOrder item) {
        // Only check mode 1 gets a composed name; an unknown mode gives an empty program text.
        switch (item.getCheckMode()) {
            case 1:
                String ensure = "";
                if (item.getInsureType() == 1) {
                    ensure = "-无保障";
                } else if (item.getInsureType() == 2) {
                    ensure = "-十倍赔付";
                } else if (item.getInsureType() == 3) {
                    ensure = "-保价退车";
                }
                // The check type is appended as it is. With insure type 2 the text ends in
                // "-十倍赔付", and an insure type outside 1 to 3 adds no suffix.
                return "基础检测" + item.getCheckType() + ensure;
            case 2:
                return "金融检测";
            case 3:
                return "认证检测";
            case 4:
                return "认证检测定制";
            default:
                return "";
        }
    }

    private void loadButtons(BaseViewHolder holder, CtpOrder item) {
        TextView btnCancel = holder.getView(R.id.tv_cancel);
        TextView btnSure = holder.getView(R.id.tv_sure);
        TextView btnDeal = holder.getView(R.id.tv_deal);
        TextView btnEdit = holder.getView(R.id.tv_edit);
        TextView btnWxShare = holder.getView(R.id.tv_wx_share);

        // Rows are recycled, so every button starts hidden and each status shows its own.
        btnCancel.setVisibility(View.GONE);
        btnDeal.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        btnWxShare.setVisibility(View.GONE);
        // Sure stays visible in most statuses, so only the cancelling state and unknown statuses
        // hide it again.
        btnSure.setVisibility(View.VISIBLE);

        switch (item.getOrderCheckStatus()) {
            case 0:
                holder.setText(R.id.tv_state, "待处理");
                // The error fields describe a pending change on the order: type 1 is shown as
                // cancelling, and type 2 with pay status 0 is shown as an unpaid added module.
                String orderErrorId = item.getOrderErrorId();
                int orderErrorPayStatus = item.getOrderErrorPayStatus();
                int orderErrorType = item.getOrderErrorType();
                // 取消中：no action left
                if (orderErrorType == 1) {
                    holder.setText(R.id.tv_state, "取消中");
                    btnSure.setVisibility(View.GONE);
                    // Leaves the row with only the state label, since cancel, deal and sure are
                    // all hidden at this point.
                    break;
                }
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText("取消订单");
                // The same callback serves both cancel texts; the listener has to tell them apart
                // from the order's error fields.
                btnCancel.setOnClickListener(v -> onDealListener.onCancel(item));
                // Checked before the payment branch below, which then takes over the same deal
                // button for 客户付款. Both cannot apply at once, because isShowAddModule is false
                // whenever that branch runs.
                if (isShowAddModule(item)) {
                    btnDeal.setVisibility(View.VISIBLE);
                    btnDeal.setText("增加模块");
                    btnDeal.setOnClickListener(v -> onDealListener.onAddModule(item));
                }
                // An unpaid added module is cancelled on its own, by the same button.
                if (!TextUtils.isEmpty(orderErrorId) && orderErrorPayStatus == 0 && orderErrorType == 2) {
                    btnCancel.setText("取消增加模块");
                }
                // Payment comes first: while the order or its added module is unpaid, the deal
                // button becomes the customer-pay button.
                if (item.getOrderPayStatus() == 0 || (!TextUtils.isEmpty(orderErrorId) && orderErrorPayStatus == 0)) {
                    // Sure and deal both get new text and listeners here, replacing whatever a
                    // previous binding of this recycled row left on them.
                    btnSure.setText("去支付");
                    btnSure.setOnClickListener(v -> onDealListener.onPay(item));
                    btnDeal.setVisibility(View.VISIBLE);
                    btnDeal.setText("客户付款");
                    btnDeal.setOnClickListener(v -> onDealListener.onOtherPay(item));
                } else {
                    btnSure.setText(R.string.order_txt_sure);
                    btnSure.setOnClickListener(v -> onDealListener.onSure(item));
                }
                break;
            case 1:
                // Status 1 is still labelled 待处理, like status 0, but only asks for the
                // customer-and-car photo.
                holder.setText(R.id.tv_state, "待处理");
                btnSure.setText("上传人车合照");
                btnSure.setOnClickListener(v -> onDealListener.onPostPhoto(item));
                break;
            case 2:
                holder.setText(R.id.tv_state, "进行中");
                btnSure.setText(R.string.order_start_check);
                btnSure.setOnClickListener(v -> onDealListener.onStartCheck(item));
                break;
            // A checked order gets five buttons: result, print, copy link, WeChat share and
            // report.
            case 3:
                holder.setText(R.id.tv_state, "已完成");
                btnDeal.setVisibility(View.VISIBLE);
                btnDeal.setText("查看结果");
                btnDeal.setOnClickListener(v -> onDealListener.onScanResult(item));
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText("打印报告");
                btnCancel.setOnClickListener(v -> onDealListener.onPrintReport(item));
                btnEdit.setVisibility(View.VISIBLE);
                btnEdit.setText("复制链接");
                btnEdit.setOnClickListener(v -> onDealListener.onCopyLink(item));
                btnWxShare.setVisibility(View.VISIBLE);
                // No text is set here, so the share button keeps the text or icon from the row
                // layout.
                btnWxShare.setOnClickListener(v -> onDealListener.onShareReport(item));
                btnSure.setText(R.string.order_scan_result);
                btnSure.setOnClickListener(v -> onDealListener.onScanReport(item));
                break;
            // Status 4 is also labelled 已完成 but only offers editing the report.
            case 4:
                holder.setText(R.id.tv_state, "已完成");
                btnSure.setText("修改报告");
                btnSure.setOnClickListener(v -> onDealListener.onEditReport(item));
                break;
            default:
                // Unknown statuses clear the label, and with sure hidden too, the row shows no
                // buttons.
                holder.setText(R.id.tv_state, "");
                btnSure.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Whether a module or a guarantee can still be added, by the rules of the detail screen:
     * basic checks only, paid, no unpaid added module, and with every module taken, only a
     * guarantee upgrade the engineer's level allows.
     */
    private boolean isShowAddModule(CtpOrder item) {
        // Each test below returns early. For a paid basic check with no unpaid added module that
        // still lacks some modules, the answer is true.
        if (item.getCheckMode() != 1) {
            return false;
        }
        if (item.getOrderPayStatus() == 0) {
            return false;
        }
        if (!TextUtils.isEmpty(item.getOrderErrorId()) && item.getOrderErrorPayStatus() == 0) {
            return false;
        }
        if (!item.isAllModule()) {
            return true;
        }
        int insureType = item.getInsureType();
        // Once every module is taken, a guarantee upgrade is still possible only below insure type
        // 3 and for a car price up to 500000.
        if (insureType == 3 || item.getCarPrice() > 500000) {
            return false;
        }
        // Reads the logged-in user on every bind, so a level change shows once the list is
        // rebound.
        int engineerLevel = AppInfo.getUser().getEngineerLevel();
        if (engineerLevel == 1) {
            return false;
        }
        // Level 1 never upgrades. Level 2 may upgrade only when insure type is not 2, so insure 1
        // gives true and insure 2 gives false. Other levels always may.
        return !(engineerLevel == 2 && insureType == 2);
    }

    /**
     * What the buttons of a row ask for.
     */
    public interface OnDealListener {
        /** 去支付（扫码） */
        void onPay(CtpOrder orderBean);

        /** 客户付款（分享小程序） */
        void onOtherPay(CtpOrder orderBean);

        /** 确认订单 */
        void onSure(CtpOrder orderBean);

        /** 上传人车合照 */
        void onPostPhoto(CtpOrder orderBean);

        /** 开始检测 */
        void onStartCheck(CtpOrder orderBean);

        /** 查看报告 */
        void onScanReport(CtpOrder orderBean);

        /** 修改报告 */
        void onEditReport(CtpOrder orderBean);

        /** 增加模块 */
        void onAddModule(CtpOrder orderBean);

        /** 取消订单，或取消未支付的增加模块 */
        void onCancel(CtpOrder orderBean);

        /** 查看结果 */
        void onScanResult(CtpOrder orderBean);

        /** 打印报告（复制 pdf 链接） */
        void onPrintReport(CtpOrder orderBean);

        /** 微信分享报告 */
        void onShareReport(CtpOrder orderBean);

        /** 复制电子报告链接 */
        void onCopyLink(CtpOrder orderBean);
    }
}
