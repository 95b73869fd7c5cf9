/*
 * Drives the sign-up screen: SMS code, registration, password change, agreement link, a two-step
 * province then city download, and a one-at-a-time queue that sends selected photos to Qiniu cloud
 * storage. Each network call is an RxJava stream whose value goes to a view callback and whose
 * error goes through doError, and its Disposable is added to compositeDisposable. Photos flow
 * startUpload → nextUpload → uploadImg(bean) → uploadImg(path) → doUpload. The upload observer's
 * success callback calls nextUpload again, so the queue drains itself while isLoadUpload stays
 * true. The Qiniu token and its fetch time are cached in shared preferences and reused for up to
 * two hours.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.common.EnvironmentConstant;
import android.text.TextUtils;
import android.util.Log;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.RegisterContract;
import com.cn.teltero.model.bean.BasicCity;
import com.cn.teltero.model.bean.BasicProvince;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.model.http.file.DefaultObserver.FileUploadObserver;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录/注册相关的逻辑
 */

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Set when nextUpload starts a scan, and cleared when the queue is empty, onUpLoadFail runs or
     * the token fetch fails; while it is true, startUpload only queues the photo and does not
     * start a second upload.
     */
    private boolean isLoadUpload;
    /**
     * Every photo ever queued, in order. Entries are never removed, and one with httpPath set
     * counts as done, so a photo that failed keeps no httpPath and is picked first by the next
     * nextUpload scan.
     */
    private List<SelectPhotoBean> mFiles = new ArrayList<>();

    //省
    private List<BasicProvince> provinceList = new ArrayList<>();
    //市区
    private List<List<BasicCity>> citiesList = new ArrayList<>();

    /**
     * Returns the live field. getProvinceCity replaces the field with the server's list, so a
     * caller holding an older reference keeps the old list.
     */
    public List<BasicProvince> getProvinceList() {
        return provinceList;
    }

    public List<List<BasicCity>> getCitiesList() {
        return citiesList;
    }

    /**
     * Passes an ApiException through unchanged and wraps any other throwable, null included, in an
     * ApiException with code -10, so the view's error callback always receives an ApiException.
     */
    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException)throwable);
        }else{
            mView.error(new ApiException(throwable , -10));
        }
    }

    @Override
    public void sendSms(String phone) {
        // The response body is ignored; the arrival of any value triggers sendSmsSuccess. An
        // exception thrown inside a doOnNext consumer is also passed on to doOnError and so
        // reaches doError.
        Disposable disposable = dataManager.httpClient.sendSms(phone)
                .doOnNext(response ->
                mView.sendSmsSuccess()
        ).doOnError(throwable -> {
            doError(throwable);
        }).subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void register(CtpEngineer user) {
        Disposable disposable = dataManager.httpClient.register(user)
        .doOnNext(response -> {
            mView.registerSuccess();
        }).doOnError(throwable -> {
            doError(throwable);
        })
        .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void changePwd(String oldPwd, String newPwd, String phone) {
        Disposable disposable = dataManager.httpClient.changePassword(oldPwd , newPwd ,phone)
                .doOnNext(response -> {
                    mView.changeSuccess();
                })
                .doOnError(throwable -> {
                    doError(throwable);
                })
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void getAgreement() {
        Disposable disposable = dataManager.httpClient.getAgreement()
                .doOnNext(agreementBean -> {
                    // A null body is reported as an ApiException with code -33 instead of telling
                    // the view of success.
                    if (agreementBean == null){
                        doError(new ApiException(null , -33));
                        return;
                    }
                    // Stored in AppInfo before the view callback, so the view can read the URL
                    // when getAgreementSuccess runs.
                    AppInfo.agreementHttp = agreementBean.getAgreementPhotoUrl();
                    mView.getAgreementSuccess();
                }).doOnError(this::doError)
                .subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * 请求省市信息
     */
    public void getProvinceCity(){
        Disposable disposable = dataManager.httpClient.getProvinceList()
                .doOnNext(basicProvinces -> {
                    if (basicProvinces == null) {
                        // doError(null) takes the wrapping branch and gives ApiException(null,
                        // -10).
                        doError(null);
                        return;
                    }
                    // Cities are requested only after this assignment, because requestCitiesList
                    // groups them against provinceList.
                    this.provinceList = basicProvinces;
                    //开启第二步
                    requestCitiesList();
                }).doOnError(throwable -> doError(throwable))
                .subscribe();

        compositeDisposable.add(disposable);
    }
    private void requestCitiesList() {
        Disposable disposable = dataManager.httpClient.getAllCityList()
                .doOnNext(basicCities -> {
                    if (basicCities == null) {
                        doError(null);
                        return;
                    }

                    // Cleared first, so a repeated getProvinceCity rebuilds the list instead of
                    // appending a second set.
                    citiesList.clear();
                    //把市和省归类
                    for (BasicProvince province : provinceList) {
                        List<BasicCity> cities = new ArrayList<BasicCity>();
                        for (BasicCity city : basicCities) {
                            if (province.getProvinceId() == city.getProvinceId()) {
                                cities.add(city);
                            }
                        }

                        citiesList.add(cities);
                    }
                }).doOnError(throwable -> doError(throwable))
                .subscribe();

        compositeDisposable.add(disposable);
    }

    /**
     * 用户图片上传 注册时多张照片上传
     */
    public void nextUpload() {
        // Set before scanning, so a startUpload that arrives meanwhile only queues its photo.
        isLoadUpload = true;
        SelectPhotoBean selectPhotoBean = null;
        // Picks the first photo that has a local path and no remote URL, so queue order decides
        // upload order.
        for (SelectPhotoBean entity : mFiles) {
            if (entity.getLocalPath() != null && entity.getHttpPath() == null){
                selectPhotoBean = entity;
                break;
            }
        }
        if (selectPhotoBean != null) {
            mView.onSatrtDownloadBean(selectPhotoBean);
            uploadImg(selectPhotoBean);
        } else {
            LogUtils.i("图片上传：上传结束");
            isLoadUpload = false;
            // A new empty bean tells the view that no photo is left to upload.
            mView.onCurrentDownloadBean(new SelectPhotoBean());
        }
    }

    /**
     * 启动上传，同一时间只处理一份数据
     */
    public void startUpload(SelectPhotoBean selectPhotoBean) {
        // The id is the photo's position in mFiles: the first photo gets 0, the second 1, and so
        // on.
        selectPhotoBean.setImgId(mFiles.size());
        mFiles.add(selectPhotoBean);
        LogUtils.i("图片上传：startUpload" + isLoadUpload);
        // While an upload is running, the new photo waits; it is reached when the running upload's
        // success calls nextUpload.
        if (isLoadUpload) return;
        // 取最前面的进行上传
        nextUpload();
    }

    /**
     * 图片上传到七牛云
     */
    public FileUploadObserver fileImgUploadObserver;

    private void uploadImg(SelectPhotoBean selectPhotoBean) {
        fileImgUploadObserver = new FileUploadObserver<String>() {

            @Override
            public void onUpLoadSuccess(String httpBaseUrl) {
                LogUtils.i("图片上传：onUpLoadSuccess地址：" + httpBaseUrl);
                // Setting httpPath marks this photo done, so the nextUpload call below moves on to
                // the next pending one.
                selectPhotoBean.setHttpPath(httpBaseUrl);
                mView.onCurrentDownloadBean(selectPhotoBean);
                nextUpload();
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                // Stops the chain without a retry. The photo keeps no httpPath, so the next
                // startUpload picks it again.
                isLoadUpload = false;
                LogUtils.i("图片上传：onUpLoadFail" + e.toString());
            }

            @Override
            public void onProgress(int currentSize) {
                LogUtils.i("图片上传：progress" + currentSize);
                // currentSize is the 0-100 percentage computed in doUpload.
                selectPhotoBean.setProgress(currentSize);
                mView.onCurrentDownloadBean(selectPhotoBean);
            }
        };
        String filePath = selectPhotoBean.getLocalPath();
        LogUtils.i("图片上传：" + selectPhotoBean.getLocalPath());
        uploadImg(filePath, fileImgUploadObserver);
    }

    /**
     * 七牛云上传
     */
    private void uploadImg(String filePath, FileUploadObserver fileUploadObserver) {
        // Reuses the cached token unless it is empty or was saved 7,200,000 ms (two hours) ago or
        // earlier. For example, a token saved three hours ago gives 10,800,000 ≥ 7,200,000, so a
        // new one is fetched.
        String token = SharedPreferencesUtils.getInstance().getString("qiniu_token");
        long oldTokenTime = SharedPreferencesUtils.getInstance().getLong("qiniu_token_time");
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(token) || (currentTime - oldTokenTime) >= (60 * 60 * 2 * 1000)) {
            Disposable disposable = dataManager.httpClient.getToken()
                    .doOnNext(token1 -> {
                        // An empty token ends the upload chain: the flag is cleared and the view
                        // gets an ApiException with code -33, but the photo's observer is not
                        // called.
                        if (TextUtils.isEmpty(token1)){
                            isLoadUpload = false;
                            doError(new ApiException(null , -33));
                            return;
                        }

                        // Token and fetch time are stored together, so the next upload can test
                        // the token's age against two hours.
                        SharedPreferencesUtils.ContentValue contentValue = new SharedPreferencesUtils.ContentValue(
                                "qiniu_token", token1);
                        SharedPreferencesUtils.getInstance().putValues(contentValue);

                        SharedPreferencesUtils.ContentValue contentValueTime = new SharedPreferencesUtils.ContentValue(
                                "qiniu_token_time", System.currentTimeMillis());
                        SharedPreferencesUtils.getInstance().putValues(contentValueTime);

                        doUpload(filePath, fileUploadObserver, token1);
                    }).doOnError(throwable -> {
                        isLoadUpload = false;
                        doError(throwable);
                    }).subscribe();

            compositeDisposable.add(disposable);
        } else {
            doUpload(filePath, fileUploadObserver, token);
        }
    }

    /**
     * 开始上传
     */
    private void doUpload(String filePath, FileUploadObserver fileUploadObserver, String token) {
        //创建上传对象
        UploadManager uploadManager = new UploadManager(EnvironmentConstant.UPLOAD_CONFIG);
        // The storage key is the file name after the last slash; for example, "/sdcard/DCIM/a.jpg"
        // gives "a.jpg". A path with no slash gives lastIndexOf -1, so the whole path becomes the
        // key. Photos with the same file name get the same key.
        String key = filePath.substring(filePath.lastIndexOf("/") + 1);
        uploadManager.put(filePath, key, token,
                (key1, info, res) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // The public URL is IMAGE_HOST followed by the key that Qiniu returns.
                        fileUploadObserver.onUpLoadSuccess(EnvironmentConstant.IMAGE_HOST + key1);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        // A failed upload is reported through onError, not through a direct call
                        // to onUpLoadFail.
                        fileUploadObserver.onError(new Throwable("Upload Fail"));
                        //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                    }
                    Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + res);
                }
                , new UploadOptions(null, null, false, new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // Turns the 0.0-1.0 fraction into a whole percent; the int cast truncates,
                        // so 0.456 becomes 45.
                        fileUploadObserver.onProgress((int) (percent * 100));
                    }
                }, null));
    }
}
