/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns an RxJava Observable that sends its request when it is subscribed. Most responses arrive
 * wrapped in BaseResult, with the payload type as its generic argument, while the token call
 * returns its own type directly. Paths are resolved against the base URL set on the Retrofit
 * builder, except the two absolute URLs, which Retrofit uses as given. Requests carry data in
 * three ways: a prebuilt RequestBody via @Body, form fields via @FormUrlEncoded with @Field, or
 * query parameters via @Query.
 */
package com.cn.teltero.model.http;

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
import com.cn.teltero.model.bean.TestHistoryListBean;
import com.cn.teltero.model.bean.VinDetailBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.model.bean.check.api.WxAcceToken;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * 获取七牛token
     */
    @GET("app/qiniu/getToken")
    Observable<BaseResult<String>> getToken();

    /**
     * 获取手机号码验证码
     */
    @FormUrlEncoded
    @POST("app/sendSms")
    Observable<BaseResult<String>> sendVerificationCode(@Field("phone") String phoneNum);

    /**
     * 注册
     */
    @POST("app/register")
    Observable<BaseResult<String>> register(@Body RequestBody body);

    /**
     * 退出登录
     */
    @GET("app/loginOut")
    Observable<BaseResult<String>> logout(@Query("engineerId") long engineerId);

    /**
     * 修改密码
     */
    @POST("app/changePassword")
    Observable<BaseResult<String>> changePassword(@Body RequestBody requestBody);

    /**
     * 密码登录
     */
    @POST("app/login")
    Observable<BaseResult<CtpEngineer>> loginPwd(@Body RequestBody requestBody);

    /**
     * 绑定openid
     */
    @POST("app/saveOpenId")
    Observable<BaseResult<String>> saveOpenId(@Body RequestBody requestBody);

    /**
     * 修改头像
     */
    @POST("app/editAvatar")
    Observable<BaseResult<String>> editAvatar(@Body RequestBody body);

    /**
     * 查询个人试题
     */
    @GET("app/queryTestQuestion")
    Observable<BaseResult<List<CtpQuestion>>> queryTestQuestion(@Query("engineerId") long engineerId);

    /**
     * 考试提交
     */
    @POST("app/commitTest")
    Observable<BaseResult<String>> submitTest(@Body RequestBody body);

    /**
     * 查询考试记录
     */
    @GET("app/queryTestSum")
    Observable<BaseResult<List<CtpTest>>> queryTestSum(@Query("engineerId") long engineerId);
    /**
     * 获取测试题错误详情
     */
    @GET("app/queryErrorDetail")
    Observable<BaseResult<List<CtpQuestion>>> queryErrorDetail(@Query("testId") long testId);

    /**
     * 获取检测信息
     */
    @GET("app/getCheck")
    Observable<BaseResult<CtpCheck>> getCheckData(@Query("orderId") String orderId);
    
    /**
     * 申请补考
     */
    @GET("app/applyAddTest")
    Observable<BaseResult<String>> applyAddTest(@Query("testId") long testId, @Query("engineerId") long engineerId);

    /**
     * 获取学习资源
     */
    @GET("app/getStudyResList")
    Observable<BaseResult<StudyResListBean>> getStudyResList(@Query("engineerId") long engineerId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取app版本
     */
    @GET("app/getAppVersion")
    Observable<BaseResult<CtpVersion>> getAppVersion();


    /**
     * 检测信息录入
     */
    @POST("app/addCheck")
    Observable<BaseResult<String>> addCheck(@Body RequestBody requiredBody);

    /**
     * 检测信息修改
     */
    @POST("app/saveCheck")
    Observable<BaseResult<String>> updateCheck(@Body RequestBody requiredBody);

    /**
     * 接单
     */
    @POST("app/sureOrder")
    Observable<BaseResult<String>> toSureOrder(@Body RequestBody body);

    /**
     * 获取订单详情
     */
    @GET("app/getOrderDetail")
    Observable<BaseResult<CtpOrder>> getOrder(@Query("engineerId") long engineerId, @Query("orderId") String orderId);

    /**
     * 获取订单列表
     */
    @GET("app/getOrderList")
    Observable<BaseResult<OrderListBean>> getOrderList(@Query("engineerId") long engineerId,
                                                       @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("orderCheckStatusApp") int orderCheckStatusApp,
                                                       @Query("key") String key);

    /**
     * 订单筛选
     */
    @GET("app/getOrderList")
    Observable<BaseResult<OrderListBean>> filterOrderList(@Query("engineerId") long engineerId,
                                                          @Query("orderId") String orderId,
                                                          @Query("carNumber") String carNumber,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("orderCheckStatusApp") int orderCheckStatusApp,
                                                          @Query("key") String key);


    /**
     * 获取微信付款链接
     */
    @GET("app/getWxPayUrl")
    Observable<BaseResult<CtpOrder>> getOrderPayCode(@Query("orderId") String orderId);

    /**
     * 保存人车照片
     */
    @POST("app/savePersonPic")
    @FormUrlEncoded
    Observable<BaseResult<String>> postPersonCar(@Field("orderId") String orderId, @Field("url") String url);

    /**
     * 获取金额明细列表
     */
    @GET("app/getMoneyDetailList")
    Observable<BaseResult<MoneyDetailListBean>> getMoneyDetailList(@Query("engineerId") long engineerId,
                                                                   @Query("orderCheckFinTimeFrom") String from,
                                                                   @Query("orderCheckFinTimeTo") String to,
                                                                   @Query("checkMode") int checkMode,
                                                                   @Query("insureType") int insureType,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取提现列表
     */
    @GET("app/getCashOutList")
    Observable<BaseResult<MoneyHistoryListBean>> getCashOut(@Query("engineerId") long engineerId,
                                                            @Query("createdTimeMonth") String months,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * 提现
     */
    @POST("app/cashOut")
    Observable<BaseResult<String>> cashOut(@Body RequestBody requestBody);

    /**
     * 获取提现金额
     */
    @GET("app/getCashMoney")
    Observable<BaseResult<CashMoney>> getCashMoney(@Query("engineerId") long engineerId);

    /**
     * 上架
     */
    @POST("app/addModule")
    Observable<BaseResult<String>> addModule(@Body RequestBody body);
    
    /**
     * 下架
     */
    @POST("app/cancelModule")
    Observable<BaseResult<String>> cancelModule(@Body RequestBody body);

    /**
     * 获取考试历史记录
     */
    @GET("app/getTestHistoryList")
    Observable<BaseResult<TestHistoryListBean>> getTestHistoryList(@Query("engineerId") String engineerId,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 设置钱包密码
     */
    @POST("app/setMoneyBagPwd")
    Observable<BaseResult<String>> setMoneyBagPwd(@Body RequestBody requestBody);

    /**
     * 验证钱包密码
     */
    @POST("app/verifyMoneyBagPwd")
    Observable<BaseResult<String>> verifyMoneyBagPwd(@Body RequestBody requestBody);

    /**
     * 订单取消
     */
    @POST("app/cancelOrder")
    Observable<BaseResult<String>> cancelOrder(@Body RequestBody body);

    /**
     * 获取协议
     */
    @POST("app/getAgreement")
    Observable<BaseResult<AgreementBean>> getAgreement();

    /**
     * 获取所有省
     */
    @GET("app/getProvinceList")
    Observable<BaseResult<List<BasicProvince>>> getProvinceList();

    /**
     * 获取城市列表
     */
    @GET("app/getCityList")
    Observable<BaseResult<List<BasicCity>>> getCityList(@Query("provinceId") long provinceId);

    /**
     * 获取全国城市列表
     */
    @GET("app/getAllCityList")
    Observable<BaseResult<List<BasicCity>>> getAllCityList();

    /**
     * 计算订单金额
     */
    @FormUrlEncoded
    @POST("app/getPrice")
    Observable<BaseResult<Double>> getOrderPirce(@Field("carPrice") int carPrice,
                                                 @Field("checkMode") int checkMode,
                                                 @Field("arrBox") String arrBox,
                                                 @Field("insureType") int insureType);

    /**
     * 通过品牌ID->子系列
     */
    @GET("app/querySeriesByBrandId")
    Observable<BaseResult<List<CarSeriesBean>>> getCarSeriesList(@Query("brandId") String brandId);

    /**
     * 添加订单
     */
    @POST("app/addOrder")
    Observable<BaseResult<String>> addOrder(@Body RequestBody body);

    /**
     * 获取acceToken
     */
    @GET("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET")
    Observable<WxAcceToken> getAcceToken();

    /**
     * 获取车架号信息
     */
    @GET("http://api.17vin.com:8080/")
    Observable<BaseResult<VinDetailBean>> getVinDetail(@Query("vin") String vin,
                                                       @Query("user") String user,
                                                       @Query("token") String token);
}
