/*
 * Drives the vehicle inspection screen: it builds the guide modules to show for an order, queues
 * photos and uploads them one at a time to cloud storage, and turns the finished inspection into a
 * PDF that is uploaded and then submitted with the check data. All of these steps read and write
 * one shared UploadCheckBean, which is also saved as JSON to a per-order cache file. The PDF path
 * runs doCheck, doGetPdf, toPdfUtil, uploadPdf and then doSubmit, and each step starts the next
 * from its callback. The order must be set with setOrderBean first, since guide building, PDF
 * creation, submitting and module selection all read it.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.common.EnvironmentConstant;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cn.teltero.R;
import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.contract.CheckContract;
import com.cn.teltero.model.bean.CheckGuideItemBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.BodyGlassBean;
import com.cn.teltero.model.bean.check.ChassisBean;
import com.cn.teltero.model.bean.check.EngineTransBean;
import com.cn.teltero.model.bean.check.LightBean;
import com.cn.teltero.model.bean.check.MaintainBean;
import com.cn.teltero.model.bean.check.PaintworkBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.model.http.file.DefaultObserver.FileUploadObserver;
import com.cn.teltero.utils.AndroidUtils;
import com.cn.teltero.utils.FileUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.PdfUtil;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.utils.rx.ApiException;
import com.google.gson.Gson;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CheckPresenter extends BasePresenter<CheckContract.View> implements CheckContract.Presenter {
    /**
     * Every photo queued for upload, in the order added; a photo's imgId is its index here.
     * Entries are never removed, so nextUpload finds pending work by scanning the whole list.
     */
    private List<SelectPhotoBean> mFiles;
    /**
     * Observer for the photo being uploaded now; uploadImg replaces it for each photo.
     */
    public FileUploadObserver fileImgUploadObserver;
    /**
     * True while the photo chain runs, so startUpload only appends and lets the running chain pick
     * the new photo up; set back to false when nothing is pending or an upload fails.
     */
    private boolean isLoadUpload;
    private UploadCheckBean uploadCheckBean;
    private CtpOrder orderBean;
    private boolean isAddCheckData;
    /**
     * Milliseconds; doSubmit drops a call whose network time is less than this after
     * lastSubmitTime.
     */
    private final long timeCut = 5000;
    private long lastSubmitTime;

    public CheckPresenter() {
        mFiles = new ArrayList<>();
        uploadCheckBean = new UploadCheckBean();
    }


    public void setAddCheckData(boolean addCheckData) {
        isAddCheckData = addCheckData;
    }


    /**
     * @param orderBean  订单数据
     */
    public void setOrderBean(CtpOrder orderBean) {
        this.orderBean = orderBean;
    }

    public UploadCheckBean getUploadCheckBean() {
        return uploadCheckBean;
    }

    public void setUploadCheckBean(UploadCheckBean uploadCheckBean) {
        this.uploadCheckBean = uploadCheckBean;
    }

    /**
     * 检测引导数据model模型
     */
    public List<CheckGuideItemBean> getGuideList() {
        List<CheckGuideItemBean> resultList = new ArrayList<>();
        // Module codes chosen for the order; in modes 1, 3 and 4 a guide entry is kept only if its
        // code from modules appears in this string.
        String guideStrIds= orderBean.getCheckType();
        int mtpOrderCheckModeId = orderBean.getCheckMode();
        // The five arrays below are parallel and read with the same index, so they must keep the
        // same length (twelve) and order; index 3, for example, pairs the fourth guide image and
        // text with model id 9 and module code Q.
        for (int i = 0; i < guideImgResIds.length; i++) {
            String guideId = modules[i];
            //检测模式为1、3、4时只展示所选模块和通用模块
            if (mtpOrderCheckModeId == 1|| mtpOrderCheckModeId == 3||mtpOrderCheckModeId == 4) {
                // Entries with code "1" are always kept, and in any other mode every entry is
                // kept. Example: mode 1 with a check type holding only E keeps indexes 0, 1, 2, 4,
                // 8, 9 and 11 and drops Q, D, B, L and Y. The test is a substring match.
                if (!guideStrIds.contains(guideId) && !"1".equals(guideId)) {
                    continue;
                }
            }
            CheckGuideItemBean bean = new CheckGuideItemBean();
            bean.setImgResId(guideImgResIds[i]);
            bean.setTxtShowStr(guideTxts[i]);
            bean.setModelIds(modelIds[i]);
            resultList.add(bean);
        }
        return resultList;
    }

    private int[] guideImgResIds = {
            R.mipmap.icon_check_guide1,
            R.mipmap.icon_check_guide2,
            R.mipmap.icon_check_guide3,
            R.mipmap.icon_check_guide4,
            R.mipmap.icon_check_guide5,
            R.mipmap.icon_check_guide6,
            R.mipmap.icon_check_guide7,
            R.mipmap.icon_check_guide8,
            R.mipmap.icon_check_guide9,
            R.mipmap.icon_check_guide10,
            R.mipmap.icon_check_guide11,
            R.mipmap.icon_check_guide12
    };

    private String[] guideTxts = {
            "事故检测",
            "泡水检测",
            "火烧检测",
            "漆面检测",
            "发动机变速箱",
            "底盘及附件",
            "车身玻璃",
            "灯光检查",
            "安全带气囊",
            "补充说明",
            "保养建议",
            "检测结论"};

    /**
     * Model ids each guide entry opens; the first entry covers three ids. Ids 9 to 14 are the ones
     * handled by changeCheckItemSelected.
     */
    private int[][] modelIds = {{2, 3, 4}, {5}, {6}, {9}, {10}, {11}, {12}, {13}, {7}, {8}, {14}, {15}};
    private String[] modules = new String[]{"1", "1", "1", "Q", "E", "D", "B", "L", "1", "1", "Y", "1"};

    /**
     * 异常捕获
     */
    private void doError(Context context, Throwable e) {
        // Anything that is not already an ApiException is wrapped with code -10 before the view
        // sees it; every error is also written to the error log.
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
        LogUtils.saveErrorLog(context, e);
    }


    /**
     * 检查提交的信息，通过后生成pdf
     */
    @Override
    public void doCheck(Context context, int type) {
        // A non-empty message from checkInput stops the flow before any PDF work and is shown as
        // an ApiException with code -999.
        String errorMsg = getUploadCheckBean().checkInput();
        if (!TextUtils.isEmpty(errorMsg)) {
            ApiException showErrorModel = new ApiException(null, -999);
            showErrorModel.message = errorMsg;
            doError(context, showErrorModel);
            return;
        }
        //设置漆面检测的显示标志
        if (type == 2) {
            setPaintWorkShow(0);
        } else {
            setPaintWorkShow(1);
        }
        //生成pdf
        doGetPdf(context, type);
    }

    //设置漆面检测的显示标志
    public void setPaintWorkShow(int mode) {
        PaintworkBean paintworkBean = getUploadCheckBean().getPaintworkBean();
        // Does nothing when no paint bean exists yet.
        if (paintworkBean != null) {
            paintworkBean.setShowQmjcFlag(mode);
            getUploadCheckBean().setPaintworkBean(paintworkBean);
        }
    }

    /**
     * 获取网络时间后生成PDF
     */
    private void doGetPdf(Context context, int typePdf) {
        // The PDF is stamped with the time from the network time call, not the device clock; PDF
        // creation starts only once that value arrives in onNext.
        AndroidUtils.getNetworkTime(new AndroidUtils.NetworkTimeObserver() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                toPdfUtil(context, typePdf, aLong);
            }
        });
    }

    //生成PDF
    private void toPdfUtil(Context context, int typePdf, long aLong) {
        // The observer keeps this PdfUtil so the car level it computed can be copied into the
        // check data once the file path arrives.
        PdfUtil pdfUtil = new PdfUtil(context, orderBean, getUploadCheckBean(), false, aLong);
        //生成pdf 进度显示
        pdfUtil.setObserver(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // PdfUtil reports through strings: empty means failure, a value starting with
                // toast_msg is progress text for the loading dialog, and anything else is the
                // finished file path.
                if (TextUtils.isEmpty(s)) {
                    ApiException showErrorModel = new ApiException(null,
                            -999);
                    showErrorModel.message = "pdf生成失败";
                    doError(context, showErrorModel);
                    // The report URL is cleared on any failure so the check data holds no link
                    // from this attempt.
                    getUploadCheckBean().setReportUrl(null);
                    return;
                }
                if (s.startsWith("toast_msg")) {
                    mView.showloadingDialog(s.replace("toast_msg", ""));
                } else {
                    getUploadCheckBean().setCarLevel(pdfUtil.getCarLevel());
                    mView.showloadingDialog("pdf上传中...");
                    // Type 1 is passed here whatever typePdf was, so the PDF path always submits
                    // with type 1 after the upload.
                    uploadPdf(context, s, 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                ApiException showErrorModel = new ApiException(e,
                        -999);
                doError(context, showErrorModel);
                getUploadCheckBean().setReportUrl(null);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        // Results come back only through the observer set above.
        pdfUtil.createPDF(true, typePdf);
    }


    @Override
    public void getCheckData(CtpOrder order) {
        String orderId = order.getOrderId();
        // Loads saved check data from the server. A null response or one without a car photo is
        // handled like a network failure, and both report the same message to getCheckError rather
        // than error.
        Disposable disposable = dataManager.httpClient.getCheckData(orderId).
                doOnNext(mtpCheckBean -> {
                    if (mtpCheckBean != null && mtpCheckBean.getCarPhoto() != null) {
                        // The server bean is converted with clone2Show against the order before
                        // the view gets it.
                        UploadCheckBean temp = mtpCheckBean.clone2Show(order);
                        mView.loadApiCheckData(temp);
                    } else {
                        ApiException showErrorModel = new ApiException(null, -10);
                        showErrorModel.message = "请检查网络";
                        mView.getCheckError(showErrorModel);
                    }
                }).doOnError(e -> {
                    ApiException showErrorModel = new ApiException(null, -10);
                    showErrorModel.message = "请检查网络";
                    mView.getCheckError(showErrorModel);
                    e.printStackTrace();
                }).subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * Each call uploads at most one photo; its success callback calls nextUpload again, so photos
     * go up strictly one after another. When none is pending, an empty SelectPhotoBean is sent to
     * the view as the end signal.
     */
    public void nextUpload(Context context) {
        isLoadUpload = true;
        SelectPhotoBean source = null;
        //在上传的所有图片列表里找未上传的图片
        for (SelectPhotoBean it : mFiles) {
            // Pending means a local path and no remote path yet; photos without a local path are
            // skipped.
            if (null != it.getLocalPath() && null == it.getHttpPath()) {
                source = it;
                break;
            }
        }
        if (source == null) {
            LogUtils.i("图片上传：上传结束");
            isLoadUpload = false;
            mView.onCurrentDownloadBean(new SelectPhotoBean());
        } else {
            mView.onSatrtDownloadBean(source);
            uploadImg(context, source);
        }
    }


    //添加所有待上传图片（后续还有添加图片时调用）
    public void startUpload(Context context, SelectPhotoBean bean) {
         // The photo's id is its index in mFiles, so the third photo queued gets 2.
         bean.setImgId(mFiles.size());
        mFiles.add(bean);
        LogUtils.i("图片上传：startUpload" + isLoadUpload);
        // With a chain already running, this photo is picked up when the current upload finishes.
        if (isLoadUpload){
            return;
        } else {
            nextUpload(context);
        }
    }
    //添加所有待上传图片（后续还有添加图片时调用）
    public void startUpload(Context context, List<SelectPhotoBean> beans) {
        // An empty list adds nothing, but when idle it still runs nextUpload, which at once sends
        // the end signal.
        for (SelectPhotoBean bean : beans) {
            bean.setImgId(mFiles.size());
            mFiles.add(bean);
        }
        LogUtils.i("图片上传：startUpload" + isLoadUpload);
        if (isLoadUpload){
            return;
        } else {
            nextUpload(context);
        }
    }

    private void uploadImg(Context context, SelectPhotoBean selectPhotoBean) {
        fileImgUploadObserver = new FileUploadObserver<String>() {
            @Override
            public void onUpLoadSuccess(String filePath) {
                LogUtils.i("图片上传：" + "onUpLoadSuccess地址：" + filePath);
                // 上传成功
                selectPhotoBean.setProgress(100);
                // The remote path is stored relative: the image host prefix that doUpload adds is
                // stripped again.
                selectPhotoBean.setHttpPath(filePath.replace(EnvironmentConstant.IMAGE_HOST,"" ));
                mView.onCurrentDownloadBean(selectPhotoBean);
                //继续加载下一张图片
                nextUpload(context);
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                // A failure stops the chain; the photo still has no remote path, so the next
                // startUpload retries it first because nextUpload takes the first pending entry.
                isLoadUpload=false;
                LogUtils.i("图片上传：" + "onUpLoadFail" + e.toString());
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.i("图片上传：" + "progress" + progress);
                // 100 is skipped here because onUpLoadSuccess sets 100 together with the remote
                // path.
                if (progress == 100) {
                    return;
                }
                selectPhotoBean.setProgress(progress);
                mView.onCurrentDownloadBean(selectPhotoBean);
            }

        };
        //上传数据
        String imgPath = selectPhotoBean.getLocalPath();
        LogUtils.i("图片上传：" + selectPhotoBean.getLocalPath());
        uploadImg(context, imgPath, fileImgUploadObserver);
    }

    //图片上传，七牛token两小时内有效则复用缓存
    private void uploadImg(Context context, String filePath, FileUploadObserver fileImgUploadObserver) {
        String token = SharedPreferencesUtils.getInstance().getString("qiniu_token");
        long time = SharedPreferencesUtils.getInstance().getLong("qiniu_token_time");
        // The cached token is reused while it is under two hours old (2*60*60*1000 = 7,200,000 ms
        // since it was saved); otherwise a new one is fetched.
        if (!TextUtils.isEmpty(token) && System.currentTimeMillis() - time < 2 * 60 * 60 * 1000) {
            doUpload(filePath, fileImgUploadObserver, token);
        } else {
            Disposable disposable = dataManager.httpClient.getToken().
                    doOnNext(mToken -> {
                        // With an empty token the upload never starts and the observer is told
                        // that it failed.
                        if (TextUtils.isEmpty(mToken)) {
                            doError(context, new ApiException(null, -33));
                            fileImgUploadObserver.onUpLoadFail(new ApiException(null, -33));
                            return;
                        }
                        // The new token and its fetch time are stored so uploads within the next
                        // two hours skip the token request.
                        SharedPreferencesUtils.ContentValue contentValue = new SharedPreferencesUtils.ContentValue("qiniu_token", mToken);
                        SharedPreferencesUtils.getInstance().putValues(contentValue);
                        contentValue = new SharedPreferencesUtils.ContentValue("qiniu_token_time", System.currentTimeMillis());
                        SharedPreferencesUtils.getInstance().putValues(contentValue);
                        doUpload(filePath, fileImgUploadObserver, mToken);
                    })
                    .doOnError(e -> {
                        // A failed token request is shown to the view and also ends the upload
                        // through onUpLoadFail.
                        doError(context, e);
                        fileImgUploadObserver.onUpLoadFail(e);
                    }).subscribe();
            compositeDisposable.add(disposable);
        }
    }

    //图片上传
    private void doUpload(String filePath, FileUploadObserver fileImgUploadObserver, String token) {
        UploadManager uploadManager = new UploadManager(EnvironmentConstant.UPLOAD_CONFIG);
        //图片的命名方式
        String key = Utils.getRandomKey() + filePath.substring(filePath.lastIndexOf("."));
        uploadManager.put(filePath, key, token, (key1, info, response) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                // The URL passed on is the image host plus the key; uploadImg strips the host
                // again, while uploadPdf keeps it whole as the report URL.
                fileImgUploadObserver.onUpLoadSuccess(EnvironmentConstant.IMAGE_HOST + key1);
            } else {
                Log.i("qiniu", "Upload Fail");
                fileImgUploadObserver.onError(new Throwable("Upload Fail"));
            }
            Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // The library reports a fraction from 0 to 1; it is scaled to a whole
                        // percent and the cast truncates, so 0.456 becomes 45.
                        fileImgUploadObserver.onProgress((int) (percent * 100));
                    }

                }, null));
    }

    /**
     * 上传PDF
     */
    public void uploadPdf(Context context, String filePath, int type) {
        // Goes through the photo upload path, so the PDF shares the cached token; on success the
        // full URL becomes the report URL and submitting starts with the same type.
        uploadImg(context, filePath, new FileUploadObserver() {
            @Override
            public void onUpLoadSuccess(Object o1) {
                getUploadCheckBean().setReportUrl((String) o1);
                mView.showloadingDialog("数据上传中...");
                doSubmit(context, type);
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                getUploadCheckBean().setReportUrl(null);
                ApiException showErrorModel = new ApiException(e, -33);
                doError(context, showErrorModel);
            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }

    /**
     * 提交
     */
    public void doSubmit(Context context, int type) {
        // Network time is used both for the repeat check below and as the timestamp sent with
        // addCheck.
        AndroidUtils.getNetworkTime(new AndroidUtils.NetworkTimeObserver() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                if (aLong - lastSubmitTime < timeCut) {
                    mView.doNothing();
                    return;
                }
                String orderId = orderBean.getOrderId();
                //是否保存的标志
                getUploadCheckBean().setIsCommitFlag(type==2||type==3 ? 0:type);
                //设置订单标志
                getUploadCheckBean().setOrderFlag(1);
                //添加检查
                Disposable disposable = dataManager.httpClient.addCheck(getUploadCheckBean(), aLong).
                        doOnNext(result -> {
                            // Only types 0, 1 and 3 tell the view on success; type 2 reports
                            // nothing.
                            if (type == 0) {
                                mView.saveSuccess();
                            } else if (type == 1) {
                                mView.submitSuccess();
                            }else if (type == 3) {
                                mView.scanSubmitSuccess();
                            }
                        }).doOnError(e -> {
                            doError(context, e);
                        }).subscribe();
                if (type == 0 || type == 1) {
                    compositeDisposable.add(disposable);
                }
                // A plain save (type 0) stops here; other types write the local cache now, after
                // the request is started rather than in its success callback.
                if (type == 0) {
                    return;
                }
                //保存到缓存
                saveCacheCheckData(context, orderId);
            }
        });


    }

    public UploadCheckBean getCacheData(Context context, String orderId) {
        // Returns null and keeps the current bean when the cache file is missing or empty;
        // otherwise the parsed bean replaces the shared uploadCheckBean as well as being returned.
        String json = FileUtil.readOrderCheckFile(context, "upload_check" + orderId);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        LogUtils.saveNormalLog("获取缓存数据：" + json);
        uploadCheckBean = gson.fromJson(json, UploadCheckBean.class);
        return uploadCheckBean;
    }

    /**
     * 保存到缓存
     */
    public void saveCacheCheckData(Context context, int position, UploadCheckChildBean childBean, String orderId) {
        // Updates the child at position and rewrites the whole cache file on an io thread; the
        // emitter never emits, so the empty observer receives nothing.
        Observable.create((ObservableOnSubscribe) emitter -> {
            getUploadCheckBean().setChildBean(position, childBean);
            saveCacheCheckData(context, orderId);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //保存到缓存
    public void saveCacheCheckData(Context context, String orderId) {
        Gson gson = new Gson();
        // The whole shared bean is written as JSON to the per-order file, and the save time is
        // recorded in shared preferences under the same key name.
        String json = gson.toJson(getUploadCheckBean());
        FileUtil.saveOrderCheckFile(context, "upload_check" + orderId, json);
        SharedPreferencesUtils.ContentValue values = new SharedPreferencesUtils.ContentValue("upload_check" + orderId, System.currentTimeMillis());
        SharedPreferencesUtils.getInstance().putValues(values);
        LogUtils.saveNormalLog("缓存数据：" + "upload_check" + orderId);
    }



    /**
     * 修改检测模块的选中状态
     */
    public void changeCheckItemSelected(Context context, int modelId, boolean selected) {
        // Ids 9 to 14 each map to one module bean, created on first use with the bean's check
        // mode; any other id changes nothing but still rewrites the cache.
        switch (modelId) {
            case 9:
                if (getUploadCheckBean().getPaintworkBean() == null) {
                    getUploadCheckBean().setPaintworkBean(new PaintworkBean(getUploadCheckBean().getCheckMode()));
                }
                getUploadCheckBean().getPaintworkBean().setSelected(selected);
                break;
            case 10:
                if (getUploadCheckBean().getEngineTransBean() == null) {
                    getUploadCheckBean().setEngineTransBean(new EngineTransBean(getUploadCheckBean().getCheckMode()));
                }
                getUploadCheckBean().getEngineTransBean().setSelected(selected);
                break;
            case 11:
                if (getUploadCheckBean().getChassisBean() == null) {
                    getUploadCheckBean().setChassisBean(new ChassisBean(getUploadCheckBean().getCheckMode()));
                }
                getUploadCheckBean().getChassisBean().setSelected(selected);
                break;
            case 12:
                if (getUploadCheckBean().getBodyGlassBean() == null) {
                    getUploadCheckBean().setBodyGlassBean(new BodyGlassBean(getUploadCheckBean().getCheckMode()));
                }
                getUploadCheckBean().getBodyGlassBean().setSelected(selected);
                break;
            case 13:
                if (getUploadCheckBean().getLightBean() == null) {
                    getUploadCheckBean().setLightBean(new LightBean(getUploadCheckBean().getCheckMode()));
                }
                getUploadCheckBean().getLightBean().setSelected(selected);
                break;
            case 14:
                if (getUploadCheckBean().getMaintainBean() == null) {
                    getUploadCheckBean().setMaintainBean(new MaintainBean(getUploadCheckBean().getCheckMode()));
                }
                getUploadCheckBean().getMaintainBean().setSelected(selected);
                break;
        }
        saveCacheCheckData(context, orderBean.getOrderId());
    }
}
