/*
 * Wraps each server endpoint in one static method. Each method puts its arguments into a new
 * string map, turning numbers into decimal text, and hands the map, a fixed endpoint and the
 * caller's two callbacks to ApiRequest.request. No method returns the result; replies and failures
 * arrive only through those callbacks. Most calls read two values before they send. One is the
 * session id, stored in preferences under PREF_KEY_SID, so that value must already be saved. The
 * other is the device id from VersionUtils.getUuid. Some methods also read the stored coordinates
 * or chosen city, and some run the finished map through LogUtils.sign, addToken or encode just
 * before the request.
 */
package com.drarivel.schomemaster.api;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.chat.VersionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no fields and keeps no state between calls, so the methods can be called in any order and
 * from any thread that may read preferences. Each call builds its own map, and every shared value
 * comes from preferences or VersionUtils at call time. A value saved between two calls is
 * therefore picked up by the second one.
 */
public class ServerApi {

    /**
     * 获取验证码接口
     *
     * Mobile	是	string	手机号/邮箱
     * BusId	是	int	业务类型
     */

    public static void sendVerifyCode(String mobile,int busId, Listener<String> listener, ErrorListener errorListener){
        // Sends no Sid or Uuid, so this works before any session has been stored. busId is turned
        // into its decimal text, so 3 is sent as "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("Mobile", mobile);
        params.put("BusId", String.valueOf(busId));
        params.put("AppType", "2");
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetVerifyCode", params, listener, errorListener);
    }

    /**
     * 检查验证码
     *
     */
    public static void checkVerifyCode(String mobile,String verifyCode, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // The phone number or email is sent under the key Account here. sendVerifyCode sends the
        // same value under Mobile.
        params.put("Account", mobile);
        params.put("VerifyCode", verifyCode);
        params.put("AppType", "2");
        ApiRequest.request("http://203.0.113.10:85/api/Users/CheckVerifyCode/", params, listener, errorListener);
    }

    /**
     * 绑定手机账号
     *
     * Sid	是	string	为空时使用本地保存的Sid
     * Uuid	是	string	手机Uuid
     * Account	是	string	手机号码\邮箱
     * VerifyCode	是	string	验证码
     * Password	是	string	密码
     */

    public static void bindMobileAccount(String Sid,String Account,String VerifyCode,String Password, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either one makes the stored session
        // id take the place of the argument. A non-empty argument is sent unchanged and
        // preferences are not read.
        if (TextUtils.isEmpty(Sid)) {
            String sid = PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID");
            params.put("Sid", sid);
        } else {
            params.put("Sid", Sid);
        }
        // Uuid is read fresh from VersionUtils on each call, not cached in this class.
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Account", Account);
        params.put("VerifyCode", VerifyCode);
        params.put("Password", Password);
        params.put("AppType", "2");
        // Runs after every field has been put, so LogUtils.sign sees the complete map. A field
        // added after this call would not be part of whatever sign does with the map.
        LogUtils.sign(params);
        ApiRequest.request("http://203.0.113.10:85/api/Users/BindMobileAccount", params, listener, errorListener);
    }

    /**
     * 老师增加课程接口
     * Sid	是	string  sid
     * Uuid	是	string	手机Uuid
     * SubjectId	是	long	课程类别Id
     * TeachClassName	是	string	班级名称
     * CourseList	是 	string	课次列表
     * TeacherSubjectId	是	long	老师课程Id
     */

    public static void postTeacherAddSubject(String TeachClassName,long TeacherSubjectId,long SubjectId,String CourseList,Listener<String> listener, ErrorListener errorListener){

        // The session id and Uuid always come from storage, with no way to pass them in. The two
        // long ids become decimal text, so 1024L is sent as "1024". CourseList is sent exactly as
        // the caller built it. Unlike most methods in this class, no AppType is added.
        HashMap<String, String> params=new HashMap<>();
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("SubjectId", String.valueOf(SubjectId));
        params.put("TeachClassName", TeachClassName);
        params.put("CourseList", CourseList);
        params.put("TeacherSubjectId", String.valueOf(TeacherSubjectId));
        // Called after all six fields are in the map, so the signing step covers each of them.
        LogUtils.sign(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherAddSubject", params, listener, errorListener);
    }

    /**
     * 找回密码
     *
     * Account	是	string	账号
     * VerifyCode	是	string	验证码
     * Password	是	string	新密码
     */
    public static void findPassword(String Account,String VerifyCode,String Password,Listener<String> listener, ErrorListener errorListener){
        // Sends no Sid or Uuid. Account and VerifyCode are the only values that tie this request
        // to a user.
        HashMap<String, String> params=new HashMap<>();
        params.put("Account", Account);
        params.put("VerifyCode", VerifyCode);
        params.put("Password", Password);
        params.put("AppType", "2");
        // Placed last, so the map it receives already holds the new password, the code and
        // AppType.
        LogUtils.sign(params);
        ApiRequest.request("http://203.0.113.10:85/api/Users/FindPassword", params, listener, errorListener);
    }

    /**
     * 设置密码
     * @param Account
     * @param Password
     * @param VerifyCode
     * @param RecommendAccount
     * @param listener
     * @param errorListener
     */
    public static void setPassword(String Account,String Password,String VerifyCode,String RecommendAccount, Listener<String> listener, ErrorListener errorListener){
        // A HashMap accepts null values, so a null RecommendAccount stays in the map as a null
        // entry when it reaches ApiRequest.request.
        HashMap<String, String> params=new HashMap<>();
        params.put("Account", Account);
        params.put("Password", Password);
        params.put("VerifyCode", VerifyCode);
        params.put("RecommendAccount", RecommendAccount);
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Fromtype", "2");
        params.put("AppType", "2");
        // Reads the coordinates last stored in preferences, not a live position.
        float lng = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LNG");
        float lat = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LAT");
        // Only a strictly positive value is sent; zero or a negative value leaves the key out. For
        // example, a stored latitude of 31.2 is sent as "31.2", while 0.0 or -33.9 omits Lat. Lat
        // and Lng are checked separately, so one can be sent without the other.
        if (lat > 0) {
            params.put("Lat", String.valueOf(lat));
        }
        if (lng > 0) {
            params.put("Lng", String.valueOf(lng));
        }
        ApiRequest.request("http://203.0.113.10:85/api/Users/SetPassword/", params, listener, errorListener);
    }

    /**
     * 用户登录
     * @param Account
     * @param Password
     * @param listener
     * @param errorListener
     */
    public static void userLogin(String Account,String Password, Listener<String> listener, ErrorListener errorListener){
        // Builds the same fixed fields and coordinate rule as setPassword, but sends only Account
        // and Password from the caller.
        HashMap<String, String> params=new HashMap<>();
        params.put("Account", Account);
        params.put("Password", Password);
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Fromtype", "2");
        params.put("AppType", "2");
        float lng = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LNG");
        float lat = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LAT");
        // A coordinate that is zero or below is left out rather than sent, matching setPassword
        // and weiXinLogin.
        if (lat > 0) {
            params.put("Lat", String.valueOf(lat));
        }
        if (lng > 0) {
            params.put("Lng", String.valueOf(lng));
        }
        // The full map, password included, is handed to the request before anything is logged.
        ApiRequest.request("http://203.0.113.10:85/api/Users/UserLogin/", params, listener, errorListener);
        // Works on a copy, so removing Password for the log does not change the map already passed
        // to ApiRequest.request.
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("Password");
        LogUtils.logMap(logParams);
    }

    /**
     * 微信授权登录
     * @param responsestring   授权结果的JSON字符串，各字段原样作为参数
     * @param listener
     * @param errorListener
     */
    public static void weiXinLogin(String responsestring, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Collects the parsed fields. This map becomes the request parameters only if the whole
        // parse succeeds.
        Map<String,String> map = new HashMap<>();;
        try {
            // Parses the caller's string as a JSON object. A string that is not a JSON object
            // throws and falls through to the catch below.
            JSONObject jsonObject = new JSONObject(responsestring);
            Iterator iterator = jsonObject.keys();
            String key = null;
            String value = null;

            // Copies every top-level key. Order does not matter because the result is a map.
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                // Every value is turned into text. A number 1 becomes "1", true becomes "true",
                // and a nested object or array becomes its JSON text.
                value = jsonObject.get(key).toString();
                map.put(key, value);
            }
            // The collected map is a HashMap, so this cast holds. After this point, params and map
            // are the same object.
            params = (HashMap<String, String>) map;
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Put after the JSON copy, so these fixed values replace any key of the same name that
        // came from the response string.
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Fromtype", "2");
        params.put("AppType", "2");
        float lng = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LNG");
        float lat = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LAT");
        // Uses the same positive-only rule as the login methods: a coordinate of zero or below is
        // not sent.
        if (lat > 0) {
            params.put("Lat", String.valueOf(lat));
        }
        if (lng > 0) {
            params.put("Lng", String.valueOf(lng));
        }
        ApiRequest.request("http://203.0.113.10:85/api/Users/WeiXinLogin", params, listener, errorListener);
        // Logs the map after the request has been issued, including every field copied from the
        // JSON.
        LogUtils.logMap(params);
    }

    /**
     * 定位上传
     * @param Lat
     * @param Lng
     * @param listener
     * @param errorListener
     */
    public static void setPosition(String Lat,String Lng, Listener<String> listener, ErrorListener errorListener){
        // The two coordinate strings are sent exactly as given, with no positivity check like the
        // one in the login methods. A null Lat or Lng stays in the map as null.
        HashMap<String, String> params=new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Lat", Lat);
        params.put("Lng", Lng);
        ApiRequest.request("http://203.0.113.10:85/api/Users/SetPosition", params, listener, errorListener);
        LogUtils.logMap(params);
    }

    /**
     * 老师列表接口
     * @param PageIndex
     * @param WhereCondit
     * @param OrderCondit
     * @param listener
     * @param errorListener
     */
    public static void getTeacherInfoList(int PageIndex,String WhereCondit,String OrderCondit, Listener<String> listener, ErrorListener errorListener){
        // Sends the session id but no Uuid. PageIndex becomes decimal text, so page 2 is sent as
        // "2", and the filter and order strings are passed through unchanged.
        HashMap<String, String> params=new HashMap<>();
        params.put("WhereCondit", WhereCondit);
        params.put("OrderCondit", OrderCondit);
        params.put("PageIndex", String.valueOf(PageIndex));
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetTeacherInfoList", params, listener, errorListener);
        LogUtils.logMap(params);
    }

    /**
     * 获取老师信息详情
     * @param TeacherCode
     * @param listener
     * @param errorListener
     */
    public static void getTeacherInfo(String TeacherCode, Listener<String> listener, ErrorListener errorListener){
        // Needs no session: the teacher code is the only parameter sent.
        HashMap<String, String> params=new HashMap<>();

        params.put("TeacherCode", TeacherCode);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetTeacherInfo", params, listener, errorListener);
        LogUtils.logMap(params);
    }


    /**
     * 收藏老师（只发送TeacherCode）
     * @param IsCollect
     * @param CollectId
     * @param TeacherCode
     * @param listener
     * @param errorListener
     */
    public static void collectTeacher(String IsCollect,String CollectId,String TeacherCode, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Sid, Uuid and TeacherCode are the only values that reach the map.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TeacherCode", TeacherCode);
        LogUtils.logMap("params" + params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/CollectTeacher", params, listener, errorListener);
    }

    /**
     * 下单支付
     * @param PayType
     * @param OrderCode
     * @param listener
     * @param errorListener
     */
    public static void postOrderPay(int PayType,String OrderCode, Listener<String> listener, ErrorListener errorListener){
        // PayType is sent as its decimal text; OrderCode names the order to pay.
        HashMap<String, String> params=new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("PayType", String.valueOf(PayType));
        params.put("OrderCode", OrderCode);
        ApiRequest.request("http://203.0.113.10:85/api/Common/PostOrderPay", params, listener, errorListener);
        LogUtils.logMap(params);
    }

    /**
     * 获取新闻
     * @param listener
     * @param errorListener
     */
    public static void getNewsByIndex(Listener<String> listener, ErrorListener errorListener){
        // Needs no session: only AppType is sent.
        HashMap<String, String> params=new HashMap<>();
        params.put("AppType", "2");
        ApiRequest.request("http://203.0.113.10:85/api/Common/GetNewsByIndex", params, listener, errorListener);
    }

    /**
     * 获取当前城市的提示信息
     * @param listener
     * @param errorListener
     */

    public static void getTipInfoByIndex (Listener<String> listener, ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        // The session id and Uuid are read from storage at call time, like the other session
        // calls.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("AppType", "2");
        // If no city has been chosen and stored, the app's default_city string resource is used,
        // so City always has a value to encode.
        String city = PrefsUtils.getString(App.getAppContext(), "PREF_KEY_CHOOOSED_CITY", App.getInstance().getString(R.string.default_city));
        try {
            // URL-encodes the city with UTF-8 before it goes into the map. A space becomes "+" and
            // each non-ASCII character becomes %XX bytes, so "New York" is sent as "New+York".
            params.put("City", URLEncoder.encode(city,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ApiRequest.request("http://203.0.113.10:85/api/Common/GetTipInfoByIndex", params, listener, errorListener);
        LogUtils.logMap(params);
    }

    /**
     * App通用数据接口
     * @param listener
     * @param errorListener
     */
    public static void getCommonInfoByIndex (String checksum,Listener<String> listener, ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        // Null and "" both send an empty checksum, so the key is always present and never null.
        // Any other value is sent unchanged.
        if(TextUtils.isEmpty(checksum)) {
            params.put("checksum", "");
        }else {
            params.put("checksum", checksum);
        }

        // Needs no session: checksum is the only parameter.
        ApiRequest.request("http://203.0.113.10:85/api/Common/GetCommonInfoByIndex", params, listener, errorListener);
    }

    /**
     * 获取系统文章
     * @param listener
     * @param errorListener
     */

    public static void getSysArticle (Listener<String> listener, ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        // Sends only the session id, Uuid and AppType.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("AppType", "2");

        ApiRequest.request("http://203.0.113.10:85/api/Common/GetSysArticle", params, listener, errorListener);
        LogUtils.logMap(params);
    }


    /**
     * 判断入驻是否加入辅导机构
     * @param listener
     * @param errorListener
     */
    public static void getCertificationJoinTsStatus (Listener<String> listener, ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        // Sends the same three session fields as getSysArticle, but to the Teachers endpoint.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("AppType", "2");

        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetCertificationJoinTsStatus", params, listener, errorListener);
        LogUtils.logMap(params);
    }

    /**
     * 发单（我要发单）
     * 任务奖励（元）	Reward
     * 课程类别	Subject
     * 课程Id	TeacherSubjectId
     * 年级	Grade
     * 发单天数	TaskDays
     * 平均分	AvgScore
     * 语音注释	VoiceData
     * 语音时长（秒）	voiceLength

     */
    public static void postTaskPublish (String Reward,String Subject,long TeacherSubjectId,String Grade,String TaskDays,String AvgScore,String VoiceData,float voiceLength,Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // The session id and Uuid come from storage. All the task fields except the two numbers
        // are sent as the caller passed them.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Reward", Reward);
        params.put("Subject", Subject);
        params.put("Grade", Grade);
        params.put("TaskDays", TaskDays);
        params.put("AvgScore", AvgScore);
        params.put("VoiceData", VoiceData);
        // Float concatenation gives Java's float text: 3.5f becomes "3.5" and 3f becomes "3.0".
        params.put("voiceLength", voiceLength + "");
        // Long concatenation gives plain decimal text, so 42L becomes "42".
        params.put("TeacherSubjectId", TeacherSubjectId + "");
        // Signed only after every task field, including the voice data, has been put into the map.
        LogUtils.sign(params);
        ApiRequest.request("http://203.0.113.10:85/api/Task/TaskPublish", params, listener, errorListener);
    }

    /**
     * 我的任务列表（筛选和排序条件固定传空）
     * @param PageIndex
     * @param WhereCondit
     * @param OrderCondit
     * @param listener
     * @param errorListener
     */
    public static void getMyTaskList(int PageIndex,String WhereCondit,String OrderCondit,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // The session id and Uuid are read from storage; PageIndex becomes decimal text.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("PageIndex", String.valueOf(PageIndex));
        params.put("WhereCondit", "");
        params.put("OrderCondit", "");
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetMyTaskList", params, listener, errorListener);
    }

    /**
     * 老师取消任务
     * @param TaskCode
     * @param listener
     * @param errorListener
     */
    public static void teacherCancelTask(String TaskCode, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Identifies the task by its code, alongside the stored session id and Uuid.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TaskCode", TaskCode);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/TeacherCancelTask", params, listener, errorListener);
    }

    /**
     * 查看任务响应
     * @param TaskCode
     * @param listener
     * @param errorListener
     */
    public static void getTaskResponseList(String TaskCode, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Sends the same fields as teacherCancelTask, but to the Task endpoint that lists
        // responses.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TaskCode", TaskCode);
        ApiRequest.request("http://203.0.113.10:85/api/Task/GetTaskResponseList", params, listener, errorListener);
    }

    /**
     * 对我的任务下单
     * @param TaskCode
     * @param ResponseId
     * @param DiscountCode
     * @param listener
     * @param errorListener
     */
    public static void postOrderOfTask(String TaskCode, long ResponseId,String DiscountCode, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // ResponseId picks which response to the task the order is placed on. It is sent as
        // decimal text, e.g. 7L becomes "7".
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("ResponseId", ResponseId + "");
        params.put("TaskCode", TaskCode);
        // DiscountCode is sent as given; a null code stays in the map as a null entry.
        params.put("DiscountCode", DiscountCode);
        ApiRequest.request("http://203.0.113.10:85/api/Task/PostOrderOfTask", params, listener, errorListener);
    }

    /**
     * 老师课程下单
     * @param CourseTime
     * @param TeacherCode
     * @param TeacherSubjectId
     * @param DiscountCode
     * @param listener
     * @param errorListener
     */
    public static void postOrderOfTeacher(String CourseTime,String TeacherCode,long TeacherSubjectId,String DiscountCode,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // TeacherSubjectId goes through String.valueOf, which gives the same decimal text as
        // concatenation.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("CourseTime", CourseTime);
        params.put("TeacherCode", TeacherCode);
        params.put("TeacherSubjectId", String.valueOf(TeacherSubjectId));
        params.put("DiscountCode", DiscountCode);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostOrderOfTeacher", params, listener, errorListener);
    }

    /**
     * 用户信息（属性查询）
     * @param FieldName
     * @param FieldValue
     * @param listener
     * @param errorListener
     */
    public static void getUserInfoByAttribute(String FieldName,String FieldValue,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // FieldName and FieldValue are passed through unchanged, so the caller chooses which
        // attribute is looked up.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("FieldName", FieldName);
        params.put("FieldValue", FieldValue);
        // Runs after all four fields are in place, just before the request.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Users/UserInfoByAttribute", params, listener, errorListener);
    }

    /**
     * 查询个人收藏老师
     */
    public static void getCollectTeacherList(Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Needs only the stored session id and Uuid.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetCollectTeacherList", params, listener, errorListener);
    }

    /**
     * 获取优惠券
     */
    public static void getCoupon(Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Sends the same two session fields as getCollectTeacherList.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetCoupon", params, listener, errorListener);
    }

    /**
     * 老师课程列表
     * @param isTsAdmin	int	是否是辅导机构管理员
     * @param PageIndex	int	页码
     * @param OrderStatus	int	订单状态
     * @param listener
     * @param errorListener
     */
    public static void getOrderList(int isTsAdmin,int PageIndex,int OrderStatus, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // All three ints become decimal text. For example, isTsAdmin 1, PageIndex 2 and
        // OrderStatus 0 are sent as "1", "2" and "0".
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("OrderStatus", String.valueOf(OrderStatus));
        params.put("isTsAdmin", String.valueOf(isTsAdmin));
        params.put("PageIndex", String.valueOf(PageIndex));
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetOrderList", params, listener, errorListener);
    }

    /**
     * 老师课程列表（按关键字查询）
     * @param isTsAdmin	int	是否是辅导机构管理员
     * @param PageIndex	int	页码
     * @param OrderStatus	int	订单状态
     * @param whereOrder	string	查询关键字
     */
    public static void getOrderListByWhere(int isTsAdmin,int PageIndex,int OrderStatus,String whereOrder, Listener<String> listener, ErrorListener errorListener){
        // Builds the same fields as getOrderList, then adds an encoded keyword.
        HashMap<String, String> params=new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("OrderStatus", String.valueOf(OrderStatus));
        params.put("isTsAdmin", String.valueOf(isTsAdmin));
        params.put("PageIndex", String.valueOf(PageIndex));
        try {
            // The keyword is trimmed, then UTF-8 URL-encoded, so " math 1 " is sent as "math+1". A
            // null keyword throws inside the try, and the request goes out without whereOrder.
            params.put("whereOrder", URLEncoder.encode(whereOrder.trim(),"utf-8"));
        } catch (Exception e){

        }
        // Uses the same endpoint as getOrderList; the only difference is the extra whereOrder key.
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetOrderList", params, listener, errorListener);
    }

    /**
     * 注册推送（本地没有Sid或Uuid时不发送）
     */
    public static void registerBuPush(String UserId, String ChannelId,Listener<String> listener, ErrorListener errorListener){

        HashMap<String, String> params = new HashMap();
        // Both ids are read once into locals, so the check and the values sent are the same.
        String sid = PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID");
        String uuid = VersionUtils.getUuid(App.getAppContext());
        // If either id is null or empty, nothing is sent and neither callback is ever called. A
        // caller waiting on the listener will then get no reply.
        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(uuid)) {
            params.put("Sid",sid);
            params.put("Uuid",uuid);
            params.put("UserId",UserId);
            params.put("ChannelId",ChannelId);
            ApiRequest.request("http://203.0.113.10:85/api/Users/RegisterBuPush/", params, listener, errorListener);
            LogUtils.logMap("params" + params);
        }
    }

    /**
     * 获取订单详情
     * @param OrderCode
     */
    public static void getOrderDetail(String OrderCode,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        // Identifies the order by its code, alongside the stored session id and Uuid.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("OrderCode", OrderCode);
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetOrderDetail", params, listener, errorListener);
    }

    /**
     * 取消订单
     * @param OrderId
     * @param RefundReason
     */
    public static void cancelOrder(String OrderId,String RefundReason,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // OrderId and RefundReason are sent as given.
        params.put("OrderId", OrderId);
        params.put("RefundReason", RefundReason);
        // Prints the whole map to standard output before the request is made.
        System.out.println(params);
        ApiRequest.request("http://203.0.113.10:85/api/Users/CancelOrder", params, listener, errorListener);
    }

    /**
     * 兑换优惠券
     * @param DiscountCode
     */
    public static void convertCouponByCode(String DiscountCode,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // Sends the code to redeem alongside the stored session id and Uuid.
        params.put("DiscountCode", DiscountCode);
        ApiRequest.request("http://203.0.113.10:85/api/Users/ConvertCouponByCode", params, listener, errorListener);
    }
    /**
     * 取消收藏老师
     * @param collectId
     */
    public static void removeCollectTeacher(int collectId,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // The int id becomes decimal text, so 15 is sent as "15".
        params.put("CollectId", collectId+"");
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/RemoveCollectTeacher", params, listener, errorListener);
    }

    /**
     * 设置支付密码
     * @param NewPayPassword
     */
    public static void updateFirstPayPassword(String NewPayPassword,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params=new HashMap();
        // updateFirstPayPassword, updatePayPassword and updatePassword all post to the same
        // UpdatePassword endpoint. Only the keys they send tell the three apart.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("NewPayPassword", NewPayPassword);
        // Flagged as the first pay password, so no old pay password is sent.
        params.put("IsFirstPayPwd", "1");
        ApiRequest.request("http://203.0.113.10:85/api/Users/UpdatePassword", params, listener, errorListener);
    }

    /**
     * 修改支付密码
     * @param OldPayPassword
     * @param NewPayPassword
     * @param listener
     * @param errorListener
     */
    public static void updatePayPassword(String OldPayPassword,String NewPayPassword,Listener<String> listener, ErrorListener errorListener){
        // Same endpoint and session fields as updateFirstPayPassword, but with the old pay
        // password included.
        HashMap<String, String> params=new HashMap();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("OldPayPassword", OldPayPassword);
        params.put("NewPayPassword", NewPayPassword);
        // A flag of "0" goes together with OldPayPassword, which distinguishes this call from the
        // first-time setup.
        params.put("IsFirstPayPwd", "0");
        ApiRequest.request("http://203.0.113.10:85/api/Users/UpdatePassword", params, listener, errorListener);
    }

    /**
     * 修改密码
     * @param OldPassword
     * @param NewPassword
     * @param listener
     * @param errorListener
     */
    public static void updatePassword(String OldPassword,String NewPassword,Listener<String> listener, ErrorListener errorListener){
        // Changes the login password, not the pay password: the keys are OldPassword and
        // NewPassword.
        HashMap<String, String> params=new HashMap();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("OldPassword", OldPassword);
        params.put("NewPassword", NewPassword);
        // This call uses the flag key IsFirstPwd, whereas the two pay-password calls use
        // IsFirstPayPwd.
        params.put("IsFirstPwd", "0");
        ApiRequest.request("http://203.0.113.10:85/api/Users/UpdatePassword", params, listener, errorListener);
    }

    /**
     * 获取评价标签列表
     * @param TeacherCode
     * @param listener
     * @param errorListener
     */
    public static void getEvaluationLabelInfo(String TeacherCode, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid",PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // Always asks for the first page; the caller cannot choose another.
        params.put("PageIndex", "1");
        params.put("TeacherCode", TeacherCode);
        // Applied once the teacher code is in the map, right before sending.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetEvaluationLabelInfo", params, listener, errorListener);

    }

    /**
     * 获取评价列表
     * @param PageIndex
     * @param TeacherCode
     * @param listener
     * @param errorListener
     */
    public static void getEvaluation(int PageIndex,String TeacherCode, Listener<String> listener, ErrorListener errorListener){
        // Same fields as getEvaluationLabelInfo, except that the page number comes from the caller
        // as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid",PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("PageIndex", String.valueOf(PageIndex));
        params.put("TeacherCode", TeacherCode);
        // Runs after PageIndex and TeacherCode are in place.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetEvaluation", params, listener, errorListener);

    }

    /**
     * 上传教师证件信息
     * @param CertificateType
     * @param CertificatePhotoBytes
     * @param listener
     * @param errorListener
     */
    public static void postTeacherInfoByAttribute(int CertificateType,String CertificatePhotoBytes, Listener<String> listener, ErrorListener errorListener){
        // The certificate image is sent as the caller's string, unchanged. CertificateType becomes
        // decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid",PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("CertificateType", String.valueOf(CertificateType));
        params.put("CertificatePhotoBytes", CertificatePhotoBytes);
        // Applied after the photo field is added, so the token step sees the full map.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherInfoByAttribute", params, listener, errorListener);

    }
    /**
     * 获取系统消息
     */
    public static void getSysMessage(String PageIndex,Listener<String> listener, ErrorListener errorListener){
        // PageIndex is already a String here and is sent unchanged. The filter and order keys are
        // always empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("PageIndex", PageIndex);
        params.put("OrderCondit", "");
        params.put("WhereCondit", "");
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetSysMessage", params, listener, errorListener);
        // Logs the map after the request has been issued.
        LogUtils.logMap(params);
    }

    /**
     * 清空系统消息
     */
    public static void clearSysMessage(Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // Sends only the stored session id and Uuid; there is no page or message id.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        ApiRequest.request("http://203.0.113.10:85/api/Users/ClearSysMessage", params, listener, errorListener);
        LogUtils.logMap(params);
    }

    /**
     * 老师确认上课
     * CourseIdes	string	课次Id
     * OrderCode	string	订单号
     */
    public static void postTeacherConfirmCourse(String CourseIdes,String OrderCode,Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // OrderCode and CourseIdes are sent as given. CourseIdes is a single string, so the caller
        // must format any list of ids.
        params.put("OrderCode", OrderCode);
        params.put("CourseIdes", CourseIdes);
        // Runs after both course fields are added.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherConfirmCourse", params, listener, errorListener);
    }

    /**
     *老师查看自已信息
     */
    public static void getTeacherThemselvesInfo(Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // Sends only the stored session id and Uuid.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetTeacherThemselvesInfo", params, listener, errorListener);
    }

    /**
     *老师编辑信息
     *	Address	string	地址
     *	Sex	int	性别
     *	Educatioon	string	学历
     *	TechingLife	string	教龄
     *	Slogan	string	 个人/机构 口号
     *	Feature	string	特色
     *	Description	string	老师描述
     *	TeacherType	string	老师类型
     *	Name	string	老师名字
     */
    public static void postTeacherInfo(String Address, int Sex, String Educatioon,
                                       String TechingLife, String Slogan, String Feature,String Description,String TeacherType,String Name,
                                       Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // Only Sex is converted, from int to decimal text; every text field is put as given.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Sex", String.valueOf(Sex));
        params.put("Address", Address);
        params.put("Educatioon", Educatioon);
        params.put("TechingLife", TechingLife);
        params.put("Slogan", Slogan);
        params.put("Feature", Feature);
        params.put("Description", Description);
        params.put("TeacherType", TeacherType);
        params.put("Name", Name);
        // Called last, after every profile field, so LogUtils.encode receives the complete map
        // before it is sent.
        LogUtils.encode(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherInfo", params, listener, errorListener);
    }

    /**
     *老师查询钱包余额
     */
    public static void getBalance(Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // Sends only the stored session id and Uuid.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetBalance", params, listener, errorListener);
    }

    /**
     *绑定银行卡
     *	PayPassword	string	 支付密码
     */
    public static void bindBankCard(String AccountName, String BankName, String BankCardNum,
                                    String PayPassword, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // Bank details and the pay password are sent as given, plus a fixed AppType.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("AccountName", AccountName);
        params.put("BankName", BankName);
        params.put("BankCardNum", BankCardNum);
        params.put("PayPassword", PayPassword);
        params.put("AppType", "2");
        ApiRequest.request("http://203.0.113.10:85/api/Users/BindBankCard", params, listener, errorListener);
    }

    /**
     *老师提现
     *	Amount	string	 金额
     *PayPassword	string	支付密码
     */
    public static void getCash(String Amount, String PayPassword, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params = new HashMap<>();
        // Amount stays a string and is sent as the caller formatted it.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("Amount", Amount);
        params.put("PayPassword", PayPassword);
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetCash", params, listener, errorListener);
    }

    /**
     * 老师查看任务列表
     *  PageIndex	int	页码
     *  WhereCondit	string	筛选条件
     *  OrderCondit	string	排序条件
     */
    public static void teacherFindTaskList(int PageIndex, String WhereCondit, String OrderCondit,
                                           Listener<String> listener, ErrorListener errorListener){

        // Unlike getTeacherInfoList, this call sends Uuid and always includes coordinates and a
        // city.
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("PageIndex", String.valueOf(PageIndex));
        params.put("WhereCondit", WhereCondit);
        params.put("OrderCondit", OrderCondit);
        //老师当前位置经度
        params.put("Lng", getLongitude()+"");
        //老师当前位置纬度
        params.put("Lat", getLatitude()+"");
        //当前城市
        String city = PrefsUtils.getString(App.getAppContext(), "PREF_KEY_CHOOOSED_CITY", App.getInstance().getString(R.string.default_city));
        // Encoded with UTF-8 the same way as in getTipInfoByIndex. If encoding were ever
        // unavailable, City would be left out.
        try {
            params.put("City", URLEncoder.encode(city,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/TeacherFindTaskList", params, listener, errorListener);
    }
    /**
     * 应用内定位
     * @return 保存的经度，没有时为-200
     */
    public static float getLongitude() {
        // Asks preferences for -200 when no longitude is stored. That value lies outside the -180
        // to 180 range of real longitudes, so it cannot be mistaken for a stored position.
        float longitude = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LNG", -200);
        // Both paths give the same number: a stored value is returned as it is, and the -200
        // default comes back as -200. For example, a stored 113.5 returns 113.5.
        if (longitude == -200) {
        } else {
            return longitude;
        }
        return -200;
    }

    /**
     * 应用内定位
     * @return 保存的纬度，没有时为-200
     */
    public static float getLatitude() {
        // Uses the same -200 default, which also lies outside the -90 to 90 range of real
        // latitudes.
        float latitude = PrefsUtils.getFloat(App.getAppContext(), "PREF_KEY_LAT", -200.0f);
        // As with getLongitude, the result is the stored latitude when one exists and -200
        // otherwise.
        if (latitude == -200) {
        } else {
            return latitude;
        }
        return -200;
    }

    /**
     * 老师查看任务信息
     * @param TaskCode	string	任务id
     */

    public static void teacherFindTaskDetail(String TaskCode,
                                             Listener<String> listener, ErrorListener errorListener){

        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // The task code is sent under the key TaskID, not TaskCode.
        params.put("TaskID", TaskCode);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/TeacherFindTaskDetail", params, listener, errorListener);
    }

    /**
     * 老师查看我的任务信息
     * @param TaskCode	string	任务id
     */

    public static void getMyTaskDetail(String TaskCode,
                                       Listener<String> listener, ErrorListener errorListener){

        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // Also sends the code under TaskID; only the endpoint differs from teacherFindTaskDetail.
        params.put("TaskID", TaskCode);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetMyTaskDetail", params, listener, errorListener);
    }


    /**
     * 老师抢任务
     * @param TaskCode	string	任务id
     * @param CourseValue	string	课次值
     * @param CourseName	string	课次名称
     * @param CoursePrice	string	课程单价
     * @param TecommendReason	string	推荐原因
     * @param VoiceData	string	语音数据
     * @param VoiceLength	string	语音时长（秒）
     */
    public static void teacherRobTask(String TaskCode,String CourseValue,String CourseName,
                                      String CoursePrice, String TecommendReason,String VoiceData,
                                      String VoiceLength, Listener<String> listener, ErrorListener errorListener){

        HashMap<String, String> params = new HashMap<>();
        // Every argument is a String and is put unchanged, including VoiceLength; no number
        // conversion takes place here.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TaskCode", TaskCode);
        params.put("CourseValue", CourseValue);
        params.put("CourseName", CourseName);
        params.put("CoursePrice", CoursePrice);
        params.put("TecommendReason", TecommendReason);
        params.put("VoiceLength", VoiceLength);
        params.put("VoiceData", VoiceData);
        // Added after the voice data and every other field.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/TeacherRobTask", params, listener, errorListener);
    }

    /**
     * 老师删除课程接口
     *
     * @param SubjectIdes	string	老师课程ID
     *
     */
    public static void postTeacherDelSubject(String SubjectIdes,
                                             Listener<String> listener, ErrorListener errorListener){

        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // SubjectIdes is one string, so several ids must already be joined by the caller.
        params.put("SubjectIdes", SubjectIdes);
        // Applied after SubjectIdes is put, just before sending.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherDelSubject", params, listener, errorListener);
    }

    /**
     * 老师同意取消接口
     *	RefundCode	string	 退款单号
     *	RefundReason	string	 取消时理由
     *	AuthorizeFlag	int	 是否同意
     */
    public static void postAuzCancelOrder (String RefundCode,String RefundReason,int AuthorizeFlag,
                                           Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("RefundCode", RefundCode);
        // The int flag is sent as decimal text, so 1 becomes "1" and 0 becomes "0".
        params.put("AuthorizeFlag", AuthorizeFlag + "");
        // RefundPayType and PayPassword are fixed by this method and do not come from the caller.
        params.put("RefundPayType", "2");
        params.put("RefundReason", RefundReason);
        params.put("PayPassword", "");
        // Runs after the fixed fields, so they are part of the map it receives.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostAuzCancelOrder", params, listener, errorListener);
    }

    /**
     * 老师确认上课列表
     */

    /**
     * @param TeacherSubjectId
     * @param TeacherSubjectDetailId
     */
    public static void getTeacherConfirmStudentList (String TeacherSubjectId,int TeacherSubjectDetailId,
                                                     Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // TeacherSubjectId is already a String and is sent as given; the detail id is an int and
        // becomes decimal text.
        params.put("TeacherSubjectId", TeacherSubjectId);
        params.put("TeacherSubjectDetailId", TeacherSubjectDetailId + "");
        // Applied after both ids are in the map.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetTeacherConfirmStudentList", params, listener, errorListener);
    }

    /**
     * 老师新增开课
     */
    public static void postTeacherAddClassSubject (String SubjectId,long TeacherSubjectId,String TotalAmount,String InsertClassPrice,
                                                   String TeachClassName,String InsertClassType,
                                                   String Price,int SubjectType,String CourseValues,String ClassNumber,String EnterCloseDate,
                                                   String ClassStartDate,String TeachAddress,String TeachPlan,int PaymentMode,
                                                   Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends a new class's full setup in one request, with no signing or token step before it.
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("SubjectId", SubjectId);
        params.put("TotalAmount", TotalAmount);
        params.put("InsertClassPrice", InsertClassPrice);
        params.put("TeachClassName", TeachClassName);
        params.put("InsertClassType", InsertClassType);
        params.put("Price", Price);
        // SubjectType and PaymentMode are ints and become decimal text, e.g. 2 becomes "2".
        params.put("SubjectType", SubjectType + "");
        // Concatenating a String with "" leaves it unchanged, except that null turns into the
        // four-letter text "null". The same applies to ClassNumber.
        params.put("CourseValues", CourseValues + "");
        params.put("ClassNumber", ClassNumber + "");
        params.put("EnterCloseDate", EnterCloseDate);
        params.put("ClassStartDate", ClassStartDate);
        params.put("TeachAddress", TeachAddress);
        params.put("TeachPlan", TeachPlan);
        params.put("PaymentMode", PaymentMode + "");
        // The long id becomes decimal text, so 0L would be sent as "0".
        params.put("TeacherSubjectId", TeacherSubjectId + "");
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherAddClassSubject", params, listener, errorListener);
    }

    /**
     * Sends the class's TeacherSubjectId with the stored session id and Uuid. The map is logged
     * before the request, whereas many other methods log after it.
     */
    public static void getClassOrderDetail (String TeacherSubjectId,
                                            Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TeacherSubjectId", TeacherSubjectId);
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetClassOrderDetail", params, listener, errorListener);
    }

    /**
     * Sends one page of the class's orders. PageIndex becomes decimal text, and the map is logged
     * before the request is made.
     */
    public static void getClassOrderList (int PageIndex, String TeacherSubjectId,
                                          Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TeacherSubjectId", TeacherSubjectId);
        params.put("PageIndex", PageIndex + "");
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/GetClassOrderList", params, listener, errorListener);
    }

    /**
     * 老师输入名称获取辅导机构列表
     */
    public static void getTrainSchoolList (int PageIndex, String filterValue,
                                           Listener<String> listener, ErrorListener errorListener) {
        // PageIndex becomes decimal text before the search term is added.
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("PageIndex", PageIndex + "");
        try {
            // filterValue must not be null: URLEncoder.encode would then throw
            // NullPointerException, which this catch does not handle. A term with spaces is sent
            // with "+" in their place.
            params.put("filterValue", URLEncoder.encode(filterValue,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/TrainSchool/GetTrainSchoolList", params, listener, errorListener);
    }

    /**
     * 老师直接通过辅导机构的登录名或者机构名称去加入机构（确认申请）
     */
    public static void postJoinTrainSchoolByName (String account,String code,String name,
                                                  Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // Concatenating with "" turns a null argument into the text "null" rather than leaving the
        // key empty. The same happens for code and name.
        params.put("TrainSchoolAccount",account + "");
        params.put("TrainSchoolCode",code + "");
        params.put("TrainSchoolName", name + "");
        LogUtils.logMap(params);
        // Posts to the same PostJoinTrainSchool endpoint as postJoinTrainSchoolByType. The two
        // differ only in which keys they send.
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostJoinTrainSchool", params, listener, errorListener);
    }

    /**
     * 老师直接通过辅导机构加入机构（确认申请）
     */
    public static void postJoinTrainSchoolByType (String trainSchoolCode,int ValidType,
                                                  Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // Sends the school code with ValidType as decimal text. Neither the account nor the name
        // is sent.
        params.put("TrainSchoolCode",trainSchoolCode + "");
        params.put("ValidType",ValidType + "");
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostJoinTrainSchool", params, listener, errorListener);
    }
    /**
     * 老师给机构发申请时提交验证信息
     */
    public static void postApplication (String trainSchoolCode,int ValidType,int certificationJoinTsId,
                                        Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        // Sends the school code, ValidType and CertificationJoinTsId; the two ints become decimal
        // text.
        params.put("TrainSchoolCode",trainSchoolCode + "");
        params.put("ValidType",ValidType + "");
        params.put("CertificationJoinTsId",certificationJoinTsId + "");
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostApplication", params, listener, errorListener);
    }

    /**
     * 检查加入机构的申请
     */
    public static void postCheckJoinApplication (String trainSchoolCode,int ValidType,int certificationJoinTsId,int IsValidCard,
                                        Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TrainSchoolCode",trainSchoolCode + "");
        // Adds IsValidCard to the fields that postApplication sends, again as decimal text.
        params.put("IsValidCard",IsValidCard + "");
        params.put("ValidType",ValidType + "");
        params.put("CertificationJoinTsId",certificationJoinTsId + "");
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostCheckJoinApplication", params, listener, errorListener);
    }

    /**
     * All three ids are Strings and are sent as given, so any list in OrderCodes must already be
     * joined by the caller. The map is logged, then posted.
     */
    public static void postTeacherConfirmClassCourse (String TeacherSubjectId,String OrderCodes,String TeacherSubjectDetailId,
                                                      Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TeacherSubjectId",TeacherSubjectId);
        params.put("OrderCodes",OrderCodes);
        params.put("TeacherSubjectDetailId",TeacherSubjectDetailId);
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostTeacherConfirmClassCourse", params, listener, errorListener);
    }

    /**
     * Sends the class id and the refund reason with the stored session id and Uuid. The map is
     * logged before the request.
     */
    public static void postCancelTeacherClassSubject (String TeacherSubjectId,String RefundReason,
                                                      Listener<String> listener, ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid", VersionUtils.getUuid(App.getAppContext()));
        params.put("TeacherSubjectId",TeacherSubjectId);
        params.put("RefundReason",RefundReason);
        LogUtils.logMap(params);
        ApiRequest.request("http://203.0.113.10:85/api/Teachers/PostCancelTeacherClassSubject", params, listener, errorListener);
    }

    /**
     * 查询未读系统消息数
     */
    public static void getSysMessageNoViewCount(Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params  =  new HashMap<>();
        params.put("Sid",PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid",VersionUtils.getUuid(App.getAppContext()));
        // Called after the two session fields, which are the only ones in the map.
        LogUtils.addToken(params);
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetSysMessageNoViewCount", params,listener,errorListener);
    }

    /**
     * 获取IM用户信息列表
     */
    public static void getEmUserInfoList(String memberIdes, Listener<String> listener, ErrorListener errorListener){
        HashMap<String, String> params  =  new HashMap<>();
        params.put("Sid",PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"));
        params.put("Uuid",VersionUtils.getUuid(App.getAppContext()));
        // memberIdes is one string, so a list of member ids must already be joined by the caller.
        params.put("MemberIdes",memberIdes);
        // Signed once MemberIdes is in place, just before the request.
        LogUtils.sign(params);
        ApiRequest.request("http://203.0.113.10:85/api/Users/GetEmUserInfoList", params,listener,errorListener);
    }

  /**
   * 获取最新版本信息
   * @param listener
   * @param errorListener
   */
  public static void getVersionInfo (Listener<String> listener, ErrorListener errorListener) {

    // Needs no session: only AppType and Source are sent, both fixed.
    HashMap<String, String> params = new HashMap<>();
    params.put("AppType", "2");
    params.put("Source", "2");

    ApiRequest.request("http://203.0.113.10:85/api/Common/GetVersionInfo", params, listener, errorListener);
  }

}
