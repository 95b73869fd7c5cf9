/*
 * Stands in for the app's backend logic behind model/http/Api.java: engineers and their logins,
 * SMS codes, orders and their status flow, checks, prices, money, study material, the online exam,
 * regions, car series, app version, agreement, the pay page, the report page and the VIN lookup.
 * Everything lives in memory and is computed from the requests seen (plus the seed in stubs/server-data).
 */
package com.cn.teltero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Backend {
    private static final String MODULES = "BDELQY";
    private static final int CANCELLED = 5;
    private static final long SMS_VALID_MS = 10 * 60 * 1000;

    private final StubServer server;
    private final Qiniu qiniu;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, JsonObject> engineers = new LinkedHashMap<>();
    private final Set<Long> kicked = new HashSet<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> checks = new HashMap<>();
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final List<JsonObject> cashouts = new ArrayList<>();
    private final List<JsonObject> tests = new ArrayList<>();
    private final JsonArray questions;
    private final JsonArray study;
    private final JsonArray regions;
    private final JsonArray series;
    private final JsonObject app;
    private final JsonObject wmi;
    private long nextId = 1000;
    private long nextEngineerId = 1;
    private String lastOrderId;

    Backend(StubServer server, Qiniu qiniu) {
        this.server = server;
        this.qiniu = qiniu;
        for (JsonElement e : Seed.load("engineers.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            long id = lng(o, "engineerId", 0);
            engineers.put(id, o);
            nextEngineerId = Math.max(nextEngineerId, id + 1);
        }
        for (JsonElement e : Seed.load("orders.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("engineerRevenue", revenue(dbl(o, "orderAmount", 0)));
            if (num(o, "orderCheckStatus", 0) == 3) {
                String key = "report/" + str(o, "orderId") + ".pdf";
                qiniu.put(key, Seed.pdf("Vehicle inspection report", "Order " + str(o, "orderId"), "Finished " + str(o, "orderCheckFinTime")));
                o.addProperty("orderCheckPdf", server.getImageHost() + key);
            }
            if (!empty(str(o, "personCarPhoto"))) {
                qiniu.put(str(o, "personCarPhoto"), Seed.png(320, 240, 0x6B8E23));
            }
            orders.put(str(o, "orderId"), o);
        }
        for (JsonElement e : Seed.load("cashouts.json").getAsJsonArray()) {
            cashouts.add(e.getAsJsonObject());
        }
        questions = Seed.load("questions.json").getAsJsonArray();
        study = Seed.load("study.json").getAsJsonArray();
        for (JsonElement e : study) {
            JsonObject o = e.getAsJsonObject();
            String file = str(o, "file");
            if (file.endsWith(".pdf")) {
                qiniu.put(file, Seed.pdf("Study material " + str(o, "id"), file));
            } else if (file.endsWith(".png")) {
                qiniu.put(file, Seed.png(320, 240, 0x3A7BD5));
            }
        }
        regions = Seed.load("regions.json").getAsJsonArray();
        series = Seed.load("car_series.json").getAsJsonArray();
        app = Seed.load("app.json").getAsJsonObject();
        JsonObject version = app.getAsJsonObject("version");
        qiniu.put("app/teltero-" + str(version, "versionName") + ".apk", Seed.zip("README.txt", "Placeholder download of version " + str(version, "versionName")));
        qiniu.put("agreement/" + str(app.getAsJsonObject("agreement"), "agreementId") + ".png", Seed.png(600, 800, 0xF5F0E1));
        wmi = Seed.load("vin_wmi.json").getAsJsonObject();
    }

    static final class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    synchronized StubServer.Reply app(String name, StubServer.Req r) {
        JsonObject p = r.params;
        if (p.has("engineerId")) {
            long eid = lng(p, "engineerId", -1);
            if (!engineers.containsKey(eid) || kicked.contains(eid)) {
                return StubServer.Reply.json(401, result(401, "登录已失效，请重新登录", null));
            }
        }
        try {
            JsonElement data = call(name, r, p);
            if (data == null) {
                return StubServer.Reply.json(404, result(404, "no such api: app/" + name, null));
            }
            return StubServer.Reply.json(200, result(200, "success", data));
        } catch (Fail f) {
            return StubServer.Reply.json(200, result(0, f.getMessage(), null));
        }
    }

    private JsonElement call(String name, StubServer.Req r, JsonObject p) throws Fail {
        long eid = lng(p, "engineerId", -1);
        switch (name) {
            case "qiniu/getToken":
                return new JsonPrimitive(qiniu.token());
            case "sendSms":
                return sendSms(str(p, "phone"));
            case "register":
                return register(body(r));
            case "login":
                return login(str(p, "phone"), str(p, "password"));
            case "loginOut":
                return new JsonPrimitive("退出成功");
            case "changePassword": {
                JsonObject e = byPhone(str(p, "phone"));
                if (e == null) {
                    throw new Fail("该手机号未注册");
                }
                String pwd = need(p, "password", "请输入密码");
                useCode(str(p, "phone"), str(p, "code"));
                e.addProperty("password", pwd);
                return new JsonPrimitive("修改成功");
            }
            case "saveOpenId": {
                String openId = "oStub" + md5(need(p, "code", "微信授权失败")).substring(0, 23);
                me(eid).addProperty("openId", openId);
                return new JsonPrimitive(openId);
            }
            case "editAvatar": {
                String avatar = need(p, "avatar", "请选择头像");
                me(eid).addProperty("avatar", avatar);
                // answered with the face file's address, as the engineer's data shows it
                return new JsonPrimitive(imageUrl(avatar));
            }
            case "queryTestQuestion":
                return testQuestions(eid);
            case "commitTest":
                return commitTest(eid, p.get("questionList"));
            case "queryTestSum": {
                JsonArray out = new JsonArray();
                for (JsonObject t : testsOf(eid)) {
                    out.add(view(t));
                }
                return out;
            }
            case "queryErrorDetail":
                return errorDetail(lng(p, "testId", -1));
            case "applyAddTest":
                return applyAddTest(eid, lng(p, "testId", -1));
            case "getTestHistoryList":
                return testHistory(eid, p);
            case "getStudyResList": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : study) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("studyUrl", server.getImageHost() + str(o, "file"));
                    o.remove("file");
                    items.add(o);
                }
                return listPage("count", items, p);
            }
            case "getAppVersion": {
                JsonObject v = app.getAsJsonObject("version").deepCopy();
                v.addProperty("versionUrl", server.getImageHost() + "app/teltero-" + str(v, "versionName") + ".apk");
                return v;
            }
            case "getAgreement": {
                JsonObject a = app.getAsJsonObject("agreement").deepCopy();
                a.addProperty("agreementPhotoUrl", server.getImageHost() + "agreement/" + str(a, "agreementId") + ".png");
                return a;
            }
            case "getProvinceList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : regions) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.remove("cities");
                    out.add(o);
                }
                return out;
            }
            case "getCityList":
                return cities(lng(p, "provinceId", -1));
            case "getAllCityList":
                return cities(-1);
            case "querySeriesByBrandId": {
                JsonArray out = new JsonArray();
                for (JsonElement e : series) {
                    JsonObject b = e.getAsJsonObject();
                    if (str(b, "brandId").equals(str(p, "brandId"))) {
                        int i = 0;
                        for (JsonElement s : b.getAsJsonArray("series")) {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", lng(b, "brandId", 0) * 100 + ++i);
                            o.addProperty("name", s.getAsString());
                            o.addProperty("brandId", lng(b, "brandId", 0));
                            out.add(o);
                        }
                    }
                }
                return out;
            }
            case "getPrice":
                return new JsonPrimitive(price(dbl(p, "carPrice", 0), num(p, "checkMode", 0), str(p, "arrBox"), num(p, "insureType", -1)));
            case "addOrder":
                return addOrder(body(r));
            case "getOrderList":
                return orderList(eid, p);
            case "getOrderDetail":
                return view(ownOrder(eid, str(p, "orderId")));
            case "getWxPayUrl":
                return payUrl(order(str(p, "orderId")));
            case "sureOrder": {
                JsonObject o = ownOrder(eid, str(p, "orderId"));
                if (num(o, "orderCheckStatus", 0) != 0) {
                    throw new Fail("订单状态已变化，请刷新");
                }
                if (num(o, "orderErrorType", 0) == 1) {
                    throw new Fail("订单取消中");
                }
                if (num(o, "orderPayStatus", 0) == 0 || moduleUnpaid(o)) {
                    throw new Fail("订单未支付");
                }
                o.addProperty("orderCheckStatus", 1);
                return new JsonPrimitive("接单成功");
            }
            case "savePersonPic": {
                JsonObject o = order(str(p, "orderId"));
                String url = need(p, "url", "请上传人车合照");
                if (num(o, "orderCheckStatus", 0) != 1) {
                    throw new Fail("订单状态不正确");
                }
                o.addProperty("personCarPhoto", url);
                o.addProperty("orderCheckStatus", 2);
                return new JsonPrimitive("保存成功");
            }
            case "cancelOrder":
                return cancelOrder(ownOrder(eid, str(p, "orderId")), str(p, "orderErrorReason"));
            case "addModule":
                return addModule(ownOrder(eid, str(p, "orderId")), str(p, "checkType"), num(p, "insureType", -1));
            case "cancelModule": {
                for (JsonObject o : orders.values()) {
                    if (lng(o, "engineerId", 0) == eid && str(p, "orderErrorId") != null && str(p, "orderErrorId").equals(str(o, "orderErrorId"))
                            && num(o, "orderErrorType", 0) == 2) {
                        if (!moduleUnpaid(o)) {
                            throw new Fail("增加的模块已支付，不能取消");
                        }
                        clearModule(o);
                        return new JsonPrimitive("取消成功");
                    }
                }
                throw new Fail("增加的模块不存在");
            }
            case "getCheck": {
                JsonObject c = checks.get(str(p, "orderId"));
                if (c == null) {
                    // A started order has an empty check record (the order, and a car photo row
                    // holding the person-and-car photo of the order), as the app expects when it
                    // opens a new check.
                    JsonObject o = order(str(p, "orderId"));
                    if (num(o, "orderCheckStatus", 0) < 2) {
                        throw new Fail("暂无检测数据");
                    }
                    c = new JsonObject();
                    c.addProperty("orderFlag", num(o, "orderFlag", 1));
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", str(o, "orderId"));
                    c.add("orderInfo", row.deepCopy());
                    row.addProperty("carPhoto08", str(o, "personCarPhoto"));
                    c.add("carPhoto", row);
                }
                return c;
            }
            case "addCheck":
            case "saveCheck":
                return addCheck(body(r));
            case "getCashMoney": {
                JsonObject o = new JsonObject();
                o.addProperty("moneyOut", balanceOf(eid));
                o.addProperty("moneyAll", round2(totalRevenue(eid)));
                return o;
            }
            case "cashOut":
                return cashOut(me(eid), p);
            case "getCashOutList":
                return cashOutList(eid, p);
            case "getMoneyDetailList":
                return moneyDetail(eid, p);
            case "setMoneyBagPwd": {
                JsonObject e = me(eid);
                String phone = str(p, "phone");
                if (phone == null || !(phone.equals(str(e, "phone")) || phone.equals(str(e, "companyPhone")))) {
                    throw new Fail("手机号与账号不符");
                }
                String pwd = need(p, "password", "请输入密码");
                useCode(phone, str(p, "code"));
                e.addProperty("moneyPassword", pwd);
                return new JsonPrimitive("设置成功");
            }
            case "verifyMoneyBagPwd": {
                String stored = str(me(eid), "moneyPassword");
                if (empty(stored)) {
                    throw new Fail("请先设置钱包密码");
                }
                if (!stored.equalsIgnoreCase(String.valueOf(str(p, "moneyPassword")))) {
                    throw new Fail("钱包密码错误");
                }
                return new JsonPrimitive("验证成功");
            }
            default:
                return null;
        }
    }

    // ---- accounts ----

    private JsonElement sendSms(String phone) throws Fail {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastSms.put(phone, code);
        StubServer.log("SMS code for " + phone + ": " + code);
        return new JsonPrimitive("验证码已发送");
    }

    private void useCode(String phone, String code) throws Fail {
        if (empty(code)) {
            throw new Fail("请输入验证码");
        }
        String[] sent = sms.get(phone);
        if (sent == null || !sent[0].equals(code.trim()) || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_VALID_MS) {
            throw new Fail("验证码错误或已过期");
        }
        sms.remove(phone);
    }

    private JsonObject me(long eid) throws Fail {
        JsonObject e = engineers.get(eid);
        if (e == null) {
            throw new Fail("请先登录");
        }
        return e;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject e : engineers.values()) {
            if (phone != null && phone.equals(str(e, "phone"))) {
                return e;
            }
        }
        return null;
    }

    private JsonElement register(JsonObject b) throws Fail {
        String phone = str(b, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        need(b, "password", "请输入密码");
        useCode(phone, str(b, "code"));
        JsonObject e = b.deepCopy();
        e.remove("code");
        long id = nextEngineerId++;
        e.addProperty("engineerId", id);
        e.addProperty("engineerCode", String.format("GCS%04d", id));
        if (num(e, "engineerLevel", 0) == 0) {
            e.addProperty("engineerLevel", 1);
        }
        e.addProperty("engineerStatus", 1);
        e.addProperty("testMarkOnline", 0);
        e.addProperty("testMarkOffline", 0);
        e.addProperty("createdTime", now());
        for (JsonElement pe : regions) {
            JsonObject prov = pe.getAsJsonObject();
            if (lng(prov, "provinceId", 0) == lng(e, "provinceId", -1)) {
                e.addProperty("provinceName", str(prov, "provinceName"));
                for (JsonElement ce : prov.getAsJsonArray("cities")) {
                    if (lng(ce.getAsJsonObject(), "cityId", 0) == lng(e, "cityId", -1)) {
                        e.addProperty("cityName", str(ce.getAsJsonObject(), "cityName"));
                    }
                }
            }
        }
        engineers.put(id, e);
        return new JsonPrimitive("注册成功");
    }

    private JsonElement login(String phone, String password) throws Fail {
        JsonObject e = byPhone(phone);
        if (e == null) {
            throw new Fail("该手机号未注册");
        }
        if (password == null || !password.equalsIgnoreCase(str(e, "password"))) {
            throw new Fail("密码错误");
        }
        kicked.remove(lng(e, "engineerId", 0));
        return engineerView(e);
    }

    private JsonObject engineerView(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.remove("password");
        // photos are stored as upload keys and shown as addresses on the image host
        for (String k : new String[]{"avatar", "cardPhotoFront", "cardPhotoBack"}) {
            if (!empty(str(v, k))) {
                v.addProperty(k, imageUrl(str(v, k)));
            }
        }
        return v;
    }

    private String imageUrl(String key) {
        return key.startsWith("http://") || key.startsWith("https://") ? key : server.getImageHost() + key;
    }

    // ---- exam ----

    private List<JsonObject> testsOf(long eid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tests) {
            if (lng(t, "engineerId", 0) == eid) {
                out.add(0, t);
            }
        }
        return out;
    }

    private JsonElement testQuestions(long eid) throws Fail {
        me(eid);
        List<JsonObject> done = testsOf(eid);
        if (!done.isEmpty()) {
            JsonObject last = done.get(0);
            if (dbl(last, "testMark", 0) >= 90) {
                throw new Fail("您已通过在线考试");
            }
            if (num(last, "applyStatus", 0) == 0) {
                throw new Fail("请先申请补考");
            }
            // the retake request (applyStatus 1, under review) is approved when the retake starts
            last.addProperty("applyStatus", 2);
        }
        JsonArray out = new JsonArray();
        for (JsonElement q : questions) {
            JsonObject o = q.getAsJsonObject().deepCopy();
            o.remove("answer");
            out.add(o);
        }
        return out;
    }

    private JsonElement commitTest(long eid, JsonElement list) throws Fail {
        JsonObject e = me(eid);
        Map<Long, String> answers = new HashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement q : list.getAsJsonArray()) {
                answers.put(lng(q.getAsJsonObject(), "testId", -1), sorted(str(q.getAsJsonObject(), "answerChoose")));
            }
        }
        int right = 0;
        int wrong = 0;
        int none = 0;
        JsonObject given = new JsonObject();
        for (JsonElement q : questions) {
            JsonObject o = q.getAsJsonObject();
            String a = answers.get(lng(o, "testId", 0));
            if (empty(a)) {
                none++;
                continue;
            }
            given.addProperty(str(o, "testId"), a);
            if (a.equals(sorted(str(o, "answer")))) {
                right++;
            } else {
                wrong++;
            }
        }
        double mark = Math.round(1000.0 * right / questions.size()) / 10.0;
        JsonObject t = new JsonObject();
        t.addProperty("testId", nextId++);
        t.addProperty("engineerId", eid);
        t.addProperty("testType", testsOf(eid).isEmpty() ? 1 : 2);
        t.addProperty("testMark", mark);
        t.addProperty("countAllSub", questions.size());
        t.addProperty("countTrueSub", right);
        t.addProperty("countFalseSub", wrong);
        t.addProperty("countNoSub", none);
        t.addProperty("applyStatus", 0);
        t.addProperty("createdTime", now());
        t.add("_answers", given);
        tests.add(t);
        e.addProperty("testMarkOnline", mark);
        e.addProperty("testMarkOnlineFrom", now().substring(0, 10));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        e.addProperty("testMarkOnlineTo", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        return new JsonPrimitive(mark == Math.rint(mark) ? String.valueOf((long) mark) : String.valueOf(mark));
    }

    private JsonObject test(long testId) throws Fail {
        for (JsonObject t : tests) {
            if (lng(t, "testId", 0) == testId) {
                return t;
            }
        }
        throw new Fail("考试记录不存在");
    }

    private JsonElement errorDetail(long testId) throws Fail {
        JsonObject given = test(testId).getAsJsonObject("_answers");
        JsonArray out = new JsonArray();
        for (JsonElement q : questions) {
            JsonObject o = q.getAsJsonObject().deepCopy();
            String right = sorted(str(o, "answer"));
            String a = str(given, str(o, "testId"));
            if (!right.equals(a)) {
                o.remove("answer");
                if (a != null) {
                    o.addProperty("answerChoose", a);
                }
                o.addProperty("rightAnswer", right);
                out.add(o);
            }
        }
        return out;
    }

    private JsonElement applyAddTest(long eid, long testId) throws Fail {
        JsonObject t = test(testId);
        List<JsonObject> done = testsOf(eid);
        if (done.isEmpty() || done.get(0) != t) {
            throw new Fail("只能对最近一次考试申请补考");
        }
        if (dbl(t, "testMark", 0) >= 90) {
            throw new Fail("考试已通过，无需补考");
        }
        if (num(t, "applyStatus", 0) != 0) {
            throw new Fail("已申请补考");
        }
        t.addProperty("applyStatus", 1);
        return new JsonPrimitive("申请成功");
    }

    private JsonElement testHistory(long eid, JsonObject p) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : testsOf(eid)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(t, "testId", 0));
            o.addProperty("dateTime", str(t, "createdTime"));
            for (String k : new String[]{"countAllSub", "countTrueSub", "countFalseSub", "countNoSub"}) {
                o.add(k, t.get(k));
            }
            o.addProperty("countAllScore", 100);
            o.addProperty("countHasScore", (int) dbl(t, "testMark", 0));
            items.add(o);
        }
        return listPage("count", items, p);
    }

    // ---- orders ----

    static double price(double carPrice, int mode, String modules, int insure) throws Fail {
        if (carPrice <= 0) {
            throw new Fail("请输入车价");
        }
        double total;
        switch (mode) {
            case 1:
                total = 200;
                break;
            case 2:
                return 300;
            case 3:
                total = 350;
                break;
            case 4:
                total = 400;
                break;
            default:
                throw new Fail("请选择检测方案");
        }
        total += 60 * moduleSet(modules).size();
        if (insure == 2) {
            total += Math.max(50, carPrice * 0.001);
        } else if (insure == 3) {
            if (carPrice >= 500000) {
                throw new Fail("车价50万及以上不支持保价退车");
            }
            total += Math.max(100, carPrice * 0.003);
        }
        return round2(total);
    }

    private static Set<String> moduleSet(String modules) {
        Set<String> set = new TreeSet<>();
        if (modules != null) {
            for (char c : modules.toUpperCase().toCharArray()) {
                if (MODULES.indexOf(c) >= 0) {
                    set.add(String.valueOf(c));
                }
            }
        }
        return set;
    }

    private static double revenue(double amount) {
        return round2(amount * 0.7);
    }

    private JsonElement addOrder(JsonObject b) throws Fail {
        JsonObject e = engineers.get(lng(b, "engineerId", -1));
        if (e == null) {
            throw new Fail("工程师不存在");
        }
        int mode = num(b, "checkMode", 0);
        int insure = num(b, "insureType", -1);
        String name = need(b, "orderUserName", "请输入姓名");
        String phone = need(b, "orderPhone", "请输入电话号码");
        need(b, "orderCheckTime", "请选择预约时间");
        need(b, "carBrandName", "请选择汽车品牌");
        if (mode != 2 && insure < 1) {
            throw new Fail("请选择保障模式");
        }
        String modules = mode == 2 ? null : String.join(",", moduleSet(str(b, "checkType")));
        double amount = price(dbl(b, "carPrice", 0), mode, modules, insure);
        double discount = dbl(b, "discountNumber", 0);
        if (discount > 0) {
            if (num(e, "haveNormalPayAccess", 0) != 1) {
                throw new Fail("没有免费下单权限");
            }
            amount = round2(amount * (100 - Math.min(100, discount)) / 100);
        }
        boolean ordinary = mode == 1 || mode == 2;
        if (ordinary) {
            useCode(phone, str(b, "code"));
        }
        boolean companyPays = !ordinary && num(e, "isPayAccess", 0) == 1 && !empty(str(e, "companyName"));
        JsonObject o = new JsonObject();
        String id = newOrderId();
        o.addProperty("orderId", id);
        o.addProperty("engineerId", lng(e, "engineerId", 0));
        o.addProperty("orderUserName", name);
        o.addProperty("orderPhone", phone);
        for (String k : new String[]{"carPrice", "carBrand", "carBrandName", "orderCheckTime"}) {
            if (b.has(k)) {
                o.add(k, b.get(k));
            }
        }
        o.addProperty("checkMode", mode);
        if (modules != null) {
            o.addProperty("checkType", modules);
        }
        o.addProperty("insureType", insure);
        o.addProperty("orderFlag", num(b, "orderFlag", 1));
        o.addProperty("orderAmount", amount);
        if (discount > 0) {
            o.addProperty("discountNumber", discount);
        }
        o.addProperty("engineerRevenue", revenue(amount));
        o.addProperty("orderCheckStatus", 0);
        o.addProperty("orderPayStatus", amount == 0 || companyPays ? 1 : 0);
        o.addProperty("orderErrorType", 0);
        o.addProperty("orderErrorPayStatus", 0);
        o.addProperty("createdTime", now());
        orders.put(id, o);
        lastOrderId = id;
        return new JsonPrimitive(id);
    }

    private String newOrderId() {
        String id;
        do {
            id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", nextId++ % 1000);
        } while (orders.containsKey(id));
        return id;
    }

    private JsonObject order(String orderId) throws Fail {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private JsonObject ownOrder(long eid, String orderId) throws Fail {
        JsonObject o = order(orderId);
        if (lng(o, "engineerId", 0) != eid) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The order as the app sees it: internal "_" fields dropped, allModule and hasEnsureType3 added. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (!en.getKey().startsWith("_")) {
                v.add(en.getKey(), en.getValue().deepCopy());
            }
        }
        if (o.has("checkMode")) {
            v.addProperty("allModule", moduleSet(str(o, "checkType")).size() == MODULES.length());
            v.addProperty("hasEnsureType3", dbl(o, "carPrice", 0) < 500000);
        }
        return v;
    }

    private static int tabOf(int status) {
        return status == 0 || status == 1 ? 0 : status == 2 ? 1 : status == 3 || status == 4 ? 2 : -1;
    }

    private JsonElement orderList(long eid, JsonObject p) {
        int tab = num(p, "orderCheckStatusApp", 0);
        String orderId = str(p, "orderId");
        String plate = str(p, "carNumber");
        String key = str(p, "key");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            int status = num(o, "orderCheckStatus", 0);
            if (lng(o, "engineerId", 0) != eid || status == CANCELLED || tabOf(status) != tab
                    || !empty(orderId) && !str(o, "orderId").contains(orderId.trim())
                    || !empty(plate) && !contains(str(o, "carNumber"), plate)
                    || !empty(key) && !(contains(str(o, "orderId"), key) || contains(str(o, "orderUserName"), key)
                    || contains(str(o, "orderPhone"), key) || contains(str(o, "carNumber"), key))) {
                continue;
            }
            items.add(0, view(o));
        }
        return listPage("count", items, p);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toUpperCase().contains(part.trim().toUpperCase());
    }

    private static boolean moduleUnpaid(JsonObject o) {
        return !empty(str(o, "orderErrorId")) && num(o, "orderErrorType", 0) == 2 && num(o, "orderErrorPayStatus", 0) == 0;
    }

    private static void clearModule(JsonObject o) {
        for (String k : new String[]{"orderErrorId", "orderErrorAmount", "_addCheckType", "_addInsureType"}) {
            o.remove(k);
        }
        o.addProperty("orderErrorType", 0);
        o.addProperty("orderErrorPayStatus", 0);
    }

    private JsonElement payUrl(JsonObject o) throws Fail {
        String kind;
        if (num(o, "orderCheckStatus", 0) == CANCELLED) {
            throw new Fail("订单已取消");
        } else if (num(o, "orderPayStatus", 0) == 0) {
            kind = "order";
        } else if (moduleUnpaid(o)) {
            kind = "module";
        } else {
            throw new Fail("商户订单号重复");
        }
        String no = "P" + nextId++;
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", str(o, "orderId"));
        pay.addProperty("kind", kind);
        pay.addProperty("orderErrorId", str(o, "orderErrorId"));
        payments.put(no, pay);
        JsonObject v = view(o);
        v.addProperty("payUrl", server.getBaseUrl() + "pay/wx?no=" + no);
        return v;
    }

    /** The page behind a pay QR code: opening it pays what the code was made for. */
    synchronized StubServer.Reply pay(StubServer.Req r) {
        JsonObject pay = payments.get(str(r.params, "no"));
        JsonObject o = pay == null ? null : orders.get(str(pay, "orderId"));
        if (o == null) {
            return StubServer.Reply.text(404, "text/html", "<p>支付单不存在</p>");
        }
        double paid;
        if (str(pay, "kind").equals("order")) {
            if (num(o, "orderPayStatus", 0) == 1) {
                return StubServer.Reply.text(200, "text/html", "<p>订单已支付</p>");
            }
            o.addProperty("orderPayStatus", 1);
            paid = dbl(o, "orderAmount", 0);
        } else {
            if (!moduleUnpaid(o) || !str(pay, "orderErrorId").equals(str(o, "orderErrorId"))) {
                return StubServer.Reply.text(200, "text/html", "<p>模块已支付或已取消</p>");
            }
            Set<String> all = moduleSet(str(o, "checkType"));
            all.addAll(moduleSet(str(o, "_addCheckType")));
            o.addProperty("checkType", String.join(",", all));
            o.addProperty("insureType", num(o, "_addInsureType", num(o, "insureType", 1)));
            paid = dbl(o, "orderErrorAmount", 0);
            o.addProperty("orderAmount", round2(dbl(o, "orderAmount", 0) + paid));
            o.addProperty("engineerRevenue", revenue(dbl(o, "orderAmount", 0)));
            clearModule(o);
        }
        StubServer.log("paid " + paid + " for order " + str(o, "orderId"));
        return StubServer.Reply.text(200, "text/html", "<p>支付成功 ¥" + paid + "</p>");
    }

    private JsonElement cancelOrder(JsonObject o, String reason) throws Fail {
        if (num(o, "orderCheckStatus", 0) != 0) {
            throw new Fail("订单已接单，不能取消");
        }
        if (num(o, "orderErrorType", 0) == 1) {
            throw new Fail("订单已在取消中");
        }
        o.addProperty("orderErrorReason", reason == null ? "" : reason);
        if (num(o, "orderPayStatus", 0) == 0) {
            o.addProperty("orderCheckStatus", CANCELLED);
        } else {
            clearModule(o);
            o.addProperty("orderErrorType", 1);
            o.addProperty("orderErrorId", "C" + nextId++);
        }
        return new JsonPrimitive("取消成功");
    }

    private JsonElement addModule(JsonObject o, String checkType, int insure) throws Fail {
        if (num(o, "orderCheckStatus", 0) != 0 || num(o, "orderErrorType", 0) == 1) {
            throw new Fail("订单当前状态不能增加模块");
        }
        if (num(o, "checkMode", 0) != 1) {
            throw new Fail("该检测方案不能增加模块");
        }
        if (num(o, "orderPayStatus", 0) == 0 || moduleUnpaid(o)) {
            throw new Fail("请先完成支付");
        }
        Set<String> old = moduleSet(str(o, "checkType"));
        Set<String> added = moduleSet(checkType);
        added.removeAll(old);
        int oldInsure = num(o, "insureType", 1);
        int newInsure = insure > oldInsure ? insure : oldInsure;
        if (added.isEmpty() && newInsure == oldInsure) {
            throw new Fail("请选择要增加的模块");
        }
        Set<String> all = new TreeSet<>(old);
        all.addAll(added);
        double carPrice = dbl(o, "carPrice", 0);
        double delta = round2(price(carPrice, 1, String.join(",", all), newInsure) - price(carPrice, 1, String.join(",", old), oldInsure));
        o.addProperty("orderErrorId", "M" + nextId++);
        o.addProperty("orderErrorType", 2);
        o.addProperty("orderErrorPayStatus", 0);
        o.addProperty("orderErrorAmount", delta);
        o.addProperty("_addCheckType", String.join(",", added));
        o.addProperty("_addInsureType", newInsure);
        return new JsonPrimitive("添加成功");
    }

    private JsonElement addCheck(JsonObject b) throws Fail {
        String orderId = null;
        for (String part : new String[]{"orderInfo", "proceduresInfo", "carInfo"}) {
            if (orderId == null && b.has(part) && b.get(part).isJsonObject()) {
                orderId = str(b.getAsJsonObject(part), "orderId");
            }
        }
        JsonObject o = order(orderId);
        int status = num(o, "orderCheckStatus", 0);
        if (status == 3) {
            throw new Fail("订单已完成，不能修改");
        }
        if (status != 2 && status != 4) {
            throw new Fail("订单未开始检测");
        }
        boolean commit = num(b, "isCommitFlag", 0) == 1;
        if (commit && empty(str(b, "orderCheckPdf"))) {
            throw new Fail("请上传检测报告");
        }
        checks.put(orderId, b.deepCopy());
        if (b.has("proceduresInfo") && !empty(str(b.getAsJsonObject("proceduresInfo"), "sxxxCarNumber"))) {
            o.addProperty("carNumber", str(b.getAsJsonObject("proceduresInfo"), "sxxxCarNumber"));
        }
        if (b.has("carInfo") && !empty(str(b.getAsJsonObject("carInfo"), "carSeriesName"))) {
            o.addProperty("carSeriesName", str(b.getAsJsonObject("carInfo"), "carSeriesName"));
        }
        o.addProperty("lastUpdateTime", lng(b, "lastUpdateTime", 0));
        if (commit) {
            o.addProperty("orderCheckPdf", str(b, "orderCheckPdf"));
            if (!o.has("orderCheckFinTime")) {
                o.addProperty("orderCheckFinTime", now());
            }
            o.addProperty("orderCheckStatus", 3);
            return new JsonPrimitive("提交成功");
        }
        return new JsonPrimitive("保存成功");
    }

    // ---- money ----

    private List<JsonObject> finishedOrders(long eid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            int status = num(o, "orderCheckStatus", 0);
            if (lng(o, "engineerId", 0) == eid && (status == 3 || status == 4)) {
                out.add(o);
            }
        }
        return out;
    }

    private double totalRevenue(long eid) {
        double sum = 0;
        for (JsonObject o : finishedOrders(eid)) {
            sum += dbl(o, "engineerRevenue", 0);
        }
        return sum;
    }

    synchronized double balanceOf(long eid) {
        double sum = totalRevenue(eid);
        for (JsonObject c : cashouts) {
            if (lng(c, "engineerId", 0) == eid && num(c, "auditStatus", 0) != 2) {
                sum -= dbl(c, "cashNumber", 0);
            }
        }
        return round2(sum);
    }

    private JsonElement cashOut(JsonObject e, JsonObject p) throws Fail {
        long eid = lng(e, "engineerId", 0);
        double amount = dbl(p, "cashNumber", 0);
        int type = num(p, "cashType", 1);
        if (amount <= 0) {
            throw new Fail("提现金额必须大于0");
        }
        if (amount > balanceOf(eid) + 1e-9) {
            throw new Fail("提现金额超过可提现余额");
        }
        if (type == 0 && empty(str(e, "openId"))) {
            throw new Fail("请先绑定微信");
        }
        if (type == 1 && (empty(str(p, "accountNumber")) || empty(str(p, "accountName")) || empty(str(p, "accountBankName")))) {
            throw new Fail("请填写完整的银行卡信息");
        }
        JsonObject c = new JsonObject();
        long id = nextId++;
        c.addProperty("cashId", id);
        c.addProperty("engineerId", eid);
        c.addProperty("cashNumber", round2(amount));
        c.addProperty("cashType", type);
        for (String k : new String[]{"accountBankName", "accountNumber", "accountName", "cashPhone"}) {
            if (type == 1 && !empty(str(p, k))) {
                c.addProperty(k, str(p, k));
            }
        }
        c.addProperty("auditStatus", 0);
        c.addProperty("state", 0);
        c.addProperty("createdTime", now());
        cashouts.add(c);
        e.addProperty("withdrawalTimes", num(e, "withdrawalTimes", 0) + 1);
        return new JsonPrimitive(String.valueOf(id));
    }

    private JsonElement cashOutList(long eid, JsonObject p) {
        String month = str(p, "createdTimeMonth");
        List<JsonObject> items = new ArrayList<>();
        double sum = 0;
        for (JsonObject c : cashouts) {
            if (lng(c, "engineerId", 0) == eid && (empty(month) || str(c, "createdTime").startsWith(month.trim()))) {
                items.add(0, c.deepCopy());
                if (num(c, "auditStatus", 0) != 2) {
                    sum += dbl(c, "cashNumber", 0);
                }
            }
        }
        JsonObject out = listPage("count", items, p);
        out.addProperty("countAllOut", round2(sum));
        return out;
    }

    private JsonElement moneyDetail(long eid, JsonObject p) {
        String from = str(p, "orderCheckFinTimeFrom");
        String to = str(p, "orderCheckFinTimeTo");
        int mode = num(p, "checkMode", 0);
        int insure = num(p, "insureType", 0);
        List<JsonObject> items = new ArrayList<>();
        double sum = 0;
        for (JsonObject o : finishedOrders(eid)) {
            String fin = str(o, "orderCheckFinTime");
            if (!empty(from) && (fin == null || fin.compareTo(from) < 0) || !empty(to) && (fin == null || fin.compareTo(to) > 0)
                    || mode > 0 && num(o, "checkMode", 0) != mode || insure > 0 && num(o, "insureType", 0) != insure) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("orderId", str(o, "orderId"));
            d.addProperty("orderCheckFinTime", fin);
            d.addProperty("orderCheckStatus", "已完成");
            d.addProperty("engineerRevenue", dbl(o, "engineerRevenue", 0));
            d.addProperty("orderAmount", dbl(o, "orderAmount", 0));
            d.addProperty("checkMode", num(o, "checkMode", 0));
            d.addProperty("insureType", num(o, "insureType", 0));
            items.add(d);
            sum += dbl(o, "engineerRevenue", 0);
        }
        Collections.sort(items, (a, b) -> String.valueOf(str(b, "orderCheckFinTime")).compareTo(String.valueOf(str(a, "orderCheckFinTime"))));
        JsonObject out = listPage("countOrder", items, p);
        out.addProperty("countAll", round2(sum));
        return out;
    }

    // ---- other hosts ----

    /** api.17vin.com: brand, maker and series from the VIN's WMI (seed), model year from its 10th character. */
    synchronized StubServer.Reply vin(StubServer.Req r) {
        String vin = String.valueOf(str(r.params, "vin")).trim().toUpperCase();
        String user = String.valueOf(str(r.params, "user"));
        String token = String.valueOf(str(r.params, "token"));
        String secret = System.getProperty("stub.vin.secret", "YOUR_API_SECRET");
        String content = "/?vin=" + str(r.params, "vin");
        String lower = md5(md5(user) + md5(secret) + content);
        String upper = md5(md5(user).toUpperCase() + md5(secret).toUpperCase() + content);
        if (!token.equalsIgnoreCase(lower) && !token.equalsIgnoreCase(upper)) {
            return StubServer.Reply.json(200, result(0, "token验证失败", null));
        }
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            return StubServer.Reply.json(200, result(0, "车架号格式错误", null));
        }
        JsonObject maker = wmi.has(vin.substring(0, 3)) ? wmi.getAsJsonObject(vin.substring(0, 3)) : null;
        if (maker == null) {
            return StubServer.Reply.json(200, result(0, "未查询到该车架号的车型", null));
        }
        JsonObject byCode = maker.getAsJsonObject("series");
        String code = vin.substring(3, 5);
        String years = "ABCDEFGHJKLMNPRSTVWXY123456789";
        int y = years.indexOf(vin.charAt(9));
        JsonObject model = new JsonObject();
        model.addProperty("Factory", str(maker, "factory"));
        model.addProperty("Brand", str(maker, "brand"));
        model.addProperty("Series", str(byCode, byCode.has(code) ? code : "*"));
        if (y >= 0) {
            model.addProperty("Model", (y < 21 ? 2010 + y : 2001 + y - 21) + "款");
        }
        JsonArray models = new JsonArray();
        models.add(model);
        JsonObject data = new JsonObject();
        data.addProperty("full_vin", vin);
        data.addProperty("brand", str(maker, "brand"));
        data.add("model_list", models);
        return StubServer.Reply.json(200, result(1, "success", data));
    }

    /** The public report page (BASE_URL_ONLINE + mobileCarInspection.html?orderId=...). */
    synchronized StubServer.Reply reportPage(StubServer.Req r) {
        JsonObject o = orders.get(String.valueOf(str(r.params, "orderId")));
        if (o == null) {
            return StubServer.Reply.text(404, "text/html", "<p>报告不存在</p>");
        }
        String pdf = str(o, "orderCheckPdf");
        return StubServer.Reply.text(200, "text/html", "<html><body><h3>车况检测报告 " + str(o, "orderId") + "</h3><p>"
                + str(o, "carBrandName") + " " + (str(o, "carSeriesName") == null ? "" : str(o, "carSeriesName")) + "</p>"
                + (empty(pdf) ? "<p>报告未生成</p>" : "<a href=\"" + pdf + "\">PDF</a>") + "</body></html>");
    }

    /** WeChat's cgi-bin/token (only reachable if a run points that host here). */
    StubServer.Reply wxToken(StubServer.Req r) {
        JsonObject o = new JsonObject();
        // Any non-empty appid and secret get a fresh random token here, and grant_type is never
        // read. WeChat, by contrast, checks the appid and secret against the registered account
        // and requires grant_type=client_credential.
        if (empty(str(r.params, "appid")) || empty(str(r.params, "secret"))) {
            o.addProperty("errcode", 40013);
            o.addProperty("errmsg", "invalid appid");
        } else {
            o.addProperty("access_token", md5(str(r.params, "appid") + random.nextLong()));
            o.addProperty("expires_in", 7200);
        }
        return StubServer.Reply.json(200, o);
    }

    // ---- accessors ----

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized JsonObject engineerCopy(String phone) {
        JsonObject e = byPhone(phone);
        return e == null ? null : engineerView(e);
    }

    synchronized JsonObject orderCopy(String orderId) {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        return o == null ? null : view(o);
    }

    synchronized String lastOrderId() {
        return lastOrderId;
    }

    synchronized void kickOut(String phone) {
        JsonObject e = byPhone(phone);
        if (e != null) {
            kicked.add(lng(e, "engineerId", 0));
        }
    }

    // ---- helpers ----

    private JsonArray cities(long provinceId) {
        JsonArray out = new JsonArray();
        for (JsonElement pe : regions) {
            JsonObject prov = pe.getAsJsonObject();
            if (provinceId < 0 || lng(prov, "provinceId", 0) == provinceId) {
                for (JsonElement ce : prov.getAsJsonArray("cities")) {
                    JsonObject c = ce.getAsJsonObject().deepCopy();
                    c.add("provinceId", prov.get("provinceId"));
                    out.add(c);
                }
            }
        }
        return out;
    }

    private static JsonObject listPage(String countKey, List<JsonObject> items, JsonObject p) {
        int size = num(p, "pageSize", 10);
        size = size <= 0 ? 10 : size;
        int from = (Math.max(1, num(p, "pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty(countKey, items.size());
        out.add("list", list);
        return out;
    }

    private static JsonObject body(StubServer.Req r) throws Fail {
        if (r.json == null) {
            throw new Fail("请求参数错误");
        }
        return r.json;
    }

    private static String need(JsonObject o, String key, String msg) throws Fail {
        String v = str(o, key);
        if (empty(v)) {
            throw new Fail(msg);
        }
        return v;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long lng(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (empty(s)) {
            return def;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static int num(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        try {
            return empty(s) ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String sorted(String s) {
        if (s == null) {
            return "";
        }
        char[] c = s.trim().toUpperCase().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
