/*
 * Drives the home screen of a VPN client: it loads the token, account, remaining traffic and
 * server list through YaYaViewModel, shows the selected node, and starts or stops the tunnel
 * through VPNManager. A connect runs two timed loops: conNode_5s_Retry requests node credentials
 * up to four times, 5 s apart, and once they arrive linkVpnRetry asks VPNManager to connect up to
 * twice, 10 s apart, while MyCount ends the attempt after 30 s. The ConnectListener callbacks stop
 * these loops, switch the button animations and send analytics. AppYaYaSettings holds the shared
 * state, and connected free users get a traffic check each minute.
 */
package com.prinodor.vpn.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.prinodor.base.VPNManager;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.http.Resource;
import com.prinodor.base.model.FlowCardModel;
import com.prinodor.base.model.FlowDetailListModel;
import com.prinodor.base.model.FlowRemainModel;
import com.prinodor.base.model.ReportUserBehaviorEventBody;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.model.YaYaOperationModel;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.net.TrafficManager;
import com.prinodor.base.room.Room;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.DescCountTime;
import com.prinodor.base.utils.DisconnectRecevier;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.base.utils.VPNConfig;
import com.prinodor.base.utils.YayaGetIpAddress;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaHomeVpnPageBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.GuideYaYaRechargeDialog;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.FirebaseUtils;
import com.prinodor.vpn.util.GooglePlayHelper;
import com.prinodor.vpn.util.NetUtils;
import com.prinodor.vpn.util.SuspendwindowService;
import com.prinodor.vpn.util.TimeUtils;
import com.prinodor.vpn.util.Utils;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the VPN, click, dialog-button and billing listener interfaces itself, so setupView
 * and initView can register the activity directly as VPNManager's connect listener, the click
 * handler of the main views, the recharge dialog's button listener and the target of billing
 * results and app launches.
 */
public class YaYaHomeVpnActivity extends BaseYaYaActivity<YayaHomeVpnPageBinding> implements VPNManager.ConnectListener,
        View.OnClickListener, GuideYaYaRechargeDialog.OnBtnClickListener, GooglePlayHelper.ClickNotiLaunchApp
        , GooglePlayHelper.SubResultMainListener, GooglePlayHelper.SubResultFailMainListener {
    /**
     * Obtained in setupView before initView runs; requests start through it in many places and
     * setupData observes its LiveData results, so a request and its handling meet only through
     * this object.
     */
    YaYaViewModel homeViewModel;
    private GuideYaYaRechargeDialog guideRechargeDialog;
    /**
     * Set by MyCount.onFinish when the 30 s timeout ends an attempt. While it is true,
     * onDisconnect leaves the traffic counter, button and idle animation alone because the timeout
     * path has reset them already; onConnected clears it.
     */
    private Boolean vpnConnecCancel = false;
    /**
     * Broadcast actions that initView registers for the DisconnectRecevier; what each one triggers
     * is decided in that receiver, not here.
     */
    private final String NOTIFICATION_BUTTON1_CLICK = "notification_button1_click";
    private final String NOTIFICATION_BUTTON2_CLICK = "notification_button2_click";
    private final String NOTIFICATION = "notification";
    private final String NOTIFICATION_CLICK = "notification_click";
    private DisconnectRecevier recvier = new DisconnectRecevier();
    /**
     * linkVpnHandler carries vpnRunnable, the 10 s VPN connect retry, and handler carries
     * runnable, the 5 s node request retry. Each schedule replaces the field with a new Handler,
     * so removeCallbacks through the field reaches the most recent post.
     */
    Handler linkVpnHandler, handler;
    /**
     * Current speeds from TrafficManager multiplied by 8, so the listener in onResume can format
     * them as bits per second with bps, Kbps or Mbps units.
     */
    private Long download_bit, upload_bit;

    /**
     * Whole seconds left on MyCount, used only for logging.
     */
    private long timeCon;
    private MyCount myCount;
    /**
     * reLogin is set when a node request fails with a token error on an account without email; the
     * token observer then resets the retry counters and repeats the node request. vpnConnecting is
     * true from the start of a connect made here until onConnected, which returns early when it is
     * false.
     */
    private Boolean reLogin = false, vpnConnecting = false;
    /**
     * True only while onActivityResult switches a live connection to another node. onDisconnect
     * then resets just the timer and idle animation, keeping the button disabled and traffic
     * running for the new connection, and onResume skips the connected animation while there is no
     * network.
     */
    private boolean isAutoConDownTime = false;
    /**
     * mSelectServer holds the node returned by the server list page; mCurrentSelectServer is the
     * node shown on screen and used for connecting. It stays null until a saved, fast or listed
     * node is loaded, and a tap on the round button while it is null starts that loading instead
     * of a connect.
     */
    private YaYaServerNodeModel mSelectServer, mCurrentSelectServer;
    /**
     * serverConnecting is true from the first node request until the connect succeeds, fails or
     * times out, and blocks opening the server list meanwhile. aceUpdateSelectTwo lets
     * updateSelectServerView apply only one node until it is reset, so a late LiveData result
     * cannot overwrite a node that was set first.
     */
    private boolean serverConnecting = false, aceUpdateSelectTwo = false;
    /**
     * Each flag lets one attempt send its failure or disconnect analytics at most once; both are
     * cleared when a new attempt starts in autoConnStart, clickStartCon or a node switch.
     */
    private boolean linkVPNonFail = false, linkVPNtimeoutdis = false;
    /**
     * Seconds since the last successful behaviour upload, taken from getReporttime; uploads
     * outside the cold-start path wait until it is above 10.
     */
    long reportTimeInterval = 0;
    /**
     * True while a behaviour upload is in flight, so resumes and taps cannot start a second one;
     * the report observer clears it on success and on error.
     */
    private boolean isReportUserData = false;
    /**
     * Events moved out of the pending list in AppYaYaSettings for the current upload. They are
     * cleared on success and appended back to that list on error.
     */
    private List<ReportUserBehaviorEventBody> reportList = new ArrayList<>();
    /**
     * Traffic cards rebuilt from each flow detail result and written to Room in place of the
     * previous set.
     */
    private List<FlowCardModel> flowCardModelList = new ArrayList<>();
    /**
     * Whole hours since the permission guide was last shown, computed in setupView.
     */
    private long showPermissonTime = 0;
    /**
     * Arguments of the last node request, kept so runnable and the error branch can repeat the
     * request without a caller supplying them.
     */
    private int mAppNodeId, mSmartType;
    Animation rotate = null;
    private YaYaLoadingDialog loadingDialog;
    /**
     * Set from the first purchase in onSubMainResult; while true, newUserDownTime shows no
     * new-user gift.
     */
    private boolean notVerifiedOrder = false;

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_home_vpn_page;
    }

    /**
     * Builds the screen once: ViewModel, views and listeners, SuspendwindowService and, no more
     * than once per 24 hours, the permission guide.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Created first because initView calls homeViewModel.getAddressInfo and registers
        // listeners that lead to further ViewModel calls.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        initView();
        Utils.INSTANCE.startSelectOther(YaYaHomeVpnActivity.this);
        // Registers this activity so GooglePlayHelper can call onLaunchApp on it.
        YaYaApplication.Companion.getBillingClient().setClickNotiLaunchApp(this);
        startService(new Intent(this, SuspendwindowService.class));
        // Integer division turns elapsed milliseconds into whole hours: a guide shown 30 hours ago
        // gives 108,000,000 / 3,600,000 = 30, which passes the check below, while 24 h 59 min
        // truncates to 24 and does not.
        showPermissonTime = (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getPermisshowtime()) / (1000 * 60 * 60);
        //免费用户判断系统权限
        if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
            if (!Utils.INSTANCE.commonROMPermissionCheck(this) || !Utils.INSTANCE.appUsagePermissionCheck(this)
                    || !Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                if (showPermissonTime > 24 && AppYaYaSettings.INSTANCE.getPermiscount() < 5) {
                    AppYaYaSettings.INSTANCE.setPermisshowtime(System.currentTimeMillis());
                    AppYaYaSettings.INSTANCE.setPermiscount(AppYaYaSettings.INSTANCE.getPermiscount() + 1);
                    startActivity(new Intent(this, YaYaPermissionGuidePage.class));
                }
            }
        } else {
            if (!Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                if (showPermissonTime > 24 && AppYaYaSettings.INSTANCE.getPermiscount() < 5) {
                    AppYaYaSettings.INSTANCE.setPermisshowtime(System.currentTimeMillis());
                    AppYaYaSettings.INSTANCE.setPermiscount(AppYaYaSettings.INSTANCE.getPermiscount() + 1);
                    startActivity(new Intent(this, YaYaPermissionGuidePage.class));
                }
            }
        }
        LogUtils.e("启动App相差时间>>"+showPermissonTime+"权限引导页面出现次数>>>"+AppYaYaSettings.INSTANCE.getPermiscount());
    }


    /**
     * @方法描述：初始化及事件监听
     */
    private void initView() {
        // Wires dialogs, listeners and the receiver, then sets the button and timer to match
        // whether the tunnel is already up.
        LogUtils.e(">> initView()vpn链接状态" + VPNManager.INSTANCE.isVPNActive());
        // Cleared so the first node loaded for this screen is allowed through
        // updateSelectServerView.
        aceUpdateSelectTwo = false;
        loadingDialog = new YaYaLoadingDialog(YaYaHomeVpnActivity.this);
        guideRechargeDialog = new GuideYaYaRechargeDialog(YaYaHomeVpnActivity.this);
        guideRechargeDialog.setmBtnClickListener(this);
        // Billing results from GooglePlayHelper arrive in onSubMainResult and onSubMainResultFail,
        // which decide whether the new-user gift countdown appears.
        YaYaApplication.Companion.getBillingClient().setSubResultMainListener(this);
        YaYaApplication.Companion.getBillingClient().setSubResultFailMainListener(this);
        FirebaseUtils.getIPAddress(this);
        // Removed again in onDestroy; onConnected, onDisconnect, onFailed and onConnecting are the
        // callbacks it receives.
        VPNManager.INSTANCE.addConnectListener(this);
        binding.ivLogo.setOnClickListener(this);
        binding.conRound.setOnClickListener(this);
        binding.conSelectCountry.setOnClickListener(this);
        binding.crownVip.setOnClickListener(this);
        binding.conVipNext.setOnClickListener(this);
        binding.yayaHomeFreeFlow.setOnClickListener(this);
        IntentFilter filter = new IntentFilter();//创建IntentFilter对象
        filter.addAction(NOTIFICATION_BUTTON1_CLICK);
        filter.addAction(NOTIFICATION_BUTTON2_CLICK);
        filter.addAction(NOTIFICATION);
        filter.addAction(NOTIFICATION_CLICK);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(recvier, filter);//注册Broadcast Receiver

        // Its result is handled in setupData, where the country is saved for the region check in
        // onClick.
        homeViewModel.getAddressInfo();

        // Rebuilds the connected look when the tunnel is already up as the screen is created,
        // using the connection start saved in VPNConfig and the last speeds saved in
        // AppYaYaSettings.
        if (VPNManager.INSTANCE.isVPNActive()) {
            binding.conUseStaus.setVisibility(View.VISIBLE);
            cancelPointStartStopAnim();
            // A CountDownTimer of 100 ms with a 200 ms interval works as a one-shot delay: it
            // finishes after about 100 ms with nothing to do on tick, then the status view fades
            // in with the ping animation.
            new CountDownTimer(100, 200) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    binding.conUseStaus.setVisibility(View.VISIBLE);
                    Animation rotate_ping = AnimationUtils.loadAnimation(getApplication(), R.anim.anim_ping_alpha);
                    binding.conUseStaus.startAnimation(rotate_ping);
                }
            }.start();
            binding.tvConTime.stop();
            binding.tvConTime.setVisibility(View.VISIBLE);
            // The listener overwrites the Chronometer's own text with an hh:mm:ss value from the
            // wall clock, so the base set below must be a System.currentTimeMillis value. For
            // 3,725,000 ms elapsed: h = 1, min = (3,725,000 − 3,600,000) / 60,000 = 2, second = 5,
            // giving 01:02:05. Hours from 100 on print with three digits.
            binding.tvConTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    long time = System.currentTimeMillis() - chronometer.getBase();
                    int h = (int) (time / (1000 * 60 * 60));
                    int min = (int) ((time - h * 1000 * 60 * 60) / (1000 * 60));
                    int second = (int) (time - h * 1000 * 60 * 60 - min * 1000 * 60) / 1000;
                    String hh, mm, ss;
                    if (h < 10) {
                        hh = "0" + h;
                    } else {
                        hh = h + "";
                    }
                    if (min < 10) {
                        mm = "0" + min;
                    } else {
                        mm = min + "";
                    }
                    if (second < 10) {
                        ss = "0" + second;
                    } else {
                        ss = second + "";
                    }
                    String timer = hh + ":" + mm + ":" + ss;
                    binding.tvConTime.setText(timer);
                }
            });
            // The base is the saved start of the current connection, so the shown duration
            // continues instead of restarting at zero.
            binding.tvConTime.setBase(VPNConfig.INSTANCE.getStartConnectionTime());
            binding.tvConTime.start();
            binding.tvBtnStatus.setText(R.string.yaya_connection_stop);

            //把VPN连接时的流量单位和用量数值更新
            binding.tvDownload.setText(AppYaYaSettings.INSTANCE.getDownload());
            binding.tvUoload.setText(AppYaYaSettings.INSTANCE.getUpload());
        } else {
            // Not connected: idle switch image, with the status view and timer hidden.
            binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
            binding.conUseStaus.setVisibility(View.GONE);
            binding.tvConTime.setVisibility(View.GONE);

        }

        //初始化开关按钮动画
        viewClickPressAnim();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the point animation while hidden; onResume loads it again through greyPointAnim or
        // cancelPointStartStopAnim, depending on the VPN state.
        binding.yayaStartGreyPointSvga.stopAnimation(true);
        if (rotate != null) {
            rotate.cancel();
        }
        // Cancels the new-user gift countdown and drops it; a later billing result passed to
        // onSubMainResult or onSubMainResultFail builds a new one through newUserDownTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Refreshes whatever may have changed while away: VIP state, account, traffic, node, deep
     * links, pending actions and behaviour uploads, and installs the traffic speed listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(">> onResume()vpn链接状态" + VPNManager.INSTANCE.isVPNActive());
        // Stamps the time this screen was last shown.
        AppYaYaSettings.INSTANCE.setOpenhometime(System.currentTimeMillis());
        GooglePlayHelper.getQueryMainPurchases();
        if (VPNManager.INSTANCE.isVPNActive()) {
            // With the tunnel up, the connected animation is shown unless a node switch is running
            // without network, in which case the connecting look stays.
            if (NetUtils.isNetworkConnected(this) || !isAutoConDownTime) {
                cancelPointStartStopAnim();
            }
        } else {
            // Tunnel down: shows the idle switch and the grey point animation.
            binding.startSwtichBg.setVisibility(View.VISIBLE);
            binding.startSwtichBg.setBackgroundResource(R.drawable.img_start_switch);
            binding.imgSwtich.setVisibility(View.VISIBLE);
            binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
            greyPointAnim();
        }
        Utils.INSTANCE.getGmailPackageNmaeList(this);

        // Subscribes again on every resume. A deep link stores its value, ad type and origin as
        // the push fields, then linkToPage routes to the page named by the value.
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(DeepLinkResult deepLinkResult) {
                DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                String deepLinkStr = deepLinkObj.getDeepLinkValue();
                String adType = deepLinkObj.getStringValue("ad_type");
                String origin = deepLinkObj.getStringValue("origin");
                AppYaYaSettings.INSTANCE.setPushAction(deepLinkStr);
                AppYaYaSettings.INSTANCE.setPushAdType(adType);
                AppYaYaSettings.INSTANCE.setPushOrigin(origin);
                linkToPage(false);
            }
        });

        // A pending action saved elsewhere is copied into the push action, routed once, then
        // cleared so the next resume does not route it again.
        if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAction())) {
            AppYaYaSettings.INSTANCE.setPushAction(AppYaYaSettings.INSTANCE.getAction());
            linkToPage(true);
            AppYaYaSettings.INSTANCE.setAction("");
        }

        // Each local-notification flag is reported once and then cleared, so a flag set before
        // this resume produces one event.
        if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getPushshow())) {
            AnalyticsYaYaHelper.get().reportEvent("show_local_push");
            AppYaYaSettings.INSTANCE.setPushshow("");
        }
        if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getPushclick())) {
            AnalyticsYaYaHelper.get().reportEvent("click_local_push");
            AppYaYaSettings.INSTANCE.setPushclick("");
        }

        //按一定时间进行数据上传
        reportTimeInterval = (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getReporttime()) / 1000;
        // Without an access token, only an anonymous token is requested from the getAdid value and
        // the AppsFlyer UID; the token observer in setupData then loads traffic, servers and
        // products. With a token, those loads and the account refresh start here directly.
        if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
            homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(this));
        } else {
            vipOrNoVipUiStatus();
            homeViewModel.getPayProductList();
            homeViewModel.userInfo();
            homeViewModel.flowDetail();
            // The Firebase messaging token is sent to the server once it resolves; an unsuccessful
            // task is skipped.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                LogUtils.e("fcm token" + task.getResult());
                                homeViewModel.updateFcmToken(task.getResult());
                            }
                        }
                    });
            // No node yet: the node whose id was saved last is looked up; if none comes back,
            // updateSelectServer falls back to the first fast node. A VIP user who is not
            // connected may then auto-connect through autoLinkVpn.
            if (mCurrentSelectServer == null) {
                homeViewModel.getSelectServer(AppYaYaSettings.INSTANCE.getSelectserverid()).observe(this, selectserver -> {
                    if (selectserver != null) {
                        updateSelectServerView(selectserver);
                        if (AppYaYaSettings.INSTANCE.getVipState() == 1 && !VPNManager.INSTANCE.isVPNActive()) {
                            autoLinkVpn();
                        }
                    } else {
                        updateSelectServer();
                    }
                });
            } else {
                // The node is already known, so only the auto-connect check runs.
                if (AppYaYaSettings.INSTANCE.getVipState() == 1 && !VPNManager.INSTANCE.isVPNActive()) {
                    autoLinkVpn();
                }

                // One-time move of a VIP user off a free node (listType 0): while the
                // getVipshowfaster flag is set, the first fast node with listType 1 and smartType
                // 2 becomes the current node. The flag is cleared on the first non-empty list, so
                // this happens once; if no node matches, the current node is kept and saved again.
                if (AppYaYaSettings.INSTANCE.getVipState() == 1 && !VPNManager.INSTANCE.isVPNActive() && AppYaYaSettings.INSTANCE.getVipshowfaster()) {
                    if (mCurrentSelectServer.getListType() != null && mCurrentSelectServer.getListType() == 0) {
                        homeViewModel.loadFastServerList().observe(this, server -> {
                            if (server != null && !server.isEmpty()) {
                                if (AppYaYaSettings.INSTANCE.getVipshowfaster()) {
                                    AppYaYaSettings.INSTANCE.setVipshowfaster(false);
                                    for (int i = 0; i < server.size(); i++) {
                                        if (server.get(i).getListType() != null && server.get(i).getListType() == 1 && server.get(i).getSmartType() == 2) {
                                            mCurrentSelectServer = server.get(i);
                                            break;
                                        }
                                    }
                                    // Saves the chosen node's id and title so the next start looks
                                    // up the same node.
                                    AppYaYaSettings.INSTANCE.setSelectserverid(mCurrentSelectServer.getAppNodeId());
                                    AppYaYaSettings.INSTANCE.setNodeCountry(mCurrentSelectServer.getTitle());
                                    binding.tvCountryName.setText(mCurrentSelectServer.getTitle());
                                    if (TextUtils.isEmpty(mCurrentSelectServer.getSubtitle())) {
                                        binding.tvName2.setVisibility(View.GONE);
                                    } else {
                                        binding.tvName2.setVisibility(View.VISIBLE);
                                        binding.tvName2.setText(mCurrentSelectServer.getSubtitle());
                                    }
                                    // A bundled asset named by the country code is used when it
                                    // decodes; otherwise the flag is loaded from the remote flag
                                    // path by the same code.
                                    if (getImageFromAssetsFile(mCurrentSelectServer.getCountryCode() + ".png") != null) {
                                        Glide.with(getApplication()).load("file:///android_asset/" + mCurrentSelectServer.getCountryCode() + ".png").into(binding.ivFlag);
                                    } else {
                                        Glide.with(getApplication()).load("https://service-host.example/flags/circle/" + mCurrentSelectServer.getCountryCode() + ".png").into(binding.ivFlag);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
        LogUtils.d("相差时间：" + reportTimeInterval + ">>" + "数据大小>>" + AppYaYaSettings.INSTANCE.getDataList().size());
        // On the first resume after a cold start with a token, pending behaviour events are
        // uploaded at once, whatever the interval; the cold-start flag is cleared first so this
        // branch runs once per start.
        if (AppYaYaSettings.INSTANCE.getAppColdStart() && !TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
            AppYaYaSettings.INSTANCE.setAppColdStart(false);
            if (!isReportUserData) {
                if (AppYaYaSettings.INSTANCE.getDataList().size() != 0) {
                    isReportUserData = true;
                    reportList.addAll(AppYaYaSettings.INSTANCE.getDataList());
                    AppYaYaSettings.INSTANCE.deleteDataList();
                    homeViewModel.userBehaviorDataReport(reportList);
                }
            }
        } else {
            // Otherwise an upload needs pending events, more than 10 s since the last success, a
            // token and no upload in flight. For example, a success 8 s ago makes this resume skip
            // it, and the next resume or round-button tap after the 10 s mark sends it.
            if ((AppYaYaSettings.INSTANCE.getDataList().size() != 0) && (reportTimeInterval > 10) && !TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken()) && !isReportUserData) {
                isReportUserData = true;
                reportList.addAll(AppYaYaSettings.INSTANCE.getDataList());
                AppYaYaSettings.INSTANCE.deleteDataList();
                // When a local push was clicked, the push-click events go out first and the
                // behaviour upload follows 1 s later; the flag is cleared so they are sent once.
                if (AppYaYaSettings.INSTANCE.getApipushclick()) {
                    YaYaAppsflyerHelper.get().reportEvent("click_local_push");
                    YaYaApiReportHelper.get().pusHClick();
                    AppYaYaSettings.INSTANCE.setApipushclick(false);
                    new Handler().postDelayed(() -> homeViewModel.userBehaviorDataReport(reportList), 1000);
                } else {
                    homeViewModel.userBehaviorDataReport(reportList);
                }
            }
        }

        //流量到底显示换算
        TrafficManager.INSTANCE.setListener((rxSpeed, totalRx, txSpeed, totalTx) -> {
            download_bit = (rxSpeed * 8);
            upload_bit = (txSpeed * 8);
            if (download_bit / 1000 > 0) {
                if (download_bit / 1000000 > 0) {
                    binding.tvDownload.setText("" + download_bit / 1000000);
                    binding.tvDownUnit.setText("Mbps");
                } else {
                    binding.tvDownload.setText("" + download_bit / 1000);
                    binding.tvDownUnit.setText("Kbps");
                }

            } else {
                binding.tvDownload.setText("" + download_bit);
                binding.tvDownUnit.setText("bps");
            }
            if (upload_bit / 1000 > 0) {
                if (upload_bit / 1000000 > 0) {
                    binding.tvUoload.setText("" + upload_bit / 1000000);
                    binding.tvUploadUnit.setText("Mbps");
                } else {
                    binding.tvUoload.setText("" + upload_bit / 1000);
                    binding.tvUploadUnit.setText("Kbps");
                }

            } else {
                binding.tvUoload.setText("" + upload_bit);
                binding.tvUploadUnit.setText("bps");
            }

            // Value and unit are saved together, so initView can show the last speeds when the
            // screen is rebuilt while connected.
            AppYaYaSettings.INSTANCE.setDownload(binding.tvDownload.getText().toString() + binding.tvDownUnit.getText().toString());
            AppYaYaSettings.INSTANCE.setUpload(binding.tvUoload.getText().toString() + binding.tvUploadUnit.getText().toString());
        });
    }


    /**
     * Routes the push action saved in AppYaYaSettings to a page and clears it. An action without a
     * case stays stored, and "home" only clears it because this screen is already the home page.
     */
    private void linkToPage(Boolean push) {
        LogUtils.e("action:" + AppYaYaSettings.INSTANCE.getAction() + ">>>>" + AppYaYaSettings.INSTANCE.getPushAction());
        if (NetUtils.isActivityTop(YaYaFlowSignActivity.class, this)) {
            finish();
        }
        switch (AppYaYaSettings.INSTANCE.getPushAction()) {
            case "login":
                startActivity(new Intent(this, YaYaLoginPageActivity.class));
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "home":
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "premium":
                startActivity(new Intent(this, YaYaGoogleProductPage.class));
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "terms":
                // Web pages open through YaYaWebViewActivity.Companion.skin with a title and a
                // page address on the service host.
                YaYaWebViewActivity.Companion.skin(getString(R.string.yaya_setting_terms_service), "https://service-host.example/terms.html");
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "policy":
                YaYaWebViewActivity.Companion.skin("Privacy policy", "https://service-host.example/policy.html");
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "help":
                YaYaWebViewActivity.Companion.skin(getString(R.string.yaya_setting_help), "https://service-host.example/help.html");
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "first_guide":
                startActivity(new Intent(this, YaYaFirstGuidePageActivity.class));
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "regist":
                startActivity(new Intent(this, YaYaEmailRegisterPage.class));
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "second_guide":
                startActivity(new Intent(this, YaYaGuideRechargePage.class));
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            // These two pages are started only when not already in front, so repeated pushes do
            // not stack copies; the action is cleared either way.
            case "show_sign_alert":
                if (!NetUtils.isActivityTop(YaYaFlowSignActivity.class, this)) {
                    startActivity(new Intent(this, YaYaFlowSignActivity.class));
                }
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;
            case "show_flow_premium":
                if (!NetUtils.isActivityTop(YaYaFlowPremiumActivity.class, this)) {
                    startActivity(new Intent(this, YaYaFlowPremiumActivity.class));
                }
                AppYaYaSettings.INSTANCE.setPushAction("");
                break;

        }

    }

    /**
     * Auto-connects at most once per cold start: getAppColdStartAuto is cleared on both branches,
     * so later resumes do not reach the connect. Only a VIP user with the auto-connect switch on
     * and a token gets connected; when autoConnectAuth returns false nothing starts here, and the
     * request code 999 branch of onActivityResult is the other place that calls autoConnStart.
     */
    private void autoLinkVpn() {
        LogUtils.e("冷启动：" + AppYaYaSettings.INSTANCE.getAppColdStartAuto() + ">>开关：" + AppYaYaSettings.INSTANCE.getAutoVpn()
                + ">>token:" + !TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken()) + ">>vip状态：" + AppYaYaSettings.INSTANCE.getVipState());
        if (AppYaYaSettings.INSTANCE.getAppColdStartAuto() && AppYaYaSettings.INSTANCE.getAutoVpn() && !TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
            AppYaYaSettings.INSTANCE.setAppColdStartAuto(false);
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                boolean prepare = VPNManager.INSTANCE.autoConnectAuth();
                if (prepare) {
                    autoConnStart();
                }
            }
        } else {
            AppYaYaSettings.INSTANCE.setAppColdStartAuto(false);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_logo:
                startActivity(new Intent(this, ActivityYaYaSettingPage.class));
                break;
            // The round button has three states: no node yet (load one and show an error),
            // connected (disconnect), and disconnected (check network and region, then ask for VPN
            // permission).
            case R.id.con_round:
                LogUtils.e("vpn 链接情况：" + VPNManager.INSTANCE.isVPNActive());
                // Without a node, the server list is fetched when a token exists, otherwise a
                // token is fetched first; the error toast shows in both cases, and the return also
                // skips the behaviour upload below.
                if (mCurrentSelectServer == null) {
                    if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
                        loadingDialog.show(getResources().getString(R.string.yaya_loading));
                        homeViewModel.getCountryServiceList();
                    } else {
                        loadingDialog.show(getResources().getString(R.string.yaya_loading));
                        homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(this));
                    }
                    Toast.makeText(this, getResources().getString(R.string.yaya_con_error), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (VPNManager.INSTANCE.isVPNActive()) {
                        // The server is told about the disconnect with the saved nick, address,
                        // port and password before the local tunnel closes. The button stays
                        // disabled until onDisconnect's normal path enables it again.
                        homeViewModel.disConnect(AppYaYaSettings.INSTANCE.getNick(), AppYaYaSettings.INSTANCE.getConvpnadress(),
                                AppYaYaSettings.INSTANCE.getConvpnport(), AppYaYaSettings.INSTANCE.getPw());
                        binding.conRound.setEnabled(false);
                        binding.tvBtnStatus.setText(R.string.yaya_connection_stop);
                        AppYaYaSettings.INSTANCE.setDisvpntype("user_click_dis");
                        VPNManager.INSTANCE.disconnect();
                    } else {
                        //没有网络，提示不能连接
                        if (!NetUtils.isNetworkConnected(this)) {
                            Toast.makeText(this, getResources().getString(R.string.yaya_no_network), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            //无彩蛋标志并且是中国用户，提示不能用
                            if (!AppYaYaSettings.INSTANCE.getEasteregg() && AppYaYaSettings.INSTANCE.getCountry() != null && AppYaYaSettings.INSTANCE.getCountry().equals("China")) {
                                chinaDialog();
                                return;
                            } else {
                                // connectAuth returning true lets the connect start at once;
                                // otherwise the request code 666 branch of onActivityResult calls
                                // clickStartCon after RESULT_OK.
                                boolean prepare = VPNManager.INSTANCE.connectAuth();
                                if (prepare) {
                                    clickStartCon();
                                }
                            }
                        }
                    }
                }
                // After a tap that did not return early, pending behaviour events are uploaded
                // when more than 10 s have passed since the last success and no upload is in
                // flight.
                reportTimeInterval = (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getReporttime()) / 1000;
                LogUtils.d("相差时间：" + reportTimeInterval + ">>" + "数据大小>>" + AppYaYaSettings.INSTANCE.getDataList().size());
                if ((AppYaYaSettings.INSTANCE.getDataList().size() != 0) && (reportTimeInterval > 10)) {
                    if (!isReportUserData) {
                        isReportUserData = true;
                        reportList.addAll(AppYaYaSettings.INSTANCE.getDataList());
                        AppYaYaSettings.INSTANCE.deleteDataList();
                        homeViewModel.userBehaviorDataReport(reportList);
                    }
                }
                break;
            case R.id.con_select_country:
            case R.id.crown_vip:
                // The server list cannot open while serverConnecting is true; a toast shows
                // instead.
                if (!serverConnecting) {
                    if (mCurrentSelectServer == null) {
                        if (!NetUtils.isNetworkConnected(this)) {
                            Toast.makeText(this, getResources().getString(R.string.yaya_no_network), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.yaya_con_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Intent intent = new Intent(this, YaYaServerListPageActivity.class);
                        if (mCurrentSelectServer != null) {
                            intent.putExtra("server", mCurrentSelectServer);
                        }
                        // The change-server event carries the current speed texts when connected
                        // and empty values otherwise, plus the current node id.
                        if (VPNManager.INSTANCE.isVPNActive()) {
                            AnalyticsYaYaHelper.get().reportEventChangeServer("on", binding.tvDownload.getText().toString(), binding.tvUoload.getText().toString(), "" + mCurrentSelectServer.getAppNodeId());
                        } else {
                            AnalyticsYaYaHelper.get().reportEventChangeServer("off", "", "", "" + mCurrentSelectServer.getAppNodeId());
                        }
                        // The picked node comes back through onActivityResult with request code
                        // 888.
                        startActivityForResult(intent, 888);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.yaya_server_connecting_tip), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.con_vip_next:
                if (AppYaYaSettings.INSTANCE.getVipState() != 1) {
                    Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                    intent.putExtra("referrer", "main_interface");
                    startActivity(intent);
                    AnalyticsYaYaHelper.get().reportGuideEvent("main_interface");
                    YaYaAppsflyerHelper.get().reportEnterBugVIPEvent("main_interface");
                    YaYaApiReportHelper.get().premiumGuidClick("main_interface", "main_page");
                } else {
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_vip_user), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.yaya_home_free_flow:
                YaYaApiReportHelper.get().reportEventClickMainFlow();
                AnalyticsYaYaHelper.get().reportEventClickMainFlow();
                YaYaAppsflyerHelper.get().reportEventClickMainFlow();
                // The free-traffic chip opens the sign page while remaining traffic is at or above
                // the warning level, and the premium traffic page below it. With a warning level
                // of 100, 250 remaining opens the sign page and 40 opens the premium page.
                if (AppYaYaSettings.INSTANCE.getUserRemainFlow() >= AppYaYaSettings.INSTANCE.getWarningFlow()) {
                    startActivity(new Intent(this, YaYaFlowSignActivity.class));
                } else {
                    startActivity(new Intent(this, YaYaFlowPremiumActivity.class));
                }
                break;
            default:
                break;

        }
    }


    /**
     * Starts an automatic connect for the current node, which must be non-null here. It matches
     * the VIP branch of clickStartCon except for the connect type and for keeping the last fail
     * reason.
     */
    private void autoConnStart() {
        AppYaYaSettings.INSTANCE.setUsercontype("auto_con");
        linkVPNonFail = false;
        linkVPNtimeoutdis = false;
        binding.conRound.setEnabled(false);
        vpnConnecting = true;
        // 保存设备内网IP
        AppYaYaSettings.INSTANCE.setDeviceGateway(YayaGetIpAddress.getYayaPrivateIP(getApplication()));
        // The counters are reset before conNode_5s_Retry, because retryTimes 0 is what makes it
        // clear the previous node data and stamp a new start time, and successOneTime false lets
        // the first credentials through.
        successOneTime = false;
        retryTimes = 0;
        retry_5s_Time = 0;
        conNode_5s_Retry(mCurrentSelectServer.getAppNodeId(), mCurrentSelectServer.getSmartType());
        // Cleared so a disconnect during this attempt takes the normal reset path in onDisconnect.
        isAutoConDownTime = false;
        startConnectFirst();
    }

    /**
     * User connect. VIP users may use any node. Free users may use a free node (listType 0) only
     * while remaining traffic is not 0. Any other node, premium or without a list type, sends a
     * free user to the product page instead.
     */
    private void clickStartCon() {
        AppYaYaSettings.INSTANCE.setUsercontype("user_click_con");
        linkVPNonFail = false;
        linkVPNtimeoutdis = false;
        // VIP users connect to whichever node is selected.
        if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
            binding.conRound.setEnabled(false);
            vpnConnecting = true;
            // 保存设备内网IP
            AppYaYaSettings.INSTANCE.setDeviceGateway(YayaGetIpAddress.getYayaPrivateIP(getApplication()));
            AppYaYaSettings.INSTANCE.setConvpnfailreason("");
            successOneTime = false;
            retryTimes = 0;
            retry_5s_Time = 0;
            // The node request needs a node with both an id and a smart type.
            if (mCurrentSelectServer != null) {
                if (mCurrentSelectServer.getAppNodeId() != null && mCurrentSelectServer.getSmartType() != null) {
                    conNode_5s_Retry(mCurrentSelectServer.getAppNodeId(), mCurrentSelectServer.getSmartType());
                }
            }
            isAutoConDownTime = false;
            startConnectFirst();
        } else {

            if (mCurrentSelectServer.getListType() != null && mCurrentSelectServer.getListType() == 0) {
                // Free nodes also need remaining traffic; a value of 0 stops the connect and
                // routes the user instead.
                if (AppYaYaSettings.INSTANCE.getUserRemainFlow() != 0) {
                    binding.conRound.setEnabled(false);
                    vpnConnecting = true;
                    // 保存设备内网IP
                    AppYaYaSettings.INSTANCE.setDeviceGateway(YayaGetIpAddress.getYayaPrivateIP(getApplication()));
                    AppYaYaSettings.INSTANCE.setConvpnfailreason("");
                    successOneTime = false;
                    retryTimes = 0;
                    retry_5s_Time = 0;
                    if (mCurrentSelectServer != null) {
                        if (mCurrentSelectServer.getAppNodeId() != null && mCurrentSelectServer.getSmartType() != null) {
                            conNode_5s_Retry(mCurrentSelectServer.getAppNodeId(), mCurrentSelectServer.getSmartType());
                        }
                    }
                    isAutoConDownTime = false;
                    startConnectFirst();
                } else {
                    // Out of traffic: a user who has not signed (receive state 0) goes to the sign
                    // page; one who has signed sees the run-out toast, three run-out events and
                    // the premium traffic page.
                    if (AppYaYaSettings.INSTANCE.getUserReceiveState() == 0) {
                        if (!NetUtils.isActivityTop(YaYaFlowSignActivity.class, this)) {
                            startActivity(new Intent(this, YaYaFlowSignActivity.class));
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.yaya_free_run_out), Toast.LENGTH_LONG).show();
                        YaYaApiReportHelper.get().reportEventFlowRunOut();
                        AnalyticsYaYaHelper.get().reportEventFlowRunOut();
                        YaYaAppsflyerHelper.get().reportEventFlowRunOut();
                        startActivity(new Intent(this, YaYaFlowPremiumActivity.class));
                    }
                }
            } else {
                Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                intent.putExtra("referrer", "time 0");
                startActivity(intent);
                YaYaApiReportHelper.get().freeClickPremiumNode();
            }

        }

    }

    /**
     * Picks the first fast node as the current node and may auto-connect a VIP user. When the fast
     * list is empty and a token exists, the full country list is fetched; its observer in
     * setupData then selects and stores the first node.
     */
    private void updateSelectServer() {
        homeViewModel.loadFastServerList().observe(this, server -> {
            if (server != null && !server.isEmpty()) {
                LogUtils.e("server >>>" + server.get(0));
                updateSelectServerView(server.get(0));
                // Set here as well because updateSelectServerView returns early once
                // aceUpdateSelectTwo is set, and the node must still become current.
                mCurrentSelectServer = server.get(0);
                if (AppYaYaSettings.INSTANCE.getVipState() == 1 && !VPNManager.INSTANCE.isVPNActive()) {
                    autoLinkVpn();
                }
            } else {
                if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
                    loadingDialog.show(getResources().getString(R.string.yaya_loading));
                    LogUtils.e("server >>>");
                    homeViewModel.getCountryServiceList();
                }

            }
        });
    }

    /**
     * Applies a node to the country row at most once between resets of aceUpdateSelectTwo and
     * makes it the current node. A null model clears the name and leaves no current node.
     */
    private void updateSelectServerView(YaYaServerNodeModel model) {
        LogUtils.e("server >>>" + model);
        // Later calls return before touching mCurrentSelectServer; callers that must switch nodes
        // reset aceUpdateSelectTwo first, as the server list observer and onActivityResult do.
        if (aceUpdateSelectTwo) return;
        LogUtils.e("server >>>" + model);
        aceUpdateSelectTwo = true;
        mCurrentSelectServer = model;
        if (model != null) {
            AppYaYaSettings.INSTANCE.setNodeCountry(model.getTitle());
            binding.tvCountryName.setText(model.getTitle());
            if (TextUtils.isEmpty(model.getSubtitle())) {
                binding.tvName2.setVisibility(View.GONE);
            } else {
                binding.tvName2.setVisibility(View.VISIBLE);
                binding.tvName2.setText(model.getSubtitle());
            }
            // getImageFromAssetsFile returns null when no bundled asset for the country code
            // exists or it cannot be decoded; the remote flag by the same code is used then.
            if (getImageFromAssetsFile(model.getCountryCode() + ".png") != null) {
                Glide.with(getApplication()).load("file:///android_asset/" + model.getCountryCode() + ".png").into(binding.ivFlag);
            } else {
                Glide.with(getApplication()).load("https://service-host.example/flags/circle/" + model.getCountryCode() + ".png").into(binding.ivFlag);
            }
        } else {
            binding.tvCountryName.setText("");
        }
    }

    /**
     * Registers one observer per ViewModel result; each reacts to a request started in onResume,
     * onClick, the retry loops or another observer, and all are tied to this activity's lifecycle.
     */
    @Override
    protected void setupData() {
        if (!NetUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.yaya_no_network), Toast.LENGTH_LONG).show();
        }
        // Rebuilds the traffic cards, one per getCardnum, taking each amount from getSignFlowList
        // by index, so that list needs at least that many entries. Card 0 also carries sign,
        // initflow and signflow, and its state is true only when sign is not 1. For cardnum 3,
        // sign 0 and amounts 50, 60, 70, the cards read 50MB, 60MB, 70MB and only card 0 is true.
        homeViewModel.getFlowDetailData().observe(this, new Observer<Resource<FlowDetailListModel>>() {
            @Override
            public void onChanged(Resource<FlowDetailListModel> listModelResource) {
                if (listModelResource.isSuccessful()) {
                    if (listModelResource != null) {
                        flowCardModelList.clear();
                        for (int i = 0; i < listModelResource.getData().getCardnum(); i++) {
                            if ((i == 0) && (listModelResource.getData().getSign()) == 1) {
                                FlowCardModel model = new FlowCardModel();
                                model.setState(false);
                                model.setFlownum(listModelResource.getData().getSignFlowList().get(i).toString() + "MB");
                                model.setCardtime(getString(R.string.yaya_flow_today));
                                model.setCardId(i);
                                model.setSign(listModelResource.getData().getSign());
                                model.setInitflow(listModelResource.getData().getInitflow());
                                model.setSignflow(listModelResource.getData().getSignflow());
                                flowCardModelList.add(i, model);
                            } else {
                                FlowCardModel model = new FlowCardModel();
                                if (i == 0) {
                                    model.setState(true);
                                    model.setSign(listModelResource.getData().getSign());
                                    model.setInitflow(listModelResource.getData().getInitflow());
                                    model.setSignflow(listModelResource.getData().getSignflow());
                                } else {
                                    model.setState(false);
                                }
                                model.setCardId(i);
                                model.setFlownum(listModelResource.getData().getSignFlowList().get(i).toString() + "MB");
                                model.setCardtime(getString(R.string.yaya_flow_today));
                                flowCardModelList.add(i, model);
                            }
                        }
                        // The Room flow table is cleared and refilled, so it holds only the latest
                        // set.
                        Room.Companion.getDb().getServerDao().deleteFlow();
                        Room.Companion.getDb().getServerDao().insertFlow(flowCardModelList);
                        // Remaining traffic, total, sign state and warning level saved here feed
                        // clickStartCon, conSuccessGuide, the chip tap and the per-minute checks.
                        AppYaYaSettings.INSTANCE.setUserFlow(listModelResource.getData().getFlow());
                        AppYaYaSettings.INSTANCE.setUserReceiveState(listModelResource.getData().getSign());
                        AppYaYaSettings.INSTANCE.setUserTotalFlow(listModelResource.getData().getInitflow() + listModelResource.getData().getSignflow() + "MB");
                        AppYaYaSettings.INSTANCE.setUserRemainFlow(listModelResource.getData().getFlow());
                        AppYaYaSettings.INSTANCE.setWarningFlow(listModelResource.getData().getWarningflow());
                        binding.yayaHomeFreeFlow.setText(getResources().getString(R.string.yaya_flow_main_free) + AppYaYaSettings.INSTANCE.getUserFlow() + " MB >");
                        //免费用户流量为0时直接断开VPN
                        if (VPNManager.INSTANCE.isVPNActive()) {
                            if (listModelResource.getData().getFlow() == 0) {
                                if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
                                    VPNManager.INSTANCE.disconnect();
                                }
                            }
                        }
                        freeFlowText();
                    }

                }
            }
        });
        // Handles each per-minute traffic check from rotationFlow. At 0 the polling stops, the
        // tunnel closes and the user goes to the sign page if not signed or the premium traffic
        // page otherwise; below the warning level the same routing happens without disconnecting.
        // The premium page is skipped while getFlowPremiumClose is set, and since this repeats
        // every minute, the isActivityTop checks stop a second copy starting while one is in
        // front.
        homeViewModel.getUserFlowRemainData().observe(this, new Observer<Resource<FlowRemainModel>>() {
            @Override
            public void onChanged(Resource<FlowRemainModel> flowRemainModelResource) {
                if (flowRemainModelResource.isSuccessful()) {
                    //实时更新用户流量
                    if (flowRemainModelResource.getData() != null) {
                        if (flowRemainModelResource.getData().getFlow() == 0) {
                            //用户流量为0时候停掉每分钟一次的更新流量剩余
                            handlerFlow.removeCallbacks(runnableFlow);
                            VPNManager.INSTANCE.disconnect();
                            AppYaYaSettings.INSTANCE.setDisvpntype("flow_run_out");
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_free_run_out), Toast.LENGTH_LONG).show();
                            if (AppYaYaSettings.INSTANCE.getUserReceiveState() == 0) {
                                // The recharge dialog is dismissed before a page opens over this
                                // screen.
                                guideRechargeDialog.dismiss();
                                if (!NetUtils.isActivityTop(YaYaFlowSignActivity.class, getApplication())) {
                                    Intent intent = new Intent(getApplication(), YaYaFlowSignActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                guideRechargeDialog.dismiss();
                                if (!AppYaYaSettings.INSTANCE.getFlowPremiumClose()) {
                                    if (!NetUtils.isActivityTop(YaYaFlowPremiumActivity.class, getApplication())) {
                                        Intent intent = new Intent(getApplication(), YaYaFlowPremiumActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                            YaYaApiReportHelper.get().reportEventFlowRunOut();
                            AnalyticsYaYaHelper.get().reportEventFlowRunOut();
                            YaYaAppsflyerHelper.get().reportEventFlowRunOut();
                        } else if (flowRemainModelResource.getData().getFlow() < AppYaYaSettings.INSTANCE.getWarningFlow()) {
                            if (AppYaYaSettings.INSTANCE.getUserReceiveState() == 0) {
                                if (!NetUtils.isActivityTop(YaYaFlowSignActivity.class, getApplication())) {
                                    Intent intent = new Intent(getApplication(), YaYaFlowSignActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                if (!AppYaYaSettings.INSTANCE.getFlowPremiumClose()) {
                                    if (!NetUtils.isActivityTop(YaYaFlowPremiumActivity.class, getApplication())) {
                                        Intent intent = new Intent(getApplication(), YaYaFlowPremiumActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                        // Both stored values follow the latest check, and the chip text is rebuilt
                        // and recoloured.
                        AppYaYaSettings.INSTANCE.setUserFlow(flowRemainModelResource.getData().getFlow());
                        AppYaYaSettings.INSTANCE.setUserRemainFlow(flowRemainModelResource.getData().getFlow());
                        binding.yayaHomeFreeFlow.setText(getResources().getString(R.string.yaya_flow_main_free) + AppYaYaSettings.INSTANCE.getUserFlow() + " MB >");
                        freeFlowText();
                    }

                }
            }
        });
        // The first node of the full list becomes the selected node; aceUpdateSelectTwo is reset
        // so updateSelectServerView accepts it. The loop then gives the first free node (listType
        // 0) and the first premium node (listType 1) a visible group header and clears the header
        // of the rest; nodes with a null list type are left as they are. For list types 0, 0, 1,
        // 0, 1, headers go on positions 0 and 2.
        homeViewModel.getGetCountryServiceData().observe(this, nodeListModelResource -> {
            if (nodeListModelResource.isSuccessful()) {
                loadingDialog.dismiss();
                if (nodeListModelResource != null && nodeListModelResource.getData().size() != 0) {
                    aceUpdateSelectTwo = false;
                    AppYaYaSettings.INSTANCE.setSelectserverid(nodeListModelResource.getData().get(0).getAppNodeId());
                    updateSelectServerView(nodeListModelResource.getData().get(0));
                    int vipFlag = 0;
                    int usFlag = 0;
                    List<YaYaServerNodeModel> listAll = nodeListModelResource.getData();
                    int size = nodeListModelResource.getData().size();
                    for (int i = 0; i < size; i++) {
                        if (listAll.get(i).getListType() != null && listAll.get(i).getListType() == 0) {
                            if (usFlag == 0) {
                                listAll.get(i).setGroupname(getResources().getString(R.string.yaya_server_free_groupname));
                                listAll.get(i).setGroupShow(true);
                                usFlag = 1;
                            } else {
                                listAll.get(i).setGroupname("");
                                listAll.get(i).setGroupShow(false);
                            }
                        }
                        if (listAll.get(i).getListType() != null && listAll.get(i).getListType() == 1) {
                            if (vipFlag == 0) {
                                listAll.get(i).setGroupname(getResources().getString(R.string.yaya_server_premium_groupname));
                                listAll.get(i).setGroupShow(true);
                                vipFlag = 1;
                            } else {
                                listAll.get(i).setGroupname("");
                                listAll.get(i).setGroupShow(false);
                            }
                        }
                    }
                    // The Room server table is replaced by the marked list.
                    Room.Companion.getDb().getServerDao().deleteAll();
                    Room.Companion.getDb().getServerDao().insertNewServer(listAll);

                }
            } else {
                if (nodeListModelResource.isError()) {
                    // Token errors: an account without email gets a new anonymous token, while an
                    // email account has its email cleared and is sent to the login page. Any other
                    // error is reported and shows a retry toast.
                    if (nodeListModelResource.getCode() == 400112 || nodeListModelResource.getCode() == 400113 || nodeListModelResource.getCode() == 400114) {
                        if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
                            homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                        } else {
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_token_timeout_tip), Toast.LENGTH_LONG).show();
                            AppYaYaSettings.INSTANCE.setEmail("");
                            Intent intent = new Intent(getApplication(), YaYaLoginPageActivity.class);
                            intent.putExtra("referrer", "main_page");
                            startActivity(intent);
                        }
                    } else {
                        YaYaApiReportHelper.get().reportApiErrorFail(nodeListModelResource.getCode() + ">>" + nodeListModelResource.getMessage(), "api/v1/NHY/MJUj", "welcome_page", "main_page");
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_try_again), Toast.LENGTH_LONG).show();
                    }
                    loadingDialog.dismiss();
                }
            }

        });
        // Splits each price into currency prefix, whole part and decimal part for display, then
        // replaces the Room product table. If findFirstIndexNumberOfStr returned 3 for "US$59.99",
        // the prefix is "US$" and the value "59.99"; with a product divisor of 12, 59.99 / 12
        // formats to "5.00", stored as "5" and ".00". A divisor of 1 or less leaves the value
        // undivided.
        homeViewModel.getGetPayProductData().observe(this, payProductModelResource -> {
            if (payProductModelResource.isSuccessful() && payProductModelResource.getData() != null && payProductModelResource.getData().size() != 0) {
                for (int i = 0; i < payProductModelResource.getData().size(); i++) {
                    //拆分货币符号和数据
                    int numIndex = NetUtils.findFirstIndexNumberOfStr(payProductModelResource.getData().get(i).getCostPrice());
                    String danwei = "", xvalue = "", xpoint = "";
                    LogUtils.e("数字位置：" + numIndex);
                    if (numIndex > 0) {
                        danwei = payProductModelResource.getData().get(i).getCostPrice().substring(0, numIndex);
                        LogUtils.e("符号：" + danwei);
                        xvalue = payProductModelResource.getData().get(i).getCostPrice().substring(numIndex);
                        LogUtils.e("价钱：" + xvalue);
                    }
                    if (payProductModelResource.getData().get(i).getProductDivisor() > 1 && !TextUtils.isEmpty(xvalue)) {
                        xvalue = String.format("%.2f", Double.valueOf(xvalue) / payProductModelResource.getData().get(i).getProductDivisor());
                        LogUtils.e("Double 价钱>>>" + xvalue);
                    }
                    //拆分价钱点之前之后
                    int xd = xvalue.indexOf(".");
                    LogUtils.e("价钱中.位置：" + xd);
                    if (xd > 0) {
                        xpoint = xvalue.substring(xd, xvalue.length());
                        LogUtils.e(".后价钱：" + xpoint);
                        xvalue = xvalue.substring(0, xd);
                        LogUtils.e(".前价钱：" + xvalue);
                    }
                    payProductModelResource.getData().get(i).setDanwei(danwei);
                    payProductModelResource.getData().get(i).setCostPrice(xvalue);
                    payProductModelResource.getData().get(i).setPoint(xpoint);
                }
                Room.Companion.getDb().getServerDao().deleteAllProduct();
                Room.Companion.getDb().getServerDao().insertProduct(payProductModelResource.getData());
            } else if (payProductModelResource.isError()) {
                YaYaApiReportHelper.get().reportApiErrorFail(payProductModelResource.getCode() + ">>" + payProductModelResource.getMessage(), "api/v1/IOPp/JKLH", "welcome_page", "main_page");
            }
        });

        // The saved country is what the region check in onClick reads.
        homeViewModel.getGetAddressData().observe(this, addressModelResource -> {
            if (addressModelResource.isSuccessful() && addressModelResource.getData() != null) {
                AppYaYaSettings.INSTANCE.setCountry(addressModelResource.getData().getCountry());
            } else if (addressModelResource.isError()) {
                YaYaApiReportHelper.get().reportApiErrorFail(addressModelResource.getCode() + ">>" + addressModelResource.getMessage(), "api/v1/VFR/BGT", "welcome_page", "main_page");
            }
        });

        // A new token brings the user id, VIP state, free-trial values, nick and, for VIP, the
        // expiry; then the traffic, server list and product loads start, which onResume skipped
        // while there was no token.
        homeViewModel.getGetTokenData().observe(this, tokenModelResource -> {
            if (tokenModelResource.isSuccessful()) {
                if (tokenModelResource.getData() != null && tokenModelResource.getData().getAccessToken() != null) {
                    YaYaEmailLoginModel model = tokenModelResource.getData();
                    AppYaYaSettings.INSTANCE.setUserid(model.getUserId());
                    AppYaYaSettings.INSTANCE.setAccessToken(model.getAccessToken());
                    AppYaYaSettings.INSTANCE.setVipState(model.getVipStatus());
                    AppYaYaSettings.INSTANCE.setAppFreeTimes(model.getAppFreeTrialCnt());
                    AppYaYaSettings.INSTANCE.setAppFreeONETime(model.getAppFreeTrialOneTime());
                    AppYaYaSettings.INSTANCE.setNick(model.getNickname());
                    if (model.getVipStatus() == 1) {
                        AppYaYaSettings.INSTANCE.setVipTime(model.getExpiryTimeMillis());
                    }
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(Task<String> task) {
                                    if (task.isSuccessful()) {
                                        LogUtils.e("fcm token" + task.getResult());
                                        homeViewModel.updateFcmToken(task.getResult());
                                    }
                                }
                            });
                    homeViewModel.flowDetail();
                    homeViewModel.getCountryServiceList();
                    homeViewModel.getPayProductList();
                    // Same cold-start upload rule as in onResume, for the case where the token
                    // arrives after that resume ran.
                    if (AppYaYaSettings.INSTANCE.getAppColdStart() && !TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
                        AppYaYaSettings.INSTANCE.setAppColdStart(false);
                        if (!isReportUserData) {
                            if (AppYaYaSettings.INSTANCE.getDataList().size() != 0) {
                                isReportUserData = true;
                                reportList.addAll(AppYaYaSettings.INSTANCE.getDataList());
                                AppYaYaSettings.INSTANCE.deleteDataList();
                                homeViewModel.userBehaviorDataReport(reportList);
                            }
                        }
                    }
                    // A node request that failed on an expired token is repeated with fresh
                    // counters, so the first repeated request again clears node data and stamps a
                    // new start time.
                    if (reLogin) {
                        reLogin = false;
                        AppYaYaSettings.INSTANCE.setConvpnfailreason("");
                        successOneTime = false;
                        retryTimes = 0;
                        retry_5s_Time = 0;
                        conNode_5s_Retry(mCurrentSelectServer.getAppNodeId(), mCurrentSelectServer.getSmartType());
                    }
                    vipOrNoVipUiStatus();
                }
            } else {
                if (tokenModelResource.isError()) {
                    loadingDialog.dismiss();
                    AppYaYaSettings.INSTANCE.setIpaddress(AppYaYaSettings.INSTANCE.getIpaddressbak());
                    YaYaApplication.Companion.setAppManage();
                    AnalyticsYaYaHelper.get().reportApiFail(tokenModelResource.getCode() + ">>" + tokenModelResource.getMessage(), "api/v1/QAZ/WSX");
                    YaYaApiReportHelper.get().reportApiErrorFail(tokenModelResource.getCode() + ">>" + tokenModelResource.getMessage(), "api/v1/QAZ/WSX", "welcome_page", "main_page");
                }
            }
        });
        // Refreshes the account: id, VIP state and expiry, free-trial values, and the VIP or
        // buy-VIP banner. Errors 400113 and 400114 take the token path used elsewhere; other
        // errors restore the backup ip address and are reported.
        homeViewModel.getUserinfoData().observe(this, successModelResource -> {
            if (successModelResource.isSuccessful()) {
                AppYaYaSettings.INSTANCE.setUserid(successModelResource.getData().getUserId());
                AppYaYaSettings.INSTANCE.setVipState(successModelResource.getData().getVipStatus());
                AppYaYaSettings.INSTANCE.setVipTime(successModelResource.getData().getExpiryTimeMillis());

                AppYaYaSettings.INSTANCE.setAppFreeTimes(successModelResource.getData().getAppFreeTrialCnt());
                AppYaYaSettings.INSTANCE.setAppFreeONETime(successModelResource.getData().getAppFreeTrialOneTime());
                if (successModelResource.getData().getVipStatus() != null && successModelResource.getData().getVipStatus() == 1) {
                    binding.tvVipData.setText(getResources().getString(R.string.yaya_home_vip_expir_edata) + TimeUtils.getDateToString(successModelResource.getData().getExpiryTimeMillis()));
                    binding.conVipNext.setVisibility(View.INVISIBLE);
                    binding.yayaVipInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.tvFreeTimes.setText(getResources().getString(R.string.yaya_home_bugvip_info));
                    binding.conVipNext.setVisibility(View.VISIBLE);
                    binding.yayaVipInfo.setVisibility(View.GONE);
                }
            } else {
                if (successModelResource.isError()) {
                    if (successModelResource.getCode() == 400113 || successModelResource.getCode() == 400114) {
                        if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
                            homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                        } else {
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_token_timeout_tip), Toast.LENGTH_LONG).show();
                            AppYaYaSettings.INSTANCE.setEmail("");
                            Intent intent = new Intent(getApplication(), YaYaLoginPageActivity.class);
                            intent.putExtra("referrer", "main_page");
                            startActivity(intent);
                        }
                    } else {
                        AppYaYaSettings.INSTANCE.setIpaddress(AppYaYaSettings.INSTANCE.getIpaddressbak());
                        YaYaApplication.Companion.setAppManage();
                        YaYaApiReportHelper.get().reportApiErrorFail(successModelResource.getCode() + ">>" + successModelResource.getMessage(), "api/v1/OLp/IKLP", "welcome_page", "main_page");
                    }
                }
            }
        });

        // Node credentials arrive here once per successful request. Several requests may be in
        // flight from the 5 s loop, so successOneTime lets only the first success through; it
        // cancels the retry timer, saves protocol, password, pre-shared key, hosts and port,
        // starts the VPN connect loop if the tunnel is down, and starts the 30 s timeout.
        homeViewModel.getConnectServiceNodeData().observe(this, successModelResource -> {
            if (successModelResource.isSuccessful() && successModelResource != null && successModelResource.getData() != null) {
                LogUtils.e("走了几次请求：：" + retryTimes);
                if (handler != null) {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable); // 删除消息
                    }
                }
                if (!successOneTime) {
                    successOneTime = true;
                    serverConnecting = true;
                    YaYaOperationModel model = successModelResource.getData();
                    AppYaYaSettings.INSTANCE.setVipTime(model.getExpiryTimeMillis());
                    AppYaYaSettings.INSTANCE.setVipState(model.getVipStatus());
                    AppYaYaSettings.INSTANCE.setOpencontype(model.getProtocol());
                    AppYaYaSettings.INSTANCE.setPw(model.getRemotePassword());
                    AppYaYaSettings.INSTANCE.setCertificate(model.getPsk());
                    AppYaYaSettings.INSTANCE.setServeraddress(model.getRemoteHost());
                    AppYaYaSettings.INSTANCE.setInaddress(model.getInternalIp());
                    AppYaYaSettings.INSTANCE.setWai_address(model.getPublicIp());
                    AppYaYaSettings.INSTANCE.setPooo(model.getRemotePort());
                    AppYaYaSettings.INSTANCE.setChanneltype(model.getChannelType());
                    AppYaYaSettings.INSTANCE.setServertime(model.getServertime());
                    AppYaYaSettings.INSTANCE.setRequesttime(model.getRequesttime());
                    AppYaYaSettings.INSTANCE.setGetnodetime(System.currentTimeMillis());

                    if (mCurrentSelectServer != null) {
                        mCurrentSelectServer.setChannelType(model.getChannelType());
                        mCurrentSelectServer.setHost(model.getRemoteHost());
                        mCurrentSelectServer.setPort(model.getRemotePort());
                        AppYaYaSettings.INSTANCE.setConvpnname(mCurrentSelectServer.getTitle());
                        AppYaYaSettings.INSTANCE.setServerName(mCurrentSelectServer.getTitle());
                        if (!VPNManager.INSTANCE.isVPNActive()) {
                            // linkVpnThread false lets linkVpnRetry call connect, linkErrorDis
                            // false makes onDisconnect ignore drops until onConnected, and the
                            // connect count starts again from 0.
                            linkVpnThread = false;
                            linkErrorDis = false;
                            linkVpnRetryTimes = 0;
                            linkVpnRetry();
                        }
                    }
                    downtime30();
                    AppYaYaSettings.INSTANCE.setConvpnadress(model.getRemoteHost());
                    AppYaYaSettings.INSTANCE.setConvpnport(model.getRemotePort());
                    AppYaYaSettings.INSTANCE.setConvpntype(model.getChannelType());
                    if (model.getVipStatus() == 1) {
                        binding.tvVipData.setText(getResources().getString(R.string.yaya_home_vip_expir_edata) + TimeUtils.getDateToString(model.getExpiryTimeMillis()));
                        binding.conVipNext.setVisibility(View.INVISIBLE);
                        binding.yayaVipInfo.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFreeTimes.setText(getResources().getString(R.string.yaya_home_bugvip_info));
                        binding.conVipNext.setVisibility(View.VISIBLE);
                        binding.yayaVipInfo.setVisibility(View.GONE);
                    }
                    // The request count is capped at 4 for the report, since the 5 s loop keeps
                    // counting calls after the fourth request.
                    if (retryTimes >= 5) {
                        retryTimes = 4;
                    }
                    YaYaApiReportHelper.get().reportApiErrorSuccess("api/v1/KIlo/LOPi", "welcome_page", "main_page", retryTimes, model.getRetryCount());
                }
            } else {
                // retry_5s_Time counts failed responses for this attempt. At four failures the
                // loop stops and the error code decides what follows; before that, a failure with
                // fewer than four requests sent triggers the next request at once instead of
                // waiting for the timer.
                if (successModelResource.isError()) {
                    retry_5s_Time++;
                    LogUtils.e("请求发出次数>>：" + retryTimes + ">>失败回调次数：" + retry_5s_Time);
                    if (retry_5s_Time >= 4) {
                        if (handler != null) {
                            if (runnable != null) {
                                handler.removeCallbacks(runnable); // 删除消息
                            }
                        }
                        // Token errors return before the shared reset below. The anonymous path
                        // sets reLogin so the request is repeated once the new token arrives; the
                        // email path ends the attempt and opens the login page.
                        if (successModelResource.getCode() == 400112 || successModelResource.getCode() == 400113 || successModelResource.getCode() == 400114) {
                            faileCancelAnim();
                            if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
                                reLogin = true;
                                homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                            } else {
                                binding.conRound.setEnabled(true);
                                serverConnecting = false;
                                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_token_timeout_tip), Toast.LENGTH_LONG).show();
                                AppYaYaSettings.INSTANCE.setEmail("");
                                Intent intent = new Intent(getApplication(), YaYaLoginPageActivity.class);
                                intent.putExtra("referrer", "main_page");
                                startActivity(intent);
                            }
                            return;
                        }
                        // 700014 opens the product page; 810100 reloads the server list with the
                        // node-offline toast; 810101 shows the limit toast; any other code sends
                        // failure reports whose node time is the gap from the attempt's start to
                        // now, and resets the failure count.
                        if (successModelResource.getCode() == 700014) {
                            Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                            intent.putExtra("referrer", "700014");
                            startActivity(intent);
                        } else if (successModelResource.getCode() == 810100) {
                            faileCancelAnim();
                            loadingDialog.show(getResources().getString(R.string.yaya_loading));
                            if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
                                homeViewModel.getCountryServiceList();
                            }
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_server_node_offline), Toast.LENGTH_LONG).show();
                        } else if (successModelResource.getCode() == 810101) {
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_server_limmit_tip), Toast.LENGTH_LONG).show();
                        } else {
                            AppYaYaSettings.INSTANCE.setGetnodetime(System.currentTimeMillis());
                            AnalyticsYaYaHelper.get().reportVPNConnectEvent("failed", "api error" + successModelResource.getCode(), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + 0, AppYaYaSettings.INSTANCE.getVipState(), mCurrentSelectServer);
                            YaYaAppsflyerHelper.get().reportVPNConnectEvent("failed", "api error " + successModelResource.getCode() + ">>" + successModelResource.getMessage(), "" + AppYaYaSettings.INSTANCE.getConvpntype(), mCurrentSelectServer.getTitle(), "", "", "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + 0, "" + 0, "" + 0);
                            YaYaApiReportHelper.get().conVpnFail("api error " + successModelResource.getCode() + ">>" + successModelResource.getMessage(), "" + AppYaYaSettings.INSTANCE.getConvpntype(), mCurrentSelectServer.getTitle(), "", "", "" + mCurrentSelectServer.getAppNodeId(), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + 0, "" + 0, 0L, linkVpnRetryTimes);
                            YaYaApiReportHelper.get().reportApiFailHaveTimes(successModelResource.getCode() + ">>" + successModelResource.getMessage(), "api/v1/KIlo/LOPi", "welcome_page", "main_page", retry_5s_Time);
                            retry_5s_Time = 0;
                        }
                        // Every non-token outcome ends here: the button is enabled,
                        // serverConnecting cleared, animations and any running 30 s timer stopped,
                        // and the idle switch image restored.
                        binding.conRound.setEnabled(true);
                        serverConnecting = false;
                        faileCancelAnim();
                        if (myCount != null) {
                            myCount.cancel();
                        }
                        binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
                    }
                    // With more than four requests counted, the pending timer is removed here as
                    // well.
                    if (retry_5s_Time < 4) {
                        if (retryTimes > 4) {
                            if (handler != null) {
                                if (runnable != null) {
                                    handler.removeCallbacks(runnable); // 删除消息
                                }
                            }
                        }
                    }
                    if (retry_5s_Time < 4) {
                        if (retryTimes < 4) {
                            if (handler != null) {
                                if (runnable != null) {
                                    handler.removeCallbacks(runnable); // 删除消息
                                }
                            }
                            // The repeat uses the node arguments saved by conNode_5s_Retry, not
                            // the current node.
                            conNode_5s_Retry(mAppNodeId, mSmartType);
                        }
                    }


                }
            }

        });
        // Only reports the server-side disconnect result; errors 400113 and 400114 take the token
        // path.
        homeViewModel.getDisConnectData().observe(this, recordModelResource -> {
            if (recordModelResource.isSuccessful()) {
                YaYaApiReportHelper.get().reportApiErrorSuccess("api/v1/QWE/ASD", "welcome_page", "main_page", 1, 1);
            } else if (recordModelResource.isError()) {
                if (recordModelResource.getCode() == 400113 || recordModelResource.getCode() == 400114) {
                    if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
                        homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                    } else {
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_token_timeout_tip), Toast.LENGTH_LONG).show();
                        AppYaYaSettings.INSTANCE.setEmail("");
                        Intent intent = new Intent(getApplication(), YaYaLoginPageActivity.class);
                        intent.putExtra("referrer", "main_page");
                        startActivity(intent);
                    }
                } else {
                    YaYaApiReportHelper.get().reportApiErrorFail(recordModelResource.getCode() + ">>" + recordModelResource.getMessage(), "api/v1/QWE/ASD", "welcome_page", "main_page");
                }
            }
        });
        // Ends an upload: success clears reportList and stamps the report time used by the 10 s
        // check; error appends the events back to the pending list. isReportUserData is cleared
        // either way so the next upload can start.
        homeViewModel.getReportUserBehaviorData().observe(this, successModelResource -> {
            if (successModelResource.isSuccessful()) {
                reportList.clear();
                AppYaYaSettings.INSTANCE.setReporttime(System.currentTimeMillis());
                isReportUserData = false;
            } else if (successModelResource.isError()) {
                isReportUserData = false;
                AppYaYaSettings.INSTANCE.getDataList().addAll(reportList);
                reportList.clear();
                YaYaApiReportHelper.get().reportApiError(successModelResource.getCode() + ">>" + successModelResource.getMessage());
                YaYaApiReportHelper.get().reportApiErrorFail(successModelResource.getCode() + ">>" + successModelResource.getMessage(), "api/v1/SCV/FNB", "welcome_page", "main_page");
            }
        });

        // Only errors of the success report sent from onConnected are reported; a success needs
        // nothing.
        homeViewModel.getWgConSuccessData().observe(this, successModelResource -> {
            if (successModelResource.isError()) {
                YaYaApiReportHelper.get().reportApiErrorFail(successModelResource.getCode() + ">>" + successModelResource.getMessage(), "api/v1/GHJ/TYUi", "welcome_page", "main_page");
            }
        });
    }


    /**
     * Shows the VIP expiry and hides the free-traffic chip for VIP state 1; any other or null
     * state shows the buy-VIP row and the chip as label, remaining MB and " MB >", then recolours
     * it.
     */
    private void vipOrNoVipUiStatus() {
        if (AppYaYaSettings.INSTANCE.getVipState() != null && AppYaYaSettings.INSTANCE.getVipState() == 1) {
            binding.tvVipData.setText(getResources().getString(R.string.yaya_home_vip_expir_edata) + TimeUtils.getDateToString(AppYaYaSettings.INSTANCE.getVipTime()));
            binding.conVipNext.setVisibility(View.INVISIBLE);
            binding.yayaVipInfo.setVisibility(View.VISIBLE);
            binding.yayaHomeFreeFlow.setVisibility(View.GONE);
        } else {
            binding.tvFreeTimes.setText(getResources().getString(R.string.yaya_home_bugvip_info));
            binding.conVipNext.setVisibility(View.VISIBLE);
            binding.yayaVipInfo.setVisibility(View.GONE);
            binding.yayaHomeFreeFlow.setVisibility(View.VISIBLE);
            binding.yayaHomeFreeFlow.setText(getResources().getString(R.string.yaya_flow_main_free) + AppYaYaSettings.INSTANCE.getUserFlow() + " MB >");
            freeFlowText();
        }
    }

    /**
     * Colours the chip text in three parts and must run after the text is set in the label,
     * number, " MB >" form. If the label were 6 characters and 250 MB remained, the 14-character
     * text gets translucent white on 0–6, yellow on 6–12 ("250 MB") and white again on 12–14 ("
     * >").
     */
    private void freeFlowText() {
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.yaya_b3ffffff));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.yaya_FFB147));
        SpannableStringBuilder ssb = new SpannableStringBuilder(binding.yayaHomeFreeFlow.getText().toString());
        ssb.setSpan(whiteSpan, 0, getResources().getString(R.string.yaya_flow_main_free).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(yellowSpan, getResources().getString(R.string.yaya_flow_main_free).length(), binding.yayaHomeFreeFlow.getText().toString().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yaya_b3ffffff)), binding.yayaHomeFreeFlow.getText().toString().length() - 2, binding.yayaHomeFreeFlow.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.yayaHomeFreeFlow.setText(ssb);
    }

    private int linkVpnRetryTimes = 0;
    private boolean linkVpnThread = false, linkErrorDis = true;

    /**
     * Makes VPN connect attempts 1 and 2, 10 s apart. From the third call on it only sets
     * linkVpnThread and holds linkVpnRetryTimes at 2. It still reposts itself every 10 s until
     * onConnected, onFailed, the 30 s timeout or onDestroy removes vpnRunnable.
     */
    private void linkVpnRetry() {
        linkVpnRetryTimes++;
        if (linkVpnRetryTimes <= 2) {
            LogUtils.e("链接次数：" + linkVpnRetryTimes);
            if (!linkVpnThread) {
                // connect is called only while linkVpnThread is false; onConnected sets it, so a
                // late call after success does not reconnect.
                VPNManager.INSTANCE.connect(mCurrentSelectServer);
            }
        } else {
            linkVpnHandler.removeCallbacks(runnable); // 删除消息
            linkVpnThread = true;
            if (linkVpnRetryTimes == 3) {
                linkVpnRetryTimes = linkVpnRetryTimes - 1;
            }
        }
        linkVpnHandler = new Handler();
        linkVpnHandler.postDelayed(vpnRunnable, 10 * 1000);
    }

    /**
     * Posted by linkVpnRetry and removed by onConnected, onFailed, MyCount.onFinish and onDestroy.
     */
    Runnable vpnRunnable = () -> linkVpnRetry();

    /**
     * Lets the node observer accept only the first successful response of an attempt.
     */
    private boolean successOneTime = false;
    /**
     * retry_5s_Time counts failed node responses and retryTimes counts calls of conNode_5s_Retry;
     * both are reset before each attempt.
     */
    private int retry_5s_Time = 0, retryTimes = 0;

    /**
     * Sends the node request on calls 1 to 4 of an attempt and schedules the next call 5 s later.
     * Calls after the fourth send nothing but still repost runnable, so the timer runs until the
     * node observer's success or fourth-failure branch, or onDestroy, removes it.
     */
    private void conNode_5s_Retry(int appNodeId, int smartType) {
        serverConnecting = true;
        mAppNodeId = appNodeId;
        mSmartType = smartType;
        // The first call clears the previous node's fail reason, channel type, port and address
        // and stamps the start time from which the connect report durations are measured.
        if (retryTimes == 0) {
            AppYaYaSettings.INSTANCE.setConvpnfailreason("");
            AppYaYaSettings.INSTANCE.setChanneltype(-1);
            AppYaYaSettings.INSTANCE.setPooo("");
            AppYaYaSettings.INSTANCE.setServeraddress("");
            AppYaYaSettings.INSTANCE.setStartcontime(System.currentTimeMillis());
        }
        retryTimes++;
        LogUtils.e("conn次数：" + retryTimes);
        if (retryTimes <= 4) {
            // The ViewModel receives a zero-based attempt index: the third call passes 2.
            homeViewModel.connectServiceNode(appNodeId, smartType, retryTimes - 1);
        } else {
            handler.removeCallbacks(runnable); // 删除消息
        }
        handler = new Handler();
        handler.postDelayed(runnable, 5 * 1000);
    }

    /**
     * Repeats the request with the node arguments saved in mAppNodeId and mSmartType.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            conNode_5s_Retry(mAppNodeId, mSmartType);
        }
    };

    /**
     * Switches the button to the connecting look: click animation, loading ripple, hidden switch
     * image and a disabled button.
     */
    private void startConnectFirst() {
        clickButtonPoint();
        oadingRippleAnim();
        binding.imgSwtich.setVisibility(View.GONE);
        binding.conRound.setEnabled(false);
    }

    /**
     * countDownTimer drives the new-user gift countdown; countDownTimeLeft is its remaining
     * milliseconds.
     */
    private CountDownTimer countDownTimer;
    private long countDownTimeLeft;

    /**
     * Starts the 30 s connect timeout with 1 s ticks once node credentials are accepted.
     */
    private void downtime30() {
        myCount = new MyCount(30 * 1000, 1 * 1000);
        myCount.start();
    }


    /**
     * Reports the 30 s timeout with the saved fail reason and three durations from the attempt
     * start: total time, time to receive the node, and time since then. It then closes the tunnel
     * and resets the timer view.
     */
    private void cancelConnectAnim() {
        AnalyticsYaYaHelper.get().reportVPNConnectEvent("failed", "30s time out " + AppYaYaSettings.INSTANCE.getConvpnfailreason(), "" + (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getGetnodetime()), AppYaYaSettings.INSTANCE.getVipState(), mCurrentSelectServer);
        YaYaAppsflyerHelper.get().reportVPNConnectEvent("failed", "30s time out " + AppYaYaSettings.INSTANCE.getConvpnfailreason(), "" + AppYaYaSettings.INSTANCE.getChanneltype(), AppYaYaSettings.INSTANCE.getNodeCountry(), AppYaYaSettings.INSTANCE.getPooo(), AppYaYaSettings.INSTANCE.getServeraddress(), "" + (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getGetnodetime()), "" + (AppYaYaSettings.INSTANCE.getRequesttime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getServertime() - AppYaYaSettings.INSTANCE.getRequesttime()));
        YaYaApiReportHelper.get().conVpnFail("30s time out " + AppYaYaSettings.INSTANCE.getConvpnfailreason(), "" + AppYaYaSettings.INSTANCE.getChanneltype(), AppYaYaSettings.INSTANCE.getNodeCountry(), AppYaYaSettings.INSTANCE.getPooo(), AppYaYaSettings.INSTANCE.getServeraddress(), "" + mCurrentSelectServer.getAppNodeId(), "" + (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getGetnodetime()), "" + (AppYaYaSettings.INSTANCE.getRequesttime() - AppYaYaSettings.INSTANCE.getStartcontime()), AppYaYaSettings.INSTANCE.getServertime() - AppYaYaSettings.INSTANCE.getRequesttime(), linkVpnRetryTimes);
        VPNManager.INSTANCE.disconnect();
        binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
        binding.tvConTime.stop();
        binding.tvConTime.setVisibility(View.GONE);
    }

    /**
     * Shows the connected look and starts the duration timer from now; the start is saved in
     * VPNConfig so initView can resume the timer when the screen is rebuilt.
     */
    private void startConnectSecond() {
        cancelPointStartStopAnim();
        // Same 100 ms one-shot delay as in initView before the status view fades in.
        new CountDownTimer(100, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                binding.conUseStaus.setVisibility(View.VISIBLE);
                Animation rotate_ping = AnimationUtils.loadAnimation(getApplication(), R.anim.anim_ping_alpha);
                binding.conUseStaus.startAnimation(rotate_ping);
            }
        }.start();
        binding.tvBtnStatus.setText(R.string.yaya_connection_stop);
        binding.tvConTime.setVisibility(View.VISIBLE);
        binding.tvConTime.setOnChronometerTickListener(chronometer -> {
            long time = System.currentTimeMillis() - chronometer.getBase();
            int h = (int) (time / (1000 * 60 * 60));
            int min = (int) ((time - h * 1000 * 60 * 60) / (1000 * 60));
            int second = (int) (time - h * 1000 * 60 * 60 - min * 1000 * 60) / 1000;
            String hh, mm, ss;
            if (h < 10) hh = "0" + h;
            else hh = h + "";
            if (min < 10) mm = "0" + min;
            else mm = min + "";
            if (second < 10) ss = "0" + second;
            else ss = second + "";
            String timer = hh + ":" + mm + ":" + ss;
            binding.tvConTime.setText(timer);
        });
        binding.tvConTime.setBase(System.currentTimeMillis());
        binding.tvConTime.start();
        VPNConfig.INSTANCE.setStartConnectionTime(System.currentTimeMillis());
    }

    /**
     * Fades the status view out and returns the button to its idle look with the grey point.
     */
    private void disConnectAnim() {
        Animation rotate_ping_alpha = AnimationUtils.loadAnimation(getApplication(), R.anim.anim_ping_alpha_move);
        binding.conUseStaus.startAnimation(rotate_ping_alpha);
        binding.conUseStaus.setVisibility(View.GONE);
        greyPointAnim();
        binding.yayaStopButton.setVisibility(View.GONE);
        binding.startSwtichBg.setVisibility(View.VISIBLE);
        binding.startSwtichBg.setBackgroundResource(R.drawable.img_start_switch);
        binding.imgSwtich.setVisibility(View.VISIBLE);
        binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
    }

    /**
     * Success callback from VPNManager; for a connect started here it stops the retry loop and
     * timeout, shows the connected look and schedules the follow-ups below.
     */
    @Override
    public void onConnected() {
        LogUtils.e("onConnected: vpn连接成功");
        AppYaYaSettings.INSTANCE.setConvpnsuccesstime(System.currentTimeMillis());
        isAutoConDownTime = false;
        serverConnecting = false;
        // Traffic stats start and the connect flags clear before the vpnConnecting check, so a
        // connection not started from this screen gets only these steps.
        TrafficManager.INSTANCE.start();
        if (!vpnConnecting) return;
        LogUtils.e("试了几次vpn链接>>" + linkVpnRetryTimes);
        // linkVpnThread true stops linkVpnRetry from connecting again and lets a later onFailed
        // take effect; linkErrorDis true lets onDisconnect reset the screen again.
        linkVpnThread = true;
        linkErrorDis = true;
        if (linkVpnHandler != null) {
            linkVpnHandler.removeCallbacks(vpnRunnable);
        }
        if (myCount != null) {
            myCount.cancel();
        }
        myCount = null;
        startConnectSecond();
        vpnConnecCancel = false;
        vpnConnecting = false;
        // About 500 ms later the button is enabled, a non-VIP user's first success is stamped
        // once, free users start the per-minute traffic checks, and conSuccessGuide picks the
        // follow-up page or dialog.
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                binding.conRound.setEnabled(true);
                if (!AppYaYaSettings.INSTANCE.getFirstConvpnSuccess() && AppYaYaSettings.INSTANCE.getVipState() != 1) {
                    AppYaYaSettings.INSTANCE.setFirstConvpnSuccess(true);
                    AppYaYaSettings.INSTANCE.setFirstConvpnSuccessTime(System.currentTimeMillis());
                }
                if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
                    rotationFlow();
                }
                conSuccessGuide(true);
            }
        }.start();
        // About 1 s later the success is reported with total time, node time and tunnel time. With
        // a start at 0 ms, node data at 1,200 ms and success at 3,500 ms, these are 3500, 1200 and
        // 2300.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                AnalyticsYaYaHelper.get().reportVPNConnectEvent("success", "", "" + (AppYaYaSettings.INSTANCE.getConvpnsuccesstime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getConvpnsuccesstime() - AppYaYaSettings.INSTANCE.getGetnodetime()), AppYaYaSettings.INSTANCE.getVipState(), mCurrentSelectServer);
                YaYaAppsflyerHelper.get().reportVPNConnectEvent("success", "", "" + AppYaYaSettings.INSTANCE.getChanneltype(), AppYaYaSettings.INSTANCE.getNodeCountry(), AppYaYaSettings.INSTANCE.getPooo(), AppYaYaSettings.INSTANCE.getServeraddress(), "" + (AppYaYaSettings.INSTANCE.getConvpnsuccesstime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getConvpnsuccesstime() - AppYaYaSettings.INSTANCE.getGetnodetime()), "" + (AppYaYaSettings.INSTANCE.getRequesttime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getServertime() - AppYaYaSettings.INSTANCE.getRequesttime()));
                YaYaApiReportHelper.get().conVpnSuccess("" + AppYaYaSettings.INSTANCE.getChanneltype(), AppYaYaSettings.INSTANCE.getNodeCountry(), AppYaYaSettings.INSTANCE.getPooo(), AppYaYaSettings.INSTANCE.getServeraddress(), "" + (AppYaYaSettings.INSTANCE.getConvpnsuccesstime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getConvpnsuccesstime() - AppYaYaSettings.INSTANCE.getGetnodetime()), "" + (AppYaYaSettings.INSTANCE.getRequesttime() - AppYaYaSettings.INSTANCE.getStartcontime()), AppYaYaSettings.INSTANCE.getServertime() - AppYaYaSettings.INSTANCE.getRequesttime(), linkVpnRetryTimes);
            }
        }.start();
        // Channel type 1 also triggers wireguardSuccessReport; its errors are handled in
        // setupData.
        if (AppYaYaSettings.INSTANCE.getChanneltype() == 1) {
            homeViewModel.wireguardSuccessReport();
        }
    }


    /**
     * Handles a tunnel drop reported by VPNManager; which reset runs depends on linkErrorDis,
     * isAutoConDownTime and vpnConnecCancel.
     */
    @Override
    public void onDisconnect() {
        LogUtils.e("onDisconnect()");
        // Traffic polling stops on every disconnect event, including those ignored below.
        if (handlerFlow != null) {
            handlerFlow.removeCallbacks(runnableFlow); // 删除消息
        }
        // While linkErrorDis is false, a tunnel is being set up after node credentials arrived,
        // and drops from failed tries are ignored until onConnected.
        if (!linkErrorDis) {
            return;
        }
        binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
        binding.tvConTime.stop();
        binding.tvConTime.setVisibility(View.GONE);
        // Disconnect analytics go out once per attempt.
        if (!linkVPNtimeoutdis) {
            linkVPNtimeoutdis = true;
            AnalyticsYaYaHelper.get().reportVPNDisConEvent("success", "", AppYaYaSettings.INSTANCE.getVipState(), mCurrentSelectServer);
            YaYaAppsflyerHelper.get().reportVPNDisConnectEvent();
            YaYaApiReportHelper.get().disVpnCon();
        }

        serverConnecting = false;
        // A node switch keeps traffic running and the button disabled so the new connection can
        // take over.
        if (isAutoConDownTime) {
            binding.tvConTime.stop();
            binding.tvConTime.setVisibility(View.GONE);
            disConnectAnim();
        } else {
            if (myCount != null) {
                myCount.cancel();
            }
            myCount = null;
            // After the 30 s timeout the reset has already happened in MyCount.onFinish, so it is
            // skipped here.
            if (!vpnConnecCancel) {
                TrafficManager.INSTANCE.stop();
                binding.conRound.setEnabled(true);
                disConnectAnim();
                VPNConfig.INSTANCE.removeStartConnectionTime();
            }
        }


    }

    @Override
    public void onFailed() {

        LogUtils.e("onFailed()" + "===" + linkVPNonFail);
        // Failures are ignored while linkVpnRetry may still try again, that is before its third
        // call or onConnected sets linkVpnThread.
        if (!linkVpnThread) {
            LogUtils.e("节点链接失败，进行下次重试:" + linkVpnRetryTimes);
            return;
        }
        // From here the attempt ends: retries and the timeout stop, the button returns to idle,
        // and free users see the failure dialog.
        if (linkVpnHandler != null) {
            linkVpnHandler.removeCallbacks(vpnRunnable);
        }
        AppYaYaSettings.INSTANCE.setDisvpntype("node_error_dis");
        binding.imgSwtich.setBackgroundResource(R.drawable.start_switch_img);
        serverConnecting = false;
        faileCancelAnim();
        binding.conRound.setEnabled(true);
        VPNConfig.INSTANCE.removeStartConnectionTime();
        binding.tvConTime.stop();
        if (myCount != null) {
            myCount.cancel();
        }
        myCount = null;
        binding.tvConTime.setVisibility(View.GONE);
        if (AppYaYaSettings.INSTANCE.getVipState() != 1) {
            payDialogGuide(false);
        }
        // The failure is reported and shown once per attempt, with total time, node time and time
        // from node data to the failure.
        if (!linkVPNonFail) {
            linkVPNonFail = true;
            AppYaYaSettings.INSTANCE.setConvpnfailetime(System.currentTimeMillis());
            AnalyticsYaYaHelper.get().reportVPNConnectEvent("failed", AppYaYaSettings.INSTANCE.getConvpnfailreason(), "" + (AppYaYaSettings.INSTANCE.getConvpnfailetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getConvpnfailetime() - AppYaYaSettings.INSTANCE.getGetnodetime()), AppYaYaSettings.INSTANCE.getVipState(), mCurrentSelectServer);
            YaYaAppsflyerHelper.get().reportVPNConnectEvent("failed", AppYaYaSettings.INSTANCE.getConvpnfailreason(), "" + AppYaYaSettings.INSTANCE.getChanneltype(), AppYaYaSettings.INSTANCE.getNodeCountry(), AppYaYaSettings.INSTANCE.getPooo(), AppYaYaSettings.INSTANCE.getServeraddress(), "" + (AppYaYaSettings.INSTANCE.getConvpnfailetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getConvpnfailetime() - AppYaYaSettings.INSTANCE.getGetnodetime()), "" + (AppYaYaSettings.INSTANCE.getRequesttime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getServertime() - AppYaYaSettings.INSTANCE.getRequesttime()));
            YaYaApiReportHelper.get().conVpnFail(AppYaYaSettings.INSTANCE.getConvpnfailreason(), "" + AppYaYaSettings.INSTANCE.getChanneltype(), AppYaYaSettings.INSTANCE.getNodeCountry(), AppYaYaSettings.INSTANCE.getPooo(), AppYaYaSettings.INSTANCE.getServeraddress(), "" + mCurrentSelectServer.getAppNodeId(), "" + (AppYaYaSettings.INSTANCE.getConvpnfailetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getGetnodetime() - AppYaYaSettings.INSTANCE.getStartcontime()), "" + (AppYaYaSettings.INSTANCE.getConvpnfailetime() - AppYaYaSettings.INSTANCE.getGetnodetime()), "" + (AppYaYaSettings.INSTANCE.getRequesttime() - AppYaYaSettings.INSTANCE.getStartcontime()), AppYaYaSettings.INSTANCE.getServertime() - AppYaYaSettings.INSTANCE.getRequesttime(), linkVpnRetryTimes);
            Toast.makeText(this, getResources().getString(R.string.yaya_vip_convpn_fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConnecting() {
        LogUtils.e("onConnecting()");
    }

    /**
     * Handles the server list result (888) and the VPN permission results for a tap connect (666)
     * and an auto-connect (999).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different node while connected triggers a reconnect: the server is told about the
        // disconnect, the tunnel closes, OpenVPN's management interface is stopped at once when
        // present, and a VIP user or a free-node user gets a new node request about 1 s later.
        // When not connected, the new node is only shown.
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                linkVPNonFail = false;
                linkVPNtimeoutdis = false;
                aceUpdateSelectTwo = false;
                mSelectServer = (YaYaServerNodeModel) data.getSerializableExtra("server");
                if (mCurrentSelectServer != null && mSelectServer != null) {
                    if (!mCurrentSelectServer.getAppNodeId().toString().equals(mSelectServer.getAppNodeId().toString())) {
                        if (VPNManager.INSTANCE.isVPNActive()) {
                            // Marks the disconnect that follows as part of the switch, so
                            // onDisconnect keeps the button disabled.
                            isAutoConDownTime = true;
                            // 切换节点主动断开时主动调用接口
                            homeViewModel.disConnect(AppYaYaSettings.INSTANCE.getNick(), AppYaYaSettings.INSTANCE.getConvpnadress()
                                    , AppYaYaSettings.INSTANCE.getConvpnport(), AppYaYaSettings.INSTANCE.getPw());
                            AppYaYaSettings.INSTANCE.setDisvpntype("check_out_node_dis");
                            AppYaYaSettings.INSTANCE.setUsercontype("change_node_con");
                            //断开已经建立的连接
                            VPNManager.INSTANCE.disconnect();
                            //断开OpenVPN 强制以马上关闭
                            if (OpenVPNService.getManagement() != null) {
                                OpenVPNService.getManagement().stopVPN(false);
                            }
                            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                                binding.conRound.setEnabled(false);
                                vpnConnecting = true;
                                // 保存设备内网IP
                                AppYaYaSettings.INSTANCE.setDeviceGateway(YayaGetIpAddress.getYayaPrivateIP(getApplication()));
                                // The connecting animation starts only when a network is
                                // available; the node request below is made either way.
                                if (NetUtils.isNetworkConnected(this)) {
                                    startConnectFirst();
                                }
                                // Waits about 1 s after the disconnect calls, then resets the
                                // counters and asks for the new node's credentials; the ticks only
                                // log.
                                new CountDownTimer(1000, 500) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        LogUtils.e("间隔1s>>" + millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {
                                        successOneTime = false;
                                        retryTimes = 0;
                                        retry_5s_Time = 0;
                                        conNode_5s_Retry(mSelectServer.getAppNodeId(), mSelectServer.getSmartType());
                                    }
                                }.start();

                            } else {
                                if (mCurrentSelectServer.getListType() != null && mCurrentSelectServer.getListType() == 0) {
                                    binding.conRound.setEnabled(false);
                                    vpnConnecting = true;
                                    // 保存设备内网IP
                                    AppYaYaSettings.INSTANCE.setDeviceGateway(YayaGetIpAddress.getYayaPrivateIP(getApplication()));
                                    AppYaYaSettings.INSTANCE.setConvpnfailreason("");
                                    if (NetUtils.isNetworkConnected(this)) {
                                        startConnectFirst();
                                    }
                                    new CountDownTimer(1000, 500) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            LogUtils.e("间隔1s>>" + millisUntilFinished);
                                        }

                                        @Override
                                        public void onFinish() {
                                            successOneTime = false;
                                            retryTimes = 0;
                                            retry_5s_Time = 0;
                                            conNode_5s_Retry(mSelectServer.getAppNodeId(), mSelectServer.getSmartType());
                                        }
                                    }.start();

                                } else {
                                    // A free user picking a premium node is not reconnected; the
                                    // flag is cleared so the pending disconnect takes the normal
                                    // reset path, and the product page opens.
                                    isAutoConDownTime = false;
                                    Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                                    intent.putExtra("referrer", "time 0");
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                // The picked node is saved and shown whether or not a reconnect started;
                // aceUpdateSelectTwo was reset above so the view accepts it.
                AppYaYaSettings.INSTANCE.setSelectserverid(mSelectServer.getAppNodeId());
                updateSelectServerView(mSelectServer);
            }
        } else if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                clickStartCon();
            } else {
                VPNManager.INSTANCE.connectAuth();
            }
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                autoConnStart();
            } else {
                VPNManager.INSTANCE.autoConnectAuth();
            }
        }
    }


    /**
     * The 30 s connect timeout created by downtime30. Each tick keeps the button disabled and
     * serverConnecting set; onConnected, onDisconnect, onFailed, the node error branch and
     * onDestroy cancel it before it finishes.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timeCon = millisUntilFinished / 1000;
            binding.conRound.setEnabled(false);
            serverConnecting = true;
            LogUtils.e("倒计时====" + timeCon + "====" + millisUntilFinished);
        }

        /**
         * Timeout: connect retries stop, the tunnel closes, vpnConnecCancel makes onDisconnect
         * skip its reset, cancelConnectAnim reports the timeout, and free users get the failure
         * dialog while VIP users get an error toast.
         */
        @Override
        public void onFinish() {
            LogUtils.e("倒计时====onFinish");
            if (linkVpnHandler != null) {
                linkVpnHandler.removeCallbacks(vpnRunnable);
            }
            VPNManager.INSTANCE.disconnect();
            AppYaYaSettings.INSTANCE.setDisvpntype("link_timeout_30_dis");
            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_convpn_30s_timeout), Toast.LENGTH_LONG).show();
            vpnConnecCancel = true;
            faileCancelAnim();
            binding.conRound.setEnabled(true);
            cancelConnectAnim();
            serverConnecting = false;
            if (AppYaYaSettings.INSTANCE.getVipState() != 1) {
                payDialogGuide(false);
            } else {
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_con_error), Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Removes the VPN and traffic listeners, every pending retry and the traffic polling, so no
     * callback reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recvier != null) {
            unregisterReceiver(recvier);//取消注册
        }
        VPNManager.INSTANCE.removeConnectListener();
        TrafficManager.INSTANCE.setListener(null);
        if (linkVpnHandler != null) {
            linkVpnHandler.removeCallbacks(vpnRunnable);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable); // 删除消息
        }
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        handlerFlow.removeCallbacks(runnableFlow);
    }

    /**
     * true shows the connect-success dialog (type 1) with the user's total traffic; false shows
     * the connect-failure dialog (type 2). The dialog is skipped while the activity is finishing,
     * but the pop-up event is still reported. The type comes back in onBtnClick.
     */
    private void payDialogGuide(Boolean flag) {
        if (flag == true) {
            if (!isFinishing()) {
                guideRechargeDialog.show(getResources().getString(R.string.yaya_free_user_tip),
                        getResources().getString(R.string.yaya_flow_connect_succes_one) + " " + AppYaYaSettings.INSTANCE.getUserTotalFlow() + " " + getResources().getString(R.string.yaya_flow_connect_succes_two),
                        getResources().getString(R.string.yaya_free_user_btn), "", 1);
            }
            AnalyticsYaYaHelper.get().reportEventShowPop(0);
        } else {
            if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
                AnalyticsYaYaHelper.get().reportEventShowPop(2);
            }
            if (!isFinishing()) {
                guideRechargeDialog.show(getResources().getString(R.string.yaya_guide_vpnfail_dialog_title), getResources().getString(R.string.yaya_dialog_vpnfail_guide_content), getResources().getString(R.string.yaya_dialog_vpnfail_guide_btn), "", 2);
            }
        }
    }

    /**
     * Dialog type 3, shown when the saved country is China; its button only closes it.
     */
    private void chinaDialog() {
        if (!isFinishing()) {
            guideRechargeDialog.show(getResources().getString(R.string.yaya_dialog_china_title), getResources().getString(R.string.yaya_dialog_china_content), getResources().getString(R.string.yaya_dialog_china_btn), "", 3);
        }
    }

    /**
     * Types 1 and 2 open the product page with a referrer naming the success or failure pop-up;
     * type 3 only closes the dialog.
     */
    @Override
    public void onBtnClick(int btnType) {
        switch (btnType) {
            case 1:
                AnalyticsYaYaHelper.get().reportEventShowPop(1);
                Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                intent.putExtra("referrer", "click_connect_success_pop_up");
                startActivity(intent);
                guideRechargeDialog.dismiss();
                break;
            case 2:
                if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
                    AnalyticsYaYaHelper.get().reportEventShowPop(3);
                }
                Intent intentn = new Intent(getApplication(), YaYaGoogleProductPage.class);
                intentn.putExtra("referrer", "click_connect_failed_pop_up");
                startActivity(intentn);
                guideRechargeDialog.dismiss();
                break;
            case 3:
                guideRechargeDialog.dismiss();
                break;
        }


    }


    /**
     * Decodes a bundled asset; a missing asset throws IOException, which is caught, so the result
     * is null. Callers use null to fall back to the remote flag.
     */
    private Bitmap getImageFromAssetsFile(String pngName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(pngName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 监听lauchapp,其他App跳转到YaYa 事件
     */
    @Override
    public void onLaunchApp(int i) {
        // Reports the package of the app that handed control over and starts this home screen
        // again.
        LogUtils.e("onHome---onLaunchApp");
        YaYaApiReportHelper.get().reportOtherAppClick(AppYaYaSettings.INSTANCE.getOtherapppackagename());
        startActivity(new Intent(this, YaYaHomeVpnActivity.class));
    }

    /**
     * 连接VPN成功与失败统一引导
     */
    private void conSuccessGuide(Boolean flag) {
        // After a successful connect a free user (state 0) is routed: not yet signed goes to the
        // sign page; signed with traffic below the warning level goes to the premium traffic page;
        // otherwise the first time opens the permission guide if a permission is missing, and
        // later connects show the success dialog. VIP users get nothing; false shows the failure
        // dialog.
        if (flag == true) {
            if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
                if (AppYaYaSettings.INSTANCE.getUserReceiveState() == 0) {
                    startActivity(new Intent(this, YaYaFlowSignActivity.class));
                } else if (AppYaYaSettings.INSTANCE.getUserReceiveState() == 1 && AppYaYaSettings.INSTANCE.getUserRemainFlow() < AppYaYaSettings.INSTANCE.getWarningFlow()) {
                    startActivity(new Intent(this, YaYaFlowPremiumActivity.class));
                } else {
                    // getNewuser records that the first-success permission check has happened; the
                    // showing it causes also counts toward the five-showing limit used in
                    // setupView.
                    if (!AppYaYaSettings.INSTANCE.getNewuser()) {
                        AppYaYaSettings.INSTANCE.setNewuser(true);
                        //免费用户判断系统权限
                        if (!Utils.INSTANCE.appUsagePermissionCheck(this) || !Utils.INSTANCE.commonROMPermissionCheck(this) || !Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                            AppYaYaSettings.INSTANCE.setPermiscount(AppYaYaSettings.INSTANCE.getPermiscount() + 1);
                            AppYaYaSettings.INSTANCE.setPermisshowtime(System.currentTimeMillis());
                            startActivity(new Intent(getApplication(), YaYaPermissionGuidePage.class));
                        }
                    } else {
                        payDialogGuide(flag);
                    }
                }
            }
        } else {
            payDialogGuide(flag);
        }

    }


    /**
     * Loads the grey point SVGA from assets into the point view shared with the green one and
     * plays it from frame 0; a failed parse leaves the view as it was.
     */
    private void greyPointAnim() {
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("yaya_grey_point.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (binding.yayaStartGreyPointSvga != null) {
                    binding.yayaStartGreyPointSvga.setVideoItem(videoItem);
                    binding.yayaStartGreyPointSvga.stepToFrame(0, true);
                }

            }

            @Override
            public void onError() {
            }
        }, list -> {

        });
    }


    private void clickButtonPoint() {
        binding.yayaClickBtn.setVisibility(View.VISIBLE);
        // Assets are set only the first time; a null assets folder shows the view was never
        // loaded.
        if (binding.yayaClickBtn.getImageAssetsFolder() == null) {
            binding.yayaClickBtn.setImageAssetsFolder("button_click_anim/images");
            binding.yayaClickBtn.setAnimation("button_click_anim/click_btn.json");
        }
        binding.yayaClickBtn.playAnimation();
        // When the click animation ends, the loading point animation takes its place. The
        // listeners of the previous attempt are dropped first.
        binding.yayaClickBtn.removeAllUpdateListeners();
        binding.yayaClickPoint.removeAllUpdateListeners();
        binding.yayaClickBtn.addAnimatorUpdateListener(animation -> {
            LogUtils.e("hhh..." + animation.getAnimatedFraction());
            // A fraction of 1 marks the end of the click animation.
            if (animation.getAnimatedFraction() == 1) {
                binding.yayaClickBtn.cancelAnimation();
                binding.yayaClickBtn.setVisibility(View.GONE);
                binding.yayaClickPoint.setVisibility(View.VISIBLE);
                if (binding.yayaClickPoint.getImageAssetsFolder() == null) {
                    binding.yayaClickPoint.setImageAssetsFolder("loading_poing/images");
                    binding.yayaClickPoint.setAnimation("loading_poing/loading_point.json");
                }
                binding.yayaClickPoint.playAnimation();
            }
        });

        binding.yayaClickPoint.addAnimatorUpdateListener(animation -> {
            // While the loading point plays, the switch image is kept hidden.
            if (animation.getAnimatedFraction() != 1) {
                binding.imgSwtich.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Swaps the idle ripple for the loading ripple, loading its assets only on first use.
     */
    private void oadingRippleAnim() {
        binding.yayaHomeRipple.setVisibility(View.GONE);
        binding.yayaLoadingRipple.setVisibility(View.VISIBLE);
        if (binding.yayaLoadingRipple.getImageAssetsFolder() == null) {
            binding.yayaLoadingRipple.setImageAssetsFolder("loading_ripple/images");
            binding.yayaLoadingRipple.setAnimation("loading_ripple/loading_ripple.json");
        }
        binding.yayaLoadingRipple.playAnimation();
    }

    /**
     * Connected look: connecting animations stop, the idle ripple returns, the start background
     * gives way to the stop button animation, and the green point SVGA replaces the grey one in
     * the same view.
     */
    private void cancelPointStartStopAnim() {
        binding.yayaClickPoint.cancelAnimation();
        binding.yayaClickPoint.setVisibility(View.GONE);
        binding.yayaLoadingRipple.cancelAnimation();
        binding.yayaLoadingRipple.setVisibility(View.GONE);
        binding.yayaHomeRipple.setVisibility(View.VISIBLE);
        binding.startSwtichBg.setVisibility(View.GONE);
        binding.yayaStopButton.setVisibility(View.VISIBLE);
        binding.yayaStopButton.setImageAssetsFolder("stop_button_anim/images");
        binding.yayaStopButton.setAnimation("stop_button_anim/stop_button.json");
        binding.yayaStopButton.playAnimation();
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("yaya_green_point.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (binding.yayaStartGreyPointSvga != null) {
                    binding.yayaStartGreyPointSvga.setVideoItem(videoItem);
                    binding.yayaStartGreyPointSvga.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });

    }

    /**
     * Stops the connecting animations and shows the switch image and idle ripple again; the switch
     * background and stop button are left to the caller.
     */
    private void faileCancelAnim() {
        binding.yayaClickPoint.cancelAnimation();
        binding.yayaClickPoint.setVisibility(View.GONE);
        binding.imgSwtich.setVisibility(View.VISIBLE);
        binding.yayaLoadingRipple.cancelAnimation();
        binding.yayaLoadingRipple.setVisibility(View.GONE);
        binding.yayaHomeRipple.setVisibility(View.VISIBLE);
    }

    /**
     * Shrinks each pressable group to 95 % on touch down (text to 98 %) and restores it on touch
     * up. Returning false leaves the event to the click listeners set in initView.
     */
    private void viewClickPressAnim() {
        binding.conRound.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.startSwtichBg.setScaleX(0.95f);
                binding.startSwtichBg.setScaleY(0.95f);
                binding.imgSwtich.setScaleX(0.95f);
                binding.imgSwtich.setScaleY(0.95f);
                binding.greenImg.setScaleX(0.95f);
                binding.greenImg.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.startSwtichBg.setScaleX(1);
                binding.startSwtichBg.setScaleY(1);
                binding.imgSwtich.setScaleX(1);
                binding.imgSwtich.setScaleY(1);
                binding.greenImg.setScaleX(1);
                binding.greenImg.setScaleY(1);
            }
            return false;
        });
        binding.conSelectCountry.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conSelectCountry.setScaleX(0.95f);
                binding.conSelectCountry.setScaleY(0.95f);
                binding.ivFlag.setScaleX(0.95f);
                binding.ivFlag.setScaleY(0.95f);
                binding.tvCountryName.setScaleX(0.98f);
                binding.tvCountryName.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.conSelectCountry.setScaleX(1);
                binding.conSelectCountry.setScaleY(1);
                binding.ivFlag.setScaleX(1);
                binding.ivFlag.setScaleY(1);
                binding.tvCountryName.setScaleX(1);
                binding.tvCountryName.setScaleY(1);
            }
            return false;
        });
        binding.conVipNext.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conVipNext.setScaleX(0.95f);
                binding.conVipNext.setScaleY(0.95f);
                binding.imgCrown.setScaleX(0.95f);
                binding.imgCrown.setScaleY(0.95f);
                binding.imgGovipArrow.setScaleX(0.95f);
                binding.imgGovipArrow.setScaleY(0.95f);
                binding.tvFreeTimes.setScaleX(0.98f);
                binding.tvFreeTimes.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.conVipNext.setScaleX(1);
                binding.conVipNext.setScaleY(1);
                binding.imgCrown.setScaleX(1);
                binding.imgCrown.setScaleY(1);
                binding.imgGovipArrow.setScaleX(1);
                binding.imgGovipArrow.setScaleY(1);
                binding.tvFreeTimes.setScaleX(1);
                binding.tvFreeTimes.setScaleY(1);
            }
            return false;
        });

    }

    /**
     * Shows a gift with a 7-day countdown to a non-VIP user whose discounted payment failed,
     * unless an order is still unverified. The window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms,
     * which fits in an int. A failure 2 days ago leaves 604,800,000 − 172,800,000 = 432,000,000
     * ms, 5 days; 1 s or less shows nothing.
     */
    private void newUserDownTime() {
        if (AppYaYaSettings.INSTANCE.getVipState() != 1) {
            if (!notVerifiedOrder) {
                if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getPremiumResult())) {
                    if (AppYaYaSettings.INSTANCE.getPremiumResult().equals("discount_pay_fail")) {
                        countDownTimeLeft = System.currentTimeMillis() - AppYaYaSettings.INSTANCE.getPremiumFailTime();
                        LogUtils.e("过去多少毫秒>>>" + countDownTimeLeft);
                        countDownTimeLeft = 7 * 24 * 60 * 60 * 1000 - countDownTimeLeft;
                        LogUtils.e("剩余毫秒时间>>>" + countDownTimeLeft);
                        if (countDownTimeLeft > 1000) {
                            binding.yayaNewuserGift.setVisibility(View.VISIBLE);
                            binding.lottleOpengiftAnim.cancelAnimation();
                            binding.lottleOpengiftAnim.setVisibility(View.GONE);
                            binding.lottleGiftAnim.setVisibility(View.VISIBLE);
                            binding.lottleGiftAnim.setImageAssetsFolder("newusergift/images");
                            binding.lottleGiftAnim.setAnimation("newusergift/gift.json");
                            binding.lottleGiftAnim.playAnimation();
                            // Each second DescCountTime writes days, hours, minutes and seconds;
                            // with 00 days the day field gives way to seconds, otherwise seconds
                            // stay hidden. At the end the gift hides.
                            countDownTimer = new CountDownTimer(countDownTimeLeft, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    DescCountTime.liveDescCountTime(millisUntilFinished, binding.yayaNewuserDay, binding.yayaNewuserHour, binding.yayaNewuserMim, binding.yayaNewuserSec);
                                    if (binding.yayaNewuserDay.getText().toString().equals("00")) {
                                        binding.yayaNewuserDay.setVisibility(View.GONE);
                                        binding.tvDanweiDay.setVisibility(View.GONE);
                                        binding.yayaNewuserSec.setVisibility(View.VISIBLE);
                                        binding.tvDanweiSec.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.yayaNewuserDay.setVisibility(View.VISIBLE);
                                        binding.tvDanweiDay.setVisibility(View.VISIBLE);
                                        binding.yayaNewuserSec.setVisibility(View.GONE);
                                        binding.tvDanweiSec.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    binding.yayaNewuserGift.setVisibility(View.GONE);
                                }
                            }.start();
                        }
                        // The click listener is set even when no countdown started; it reports the
                        // remaining time as day:hour:min:sec, plays the opening animation and
                        // opens the new-user package page.
                        binding.yayaNewuserGift.setOnClickListener(view -> {
                            YaYaApiReportHelper.get().reportEventNewUserEnterClick(binding.yayaNewuserDay.getText().toString() + ":" + binding.yayaNewuserHour.getText().toString() + ":" + binding.yayaNewuserMim.getText().toString() + ":" + binding.yayaNewuserSec.getText().toString());
                            AnalyticsYaYaHelper.get().reportEventNewUserEnterClick(binding.yayaNewuserDay.getText().toString() + ":" + binding.yayaNewuserHour.getText().toString() + ":" + binding.yayaNewuserMim.getText().toString() + ":" + binding.yayaNewuserSec.getText().toString());
                            YaYaAppsflyerHelper.get().reportEventNewUserEnterClick(binding.yayaNewuserDay.getText().toString() + ":" + binding.yayaNewuserHour.getText().toString() + ":" + binding.yayaNewuserMim.getText().toString() + ":" + binding.yayaNewuserSec.getText().toString());
                            binding.lottleGiftAnim.setVisibility(View.GONE);
                            binding.lottleGiftAnim.cancelAnimation();
                            binding.lottleOpengiftAnim.setVisibility(View.VISIBLE);
                            binding.lottleOpengiftAnim.setImageAssetsFolder("opennewusergift/images");
                            binding.lottleOpengiftAnim.setAnimation("opennewusergift/giftopen.json");
                            binding.lottleOpengiftAnim.playAnimation();
                            startActivity(new Intent(getApplication(), YaYaNewUserPackagePage.class));
                        });
                    }
                }
            }


        } else {
            // VIP users get the gift hidden.
            binding.yayaNewuserGift.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first purchase is examined. An auto-renewing purchase not yet acknowledged, or one
     * acknowledged while an order id is saved but not yet marked saved, counts as unverified and
     * shows no gift. Any other OK result, a non-OK code or an empty list runs newUserDownTime; the
     * non-auto-renewing case keeps the previous flag.
     */
    @Override
    public void onSubMainResult(int responseCode, List<Purchase> purchases, String debugMessage) {
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases.size() != 0) {
            if (!purchases.get(0).isAcknowledged() && purchases.get(0).isAutoRenewing()) {
                notVerifiedOrder = true;
            } else if (purchases.get(0).isAcknowledged() && purchases.get(0).isAutoRenewing()) {
                if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getOrderid()) && !AppYaYaSettings.INSTANCE.getSaveOrder()) {
                    notVerifiedOrder = true;
                } else {
                    notVerifiedOrder = false;
                    newUserDownTime();
                }
            } else {
                newUserDownTime();
            }
        } else {
            notVerifiedOrder = false;
            newUserDownTime();
        }
    }

    /**
     * A failed query still runs newUserDownTime with the current flag.
     */
    @Override
    public void onSubMainResultFail() {
        newUserDownTime();
    }

    /**
     * Polls the remaining traffic once a minute: rotationFlow requests it and reposts
     * runnableFlow. It starts for free users in onConnected and stops on disconnect, when traffic
     * reaches 0, and in onDestroy.
     */
    Handler handlerFlow = new Handler();
    Runnable runnableFlow = new Runnable() {
        @Override
        public void run() {
            rotationFlow();
        }
    };

    /**
     * The request goes out at once and the next call is posted a minute later; results reach the
     * remaining-traffic observer in setupData.
     */
    private void rotationFlow() {
        homeViewModel.userFlowRemain();
        handlerFlow.postDelayed(runnableFlow, 1 * 60 * 1000);
    }
}
