/*
 * Builds the views for one check item inside an Activity, and handles photo picking, photo
 * compression and date picking for subclasses. Subclasses supply createContentView and override
 * the empty hooks. Photos flow from clickSelectImg (Matisse, which also records clickImgId) to
 * onActivityResult, then to compressImg (Luban), then to onPhotoComplete. Dates flow from
 * showDatePickView to onDateComplete. Child rows are inflated by viewType in loadItemChildView,
 * with labels filtered by getLabels. getSelectLabelList maps saved selections onto that same
 * filtered list. Uploaded photo paths are kept as comma-joined strings with the image host
 * removed.
 */
package com.cn.teltero.ui.activity.check;

import com.cn.teltero.common.EnvironmentConstant;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.widget.LabelsView;
import com.cn.teltero.widget.dialog.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class CreateCheckItemView {

    /**
     * Subclasses set this field; in this class it is only read through getCurrentCheckBean.
     */
    protected CheckBean currentCheckBean;
    /**
     * Id of the view last clicked in clickSelectImg. string2SelectPhoto stamps it on every new
     * photo bean, so one item with several picker buttons can tell their photos apart.
     */
    protected int clickImgId;
    private static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    //这个参数传进来 只是展示用
    protected boolean isOnlySHow;

    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Counts onStart callbacks in the current compression run and serves as a 1-based index into
     * the selected list; compressImg resets it to 0.
     */
    private int countCompress;

    public CheckBean getCurrentCheckBean() {
        return currentCheckBean;
    }

    public void setOnlySHow(boolean onlySHow) {
        isOnlySHow = onlySHow;
    }

    protected abstract View createContentView(Activity activity, CheckBean checkBean);

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onSatrtDownloadBean(SelectPhotoBean imgBean) {

    }

    protected void onCurrentDownloadBean(SelectPhotoBean selectPhotoBean) {
    }


    /**
     * Null-safe: a null bean is ignored.
     */
    protected void loadCacheData(final UploadCheckChildBean checkChildBean) {
        if (checkChildBean != null) {
            //让展示的时候不用从上个Item中取数据
            checkChildBean.setSetData(false);
        }
    }

    /**
     * Receives the selected paths after compression; a slot whose compression failed keeps its
     * original path.
     */
    protected void onPhotoComplete(List<String> selectList, int requestCode) {

    }

    protected void onDateComplete(Date date, int resultCode) {

    }

    protected void onBackPressed() {

    }

    /**
     * Only request codes 10220 to 10234 are handled; a null data Intent (picker cancelled) ends
     * here without any callback.
     */
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 选图请求码 10220 - 10234
            case 10220:
            case 10221:
            case 10222:
            case 10223:
            case 10224:
            case 10225:
            case 10226:
            case 10227:
            case 10228:
            case 10229:
            case 10230:
            case 10231:
            case 10232:
            case 10233:
            case 10234:
                if (data == null) {
                    return;
                }
                // The order id names the output folder for compressed images inside compressImg.
                String signOrderId = data.getStringExtra("sign_data_order_id");
                List<SelectedResult> selectedResultList = Matisse.obtainPathResult(data);
                List<String> stringList = new ArrayList<>();
                for (SelectedResult selectedResult : selectedResultList) {
                    stringList.add(selectedResult.getPath());
                }
                compressImg(activity, requestCode, stringList, signOrderId);
                break;
        }
    }

    protected void compressImg(Activity activity, int requestCode, List<String> selectList, String signOrderId) {
        // Output goes to the app's external files dir under "/检测照片/<orderId>". The folder is
        // created if it is missing.
        String outCompressFile = activity.getExternalFilesDir(null).getAbsolutePath() + "/检测照片/" + signOrderId;
        File outFile = new File(outCompressFile);

        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        // Reset before launch so slot indexes start at the first image of this batch.
        countCompress = 0;
        showLoadingDialog(activity);
        // Luban leaves images under 100 KB uncompressed and writes the results into the target
        // dir.
        Luban.with(activity)
                .ignoreBy(100)
                .load(selectList)
                .setTargetDir(outCompressFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.saveNormalLog("开始压缩");
                        // Each start moves the counter to the slot of the image now being
                        // compressed. This relies on images being processed one at a time in list
                        // order.
                        countCompress++;
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.saveNormalLog("压缩成功--" + file.getAbsolutePath());
                        // Replaces the original path in place. For example, with three images, the
                        // second onStart sets the counter to 2, so the result is written to index
                        // 1.
                        selectList.set(countCompress - 1, file.getAbsolutePath());
                        // 压缩成功后调用，返回压缩后的图片文件
                        final Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        localIntent.setData(Uri.fromFile(file));
                        activity.sendBroadcast(localIntent);
                        // The batch ends when the counter reaches the list size: the dialog closes
                        // and subclasses get the list.
                        if (countCompress == selectList.size()) {
                            dismissDialog();
                            onPhotoComplete(selectList, requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image keeps its original path. If the last image fails, the
                        // batch still completes here.
                        if (countCompress == selectList.size()) {
                            dismissDialog();
                            onPhotoComplete(selectList, requestCode);
                        }
                        LogUtils.saveNormalLog(e.getMessage());
                        // 当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }

    /**
     * Removes oldPath from the comma list oldCache, comparing both without the image host. For
     * example, cache "a.jpg,b.jpg,c.jpg" with oldPath host+"b.jpg" gives "a.jpg,c.jpg". Every
     * equal entry is dropped. An empty oldPath returns oldCache unchanged, with the host still in
     * it.
     */
    protected String getDeletedPath(String oldPath, String oldCache) {
        if (TextUtils.isEmpty(oldPath)) {
            return oldCache;
        }
        String oldPath1 = oldPath.replace(EnvironmentConstant.IMAGE_HOST, "");
        String oldPathCache = oldCache.replace(EnvironmentConstant.IMAGE_HOST, "");
        List<String> keptPaths = new ArrayList<>();
        for (String item : oldPathCache.split(",")) {
            if (!item.equals(oldPath1)) {
                keptPaths.add(item);
            }
        }
        return TextUtils.join(",", keptPaths);
    }

    /**
     * Appends successPath, with the host removed, to the comma list. For example, "a.jpg" plus
     * host+"b.jpg" gives "a.jpg,b.jpg"; an empty currentOldPath gives just "b.jpg".
     */
    protected String getSuccessPath(String currentOldPath, String successPath) {
        StringBuilder stringBuilder = new StringBuilder();
        String formatPath = successPath.replace(EnvironmentConstant.IMAGE_HOST, "");
        if (TextUtils.isEmpty(currentOldPath)) {
            stringBuilder.append(formatPath);
        } else {
            stringBuilder.append(currentOldPath);
            stringBuilder.append(",");
            stringBuilder.append(formatPath);
        }
        return stringBuilder.toString();
    }

    /**
     * The default type shows year, month and day only.
     */
    protected void showDatePickView(Activity activity, final int resultCode) {
        showDatePickView(activity, resultCode, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * Hides the keyboard first so the picker is not covered. The picked date is passed to
     * onDateComplete along with resultCode.
     */
    protected void showDatePickView(Activity activity, final int resultCode, boolean[] type) {
        AndroidUtils.hideKeyboard(activity);
        TimePickerView pvCustomTime = new TimePickerBuilder(activity, (date, v) -> onDateComplete(date, resultCode))
                .setType(type)//年月日时分秒
                .setDecorView(activity.getWindow().getDecorView().findViewById(android.R.id.content)) //非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
        pvCustomTime.show();
    }

    /**
     * entryNum is the most photos that may still be picked; 0 or less returns before opening the
     * picker. useCode must fall in 10220 to 10234, or onActivityResult ignores the result.
     */
    protected void clickSelectImg(final Activity activity, View v, int entryNum, int useCode) {
        if (entryNum <= 0) {
            return;
        }
        clickImgId = v.getId();

        Matisse.from(activity)
                // 选择支持的文件类型
                .choose(MimeType.ofImage(), false)
                .compress(false)
                //是否裁剪
                .isCrop(false)
                .countable(true)//代表用数字标识数量
                //启用相机功能
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.cn.teltero.fileprovider", "PhotoPicker"))
                .maxSelectable(entryNum) // 图片选择的最多数量
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.dp_92))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)//选择原图时，大小限制+单位
                .autoHideToolbarOnSingleTap(true) // 点击事件 照片全屏显示时，是否隐藏导航栏
                .forResult(useCode);
    }

    /**
     * Label 0 is always kept. Say labs is [A,B,C,D,E] and currentIndexEnd is 2: without isAll the
     * result is [A,D,E] (indexes after 2); with isAll it is [A,B,C] (indexes up to 2). A
     * currentIndexEnd of 0 keeps every label, and a negative value keeps only label 0.
     */
    private List<String> getLabels(int currentIndexEnd, List<String> labs, boolean isAll) {
        List<String> labels = new ArrayList<>();
        if (currentIndexEnd > 0 && !isAll) {
            for (int i = 0; i < labs.size(); i++) {
                if (i == 0) {
                    labels.add(labs.get(i));
                } else if (i > currentIndexEnd) {
                    labels.add(labs.get(i));
                }
            }
        } else {
            for (int i = 0; i < labs.size(); i++) {
                if (i == 0) {
                    labels.add(labs.get(i));
                } else if (i <= currentIndexEnd || currentIndexEnd == 0) {
                    labels.add(labs.get(i));
                }
            }
        }
        return labels;
    }


    /**
     * Same as the three-argument overload with isAll false.
     */
    protected View loadItemChildView(LayoutInflater layoutInflater, CheckChildBean checkChildBean) {
        return loadItemChildView(layoutInflater, checkChildBean, false);
    }

    /**
     * Inflates one child row chosen by viewType and returns it. An unrecognized viewType returns
     * null, so callers must check before adding the view.
     */
    protected View loadItemChildView(LayoutInflater layoutInflater, CheckChildBean checkChildBean, boolean isAll) {

        View upView = null;

        //注意判断viewType的时候 为了显示出来的效率  先判断照相的类型
        String viewType = checkChildBean.getViewType();
        String title = checkChildBean.getName();
        //处理单多选和常规选的重复路
        List<String> labels = getLabels(checkChildBean.getOldItemEndIndex(), checkChildBean.getSelectValues(), isAll);

        // These three types share the same single/multi label layout.
        if ("takePhoto".equals(viewType)
                || "singleSelect".equals(viewType) || "singleMultiSelect".equals(viewType)) {
            upView = layoutInflater.inflate(R.layout.layout_check_single_multi, null);
            //获取布局标识文字
            TextView tvTitle = upView.findViewById(R.id.tv_title);

            //设置左上角标识*
            TextView tv_xing = upView.findViewById(R.id.tv_xing);
            // The required-star is shown only when the child needs a photo.
            if (checkChildBean.isHasTakePhoto()) {
                tv_xing.setVisibility(View.VISIBLE);
            }

            //多选布局
            LabelsView labelsView = upView.findViewById(R.id.labelview_single_multi);



            if (labels.size() > 0) {
                //设置只能选一个选择器
                labelsView.setOnSelectChangeIntercept(new LabelsView.OnSelectChangeIntercept() {
                    @Override
                    public boolean onIntercept(TextView label, Object data, boolean isChecked, boolean isSelect, int position) {
                        List<Integer> selectList = labelsView.getSelectLabels();
                        if (!isSelect
                                && selectList.size() == 1) {
                            return true;
                        }
                        return false;
                    }
                });

                labelsView.setVisibility(View.VISIBLE);
                //单选，不可取消
                labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                labelsView.setLabels(labels);
            }
            // This must run after the interceptor above, since it replaces it with one that
            // intercepts every change and so freezes the labels.
            if (isOnlySHow) {
                upView.findViewById(R.id.labelview_data).setFocusable(false);
                labelsView.setOnSelectChangeIntercept(new LabelsView.OnSelectChangeIntercept() {
                    @Override
                    public boolean onIntercept(TextView label, Object data, boolean isChecked, boolean isSelect, int position) {
                        return true;
                    }
                });
                upView.findViewById(R.id.iv_photo).setVisibility(View.INVISIBLE);
            }
            tvTitle.setText(title);
        } else if ("inputNum".equals(viewType)) {
            // 输入数字
            upView = layoutInflater.inflate(R.layout.layout_check_input, null);
            TextView tvTitle = upView.findViewById(R.id.tv_title);
            if (isOnlySHow) {
                upView.findViewById(R.id.et_content).setFocusable(false);
            }
            tvTitle.setText(title);
        } else if ("singleRadioSelect".equals(viewType)) {
            //获取单选布局样式 子line行
            upView = layoutInflater.inflate(R.layout.layout_check_single_radio, null);

            //获取布局标识文字
            TextView tvTitle = upView.findViewById(R.id.tv_title);
            //设置左上角标识*
            TextView tv_xing = upView.findViewById(R.id.tv_xing);
            if (checkChildBean.isHasTakePhoto()) {
                tv_xing.setVisibility(View.VISIBLE);
            }

            //前面两个是固定的，第三个根据数据决定是否显示
            if (labels.size() > 0) {
                // A non-empty label list needs at least two entries here, because get(1) is read
                // without a size check.
                RadioButton rbMode1 = upView.findViewById(R.id.rb_mode1);
                RadioButton rbMode2 = upView.findViewById(R.id.rb_mode2);
                RadioButton rbMode3 = upView.findViewById(R.id.rb_mode3);

                rbMode1.setText(labels.get(0));
                rbMode2.setText(labels.get(1));
                // The third button is shown only for three or more labels; labels after the third
                // are not displayed.
                if (labels.size() > 2) {
                    rbMode3.setVisibility(View.VISIBLE);
                    rbMode3.setText(labels.get(2));
                }
            }
            // Read-only mode disables all three radios and the text field and hides the photo
            // button.
            if (isOnlySHow) {
                upView.findViewById(R.id.rb_mode1).setEnabled(false);
                upView.findViewById(R.id.rb_mode2).setEnabled(false);
                upView.findViewById(R.id.rb_mode3).setEnabled(false);
                upView.findViewById(R.id.iv_photo).setVisibility(View.INVISIBLE);
                upView.findViewById(R.id.et_content).setEnabled(false);
            }
            tvTitle.setText(title);
        } else if ("dialogSingleSelect".equals(viewType)) {
            // 复杂选择框
            upView = layoutInflater.inflate(R.layout.layout_check_single_select, null);

            //获取布局标识文字
            TextView tvTitle = upView.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            // In read-only mode the select field stops taking clicks.
            if (isOnlySHow) {
               upView.findViewById(R.id.tv_select).setClickable(false);
            }
        }
        return upView;
    }

    /**
     * Four-column grid that starts with an empty list, so the adapter never holds null data.
     */
    protected void initImgListView(Activity activity, RecyclerView imgList, SelectPhotoAdapter adapter) {
        imgList.setLayoutManager(new GridLayoutManager(activity, 4));
        imgList.setAdapter(adapter);
        adapter.setNewInstance(new ArrayList<>());
    }

    /**
     * The dialog is bound to the context passed on the first call; later calls reuse it whatever
     * context they pass.
     */
    protected void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLodingDialog();
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissLodingDialog();
        }
    }

    /**
     * Wraps local paths as photo beans tagged with the child index and clickImgId. Call it after
     * clickSelectImg so the id belongs to the button that started the pick.
     */
    protected List<SelectPhotoBean> string2SelectPhoto(int index, List<String> photoPathList) {
        List<SelectPhotoBean> photoBeanList = new ArrayList<>();
        for (String path : photoPathList) {
            SelectPhotoBean photoBean = new SelectPhotoBean();
            photoBean.setLocalPath(path);
            photoBean.setIndexCheckChild(index);
            photoBean.setIndexImgId(clickImgId);
            photoBeanList.add(photoBean);
        }
        return photoBeanList;
    }

    /**
     * Toggles a child frame open or closed. The arrow's tag holds the state: 0 means collapsed and
     * 1 means expanded. The tag must be set to an Integer before the first click, because it is
     * cast and unboxed.
     */
    public class MyItemClickListener implements View.OnClickListener {
        private ImageView ivJt;
        private LinearLayout frameChild;

        public MyItemClickListener(ImageView ivJt, LinearLayout frameChild) {
            this.ivJt = ivJt;
            this.frameChild = frameChild;
        }

        @Override
        public void onClick(View v) {
            //箭头向下收起
            int iJtUp = (int) ivJt.getTag();
            // A tag of 0 expands the frame, shows the up arrow and stores 1; a tag of 1 does the
            // reverse.
            frameChild.setVisibility(iJtUp == 0 ? View.VISIBLE : View.GONE);
            ivJt.setImageResource(iJtUp == 0 ? R.mipmap.icon_jt_up : R.mipmap.icon_jt_down);
            ivJt.setTag(iJtUp == 0 ? 1 : 0);
        }
    }

    /**
     * Splits a comma list of remote paths into beans tagged with clickId and replaces the adapter
     * data. An empty string leaves the adapter as it was.
     */
    protected void setDefaultPhoto(String defaultPhotoStr, int clickId, SelectPhotoAdapter photoAdapter) {
        if (TextUtils.isEmpty(defaultPhotoStr)) {
            return;
        }
        String[] defaultPhotoArray = defaultPhotoStr.split(",");
        List<SelectPhotoBean> photoBeanList = new ArrayList<>();
        for (int i = 0; i < defaultPhotoArray.length; i++) {
            String imgUrl = defaultPhotoArray[i];
            SelectPhotoBean photoBean = new SelectPhotoBean();
            photoBean.setHttpPath(imgUrl);
            photoBean.setIndexImgId(clickId);
            photoBeanList.add(photoBean);
        }
        photoAdapter.setNewInstance(photoBeanList);
    }

    /**
     * A null adapter is skipped; an empty list clears the adapter.
     */
    protected void setDefaultPhoto(List<String> imgUrlS, int clickId, SelectPhotoAdapter photoAdapter) {
        if (photoAdapter == null) {
            return;
        }
        List<SelectPhotoBean> photoBeanList = new ArrayList<>();
        for (int i = 0; i < imgUrlS.size(); i++) {
            String imgUrl = imgUrlS.get(i);
            SelectPhotoBean photoBean = new SelectPhotoBean();
            photoBean.setHttpPath(imgUrl);
            photoBean.setIndexImgId(clickId);
            photoBeanList.add(photoBean);
        }
        photoAdapter.setNewInstance(photoBeanList);
    }


    /**
     * Maps saved label indexes onto positions in the list getLabels built. With labels [A,B,C,D,E]
     * and currentIndexEnd 2 the shown list is [A,D,E], so a saved index 3 (D) becomes 1. Index 0
     * and other non-positive values are kept as they are.
     */
    protected List<Integer> getSelectLabelList(CheckChildBean checkChildBean, ItemLabelPhotoBean itemBasePhotoBean, boolean isAll) {
        int currentIndexEnd = checkChildBean.getOldItemEndIndex();
        List<Integer> itemSelect = itemBasePhotoBean.getItemSelect();

        if (currentIndexEnd > 0 && !isAll) {
            List<Integer> indexData = new ArrayList<>();
            for (Integer sourceIndex : itemSelect) {
                if (sourceIndex > 0) {
                    indexData.add(sourceIndex - currentIndexEnd);
                } else {
                    indexData.add(sourceIndex);
                }
            }
            return indexData;
        }
        return itemSelect;
    }
}
