/*
 * Holds the fixed settings that the HTTP layer reads: timeouts and a retry count, which
 * HttpClient.init passes to OkHttp, and the endpoint strings. Most endpoints are built as
 * BASE_METHOND plus a slash and a segment, giving relative paths with no leading slash. fileUpload
 * uses its own prefix, and a few entries are full URLs on other hosts. All are compile-time
 * constants, so they can be used as annotation values.
 */
package com.cn.teltero.model.http;

/**
 * Field names and path segments do not always match: logout is /loginOut, submitTest is
 * /commitTest, updateCheck is /saveCheck and getOrderPirce is /getPrice. Search by value as well
 * as by name.
 */
public class HttpConstant {
    /**
     * All three are in seconds, since HttpClient.init passes them with TimeUnit.SECONDS; a new
     * value applies the next time init builds a client.
     */
    public static final long CONNECTION_TIME = 10;
    public static final long WRITE_TIME = 10;
    public static final long READ_TIME = 10;
    /**
     * Changing this prefix moves every app/ path at once, but not fileUpload or the full URLs.
     * Among those full URLs, getVinDetail is a bare host ending in a slash rather than a complete
     * endpoint.
     */
    public static final String BASE_METHOND = "app";

    /**
     * Passed to the RetryIntercepter constructor when the client is built; that class decides how
     * retries are counted.
     */
    public static final int MAX_RETRY = 3;//重试次数

    /** 登录 */
    public static final String loginPwd = BASE_METHOND + "/login";
    /** 获取七牛 keytoken */
    public static final String getToken = BASE_METHOND + "/qiniu/getToken";
    /** 发送验证码 */
    public static final String sendVerificationCode = BASE_METHOND + "/sendSms";
    /** 获取省列表 */
    public static final String getProvinceList = BASE_METHOND + "/getProvinceList";
    /** 获取市列表 */
    public static final String getCityList = BASE_METHOND + "/getCityList";
    /** 获取市列表 */
    public static final String getAllCityList = BASE_METHOND + "/getAllCityList";

    /** 更新检测报告信息 */
    public static final String updateCheck = BASE_METHOND + "/saveCheck";

    /** 修改密码 */
    public static final String changePassword = BASE_METHOND + "/changePassword";
    /** 获取检测订单总价 */
    public static final String getOrderPirce = BASE_METHOND + "/getPrice";
    /** 获取订单支付二维码信息 */
    public static final String getOrderPayCode = BASE_METHOND + "/getWxPayUrl";
    /** 获取订单列表 */
    public static final String getOrderList = BASE_METHOND + "/getOrderList";
    /** 获取单个订单详情 */
    public static final String getOrder = BASE_METHOND + "/getOrderDetail";

    /** 获取品牌列表 */
    public static final String getCarBrandList = BASE_METHOND + "/carBrandList";
    /** 获取车系列表 */
    public static final String getCarSeriesList = BASE_METHOND + "/querySeriesByBrandId";

    /** 注册 */
    public static final String register = BASE_METHOND + "/register";
    /** 新增订单 */
    public static final String addOrder = BASE_METHOND + "/addOrder";
    /** 车行接单 */
    public static final String toSureOrder = BASE_METHOND + "/sureOrder";
    /** 高端添加模组 */
    public static final String addModule = BASE_METHOND + "/addModule";
    /** 取消订单 */
    public static final String cancelOrder = BASE_METHOND + "/cancelOrder";
    /** 取消模组 */
    public static final String cancelModule = BASE_METHOND + "/cancelModule";
    /** 退出 */
    public static final String logout = BASE_METHOND + "/loginOut";
    /** 保存检测报告 */
    public static final String addCheck = BASE_METHOND + "/addCheck";
    /** 设置钱包密码 */
    public static final String setMoneyBagPwd = BASE_METHOND + "/setMoneyBagPwd";
    /** 校验钱包密码 */
    public static final String verifyMoneyBagPwd = BASE_METHOND + "/verifyMoneyBagPwd";
    /** 跟新用户头像 */
    public static final String editAvatar = BASE_METHOND + "/editAvatar";
    /** 获取检测记录 */
    public static final String getCheckData = BASE_METHOND + "/getCheck";

    /** 获取车行钱包余额 */
    public static final String getCashMoney = BASE_METHOND + "/getCashMoney";

    /** 车行提现记录 */
    public static final String getCashOut = BASE_METHOND + "/getCashOutList";

    /** 车行金额记录 */
    public static final String getMoneyDetailList = BASE_METHOND + "/getMoneyDetailList";

    /** 图片上传 */
    public static final String fileUpload = "appapi/file/upload";

    /** 学习记录 */
    public static final String getStudyResList = BASE_METHOND + "/getStudyResList";
    /** 考核记录 */
    public static final String getTestHistoryList = BASE_METHOND + "/getTestHistoryList";

    /** 保存个人车图片 */
    public static final String postPersonCar = BASE_METHOND + "/savePersonPic";

    /** 微信小程序码 */
    public static final String getCodeUrl = "https://api.weixin.qq.com/wxa/getwxacodeunlimit";

    /** 统一协议 */
    public static final String getAgreement = BASE_METHOND + "/getAgreement";
    /** 百度 ocr */
    public static final String baiduOcrCard = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard";

    /** 提现 */
    public static final String cashOut = BASE_METHOND + "/cashOut";

    /** 绑定微信 */
    public static final String saveOpenId = BASE_METHOND + "/saveOpenId";

    /** 版本更新获取 */
    public static final String getAppVersion = BASE_METHOND + "/getAppVersion";

    /** 获取考试题目 */
    public static final String queryTestQuestion = BASE_METHOND + "/queryTestQuestion";

    /** 提交试卷 */
    public static final String submitTest = BASE_METHOND + "/commitTest";

    /** 获取首考/补考次数 */
    public static final String queryTestSum = BASE_METHOND + "/queryTestSum";

    /** 查询补考题目 */
    public static final String queryErrorDetail = BASE_METHOND + "/queryErrorDetail";

    /** 发起补考 */
    public static final String applyAddTest = BASE_METHOND + "/applyAddTest";

    /** 查询车架号详情 */
    public static final String getVinDetail = "http://api.17vin.com:8080/";
}
