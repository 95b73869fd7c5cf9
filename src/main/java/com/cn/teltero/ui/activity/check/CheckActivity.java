/*
 * Runs the inspection form for one order. It reads the order and a read-only flag from the
 * launching intent, builds one collapsible section view per entry of check_data.json, and fills
 * the sections from either the locally cached draft or the presenter's server fetch, whichever is
 * newer. A guide grid covers the sections; picking a guide item shows only the matching section
 * ids, while a sticky header follows scrolling. Edits flow through saveCacheData and the
 * end-result watcher into the presenter's UploadCheckBean, which is cached, auto-submitted in
 * onStop, and saved, submitted or rendered to PDF by the bottom buttons.
 */
package com.cn.teltero.ui.activity.check;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.CheckContract;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckGuideItemBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ProceduresInfoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.presenter.CheckPresenter;
import com.cn.teltero.ui.adapter.CheckGuideModelAdapter;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.DisplayUtil;
import com.cn.teltero.utils.FileUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.PdfUtil;
import com.cn.teltero.utils.PerMissionUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.StatusBarUtil;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CheckActivity extends BaseActivity<CheckPresenter> implements CheckContract.View, View.OnClickListener {
    /**
     * Builds the section views and their bind views; the activity forwards lifecycle, result and
     * download events to it.
     */
    private CheckItemViewFactory checkItemViewFactory;
    /**
     * Section definitions parsed from check_data.json; loadParentView overwrites their mode and
     * some of their counts for the current order.
     */
    private List<CheckBean> checkTipBeans;
    private View mLlChildTitle;
    private TextView tvTitle;
    private TextView tvXing;
    private ImageView ivJt;
    private TextView tvCountSelect;
    /**
     * Zero-based position, among the currently shown section views, of the last one scrolled past
     * the top; -1 when none has been.
     */
    private int indexTitle;
    /**
     * Follows checkTipBeans order, with null placeholders for sections excluded by mode or module;
     * read-only mode-2 sections without data get no entry at all, so positions here can drift from
     * checkTipBeans.
     */
    private List<View> mViewTitleList;
    private LinearLayout mLayoutParent;
    private List<CheckItemBindView> checkItemBindViews;
    /**
     * The order from the intent; nearly every method reads it, so it must be set before initTitle
     * and the data loading run.
     */
    private CtpOrder orderInfoBean;
    private ImageView mIvBack;
    /**
     * Set to true only when loadApiCheckData receives server data, so a draft loaded from cache
     * never triggers the onStop auto-submit.
     */
    private boolean isGetCheckData;

    private String[] permissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private EditText mEtEndResult;
    private View mViewEndResult;
    private TextView tv_submit;
    private TextView tv_save;
    private TextView tv_scan;
    private NestedScrollView mNsCheck;
    /**
     * Set when the user starts a save or submit so onStop does not submit again; error and
     * saveSuccess clear it.
     */
    private boolean isSubmit2Stop;
    private boolean isToScanPdf;
    /**
     * Read-only mode from the "sign_data1" extra: inputs are disabled and submit opens the stored
     * report.
     */
    private boolean isOnlySHow;

    @Override
    protected void initPresenter() {
        mPresenter = new CheckPresenter();
    }

    @Override
    protected void initView() {
        // The root is not fitted to system windows, which is why initTitle pads the top views by
        // the status bar height.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        // The explanation dialog is shown only when a permission is missing and the
        // "permission_login" request was never recorded.
        boolean hasRequest = PerMissionUtils.hasRequest("permission_login");

        if (!EasyPermissions.hasPermissions(this, permissions) && !hasRequest) {
            String tip = "为了确保检测数据安全，数据完整性。缓存检测数据需要申请存储权限。";
            PerMissionUtils.showTipsPermissionDialog(tip, this, permissions);
        }

        // Requires extras to be present and "sign_data" to hold a CtpOrder, or the cast or lookup
        // fails before any view is built.
        orderInfoBean = (CtpOrder) getIntent().getExtras().get("sign_data");
        isOnlySHow = getIntent().getExtras().getBoolean("sign_data1");
        mPresenter.setOrderBean(orderInfoBean);

        initTitle();
        tv_submit = findViewById(R.id.tv_submit);
        tv_scan = findViewById(R.id.tv_scan);
        tv_save = findViewById(R.id.tv_save);
        mNsCheck = findViewById(R.id.ns_check);
        mLayoutParent = findViewById(R.id.layout_parent);
        mLlChildTitle = findViewById(R.id.id_layout_check_top);
        mViewEndResult = findViewById(R.id.layout_end_result);

        mEtEndResult = findViewById(R.id.et_end_result);
        // Lets the multi-line field scroll its own text inside the NestedScrollView: the parent
        // stops intercepting on down and resumes on up, and returning false leaves normal EditText
        // handling intact.
        mEtEndResult.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        TextView tvCount = findViewById(R.id.tv_count);
        // Counter shows typed length over 240; nothing in this listener limits the length.
        tvCount.setText("0/240");

        mEtEndResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(s.toString().length() + "/240");
                // Each text change writes the end result into the presenter's bean and re-caches
                // the whole draft, so that bean must already exist, which loadData ensures.
                mPresenter.getUploadCheckBean().setEndResult(s.toString());
                mPresenter.saveCacheCheckData(getApplicationContext(),
                        orderInfoBean.getOrderId());
            }
        });

        TextView view = findViewById(R.id.tv_submit1);
        int checkMode = orderInfoBean.getCheckMode();
        // The second submit button appears only when not read-only and either insure type is 1
        // with mode 1, or mode is 3 or 4; modes 3 and 4 label it as a submit without paintwork.
        if ((orderInfoBean.getInsureType() == 1 && orderInfoBean.getCheckMode() == 1)
                || checkMode == 3 || checkMode == 4) {
            if (!isOnlySHow) {
                view.setVisibility(View.VISIBLE);
                if (checkMode == 3 || checkMode == 4) {
                    view.setText("提交(无漆面)");
                }
            }
        }

        initGuideView();

        String json = Utils.getJson("check_data.json");
        checkTipBeans = new Gson().fromJson(json, new TypeToken<List<CheckBean>>() {
        }.getType());
        checkItemViewFactory = CheckItemViewFactory.getInstance(CheckActivity.this);
        mViewTitleList = new ArrayList<>();
        // Every scroll recomputes which section the sticky header describes.
        mNsCheck.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> initTitleY(scrollY));

        // Runs after the views are looked up; hides save and preview and turns submit into a
        // report viewer.
        if (isOnlySHow) {
            mEtEndResult.setEnabled(false);
            tv_save.setVisibility(View.GONE);
            tv_scan.setVisibility(View.GONE);
            tv_submit.setText("查看报告");
        }
        showLoadingDialog();
        // Cache wins only when both timestamps are non-zero and the cached one is not older: last
        // update 1000 with cache 1200 or 1000 loads the cache; cache 0 or last update 0 always
        // fetches from the network.
        long checkNumTime = SharedPreferencesUtils.getInstance().getLong("upload_check" + orderInfoBean.getOrderId());
        long l = orderInfoBean.getLastUpdateTime();
        if (l != 0 && checkNumTime != 0 && checkNumTime >= l) {
            LogUtils.saveNormalLog("本地数据为最新数据，加载缓存");
            loadCache();
            dismissDialog();
        } else {
            LogUtils.saveNormalLog("网络数据为最新数据，请求网络");
            // The loading dialog stays up until loadApiCheckData or getCheckError dismisses it.
            mPresenter.getCheckData(orderInfoBean);
        }
    }

    private View mViewGuide;
    private NestedScrollView mScrollGuide;
    private RecyclerView mRlModel;
    private CheckGuideModelAdapter guideAdapter;
    private ImageView mIvCarInfo;
    private ImageView mIvProParams;

    /**
     * Must run before the data loads, since refreshGuide reads guideAdapter and the two count
     * labels set up here.
     */
    private void initGuideView() {
        mScrollGuide = findViewById(R.id.scroll_guide);
        mRlModel = findViewById(R.id.rl_model);
        mViewGuide = findViewById(R.id.layout_guide);

        mIvCarInfo = findViewById(R.id.iv_carinfo);
        mIvProParams = findViewById(R.id.iv_procedures);
        mTvCarInfo = findViewById(R.id.tv_carinfo);
        mTvProParams = findViewById(R.id.tv_procedures);

        // Guide items are laid out three per row.
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        mRlModel.setLayoutManager(manager1);

        guideAdapter = new CheckGuideModelAdapter(R.layout.item_check_guide_model);
        guideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CheckGuideItemBean item = (CheckGuideItemBean) adapter.getItem(position);
                // A guide item updates the header label and icon, then shows only the sections
                // listed in its modelIds.
                showModelValue(item.getTxtShowStr(), item.getImgResId());
                showItemView(item.getModelIds());
            }
        });
        mRlModel.setAdapter(guideAdapter);
        // Guide entries, including their modelIds, come from the presenter.
        guideAdapter.setNewInstance(mPresenter.getGuideList());

        findViewById(R.id.tv_guide_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewGuide.setVisibility(View.VISIBLE);
                        // Returning to the guide recounts progress so it reflects edits made in
                        // the sections.
                        refreshGuide();
                    }
                });

        mIvCarInfo.setOnClickListener(this);
        mIvProParams.setOnClickListener(this);
        mTvCarInfo.setOnClickListener(this);
        mTvProParams.setOnClickListener(this);
    }

    /**
     * Adds the section views for this order to mLayoutParent and records them in mViewTitleList;
     * the presenter's UploadCheckBean must be set first because read-only mode 2 reads it.
     */
    private void loadParentView(UploadCheckBean uploadCheckBean) {
        String checkModule = orderInfoBean.getCheckType();
        int checkMode = orderInfoBean.getCheckMode();

        int insetViewIndex = 0;
        for (int i = 0; i < checkTipBeans.size(); i++) {
            CheckBean checkTipBean = checkTipBeans.get(i);
            checkTipBean.setMode(checkMode);
            // Section id 0 outside mode 2 gets 19 items for mode 1 or insure type 2, otherwise 15
            // for modes 3 and 4; mode 3 with insure type 2 therefore gets 19.
            if (checkTipBean.getId() == 0 && checkMode != 2) {
                if (checkMode == 1 || orderInfoBean.getInsureType() == 2) {
                    checkTipBean.setCountAll(19);
                } else if (checkMode == 3 || checkMode == 4) {
                    checkTipBean.setCountAll(15);
                }
            } else if ((checkMode == 1
                    && orderInfoBean.getInsureType() == 1)
                    || checkMode == 2 || checkMode == 4 || checkMode == 3) {
                // Only section id 1 is changed here, to 18 items with 6 inputs; section 0 in mode
                // 2 also reaches this branch but matches nothing.
                if (checkTipBean.getId() == 1) {
                    checkTipBean.setCountAll(18);
                    checkTipBean.setCountInput(6);
                }
            }

            String module = checkTipBean.getModule();

            LogUtils.saveNormalLog("checkModule:" + checkModule);
            LogUtils.saveNormalLog("module:" + module);

            // Outside mode 2, a section whose module is not in the order's check type and is not
            // "1" becomes a null placeholder; mode 2 includes every module.
            if (checkMode != 2 && !checkModule.contains(module) && !"1".equals(module)) {
                mViewTitleList.add(null);
            } else {
                if (isOnlySHow) {
                    if (checkMode == 2) {
                        UploadCheckBean uploadCheckBean1 = mPresenter.getUploadCheckBean();
                        // In read-only mode 2, a module whose data bean is null is skipped with no
                        // placeholder.
                        if (("Q".equals(module) && uploadCheckBean1.getPaintworkBean() == null)
                                || ("E".equals(module) && uploadCheckBean1.getEngineTransBean() == null)
                                || ("D".equals(module) && uploadCheckBean1.getChassisBean() == null)
                                || ("B".equals(module) && uploadCheckBean1.getBodyGlassBean() == null)
                                || ("L".equals(module) && uploadCheckBean1.getLightBean() == null)
                                || ("Y".equals(module) && uploadCheckBean1.getMaintainBean() == null)) {
                            continue;
                        }
                    }
                }
                LogUtils.saveNormalLog("addModule:" + module);
                View itemView = checkItemViewFactory.getItemView(-1, checkTipBean,
                        isOnlySHow, uploadCheckBean);
                mViewTitleList.add(itemView);

                // Inserting at 0, 1, 2 and so on keeps JSON order and puts the sections ahead of
                // any children the layout already holds.
                mLayoutParent.addView(itemView, insetViewIndex);
                insetViewIndex++;
            }
        }
        // Read after all views are built so the list covers every added section.
        checkItemBindViews = checkItemViewFactory.getItemBindParentViewList();
    }

    private void loadCache() {
        UploadCheckBean uploadCheckBean = mPresenter.getCacheData(getApplicationContext(), orderInfoBean.getOrderId());
        loadData(uploadCheckBean);
    }

    /**
     * Installs a draft, cached or from the server, or a new one when null, and builds the views
     * from it; setAddCheckData records which case applied.
     */
    private void loadData(UploadCheckBean uploadCheckBean) {
        String checkModule = orderInfoBean.getCheckType();
        int checkMode = orderInfoBean.getCheckMode();
        if (uploadCheckBean != null) {
            mPresenter.setAddCheckData(false);
            // A reused draft still has its order id, mode, module and insure type overwritten from
            // the current order.
            uploadCheckBean.setCheckNum(orderInfoBean.getOrderId());
            uploadCheckBean.setCheckMode(checkMode);
            uploadCheckBean.setCheckModule(checkModule);
            uploadCheckBean.setEnsureType(orderInfoBean.getInsureType());
            mEtEndResult.setText(uploadCheckBean.getEndResult());
        } else {
            mPresenter.setAddCheckData(true);
            uploadCheckBean = new UploadCheckBean(checkModule);

            uploadCheckBean.setCheckMode(checkMode);
            uploadCheckBean.setCheckModule(checkModule);
            uploadCheckBean.setEnsureType(orderInfoBean.getInsureType());
            uploadCheckBean.setCheckNum(orderInfoBean.getOrderId());
        }

        // A draft without procedures info is seeded with the order's buyer name and phone and
        // marked as holding data.
        if (uploadCheckBean.getProceduresInfo() == null) {
            ProceduresInfoBean proceduresInfoBean = new ProceduresInfoBean();
            proceduresInfoBean.setSetData(true);
            proceduresInfoBean.setBuyName(orderInfoBean.getOrderUserName());
            proceduresInfoBean.setBuyPhone(orderInfoBean.getOrderPhone());
            uploadCheckBean.setProceduresInfo(proceduresInfoBean);
        }

        // Must come before loadParentView, which reads the presenter's bean, and before the
        // factory fills the views from it.
        mPresenter.setUploadCheckBean(uploadCheckBean);
        loadParentView(uploadCheckBean);
        checkItemViewFactory.loadCache(uploadCheckBean);
        refreshGuide();
    }

    /**
     * Counts shown sections whose top, minus the status bar height, is at or above the scroll
     * offset, stopping at the first one below. With a 60 px bar, tops 0, 500 and 1200 and scrollY
     * 600, the first two qualify, so indexTitle is 1.
     */
    private void initTitleY(int mRecyclerViewY) {
        indexTitle = -1;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        for (int i = 0; i < mViewTitleList.size(); i++) {
            View view = mViewTitleList.get(i);
            if (view == null || !view.isShown()) {
                continue;
            }
            view.invalidate();
            int top = view.getTop();
            if (top - statusBarHeight <= mRecyclerViewY) {
                indexTitle++;
            } else {
                break;
            }
        }
        // No section scrolled past hides the header; otherwise it is refilled for the current
        // section.
        if (indexTitle == -1 && mLlChildTitle.getVisibility() != View.GONE) {
            mLlChildTitle.setVisibility(View.GONE);
        } else if (indexTitle != -1) {
            initTopView();
        }
    }

    private TextView mTvCarInfo;
    private TextView mTvProParams;

    private void initTitle() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        View mView = findViewById(R.id.view_top);
        ConstraintLayout.LayoutParams linearLayoutParams =
                (ConstraintLayout.LayoutParams) mView.getLayoutParams();
        // Both top backgrounds are 100 dp plus the status bar height, because content is drawn
        // under the status bar.
        linearLayoutParams.height = DisplayUtil.dip2px(CheckActivity.this, 100) + statusBarHeight;
        mView.setLayoutParams(linearLayoutParams);
        // Only mode 3 shows the logged-in user's company remark.
        if (orderInfoBean.getCheckMode() == 3) {
            TextView tvComnpany = findViewById(R.id.tv_company);
            tvComnpany.setText(AppInfo.getUser().getCompanyRemark());
        }

        mTvShowModel = findViewById(R.id.tv_show_model);
        mIvShowModel = findViewById(R.id.iv_show_model);

        mView = findViewById(R.id.view_top_detail);
        linearLayoutParams =
                (ConstraintLayout.LayoutParams) mView.getLayoutParams();
        linearLayoutParams.height = DisplayUtil.dip2px(CheckActivity.this, 100) + statusBarHeight;
        mView.setLayoutParams(linearLayoutParams);

        ConstraintLayout.LayoutParams linearLayoutParams1 =
                (ConstraintLayout.LayoutParams) mIvShowModel.getLayoutParams();
        // The model icon and the back button are pushed down by the status bar height so they sit
        // below it.
        linearLayoutParams1.setMargins(0, DisplayUtil.dip2px(this, 30) + statusBarHeight,
                0, 0);
        mIvShowModel.setLayoutParams(linearLayoutParams1);

        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(orderInfoBean.getOrderId());

        mIvBack = findViewById(R.id.iv_back);
        linearLayoutParams1 = (ConstraintLayout.LayoutParams) mIvBack.getLayoutParams();
        linearLayoutParams1.setMargins(0, statusBarHeight,
                0, 0);
        mIvBack.setLayoutParams(linearLayoutParams1);
        mIvBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.checkItemViewFactory != null) {
            this.checkItemViewFactory.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.checkItemViewFactory != null) {
            this.checkItemViewFactory.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.checkItemViewFactory != null) {
            this.checkItemViewFactory.onStart();
        }
    }

    @Override
    protected void onStop() {
        // Leaving a server-loaded, editable form without an explicit save or submit auto-submits
        // it with type 2 and the paint-work flag set to 1, before super.onStop.
        if (!isOnlySHow) {
            if (isGetCheckData && !isSubmit2Stop) {
                mPresenter.setPaintWorkShow(1);
                mPresenter.doSubmit(getApplicationContext(), 2);
            }
        }
        super.onStop();
        if (this.checkItemViewFactory != null) {
            this.checkItemViewFactory.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.checkItemViewFactory != null) {
            this.checkItemViewFactory.clear();
        }
        // Deletes the files under car_com/check in the app's external files directory on every
        // destroy.
        File fileVideoSelect = new File(getExternalFilesDir(null).getAbsolutePath() + "/car_com/check");
        FileUtil.deleteDirFiles(fileVideoSelect);
    }

    @Override
    public void onBackPressed() {
        // Back from the section list first returns to the guide and recounts; only back from the
        // guide closes the screen, after which the factory is notified.
        if (!mViewGuide.isShown()) {
            mViewGuide.setVisibility(View.VISIBLE);
            refreshGuide();
            return;
        }
        super.onBackPressed();
        if (this.checkItemViewFactory != null) {
            this.checkItemViewFactory.onBackPressed();
        }
    }

    /**
     * Scrolls to the first section whose tag bean has the same id; every non-null entry's tag must
     * be a CheckBean.
     */
    public void scrollToTopView(CheckBean data) {
        for (View view : mViewTitleList) {
            if (view != null && ((CheckBean) view.getTag()).getId() == data.getId()) {
                mNsCheck.scrollTo(0, view.getTop());
                return;
            }
        }
    }

    /**
     * Header views are looked up on each call; tvCountSelect stays null until the first call, so
     * earlier setTopViewData calls return null.
     */
    private void initTopView() {
        tvTitle = mLlChildTitle.findViewById(R.id.tv_title_check_tip);
        tvXing = mLlChildTitle.findViewById(R.id.tv_check_xing);
        tvCountSelect = mLlChildTitle.findViewById(R.id.tv_count_select);
        ivJt = mLlChildTitle.findViewById(R.id.iv_jt);

        CheckItemBindView bindView = setTopViewData();
        // Without a bind view, listeners and visibility are left as they were.
        if (bindView == null) {
            return;
        }

        MyItemClickListener listener = new MyItemClickListener(bindView);
        tvCountSelect.setOnClickListener(listener);
        tvTitle.setOnClickListener(listener);
        tvXing.setOnClickListener(listener);
        ivJt.setOnClickListener(listener);

        mLlChildTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping any part of the sticky header hides it, toggles that section and updates the arrow
     * to the new state.
     */
    class MyItemClickListener implements View.OnClickListener {
        private CheckItemBindView checkItemBindView;

        public MyItemClickListener(CheckItemBindView checkItemBindView) {
            this.checkItemBindView = checkItemBindView;
        }

        @Override
        public void onClick(View v) {
            mLlChildTitle.setVisibility(View.GONE);
            checkItemBindView.changeExpand();
            changeTitleJt(checkItemBindView.getCheckBean().isExpand());
        }
    }

    /**
     * Fills the sticky header for the section at indexTitle. It returns null when that section has
     * no bind view or bean, or when the header views were never looked up. The bind view is found
     * by the section view's tag, since checkItemBindViews has no entries for the null placeholders
     * of mViewTitleList.
     */
    public CheckItemBindView setTopViewData() {
        int index = -1;
        // counts shown views from 1, so the match is the (indexTitle + 1)-th shown view
        int indexShow = 0;
        for (int i = 0; i < mViewTitleList.size(); i++) {
            View view = mViewTitleList.get(i);
            if (view != null && view.isShown()) {
                indexShow++;
                if (indexShow == indexTitle + 1) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            // Maps the matched section view to its bind view by tag.
            CheckItemBindView checkItemBindView = getBindView(mViewTitleList.get(index));
            CheckBean checkBean = checkItemBindView.getCheckBean();
            if (checkBean == null) {
                return null;
            }

            if (tvCountSelect == null) {
                return null;
            }

            // Counts depend on whether the order flag is 0, for example "(3/18)".
            tvCountSelect.setText(String.format("(%d/%d)",
                    checkBean.getCountInput(orderInfoBean.getOrderFlag() == 0),
                    checkBean.getCountAll(orderInfoBean.getOrderFlag() == 0)));
            tvTitle.setText(checkBean.getTitle());
            tvXing.setVisibility(checkBean.isMust() ? View.VISIBLE : View.GONE);
            ivJt.setImageResource(checkBean.isExpand() ? R.mipmap.icon_jt_up : R.mipmap.icon_jt_down);

            return checkItemBindView;
        } else {
            mLlChildTitle.setVisibility(View.GONE);
            return null;
        }
    }


    /**
     * The bind view built for a section view: the one whose bean is the view's tag.
     */
    private CheckItemBindView getBindView(View view) {
        for (CheckItemBindView checkItemBindView : checkItemBindViews) {
            if (checkItemBindView.getCheckBean() == view.getTag()) {
                return checkItemBindView;
            }
        }
        return null;
    }

    /**
     * True when the shown data came from the server rather than from the local draft.
     */
    boolean isGetCheckData() {
        return isGetCheckData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results go to the factory, with the order id added so handlers know
        // which order the result belongs to.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            data.putExtra("sign_data_order_id", orderInfoBean.getOrderId());
        }
        checkItemViewFactory.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void error(ApiException e) {
        // Clearing the flag after a failed save or submit lets onStop auto-submit again.
        isSubmit2Stop = false;
        dismissDialog();
        XToast.normal(e.message, Toast.LENGTH_LONG);
    }

    @Override
    public void getCheckError(ApiException e) {
        dismissDialog();
        isGetCheckData = false;
        XToast.normal(e.message, Toast.LENGTH_LONG);
        // Closes the screen one second later so the error toast can be seen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void saveSuccess() {
        dismissDialog();
        XToast.normal("保存成功！");
        // After a successful save, leaving the screen can auto-submit again.
        isSubmit2Stop = false;
    }

    @Override
    public void doNothing() {
        dismissDialog();
    }

    @Override
    public void scanSubmitSuccess() {
    }

    @Override
    public void submitSuccess() {
        dismissDialog();
        XToast.normal("提交成功");
        // Closing on success is safe with onStop because isSubmit2Stop is still true.
        finish();
    }

    public void startUploadImg(SelectPhotoBean selectPhotoBean) {
        mPresenter.startUpload(getApplicationContext(), selectPhotoBean);
    }

    public void startUploadImg(List<SelectPhotoBean> photoBeans) {
        mPresenter.startUpload(getApplicationContext(), photoBeans);
    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean selectPhotoBean) {
        checkItemViewFactory.onSatrtDownloadBean(selectPhotoBean);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean selectPhotoBean) {
        checkItemViewFactory.onCurrentDownloadBean(selectPhotoBean);
    }

    @Override
    public void loadApiCheckData(UploadCheckBean contentBean) {
        dismissDialog();
        // A missing server draft closes the screen instead of opening an empty form.
        if (contentBean == null) {
            isGetCheckData = false;
            finish();
            return;
        }
        isGetCheckData = true;
        loadData(contentBean);
    }

    public CtpOrder getOrderInfoBean() {
        return orderInfoBean;
    }

    public void saveCacheData(int id, UploadCheckChildBean uploadCheckChildBean) {
        // Only children flagged as holding data are cached; the first bind view with the same id
        // then shows the child's input count.
        if (uploadCheckChildBean.isSetData()) {
            mPresenter.saveCacheCheckData(getApplicationContext(), id, uploadCheckChildBean,
                    orderInfoBean.getOrderId());
            //刷新标题进度
            for (CheckItemBindView checkItemBindView : checkItemBindViews) {
                CheckBean currentCheckBean = checkItemBindView.currentCheckBean;
                if (currentCheckBean.getId() == id) {
                    checkItemBindView.refreshCountInput(uploadCheckChildBean.getCountHasInput());
                    break;
                }
            }
        }
    }

    public void changeCheckItemSelected(int id, boolean isChecked) {
        mPresenter.changeCheckItemSelected(getApplicationContext(), id, isChecked);
        // Items 10 and 11 are linked: setting one also sets the other's selection to the same
        // value, so checking 10 calls changSelected(true) on 11.
        if (id == 10 || id == 11) {
            int changeId;
            if (id == 10) {
                changeId = 11;
            } else {
                changeId = 10;
            }
            CheckItemBindView selectView = null;
            for (CheckItemBindView checkItemBindView : checkItemBindViews) {
                if (checkItemBindView.currentCheckBean.getId() == changeId) {
                    selectView = checkItemBindView;
                    break;
                }
            }
            if (selectView != null) {
                selectView.changSelected(isChecked);
            }
        }
    }

    public UploadCheckBean getUploadCheckBean() {
        return mPresenter.getUploadCheckBean();
    }

    public void changeTitleJt(boolean expand) {
        if (ivJt != null) {
            ivJt.setImageResource(expand ? R.mipmap.icon_jt_up : R.mipmap.icon_jt_down);
        }
        // Collapsing a section also hides the sticky header.
        if (!expand) {
            mLlChildTitle.setVisibility(View.GONE);
        }
    }


    public void save(View view) {
        showLoadingDialog();
        // Save uses submit type 0 and sets isSubmit2Stop so onStop does not submit on top of it.
        isSubmit2Stop = true;
        mPresenter.setPaintWorkShow(1);
        mPresenter.doSubmit(getApplicationContext(), 0);
    }

    public void scan(View view) {
        showLoadingDialog(false);
        // The preview is stamped with a network-supplied time; the PDF is built only when that
        // time arrives.
        AndroidUtils.getNetworkTime(new AndroidUtils.NetworkTimeObserver() {
            @Override
            public void onNext(Long time) {
                super.onNext(time);
                toPdfUtil(time);
            }
        });
    }

    private void toPdfUtil(long time) {
        PdfUtil pdfUtil = new PdfUtil(this, orderInfoBean,
                mPresenter.getUploadCheckBean(), true, time);
        pdfUtil.setObserver(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // An empty value means failure; a value starting with "toast_msg" is a progress
                // message shown without that prefix; any other value is handed to ScanPdfActivity.
                if (TextUtils.isEmpty(s)) {
                    dismissDialog();
                    XToast.normal("pdf生成失败");
                } else {
                    if (s.startsWith("toast_msg")) {
                        showloadingDialog(s.replace("toast_msg", ""));
                    } else {
                        dismissDialog();
                        UploadCheckBean uploadCheckBean = mPresenter.getUploadCheckBean();
                        // Stores the car level computed while the PDF was built in the presenter's
                        // bean.
                        uploadCheckBean.setCarLevel(pdfUtil.getCarLevel());
                        mPresenter.setUploadCheckBean(uploadCheckBean);
                        Intent intent = new Intent(CheckActivity.this, ScanPdfActivity.class);
                        intent.putExtra("sign_data", s);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                XToast.normal("pdf生成失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        pdfUtil.createPDF(false,0);
    }

    public void submit(View view) {
        // Read-only mode opens the order's stored report instead of checking and submitting.
        if (isOnlySHow) {
            Intent intent = new Intent(this, ScanPdfActivity.class);
            intent.putExtra("sign_data", orderInfoBean.getOrderCheckPdf());
            startActivity(intent);
            return;
        }
        isSubmit2Stop = true;
        showLoadingDialog(false, "pdf生成中...");
        int checkMode = orderInfoBean.getCheckMode();
        // Modes 3 and 4 check with code 1, others with 0; submit1 uses the next code up for each
        // mode.
        if (checkMode == 3 || checkMode == 4) {
            mPresenter.doCheck(this, 1);
        } else {
            mPresenter.doCheck(this, 0);
        }
    }

    public void submit1(View view) {
        isSubmit2Stop = true;
        showLoadingDialog(false, "pdf生成中...");
        int checkMode = orderInfoBean.getCheckMode();
        if (checkMode == 3 || checkMode == 4) {
            mPresenter.doCheck(this, 2);
        } else {
            mPresenter.doCheck(this, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Car info shows section id 1 and procedures shows section id 0, each with its header
        // label and icon.
        switch (v.getId()) {
            case R.id.iv_carinfo:
            case R.id.tv_carinfo:
                showItemView(1);
                showModelValue("车辆信息", R.mipmap.icon_car_info);
                break;
            case R.id.tv_procedures:
            case R.id.iv_procedures:
                showItemView(0);
                showModelValue("手续检测", R.mipmap.icon_procedures);
                break;
        }
    }

    private TextView mTvShowModel;
    private ImageView mIvShowModel;

    private void showModelValue(String modelName, int iconResId) {
        mTvShowModel.setText(modelName);
        mIvShowModel.setImageResource(iconResId);
    }

    /**
     * Hides the guide, then shows and expands only sections whose tag id is in viewId; null
     * placeholders are skipped and every shown section needs a bind view.
     */
    private void showItemView(int... viewId) {
        mViewGuide.setVisibility(View.GONE);

        for (int i = 0; i < mViewTitleList.size(); i++) {
            View view = mViewTitleList.get(i);
            if (view != null) {
                CheckBean checkBean = (CheckBean) view.getTag();
                int currentId = checkBean.getId();
                boolean isFind = false;
                for (int index : viewId) {
                    if (currentId == index) {
                        isFind = true;
                        break;
                    }
                }
                view.setVisibility(isFind ? View.VISIBLE : View.GONE);
                if (isFind) {
                    getBindView(view).expandView();
                }
            }
        }

        // id 15 is the final result input
        if (viewId.length == 1 && (15 == viewId[0])) {
            mLlChildTitle.setVisibility(View.GONE);
            mViewEndResult.setVisibility(View.VISIBLE);
        } else {
            mViewEndResult.setVisibility(View.GONE);
            setTopViewData();
        }
    }

    /**
     * Recomputes guide progress from every bind view. Sections 0 and 1 go to the two text labels,
     * single-id grid items are overwritten, and ids 2, 3 and 4 add into the first item with three
     * modelIds.
     */
    private void refreshGuide() {
        List<CheckGuideItemBean> guideList = guideAdapter.getData();
        // The accumulated totals must start from zero; only the first guide item is reset here.
        guideList.get(0).setCountAll(0);
        guideList.get(0).setCountHas(0);
        if (checkItemBindViews == null) {
            // Covers a guide refresh that runs before loadParentView has stored the list.
            checkItemBindViews =
                    checkItemViewFactory.getItemBindParentViewList();
        }
        for (CheckItemBindView checkItemBindView : checkItemBindViews) {
            CheckBean checkBean = checkItemBindView.getCurrentCheckBean();
            int id = checkBean.getId();
            int countHasInput = 0;
            int countAll = 0;
            // A section flagged by isShow0 counts as 0/0.
            if (!checkItemBindView.isShow0()) {
                countHasInput = checkBean.getCountInput(orderInfoBean.getOrderFlag() == 0);
                countAll = checkBean.getCountAll(orderInfoBean.getOrderFlag() == 0);
            }

            if (id == 0) {
                String countShow = String.format("(%d/%d)", countHasInput, countAll);
                mTvProParams.setText("手续信息\n" + countShow);
            } else if (id == 1) {
                String countShow = String.format("(%d/%d)", countHasInput, countAll);
                mTvCarInfo.setText("车辆信息\n" + countShow);
            } else {
                for (CheckGuideItemBean checkGuideItemBean : guideList) {
                    int[] modelIds = checkGuideItemBean.getModelIds();
                    // Example: ids 2, 3 and 4 at 5/10, 2/8 and 0/6 add up to 7/24 on the combined
                    // item.
                    if (modelIds.length == 3 && (id == 2 || id == 3 || id ==4)) {
                        checkGuideItemBean.setCountHas(checkGuideItemBean.getCountHas()
                                + countHasInput);
                        checkGuideItemBean.setCountAll(
                                checkGuideItemBean.getCountAll() + countAll
                        );
                        break;
                    } else if (modelIds.length == 1 && id == modelIds[0]) {
                        checkGuideItemBean.setCountHas(countHasInput);
                        checkGuideItemBean.setCountAll(countAll);
                        break;
                    }
                }
            }
        }

        // The end-result item counts 1/1 when text has been entered and 0/1 otherwise.
        for (CheckGuideItemBean checkGuideItemBean : guideList) {
            int[] modelIds = checkGuideItemBean.getModelIds();
            if (modelIds.length == 1 && 15 == modelIds[0]) {
                checkGuideItemBean.setCountHas(
                        TextUtils.isEmpty(mEtEndResult.getText()) ? 0 : 1
                );
                checkGuideItemBean.setCountAll(1);
                break;
            }
        }

        guideAdapter.setNewInstance(guideList);
        guideAdapter.notifyDataSetChanged();
        // The guide is scrolled back to its top each time it is rebuilt.
        mScrollGuide.scrollTo(0, 0);
    }

    @Override
    public void showloadingDialog(String msg) {
        // Closing any open dialog first lets a new progress message replace the old one.
        dismissDialog();
        showLoadingDialog(false, msg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }
}
