/*
 * Builds user-behavior analytics events for a VPN app and passes each one to
 * AppYaYaSettings.INSTANCE.setDataList. A lazily created singleton holds the application context
 * set by init, and init must run before any method that reads the network state. Each reporting
 * method fills a JSONObject with event-specific fields and, in most cases, shared context such as
 * network state, app version, VPN on/off and user type. It then wraps that JSON with page labels,
 * an event name and the current time in a ReportUserBehaviorEventBody. Some events carry no JSON
 * payload and use the four-argument constructor instead, and every call overwrites one shared
 * field with the event it built.
 */
package com.prinodor.base.analytics;

import android.content.Context;

import com.prinodor.base.VPNManager;
import com.prinodor.base.model.ReportUserBehaviorEventBody;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide reporter: callers reach it through get(), call init once, and then call the report
 * methods, each of which builds one event and hands it off before returning.
 */
public class YaYaApiReportHelper {
    /**
     * Marked volatile so the double-checked locking in get() is correct: a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private volatile static YaYaApiReportHelper instance = null;
    /**
     * Holds the event most recently built by any report method; every method overwrites it just
     * before handing it off, so it has no meaning between calls.
     */
    private ReportUserBehaviorEventBody reportData;
    /**
     * Stays null until init runs; every method that calls NetUtils.getNetworkState passes this
     * value.
     */
    private Context context;

    /**
     * Returns the single instance, creating it on first use; after that, calls return without
     * taking the lock.
     */
    public static YaYaApiReportHelper get() {
        if (instance == null) {
            synchronized (YaYaApiReportHelper.class) {
                // Checked a second time inside the lock so that two threads racing past the first
                // check cannot both construct an instance.
                if (instance == null) {
                    instance = new YaYaApiReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that get() is the only way to obtain an instance.
     */
    private YaYaApiReportHelper() {
    }

    /**
     * Must be called before the reporting methods that read network state. Calling it again
     * replaces the stored context.
     */
    public void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained by this long-lived singleton.
        this.context = context.getApplicationContext();
    }


    //启动 sign_page
    public void launchApp() {
        // Launch event: the payload holds only the shared context fields. If a put throws, the
        // catch logs it and the event is still built from whatever keys were added so far.
        JSONObject jobj = new JSONObject();
        try {
            // Network state and app version are read at the moment of reporting, so they describe
            // the device when this method runs.
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            // VPN status is the live result of VPNManager.INSTANCE.isVPNActive(), mapped to the
            // string "on" or "off"; the same branch repeats in most methods below.
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Arguments in order: page label, secondary label (blank here), event name, current epoch
        // milliseconds, and the payload serialized with toString.
        reportData = new ReportUserBehaviorEventBody("sign_page", "", "launch_app", System.currentTimeMillis(), jobj.toString());
        // Hands the finished event to the settings object; what happens to it afterwards is
        // decided there, not in this class.
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //免费用户切换付费服务器 main_page
    public void freeClickPremiumNode() {
        // Same payload shape as launchApp; only the page label "main_page" and the event name
        // differ.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("main_page", "", "free_user_click_paid_server", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //切换协议上报 protocol_page
    public void selectProtocal(String convpntype) {
        JSONObject jobj = new JSONObject();
        try {
            // The chosen protocol goes into "result". Android's JSONObject.put removes a key when
            // the value is null, so a null convpntype leaves "result" out of the payload entirely.
            jobj.put("result", convpntype);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reported under "protocol_page"; switchAutoCon below uses the same page label with a
        // different event name.
        reportData = new ReportUserBehaviorEventBody("protocol_page", "", "switch_protocol", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //进入付费引导
    public void premiumGuidClick(String position, String mainPage) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("position", position);//position代表从哪里进入
            // free_trial_type is the fixed string "limit_free_server" here, as in
            // reportPremiumPageEvent and clickPremium, whatever the user's state.
            jobj.put("free_trial_type", "limit_free_server");
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page label comes from the caller's mainPage argument, so this one event name can be
        // attributed to different screens.
        reportData = new ReportUserBehaviorEventBody(mainPage, "", "click_main_interface_premium_guide", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //连接失败上报 main_page
    public void conVpnFail(String reason, String protocol, String nodeCountry, String nodePort, String nodeIp, String mainPage, String
            constTime, String requestTime, String connectTime, String responseTime, long server_process_time, int vpn_link_times) {
        JSONObject jobj = new JSONObject();
        try {
            // Failure and success reports use the same field layout (result, reason, node details,
            // timing, user type); here result is fixed to "failed".
            jobj.put("result", "failed");
            jobj.put("reason", reason);
            jobj.put("protocol", protocol);
            jobj.put("node_country", nodeCountry);
            jobj.put("node_port", nodePort);
            // The key is spelled "node_IP" with capitals, as in conVpnSuccess and disVpnCon;
            // readers of the payload must use that exact spelling.
            jobj.put("node_IP", nodeIp);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            // The connection type is read from stored settings, not passed in by the caller.
            jobj.put("con_type", AppYaYaSettings.INSTANCE.getUsercontype());
            // The four timing values arrive as strings and are stored as JSON strings, while
            // server_process_time and vpn_link_times are stored as JSON numbers. For example,
            // constTime "1200" is sent quoted, but server_process_time 1200 is sent unquoted.
            jobj.put("const_time", constTime);
            jobj.put("request_time", requestTime);
            jobj.put("connect_time", connectTime);
            jobj.put("response_time", responseTime);
            jobj.put("server_process_time", server_process_time);
            jobj.put("vpn_link_times", vpn_link_times);

            // Only a VIP state of exactly 1 counts as premium; any other value, such as 0 or 2, is
            // reported as "free".
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                jobj.put("user_type", "premium");
            } else {
                jobj.put("user_type", "free");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's mainPage fills the secondary label, while the page label stays "main_page".
        reportData = new ReportUserBehaviorEventBody("main_page", mainPage, "con_fail", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //连接成功上报 main_page
    public void conVpnSuccess(String protocol, String nodeCountry, String nodePort, String nodeIp, String constTime, String
            requestTime, String connectTime, String responseTime, long server_process_time, int vpn_link_times) {
        JSONObject jobj = new JSONObject();
        try {
            // reason is set to an empty string rather than omitted, so success payloads carry the
            // same keys as failure ones.
            jobj.put("result", "success");
            jobj.put("reason", "");
            jobj.put("protocol", protocol);
            jobj.put("node_country", nodeCountry);
            jobj.put("node_port", nodePort);
            jobj.put("node_IP", nodeIp);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("con_type", AppYaYaSettings.INSTANCE.getUsercontype());
            jobj.put("const_time", constTime);
            jobj.put("request_time", requestTime);
            jobj.put("connect_time", connectTime);
            jobj.put("response_time", responseTime);
            jobj.put("server_process_time", server_process_time);
            jobj.put("vpn_link_times", vpn_link_times);
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                jobj.put("user_type", "premium");
            } else {
                jobj.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the secondary label is the node IP, not a page name as in conVpnFail, so the same
        // slot holds different kinds of value depending on the event.
        reportData = new ReportUserBehaviorEventBody("main_page", nodeIp, "con_succ", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //断开vpn main_page
    public void disVpnCon() {
        JSONObject jobj = new JSONObject();

        try {
            // This method takes no parameters. The disconnect type and node details are read back
            // from AppYaYaSettings, so they report whatever the settings hold when this runs.
            jobj.put("result", "success");
            jobj.put("reason", "");
            jobj.put("dis_type", AppYaYaSettings.INSTANCE.getDisvpntype());
            jobj.put("protocol", AppYaYaSettings.INSTANCE.getConvpntype());
            jobj.put("node_country", AppYaYaSettings.INSTANCE.getConvpnname());
            jobj.put("node_port", AppYaYaSettings.INSTANCE.getConvpnport());
            jobj.put("node_IP", AppYaYaSettings.INSTANCE.getConvpnadress());
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            // Same VIP check as the connect reports: only state 1 maps to "premium".
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                jobj.put("user_type", "premium");
            } else {
                jobj.put("user_type", "free");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new ReportUserBehaviorEventBody("main_page", "", "disconnected_vpn", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //访问premium页面  product_list
    public void reportPremiumPageEvent(String from) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("free_trial_type", "limit_free_server");
            // Concatenating with "" turns the free-times count into text, so 3 is sent as the JSON
            // string "3" rather than a number.
            jobj.put("free_trial_remain", "" + AppYaYaSettings.INSTANCE.getFreeTimes());
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // from names where the user came from and fills the secondary label under the fixed page
        // "product_list".
        reportData = new ReportUserBehaviorEventBody("product_list", from, "visit_purchase_premium_page",
                System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //创建订单失败
    public void createOrderFail(String subPage, String reason) {
        JSONObject jobj = new JSONObject();

        try {
            // Carries only the failure reason plus the shared context; there are no order or sku
            // fields.
            jobj.put("reason", reason);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());

            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same string is used as both the page label and the event name.
        reportData = new ReportUserBehaviorEventBody("create_order_fail",
                subPage, "create_order_fail", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //purchase premium result上报   product_list
    public void reportPremiumEvent(String subPage, String result, String reason, String sku, String orderId, String api_order_id) {
        JSONObject jobj = new JSONObject();
        try {
            // result and reason are passed through unchanged; whether the purchase succeeded is
            // decided by the caller.
            jobj.put("result", result);
            jobj.put("reason", reason);
            jobj.put("sku", sku);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            // The two order identifiers are separate keys, and either one is dropped from the
            // payload if its argument is null.
            jobj.put("order_id", orderId);
            jobj.put("api_order_id", api_order_id);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("product_list",
                subPage, "purchase_premium", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //purchase premium success上报   product_list
    public void reportPremiumSuccessEvent(String subPage, String productId, String productPrice, String currency, String orderId, String api_order_id) {
        JSONObject jobj = new JSONObject();
        try {
            // The same price string is written under both "price" and "value".
            jobj.put("product_id", productId);
            jobj.put("price", productPrice);
            jobj.put("currency", currency);
            jobj.put("value", productPrice);
            jobj.put("currency", currency);
            jobj.put("order_id", orderId);
            jobj.put("api_order_id", api_order_id);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("product_list", subPage, "purchase_premium_success", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //premium 失败，确认订单失败的打点
    public void checkOrderFail(String subPage, String reason, String order_id, String api_order_id) {
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("reason", reason);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            // Unlike createOrderFail and reportPremiumEvent, this payload includes the stored user
            // id.
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            jobj.put("order_id", order_id);
            jobj.put("api_order_id", api_order_id);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "api_confirm_order_fail" serves as both the page label and the event name, with subPage
        // in between.
        reportData = new ReportUserBehaviorEventBody("api_confirm_order_fail",
                subPage, "api_confirm_order_fail", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //点击购买premium上报  product_list
    public void clickPremium(String subPage, String sku) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("free_trial_type", "limit_free_server");
            // Free-times count is sent as a string, as in reportPremiumPageEvent.
            jobj.put("free_trial_remain", "" + AppYaYaSettings.INSTANCE.getFreeTimes());
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fixed page "product_list" and event click_purchase_premium; reportClickPurchaseBtn
        // further down takes its page from the caller and uses a different event name.
        reportData = new ReportUserBehaviorEventBody("product_list", subPage,
                "click_purchase_premium", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //切换自动连接上报
    public void switchAutoCon(String result) {
        JSONObject jobj = new JSONObject();
        try {
            // result carries whatever string the caller passes for the new auto-connect setting;
            // it is not checked here.
            jobj.put("result", result);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("protocol_page", "", "switch_auto_connect", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //注册成功或失败上报 register_page
    public void registerResult(String subPage, String result, String reason) {
        JSONObject jobj = new JSONObject();
        try {
            // Success versus failure is given by the caller's result string; reason may be null,
            // which drops the key.
            jobj.put("result", result);
            jobj.put("reason", reason);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reported under "register_page" with the caller's subPage as the secondary label.
        reportData = new ReportUserBehaviorEventBody("register_page", subPage, "register", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //登录成功或失败上报 sign_page
    public void loginResult(String subPage, String result, String reason) {
        JSONObject jobj = new JSONObject();
        try {
            // Same payload as registerResult; only the labels and the event name differ.
            jobj.put("result", result);
            jobj.put("reason", reason);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Login is reported under "sign_page", the same page label that launchApp uses.
        reportData = new ReportUserBehaviorEventBody("sign_page", subPage, "login", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //点击收藏上报
    public void clickFavorite(String nodecountry) {
        JSONObject jobj = new JSONObject();
        try {
            // The payload is the node country plus shared context.
            jobj.put("node_country", nodecountry);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server_list page and the blank secondary label are shared with clickUnFavorite; only
        // the event name tells the two apart.
        reportData = new ReportUserBehaviorEventBody("server_list", "", "click_favorite", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //点击取消收藏上报
    public void clickUnFavorite(String nodecountry) {
        JSONObject jobj = new JSONObject();
        try {
            // Mirror of clickFavorite with the event name click_unfavorite.
            jobj.put("node_country", nodecountry);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("server_list", "", "click_unfavorite", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //首页弹窗打点  main_page
    public void successPop(String pop_type) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event name is the caller's pop_type, so this one method covers several popup events;
        // both label slots are fixed to "main_page".
        reportData = new ReportUserBehaviorEventBody("main_page", "main_page", pop_type, System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //api统计失败上报 main_page
    public void reportApiError(String reason) {
        JSONObject jobj = new JSONObject();
        try {
            // Only the reason and shared context are sent; no API name is included, unlike
            // reportApiErrorFail.
            jobj.put("reason", reason);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both label slots are fixed to "main_page" and the event name is api_statistics_fail.
        reportData = new ReportUserBehaviorEventBody("main_page", "main_page", "api_statistics_fail",
                System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //api请求失败上报
    public void reportApiErrorFail(String reason, String apiname, String subpage, String mainPage) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("reason", reason);
            // The API name lets failures of different requests share the single event name
            // api_error.
            jobj.put("api_name", apiname);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // reportApiFailHaveTimes sends the same event name; the two differ only in whether
        // request_times is present.
        reportData = new ReportUserBehaviorEventBody(mainPage, subpage, "api_error", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //api请求失败上报，带请求次数
    public void reportApiFailHaveTimes(String reason, String apiname, String subpage, String mainPage, int request_times) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("reason", reason);
            jobj.put("api_name", apiname);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            // The request count is stored as a JSON number.
            jobj.put("request_times", request_times);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new ReportUserBehaviorEventBody(mainPage, subpage, "api_error", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //api成功返回上报
    public void reportApiErrorSuccess(String apiname, String subpage, String mainPage, int request_times, int accept_times) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("api_name", apiname);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());

            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            // Both counters are stored as JSON numbers; nothing here relates accept_times to
            // request_times.
            jobj.put("request_times", request_times);
            jobj.put("accept_times", accept_times);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The event name is api_success, and the labels come from the caller as in the failure
        // reports.
        reportData = new ReportUserBehaviorEventBody(mainPage, subpage, "api_success", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //google支付上报
    public void reportApiGgSuccess(String value, String sku, String subPage, String mainPage) {
        JSONObject jobj = new JSONObject();
        try {
            // The payload is only value and sku, with no network, version or VPN fields, so this
            // event does not use the stored context.
            jobj.put("value", value);
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event google_order_pay uses the caller's mainPage and subPage as its labels.
        reportData = new ReportUserBehaviorEventBody(mainPage, subPage, "google_order_pay", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //重试失败上报  product_list
    public void reportRetryEvent(String subPage, String result, String reason, String sku, String order_id, String apiorderid) {
        JSONObject jobj = new JSONObject();
        try {
            // Same payload as reportPremiumEvent and reportNotifyEvent; only the event name
            // (gp_retry_bug) tells them apart.
            jobj.put("result", result);
            jobj.put("reason", reason);
            jobj.put("sku", sku);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("order_id", order_id);
            jobj.put("api_order_id", apiorderid);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Page is fixed to "product_list", with the caller's subPage as the secondary label.
        reportData = new ReportUserBehaviorEventBody("product_list",
                subPage, "gp_retry_bug", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //通知后端上报  product_list
    public void reportNotifyEvent(String subPage, String result, String reason, String sku, String orderId, String apiorderid) {
        JSONObject jobj = new JSONObject();
        try {
            // The payload fields match reportRetryEvent.
            jobj.put("result", result);
            jobj.put("reason", reason);
            jobj.put("sku", sku);
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("order_id", orderId);
            jobj.put("api_order_id", apiorderid);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event name is the fixed string notify_200_notvip whatever result the caller passes.
        reportData = new ReportUserBehaviorEventBody("product_list", subPage, "notify_200_notvip", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //本地push上报  main_page
    public void pushShow() {
        // Saves "show_local_push" in settings before reporting; the stored value is the same
        // string as the event name.
        AppYaYaSettings.INSTANCE.setPushshow("show_local_push");
        // The four-argument constructor is used here, so no payload string is supplied.
        reportData = new ReportUserBehaviorEventBody("main_page", "", "show_local_push", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Reports a tap on the local notification with no payload; unlike pushShow, it does not write
     * anything to settings.
     */
    public void pusHClick() {
        reportData = new ReportUserBehaviorEventBody("main_page", "", "click_local_push", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //其他app展示上报
    public void reportShowOtherApp(String pkgname) {
        JSONObject jobj = new JSONObject();
        try {
            // Only the VPN status and package name are sent; network state is not read, so the
            // stored context is not used.
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("package_name", pkgname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both label slots are empty strings, so this event is not tied to any page.
        reportData = new ReportUserBehaviorEventBody("", "", "show_toast_on_otherapp", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //firebase结果上报
    public void firebaseResult(String result, String token, String reason) {
        JSONObject jobj = new JSONObject();
        try {

            jobj.put("result", result);
            jobj.put("reason", reason);
            // The token argument is stored under the key "type", not "token".
            jobj.put("type", token);
            // This payload has network state and VPN status but no app_version, unlike most
            // events.
            jobj.put("network", NetUtils.getNetworkState(context));
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("", "", "firebase_result", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //权限展示上报
    public void reportShowPermission(String permission_name) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("permission", permission_name);
            // The payload holds the permission name and the user type, with premium only when the
            // VIP state is exactly 1.
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                jobj.put("user_type", "premium");
            } else {
                jobj.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("", "", "show_allow_permission", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //权限 申请上报
    public void reportPermissionResult(String permission_name, String result) {
        JSONObject jobj = new JSONObject();
        try {
            // Only the permission name and the caller's result are sent; neither network nor VPN
            // state is read.
            jobj.put("permission", permission_name);
            jobj.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("", "", "allow_permission", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //权限申请点击上报 up
    public void reportPermissionBtn(String permission_name) {
        JSONObject jobj = new JSONObject();
        try {
            // Sends the permission name alone, with both labels blank.
            jobj.put("permission", permission_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("", "", "click_allow_permission", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //权限申请点击全选上报 up
    public void reportPermissionDoneBtn() {
        JSONObject jobj = new JSONObject();
        try {
            // The payload holds only the user type, derived the same way as in the other reports.
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                jobj.put("user_type", "premium");
            } else {
                jobj.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("", "", "click_done_permission", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //其他app点击上报
    public void reportOtherAppClick(String pkgname) {
        // Same payload as reportShowOtherApp; only the event name click_toast_on_otherapp differs.
        JSONObject jobj = new JSONObject();
        try {
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("package_name", pkgname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("", "", "click_toast_on_otherapp", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    /***************第一次引导页打点************/
    //第一次启动展示引导页  first_guide_page
    public void reportEventShowGuidePage() {
        // Guide-page events carry no payload, except the purchase click, which adds the page
        // argument.
        reportData = new ReportUserBehaviorEventBody("first_guide_page", "", "show_splash_premium_guide", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第一次启动引导页点击关闭按钮  first_guide_page
    public void reportEventGuidePageClose() {
        reportData = new ReportUserBehaviorEventBody("first_guide_page", "", "close_splash_premium_guide", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第一次启动引导页点击购买   first_guide_page
    public void reportEventGuidePagePremium(String page) {
        JSONObject jobj = new JSONObject();
        try {
            // page is the only payload field, and a null value leaves the payload as an empty
            // object.
            jobj.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Labelled "first_guide_page" with a blank secondary label, like the other first-guide
        // events.
        reportData = new ReportUserBehaviorEventBody("first_guide_page", "", "click_splash_premium_purchase", System.currentTimeMillis(),
                jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第一次启动引导页点击skip   first_guide_page
    public void reportEventGuidePageSkip() {
        // Skip tap on the first guide page, reported without a payload.
        reportData = new ReportUserBehaviorEventBody("first_guide_page", "", "click_splash_premium_skip", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第一次启动引导页点击sign in   first_guide_page
    public void reportEventGuidePageSign() {
        // Sign-in tap on the first guide page, reported without a payload.
        reportData = new ReportUserBehaviorEventBody("first_guide_page", "", "click_splash_premium_signin", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    /***************新用户礼包页面************/
    // 新用户礼包出现  new_user_page
    public void reportEventShowNewUser() {
        // The new-user gift events use the page label "new_user_page" and a blank secondary label.
        reportData = new ReportUserBehaviorEventBody("new_user_page", "", "show_new_user_gift", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //新用户礼包点击  new_user_page
    public void reportEventNewUserClick() {
        // Purchase tap on the new-user gift, reported without a payload.
        reportData = new ReportUserBehaviorEventBody("new_user_page", "", "click_new_user_gift_purchase", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //新用户礼包入口点击
    public void reportEventNewUserEnterClick(String time) {
        JSONObject jobj = new JSONObject();
        try {
            // time is stored exactly as given, as a string; it is not parsed or checked.
            jobj.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new ReportUserBehaviorEventBody("new_user_page", "", "click_new_user_gift_entrance", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    /**********************节点页点击buy按钮的页面统计****************/
    //buy点击
    public void reportClickPurchaseBtn(String sku, String page) {
        JSONObject jobj = new JSONObject();
        try {
            // Shared context here also includes the stored user id, as in the order-flow reports
            // below.
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's page fills the page label slot, so the click is attributed to whatever page
        // string is passed.
        reportData = new ReportUserBehaviorEventBody(page, "", "click_purchase_btn", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    /**********************create api order result参数包括失败和成功这两个条件****************/
    public void reportCreateApiOrder(String sku, String result, String page) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            // result covers both success and failure; the caller chooses the string.
            jobj.put("result", result);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event create_order_result is labelled with the caller's page and a blank secondary
        // label.
        reportData = new ReportUserBehaviorEventBody(page, "", "create_order_result", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    /**********************获取commodity的服务器返回结果****************/
    //get product detail result参数包括失败和成功这两个条件
    public void reportProductDetailResult(String sku, String result, String page) {
        JSONObject jobj = new JSONObject();
        try {
            // Same payload layout as reportCreateApiOrder, for the product-detail lookup.
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            jobj.put("result", result);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the event name product_detail_result differs from reportCreateApiOrder.
        reportData = new ReportUserBehaviorEventBody(page, "", "product_detail_result", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    /**********************google pay弹出倒计时页面点击了Sure的按钮****************/
    public void reportSurePurchaseResult(String sku, String result, String order_id, String api_order_id, String page) {
        JSONObject jobj = new JSONObject();
        try {
            // Carries both order identifiers along with the sku, user id and result.
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            jobj.put("result", result);
            jobj.put("order_id", order_id);
            jobj.put("api_order_id", api_order_id);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event sure_purchase_result uses the caller's page as the page label.
        reportData = new ReportUserBehaviorEventBody(page, "", "sure_purchase_result", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    /**********************google pay购买结果****************/
    public void reportPurchaseResult(String sku, String result, String order_id, String api_order_id, String page) {
        JSONObject jobj = new JSONObject();
        try {
            // Same payload layout as reportSurePurchaseResult.
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            jobj.put("result", result);
            jobj.put("order_id", order_id);
            jobj.put("api_order_id", api_order_id);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event purchase_result; the payload is identical to the sure-purchase report, so only
        // this name separates them.
        reportData = new ReportUserBehaviorEventBody(page, "", "purchase_result", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    //产品确认接口返回结果统计
    public void reportApiOrderVerification(String sku, String result, String order_id, String api_order_id, String page) {
        JSONObject jobj = new JSONObject();
        try {
            // Same payload layout as the two purchase reports above.
            jobj.put("network", NetUtils.getNetworkState(context));
            jobj.put("app_version", AppYaYaSettings.INSTANCE.getVersionName());
            jobj.put("user_id", AppYaYaSettings.INSTANCE.getUserid());
            jobj.put("result", result);
            jobj.put("order_id", order_id);
            jobj.put("api_order_id", api_order_id);
            if (VPNManager.INSTANCE.isVPNActive()) {
                jobj.put("vpn_status", "on");
            } else {
                jobj.put("vpn_status", "off");
            }
            jobj.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event api_order_verification uses the caller's page as the page label.
        reportData = new ReportUserBehaviorEventBody(page, "", "api_order_verification", System.currentTimeMillis(), jobj.toString());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


    // 第二个付费引导页展示  second_guide_page
    public void reportEventShowSecondGuidePage() {
        // The second guide page events use the page label "second_guide_page" and carry no
        // payload.
        reportData = new ReportUserBehaviorEventBody("second_guide_page", "", "show_second_premium_guide", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第二个付费引导页 点击premium按钮  second_guide_page
    public void reportEventClickSecondGuidePremiumBtn() {
        // Premium-button tap on the second guide page.
        reportData = new ReportUserBehaviorEventBody("second_guide_page", "", "click_second_premium_btn", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第二个付费引导页 点击sign in按钮  second_guide_page
    public void reportEventClickSecondGuideSignBtn() {
        // Sign-in tap on the second guide page.
        reportData = new ReportUserBehaviorEventBody("second_guide_page", "", "click_second_premium_sign_btn", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //第二个付费引导页 点击关闭按钮  second_guide_page
    public void reportEventClickSecondGuideCloseBtn() {
        // Close tap on the second guide page; the event name has no _btn suffix, unlike the other
        // taps.
        reportData = new ReportUserBehaviorEventBody("second_guide_page", "", "close_second_premium", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //流量弹窗展示  flow_pop_page
    public void reportEventShowFlowPop() {
        // The flow popup events use the page label "flow_pop_page" and carry no payload.
        reportData = new ReportUserBehaviorEventBody("flow_pop_page", "", "show_flow_pop", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //点击流量弹窗的receive按钮  flow_pop_page
    public void reportEventClickReceiveBtn() {
        // Receive-button tap on the flow popup.
        reportData = new ReportUserBehaviorEventBody("flow_pop_page", "", "click_receive_flow_btn", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //首页点击送流量按钮  main_page
    public void reportEventClickMainFlow() {
        // The main-screen flow button is reported under "main_page", not the popup's page label.
        reportData = new ReportUserBehaviorEventBody("main_page", "", "click_main_flow", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //流量premium弹窗展示  flow_premium_page
    public void reportEventShowFlowPremium() {
        // The flow premium popup events use the page label "flow_premium_page" and carry no
        // payload.
        reportData = new ReportUserBehaviorEventBody("flow_premium_page", "", "show_flow_premium", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //流量premium弹窗点击了关闭按钮  flow_premium_page
    public void reportEventCloseFlowPremium() {
        // Close tap on the flow premium popup.
        reportData = new ReportUserBehaviorEventBody("flow_premium_page", "", "close_flow_premium", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //流量premium弹窗点击了premium按钮  flow_premium_page
    public void reportEventClickFlowPremium() {
        // Premium-button tap on the flow premium popup.
        reportData = new ReportUserBehaviorEventBody("flow_premium_page", "", "click_flow_premium_btn", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }

    //用户流量用完  main_page
    public void reportEventFlowRunOut() {
        // Reported under "main_page" with no payload; this class does not check whether the data
        // has actually run out.
        reportData = new ReportUserBehaviorEventBody("main_page", "", "flow_run_out", System.currentTimeMillis());
        AppYaYaSettings.INSTANCE.setDataList(reportData);
    }


}
