/*
 * Wraps a Retrofit API interface in a lazily created singleton, so callers get RxJava observables
 * that yield unwrapped server data. init builds one OkHttpClient with fixed timeouts and three
 * interceptors, then a Retrofit instance on that client with the configured base URL and Gson
 * converter, then the Api proxy. Each public method packs its arguments into query values or a
 * JSON body, calls the matching Api method and passes the result through observableTransformer.
 * refreshClient discards the client and Retrofit so that the next build reads the current
 * settings.
 */
package com.cn.teltero.model.http;

import android.text.TextUtils;

import com.cn.teltero.common.AppInfo;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.model.bean.AgreementBean;
import com.cn.teltero.model.bean.BaseResult;
import com.cn.teltero.model.bean.BasicCity;
import com.cn.teltero.model.bean.BasicProvince;
import com.cn.teltero.model.bean.CarSeriesBean;
import com.cn.teltero.model.bean.CashMoney;
import com.cn.teltero.model.bean.CtpQuestion;
import com.cn.teltero.model.bean.CtpTest;
import com.cn.teltero.model.bean.CtpVersion;
import com.cn.teltero.model.bean.MoneyDetailListBean;
import com.cn.teltero.model.bean.MoneyHistoryListBean;
import com.cn.teltero.model.bean.OrderListBean;
import com.cn.teltero.model.bean.StudyResListBean;
import com.cn.teltero.model.bean.VinDetailBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.api.CtpCash;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.model.bean.check.api.WxAcceToken;
import com.cn.teltero.model.http.intercept.DynamicConnectTimeout;
import com.cn.teltero.model.http.intercept.HeaderIntercept;
import com.cn.teltero.model.http.intercept.RetryIntercepter;
import com.cn.teltero.utils.GsonUtils;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.rx.ExceptionEngine;
import com.cn.teltero.utils.rx.ServerException;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    /**
     * Created on the first getInstance call and then reused; refreshClient rebuilds its internals
     * but keeps this same object.
     */
    static HttpClient httpClient;
    /**
     * Every request method goes through this proxy; init replaces it each time it runs, so calls
     * made after refreshClient use the new client.
     */
    private Api api;
    /**
     * Together with okHttpClient, kept so that init builds each one only when it is null.
     */
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    /**
     * Carries no charset and is used only by loginPwd; the other JSON methods parse their own type
     * with charset=utf-8 on each call.
     */
    private MediaType mediaTypeJson = MediaType.parse("application/json");

    public static HttpClient getInstance() {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    private HttpClient() {
        init();
    }

    /**
     * Builds only what is missing, because the client and Retrofit sit behind null checks. The Api
     * proxy is recreated on every call from whichever Retrofit is current, so running init with
     * both present just makes a new proxy over the same client.
     */
    private void init() {
        if (okHttpClient == null) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.connectTimeout(HttpConstant.CONNECTION_TIME, TimeUnit.SECONDS)
                    .readTimeout(HttpConstant.READ_TIME, TimeUnit.SECONDS)
                    .writeTimeout(HttpConstant.WRITE_TIME, TimeUnit.SECONDS);
            // These header values are captured once: version is read from AppInfo.versionName at
            // build time, so a later change reaches requests only after refreshClient.
            Map<String, String> tokenParams = new HashMap<>();
            tokenParams.put("version", AppInfo.versionName);
            tokenParams.put("token", "1");
            okHttpBuilder.addInterceptor(new HeaderIntercept(tokenParams));
            // OkHttp runs application interceptors in the order they are added: HeaderIntercept
            // first, then DynamicConnectTimeout, then RetryIntercepter.
            okHttpBuilder.addInterceptor(new DynamicConnectTimeout())
            .addInterceptor(new RetryIntercepter(HttpConstant.MAX_RETRY));
            okHttpClient = okHttpBuilder.build();
        }

        if (retrofit == null) {
            // The base URL and the GsonUtils instance are read at build time. Responses are parsed
            // with that Gson, while request bodies below are built with org.json or a fresh
            // default Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(EnvironmentConstant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.instance()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        api = retrofit.create(Api.class);
    }

    /**
     * Both fields are nulled first because init skips any part that is already set. Observables
     * created before this call were built from the old proxy and keep using the old client.
     */
    public void refreshClient() {
        retrofit = null;
        okHttpClient = null;
        init();
    }

    /**
     * The parameter and return value are raw types. Each public method's Observable<T> therefore
     * relies on an unchecked conversion, and T must match the data type inside the BaseResult
     * declared by the Api method. Nothing runs until subscription; the request then runs on an io
     * thread, and onNext and onError arrive on the Android main thread.
     */
    private Observable observableTransformer(Observable observable) {
        // The envelope check comes before onErrorResumeNext. Exceptions thrown inside
        // ServerResponseFunc therefore pass through ExceptionEngine.handleException together with
        // network and parsing errors.
        return observable.map(new ServerResponseFunc<>())
                .onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a BaseResult into its data or an exception. Codes 200 and 1 both count as success; any
     * other code throws a ServerException carrying the server's code and msg, so code 7 with msg
     * "x" gives ServerException(7, "x"). A success code with null data still fails, so an endpoint
     * whose data field is absent reports an error to the subscriber.
     */
    private static class ServerResponseFunc<T> implements Function<BaseResult<T>, T> {

        @Override
        public T apply(BaseResult<T> tResponse) throws Exception {
            LogUtils.i("tResponse.getCode():" + tResponse.getCode());
            if (tResponse.getCode() != 200 && tResponse.getCode() != 1) {
                throw new ServerException(tResponse.getCode(), tResponse.getMsg());
            }
            T t = tResponse.getData();
            if (t != null) {
                //成功
                return t;
            } else {
                // For code 200 with a null msg, the subscriber receives an ApiException with that
                // code and the message "".
                ApiException exception = new ApiException(null, tResponse.getCode());
                if (tResponse.getCode() != 500) {
                    exception.message = tResponse.getMsg() == null ? "" : tResponse.getMsg();
                } else {
                    exception.message = "服务器异常";
                }
                throw exception;
            }
        }
    }

    /**
     * 登录
     */
    public Observable<CtpEngineer> loginPwd(String phone, String pwd) {
        // Uses the older create(MediaType, String) argument order with the charset-less
        // mediaTypeJson, unlike the later methods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", pwd);
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaTypeJson, jsonObject.toString());
        return observableTransformer(api.loginPwd(body));
    }

    /**
     * 获取 七牛云 token
     */
    public Observable<String> getToken(){
        return observableTransformer(api.getToken());
    }

    /**
     * 发送验证码
     */
    public Observable<String> sendSms(String phone){
        return observableTransformer(api.sendVerificationCode(phone));
    }

    /**
     * 获取省列表
     */
    public Observable<List<BasicProvince>> getProvinceList(){
        return observableTransformer(api.getProvinceList());
    }

    /**
     * 获取市列表
     */
    public Observable<List<BasicProvince>> getCityList(long id){
        // Elements are typed as BasicProvince, the same type as getProvinceList, while
        // getAllCityList yields BasicCity.
        return observableTransformer(api.getCityList(id));
    }
    /**
     * 获取市列表
     */
    public Observable<List<BasicCity>> getAllCityList(){
        return observableTransformer(api.getAllCityList());
    }
    /**
     * 退出
     */
    public Observable<String> logOut(long engineerId){
        return observableTransformer(api.logout(engineerId));
    }

    /**
     * 修改密码
     */
    public Observable<String> changePassword(String phone, String newPassword, String code){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", newPassword);
            jsonObject.put("code", code);
        } catch (JSONException e){
            e.printStackTrace();
        }
        // An explicit utf-8 charset and the create(String, MediaType) order; every later JSON
        // method repeats these two steps.
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.changePassword(body));
    }

    /**
     * 获取检测订单总价
     */
    public Observable<Double> getOrderPirce(int checkType, int carType, String cityCode, int insureType){
        return observableTransformer(api.getOrderPirce(checkType, carType, cityCode, insureType));
    }

    /**
     * 获取支付二维码
     */
    public Observable<CtpOrder> getOrderPayCode(String orderId){
        return observableTransformer(api.getOrderPayCode(orderId));
    }

    /**
     * 获取订单列表
     */
    public Observable<OrderListBean> getOrderList(long engId, int pageNum, int pageSize, int type, String orderNo){
        return observableTransformer(api.getOrderList(engId, pageNum, pageSize, type, orderNo));
    }

    /**
     * 条件筛选订单列表
     */
    public Observable<OrderListBean> filterOrderList(long engId, String startTime, String endTime, int pageNum, int pageSize, int type, String orderNo){
        // The start and end times are forwarded exactly as given, unlike getMoneyDetailList, which
        // pads them with times of day.
        return observableTransformer(api.filterOrderList(engId, startTime, endTime, pageNum, pageSize, type, orderNo));
    }
    /**
     * 获取单个订单详情
     */
    public Observable<CtpOrder> getOrder(long engId, String orderId){
        return observableTransformer(api.getOrder(engId, orderId));
    }

    /**
     * 注册
     */
    public Observable<String> register(CtpEngineer ctpEngineer){
        // Serialises the whole bean with a new default Gson rather than GsonUtils.instance(), so
        // settings of the response parser do not apply here; addOrder and addCheck do the same.
        Gson gson = new Gson();
        String json = gson.toJson(ctpEngineer);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(json, mediaType);
        return observableTransformer(api.register(body));
    }

    /**
     * 新增订单
     */
    public Observable<String> addOrder(CtpOrder ctpOrder){
        Gson gson = new Gson();
        String json = gson.toJson(ctpOrder);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(json, mediaType);
        return observableTransformer(api.addOrder(body));
    }

    /**
     * 提交检测报告
     */
    public Observable<String> addCheck(UploadCheckBean uploadCheckBean, long engineerId){
        Gson gson = new Gson();
        // Only the result of getApiCheck(engineerId) is serialised, not the upload bean itself.
        String json = gson.toJson(uploadCheckBean.getApiCheck(engineerId));
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(json, mediaType);
        return observableTransformer(api.addCheck(body));
    }

    /**
     * 获取检测记录
     */
    public Observable<CtpCheck> getCheckData(String orderId){
        return observableTransformer(api.getCheckData(orderId));
    }

    /**
     * 获取系列
     */
    public Observable<List<CarSeriesBean>> getCarSeriesList(String brandsId){
        return observableTransformer(api.getCarSeriesList(brandsId));
    }

    /**
     * 车行接单
     */
    public Observable<String> toSureOrder(String orderId, long engineerId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("engineerId", engineerId);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.toSureOrder(body));
    }

    /**
     * 车行添加模组
     */
    public Observable<String> addModule(String orderId, long engineerId, String checkIds, int checkType){
        // The JSON keys differ from the parameter names. A non-empty checkIds is sent under
        // checkType, and checkType is sent under insureType only when it is zero or more. With an
        // empty checkIds and a checkType of -1, the body holds only orderId and engineerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("engineerId", engineerId);
            if (!TextUtils.isEmpty(checkIds)){
                jsonObject.put("checkType", checkIds);
            }
            if (checkType >= 0){
                jsonObject.put("insureType", checkType);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.addModule(body));
    }

    /**
     * 取消订单
     */
    public Observable<String> cancelOrder(String orderId, long engineerId, String reason){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("engineerId", engineerId);
            // An empty or null reason leaves orderErrorReason out rather than sending an empty
            // string.
            if (!TextUtils.isEmpty(reason)){
                jsonObject.put("orderErrorReason", reason);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.cancelOrder(body));
    }
    /**
     * 取消模组
     */
    public Observable<String> cancelModule(String orderErrorId, long engineerId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderErrorId", orderErrorId);
            jsonObject.put("engineerId", engineerId);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.cancelModule(body));
    }
    /**
     * 设置钱包密码
     */
    public Observable<String> setMoneyBagPwd(String phone, String psw, String code){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", psw);
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
            // engineerId comes from the global AppInfo.userId at call time, not from a parameter.
            // cashOut, saveOpenId, queryTestQuestion, submitTest, queryTestSum and applyAddTest
            // read it the same way.
            jsonObject.put("engineerId", AppInfo.userId);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.setMoneyBagPwd(body));
    }

    /**
     * 校验钱包密码
     */
    public Observable<String> verifyMoneyBagPwd(long engineerId, String psw){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("moneyPassword", psw);
            jsonObject.put("engineerId", engineerId);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.verifyMoneyBagPwd(body));
    }
    /**
     * 跟新用户头像
     */
    public Observable<String> editAvatar(long engineerId, String avatar){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("engineerId", engineerId);
            // With an empty avatar, the body carries only engineerId.
            if (!TextUtils.isEmpty(avatar)) {
                jsonObject.put("avatar", avatar);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.editAvatar(body));
    }

    /**
     * 获取车行钱包余额
     */
    public Observable<CashMoney> getCashMoney(long engineerId){
        return observableTransformer(api.getCashMoney(engineerId));
    }
    /**
     * 车行提现记录
     */
    public Observable<MoneyHistoryListBean> getCashOut(long engineerId, String cashPhone, int pageNum, int pageSize){
        return observableTransformer(api.getCashOut(engineerId, cashPhone, pageNum, pageSize));
    }

    /**
     * 车行金额记录
     */
    public Observable<MoneyDetailListBean> getMoneyDetailList(long engineerId, String startTime, String endTime, int pageNum, int pageSize, int cateGory, int moneyType){
        // Widens dates to a whole-day range: a start value D becomes "D 00:00:00" and an end value
        // D becomes "D 23:59:59". Null or empty values are forwarded unchanged, and a value that
        // already contains a time gets a second one appended.
        if (!TextUtils.isEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }
        if(!TextUtils.isEmpty(endTime)){
            endTime = endTime + " 23:59:59";
        }
        return observableTransformer(api.getMoneyDetailList(engineerId, startTime, endTime, pageNum, pageSize, cateGory, moneyType));
    }

    /**
     * 学习记录
     */
    public Observable<StudyResListBean> getStudyResList(long engineerId, int pageNum, int pageSize){
        return observableTransformer(api.getStudyResList(engineerId, pageNum, pageSize));
    }
    /**
     * 考核记录
     */
    public Observable<StudyResListBean> getTestHistoryList(String engineerId, int pageNum, int pageSize){
        // Takes the engineer id as a String, whereas getStudyResList takes a long.
        return observableTransformer(api.getTestHistoryList(engineerId, pageNum, pageSize));
    }

    /**
     * 保存个人车图片
     */
    public Observable<String> postPersonCar(String filed2, String engineerId){
        return observableTransformer(api.postPersonCar(filed2, engineerId));
    }
    /**
     * 获取微信Access_token
     */
    public Observable<WxAcceToken> getAcceToken(){
        return observableTransformer(api.getAcceToken());
    }

    public Observable<AgreementBean> getAgreement() {
        return observableTransformer(api.getAgreement());
    }

    /**
     * 提现
     */
    public Observable<String> cashOut(CtpCash cash){
        JSONObject jsonObject = new JSONObject();
        try {
            // Copies the fields one by one instead of serialising the bean, so only these seven
            // keys are sent, and engineerId comes from AppInfo.userId rather than from the bean.
            jsonObject.put("engineerId", AppInfo.userId);
            jsonObject.put("accountBankName", cash.getAccountBankName());
            jsonObject.put("accountNumber", cash.getAccountNumber());
            jsonObject.put("accountName", cash.getAccountName());
            jsonObject.put("cashPhone", cash.getCashPhone());
            jsonObject.put("cashNumber", cash.getCashNumber());
            jsonObject.put("cashType", cash.getCashType());
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.cashOut(body));
    }

    /**
     * 绑定微信
     */
    public Observable<String> saveOpenId(String code){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("engineerId", AppInfo.userId);
            jsonObject.put("code", code);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.saveOpenId(body));
    }

    /**
     * 版本更新获取
     */
    public Observable<CtpVersion> getAppVersion() {
        return observableTransformer(api.getAppVersion());
    }

    /**
     * 获取考试题目
     */
    public Observable<List<CtpQuestion>> queryTestQuestion() {
        return observableTransformer(api.queryTestQuestion(AppInfo.userId));
    }

    /**
     * 提交试卷
     */
    public Observable<String> submitTest(List<CtpQuestion> auswers) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The list is serialised by Gson and reparsed into a JSONArray, so questionList is
            // nested as an array rather than a quoted string. A null list serialises to "null",
            // which fails to parse, leaving a body with only engineerId.
            Gson gson = new Gson();
            String str = gson.toJson(auswers);
            jsonObject.put("engineerId", AppInfo.userId);
            jsonObject.put("questionList", new JSONArray(str));
        } catch (JSONException e){
            e.printStackTrace();
        }
        // The full body, including every answer, is written to the log before the request is
        // built.
        LogUtils.saveNormalLog("----------" + jsonObject.toString());
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);
        return observableTransformer(api.submitTest(body));
    }

    /**
     * 获取首考/补考次数
     */
    public Observable<List<CtpTest>> queryTestSum(){
        return observableTransformer(api.queryTestSum(AppInfo.userId));
    }

    /**
     * 查询补考题目
     */
    public Observable<List<CtpQuestion>> queryErrorDetail(long testRecordId){
        return observableTransformer(api.queryErrorDetail(testRecordId));
    }
    /**
     * 发起补考
     */
    public Observable<String> applyAddTest(long testRecordId){
        return observableTransformer(api.applyAddTest(testRecordId, AppInfo.userId));
    }
    /**
     * 获取车架号详情
     */
    public Observable<VinDetailBean> getVinDetail(String appId, String appKey, String vin) {
        return observableTransformer(api.getVinDetail(appId, appKey, vin));
    }
}
