/*
 * Renders a vehicle inspection report as a multi-page PDF by building an Android view tree
 * off-screen and cutting it into pages of a fixed height. createPDF starts an RxJava pipeline on
 * an io thread that inflates the cover layout and fills the first page according to check mode and
 * ensure type. It then appends one fixed-height page view per present inspection section into
 * llPdfParent, flowing the optional tables across as many pages as they need. The whole tree is
 * measured, drawn page by page into a PdfDocument and written to a cache file, with progress
 * strings and the final path delivered to the observer on the main thread. The paging fields
 * (page, heightContent, the current page views) are mutable instance state, so a second createPDF
 * on the same instance would continue page numbering where the first stopped.
 */
package com.cn.teltero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.cn.teltero.R;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.common.Common;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.CheckChildParentBean;
import com.cn.teltero.model.bean.check.BaseItemPhotoListBean;
import com.cn.teltero.model.bean.check.BodyGlassBean;
import com.cn.teltero.model.bean.check.CarInfoBean;
import com.cn.teltero.model.bean.check.CatchFireBean;
import com.cn.teltero.model.bean.check.ChassisBean;
import com.cn.teltero.model.bean.check.EngineTransBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.LightBean;
import com.cn.teltero.model.bean.check.MaintainBean;
import com.cn.teltero.model.bean.check.PaintworkBean;
import com.cn.teltero.model.bean.check.PanelBean;
import com.cn.teltero.model.bean.check.ProceduresInfoBean;
import com.cn.teltero.model.bean.check.ReinforcementBean;
import com.cn.teltero.model.bean.check.SafetyAirbagBean;
import com.cn.teltero.model.bean.check.SoakCheckBean;
import com.cn.teltero.model.bean.check.StructuralBean;
import com.cn.teltero.model.bean.check.SuppNoteBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.utils.xframe.utils.XDateUtils;
import com.cn.teltero.utils.xframe.utils.XDensityUtils;
import com.cn.teltero.widget.MyFontTextView;
import com.cn.teltero.widget.PdfRecycleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * pdf工具类
 * </p>
 */
public class PdfUtil {
    /**
     * 每页的高度
     */
    final int pageHeight = 842;
    /**
     * Height already used on the table page currently being filled. addTableShowView adds each
     * placed table's measured height here, and getCanShow subtracts it from contentPageHeight to
     * work out how many more rows fit.
     */
    int heightContent = 0;
    /**
     * Usable height budget of a table page. It stays 0 until loadView sets it to 690, just before
     * the optional tables are laid out, so getCanShow only gives meaningful results after that
     * point.
     */
    int contentPageHeight;
    /**
     * Supplies the order id (file name, report number, QR link) and the prices used on the
     * guarantee page.
     */
    private CtpOrder orderBean;
    /**
     * Holds every inspection result read by the page builders; the constructor writes the check
     * date into it.
     */
    private UploadCheckBean checkBean;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Vertical content column of viewPageParent; addTableShowView adds tables here until the
     * page's height budget runs out.
     */
    private LinearLayout viewPageContent;
    /**
     * Table page currently being filled. It is added to llPdfParent only when it overflows or, in
     * loadView, after the last table if any table was placed.
     */
    private RelativeLayout viewPageParent;
    /**
     * Taken from the inflated cover layout in loadView; every page after the first is appended to
     * it, so all pages end up in one tree that is drawn in a single pass.
     */
    private LinearLayout llPdfParent;
    /**
     * When true, no QR codes are generated, either on the cover or on the car info blocks.
     */
    private boolean isPreview;
    /**
     * Grade letter from getLevel, stored so getCarLevel can return it after generation.
     */
    private String level;
    /**
     * Number printed on the next page view that getPageParentView creates. It starts at 2 because
     * the first page hides its number, and loadView and addTableShowView increment it just before
     * each additional page is created so the label matches that page.
     */
    private int page = 2;
    /**
     * PDF variant. Only 0 adds the section and table pages after page two and the large company
     * logo; 2 also leaves paintwork out of the summary row's visibility check.
     */
    private int typePdf;
    /**
     * Epoch milliseconds; it forms part of the PDF file name and sets the report's check date.
     */
    private long currentTime;

    /**
     * context可以是activity，
     * isPreview是否是预览模式
     */
    public PdfUtil(Context context, CtpOrder orderBean, UploadCheckBean checkBean,
                   boolean isPreview, long currentTime) {
        this.context = context;
        this.orderBean = orderBean;
        this.checkBean = checkBean;
        this.isPreview = isPreview;
        // The inflater is kept for the many layout inflations done later on the background thread.
        layoutInflater = LayoutInflater.from(context);//只需要传入上下文环境参数即可创建布局
        this.currentTime = currentTime;
        // Overwrites the bean's check time with the day of currentTime in yyyy-MM-dd form.
        // setTitleViewData and the 90-day validity on the finance page both parse this string
        // back, so they count from this moment and not from any earlier value.
        checkBean.setCheckTime(XDateUtils.date2String(new Date(currentTime), "yyyy-MM-dd"));
    }

    /**
     * Receives both progress messages, which carry a toast_msg prefix, and the final PDF path,
     * which has none; loadView subscribes with whatever is stored here when createPDF runs.
     */
    private Observer<String> observer;

    /**
     * Must be called before createPDF, because loadView passes the field's current value to
     * subscribe.
     */
    public void setObserver(Observer<String> observer) {
        this.observer = observer;
    }

    /**
     * Returns at once; the work runs asynchronously and results arrive through the observer. When
     * isReUpdate is true the bean's report URL is set to IMAGE_HOST plus the same file name the
     * local PDF gets.
     */
    public void createPDF(boolean isReUpdate, int typePdf) {
        this.typePdf = typePdf;
        loadView(isReUpdate);
    }

    /**
     * Stays null until the background pipeline has built the check-result view, and stays null for
     * layouts that never call getCheckResView.
     */
    public String getCarLevel() {
        return level;
    }

    /**
     * Fills the cover page. Authorized checks (modes 3 and 4) get a full company block with car
     * identity, QR code, certificate, seal and background image; other modes only show the large
     * company logo, and only for typePdf 0.
     */
    private void setCompanyPage(View view) {
        int checkMode = checkBean.getCheckMode();
        String companyPhoto = AppInfo.getUser().getCompanyPhoto();
        // Image loads in this branch run on the io thread because setCompanyPage is only called
        // from inside the Observable in loadView.
        if (isAuthCheck()) {//授权检测
            view.findViewById(R.id.layout_company).setVisibility(View.VISIBLE);
            ImageView ivCode = view.findViewById(R.id.iv_company_code);
            ImageView ivSeal = view.findViewById(R.id.iv_company_z);
            ImageView ivCert = view.findViewById(R.id.iv_company_cert);
            TextView tvCheckName = view.findViewById(R.id.tv_company_check_name);
            TextView tvCheckPerson = view.findViewById(R.id.tv_company_check_person_name);
            TextView tvBrand = view.findViewById(R.id.tv_brand_series);
            TextView tvFrame = view.findViewById(R.id.tv_car_stru_num);
            CarInfoBean carInfoBean = checkBean.getCarInfoBean();
            // The brand line is left at its layout default when the car info bean is absent.
            if (carInfoBean != null)
                tvBrand.setText("品牌车型：" + carInfoBean.getBrand() + carInfoBean.getSeries());
            ProceduresInfoBean proceduresInfo = checkBean.getProceduresInfo();
            if (proceduresInfo != null)
                tvFrame.setText("车架号：" + proceduresInfo.getVehicleNum());
            String companyDzPhoto = AppInfo.getUser().getCompanyDzPhoto();

            // The background image is set only when the user has one; otherwise the layout's
            // default stays.
            if (!TextUtils.isEmpty(companyDzPhoto)) {
                ImageView ivFengmian = view.findViewById(R.id.iv_auth_fengmian);
                ivFengmian.setImageBitmap(BitmapUtils.getHttpBitmap(companyDzPhoto, false));
            }
            // The QR code links the online inspection page for this order id, 100 by 100 with a
            // centre logo; preview mode leaves it out.
            if (!isPreview) {
                Bitmap logo_user = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_code_center);
                ivCode.setImageBitmap(QRCodeUtil.createQRImage(EnvironmentConstant.BASE_URL_ONLINE + "mobileCarInspection.html?orderId=" +
                        orderBean.getOrderId(), 100, 100, logo_user));
            }
            if (AppInfo.user != null) {
                setCertImg(ivCert);
                String companyName = AppInfo.getUser().getCompanyName();
                String userName = AppInfo.getUser().getEngineerName();
                // Falls back to the engineer name when no company name is set, the same rule used
                // on the title bar and the signature lines.
                tvCheckName.setText(TextUtils.isEmpty(companyName) ? userName : companyName);
                tvCheckPerson.setText(userName);
                String companyDzzPhoto = AppInfo.getUser().getCompanyDzzPhoto();
                if (!TextUtils.isEmpty(companyDzzPhoto)) {
                    ivSeal.setImageBitmap(BitmapUtils.getHttpBitmap(companyDzzPhoto, false));
                    // The seal image is drawn at 70 percent opacity over the block beneath it.
                    ivSeal.setAlpha(0.7f);
                }
            }
        } else {
            ImageView ivCompany = view.findViewById(R.id.iv_company);//第一页那个不透明的挺大的公司logo
            // The logo needs both a non-empty company photo and typePdf 0; otherwise ivCompany
            // keeps its layout visibility.
            if (!TextUtils.isEmpty(companyPhoto) && typePdf == 0) {
                ivCompany.setVisibility(View.VISIBLE);
                ivCompany.setImageBitmap(BitmapUtils.getHttpBitmap(companyPhoto));
            }
        }
    }

    /**
     * 手续及车辆信息表格
     */
    private View getAuthProCarInfoView() {
        // Builds the nine-entry procedures and vehicle table shown on the authorized-check first
        // page.
        ProceduresInfoBean proceduresInfo = checkBean.getProceduresInfo();
        CarInfoBean carInfo = checkBean.getCarInfoBean();
        List<CheckChildBean> list = new ArrayList<>();
        // An empty bean keeps the getter calls below from failing when no car info was recorded;
        // its fields then show their defaults.
        if (carInfo == null) carInfo = new CarInfoBean();
        // The car info template lists option labels per field. Positions 0, 5 and 6 are read here
        // for type, domestic/imported and drive, and getCarItemInfo turns the stored numeric
        // choice into the label at that position.
        String car_info_json = Utils.getJson("car_info_data.json");
        List<CheckChildBean> carInfoList = new Gson().fromJson(car_info_json,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        list.add(new CheckChildBean("车辆类型", getCarItemInfo(carInfoList, 0, carInfo.getType())
        ));
        list.add(new CheckChildBean("车辆品牌/车系", carInfo.getBrand() + "/" + carInfo.getSeries()));
        list.add(new CheckChildBean("驱动形式", getCarItemInfo(carInfoList,
                6, carInfo.getItem6())));
        list.add(new CheckChildBean("初登日期", proceduresInfo.getLoginDate()));
        list.add(new CheckChildBean("排量(L/T)", proceduresInfo.getShowVolume()));
        list.add(new CheckChildBean("表显里程", carInfo.getLiAll() + "km"));
        String trafficInsurance = proceduresInfo.getTrafficInsurance();
        // The epoch-start date marks an unknown insurance expiry and is shown as the unknown label
        // instead.
        if ("1970-01-01".equals(trafficInsurance)) trafficInsurance = "未知";
        list.add(new CheckChildBean("交强险有效期", trafficInsurance));
        String checkYearDate = proceduresInfo.getCheckYearDate();
        // Same sentinel rule for the yearly inspection date, which is stored at month precision.
        if ("1970-01".equals(checkYearDate)) checkYearDate = "未知";
        list.add(new CheckChildBean("年检有效期", checkYearDate));
        list.add(new CheckChildBean("国产/进口",
                getCarItemInfo(carInfoList, 5, carInfo.getItem5())));

        // Three key/value pairs per row, with wider values on the other columns (weights 1:3).
        // Nine entries fill exactly three rows.
        PdfRecycleView pdfRecycleView = new PdfRecycleView(context);
        pdfRecycleView.setHeaderTitle("手续及车辆信息")
                .setTxtSize(XDensityUtils.px2sp(9))
                .setMarginTop(14)
                .setMarginBottom(6)
                .setNeedRedBold(false)
                .setList(list).setSpanCount(3)
                .setWeightKey(1).setWeightValue(1)
                .setOtherWeightKey(1).setOtherWeightValue(3)
                .createView();
        return pdfRecycleView;
    }

    private void loadView(boolean isReUpdate) {
        // Everything inside this lambda runs on Schedulers.io, including bitmap loading and view
        // building; only the observer callbacks are moved to the main thread.
        Observable.create((ObservableEmitter<String> emitter) -> {
            // The file name joins the order id with the raw millisecond timestamp; for example
            // order id "A1" and time 1000 give "A11000.pdf". The same name is used for the report
            // URL and both cache paths.
            String pdfName = orderBean.getOrderId() + currentTime + ".pdf";
            if (isReUpdate) {
                String imgUrl_dis = EnvironmentConstant.IMAGE_HOST + pdfName;
                checkBean.setReportUrl(imgUrl_dis);
            }
            int checkMode = checkBean.getCheckMode();
            // Inflated without a parent; the view is measured and laid out by hand further down
            // instead of being attached to a window.
            View view = layoutInflater.inflate(R.layout.layout_pdf, null);
            // Progress messages start with toast_msg so the observer can tell them from the final
            // path, which is emitted without the prefix.
            String toast = "toast_msg公司封面生成中...";
            emitter.onNext(toast);
            setCompanyPage(view);//设置公司封面信息
            //第一页 set list carinfo
            loadCarInfo(view.findViewById(R.id.id_layout_carinfo), context, checkBean);
            setTitleViewData(view.findViewById(R.id.id_layout_title1), checkBean);
            LinearLayout llTable = (LinearLayout) view.findViewById(R.id.ll_table);
            emitter.onNext("toast_msg首页生成中...");
            // The first page's body depends on check mode and ensure type; see getPage1View.
            llTable.addView(getPage1View());
            TextView tvPageNum = (TextView) view.findViewById(R.id.tv_page_num);
            // Hidden here and made visible again only for non-authorized checks.
            tvPageNum.setVisibility(View.GONE);
            llPdfParent = (LinearLayout) view.findViewById(R.id.ll_parent);
            // Authorized checks put everything into the cover's auth index block, so no page views
            // are appended to llPdfParent and the page counter is never used.
            if (isAuthCheck()) {
                LinearLayout layout_auth = (LinearLayout) view.findViewById(R.id.layout_auth_index_page);
                loadCarInfo(layout_auth.findViewById(R.id.id_layout_carinfo_auth), context, checkBean);
                setTitleViewData(view.findViewById(R.id.id_layout_title_auth), checkBean);
                // Procedures/vehicle table followed by the inspection summary with a 14 top
                // margin.
                layout_auth.addView(getAuthProCarInfoView());//添加手续及车辆信息
                layout_auth.addView(getCheckProView(14, 0));
                layout_auth.setVisibility(View.VISIBLE);
            } else {
                tvPageNum.setVisibility(View.VISIBLE);
                // Page two is always present for non-authorized checks and uses the initial page
                // value 2.
                llPdfParent.addView(getPage2View());
                if (typePdf == 0) {
                    // Each section page is added only when its bean exists. The counter is bumped
                    // before the page is built because getPageParentView prints the current value
                    // of page.
                    if (checkBean.getPanelBean() != null || checkBean.getReinforcementBean() != null) {
                        page++;
                        llPdfParent.addView(getPage3View());
                    }
                    if (checkBean.getStructuralBean() != null) {
                        page++;
                        llPdfParent.addView(getPage4View());
                    }
                    if (checkBean.getSoakCheckBean() != null) {
                        page++;
                        llPdfParent.addView(getPage5View());
                    }
                    if (checkBean.getCatchFireBean() != null) {
                        page++;
                        llPdfParent.addView(getPage6View());
                    }
                    // In show-all mode (mode 1 or authorized) every present section is printed; in
                    // mode 2 only sections whose bean is marked selected.
                    boolean isShowAllMode = isShowAllMode(checkMode);
                    if (typePdf != 2) {
                        if (checkBean.getPaintworkBean() != null) {
                            if (isShowAllMode || (
                                    checkMode == 2 && checkBean.getPaintworkBean().isSelected())) {
                                page++;
                                llPdfParent.addView(getPage7View());
                            }
                        }
                    }
                    // Reserves the next number for the first table page, which is created before
                    // it is known whether any table will go on it.
                    page++;
                    viewPageParent = getPageParentView();
                    viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
                    // Resets the paging state: 0 used height, 690 usable height, fresh page view
                    // and content column.
                    heightContent = 0;
                    contentPageHeight = 690;
                    boolean hasTable = false;
                    EngineTransBean engineTransBean = checkBean.getEngineTransBean();
                    // && binds tighter than ||, so this reads as bean present and show-all, or
                    // bean present in mode 2 and selected. The later table conditions follow the
                    // same rule.
                    if (engineTransBean != null && isShowAllMode ||
                            engineTransBean != null && checkMode == 2 && engineTransBean.isSelected()
                    ) {
                        //发动机变速箱检测
                        List<CheckChildBean> engTransList = getShowTableListByParentList("engine_trans_info_data.json",
                                checkBean.getEngineTransBean());
                        // Table modes 10 to 14 select both the row-height formula in getCanShow
                        // and the builder in getTableview.
                        addTableShowView(engTransList, 10, 0);
                        hasTable = true;
                    }
                    if (checkBean.getChassisBean() != null &&
                            (isShowAllMode || checkBean.getCheckMode() == 2 &&
                                    checkBean.getChassisBean().isSelected()
                            )) {
                        //底盘及其附件检测
                        List<CheckChildBean> engTransList = getShowTableListByParentList("chassis_info_data.json",
                                checkBean.getChassisBean());
                        addTableShowView(engTransList, 11, 0);
                        hasTable = true;
                    }
                    BodyGlassBean bodyGlassBean = checkBean.getBodyGlassBean();
                    if (bodyGlassBean != null && isShowAllMode ||
                            bodyGlassBean != null && checkMode == 2 && bodyGlassBean.isSelected()) {
                        // Glass, light and maintain templates are flat lists, unlike the grouped
                        // engine/transmission and chassis templates.
                        List<CheckChildBean> bodyGList = getShowTableList("body_glass_info_data.json", bodyGlassBean);
                        addTableShowView(bodyGList, 12, 0);
                        hasTable = true;
                    }
                    LightBean lightBean = checkBean.getLightBean();
                    if (lightBean != null && isShowAllMode ||
                            lightBean != null && checkMode == 2 && lightBean.isSelected()) {
                        List<CheckChildBean> lightList = getShowTableList("light_info_data.json", lightBean);
                        addTableShowView(lightList, 13, 0);
                        hasTable = true;
                    }
                    MaintainBean maintainBean = checkBean.getMaintainBean();
                    if (maintainBean != null && isShowAllMode ||
                            maintainBean != null && checkMode == 2 && maintainBean.isSelected()) {
                        List<CheckChildBean> lightList = getShowTableList("maintain_info_data.json", maintainBean);
                        addTableShowView(lightList, 14, 0);
                        hasTable = true;
                    }
                    // The last partly filled table page is added only if some table was placed;
                    // pages flushed earlier by addTableShowView were already added.
                    if (hasTable) {
                        llPdfParent.addView(viewPageParent);
                    }
                }
            }
            emitter.onNext("toast_msgpdf创建中...");
            // UNSPECIFIED in both directions lets the tree take its natural size, so the measured
            // height is the sum of all the fixed-height page views.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int width = view.getMeasuredWidth();
            final int height = view.getMeasuredHeight();
            LogUtils.saveNormalLog("pdf总宽高=" + width + "," + height);
            // Layout has to be done by hand before draw because the view was never attached to a
            // window.
            view.layout(0, 0, width, height);
            // 创建PDF，这个Api需要安卓的版本高于等于4.4
            int pageNum;
            final PdfDocument document = new PdfDocument();
            // Ceiling division. For example a measured height of 3000 gives 3 full pages (2526)
            // plus a 474 remainder, so 4 pages. An exact multiple such as 1684 gives 2.
            pageNum = height / pageHeight;
            if (height % pageHeight > 0) {
                pageNum++;
            }
            LogUtils.saveNormalLog("pdf总页数=" + pageNum);
            for (int i = 0; i < pageNum; i++) {
                int j = i + 1;
                toast = "toast_msg第" + j + "页创建中...";
                emitter.onNext(toast);
                // Every PDF page has the measured width and the fixed page height, with the
                // content rectangle covering the whole page.
                final PdfDocument.PageInfo pageInfo = new PdfDocument.
                        PageInfo.
                        Builder(width, pageHeight, 1)
                        .setContentRect(new Rect(0, 0, width, pageHeight))//指定一个矩形区域来绘制页面内容。
                        .create();
                final PdfDocument.Page page = document.startPage(pageInfo);
                final Canvas canvas = page.getCanvas();
                //实现分页技术,类似页面平移技术
                canvas.translate(0, -pageHeight * i);
                view.draw(canvas);
                document.finishPage(page);
            }
            LogUtils.saveNormalLog("pdf生成成功");
            emitter.onNext("toast_msgpdf生成成功...");

            // Any earlier file with the same name is deleted before writing.
            String pdfPath = TelteRoUtils.getCachePdfPath(context, pdfName);
            File file = new File(pdfPath);
            if (file.exists()) {
                file.delete();
            }
            try {
                // The try-with-resources closes the stream before the path is emitted.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    document.writeTo(fos);
                }
                LogUtils.saveNormalLog("pdf写入成功");
                emitter.onNext(pdfPath);
            } catch (IOException e) {
                try {
                    String pdfPath2 = TelteRoUtils.getCacheNewPdfPath(context, pdfName);
                    File file2 = new File(pdfPath2);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    try (FileOutputStream fos2 = new FileOutputStream(file2)) {
                        document.writeTo(fos2);
                    }
                    LogUtils.saveNormalLog("pdf写入成功");
                    emitter.onNext(pdfPath2);
                } catch (Exception ex) {
                    document.close();
                    emitter.onNext("toast_msg" + e.getMessage());
                }
            }
            // Frees the document's native resources once it has been written or both writes have
            // failed.
            document.close();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Show-all means every present optional section is printed regardless of its selected flag:
     * mode 1 and both authorized modes.
     */
    private boolean isShowAllMode(int checkMode) {
        return checkMode == 1
                || isAuthCheck();
    }

    /**
     * 添加表格到pdf中
     *
     * @param childBeans 子项信息
     * @param tableMode  那个表的类型
     * @param startIndex 开始的index
     */
    private void addTableShowView(List<CheckChildBean> childBeans, int tableMode, int startIndex) {
        int size = childBeans.size();
        // getCanShow gives how many rows still fit on the current page; doubling it gives an entry
        // count, matching the even-padded lists from setPageValues.
        int canShow = getCanShow(tableMode);
        int realShow = canShow * 2;
        // Nothing fits, so the current page is added to the tree, a new numbered page is started
        // with zero used height, and the same table is tried again from the start of its
        // (remaining) list.
        if (realShow == 0) {//重新获取下一页
            llPdfParent.addView(viewPageParent);
            heightContent = 0;
            page++;
            viewPageParent = getPageParentView();
            viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
            addTableShowView(childBeans, tableMode, 0);
        } else if (realShow >= (size - startIndex)) {
            PdfRecycleView recycleView = getTableview(childBeans.subList(startIndex, size), tableMode);
            viewPageContent.addView(recycleView);
            heightContent += recycleView.getViewListHeight();
            if (tableMode == 12) heightContent += 180;//车身玻璃的加这么高
        } else {
            // Only part fits. For example 50 entries with room for 42 place entries 0 to 41 here
            // and pass entries 42 to 49 on.
            int toIndex = realShow + startIndex;
            if (toIndex >= size)
                toIndex = size;
            PdfRecycleView recycleView = getTableview(childBeans.subList(startIndex, toIndex), tableMode);
            viewPageContent.addView(recycleView);
            // Setting the used height to the full budget makes the recursive call's getCanShow
            // return 0, which flushes this page and puts the remainder on a new one.
            if (toIndex < size) {// 有剩余数据
                heightContent = contentPageHeight;
                addTableShowView(childBeans.subList(toIndex, size), tableMode, 0);
            } else {//对齐的数据
                heightContent += recycleView.getViewListHeight();
                if (tableMode == 12) heightContent += 180;//车身玻璃的加这么高
            }
        }
    }

    /**
     * Maps table modes 10 to 14 to their builders; any other mode returns null.
     */
    private PdfRecycleView getTableview(List<CheckChildBean> childBeans, int tableMode) {
        PdfRecycleView recycleView = null;
        switch (tableMode) {
            case 10://发动机变速箱检测
                recycleView = getEngineTransView(childBeans);
                break;
            case 11://底盘及其附件检测
                recycleView = getChassisView(childBeans);
                break;
            case 12:
                recycleView = getPdfGlassView(childBeans);
                break;
            case 13:
                recycleView = getPdfLightView(childBeans);
                break;
            case 14:
                recycleView = getPdfMaintainView(childBeans);
                break;
        }
        return recycleView;
    }

    private int getCanShow(int tableMode) {
        // A full or overfull page reports no room, which triggers the page break in
        // addTableShowView.
        if (contentPageHeight <= heightContent) {
            return 0;
        }
        int canShow = 0;
        switch (tableMode) {
            case 10://发动机变速箱检测
            case 11://底盘及其附件检测
            case 13://灯光检测
            case 14://保养建议
                // Height left after the fixed deductions, divided by a 30-unit row height. On an
                // empty page: (690 - 0 - 54) / 30 = 21 rows, which addTableShowView doubles to 42
                // entries.
                canShow = (contentPageHeight - heightContent - 1 - 9 - 13 - 31) / 30;
                break;
            case 12://车身玻璃检测
                // The glass table also reserves 180 for its diagram: (690 - 54 - 180) / 30 = 15
                // rows on an empty page.
                canShow = (contentPageHeight - heightContent - 1 - 9 - 13 - 31 - 180) / 30;
                break;
        }
        // A negative result, when the remaining space is smaller than the deductions, is clamped
        // to 0 rows.
        return canShow >= 0 ? canShow : 0;
    }

    /**
     * Page number label anchored to the bottom-end corner of the page's RelativeLayout, in grey.
     */
    private MyFontTextView getPageNumShowView(int page) {
        MyFontTextView tvPageNum = new MyFontTextView(context);
        RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsTv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsTv.addRule(RelativeLayout.ALIGN_PARENT_END);
        paramsTv.setMarginEnd(XDensityUtils.px2dp(3));
        tvPageNum.setLayoutParams(paramsTv);
        tvPageNum.setTextSize(XDensityUtils.px2sp(18));
        tvPageNum.setTextColor(Color.parseColor("#898989"));
        tvPageNum.setText(String.valueOf(page));
        return tvPageNum;
    }

    /**
     * Zero errors gives the normal label; otherwise a count phrase, e.g. 3 gives "有3处".
     */
    private String getCheckShowResult(int errorNum) {
        if (errorNum == 0)
            return "正常";
        else
            return "有" + errorNum + "处";
    }

    /**
     * Builds the summary table listing one result per present check section, two entries per row.
     */
    private View getCheckProView(int marginTop, int marginBottom) {
        List<CheckChildBean> list = new ArrayList<>();
        // Two header pairs fill the first row, one heading per column pair.
        list.add(new CheckChildBean("检测项", "检测结果"));
        list.add(new CheckChildBean("检测项", "检测结果"));
        PanelBean panelBean = checkBean.getPanelBean();
        if (panelBean != null)
            list.add(new CheckChildBean("覆盖件检测", getCheckShowResult(panelBean.getErrorCount())));

        ReinforcementBean reinforcementBean = checkBean.getReinforcementBean();
        if (reinforcementBean != null)
            list.add(new CheckChildBean("加强件检测", getCheckShowResult(reinforcementBean.getErrorCount())));

        StructuralBean structuralBean = checkBean.getStructuralBean();
        if (structuralBean != null)
            list.add(new CheckChildBean("结构件检测", getCheckShowResult(structuralBean.getErrorCount())));

        SoakCheckBean soakCheckBean = checkBean.getSoakCheckBean();
        if (soakCheckBean != null)
            list.add(new CheckChildBean("浸泡检测", getCheckShowResult(soakCheckBean.getErrorCount())));

        CatchFireBean catchFireBean = checkBean.getCatchFireBean();
        if (catchFireBean != null)
            list.add(new CheckChildBean("失火检测", getCheckShowResult(catchFireBean.getErrorCount())));

        SafetyAirbagBean safetyAirbagBean = checkBean.getSafetyAirbagBean();
        // The airbag row appears only when the bean also says it should be shown in the PDF.
        if (safetyAirbagBean != null && safetyAirbagBean.isShowInPdf())
            list.add(new CheckChildBean("安全带安全气囊检测", getCheckShowResult(safetyAirbagBean.getErrorCount())));

        SuppNoteBean suppNoteBean = checkBean.getSuppNoteBean();
        if (suppNoteBean != null) {
            // The supplementary note shows only yes or no, not a count.
            String value = suppNoteBean.getErrorCount() == 0 ? "无" : "有";
            list.add(new CheckChildBean("补充说明", value));
        }
        // Errors from paintwork and all optional table sections are summed into one row.
        int erroCount = 0;//增值检测项的问题总数，有任一增值检测项时才显示
        boolean isShowAll = false;
        PaintworkBean paintworkBean = checkBean.getPaintworkBean();
        if (paintworkBean != null) {
            erroCount += paintworkBean.getErrorCount();
            // Paintwork always adds its errors, but it makes the row appear only when typePdf is
            // not 2.
            if (typePdf != 2) {
                isShowAll = true;
            }
        }
        EngineTransBean engineTransBean = checkBean.getEngineTransBean();
        if (engineTransBean != null) {
            isShowAll = true;
            erroCount += engineTransBean.getErrorCount();
        }
        ChassisBean chassisBean = checkBean.getChassisBean();
        if (chassisBean != null) {
            isShowAll = true;
            erroCount += chassisBean.getErrorCount();
        }
        BodyGlassBean bodyGlassBean = checkBean.getBodyGlassBean();
        if (bodyGlassBean != null) {
            isShowAll = true;
            erroCount += bodyGlassBean.getErrorCount();
        }
        LightBean lightBean = checkBean.getLightBean();
        if (lightBean != null) {
            isShowAll = true;
            erroCount += lightBean.getErrorCount();
        }
        MaintainBean maintainBean = checkBean.getMaintainBean();
        if (maintainBean != null) {
            isShowAll = true;
            erroCount += maintainBean.getErrorCount();
        }
        if (isShowAll) {
            // Mode 3 labels the row as paintwork, the other modes as optional extra checks.
            String key = checkBean.getCheckMode() == 3 ? "漆面检测"
                    : "可选增值检测项";
            String value = getCheckShowResult(erroCount);
            list.add(new CheckChildBean(key, value));
        }
        // Pads to an even count so the last row has both column pairs.
        if (list.size() % 2 != 0) {
            list.add(new CheckChildBean());
        }

        PdfRecycleView recycleView = new PdfRecycleView(context);
        // setFirstOtherColor styles the first row (the two header pairs) differently from the
        // result rows.
        recycleView.setShowErrorIcon(true);
        recycleView.setMarginTop(marginTop).setMarginBottom(marginBottom)
                .setHeaderTitle("检测概要")
                .setList(list).setFirstOtherColor(true)
                .createView();
        return recycleView;
    }

    /**
     * 是否是授权检测类型
     */
    private boolean isAuthCheck() {
        // Modes 3 and 4 are the authorized checks; they get the auth cover, no page numbers and no
        // entrust contact rows.
        int checkMode = checkBean.getCheckMode();
        return checkMode == 3
                || checkMode == 4;
    }

    /**
     * First-page body for ensure type 1, wrapped in a vertical LinearLayout.
     */
    private View getWuclPage1View() {
        LinearLayout llParent=new LinearLayout(context);
        llParent.setOrientation(LinearLayout.VERTICAL);
        View view = layoutInflater.inflate(R.layout.layout_pdf_wucl_page1_1, null);
        int checkMode = checkBean.getCheckMode();
        // Authorized checks reveal the entrust name and date fields, which the layout hides by
        // default.
        if (isAuthCheck()) {
            TextView tvCheckEntrustName = (TextView) view.findViewById(R.id.tv_check_entrust_name);
            TextView tvCheckEntrustDate = (TextView) view.findViewById(R.id.tv_check_entrust_date);
            tvCheckEntrustName.setVisibility(View.VISIBLE);
            tvCheckEntrustDate.setVisibility(View.VISIBLE);
        }
        TextView tvTip = view.findViewById(R.id.tv_tip_check_pro);
        TextView tvContent = view.findViewById(R.id.tv_check_pro_content);
        TextView tvCompany = view.findViewById(R.id.tv_check_company);
        ImageView ivCheckPro = view.findViewById(R.id.iv_check_pro);
        TextView tvCheckPerson = view.findViewById(R.id.tv_check_person);
        String checkName = AppInfo.getUser().getCompanyName();
        String userName = AppInfo.getUser().getEngineerName();
        // The signature line uses the company name, or the engineer name when the company name is
        // empty.
        tvCompany.setText("检测方（签章）：" + (TextUtils.isEmpty(checkName) ? userName : checkName));
        setCertImg(ivCheckPro);
        tvCheckPerson.setText("检测师：" + userName);
        tvTip.setText("检测承诺" + orderBean.getOrderId());
        // The HTML string puts the first clause in red through a font tag; Html.fromHtml turns the
        // br tags into line breaks.
        String content = "<font color='#ff0000'>1、" +
                "本报告中的所有检测项目结果仅供参考，不附带任何承诺和保障</font><br>" +
                "2、本检测报告中的“表显里程”仅是检测人员根据所检测车辆仪表上显示的公里数进行填写的，仅供参考，本公司不承担“表显里程”数与实际里程数不一致的检测结果责任。<br>" +
                "3、本检测报告中的“车辆基本信息”仅是检测人员根据委托方提供的检测车辆权属证书等资料进行填写的，如有不一致，以车辆实际权属证书等资料信息为准，本公司不承担不一致责任。<br>" +
                "4、本鉴定评估报告参考《二手车鉴定评估技术规范》（GBT 30323-2013）和《乘用车鉴定评估技术规范》（T/CADA 18-2021）标准执行认定。";
        tvContent.setText(Html.fromHtml(content));
        llParent.addView(view);
        return llParent;
    }

    /**
     * First-page body for guarantee checks (ensure types other than 1 outside mode 2), showing the
     * guaranteed amount in figures and in Chinese capital numerals.
     */
    private View getBaojiaPage1View() {
        View view = layoutInflater.inflate(R.layout.layout_pdf_baojia_page1, null);
        TextView tvTip = view.findViewById(R.id.tv_tip_check_pro);
        TextView tvCompany = view.findViewById(R.id.tv_check_company);
        ImageView ivCheckPro = view.findViewById(R.id.iv_check_pro);
        TextView tvCheckPerson = view.findViewById(R.id.tv_check_person);
        TextView tvEnsurePerson = view.findViewById(R.id.tv_check_ensure_person);
        TextView tvCheckPrice = view.findViewById(R.id.tv_check_price);
        TextView tvCheckInfoContent = view.findViewById(R.id.tv_check_info_content);
        TextView tvCheckContent = view.findViewById(R.id.tv_check_pro_content);
        tvTip.setText("检测承诺" + orderBean.getOrderId());
        String checkName = AppInfo.getUser().getCompanyName();
        String userName = AppInfo.getUser().getEngineerName();
        tvCompany.setText("检测方（签章）：" + (TextUtils.isEmpty(checkName) ? userName : checkName));
        setCertImg(ivCheckPro);
        tvCheckPerson.setText("检测师：" + AppInfo.getUser().getEngineerName());
        int checkMode = checkBean.getCheckMode();
        // Authorized checks leave the entrust signature blank for a handwritten name; others print
        // the entrust name from the procedures info.
        if (isAuthCheck()) {
            tvEnsurePerson.setText("委托人（签字）：");
        } else {
            tvEnsurePerson.setText("委托人：" + checkBean.getProceduresInfo().getEntrustName());
        }
        // Formatting or conversion can throw NumberFormatException; it is logged and the texts
        // keep whatever was set before the failure.
        try {
            String moneyStr = "";
            String contentStr = "";
            Spanned infoContent = null;
            int ensureType = checkBean.getEnsureType();
            // Type 3 guarantees return of the car and uses the car price as the amount.
            if (ensureType == 3) {//退车保障
                double orderAmount = orderBean.getCarPrice();
                moneyStr = "退车保障金（回购金额）：" + NumericUtils.onlyFormat(orderAmount, "##0.00")
                        + "\n大写：" + NumberToChn.convert(orderAmount);
                String infoContentStr = "检测说明<br>" +
                        "<font color='#ff0000'>" +
                        "1、本报告中仅针对“结构件”“浸泡检测”“火烧检测”“部分加强件”（" +
                        "部分加强件包含：不可拆卸式水箱框架、翼子板内衬、车顶棚内衬、车身后围" +
                        "板是否存在切割缺陷；底边梁内侧是否存在切割或焊接缺陷）做承诺项检测，" +
                        "其他检测项目结果仅供参考。" +
                        "</font><br>" +
                        "2、本检测报告中的“表显里程”仅是检测人员根据所检测车辆仪表上显示的公里数进" +
                        "行填写的，仅供参考，本公司不承担“表显里程”数与实际里程数不一致的检测结果" +
                        "责任。<br>" +
                        "3、本检测报告中的“车辆基本信息”仅是检测人员根据委托方提供的检测车辆权属证书等" +
                        "资料进行填写的，如有不一致，以车辆实际权属证书等资料信息为准，本公司不承担不一致" +
                        "责任。<br>" +
                        "4、本检测报告对重大事故车、泡水车、火烧车检测认定标准如下：<br>" +
                        "⑴重大事故车：车身结构件有损伤或部分加强件（部分加强件包含：不可拆卸式水箱框架、" +
                        "翼子板内衬、车顶棚内衬、车身后围板存在切割缺陷；底边梁内侧存在切割或焊接缺陷）" +
                        "无法通过维修等手段恢复达到车辆出厂时质量或刚性状态，可能存在影响驾驶人及乘员人" +
                        "身安全的风险；<br>" +
                        "⑵泡水车：车身浸泡到座椅底板水平高度以上（包含座椅底板）认定为水泡车；" +
                        "另各种电子设备（包括电脑）有维修或更换，同时发动机、变速箱有泡水维修痕迹，" +
                        "影响到车辆机械及电器系统的安全使用等现象仅作为泡水车认定的进一步说明。<br>" +
                        "⑶火烧车：火烧检测项目中任何一项存在火烧缺陷或多点火烧痕迹累计面积达到0.5平方米（含以上）。<br>" +
                        "<font color='#ff0000'>" +
                        "5、检测报告“赔付费用”是指：《车辆检测报告》中载明的赔付金额；检测报告“退车保障金”是指：《车辆检测报告》中载明的车辆实际成交金额，除此之外检测方不承担其他任何费用（如：维修费、误工费及检测失误带来的委托方直接或间接的损失等）。" +
                        "</font><br>" +
                        "6、检测失误，应自本《车辆检测报告》出具当日起" +
                        "100日内向检测方提出并提交检测失误举证资料。经核实，" +
                        "若检测失误争议属实，双方签订《理赔协议》完成车辆手" +
                        "续理赔事宜，超过100日甲方不承担任何检测失误赔付责任。<br>" +
                        "7、本鉴定评估报告参考《二手车鉴定评估技术规范》（GBT 30323-2013）和" +
                        "《乘用车鉴定评估技术规范》（T/CADA 18-2021）标准执行认定。";
                infoContent = Html.fromHtml(infoContentStr);
                contentStr = "    退车承诺检测项目为【“结构件检测”、“部分加强件”、“浸泡检测”、“失火检测”】, " +
                        "自检测当日（出具本《车辆检测报告》）起100日内如发现上述承 诺项目 " +
                        "检测有误，经核实，若争议属实，委托人（买方）可根据检测报告 中注明 的退车保障金金额退车，逾期未提出的视为放弃权利主张，检测方 不再承 担保价退车责任。";
            } else if (checkBean.getEnsureType() == 2) {//赔付费用
                // Type 2 pays ten times the order amount; for example 200 gives 2000.00.
                double payMoney = orderBean.getOrderAmount() * 10;
                moneyStr = "赔付费用：" + NumericUtils.onlyFormat(payMoney,
                        "##0.00") + "\n大写：" + NumberToChn.convert(payMoney);
                String infoContentStr = "检测说明<br>" +
                        "<font color='#ff0000'>" +
                        "1、本报告中仅针对“结构件”“浸泡检测”“火烧检测”“部分加强件”" +
                        "（部分加强件包含：不可拆卸式水箱框架、翼子板内衬、车顶棚内衬、" +
                        "车身后围板是否存在切割缺陷；底边梁内侧是否存在切割或焊接缺陷）" +
                        "做承诺项检测，其他检测项目结果仅供参考。</font><br>" +
                        "2、本检测报告中的“表显里程”仅是检测人员根据所检测车辆仪表上显示的公里数进" +
                        "行填写的，仅供参考，本公司不承担“表显里程”数与实际里程数不一致的检测结果" +
                        "责任。<br>" +
                        "3、本检测报告中的“车辆基本信息”仅是检测人员根据委托方提供的检测车辆权属证" +
                        "书等资料进行填写的，如有不一致，以车辆实际权属证书等资料信息为准，本公司" +
                        "不承担不一致责任。<br>" +
                        "4、本检测报告对重大事故车、泡水车、火烧车检测认定标准如下：<br>" +
                        "⑴重大事故车：车身结构件有损伤或部分加强件（部分加强件包含：不可拆卸式水箱框架、翼子" +
                        "板内衬、车顶棚内衬、车身后围板存在切割缺陷；底边梁内侧存在切割或焊接缺陷）无" +
                        "法通过维修等手段恢复达到车辆出厂时质量或刚性状态，可能存在影响驾" +
                        "驶人及乘员人身安全的风险；<br>" +
                        "⑵泡水车：车身浸泡到座椅底板水平高度以上（包含座椅底板）认定为水" +
                        "泡车；另各种电子设备（包括电脑）有维修或更换，同时发动机、变速箱" +
                        "有泡水维修痕迹，影响到车辆机械及电器系统的安全使用等现象仅作为泡" +
                        "水车认定的进一步说明。<br>" +
                        "⑶火烧车：火烧检测项目中任何一项存在火烧缺陷或多点火烧痕迹累计面积达到0.5平方米（含以上）。<br>" +
                        "<font color='#ff0000'>" +
                        "5、检测报告“赔付费用”是指：《车辆检测报告》中载明的赔付金额；检测报告“退车保障金”是指：《车辆检测报告》中载明的车辆实际成交金额，除此之外检测方不承担其他任何费用（如：维修费、误工费及检测失误带来的委托方直接或间接的损失等）。</font><br>" +
                        "6、检测失误，应自本《车辆检测报告》出具当日起" +
                        "100日内向检测方提出并提交检测失误举证资料。经核" +
                        "实，若检测失误争议属实，双方签订《理赔协议》完成" +
                        "车辆手续理赔事宜，超过100日甲方不承担任何检测失" +
                        "误赔付责任。<br>" +
                        "7、本鉴定评估报告参考《二手车鉴定评估技术规范》" +
                        "（GBT 30323-2013）和《乘用车鉴定评估技术规范》（T/CADA 18-2021）标准执行认定。";
                infoContent = Html.fromHtml(infoContentStr);
                contentStr = "    担责承诺检测项为【“结构件检测”、“部分加强件”、“浸泡检测”、“火烧检测”】，" +
                        "自检测当日（出具本《车辆检测报告》）起100日内如发现上 述承诺项目检测有误，" +
                        "经核实，如争议属实，委托人可根据检测协议获得十倍检测费赔付，逾期未提出的视为放弃权利" +
                        "主张，检 测方不再承担赔付责任。";
            }
            // For ensure types other than 2 and 3 the money and content texts are set to empty
            // strings and the info text keeps its layout default.
            tvCheckPrice.setText(moneyStr);
            tvCheckContent.setText(contentStr);
            if (infoContent != null) {
                tvCheckInfoContent.setText(infoContent);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Shows the engineer's certificate image, or a bundled default certificate when none is set.
     */
    private void setCertImg(ImageView ivCheckPro) {
        String assessmentCertificate = AppInfo.user.getAssessmentCertificate();
        if (!TextUtils.isEmpty(assessmentCertificate)) {
            ivCheckPro.setImageBitmap(BitmapUtils.getHttpBitmap(assessmentCertificate));
        } else {
            ivCheckPro.setImageResource(R.mipmap.icon_zs_default);
        }
    }

    /**
     * 金融检测类型第一页
     */
    private View getJinrongPage1View() {
        // First-page body for finance checks (mode 2): validity statement, appraised price and
        // signatures.
        View view = layoutInflater.inflate(R.layout.layout_pdf_jinrong_page1, null);
        TextView tvTip = view.findViewById(R.id.tv_tip_check_pro);
        TextView tvCompany = view.findViewById(R.id.tv_check_company);
        TextView tvCompanyPrice = view.findViewById(R.id.tv_check_car_price_company);
        ImageView ivCheckPro = view.findViewById(R.id.iv_check_pro);
        TextView tvCheckPerson = view.findViewById(R.id.tv_check_person);
        TextView tvCheckContent = view.findViewById(R.id.tv_check_falv_content);
        TextView tvCheckContentPrice = view.findViewById(R.id.tv_check_car_price);
        String checkTime = checkBean.getCheckTime();
        if (!TextUtils.isEmpty(checkTime)) {
            // The check date is parsed from the string the constructor stored, so this is the
            // report day at midnight.
            long checkTimeLong = XDateUtils.string2Millis(checkTime, "yyyy-MM-dd");
            // Adds 3 × 30 days = 7,776,000,000 ms. The int product 7,776,000 is promoted to long
            // by the 1000L factor, so nothing overflows.
            checkTimeLong = checkTimeLong + 3 * 30 * 24 * 60 * 60 * 1000L;
            String text = "本鉴定评估结果可以作为作价参考依据。本项鉴定评估结论有效期为90天，自鉴定评估基准日" +
                    "至 " + XDateUtils.format(new Date(checkTimeLong), "yyyy年MM月dd日止");
            tvCheckContent.setText(text);
        }

        // Company and signature fields are only filled when a user is loaded; otherwise they keep
        // layout defaults.
        if (AppInfo.user != null) {
            String companyName = AppInfo.user.getCompanyName();
            String userName = AppInfo.user.getEngineerName();
            String checkPerson = "检测方（签章）：" + (TextUtils.isEmpty(companyName) ? userName : companyName);
            tvCompany.setText(checkPerson);
            tvCompanyPrice.setText(AppInfo.user.getCompanyName());
            setCertImg(ivCheckPro);
            tvCheckPerson.setText("检测师：" + AppInfo.user.getEngineerName());
        }

        try {
            double moneyEnd = checkBean.getProceduresInfo().getMoneyEnd();
            // The price uses thousands separators and two decimals, e.g. 123456.5 becomes
            // "123,456.50".
            String priceStr = NumericUtils.onlyFormat(moneyEnd, "#,##0.00");
            String checkPrice = "￥" + priceStr + "（RMB） 大写：" + NumberToChn.convert(moneyEnd);
            tvCheckContentPrice.setText(checkPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String tip = "声明及信息" + orderBean.getOrderId();
        tvTip.setText(tip);
        return view;
    }

    /**
     * Mode 2 wins over ensure type; outside mode 2, type 1 uses the plain layout and every other
     * type the guarantee layout.
     */
    private View getPage1View() {
        if (checkBean.getCheckMode() == 2) {
            //金融检测
            return getJinrongPage1View();
        } else if (checkBean.getEnsureType() == 1) {
            return getWuclPage1View();
        } else {
            return getBaojiaPage1View();
        }
    }

    /**
     * 非授权检测结果页面
     */
    private View getPage2View() {
        int checkMode = checkBean.getCheckMode();
        int orderCkFlag = checkBean.getEnsureType();
        // && binds tighter than ||: mode 2, or show-all mode with ensure type 2 or 3, gets the
        // graded result page; everything else gets the plain one.
        if (checkMode == 2
                || isShowAllMode(checkMode)
                        && (orderCkFlag == 3
                                || orderCkFlag == 2
                        )) {
            return getJinrongAndBPage2View();
        } else {
            return getWuclPage2View();
        }
    }

    /* 金融&b类的第二页***保价(回购金额)”、“赔付费用”：*/
    private View getJinrongAndBPage2View() {
        // Local page variables shadow the fields, so building page two leaves the table-paging
        // state untouched.
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        PdfRecycleView pdfRecycleViewResult = new PdfRecycleView(context);
        // Building this view also computes and stores the grade.
        View view = getCheckResView();
        pdfRecycleViewResult.setHeaderTitle("车辆检测结果")
                .setMarginTop(9).setMarginBottom(6)
                .setOtherHeaderView(view).createView();
        viewPageContent.addView(pdfRecycleViewResult);
        View checkProView = getCheckProView(0, 6);
        viewPageContent.addView(checkProView);
        PdfRecycleView proceduresInfoView = getProceduresInfoView(0, 6);
        viewPageContent.addView(proceduresInfoView);
        PdfRecycleView carInfoView = getCarInfoView(0, 4);
        viewPageContent.addView(carInfoView);
        return viewPageParent;
    }

    private View getCheckResView() {
        View view = layoutInflater.inflate(R.layout.layout_pdf_check_result, null);
        TextView tvResult = (TextView) view.findViewById(R.id.tv_result);
        TextView tvLevel = (TextView) view.findViewById(R.id.tv_level);
        // The grade is stored in the field so getCarLevel can return it after generation.
        level = getLevel();
        tvLevel.setText(level);
        tvResult.setText("车况说明： " + checkBean.getEndResult());
        return view;
    }

    private String getLevel() {
        StructuralBean structuralBean = checkBean.getStructuralBean();
        SoakCheckBean soakCheckBean = checkBean.getSoakCheckBean();
        CatchFireBean catchFireBean = checkBean.getCatchFireBean();
        int structureyCount = structuralBean.getErrorCount();//结构件检测问题点数量
        int leftCount = soakCheckBean.getIndexLSoak();//左侧浸泡程度分级状态
        int rightCount = soakCheckBean.getIndexRSoak();//右侧浸泡程度
        int waterCount = catchFireBean.getErrorCount();//火烧类异常点
        ReinforcementBean reinforcementBean = checkBean.getReinforcementBean();
        PanelBean panelBean = checkBean.getPanelBean();
        int jiaqiangCount = reinforcementBean.getErrorCount();//加强件问题数量
        int panelCountAll = panelBean.getErrorCount();//覆盖件问题数量
        int leftAndRightPanel = panelBean.getErrorCountOther();
        String degree = "";
        // Branches are tried in order and the first match wins. A needs no structural,
        // reinforcement or side-panel errors, leftCount below 1, rightCount below 12 and no fire
        // errors.
        if (structureyCount == 0 && jiaqiangCount == 0 && leftAndRightPanel == 0 && leftCount < 1
                && rightCount < 12 && waterCount == 0) {
            degree = "A";
        } else if (structureyCount == 0 && jiaqiangCount == 0 && leftAndRightPanel > 0 && leftCount < 1
                && rightCount < 12 && waterCount == 0) {
            degree = "B";
        } else if (structureyCount > 1
                || leftCount == 3
                || rightCount == 32
                || waterCount > 3) {
            degree = "E";
        } else if (structureyCount == 1
                || leftCount == 2
                || rightCount == 22
                || waterCount <= 3 && waterCount > 0) {
            degree = "D";
        } else if (structureyCount == 0 && (leftCount == 1 || rightCount == 12
                || panelCountAll > 0
                || jiaqiangCount > 0) && waterCount == 0) {
            degree = "C";
        }
        return degree;
    }

    /**
     * Plain page-two layout: result text, summary, procedures table and car info table.
     */
    private View getWuclPage2View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        //车辆信息
        View carInfoView = layoutInflater.inflate(R.layout.layout_pdf_carinfo, null);
        loadCarInfo(carInfoView, context, checkBean);
        TextView resultView = new MyFontTextView(context);
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        resultView.setBackgroundColor(-1);
        resultView.setTextAppearance(context, R.style.txt_10_black);
        resultView.setText("车况说明： " + checkBean.getEndResult());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                55);
        resultView.setLayoutParams(params);
        PdfRecycleView pdfRecycleViewResult = new PdfRecycleView(context);
        pdfRecycleViewResult.setMarginTop(14)
                .setHeaderTitle("车辆检测结果")
                .setOtherHeaderView(resultView).createView();
        PdfRecycleView proceduresInfoView = getProceduresInfoView();
        PdfRecycleView carInfoView1 = getCarInfoView(4, 13);
        viewPageContent.addView(pdfRecycleViewResult);
        viewPageContent.addView(getCheckProView(4, 13));
        viewPageContent.addView(proceduresInfoView);
        viewPageContent.addView(carInfoView1);
        return viewPageParent;
    }

    /**
     * 车辆基本信息
     */
    private PdfRecycleView getCarInfoView(int marginTop, int marginBottom) {
        // 车辆信息
        CarInfoBean carInstuBean = checkBean.getCarInfoBean();
        // An empty bean stands in when no car info was recorded, so the rows show defaults instead
        // of failing.
        if (carInstuBean == null)
            carInstuBean = new CarInfoBean();
        List<CheckChildBean> list = new ArrayList<>();
        // Template positions 0, 4, 5 and 6 supply labels for type, emission standard, origin and
        // drive.
        String car_info_json = Utils.getJson("car_info_data.json");
        List<CheckChildBean> carInfoList = new Gson().fromJson(car_info_json,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        list.add(new CheckChildBean("车辆类型", getCarItemInfo(carInfoList, 0, carInstuBean.getType())
        ));
        list.add(new CheckChildBean("车辆品牌/车系", carInstuBean.getBrand() + "/" + carInstuBean.getSeries()));
        list.add(new CheckChildBean("表显里程", carInstuBean.getLiAll() + "km"));
        list.add(new CheckChildBean("排放标准", getCarItemInfo(carInfoList,
                4, carInstuBean.getItem4())));
        list.add(new CheckChildBean("国产/进口",
                getCarItemInfo(carInfoList, 5, carInstuBean.getItem5())));
        list.add(new CheckChildBean("驱动形式", getCarItemInfo(carInfoList,
                6, carInstuBean.getItem6())));
        // Six entries in three pairs per row make two full rows.
        PdfRecycleView pdfRecycleView = new PdfRecycleView(context);
        pdfRecycleView.setHeaderTitle("车辆信息")
                .setTxtSize(XDensityUtils.px2sp(9))
                .setMarginTop(marginTop)
                .setMarginBottom(marginBottom)
                .setNeedRedBold(false)
                .setSpanCount(3)
                .setWeightKey(1).setWeightValue(1)
                .setList(list).createView();
        return pdfRecycleView;
    }

    /**
     * 手续信息表格
     */
    private PdfRecycleView getProceduresInfoView() {
        // Default 13/13 margins used by the plain page two.
        return getProceduresInfoView(13, 13);
    }

    /**
     * 手续信息表格
     */
    private PdfRecycleView getProceduresInfoView(int marginTop, int marginBottom) {
        ProceduresInfoBean proceduresInfo = checkBean.getProceduresInfo();
        List<CheckChildBean> list = new ArrayList<>();
        // Authorized checks leave out the three entrust rows (name, phone, ID card).
        if (!isAuthCheck()) {
            list.add(new CheckChildBean("委托人姓名", proceduresInfo.getEntrustName()));
            list.add(new CheckChildBean("委托人电话", proceduresInfo.getEntrustPhone()));
            list.add(new CheckChildBean("身份证\n(委托人)", proceduresInfo.getCardNum()));
        }
        String trafficInsurance = proceduresInfo.getTrafficInsurance();
        if ("1970-01-01".equals(trafficInsurance)) trafficInsurance = "未知";
        list.add(new CheckChildBean("交强险有效期", trafficInsurance));
        list.add(new CheckChildBean("保单号码拍照", proceduresInfo.isHasOrderNum() ? "有" : "无"));
        list.add(new CheckChildBean("行驶证", proceduresInfo.isHasRunCard() ? "有" : "无"));
        list.add(new CheckChildBean("车牌号", proceduresInfo.getCarNum()));
        list.add(new CheckChildBean("发动机号", proceduresInfo.getEngineNum()));
        list.add(new CheckChildBean("车架号", proceduresInfo.getVehicleNum()));
        String checkYearDate = proceduresInfo.getCheckYearDate();
        if ("1970-01".equals(checkYearDate)) checkYearDate = "未知";
        list.add(new CheckChildBean("年检有效期", checkYearDate));
        list.add(new CheckChildBean("初登日期", proceduresInfo.getLoginDate()));
        list.add(new CheckChildBean("登记证", proceduresInfo.isHasCheckInPhoto() ? "有" : "无"));
        list.add(new CheckChildBean("过户次数", proceduresInfo.getCountChangeName()));
        list.add(new CheckChildBean("铭牌照片", proceduresInfo.isHasplatePhoto() ? "有" : "无"));
        // With or without the entrust rows the count (15 or 12) is a multiple of three, so the
        // three-column table has no partial row.
        list.add(new CheckChildBean("排量(L/T)", proceduresInfo.getShowVolume()));

        PdfRecycleView pdfRecycleView = new PdfRecycleView(context);
        // The special-vehicle row is added as a footer, after the three-column grid.
        View otherView = getSpecialCarView(context, proceduresInfo);
        pdfRecycleView.setHeaderTitle("手续信息")
                .setTxtSize(XDensityUtils.px2sp(9))
                .setMarginTop(marginTop)
                .setMarginBottom(marginBottom)
                .setNeedRedBold(false)
                .setList(list).setFooterView(otherView).setSpanCount(3)
                .setWeightKey(1).setWeightValue(1)
                .setOtherWeightKey(1).setOtherWeightValue(3)
                .createView();
        return pdfRecycleView;
    }

    /**
     * Builds a single full-width key/value row, height 30, from the list item layout.
     */
    private View getSpecialCarView(Context context, ProceduresInfoBean procedures) {
        View view = layoutInflater.inflate(R.layout.item_list_test, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                30);
        // The 1-unit top and left margins match the spacing between the table's cells.
        layoutParams.setMargins(1, 1, 0, 0);
        view.setLayoutParams(layoutParams);
        TextView tvValue = view.findViewById(R.id.tv_value);
        TextView tvKey = view.findViewById(R.id.tv_key);
        RelativeLayout rlValue = view.findViewById(R.id.rl_value);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvKey.getLayoutParams();
        // Key and value weights 1:5 make the value span most of the row.
        params.weight = 1;
        tvKey.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlValue.getLayoutParams();
        params2.weight = 5;
        rlValue.setLayoutParams(params2);
        tvKey.setText("特殊车辆");
        float textSize = XDensityUtils.px2sp(9);
        tvKey.setTextSize(textSize);
        tvValue.setTextSize(textSize);
        tvValue.setText(procedures.getSpecialCar());
        return view;
    }

    private String getCarItemInfo(List<CheckChildBean> list, int parentIndex,
                                  int childIndex) {
        // Picks the template entry for a field, then its option label.
        return getItemInfo(list.get(parentIndex), childIndex);
    }

    /**
     * 获取Item项的展示
     */
    private String getItemInfo(CheckChildBean parentBean, int size) {
        List<String> itemTags = parentBean.getSelectValues();
        // A template entry without option labels, or a stored choice past the end of the list,
        // gives null; e.g. three labels and choice 3 give null.
        if (itemTags == null) return null;
        if (itemTags.size() <= size) {
            return null;
        } else {
            return itemTags.get(size);
        }
    }

    /**
     * Turns one recorded item's selected option indices into display text using the template
     * entry's labels.
     */
    private String getItemInfoByMulti(CheckChildBean parentBean, ItemLabelPhotoBean itemBean,
                                      boolean onlyError) {
        List<String> itemTags = parentBean.getSelectValues();
        List<Integer> itemSelect = itemBean.getItemSelect();
        StringBuilder builder = new StringBuilder();
        // With onlyError, an item with no selection or with option 0 selected gives null, so the
        // caller leaves that row out.
        if ((itemSelect.size() == 0 || itemSelect.contains(0)) && onlyError) {
            return null;
        }
        for (int j = 0; j < itemSelect.size(); j++) {
            int index = itemSelect.get(j);
            String content = itemBean.getContent();
            // Option 1 with text typed in, or option 99, returns the free text at once and ignores
            // any other selected options.
            if ((index == 1 && !TextUtils.isEmpty(
                    content //其他的输入框
            )) || index == 99) {
                return content;
            } else if (itemTags != null && index < itemTags.size()) {
                if (j != 0) {
                    builder.append(",");
                }
                builder.append(itemTags.get(index));
            }
        }
        return builder.toString();
    }

    /**
     * Fills a car identity block; used for the cover, the authorized page and the plain page two.
     */
    private void loadCarInfo(View carInfo, Context context, UploadCheckBean checkBean) {
        ImageView ivCarImg = carInfo.findViewById(R.id.iv_car);
        TextView tvCarBrand = carInfo.findViewById(R.id.tv_car_brand);
        TextView tvCarNum = carInfo.findViewById(R.id.tv_car_num);
        TextView tvCarFrameNum = carInfo.findViewById(R.id.tv_car_frame_num);
        TextView tvCarEngineNum = carInfo.findViewById(R.id.tv_car_engine_num);
        TextView tv_car_entrust_name = carInfo.findViewById(R.id.tv_car_entrust_name);
        TextView tv_car_entrust_num = carInfo.findViewById(R.id.tv_car_entrust_num);
        ImageView ivCode = carInfo.findViewById(R.id.iv_code);
        TextView tvResult = carInfo.findViewById(R.id.tv_check_result);

        CarInfoBean carInstuBean = checkBean.getCarInfoBean();
        ProceduresInfoBean proceduresInfo = checkBean.getProceduresInfo();
        tvCarBrand.setText("检测车辆：" + carInstuBean.getBrand() + " " + carInstuBean.getSeries());
        tvCarNum.setText("车牌号码：" + proceduresInfo.getCarNum());
        tvCarFrameNum.setText("车架号：" + proceduresInfo.getVehicleNum());
        tvCarEngineNum.setText("发动机号：" + proceduresInfo.getEngineNum());
        // Entrust contact lines appear for non-authorized checks, and for authorized checks only
        // with ensure type 2; showing them also caps the result text at 11 lines.
        if (!isAuthCheck() || checkBean.getEnsureType() == 2) {
            String enter_phone = "委托方电话：\n" + proceduresInfo.getEntrustPhone();
            String enter_name = "委托方名称：" + proceduresInfo.getEntrustName();
            // Mode 2 shows the organisation's credit code and entrust type name instead of phone
            // and personal name.
            if (checkBean.getCheckMode() == 2) {
                enter_phone = "统一社会信用代码：\n" + proceduresInfo.getNumCredit();
                enter_name = "委托方名称：" + proceduresInfo.getEntrustNameType();
            }
            tv_car_entrust_num.setText(enter_phone);
            tv_car_entrust_name.setText(enter_name);
            tv_car_entrust_num.setVisibility(View.VISIBLE);
            tv_car_entrust_name.setVisibility(View.VISIBLE);
            tvResult.setMaxLines(11);
        }
        String carImg = carInstuBean.getCarImg();
        if (!TextUtils.isEmpty(carImg)) {
            ivCarImg.setImageBitmap(BitmapUtils.getHttpBitmap(carImg));
        }
        // The QR tip and code only appear outside preview mode.
        if (!isPreview) {
            carInfo.findViewById(R.id.tv_code_tip).setVisibility(View.VISIBLE);
            Bitmap logo_user = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.icon_code_center);
            ivCode.setImageBitmap(QRCodeUtil.createQRImage(EnvironmentConstant.BASE_URL_ONLINE + "mobileCarInspection.html?orderId=" +
                    orderBean.getOrderId(), 100, 100, logo_user));
        }
        // Only authorized checks print the end result here; other layouts show it in their own
        // result box.
        if (isAuthCheck()) {
            tvResult.setText("检测结果：" + checkBean.getEndResult());
        }
    }

    /**
     * Page with the panel table and the reinforcement table, each listing every template row with
     * its recorded result.
     */
    private View getPage3View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        String panelJson = Utils.getJson("panel_info_data.json");

        Gson gson = new Gson();
        List<CheckChildBean> panelList = gson.fromJson(panelJson,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        PanelBean panelBean = checkBean.getPanelBean();
        // onlySelectValue false keeps every template row that has a recorded item, normal ones
        // included.
        panelList = setPageValues(panelList, panelBean, false);
        PdfRecycleView pdfViw = new PdfRecycleView(context);
        // Key/value weights 131:208 and 151:208 size the columns of the two tables.
        pdfViw.setHeaderTitle("覆盖件检测")
                .setItemHeight(27).setMarginTop(9)
                .setWeightKey(131).setWeightValue(208)
                .setList(panelList)
                .createView();

        String paint_info_json = Utils.getJson("reinforcement_info_data.json");
        List<CheckChildBean> reinforcemeList = gson.fromJson(paint_info_json,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        ReinforcementBean reinforcementBean = checkBean.getReinforcementBean();
        reinforcemeList = setPageValues(reinforcemeList, reinforcementBean, false);
        PdfRecycleView pdfViw2 = new PdfRecycleView(context);
        pdfViw2.setHeaderTitle("加强件检测")
                .setItemHeight(27).setMarginTop(4)
                .setWeightKey(151).setWeightValue(208)
                .setList(reinforcemeList)
                .createView();
        viewPageContent.addView(pdfViw);
        viewPageContent.addView(pdfViw2);
        return viewPageParent;
    }

    /**
     * Structural page: a car diagram with an overlay image per damaged part, above the full
     * structural table.
     */
    private View getPage4View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        String structural_info_json = Utils.getJson("structural_info_data.json");
        List<CheckChildBean> structuralList = new Gson().fromJson(structural_info_json,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        StructuralBean structuralBean = checkBean.getStructuralBean();
        structuralList = setPageValues(structuralList, structuralBean, false);
        View view = layoutInflater.inflate(R.layout.layout_pdf_item_structural, null);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_pdf_struct);
        frameLayout.addView(AssetsUtil.getImageView(context, "jiegou/jiegou.png"));
        List<ItemLabelPhotoBean> list = structuralBean.getList();
        int i = 0;
        // Items are matched to overlay images by position. An item gets its overlay unless option
        // 0 is selected, and items beyond the overlay array are handled only in the block below.
        for (; i < list.size(); i++) {
            if (i < Common.jiegouImgPaths.length
                    && !list.get(i).getItemSelect().contains(0)
            ) {
                frameLayout.addView(AssetsUtil.getImageView(context, Common.jiegouImgPaths[i]));
            }
        }
        // With order flag 1 an extra diagram is pinned at the right with a fixed 120×80 size, and
        // items past the base overlay array use the additional overlays, indexed from 0 at the
        // first extra item.
        if (checkBean.getOrderFlag() == 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 80);
            params.topMargin = 80;
            params.rightMargin = 25;
            params.gravity = Gravity.RIGHT;
            frameLayout.addView(AssetsUtil.getImageView(context, "jiegou/jiegouD.png", params));
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(120, 80);
            params1.topMargin = 80;
            params1.rightMargin = 25;
            params1.gravity = Gravity.RIGHT;
            if (list.size() > Common.jiegouImgPaths.length) {
                for (int j = Common.jiegouImgPaths.length; j < list.size(); j++) {
                    if (!list.get(j).getItemSelect().contains(0)) {
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.jiegouImgPathAdds[j - Common.jiegouImgPaths.length], params1));
                    }
                }
            }
        }
        // The diagram layout is the table's header view, so diagram and table stay together on
        // this page.
        PdfRecycleView pdfView = new PdfRecycleView(context);
        pdfView.setHeaderTitle("结构件检测")
                .setItemHeight(27).setMarginTop(9)
                .setWeightKey(190)
                .setWeightValue(197)
                .setOtherHeaderView(view)
                .setList(structuralList)
                .createView();
        viewPageContent.addView(pdfView);
        return viewPageParent;
    }

    private View getPage5View() {

        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        SoakCheckBean soakCheckBean = checkBean.getSoakCheckBean();
        // The soak rows come from the bean's own child list and not from an asset template.
        List<CheckChildBean> soakCheckList = setPageValues(soakCheckBean.getCheckChildBeans(),
                soakCheckBean, false);
        View view = layoutInflater.inflate(R.layout.layout_pdf_item_soak, null);
        ImageView imageView = view.findViewById(R.id.iv_bg_soak);
        imageView.setImageBitmap(BitmapUtils.getImageFromAssetsFile(context, "car_soak.png"));
        float lineLPercent = soakCheckBean.getLPercent();
        // A positive percent moves the guideline and shows the level line; 0 or less leaves that
        // side's line hidden.
        if (lineLPercent > 0) {
            Guideline guidelineL = view.findViewById(R.id.guidelineL);
            guidelineL.setGuidelinePercent(lineLPercent);
            view.findViewById(R.id.view_lineL).setVisibility(View.VISIBLE);
        }
        float lineRPercent = soakCheckBean.getRPercent();
        if (lineRPercent > 0) {
            Guideline guidelineR = view.findViewById(R.id.guidelineR);
            guidelineR.setGuidelinePercent(lineRPercent);
            view.findViewById(R.id.view_lineR).setVisibility(View.VISIBLE);
        }
        PdfRecycleView pdfView = new PdfRecycleView(context);
        // Key/value weights 4:3 give the soak table a wider key column.
        pdfView.setHeaderTitle("浸泡检测").setMarginTop(9)
                .setWeightKey(4).setWeightValue(3)
                .setOtherHeaderView(view)
                .setList(soakCheckList).createView();
        viewPageContent.addView(pdfView);
        return viewPageParent;

    }

    private View getPage6View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        CatchFireBean catchFireBean = checkBean.getCatchFireBean();
        List<CheckChildBean> catchList = setPageValues(catchFireBean.getCheckChildBeans(),
                catchFireBean, false);
        ImageView carImg2 = new ImageView(context);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                218);
        carImg2.setLayoutParams(layoutParams2);
        carImg2.setBackgroundColor(Color.WHITE);
        // The fire image is used only when errors were found; otherwise the neutral car image is
        // shown.
        carImg2.setImageBitmap(BitmapUtils.getImageFromAssetsFile(
                context,
                catchFireBean.getErrorCount() > 0 ? "car_catch_fire.png" : "car_soak.png"
        ));
        PdfRecycleView pdfView = new PdfRecycleView(context);
        pdfView.setHeaderTitle("失火检测").setMarginTop(9).setWeightKey(1).setWeightValue(1)
                .setOtherHeaderView(carImg2).setList(catchList).createView();
        viewPageContent.addView(pdfView);

        //安全带安全气囊
        SafetyAirbagBean safetyAirbagBean = checkBean.getSafetyAirbagBean();
        // The airbag table is added only when the bean says it should be shown.
        if (safetyAirbagBean.isShowInPdf()) {
            List<CheckChildBean> checkChilds = safetyAirbagBean.getCheckChildBeans();
            List<CheckChildBean> selectChilds = new ArrayList<>();
            // With errors only abnormal rows are listed; without errors all rows are listed with
            // their results.
            if (safetyAirbagBean.getErrorCount() > 0) {
                selectChilds = setPageValues(checkChilds, safetyAirbagBean, true);
            } else {
                selectChilds = setPageValues(checkChilds, safetyAirbagBean, false);
            }

            PdfRecycleView pdfView2 = new PdfRecycleView(context);
            // A single entry (such as the no-abnormality placeholder) is shown in one column with
            // the no-error style.
            if (selectChilds.size() == 1) {
                pdfView2.setShowNoError(true);
                pdfView2.setSpanCount(1);
            }
            pdfView2.setHeaderTitle("安全带安全气囊检测").setMarginTop(9)
                    .setWeightKey(1).setWeightValue(1)
                    .setList(selectChilds).createView();
            viewPageContent.addView(pdfView2);
        }

        SuppNoteBean suppNoteBean = checkBean.getSuppNoteBean();
        List<CheckChildBean> carSuppNoteList = setPageValues(suppNoteBean.getCheckChildBeans(),
                suppNoteBean, false);
        // The entry at position 1 is removed, so only the first row and any after the second
        // remain.
        if (carSuppNoteList.size() > 1) {
            carSuppNoteList.remove(1);
        }
        PdfRecycleView pdfView3 = new PdfRecycleView(context);
        // One entry per row, 46 high and up to 5 lines, so the note text has room to wrap.
        pdfView3.setHeaderTitle("补充说明").setTitleHeight(15)
                .setItemHeight(46).setSpanCount(1).setMaxLine(5)
                .setMarginTop(9)
                .setWeightKey(1).setWeightValue(3)
                .setList(carSuppNoteList).createView();
        viewPageContent.addView(pdfView3);
        return viewPageParent;
    }

    /**
     * Paintwork page: a car diagram with overlays coloured by the selected finding for each panel,
     * above the full table.
     */
    private View getPage7View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        String paint_info_json = Utils.getJson("paintwork_info_data.json");
        List<CheckChildBean> paintworkList = new Gson().fromJson(paint_info_json,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        PaintworkBean paintworkBean = checkBean.getPaintworkBean();
        paintworkList = setPageValues(paintworkList, paintworkBean, false);
        View view = layoutInflater.inflate(R.layout.layout_pdf_item_paintwork, null);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_pdf);
        frameLayout.addView(AssetsUtil.getImageView(context, "paintwork/bg_paintwork.png"));
        List<ItemLabelPhotoBean> list = checkBean.getPaintworkBean().getList();
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean labelPhotoBean = list.get(i);
            if (!labelPhotoBean.getItemSelect().contains(0)) {
                int index = i;
                // Items 0 and 9 each use three overlay images, so later items shift: item 0 uses 0
                // to 2, items 1 to 9 use i + 2 (item 9 uses 11 to 13), and items from 10 use i + 4
                // (item 10 uses 14).
                if (i > 0 && i <= 9) {
                    index = i + 2;
                } else if (i > 9) {
                    index = i + 4;
                }
                // Option 1 takes overlays from one image set and option 2 from the other; if both
                // are selected, option 1 wins.
                if (labelPhotoBean.getItemSelect().contains(1)) {
                    frameLayout.addView(AssetsUtil.getImageView(context, Common.paintQImgPaths[index]));
                    if (i == 0 || i == 9) {//这两项各多两张图
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.paintQImgPaths[index + 1]));
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.paintQImgPaths[index + 2]));
                    }
                } else if (labelPhotoBean.getItemSelect().contains(2)) {
                    frameLayout.addView(AssetsUtil.getImageView(context, Common.paintSImgPaths[index]));
                    if (i == 0 || i == 9) {//这两项各多两张图
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.paintSImgPaths[index + 1]));
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.paintSImgPaths[index + 2]));
                    }
                }
            }
        }
        PdfRecycleView pdfView3 = new PdfRecycleView(context);
        pdfView3.setHeaderTitle("漆面检测").setMarginTop(9).setWeightKey(1).setWeightValue(1)
                .setOtherHeaderView(view).setList(paintworkList).createView();
        viewPageContent.addView(pdfView3);
        return viewPageParent;
    }

    private View getPage8View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        Gson gson = new Gson();
        //底盘及其附件检测
        boolean hasTable = false;
        if (checkBean.getChassisBean() != null &&
                (isShowAllMode(checkBean.getCheckMode()) || checkBean.getCheckMode() == 2
                        && checkBean.getChassisBean().isSelected())
        ) {
            String chassisJson = Utils.getJson("chassis_info_data.json");
            List<CheckChildParentBean> chassisGroupList = gson.fromJson(chassisJson,
                    new TypeToken<List<CheckChildParentBean>>() {
                    }.getType());
            List<CheckChildBean> chassisList = new ArrayList<>();//大组item
            int index = 0;
            for (CheckChildParentBean groupBean : chassisGroupList) {
                List<CheckChildBean> childList = groupBean.getChildList();//小组item
                for (CheckChildBean childItem : childList) {
                    childItem.setValue("正常");
                    chassisList.add(childItem);
                    index++;
                    if (index >= 8) break;
                }
                if (index >= 8) break;
            }
            chassisList = setPageValues(chassisList, checkBean.getChassisBean(),
                    true);
            PdfRecycleView pdfView2 = new PdfRecycleView(context);
            pdfView2.setHeaderTitle("底盘及其附件检测").setMarginTop(9)
                    .setWeightKey(1).setWeightValue(1)
                    .setList(chassisList).createView();
            viewPageContent.addView(pdfView2);
            hasTable = true;
        }
        if (hasTable) {
            return viewPageParent;
        } else
            return null;
    }

    /**
     * Returns null when the section is absent or not shown in this mode; loadView checks the same
     * condition before calling, so the null never reaches addTableShowView.
     */
    private List<CheckChildBean> getShowTableListByParentList(String filePath,
                                                              BaseItemPhotoListBean baseTableBean) {
        if (baseTableBean == null ||
                !(isShowAllMode(checkBean.getCheckMode()) || checkBean.getCheckMode() == 2
                        && baseTableBean.isSelected())) {
            return null;
        }
        String classJson = Utils.getJson(filePath);
        Gson gson = new Gson();
        List<CheckChildParentBean> groupList = gson.fromJson(classJson,
                new TypeToken<List<CheckChildParentBean>>() {
                }.getType());

        List<CheckChildBean> chassisList1 = new ArrayList<>();//大组item
        // Flattens the grouped template into one list in group order, so positions line up with
        // the bean's recorded items.
        for (CheckChildParentBean groupBean : groupList) {
            List<CheckChildBean> childList = groupBean.getChildList();//小组item
            for (CheckChildBean childItem : childList) {
                childItem.setValue("正常");
            }
            chassisList1.addAll(childList);
        }
        // Only abnormal rows are kept; with none, the list is a single no-abnormality placeholder.
        List<CheckChildBean> chassisList = setPageValues(chassisList1,
                baseTableBean, true);
        return chassisList;
    }

    /**
     * Flat-template counterpart of getShowTableListByParentList, with no visibility check; callers
     * check visibility themselves.
     */
    private List<CheckChildBean> getShowTableList(String filePath,
                                                  BaseItemPhotoListBean baseTableBean) {
        Gson gson = new Gson();
        String classJson = Utils.getJson(filePath);
        List<CheckChildBean> childBeans = gson.fromJson(classJson,
                new TypeToken<List<CheckChildBean>>() {
                }.getType());
        List<CheckChildBean> engine_trans_info_list = setPageValues(childBeans,

                baseTableBean, true);
        return engine_trans_info_list;
    }

    /**
     * 发动机变速箱检测
     *
     * @param childBeans
     */
    private PdfRecycleView getEngineTransView(List<CheckChildBean> childBeans) {

        PdfRecycleView pdfView2 = new PdfRecycleView(context);
        // A single entry is the no-abnormality placeholder from setPageValues and is shown full
        // width. The same rule is used for chassis, glass, light and maintain tables.
        if (childBeans.size() == 1) {
            pdfView2.setShowNoError(true);
            pdfView2.setSpanCount(1);
        }
        pdfView2.setHeaderTitle("发动机变速箱检测").setMarginTop(9)
                .setWeightKey(1).setWeightValue(1)
                .setList(childBeans).createView();
        return pdfView2;
    }

    //底盘及其附件检测
    private PdfRecycleView getChassisView(List<CheckChildBean> childBeans) {
        PdfRecycleView pdfView2 = new PdfRecycleView(context);
        if (childBeans.size() == 1) {
            pdfView2.setShowNoError(true);
            pdfView2.setSpanCount(1);
        }
        pdfView2.setHeaderTitle("底盘及其附件检测").setMarginTop(9)
                .setWeightKey(1).setWeightValue(1)
                .setList(childBeans).createView();
        return pdfView2;
    }

    private View getPage9View() {
        RelativeLayout viewPageParent = getPageParentView();
        LinearLayout viewPageContent = (LinearLayout) viewPageParent.getChildAt(0);
        Gson gson = new Gson();
        //底盘及其附件检测
        String chassisJson = Utils.getJson("chassis_info_data.json");
        List<CheckChildParentBean> chassisGroupList = gson.fromJson(chassisJson,
                new TypeToken<List<CheckChildParentBean>>() {
                }.getType());
        List<CheckChildBean> chassisList = new ArrayList<>();//大组item
        int index = 0;
        for (CheckChildParentBean groupBean : chassisGroupList) {
            List<CheckChildBean> childList = groupBean.getChildList();//小组item
            for (CheckChildBean childItem : childList) {
                childItem.setValue("正常");
                index++;
                if (index > 8)
                    chassisList.add(childItem);
            }
        }
        chassisList = setPageValues(chassisList, checkBean.getChassisBean(),
                8, true);
        PdfRecycleView pdfView = new PdfRecycleView(context);
        pdfView.setHeaderTitle("底盘及其附件检测").setMarginTop(9)
                .setWeightKey(1).setWeightValue(1)
                .setList(chassisList).createView();
        viewPageContent.addView(pdfView);
        return viewPageParent;

    }

    //车身玻璃检测
    private PdfRecycleView getPdfGlassView(List<CheckChildBean> childList) {
        // Builds the glass table with a car diagram on which each glass item's finding is
        // overlaid.
        View view = layoutInflater.inflate(R.layout.layout_pdf_item_glass, null);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_pdf);
        BodyGlassBean bodyGlassBean = checkBean.getBodyGlassBean();
        frameLayout.addView(AssetsUtil.getImageView(context, "glass/bg_glass.png"));
        List<ItemLabelPhotoBean> list = bodyGlassBean.getList();
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean itemBean = list.get(i);
            if (itemBean.getItemSelect().contains(0)) {
                continue;
            } else {
                int index = i;
                // Items 2 and 4 each use two overlay images, so item 3 and 4 shift by one (3→4,
                // 4→5 with its extra at 6) and items from 5 shift by two (5→7).
                if (i > 2 && i <= 4) {
                    index = i + 1;
                } else if (i > 4) {
                    index = i + 2;
                }
                // Option 1 takes overlays from one image set and option 2 from the other; option 0
                // items were already skipped above.
                if (itemBean.getItemSelect().contains(1)) {
                    frameLayout.addView(AssetsUtil.getImageView(context, Common.glassQImgPaths[index]));
                    if (i == 2 || i == 4) {//这两项各多一张图
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.glassQImgPaths[index + 1]));
                    }
                } else if (itemBean.getItemSelect().contains(2)) {
                    frameLayout.addView(AssetsUtil.getImageView(context, Common.glassSImgPaths[index]));
                    if (i == 2 || i == 4) {//这两项各多一张图
                        frameLayout.addView(AssetsUtil.getImageView(context, Common.glassSImgPaths[index + 1]));
                    }
                }
            }
        }
        PdfRecycleView pdfView2 = new PdfRecycleView(context);
        if (childList.size() == 1) {
            pdfView2.setShowNoError(true);
            pdfView2.setSpanCount(1);
        }
        pdfView2.setHeaderTitle("车身玻璃检测").setMarginTop(9)
                .setWeightKey(1).setWeightValue(1)
                .setOtherHeaderView(view).setList(childList).createView();
        return pdfView2;
    }

    //灯光检测
    private PdfRecycleView getPdfLightView(List<CheckChildBean> childList) {
        // Light table; same single-entry rule as the engine/transmission table.
        PdfRecycleView pdfView2 = new PdfRecycleView(context);
        if (childList.size() == 1) {
            pdfView2.setShowNoError(true);
            pdfView2.setSpanCount(1);
        }
        pdfView2.setHeaderTitle("灯光检测").setMarginTop(9)
                .setWeightKey(1).setWeightValue(1)
                .setList(childList)
                .createView();
        return pdfView2;
    }

    //保养建议
    private PdfRecycleView getPdfMaintainView(List<CheckChildBean> childList) {
        // Maintenance table; same single-entry rule as the engine/transmission table.
        PdfRecycleView pdfView2 = new PdfRecycleView(context);
        if (childList.size() == 1) {
            pdfView2.setShowNoError(true);
            pdfView2.setSpanCount(1);
        }
        pdfView2.setHeaderTitle("保养建议").setMarginTop(9)
                .setWeightKey(1).setWeightValue(1)
                .setList(childList).createView();
        return pdfView2;
    }

    private View getPage10View() {
        return null;
    }

    /**
     * 创建父布局
     */
    private RelativeLayout getPageParentView() {
        // Every page view is exactly pageHeight tall, so page boundaries in the drawn tree line up
        // with the cuts made in loadView.
        RelativeLayout viewPageParent = new RelativeLayout(context);
        viewPageParent.setLayoutParams(new LinearLayout.
                LayoutParams(-1, pageHeight));
        // 26 units of padding on every side; the content column fills the rest.
        viewPageParent.setPadding(26, 26, 26, 26);
        LinearLayout viewPageContent = new LinearLayout(context);
        viewPageContent.setLayoutParams(new RelativeLayout.
                LayoutParams(-1, -1));
        viewPageContent.setOrientation(LinearLayout.VERTICAL);
        View viewTitle = layoutInflater.inflate(R.layout.layout_pdf_title, null);
        setTitleViewData(viewTitle, checkBean);
        // Each page starts with the title bar, which the table height budget has to leave room
        // for.
        viewPageContent.addView(viewTitle);
        viewPageParent.addView(viewPageContent, 0);
        int checkMode = checkBean.getCheckMode();
        // Index 0 holds the content column and index 1 the page number, which is why callers read
        // getChildAt(0). Authorized checks get no number.
        if (!isAuthCheck())
            viewPageParent.addView(getPageNumShowView(page), 1);
        return viewPageParent;
    }

    /**
     * @param childList       要显示的项
     * @param baseItemBean    要显示项的少的模型
     * @param onlySelectValue false 显示全部项，true,显示选中的项
     * @return 返回重新组成后的显示列表
     */
    private List<CheckChildBean> setPageValues(List<CheckChildBean> childList,
                                               BaseItemPhotoListBean baseItemBean,
                                               boolean onlySelectValue
    ) {
        // Starts matching recorded items at position 0.
        return setPageValues(childList, baseItemBean, 0, onlySelectValue);
    }

    /**
     * @param childList       要显示的项
     * @param baseItemBean    要显示项的少的模型
     * @param startIndex      baseItemBean中item项开始的位置
     * @param onlySelectValue false 显示全部项，true,显示选中的项
     * @return 返回重新组成后的显示列表
     */
    private List<CheckChildBean> setPageValues(List<CheckChildBean> childList,
                                               BaseItemPhotoListBean baseItemBean, int startIndex,
                                               boolean onlySelectValue
    ) {
        // An absent bean gives an empty list.
        if (baseItemBean == null)
            return new ArrayList<>();
        List<ItemLabelPhotoBean> itemLabelPhotoBeans = baseItemBean.getList();

        List<CheckChildBean> childBeans = new ArrayList<>();
        int index = 0;
        boolean listNoErr = false;
        // Walks the template rows in order and pairs row i with recorded item i + startIndex,
        // since index advances with i. It stops at the first row that has no recorded item.
        for (int i = 0; i < childList.size(); i++) {//要显示的项目
            CheckChildBean childBean = childList.get(i);
            if (itemLabelPhotoBeans.size() > (i + startIndex)) {//子项集合中有值，就取值展示
                String resultStr = getItemInfoByMulti(childBean, itemLabelPhotoBeans.
                        get(index + startIndex), onlySelectValue);
                // With onlySelectValue, rows whose text is null (normal or empty selections) are
                // dropped; otherwise every row is kept, even with a null value.
                if (resultStr != null || !onlySelectValue) {
                    childBean.setValue(resultStr);
                    childBeans.add(childBean);
                }
                index++;
            } else {//子项集合中无值，什么都不添加
                break;
            }
        }
        // If filtering left nothing, one placeholder row stands in for the whole table; callers
        // recognise it by the list size of 1.
        if (onlySelectValue && childBeans.size() == 0) {
            CheckChildBean noError = new CheckChildBean();
            noError.setName("无异常");
            noError.setValue("");
            childBeans.add(noError);
            listNoErr = true;
        }
        // Odd counts get a blank filler entry so the two-column grid ends on a full row; the
        // placeholder is left alone. For example 5 kept rows become 6.
        if (childBeans.size() % 2 != 0 && !listNoErr) {
            childBeans.add(new CheckChildBean());
        }
        return childBeans;
    }

    /**
     * Fills a title bar with report number, completion date and issuing organisation; used on the
     * cover and at the top of every page view.
     */
    private void setTitleViewData(View viewTitle, UploadCheckBean bean) {
        TextView tvReportNum = (TextView) viewTitle.findViewById(R.id.tv_report_num);
        TextView tv_report_time = (TextView) viewTitle.findViewById(R.id.tv_report_time);
        TextView tv_report_organization = (TextView) viewTitle.findViewById(R.id.tv_report_organization);
        String reportTips = "报告编号：" + orderBean.getOrderId();
        tvReportNum.setText(reportTips);
        // Reads back the date string the constructor stored and shows it in the long date format.
        long checkTime = XDateUtils.string2Millis(bean.getCheckTime(), "yyyy-MM-dd");
        reportTips = "检测完成时间：" + XDateUtils.format(new Date(checkTime), "yyyy年MM月dd日");
        tv_report_time.setText(reportTips);
        // Shows the company name, or the engineer name when the company name is empty; without a
        // loaded user the field keeps its layout default.
        if (AppInfo.user != null)
            tv_report_organization.setText(TextUtils.isEmpty(AppInfo.user.
                    getCompanyName()) ? AppInfo.user.
                    getEngineerName() : AppInfo.user.
                    getCompanyName());
    }
}
