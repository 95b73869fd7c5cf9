/*
 * Backs the personal info screen: it saves a new avatar for the user and uploads selected photos
 * one at a time to Qiniu cloud storage. uploadHeadImg sends the avatar to the server, then
 * rebuilds the user from the "user" entry in shared preferences with the avatar from the reply,
 * and stores it in AppInfo. The photo queue runs startUpload → nextUpload → uploadImg → doUpload,
 * and each success calls nextUpload until no pending photo is left, guarded by isLoadUpload. The
 * upload token and its fetch time are cached in shared preferences for up to two hours.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.common.EnvironmentConstant;
import android.text.TextUtils;
import android.util.Log;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.UserInfoContract;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.model.http.file.DefaultObserver.FileUploadObserver;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人信息页面业务逻辑
 */

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter{

    /**
     * Every queued photo, in order. Entries are never removed, and one with httpPath set counts as
     * uploaded, so a photo that failed is picked first by the next scan.
     */
    private List<SelectPhotoBean> mFiles = new ArrayList<>();

    /**
     * An ApiException passes through; anything else, null included, becomes an ApiException with
     * code -10.
     */
    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException)throwable);
        }else{
            mView.error(new ApiException(throwable , -10));
        }
    }

    @Override
    public void uploadHeadImg(long userId , final String imgUrl) {
        Disposable disposable = dataManager.httpClient.editAvatar(userId , imgUrl)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String faceFile) throws Exception {
                        // The user is read back from the JSON stored under "user", not from
                        // AppInfo.user. If nothing is stored, Gson returns null, and AppInfo.user
                        // becomes null.
                        String userStr = SharedPreferencesUtils.getInstance().getString("user");
                        CtpEngineer user = new Gson().fromJson(userStr ,
                                new TypeToken<CtpEngineer>(){}.getType());
                        if (user != null){
                            // The avatar comes from the server's reply, not from the imgUrl that
                            // was sent.
                            user.setAvatar(faceFile);
                        }
                        AppInfo.user = user;
                        // Called after AppInfo.user is replaced, so it runs with the updated user.
                        AppInfo.refreshUserInfo();
                        mView.uploadHeadSuccess();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * 用户图片上传 注册时多张照片上传
     */
    public void nextUpload() {
        // Set before scanning, so startUpload calls made meanwhile only append.
        isLoadUpload = true;
        SelectPhotoBean selectPhotoBean = null;
        // Takes the first photo with a local path and no remote URL, so upload order follows queue
        // order.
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
            // A new empty bean tells the view that the queue is finished.
            mView.onCurrentDownloadBean(new SelectPhotoBean());
        }
    }

    /**
     * True while an upload chain is running; cleared when the queue empties or onUpLoadFail runs.
     */
    private boolean isLoadUpload;

    /**
     * 启动上传，同一时间只处理一份数据
     */
    public void startUpload(SelectPhotoBean selectPhotoBean) {
        // The id equals the photo's index in mFiles; for example, the third photo queued gets 2.
        selectPhotoBean.setImgId(mFiles.size());
        mFiles.add(selectPhotoBean);
        LogUtils.i("图片上传：startUpload" + isLoadUpload);
        if (isLoadUpload) return;
        // 取最前面的进行上传
        nextUpload();
    }

    /**
     * 启动上传，同一时间只处理一份数据
     */
    public void startUpload(List<SelectPhotoBean> selectPhotoBeanList) {
        // Ids continue from the current size: with 2 photos queued, a list of 3 gets ids 2, 3 and
        // 4. An empty list adds nothing, and if no upload is running, nextUpload just reports the
        // end with an empty bean.
        for (SelectPhotoBean selectPhotoBean: selectPhotoBeanList){
            selectPhotoBean.setImgId(mFiles.size());
            mFiles.add(selectPhotoBean);
        }
        LogUtils.i("图片上传：startUpload" + isLoadUpload);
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
                // Setting httpPath marks the photo done, so nextUpload skips it and moves on.
                selectPhotoBean.setHttpPath(httpBaseUrl);
                mView.onCurrentDownloadBean(selectPhotoBean);
                nextUpload();
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                // The chain stops here; the photo stays pending until another startUpload restarts
                // the scan.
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
    private void uploadImg(String filePath, FileUploadObserver imgUploadObserver) {
        // A token is fetched when none is cached or the cached one is at least 7,200,000 ms (two
        // hours) old. For example, a token fetched 90 minutes ago (5,400,000 ms) is reused.
        String token = SharedPreferencesUtils.getInstance().getString("qiniu_token");
        long oldTokenTime = SharedPreferencesUtils.getInstance()
                .getLong("qiniu_token_time");
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(token) || (currentTime - oldTokenTime)
                >= (60 * 60 * 2 * 1000)) {
            Disposable disposable = dataManager.httpClient.getToken()
                    .doOnNext(token1 -> {
                        // An empty token is reported both to the view, as an ApiException with
                        // code -33, and to the photo's observer.
                        if (TextUtils.isEmpty(token1)){
                            doError(new ApiException(null , -33));
                            imgUploadObserver.onError(new Throwable("Empty upload token"));
                            return;
                        }

                        // Token and fetch time are saved together, so the next call can measure
                        // the token's age.
                        SharedPreferencesUtils.ContentValue contentValue = new SharedPreferencesUtils.ContentValue(
                                "qiniu_token", token1);
                        SharedPreferencesUtils.getInstance().putValues(contentValue);

                        SharedPreferencesUtils.ContentValue contentValueTime = new SharedPreferencesUtils.ContentValue(
                                "qiniu_token_time", System.currentTimeMillis());
                        SharedPreferencesUtils.getInstance().putValues(contentValueTime);

                        doUpload(filePath, imgUploadObserver, token1);

                    }).doOnError(throwable -> {
                        // Fetch errors go both to the view and to the photo's observer.
                        doError(throwable);
                        imgUploadObserver.onError(throwable);
                    }).subscribe();

            compositeDisposable.add(disposable);
        } else {
            doUpload(filePath, imgUploadObserver, token);
        }
    }

    /**
     * 开始上传
     */
    private void doUpload(String filePath, FileUploadObserver imgUploadObserver, String token) {
        //创建上传对象
        UploadManager uploadManager = new UploadManager(EnvironmentConstant.UPLOAD_CONFIG);
        // The key is the file name after the last '/'; for example, "/storage/x/b.png" gives
        // "b.png". With no slash, lastIndexOf returns -1 and the whole path becomes the key.
        String key = filePath.substring(filePath.lastIndexOf("/") + 1);
        uploadManager.put(filePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            // The public URL is IMAGE_HOST plus the key that Qiniu returns.
                            imgUploadObserver.onUpLoadSuccess(EnvironmentConstant.IMAGE_HOST + key);
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            imgUploadObserver.onError(new Throwable("Upload Fail"));
                            //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // Turns the 0.0-1.0 fraction into a whole percent, truncating, so
                                // 0.999 gives 99.
                                imgUploadObserver.onProgress((int)( percent * 100) );
                            }
                        }, null));
    }
}
