/*
 * Backs the order list screen: it loads and filters pages of the logged-in engineer's orders and
 * runs order actions such as confirming, cancelling, adding or cancelling a module, and
 * postPersonCar. It also uploads photos to Qiniu storage one at a time. Every network call is
 * added to the inherited compositeDisposable and reports failures through doError. The photo queue
 * lives in mFiles and is guarded by isLoadUpload. startUpload appends a photo, nextUpload picks
 * the next pending one, uploadImg gets a cached or fresh token, and doUpload sends the file; a
 * successful upload calls nextUpload again until nothing is left.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.common.EnvironmentConstant;
import android.text.TextUtils;
import android.util.Log;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.OrderListContract;
import com.cn.teltero.model.bean.OrderListBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.model.http.file.DefaultObserver.FileUploadObserver;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    /**
     * Holds the page from whichever of getOrderList or filterOrderList answered last;
     * getCountOrder reads 0 until one of them has answered.
     */
    private OrderListBean orderList;

    public int getCountOrder(){
        return orderList==null?0:orderList.getCount();
    }

    /**
     * True while an upload chain is running. A failure or an empty token resets it, so the next
     * startUpload starts the chain again.
     */
    private boolean isLoadUpload;

    /**
     * Every queued photo, in the order it was added, including photos already uploaded; nothing
     * here removes entries.
     */
    private List<SelectPhotoBean> mFiles = new ArrayList<>();
    @Override
    public void getOrderList(int page, int status, String keyWord) {
        // Orders are loaded ten per page, and the engineer id is read from AppInfo.getUser() at
        // call time.
        Disposable disposable = dataManager.httpClient.getOrderList(AppInfo.getUser().getEngineerId(),page,10,status,keyWord)
                .doOnNext(new Consumer<OrderListBean>() {
                    @Override
                    public void accept(OrderListBean listBean) {
                        OrderListPresenter.this.orderList = listBean;
                        mView.loadOrderList(listBean.getList());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        doError(throwable);
                    }
                })
                .subscribe();
        compositeDisposable.add(disposable);
    }
    @Override
    public void filterOrderList(String startTime,String endTime,int page, int status, String keyWord) {
        // Works like getOrderList but is also bounded by startTime and endTime, which are passed
        // through as strings without parsing.
        Disposable disposable = dataManager.httpClient.filterOrderList(AppInfo.getUser().getEngineerId(),startTime,endTime,page,10,status,keyWord)
                .doOnNext(new Consumer<OrderListBean>() {
                    @Override
                    public void accept(OrderListBean listBean) {
                        OrderListPresenter.this.orderList = listBean;
                        mView.loadOrderList(listBean.getList());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        doError(throwable);
                    }
                })
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void getPayCode(String orderId) {
        Disposable disposable = dataManager.httpClient.getOrderPayCode(orderId)
                .doOnNext(order -> {
                    // A missing order becomes an ApiException with code -3 and a fixed message, so
                    // the view receives it through the same path as a network failure.
                    if(order==null){
                        ApiException apiException = new ApiException(null,-3);
                        apiException.message = "获取失败";
                        doError(apiException);
                    }else{
                        // orderId is returned alongside the URL so the view can match the pay code
                        // to its order.
                        mView.loadPayCode(order.getPayUrl(),orderId);
                    }
                })
                .doOnError(e-> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void sureOrder(final CtpOrder order) {
        Disposable disposable = dataManager.httpClient.toSureOrder(order.getOrderId(),AppInfo.getUser().getEngineerId())
                .doOnNext(s -> mView.sureSuccess(order))
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }
    @Override
    public void addModule(String payType,int isInsurance,final CtpOrder order){
        Disposable disposable = dataManager.httpClient.addModule(order.getOrderId(),AppInfo.getUser().getEngineerId(),payType,isInsurance)
                .doOnNext(s -> mView.addModuleSuccess(order))
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void cancelOrder(String orderId,String reason){
        Disposable disposable = dataManager.httpClient.cancelOrder(orderId,AppInfo.getUser().getEngineerId(),reason)
                .doOnNext(s -> mView.cancelSuccess())
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }
    @Override
    public void cancelModule(String orderId){
        Disposable disposable = dataManager.httpClient.cancelModule(orderId,AppInfo.getUser().getEngineerId())
                .doOnNext(s -> mView.cancelModuleSuccess())
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }



    /**
     * Any ApiException reaches the view as it is. Anything else, including null, is wrapped with
     * code -10.
     */
    private void doError(Throwable e){
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }

    public void postPersonCar(final CtpOrder order,String personId){
        Disposable disposable = dataManager.httpClient.postPersonCar(order.getOrderId(),personId)
                .doOnNext(aBoolean -> {
                    mView.postPersonCarSuccess(order);
                })
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);

    }

    public void getOrder(String orderId){
        Disposable disposable = dataManager.httpClient.getOrder(AppInfo.getUser().getEngineerId(),orderId)
            .doOnNext(order -> {
                if(order!=null){
                    mView.getOrderSuccess(order);
                }else{
                    // A null order is passed as doError(null), which the null case turns into new
                    // ApiException(null, -10).
                    doError(null);
                }
            }).doOnError(e-> doError(e))
            .subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * Public so that callers can reach the observer of the current upload; each uploadImg call
     * replaces it.
     */
    public FileUploadObserver fileImgUploadObserver;

    public void nextUpload() {
        // The flag is set before the scan, so a startUpload that arrives meanwhile only queues its
        // photo.
        isLoadUpload = true;

        SelectPhotoBean selectedPhotoBean = null;
        for (SelectPhotoBean bean : mFiles) {
            // A photo is pending when it has a local file but no remote URL. Uploaded photos are
            // skipped and a failed one stays pending. For example, in [uploaded, pending, pending]
            // the second photo is chosen.
            if(bean.getLocalPath()!=null&&bean.getHttpPath()==null){
                selectedPhotoBean = bean;
                break;
            }
        }
        if(selectedPhotoBean!=null){
            mView.onSatrtDownloadBean(selectedPhotoBean);
            uploadImg(selectedPhotoBean);
        }else{
            LogUtils.i("图片上传：上传结束");
            isLoadUpload = false;
            // When no photo is pending, the view receives an empty SelectPhotoBean.
            mView.onCurrentDownloadBean(new SelectPhotoBean());
        }
    }

    public void startUpload(SelectPhotoBean selectedPhotoBean) {
        // The id is the list size before the add, so the first photo gets 0 and the third gets 2,
        // matching their positions in the list.
        selectedPhotoBean.setImgId(mFiles.size());
        mFiles.add(selectedPhotoBean);
        LogUtils.i("图片上传：startUpload"+isLoadUpload);
        // While a chain is running, the new photo waits until a later nextUpload picks it up after
        // the current upload succeeds.
        if(isLoadUpload){
            return;
        }
        nextUpload();
    }

    private void uploadImg(SelectPhotoBean selectedPhotoBean) {
        fileImgUploadObserver = new FileUploadObserver<String>() {
            @Override
            public void onUpLoadSuccess(String url) {
                LogUtils.i("图片上传：onUpLoadSuccess地址："+url);
                // Setting the URL marks this photo as done, so the following nextUpload moves on
                // to the next pending photo.
                selectedPhotoBean.setHttpPath(url);
                mView.onCurrentDownloadBean(selectedPhotoBean);
                nextUpload();
            }

            @Override
            public void onUpLoadFail(Throwable throwable) {
                // Clearing the flag stops the chain. The photo still has no URL, so the next
                // startUpload retries it before any later photo.
                isLoadUpload = false;
                LogUtils.i("图片上传：onUpLoadFail"+throwable.toString());
            }

            @Override
            public void onProgress(int progress) {
                selectedPhotoBean.setProgress(progress);
                LogUtils.i("图片上传：progress"+progress);
                mView.onCurrentDownloadBean(selectedPhotoBean);
            }
        };
        String filePath = selectedPhotoBean.getLocalPath();
        LogUtils.i("图片上传："+selectedPhotoBean.getLocalPath());
        uploadImg(filePath, fileImgUploadObserver);
    }

    private void uploadImg(String filePath,FileUploadObserver fileImgUploadObserver){
        String token = SharedPreferencesUtils.getInstance().getString("qiniu_token");
        long time = SharedPreferencesUtils.getInstance().getLong("qiniu_token_time");
        // The cached upload token is reused for two hours.
        if(TextUtils.isEmpty(token)||(System.currentTimeMillis()-time)>=2*60*60*1000){
            Disposable disposable = dataManager.httpClient.getToken()
                    .doOnNext(s -> {
                        // An empty token stops the chain with code -33 without attempting an
                        // upload.
                        if(TextUtils.isEmpty(s)){
                            isLoadUpload = false;
                            doError(new ApiException(null,-33));
                        }else {
                            // The token and its fetch time are saved before the upload starts, so
                            // uploads within the two-hour window skip this request.
                            SharedPreferencesUtils.ContentValue contentValue = new SharedPreferencesUtils.ContentValue("qiniu_token",s);
                            SharedPreferencesUtils.getInstance().putValues(contentValue);
                            contentValue = new SharedPreferencesUtils.ContentValue("qiniu_token_time",System.currentTimeMillis());
                            SharedPreferencesUtils.getInstance().putValues(contentValue);
                            doUpload(filePath,fileImgUploadObserver,s);
                        }
                    })
                    .doOnError(e -> {
                        // The flag is reset so that a later startUpload can restart the chain
                        // after a token request fails.
                        isLoadUpload = false;
                        doError(e);
                    })
                    .subscribe();
            compositeDisposable.add(disposable);
        }else{
            doUpload(filePath,fileImgUploadObserver,token);
        }
    }

    private void doUpload(String filePath,FileUploadObserver fileImgUploadObserver,String token){
        // A new UploadManager is built for every file from the shared
        // EnvironmentConstant.UPLOAD_CONFIG.
        UploadManager uploadManager = new UploadManager(EnvironmentConstant.UPLOAD_CONFIG);
        // The storage key is the file name after the last slash, so /sdcard/pic/a.jpg is stored as
        // a.jpg. A path with no slash gives index -1 + 1 = 0 and keeps the whole path. Two files
        // with the same name get the same key.
        uploadManager.put(filePath, filePath.substring(filePath.lastIndexOf("/") + 1), token,
                (key, info, response) -> {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // The resulting URL is IMAGE_HOST followed directly by the storage key.
                        fileImgUploadObserver.onUpLoadSuccess(EnvironmentConstant.IMAGE_HOST+key);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        fileImgUploadObserver.onError(new Throwable("Upload Fail"));
                    }
                    Log.i("qiniu", key + ",\r\n "
                            + info + ",\r\n " + response);
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // percent is scaled by 100 and truncated by the int cast, so 0.456
                                // is reported as 45.
                                fileImgUploadObserver.onProgress((int)(percent*100));
                            }
                        }, null));
    }

}
