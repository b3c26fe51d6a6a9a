package com.prinodor.base.analytics;

import android.content.Context;

import com.android.support.Logger;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * appsflyer统计工具，
 */
public class YaYaAppsflyerHelper {

    /**
     * Process-wide singleton. The double-checked lock in get() needs volatile; without it another
     * thread could see the reference before the constructor's writes are visible.
     */
    private static volatile YaYaAppsflyerHelper instance;
    private Context context;
    private AppsFlyerLib analytics;

    private YaYaAppsflyerHelper() {
    }

    /**
     * Creating the instance does not make it usable. init must run first, otherwise every report
     * is dropped.
     */
    public static YaYaAppsflyerHelper get() {
        if (instance == null) {
            synchronized (YaYaAppsflyerHelper.class) {
                if (instance == null) {
                    instance = new YaYaAppsflyerHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton does not keep an Activity alive
        // for the life of the process.
        this.context = context.getApplicationContext();
        this.analytics = getAnalytics();
    }

    /**
     * Fetched lazily so reportEvent works even if the field was never set. init and all later
     * calls share the one AppsFlyerLib instance.
     */
    private AppsFlyerLib getAnalytics() {

        if (analytics == null) {
            analytics = AppsFlyerLib.getInstance();
        }
        return analytics;
    }

    /**
     * 上报事件到 AppsFlyer
     *
     * @param map 参数表
     */
    public void reportEvent(final String key, final Map<String, Object> map) {
        // Before init, events are dropped silently; nothing is queued or retried.
        if (context == null) {
            return;
        }
        // A null map becomes an empty one, so the single-argument overload can pass null.
        final Map<String, Object> finalMap = map == null ? new HashMap<String, Object>() : map;
        // The listener only logs; an error callback does not resend the event.
        getAnalytics().logEvent(context, key, finalMap, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                // Success is logged at error level together with the key and parameters.
                Logger.e("AppsFlyerLib==" + "onSuccess" + ":" + key + String.valueOf(finalMap));
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("AppsFlyerLib" + " onError");
            }
        });
    }


    /**
     * 报告 VPN 连接的信息
     *
     * @param result            结果
     * @param reason            失败的原因
     * @param protocol          连接使用的协议
     * @param nodeCountry       节点信息
     * @param nodePort          端口信息
     * @param nodeIp            ip信息
     * @param constTime         启动到连接的时间消耗
     * @param requestTime       i:auth_end:开始请求的时间
     * @param connectTime       c: vpn_start: 连接信息的时间消耗
     * @param responseTime      i:auth_end:开始请求的时间 - c: vpn_start:开始连接的时间
     * @param serverProcessTime c: vpn_start:开始连接的时间 - c: vpn_connected:请求成功的时间
     */
    public void reportVPNConnectEvent(String result, String reason, String protocol,
                                      String nodeCountry, String nodePort,
                                      String nodeIp, String constTime, String requestTime,
                                      String connectTime, String responseTime, String serverProcessTime) {
        // Arguments go into the map as given, so a null argument is stored as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, result);
        map.put(EventYaYaAction.REASON, reason);
        map.put(EventYaYaAction.PROTOCOL, protocol);
        map.put(EventYaYaAction.NODE_COUNTRY, nodeCountry);
        map.put(EventYaYaAction.NODE_PORT, nodePort);
        map.put(EventYaYaAction.NODE_IP, nodeIp);
        map.put(EventYaYaAction.CONST_TIME, constTime);
        map.put(EventYaYaAction.REQUEST_TIME, requestTime);
        map.put(EventYaYaAction.CONNECT_TIME, connectTime);
        // Network state is read at report time from the context set in init, not passed in by the
        // caller.
        map.put(EventYaYaAction.NETWORK, NetUtils.getNetworkState(context));
        // CONTYPE comes from settings and is separate from the protocol argument stored under
        // PROTOCOL, so both are reported.
        map.put(EventYaYaAction.CONTYPE, AppYaYaSettings.INSTANCE.getUsercontype());
        map.put(EventYaYaAction.RESPONSE_TIME, responseTime);
        map.put(EventYaYaAction.SERVER_PROCESS_TIME, serverProcessTime);
        // Only a VIP state of exactly 1 counts as premium; any other value, including 0, reports
        // "free".
        if (AppYaYaSettings.INSTANCE.getVipState().intValue() == 1) {
            map.put(EventYaYaAction.USER_TYPE, "premium");
        } else {
            map.put(EventYaYaAction.USER_TYPE, "free");
        }

        reportEvent(EventYaYaAction.CONNECT_VPN, map);

    }

    /**
     * 断开VPN
     */
    public void reportVPNDisConnectEvent() {
        // Always reports success with an empty reason. The node details are read from settings, so
        // they reflect whatever settings hold when this runs.
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, "success");
        map.put(EventYaYaAction.REASON, "");
        map.put(EventYaYaAction.DISTYPE, AppYaYaSettings.INSTANCE.getDisvpntype());
        map.put(EventYaYaAction.PROTOCOL, AppYaYaSettings.INSTANCE.getConvpntype());
        map.put(EventYaYaAction.NODE_COUNTRY, AppYaYaSettings.INSTANCE.getConvpnname());
        map.put(EventYaYaAction.NODE_PORT, AppYaYaSettings.INSTANCE.getConvpnport());
        map.put(EventYaYaAction.NODE_IP, AppYaYaSettings.INSTANCE.getConvpnadress());
        if (AppYaYaSettings.INSTANCE.getVipState().intValue() == 1) {
            map.put(EventYaYaAction.USER_TYPE, "premium");
        } else {
            map.put(EventYaYaAction.USER_TYPE, "free");
        }
        reportEvent(EventYaYaAction.DISCONNECTED_VPN, map);
    }


    /**
     * 点击进入流失引导页事件，进入上报
     */
    public void reportEnterBugVIPEvent(String position) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.POSITION, position);
        // The trial type is fixed; only the position varies between calls.
        map.put(EventYaYaAction.FREE_TRIAL_TYPE, "limit_free_server");
        reportEvent(EventYaYaAction.PREMIUM_GUIDE, map);
    }

    /**
     * 打开自动连接上报
     *
     * @param result
     */
    public void reportEnterAutoEvent(String result) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, result);
        reportEvent(EventYaYaAction.SWITCH_AUTO_CONNECT, map);
    }

    /**
     * 切换 协议数据上报
     *
     * @param result
     */
    public void reportSwitchEvent(String result) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, result);
        reportEvent(EventYaYaAction.SWITCH_PROTOCOL, map);
    }

    /**
     * api 生成order失败
     */
    public void reportEnterCreateOrderEvent(String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.REASON, reason);
        map.put(EventYaYaAction.NETWORK, NetUtils.getNetworkState(context));
        reportEvent(EventYaYaAction.ORDER_FAIL, map);
    }

    /*
    收藏节点上报
     */
    public void reportFavoriteEvent(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.NODE_COUNTRY, name);
        reportEvent(EventYaYaAction.CLICK_FAVORITE, map);
    }

    /*
    取消收藏节点
     */
    public void reportUnFavoriteEvent(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.NODE_COUNTRY, name);
        reportEvent(EventYaYaAction.CLICK_UNFAVORITE, map);

    }


    /**
     * VIP引导页面，
     */
    public void reportBugVIPPageEvent() {
        // Raw Map type: entries are not type-checked, and reportEvent receives the map through an
        // unchecked conversion.
        Map map = new HashMap<>();
        map.put(EventYaYaAction.FREE_TRIAL_TYPE, "limit_free_server");
        // Concatenating with "" sends the count as text, e.g. 3 becomes "3".
        map.put(EventYaYaAction.FREE_TRIAL_REMAIN, AppYaYaSettings.INSTANCE.getFreeTimes() + "");
        reportEvent(EventYaYaAction.PREMIUM_PAGE, map);
    }

    /**
     * 点击引导页 VIP 购买
     */
    public void reportBugVIPPageClickEvent(String sku) {
        Map map = new HashMap<>();
        map.put(EventYaYaAction.FREE_TRIAL_TYPE, "limit_free_server");
        map.put(EventYaYaAction.FREE_TRIAL_REMAIN, AppYaYaSettings.INSTANCE.getFreeTimes() + "");
        map.put(EventYaYaAction.SKU, sku);
        reportEvent(EventYaYaAction.CLICK_PREMIUM, map);
    }

    /**
     * sku支付结果
     */
    public void reportBugVIPResultEvent(String result, String reason, String sku, String orderId, String apiOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, result);
        map.put(EventYaYaAction.REASON, reason);
        map.put(EventYaYaAction.SKU, sku);
        map.put(EventYaYaAction.ORDERID, orderId);
        map.put(EventYaYaAction.APIORDERID, apiOrderId);
        reportEvent(EventYaYaAction.PURCHASE_PREMIUM, map);
    }

    /**
     * 付费成功上报数据上报
     */
    public void reportBugVIPSuccessEvent(String productId, String orderId, String apiOrderId) {
        Map<String, Object> map = new HashMap<>();
        // Price and currency are read from settings at report time, not taken from the purchase.
        // These literal keys have no constant in EventYaYaAction.
        map.put("product_id", productId);
        map.put("price", AppYaYaSettings.INSTANCE.getGpprice());
        map.put("currency", AppYaYaSettings.INSTANCE.getPricecode());
        map.put(EventYaYaAction.ORDERID, orderId);
        map.put(EventYaYaAction.APIORDERID, apiOrderId);
        reportEvent(EventYaYaAction.PURCHASE_PREMIUM_SUCCESS, map);
    }

    /**
     * 付费成功上报
     */
    public void reportAfSubscribeEvent(String endDate) {
        Map<String, Object> map = new HashMap<>();
        // Every call marks a new subscription with empty coupon fields. Revenue and currency come
        // from settings; only the expiry date is passed in.
        map.put("new_subscription", true);
        map.put("af_coupon_code", "");
        map.put("coupon_code_value", "");
        map.put("af_revenue", AppYaYaSettings.INSTANCE.getGpprice());
        map.put("af_currency", AppYaYaSettings.INSTANCE.getPricecode());
        map.put("subscription_method", "Google Play");
        map.put("expiration_date", endDate);
        reportEvent("af_subscribe", map);
    }

    /**
     * 注册上报
     *
     * @param result
     */
    public void reportRegisterEvent(String result, String reason) {

        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, result);
        map.put(EventYaYaAction.REASON, reason);
        reportEvent(EventYaYaAction.REGISTER, map);
    }

    /**
     * 登录上报
     *
     * @param result
     */
    public void reportLoginEvent(String result, String reason) {

        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.RESULT, result);
        map.put(EventYaYaAction.REASON, reason);
        reportEvent(EventYaYaAction.LOGIN, map);
    }

    ////////////////////////////////////////////启动引导统计事件  开始///////////////////////////////////////////////
    //显示引导页
    public void reportEventShowGuidePage() {
        reportEvent(EventYaYaAction.GUIDESHOW);
    }

    //点击引导页 premium
    public void reportEventGuidePagePremium(String page) {
        Map<String, Object> map = new HashMap<>();
        // The caller's page value is sent under the literal key "page", which has no constant.
        map.put("page", page);
        reportEvent(EventYaYaAction.GUIDECLICKPERMIUM, map);
    }

    //点击引导页 skip
    public void reportEventGuidePageSkip() {
        reportEvent(EventYaYaAction.GUIDECLICKSKIP);
    }

    //进入引导页登录 sign in
    public void reportEventGuidePageSign() {
        reportEvent(EventYaYaAction.GUIDECLICKSIGN);
    }

    //新用户进入
    public void reportEventShowNewUser() {
        reportEvent(EventYaYaAction.NEWUSERSHOWPAGE);
    }

    //新用户点击按钮
    public void reportEventNewUserClick() {
        reportEvent(EventYaYaAction.NEWUSERCLICK);
    }
    //新用户点击上报
    public void reportEventNewUserEnterClick(String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("time",time);

        reportEvent(EventYaYaAction.NEWUSERCLICKHOMEENTER,map);
    }


    public void reportEventGuidePageClose() {
        reportEvent(EventYaYaAction.GUIDECOSEBTN);
    }


    /**
     * Same as reportEvent(key, null). It goes through get(), so it reaches the singleton and sends
     * an empty parameter map.
     */
    public void reportEvent(String key) {
        get().reportEvent(key, null);
    }
    ////////////////////////////////////////////启动引导统计事件  结束///////////////////////////////////////////////


    /**
     * 点击VIP 按钮
     * @param sku
     */

    public void reportClickPurchaseBtn(String sku){
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.SKU,sku);
        map.put(EventYaYaAction.USERID, AppYaYaSettings.INSTANCE.getUserid());
        reportEvent(EventYaYaAction.CLICK_PURCHASE_BTN,map);
    }
    /**
     * 创建api订单
     * @param sku
     */
    public void reportCreateApiOrder(String sku,String result){
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.SKU,sku);
        map.put(EventYaYaAction.RESULT,result);
        map.put(EventYaYaAction.USERID, AppYaYaSettings.INSTANCE.getUserid());
        reportEvent(EventYaYaAction.CREATE_API_ORDER,map);
    }

    /**
     * 产品详情页获取结果
     * @param sku
     * @param result
     */
    public void reportProductDetailResult(String sku, String result) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.SKU,sku);
        map.put(EventYaYaAction.RESULT,result);
        map.put(EventYaYaAction.USERID, AppYaYaSettings.INSTANCE.getUserid());
        reportEvent(EventYaYaAction.PRODUCT_DETAIL_RESULT,map);
    }
    /**
     * Purchase result 上报
     */
    public void reportPurchaseResult(String sku, String result,String orderId,String apiOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.SKU,sku);
        // The literals "user_id", "order_id" and "api_order_id" equal USERID, ORDERID and
        // APIORDERID, so the keys match the other purchase events.
        map.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
        map.put(EventYaYaAction.RESULT,result);
        map.put("order_id",orderId);
        map.put("api_order_id",apiOrderId);
        reportEvent(EventYaYaAction.PURCHASE_RESULT,map);
    }

   /**
    *  支付成功
     * purchase result success 之后，确认订单信息 正确性
    */

    public void reportSurePurchaseResult(String sku, String result,String orderId,String apiOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.SKU,sku);
        map.put(EventYaYaAction.RESULT,result);
        map.put(EventYaYaAction.USERID, AppYaYaSettings.INSTANCE.getUserid());
        map.put("order_id",orderId);
        map.put("api_order_id",apiOrderId);
        reportEvent(EventYaYaAction.SURE_PURCHASE_RESULT,map);
    }

    /**
     * api支付上报
     * @param sku
     * @param result
     */
    public void reportApiOrderVerification(String sku, String result,String orderId,String apiOrderId){

        Map<String, Object> map = new HashMap<>();
        map.put(EventYaYaAction.SKU,sku);
        map.put(EventYaYaAction.RESULT,result);
        map.put(EventYaYaAction.USERID, AppYaYaSettings.INSTANCE.getUserid());
        map.put("order_id",orderId);
        map.put("api_order_id",apiOrderId);
        reportEvent(EventYaYaAction.API_ORDER_VERIFICATION,map);
    }

    ////////////////////////////////////////////二次付费引导页  开始///////////////////////////////////////////////


    //显示引导页
    public void reportEventShowSecondGuidePage() {
        reportEvent(EventYaYaAction.SHOWSECONDGUIDE);
    }

    //点击 second alert 付费
    public void reportEventClickSecondGuidePremiumBtn() {
        reportEvent(EventYaYaAction.CLICKSECONDBTN);
    }

    //点击 second alert sign
    public void reportEventClickSecondGuideSignBtn() {
        reportEvent(EventYaYaAction.CLICKSECONDSIGNBTN);
    }

    //点击 second alert 关闭页面
    public void reportEventClickSecondGuideCloseBtn() {
        reportEvent(EventYaYaAction.CLOSESECOND);
    }


    ////////////////////////////////////////////二次付费引导页  结束///////////////////////////////////////////////


    ////////////////////////////////////////////流量统计事件  开始///////////////////////////////////////////////
    //显示流量弹窗
    public void reportEventShowFlowPop() {
        reportEvent(EventYaYaAction.SHOWFLOWPOP);
    }

    //点击领取流量按钮
    public void reportEventClickReceiveBtn() {
        reportEvent(EventYaYaAction.CLICKRECEIVEFLOWBTN);
    }

    //点击首页流量
    public void reportEventClickMainFlow() {
        reportEvent(EventYaYaAction.CLICKMAINFLOW);
    }

    //显示流量付费弹窗
    public void reportEventShowFlowPremium() {
        reportEvent(EventYaYaAction.SHOWFLOWPREMIUM);
    }

    //关闭流量付费弹窗
    public void reportEventCloseFlowPremium() {
        reportEvent(EventYaYaAction.CLOSEFLOWPREMIUM);
    }

    //点击流量付费按钮
    public void reportEventClickFlowPremium() {
        reportEvent(EventYaYaAction.CLICKFLOWPREMIUMBTN);
    }

    //流量用完
    public void reportEventFlowRunOut() {
        reportEvent(EventYaYaAction.FLOWRUNOUT);
    }

    ////////////////////////////////////////////流量统计事件  结束///////////////////////////////////////////////

}
