/*
 * Sends app analytics events to Firebase Analytics through one lazily created singleton. Callers
 * get the instance with get() and must call init with a Context first, because reportEvent drops
 * every event while the stored context is null. Each public report method fills a Bundle and
 * passes it to reportEvent, which logs it under a fixed event name. Many methods add values read
 * from AppYaYaSettings at call time, such as node address, user id or price. The sidebar and
 * change-server reports also turn their parameters into JSON and hand a
 * ReportUserBehaviorEventBody to AppYaYaSettings, and the pop-up report also calls
 * YaYaApiReportHelper.
 */
package com.prinodor.vpn.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinodor.base.VPNManager;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.model.ReportUserBehaviorEventBody;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsYaYaHelper {

    /**
     * Created lazily by getAnalytics, which first runs when init is called.
     */
    private FirebaseAnalytics analytics;
    /**
     * Application context set by init; while it is null, reportEvent returns without logging
     * anything.
     */
    private Context context;
    /**
     * Holds the last behavior record built by reportEventSidebar or reportEventChangeServer; each
     * of those calls replaces it.
     */
    private ReportUserBehaviorEventBody reportData;
    /**
     * volatile so that the double-checked locking in get() cannot let another thread see a partly
     * constructed instance.
     */
    private static volatile AnalyticsYaYaHelper instance = null;

    /**
     * Private, so get() is the only way to obtain an instance, and get() inside the class returns
     * the same object as this.
     */
    private AnalyticsYaYaHelper() {
    }

    public static AnalyticsYaYaHelper get() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AnalyticsYaYaHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsYaYaHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context instead of the one passed in, so the singleton never holds
        // on to a caller's Activity.
        this.context = context.getApplicationContext();
        // Must run after the context is set, because getAnalytics passes that context to
        // FirebaseAnalytics.getInstance.
        this.analytics = getAnalytics();

    }

    private FirebaseAnalytics getAnalytics() {
        // Creates the Firebase instance once; later calls return the cached object.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    /**
     * @param eventName 事件名称
     * @param bundle    参数
     */
    public void reportEvent(String eventName, Bundle bundle) {
        // Events reported before init are discarded quietly rather than throwing.
        if (context == null) {
            return;
        }
        // The no-bundle overload passes null, which becomes an empty Bundle so the event is still
        // logged, just without parameters.
        if (bundle == null) {
            bundle = new Bundle();
        }
        getAnalytics().logEvent(eventName, bundle);
    }


    /**
     * vpn 连接
     *
     */
    public void reportVPNConnectEvent(String result, String  reason, String  const_time, String request_time, String connect_time, int userType, YaYaServerNodeModel connectEntity) {
        // Caller-supplied timings are combined with node and connection values read from
        // AppYaYaSettings when this runs, so they describe whatever node is stored at that moment.
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("reason", reason);
        bundle.putString("const_time", const_time);
        bundle.putString("request_time", request_time);
        bundle.putString("connect_time", connect_time);
        // Protocol is sent as text here (a stored 2 becomes "2"), while the disconnect event sends
        // the same setting as an int.
        bundle.putString("protocol", AppYaYaSettings.INSTANCE.getChanneltype()+ "");
        bundle.putString("node_port", AppYaYaSettings.INSTANCE.getPooo());
        bundle.putString("node_IP", AppYaYaSettings.INSTANCE.getServeraddress());
        bundle.putString("node_country", AppYaYaSettings.INSTANCE.getNodeCountry());
        bundle.putString("network", NetUtils.getNetworkState(context));
        bundle.putString("con_type", AppYaYaSettings.INSTANCE.getUsercontype());
        // Only 1 counts as premium; 0 or any other value is reported as free.
        if (userType == 1) {
            bundle.putString("user_type", "premium");
        }else {
            bundle.putString("user_type", "free");
        }

        get().reportEvent("connect_vpn", bundle);
    }

    /**
     * vpn 断开
     */
    public void reportVPNDisConEvent(String result,String  reason, int   userType, YaYaServerNodeModel disconnectEntity) {
        // Sends the same node fields as the connect event, plus the disconnect source stored in
        // settings.
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("reason", reason);
        bundle.putString("dis_type", AppYaYaSettings.INSTANCE.getDisvpntype()); //断开来源
        bundle.putInt("protocol", AppYaYaSettings.INSTANCE.getChanneltype());
        bundle.putString("node_country", AppYaYaSettings.INSTANCE.getNodeCountry());
        bundle.putString("node_port", AppYaYaSettings.INSTANCE.getPooo());
        bundle.putString("node_IP", AppYaYaSettings.INSTANCE.getServeraddress());
        if (userType == 1) {
            bundle.putString("user_type", "premium");
        }else {
            bundle.putString("user_type", "free");
        }

        get().reportEvent("disconnected_vpn", bundle);
    }

    /**
     * 点击立即升级，引导至购买页面
     */
    public void reportGuideEvent(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        // The trial type is a fixed label here, unlike reportLaunchEvent, which builds it from
        // stored settings.
        bundle.putString("free_trial_type", "limit_free_server");
        get().reportEvent("click_main_interface_premium_guide", bundle);
    }

    /**
     * 弹窗逻辑上报
     */
    public void reportEventShowPop(int type) {
        // Each recognized type sends one Firebase event and passes the same event name to
        // YaYaApiReportHelper.successPop.
        Bundle bundle = new Bundle();
        bundle.putString("free_trial_type", "limit_free_server");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("free_trial_type", bundle.getString("free_trial_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type 0 is showing and 1 is clicking the connect-success pop-up; 2 and 3 do the same for
        // the free-user connect-failed pop-up; any other type reports nothing.
        if (type == 0) {
            get().reportEvent("show_connect_success_pop_up", bundle);
            YaYaApiReportHelper.get().successPop("show_connect_success_pop_up");
        } else if (type == 1) {
            get().reportEvent("click_connect_success_pop_up", bundle);
            YaYaApiReportHelper.get().successPop("click_connect_success_pop_up");
        } else if (type == 2) {
            get().reportEvent("show_free_user_connect_failed_pop_up", bundle);
            YaYaApiReportHelper.get().successPop("show_free_user_connect_failed_pop_up");
        } else if (type == 3) {
            get().reportEvent("click_free_user_connect_failed_pop_up", bundle);
            YaYaApiReportHelper.get().successPop("click_free_user_connect_failed_pop_up");
        }



    }

    /**
     * 上报购买页事件
     */
    public void reportEventShowPremium(String remain, String sku) {
        Bundle bundle = new Bundle();
        bundle.putString("free_trial_type", "limit_free_server");
        bundle.putString("free_trial_remain", remain);
        // A null or empty sku means the page was only visited. Otherwise the sku is added and a
        // purchase click is logged, so sku "x" gives click_purchase_premium with sku=x.
        if (TextUtils.isEmpty(sku)) {
            get().reportEvent("visit_purchase_premium_page", bundle);
        } else {
            bundle.putString("sku", sku);
            get().reportEvent("click_purchase_premium", bundle);
        }

    }

    /**
     * 内购结果上报
     *
     * @param sku           商品id
     * @param apiOrderId    API订单id
     * @param result        购买/验证结果
     * @param reason        原因
     * @param googleOrderId 谷歌订单id
     */
    public void reportEventPremiumResult(String result, String reason, String sku, String googleOrderId, String apiOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);//result
        bundle.putString("reason", reason);//reason
        bundle.putString("sku", sku);//商品ID
        bundle.putString("order_id", googleOrderId);//google订单ID
        bundle.putString("api_order_id", apiOrderId);//API订单ID
        get().reportEvent("purchase_premium", bundle);
    }

    /**
     * 内购成功
     */
    public void reportEventPremiumSuccess(String product_id, String googleOrderId, String apiOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product_id);//product_id
        // Price and value both come from the stored Google Play price, paired with the stored
        // currency code.
        bundle.putString("price", AppYaYaSettings.INSTANCE.getGpprice());
        bundle.putString("currency", AppYaYaSettings.INSTANCE.getPricecode());
        bundle.putString("order_id", googleOrderId);//google订单ID
        bundle.putString("api_order_id", apiOrderId);//API订单ID
        bundle.putString("value", AppYaYaSettings.INSTANCE.getGpprice());
        bundle.putString("currency", AppYaYaSettings.INSTANCE.getPricecode());
        get().reportEvent("purchase_premium_success", bundle);
    }

    /**
     * 上报注册事件
     */
    public void reportEventRegister(String result, String reason, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("reason", reason);
        // Index 0 logs a registration; any other index logs a login with the same result and
        // reason fields.
        if (index == 0) {
            get().reportEvent("register", bundle);
        } else {
            get().reportEvent("login", bundle);
        }
    }

    /**
     * Logs the option to Firebase and also passes a behavior record to
     * AppYaYaSettings.setDataList.
     */
    public void reportEventSidebar(String option) {
        Bundle bundle = new Bundle();
        bundle.putString("option", option);
        // The JSON repeats the bundle's value so both destinations receive the same option.
        JSONObject jsonObject = new JSONObject();
        // A String value under a constant key gives put no reason to throw; the catch exists
        // because JSONException is checked.
        try {
            jsonObject.put("option", bundle.getString("option"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        get().reportEvent("sidebar_option", bundle);
        // The record holds source side_bar, page main_page, the event name, the current time in
        // milliseconds and the option JSON.
        reportData = new ReportUserBehaviorEventBody("side_bar", "main_page", "sidebar_option", System.currentTimeMillis(), jsonObject.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    /**
     * Sends the speeds and server id to Firebase, then builds the same four fields as JSON for a
     * behavior record with source main_page and an empty second field.
     */
    public void reportEventChangeServer(String status, String download, String upload, String nodeId) {
        Bundle bundle = new Bundle();
        bundle.putString("vpn_status", status);
        bundle.putString("download_speed", download);
        bundle.putString("upload_speed", upload);
        bundle.putString("server_id", nodeId);

        get().reportEvent("click_change_server_location", bundle);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vpn_status", bundle.getString("vpn_status"));
            jsonObject.put("download_speed", bundle.getString("download_speed"));
            jsonObject.put("upload_speed", bundle.getString("upload_speed"));
            jsonObject.put("server_id", bundle.getString("server_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces reportData, so the field holds only the latest record after the call.
        reportData = new ReportUserBehaviorEventBody("main_page", "", "click_change_server_location", System.currentTimeMillis(), jsonObject.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventFavorite(String node_country, boolean type) {
        Bundle bundle = new Bundle();
        bundle.putString("node_country", node_country);
        // true logs click_favorite and false logs click_unfavorite, both with the node country.
        if (type) {
            get().reportEvent("click_favorite", bundle);
        } else {
            get().reportEvent("click_unfavorite", bundle);
        }
    }

    /**
     * 自动连接开关按钮点击的结果
     */
    public void reportEventSwitchAuto(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("result", status);
        get().reportEvent("switch_auto_connect", bundle);

    }


    /**
     * 协议选择结果点击上报
     */
    public void reportEventSwitchProtocol(String status){
        Bundle bundle = new Bundle();
        bundle.putString("result", status);
        get().reportEvent("switch_protocol", bundle);
    }

    /**
     * 创建订单失败上报
     */

    public void reportApiCreateOrderFail(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        // Network state is read through NetUtils at the moment the failure is reported.
        bundle.putString("network", NetUtils.getNetworkState(context));
        get().reportEvent("create_order_fail", bundle);
    }


    /**
     * api确认订单失败上报
     */
    public void reportApiCheckOrderFail(String reason,String order_id) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("network", NetUtils.getNetworkState(context));
        bundle.putString("order_id", order_id);
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid());
        bundle.putString("adid", AppYaYaSettings.INSTANCE.getAdid());
        get().reportEvent("api_confirm_order_fail", bundle);
    }

    /**
     * api请求失败
     */
    public void reportApiFail(String reason, String api_name) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("api_name", api_name);
        bundle.putString("network", NetUtils.getNetworkState(context));
        bundle.putString("app_version", AppYaYaSettings.INSTANCE.getVersionName());
        // Stored as a boolean, unlike the string fields used elsewhere in this event.
        bundle.putBoolean("vpn_status", VPNManager.INSTANCE.isVPNActive());
        get().reportEvent("api_error", bundle);
    }

    //用户进入首屏展示的引导付费页面时的上报
    public void reportEventShowGuidePage(){
        // Calls the one-argument overload directly, which here has the same effect as
        // get().reportEvent because this is the singleton.
        reportEvent("show_splash_premium_guide");
    }

    //首屏引导付费页面,用户点击购买
    public void reportEventGuidePagePremium(String is_pop_up){
        Bundle bundle = new Bundle();
        // The argument is stored under the key page.
        bundle.putString("page", is_pop_up);
        get().reportEvent("click_splash_premium_purchase", bundle);
    }

    //用户进入首屏展示的引导付费页面,用户点击Skip跳过进入主页
    public void reportEventGuidePageSkip(){
        reportEvent("click_splash_premium_skip");
    }

    //用户进入首屏展示的引导付费页面,登录
    public void reportEventGuidePageSign(){
        reportEvent("click_splash_premium_signin");
    }

    //新用户，弹出用户权益界面，用于上报用户权益界面本身
    public void reportEventShowNewUser(){
        reportEvent("show_new_user_gift");
    }


    //新用户，弹出用户权益界面，点击去使用事件
    public void reportEventNewUserClick(){
        reportEvent("click_new_user_gift_purchase");
    }

    //新用户，点击用户权益入口
    public void reportEventNewUserEnterClick(String time){
        Bundle bundle = new Bundle();
        bundle.putString("time", time );
        reportEvent("click_new_user_gift_entrance",bundle);
    }



    /**
     * 上报启动
     * 每次启动上报
     */
    public void reportLaunchEvent() {

        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("adid", AppYaYaSettings.INSTANCE.getAdid()); //adid
        // Vip state 1 is premium; any other stored value is reported as free.
        if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
            bundle.putString("user_type", "premium"); //[premium(付费用户),free(免费用户]
        } else {
            bundle.putString("user_type", "free");
        }
        // Built from two stored settings, so values 3 and 30 give limit_times_3_30.
        bundle.putString("free_trial_type", "limit_times_" + AppYaYaSettings.INSTANCE.getAppFreeTimes() + "_" + AppYaYaSettings.INSTANCE.getAppFreeONETime());
        // Concatenation with an empty string turns the remaining count into text, so 2 becomes
        // "2".
        bundle.putString("free_trial_remain", "" + AppYaYaSettings.INSTANCE.getFreeTimes());
        get().reportEvent("launch_app", bundle);

    }

    public void reportEventGuidePageClose(){
        reportEvent("close_splash_premium_guide");
    }

    /**
     * Overload for events that have no parameters; reportEvent replaces the null bundle with an
     * empty one.
     */
    public void reportEvent(String eventName) {
        reportEvent(eventName, null);
    }


    //点击了购买按钮
    public void reportClickPurchaseBtn(String sku){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("adid", AppYaYaSettings.INSTANCE.getAdid());//adid
        bundle.putString("sku", sku);//指明点的是啥
        reportEvent("click_purchase_btn", bundle);
    }

    //创建api订单结果
    public void reportCreateApiOrder(String sku,String result){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("result", result);
        bundle.putString("sku", sku);
        reportEvent("create_order_result", bundle);
    }

    //获取商品详情结果
    public void reportProductDetailResult(String sku,String result){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("result", result);
        bundle.putString("sku", sku);
        reportEvent("product_detail_result", bundle);
    }

    //购买结果
    public void reportPurchaseResult(String sku,String result,String orderID,String apiOrderID){
        // The purchase, confirm and verification reports send the same fields and differ only in
        // event name.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("result", result);
        bundle.putString("order_id", orderID);
        bundle.putString("api_order_id",  apiOrderID);
        bundle.putString("sku", sku);
        reportEvent("purchase_result", bundle);
    }

    //确认购买的结果
    public void reportSurePurchaseResult(String sku,String result,String orderID,String apiOrderID){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("result", result);
        bundle.putString("order_id", orderID);
        bundle.putString("api_order_id",  apiOrderID);
        bundle.putString("sku", sku);
        reportEvent("sure_purchase_result", bundle);
    }

    //api订单验证结果
    public void reportApiOrderVerification(String sku,String result,String orderID,String apiOrderID){
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppYaYaSettings.INSTANCE.getUserid()); //用户id
        bundle.putString("result", result);
        bundle.putString("order_id", orderID);
        bundle.putString("api_order_id",  apiOrderID);
        bundle.putString("sku", sku);
        reportEvent("api_order_verification", bundle);
    }

    //展示第二套引导页
    public void reportEventShowSecondGuidePage(){
        // This and the following guide and flow events carry no parameters and are logged by name
        // only.
        reportEvent("show_second_premium_guide");
    }

    //点击了第二套引导页的购买按钮
    public void reportEventClickSecondGuidePremiumBtn(){
        reportEvent("click_second_premium_btn");
    }

    //点击了第二套引导页的登录按钮
    public void reportEventClickSecondGuideSignBtn(){
        reportEvent("click_second_premium_sign_btn");
    }

    //点击了第二套引导页的关闭按钮
    public void reportEventClickSecondGuideCloseBtn(){
        reportEvent("close_second_premium");
    }

    //免费流量弹框出现
    public void reportEventShowFlowPop(){
        reportEvent("show_flow_pop");
    }

    public void reportEventClickReceiveBtn(){
        reportEvent("click_receive_flow_btn");
    }

    public void reportEventClickMainFlow(){
        reportEvent("click_main_flow");
    }

    public void reportEventShowFlowPremium(){
        reportEvent("show_flow_premium");
    }

    public void reportEventCloseFlowPremium(){
        reportEvent("close_flow_premium");
    }

    public void reportEventClickFlowPremium(){
        reportEvent("click_flow_premium_btn");
    }

    public void reportEventFlowRunOut(){
        reportEvent("flow_run_out");
    }
}
