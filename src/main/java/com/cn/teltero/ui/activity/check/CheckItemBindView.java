/*
 * Builds and drives the expandable header row for one check category and holds that category's
 * child form inside itself. CheckItemViewFactory creates it for index -1 and keeps it in its
 * parent list. createContentView must run first: it sets currentCheckBean and finds the views that
 * every later method uses. Expanding creates the child form through the same factory the first
 * time only, then fills it from the activity's upload data. A changed tick, expand state or input
 * count is reported back to CheckActivity so the page header can refresh.
 */
package com.cn.teltero.ui.activity.check;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.check.BaseItemPhotoListBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.utils.LogUtils;

/**
 * Parent item view of a check category
 */
public class CheckItemBindView extends CreateCheckItemView {
    /**
     * The constructor casts the activity to CheckActivity, so it must only be built with a
     * CheckActivity.
     */
    private CheckActivity checkActivity;
    private TextView tvCountSelect;
    private ImageView ivJt;
    private CheckBox cbCheck;
    /**
     * True only for an editable row whose module is optional (mode 2, module not "1"). An unticked
     * row of this kind cannot be expanded.
     */
    private boolean isShowCb;
    private FrameLayout frameChild;

    private CheckItemViewFactory checkItemViewFactory;
    private UploadCheckBean uploadCheckBean;

    public CheckItemBindView(Activity activity, UploadCheckBean uploadCheckBean) {
        this.checkActivity = (CheckActivity) activity;
        this.uploadCheckBean = uploadCheckBean;
    }

    @Override
    protected View createContentView(Activity activity, CheckBean checkBean) {
        currentCheckBean = checkBean;
        // The factory is looked up by activity, so this row and the child forms it creates share
        // the same registry.
        checkItemViewFactory = CheckItemViewFactory.getInstance(checkActivity);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_child_check, null);
        // The row's view carries its CheckBean as a tag, so code that holds only the view can find
        // its category.
        view.setTag(checkBean);
        initView(checkBean, view);
        return view;
    }

    @Override
    protected void loadCacheData(UploadCheckChildBean cacheBean) {
        super.loadCacheData(cacheBean);
        LogUtils.saveNormalLog("加载缓存数据-父布局：" + cacheBean);
        if (cacheBean == null) return;
        // If the box is wired and this changes its state, the listener also expands the item and
        // notifies the activity. A local draft keeps a module the user unticked unticked; data
        // from the server holds only ticked modules.
        if (checkActivity.isGetCheckData() || !(cacheBean instanceof BaseItemPhotoListBean)
                || ((BaseItemPhotoListBean) cacheBean).isSelected()) {
            cbCheck.setChecked(true);
        }
        // This needs tvCountSelect and currentCheckBean, so createContentView must already have
        // run.
        refreshCountInput(cacheBean.getCountHasInput());
    }

    public void changSelected(boolean checked) {
        // If the box is wired and its state changes, its listener also expands or collapses. The
        // calls below then return early on their own guards.
        cbCheck.setChecked(checked);
        if (checked) {
            expandView();
        } else {
            closeView();
        }
    }

    private void initView(CheckBean checkBean, View itemView) {
        TextView tvTitleCheckTip = itemView.findViewById(R.id.tv_title_check_tip);
        TextView tvCheckXing = itemView.findViewById(R.id.tv_check_xing);
        cbCheck = itemView.findViewById(R.id.cb_module);
        tvCountSelect = itemView.findViewById(R.id.tv_count_select);
        ivJt = itemView.findViewById(R.id.iv_jt);
        frameChild = itemView.findViewById(R.id.layout_item_check_child);
        if (isOnlySHow) {
            cbCheck.setVisibility(View.GONE);
            ivJt.setVisibility(View.VISIBLE);

        } else {
            // Example: mode 2 with module "3" gets a tick box. Mode 2 with module "1", or any
            // other mode, keeps the arrow and no box.
            if (checkBean.getMode() == 2 && !"1".equals(checkBean.getModule())) {
                isShowCb = true;

                cbCheck.setVisibility(View.VISIBLE);
                ivJt.setVisibility(View.GONE);

                cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The tick is written to the bean before expandView runs, because expandView
                    // refuses an optional module that is not selected.
                    checkBean.setSelected(isChecked);
                    if (isChecked) {
                        expandView();
                    } else {
                        closeView();
                    }
                    checkActivity.changeCheckItemSelected(checkBean.getId(), isChecked);
                });
            }
        }

        // orderFlag 0 picks which count rule the bean uses. With 3 items filled out of 10 the
        // label reads "(3/10)".
        tvCountSelect.setText(String.format("(%d/%d)", checkBean.getCountInput(uploadCheckBean.getOrderFlag() == 0), checkBean.getCountAll(uploadCheckBean.getOrderFlag() == 0)));
        tvTitleCheckTip.setText(checkBean.getTitle());
        tvCheckXing.setVisibility(checkBean.isMust() ? View.VISIBLE : View.GONE);

        MyItemClickListener myOclk = new MyItemClickListener();
        tvCountSelect.setOnClickListener(myOclk);
        tvTitleCheckTip.setOnClickListener(myOclk);
        tvCheckXing.setOnClickListener(myOclk);
        ivJt.setOnClickListener(myOclk);
    }

    public void changeExpand() {
        if (currentCheckBean == null) {
            return;
        }
        if (!currentCheckBean.isExpand()) {
            expandView();
        } else {
            closeView();
        }
    }

    public void expandView() {
        if (currentCheckBean == null) {
            return;
        }
        // Returning when already expanded stops setTopViewData and the child lookup from running
        // twice.
        if (currentCheckBean.isExpand()) {
            return;
        }
        if (!isOnlySHow && isShowCb && !currentCheckBean.isSelected()) {
            return;
        }

        currentCheckBean.setExpand(true);
        frameChild.setVisibility(View.VISIBLE);
        ivJt.setImageResource(R.mipmap.icon_jt_up);
        checkActivity.setTopViewData();
        // The child form is built only on the first expand. closeView just hides the frame, so
        // later expands keep the form and what the user typed.
        if (frameChild.getChildCount() == 0) {
            LogUtils.saveNormalLog("展开父控件，添加子布局");
            // The factory registers the new form under the category id, which must be 0 to 14; any
            // other id makes the factory throw. The next line then reads the form back from that
            // registry by the same id.
            View contentView = getChildItemView(currentCheckBean.getId());
            frameChild.addView(contentView);
            checkItemViewFactory.getCreateCheckItemViewList().get(currentCheckBean.getId())
                    .loadCacheData(checkActivity.getUploadCheckBean().getChildBean(currentCheckBean.getId()));
        }
    }

    private void closeView() {
        if (currentCheckBean == null) {
            return;
        }
        if (!currentCheckBean.isExpand()) {
            return;
        }
        currentCheckBean.setExpand(false);
        frameChild.setVisibility(View.GONE);
        ivJt.setImageResource(R.mipmap.icon_jt_down);
        checkActivity.setTopViewData();
    }

    public boolean isShow0() {
        // True for an optional module the user left unticked. It reads currentCheckBean, so it
        // needs createContentView to have run.
        return isShowCb && !currentCheckBean.isSelected();
    }

    public CheckBean getCheckBean() {
        return currentCheckBean;
    }

    /**
     * The count shown is set on the bean as well as the label, so the header data built by
     * setTopViewData agrees with it.
     */
    public void refreshCountInput(int count) {
        currentCheckBean.setCountInput(count);
        tvCountSelect.setText(String.format("(%d/%d)", count, currentCheckBean.getCountAll(uploadCheckBean.getOrderFlag() == 0)));
        checkActivity.setTopViewData();
    }

    private View getChildItemView(int index) {
        return checkItemViewFactory.getItemView(index, currentCheckBean, isOnlySHow, uploadCheckBean);
    }


    class MyItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Title, count, star and arrow taps toggle only if the row is read-only, has no tick
            // box, or is ticked. On an unticked optional row they do nothing.
            if (isOnlySHow || !isShowCb || currentCheckBean.isSelected()) {
                changeExpand();
                if (currentCheckBean.isExpand()) {
                    // The activity scrolls to this row only after an expand; a collapse leaves the
                    // scroll where it is.
                    checkActivity.scrollToTopView(currentCheckBean);
                }
                checkActivity.changeTitleJt(currentCheckBean.isExpand());
            }
        }
    }
}
