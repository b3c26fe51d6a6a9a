package com.prinodor.base.analytics;

/**
 * Constants here are the exact event names and parameter keys sent to AppsFlyer by
 * YaYaAppsflyerHelper. Changing a value changes what is reported; renaming a constant does not.
 */
public interface EventYaYaAction {

    //连接成功
    String CON_SUCCESS = "con_succ";
    //连接失败
    String CON_FAIL = "con_fail";
    //ping 成功
    String PING_WAI_SUCCESS = "ping_succ";
    //ping 失败
    String PING_WAI_FAIL = "ping_fail";
    //ping 成功
    String PING_NEI_SUCCESS = "ping_con_succ";
    //ping失败
    String PING_NEI_FAIL = "ping_con_fail";
    //wgping 失败
    String WGPING = "wiregurad_ping_fail";
    //注册
    String REGISTER = "register";
    //登录
    String LOGIN = "login";
    //使用vpn
    String LAUNCH_VPN = "launch_app";
    //Protocol
    String SWITCH_PROTOCOL = "switch_protocol";
    //AutoConnect
    String SWITCH_AUTO_CONNECT = "switch_auto_connect";
    //Privacy Policy
    String PROTOCOL = "protocol";
    //断开vpn
    String DISCONNECTED_VPN = "disconnected_vpn";
    //连接vpn
    String CONNECT_VPN = "connect_vpn";
    //侧边栏选项
    String SIDEBAR = "sidebar_option";
    //谷歌支付结果上报
    String FIREBASERESULT = "firebase_result";
    //vpn连接次数
    String VPNLINKTIMES = "vpn_link_times";
    //慢速折扣支付失败次数
    String DISCOUNTPAY = "discount_pay_fail";
    //注册页面
    String REGISTER_PAGE = "register_page";
    //协议页面
    String PROTOCOL_PAGE = "protocol_page";
    //登录页面
    String SIGN_PAGE = "sign_page";//登录页面

    /**
     * Used as an event name. SKU, RESULT and USERID below are parameter keys sent with it.
     */
    String PRODUCT_DETAIL_RESULT = "product_detail_result";//产品详情页获取结果

    String SKU = "sku";//SKU
    String USERID = "user_id";//用户id
    String START_PAGE = "start_page";//引导页
    String WELCOME_PAGE = "welcome_page";//welcome页
    String MAIN_PAGE = "main_page";//首页
    String SIDE_BAR = "side_bar";//侧边栏
    /**
     * The string differs from the constant name; this is the event reportBugVIPPageEvent sends.
     */
    String PREMIUM_PAGE = "visit_purchase_premium_page";//premium页
    String FIRST_GUIDE_PAGE = "first_guide_page";//第一次进入引导页
    String SECONDGUIDEPAGE = "second_guide_page";//第二次进入引导页

    /**
     * Of these five splash guide events only GUIDECLICKPERMIUM carries a parameter, the "page"
     * key; the others are sent with an empty map.
     */
    String GUIDESHOW = "show_splash_premium_guide";   // 显示引导页
    String GUIDECLICKPERMIUM = "click_splash_premium_purchase"; // 引导页进入 premium 按钮
    String GUIDECLICKSKIP = "click_splash_premium_skip"; // 引导页进入 skip 按钮
    String GUIDECOSEBTN = "close_splash_premium_guide"; // 引导页进入 X 按钮
    String GUIDECLICKSIGN = "click_splash_premium_signin"; // 引导页进入 alert 按钮


    //连接信息
    String RESULT = "result"; //链接  结果，失败成功
    /**
     * "request_time" is a different key from REQUESTTIME ("request_times"); the two are not
     * interchangeable.
     */
    String REQUEST_TIME = "request_time";//pop弹窗后，用户点击同意时间 - vpn发来时间
    String TWO_HOURT_DIS = "two_hour_dis";// 2小时心跳时间差
    String SIGNOUT_DIS = "signout_dis";
    String LINK_TIMEOUT_30_DIS = "link_timeout_30_dis";
    String NOTIFY_200_NOTVIP = "notify_200_notvip";
    String LOGIN_DIS = "login_novip_times_0";
    String REGISTER_DIS = "register_novip_times_0";
    String CLICK_TOAST_ON_OTHERAPP = "click_toast_on_otherapp";// vpn连接保护机制提示语的点击次数(出现在其他app上方的)
    String SHOW_TOAST_ON_OTHERAPP = "show_toast_on_otherapp";
    String CLOSEFLOWPREMIUM = "close_flow_premium";
    String USER_CLICK_DIS = "user_click_dis";
    /**
     * The value reported under this key is 0, 1 or 2 as listed.
     */
    String VPNSTATUS = "vpn_status";//0:已断开；1：已连接；2：认证中
    String CONST_TIME = "const_time";//(网络检测时间) 连接成功的消耗时间 - 网络检测时间
    String REASON = "reason";//失败上报失败原因
    String ALLOW_PERMISSION = "allow_permission";//点击权限 同意
    String PERMISSION = "permission";
    /**
     * reportVPNDisConnectEvent fills this from settings, not from an argument.
     */
    String DISTYPE = "dis_type";//断开 判断是用户点击 / vpn自动 / 服务端   user_click / auto_disconnect / online:nrestore_vip_status
    String ORDER_FAIL = "create_order_fail";//创建订单失败
    String CHECK_ORDER_FAIL = "api_confirm_order_fail";
    String CONNECT_TIME = "connect_time";
    String NODE_COUNTRY = "node_country";//节点国家名称
    String NODE_PORT = "node_port";//节点的端口号
    String NODE_IP = "node_IP";//节点的IP
    String CONTYPE = "con_type";//上报连接的协议
    String NETWORK = "network";
    String USER_TYPE = "user_type";
    String RESPONSE_TIME = "response_time";//请求开始 - VPN core开始连接时间
    String SERVER_PROCESS_TIME = "server_process_time";
    String CLICK_ALLOW_PERMISSION = "click_allow_permission";
    String CLICK_DONE_PERMISSION = "click_done_permission";
    String SHOW_ALLOW_PERMISSION = "show_allow_permission";
    String NODE_ERROR_DIS = "node_error_dis";
    String CHECK_OUT_NODE_DIS = "check_out_node_dis";
    String PAY_NODE = "pay_node";
    String PRODUCTION_LIST = "product_list";
    String SERVER_LIST = "server_list";

    String PACKSGE_NAME = "package_name";
    String APPVERSION = "app_version";
    String ADID = "adid";
    String APINAME = "api_name";
    /**
     * Plural "request_times", not the same key as REQUEST_TIME.
     */
    String REQUESTTIME = "request_times";
    String ACCEPTTIMES = "accept_times";
    String POSITION = "position";
    String PURCHASE_PREMIUM = "purchase_premium";
    String PURCHASE_PREMIUM_SUCCESS = "purchase_premium_success";
    String CLICK_PREMIUM = "click_purchase_premium";
    String CLICK_FAVORITE = "click_favorite";
    String CLICK_UNFAVORITE = "click_unfavorite";
    String ORDERID = "order_id";
    String APIORDERID = "api_order_id";

    String CLICKMAINFLOW = "click_main_flow"; // 点击主页  流量
    String CLICKRECEIVEFLOWBTN = "click_receive_flow_btn"; // 点击 approve
    String PUSH_CLICK = "click_local_push"; // 点击推送
    String PUSH_SHOW = "show_local_push"; // 显示推送
    /**
     * PUSH_ values name push target pages, not events. PUSH_LOGIN shares "login" with the LOGIN
     * event and PUSH_SHOW_FLOW_PREMIUM shares "show_flow_premium" with SHOWFLOWPREMIUM, so a
     * string alone does not tell which use it came from.
     */
    String PUSH_HOME ="home";//push 到首页
    String PUSH_TERMS ="terms";//push 到 terms
    String PUSH_PREMIUM = "premium";// push 到 premium 页面
    String PUSH_LOGIN = "login";// push 到 login 页面
    String PUSH_POLICY = "policy";// push 到 policy 页面
    String PUSH_NODE = "node";// push 到 node 页面
    String PUSH_FIRST_GUIDE = "first_guide";// push 到 first_guide 页面
    String PUSH_SECOND_GUIDE = "second_guide";// push 到 second_guide 页面
    String PUSH_SHOW_FLOW_PREMIUM = "show_flow_premium";// push 到  流量页面
    String PUSH_SHOW_SIGN_ALERT = "show_sign_alert";// push 到  登录页面
    String PUSH_REGIS = "regist";// push 到 regis 页面
    String PUSH_NAVIGATION = "navigation";// push 到 navigation 页面
    String PUSH_HELP = "help";// push 到 help 页面
    String SHOWFLOWPOP = "show_flow_pop"; // 显示流量弹窗
    String SHOWFLOWPREMIUM = "show_flow_premium"; // 显示流量付费
    String SHOWSECONDGUIDE = "show_second_premium_guide"; // 显示二次付费引导页
    String CLICKFLOWPREMIUMBTN = "click_flow_premium_btn"; // 优惠价 点击付费 按钮
    String CLICKSECONDBTN = "click_second_premium_btn"; // 二次付费页面，点击付费
    String CLICKSECONDSIGNBTN = "click_second_premium_sign_btn"; // 二次付费页面，点击alert登录
    String CLOSESECOND = "close_second_premium"; // 二次付费页面，点击关闭页面
    String FLOWPOPPAGE = "flow_pop_page"; // flow pop 页面
    /**
     * FLOWRUNOUT and FLOW_RUN_OUT hold the same string, so either one reports the same event.
     */
    String FLOWRUNOUT = "flow_run_out"; // 流量用完
    String FLOW_RUN_OUT = "flow_run_out"; // 流量用完
    String PURCHASE_RESULT = "purchase_result"; // 支付结果
    String SURE_PURCHASE_RESULT = "sure_purchase_result"; // 确认支付结果
    String API_ORDER_VERIFICATION = "api_order_verification"; // api 支付verification
    String FLOWPREMIUMPAGE = "flow_premium_page";// 流量优惠价页面
    String CREATE_API_ORDER = "create_order_result";//api生成订单接口结果
    String PREMIUM_GUIDE = "click_main_interface_premium_guide";
    String REPORT_API_ERROR = "api_statistics_fail";
    String REPORT_API_ERROR_FAIL = "api_error";
    String REPORT_API_ERROR_SUCCESS = "api_success";
    String REPORT_GOOGLE_ORDERID = "google_order_pay";// subs 上报数据
    String GP_RETRY_BUG = "gp_retry_bug";// subs 上报数据
    String FREE_TRIAL_TYPE = "free_trial_type";// 免费试用类型
    String FREE_TRIAL_REMAIN = "free_trial_remain";// 免费试用 服务剩余
    String FREE_CLICK_PAY_NODE = "free_user_click_paid_server";// 免费者 click付费节点
    String FREE_CLICK_AUTO_SWITCH = "free_click_auto_switch";// 免费者 点击auto - connect
    String CLICK_SUCCESS_POP = "click_connect_success_pop_up";// 联想连接成功 - 按钮
    String SHOW_SUCCESS_POP = "show_connect_success_pop_up";// 联想连接成功 - 显示
    String CLICK_FAILED_POP = "click_free_user_connect_failed_pop_up";// 免费者 联想连接失败 - 按钮
    String SHOW_FAILED_POP = "show_free_user_connect_failed_pop_up";// 联想连接失败 - 显示
    String NEWUSERCLICK ="click_new_user_gift_purchase";//新用户点击
    String NEWUSERSHOWPAGE ="show_new_user_gift";//新用户显示页面
    String NEWUSERPAGE ="new_user_page";//新用户 页面
    String NEWUSERCLICKHOMEENTER ="click_new_user_gift_entrance";// 新用户，首页点击入口。
    String CLICK_PURCHASE_BTN = "click_purchase_btn";

    String CLICK_CHANGE_SERVER = "click_change_server_location";

}
