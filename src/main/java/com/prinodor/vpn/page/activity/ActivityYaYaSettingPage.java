/*
 * Settings page that shows the account and VIP state stored in AppYaYaSettings and offers sign-in,
 * sign-out, upgrade, share, rating and info-page links. Everything shown on screen comes from
 * userState(), which reads only AppYaYaSettings; it runs on every resume and again after each
 * sign-out or token response changes those settings. Sign-out is a chain: the confirm dialog calls
 * onLogoutClick, the view model's sign-out result clears local account data and requests a fresh
 * token, and the token result stores the new identity and redraws. Version-row taps drive a small
 * tap counter that can switch on the easter-egg setting.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.prinodor.base.VPNManager;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.http.Resource;
import com.prinodor.base.model.BlankYaYaModel;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.AppUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaSettingPageBindingImpl;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.page.dialog.YayaOutEmailLoginDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.TimeUtils;

public class ActivityYaYaSettingPage extends BaseYaYaActivity<YayaSettingPageBindingImpl> implements YayaOutEmailLoginDialog.OnLogOutListener, View.OnClickListener {

    /**
     * Scoped to this activity; both observers in setupData watch its LiveData, and onLogoutClick
     * and the sign-out observer send requests through it.
     */
    private YaYaViewModel homeViewModel;
    /**
     * Confirmation dialog for sign-out; this activity is its listener, so confirming it lands in
     * onLogoutClick.
     */
    private YayaOutEmailLoginDialog logOutDialog;
    /**
     * Shown by onLogoutClick and dismissed by either observer once a success or error result
     * arrives.
     */
    private YaYaLoadingDialog loadingDialog;

    /**
     * Timestamp of the tap that the next version-row tap is measured against; 0 only until the
     * first tap, after which it is never reset to 0.
     */
    private long time;
    /**
     * Number of fast follow-up taps counted by clickStyle since the last slow tap.
     */
    private int clickCounts;

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_setting_page;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // setupData reads homeViewModel, so it relies on this assignment having happened first.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        logOutDialog = new YayaOutEmailLoginDialog(this);
        logOutDialog.setLogOutListener(this);
        loadingDialog = new YaYaLoadingDialog(this);
        binding.yayaSettingBack.setOnClickListener(this);
        binding.yayaSettingBugvip.setOnClickListener(this);
        binding.yayaSettingSign.setOnClickListener(this);
        binding.yayaSetttingHeader.setOnClickListener(this);
        binding.yayaSettingVersionLin.setOnClickListener(this);
        binding.tvYayaHelp.setOnClickListener(this);
        binding.tvYayaPrivacy.setOnClickListener(this);
        binding.tvYayaRateus.setOnClickListener(this);
        binding.tvYayaSetting.setOnClickListener(this);
        binding.tvYayaShare.setOnClickListener(this);
        binding.tvYayaTermservice.setOnClickListener(this);
        // Touch listeners are added here alongside the click listeners above; they return false,
        // so both fire for the same tap.
        viewClickPressAnim();
        binding.yayaSettingVersionName.setText(getString(R.string.yaya_setting_version) + " " + AppUtils.getVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from stored settings each time the page comes back, so a sign-in or purchase
        // done on a page opened from here shows up.
        userState();
    }

    @Override
    protected void setupData() {
        homeViewModel.getEmailSignOutData().observe(this, new Observer<Resource<BlankYaYaModel>>() {
            @Override
            public void onChanged(Resource<BlankYaYaModel> signOutResource) {
                // Only success and error results are handled; any other state of the resource is
                // ignored and the loading dialog stays up.
                if (signOutResource.isSuccessful()) {
                    loadingDialog.dismiss();
                    // Local sign-out: the stored email is what userState and onClick test to
                    // decide whether someone is signed in.
                    AppYaYaSettings.INSTANCE.setEmail("");
                    AppYaYaSettings.INSTANCE.setAutoVpn(false);
                    binding.yayaSettingLogout.setVisibility(View.GONE);
                    if (VPNManager.INSTANCE.isVPNActive()) {
                        // The disconnect reason is stored before disconnect() is called.
                        AppYaYaSettings.INSTANCE.setDisvpntype("signout_dis");
                        VPNManager.INSTANCE.disconnect();
                    }
                    // Requests a new token for this device (stored adid plus the AppsFlyer UID);
                    // the token observer below stores the result and calls userState, so the page
                    // is redrawn there rather than here.
                    homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                    logOutDialog.dismiss();
                } else if (signOutResource.isError()) {
                    loadingDialog.dismiss();
                    logOutDialog.dismiss();
                    // These two error codes get the same local cleanup as a success, plus an
                    // immediate redraw; any other code leaves the stored account untouched.
                    if (signOutResource.getCode() == 400113 || signOutResource.getCode() == 400114) {
                        AppYaYaSettings.INSTANCE.setEmail("");
                        AppYaYaSettings.INSTANCE.setAutoVpn(false);
                        binding.yayaSettingLogout.setVisibility(View.GONE);
                        homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                        if (VPNManager.INSTANCE.isVPNActive()) {
                            AppYaYaSettings.INSTANCE.setDisvpntype("signout_dis");
                            VPNManager.INSTANCE.disconnect();
                        }
                        userState();
                    } else {
                        userState();
                        // The reported text is "code>>message", e.g. code 500 with message
                        // "timeout" gives "500>>timeout"; the user then sees a no-network toast.
                        YaYaApiReportHelper.get().reportApiErrorFail(signOutResource.getCode() + ">>" + signOutResource.getMessage(), "api/v1/UJM/iKL", "main_page", "side_bar");
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_no_network), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        homeViewModel.getGetTokenData().observe(this, new Observer<Resource<YaYaEmailLoginModel>>() {
            @Override
            public void onChanged(Resource<YaYaEmailLoginModel> yaYaEmailLoginModelResource) {
                if (yaYaEmailLoginModelResource.isSuccessful()) {
                    // Settings are only written when both the data and its access token are
                    // non-null; otherwise nothing is stored and the page is not redrawn.
                    if (yaYaEmailLoginModelResource.getData() != null) {
                        if (yaYaEmailLoginModelResource.getData().getAccessToken() != null) {
                            YaYaEmailLoginModel data = yaYaEmailLoginModelResource.getData();
                            AppYaYaSettings.INSTANCE.setUserid(data.getUserId());
                            AppYaYaSettings.INSTANCE.setAccessToken(data.getAccessToken());
                            AppYaYaSettings.INSTANCE.setVipState(data.getVipStatus());
                            AppYaYaSettings.INSTANCE.setAppFreeTimes(data.getAppFreeTrialCnt());
                            AppYaYaSettings.INSTANCE.setAppFreeONETime(data.getAppFreeTrialOneTime());
                            AppYaYaSettings.INSTANCE.setNick(data.getNickname());
                            // Expiry is stored only for VIP status 1; for other statuses the
                            // previous vipTime stays, but userState shows it only when the status
                            // is 1.
                            if (data.getVipStatus() == 1) {
                                AppYaYaSettings.INSTANCE.setVipTime(data.getExpiryTimeMillis());
                            }
                            userState();
                        }
                    }
                } else if (yaYaEmailLoginModelResource.isError()) {
                    loadingDialog.dismiss();
                    // On failure the IP address setting is restored from its backup copy before
                    // setAppManage runs and the page is redrawn from whatever is stored.
                    AppYaYaSettings.INSTANCE.setIpaddress(AppYaYaSettings.INSTANCE.getIpaddressbak());
                    YaYaApplication.Companion.setAppManage();
                    userState();
                    AnalyticsYaYaHelper.get().reportApiFail(yaYaEmailLoginModelResource.getCode() + ">>" + yaYaEmailLoginModelResource.getMessage(), "api/v1/QAZ/WSX");
                    YaYaApiReportHelper.get().reportApiErrorFail(yaYaEmailLoginModelResource.getCode() + ">>" + yaYaEmailLoginModelResource.getMessage(), "api/v1/QAZ/WSX", "welcome_page", "main_page");
                }
            }
        });
    }

    /**
     * Builds the visible account state from AppYaYaSettings alone: a non-empty email means signed
     * in, and VIP status 1 means a VIP user.
     */
    private void userState() {
        if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
            binding.yayaSettingLogout.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each call; it reads the VIP state at tap
            // time, so the dialog text matches the current state.
            binding.yayaSettingLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSignOut(AppYaYaSettings.INSTANCE.getVipState() == 1);
                }
            });
            binding.yayaSettingSign.setText(AppYaYaSettings.INSTANCE.getEmail());
            binding.yayaSetttingHeader.setImageResource(R.drawable.yaya_setting_sign_heard);
        } else {
            binding.yayaSettingLogout.setVisibility(View.GONE);
            binding.yayaSettingSign.setText(getResources().getString(R.string.yaya_setting_sign_in));
            binding.yayaSetttingHeader.setImageResource(R.drawable.yaya_setting_default_heard);
        }
        // A null VIP state is shown the same way as a non-VIP user: the upgrade arrow and the
        // buy-VIP text.
        if (AppYaYaSettings.INSTANCE.getVipState() != null) {
            if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                binding.yayaSettingGo.setVisibility(View.GONE);
                // For a VIP user with no stored expiry, the expiry text is left as it was.
                if (AppYaYaSettings.INSTANCE.getVipTime() != null) {
                    binding.yayaSettingVipTime.setText(getResources().getString(R.string.yaya_setting_vip_expiredata)   + TimeUtils.getDateToString(AppYaYaSettings.INSTANCE.getVipTime()));
                }
            } else {
                binding.yayaSettingGo.setVisibility(View.VISIBLE);
                binding.yayaSettingVipTime.setText(getResources().getString(R.string.yaya_setting_bugvip_info));
            }
        } else {
            binding.yayaSettingGo.setVisibility(View.VISIBLE);
            binding.yayaSettingVipTime.setText(getResources().getString(R.string.yaya_setting_bugvip_info));
        }
    }

    /**
     * Only the message differs: VIP users get the VIP-specific sign-out warning, everyone else the
     * plain one.
     */
    private void dialogSignOut(Boolean isVip) {
        if (isVip) {
            logOutDialog.show(getResources().getString(R.string.yaya_vip_logout_tip));
        } else {
            logOutDialog.show(getResources().getString(R.string.yaya_novip_logout_tip));
        }
    }

    @Override
    public void onLogoutClick() {
        homeViewModel.emailSignOut(AppYaYaSettings.INSTANCE.getAdid());
        loadingDialog.show(getResources().getString(R.string.yaya_loading));
    }

    @Override
    public void onClick(View view) {
        // Each click listener registered in setupView lands here, keyed by view id; the logout row
        // has its own listener set in userState.
        switch (view.getId()) {
            case R.id.yaya_setting_back:
                finish();
                break;
            case R.id.yaya_setting_bugvip:
                // Only non-VIP users reach the product page, with referrer "sidebar" and three
                // analytics reports first; VIP users get a toast instead.
                if (AppYaYaSettings.INSTANCE.getVipState() != 1) {
                    AnalyticsYaYaHelper.get().reportGuideEvent("sidebar");
                    YaYaAppsflyerHelper.get().reportEnterBugVIPEvent("sidebar");
                    YaYaApiReportHelper.get().premiumGuidClick("sidebar", "main_page");
                    Intent intentYaYaGoogleProductPage = new Intent(getApplication(), YaYaGoogleProductPage.class);
                    intentYaYaGoogleProductPage.putExtra("referrer", "sidebar");
                    startActivity(intentYaYaGoogleProductPage);
                } else {
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_vip_user), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.yaya_setting_sign:
            // The sign label and the header image share one action, and it only runs when no email
            // is stored; taps while signed in do nothing.
            case R.id.yaya_settting_header:
                if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
                    AnalyticsYaYaHelper.get().reportEventSidebar("login");
                    Intent intentYaYaEmailRegisterPage = new Intent(getApplication(), YaYaEmailRegisterPage.class);
                    intentYaYaEmailRegisterPage.putExtra("referrer", "side_bar");
                    startActivity(intentYaYaEmailRegisterPage);
                }
                break;
            case R.id.yaya_setting_version_lin:
                // Counting is done in clickStyle; the tap itself shows nothing.
                clickStyle();
                break;
            case R.id.tv_yaya_setting:
                Intent intent = new Intent(getApplication(), YaYaProtocolSettingPage.class);
                startActivity(intent);
                break;
            case R.id.tv_yaya_rateus:
                YaYaApplication.Companion.toGooglePlay();
                AnalyticsYaYaHelper.get().reportEventSidebar("rateus");
                break;
            case R.id.tv_yaya_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.yaya_share_app));
                // The share body is the share text resource followed directly by the app link,
                // with no separator added.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.yaya_share_text) + "https://vpn-app.onelink.example/share");
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.yaya_share_app)));
                AnalyticsYaYaHelper.get().reportEventSidebar("share");
                break;
            case R.id.tv_yaya_help:
                // Help, terms and privacy each open the in-app web view with a title resource and
                // a fixed page address, then report the sidebar event.
                YaYaWebViewActivity.Companion.skin(getString(R.string.yaya_setting_help), "https://vpn-app.example/help.html");
                AnalyticsYaYaHelper.get().reportEventSidebar("help");
                break;
            case R.id.tv_yaya_termservice:
                YaYaWebViewActivity.Companion.skin(getString(R.string.yaya_setting_terms_service), "https://vpn-app.example/terms.html");
                AnalyticsYaYaHelper.get().reportEventSidebar("termsofservices");
                break;
            case R.id.tv_yaya_privacy:
                YaYaWebViewActivity.Companion.skin(getString(R.string.yaya_setting_privacy_policy), "https://vpn-app.example/policy.html");
                AnalyticsYaYaHelper.get().reportEventSidebar("privacy policy");
                break;
        }
    }

    // Rapid repeated taps on the version row (each within 500 ms) enable the easter egg.
    private void clickStyle() {
        // First ever tap only records the time; counting starts with the next tap.
        if (time == 0) {
            time = System.currentTimeMillis();
            clickCounts = 0;
        } else {
            // Taps 2 and 3 are both measured from tap 1, since the count is 1 after tap 2 and no
            // branch updates the time; from tap 3 on, each tap restarts the 500 ms window.
            // Example: taps at 0, 200, 400, 800, 1100, 1500 ms give counts 1 to 5, so the sixth
            // tap sets the easter egg.
            if (System.currentTimeMillis() - time < 500) {
                if (++clickCounts == 2) {
                    time = System.currentTimeMillis();
                } else if (clickCounts == 3) {
                    time = System.currentTimeMillis();
                } else if (clickCounts == 4) {
                    time = System.currentTimeMillis();
                } else if (clickCounts == 5) {
                    // Later fast taps keep raising the count past 5 and match no branch, so
                    // nothing else happens until a slow tap resets the count.
                    AppYaYaSettings.INSTANCE.setEasteregg(true);
                }
            } else {
                // A tap 500 ms or more after the reference time resets the count and becomes the
                // new starting tap.
                time = System.currentTimeMillis();
                clickCounts = 0;
            }
        }
    }

    /**
     * Gives pressed feedback by shrinking views while a finger is down and restoring scale 1 when
     * it lifts; every listener returns false, so the touch is not consumed and onClick still runs.
     */
    private void viewClickPressAnim() {
        // The buy-VIP row shrinks as a group: the row, icon and arrow to 0.95, the two text lines
        // less, to 0.98.
        binding.yayaSettingBugvip.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.yayaSettingBugvip.setScaleY(0.95f);
                binding.yayaSettingBugvip.setScaleX(0.95f);

                binding.yayaSettingVipImg.setScaleY(0.95f);
                binding.yayaSettingVipImg.setScaleX(0.95f);

                binding.yayaSettingGo.setScaleY(0.95f);
                binding.yayaSettingGo.setScaleX(0.95f);

                binding.yayaSettingVipmember.setScaleY(0.98f);
                binding.yayaSettingVipmember.setScaleX(0.98f);

                binding.yayaSettingVipTime.setScaleY(0.98f);
                binding.yayaSettingVipTime.setScaleX(0.98f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.yayaSettingBugvip.setScaleY(1f);
                binding.yayaSettingBugvip.setScaleX(1f);

                binding.yayaSettingVipImg.setScaleY(1f);
                binding.yayaSettingVipImg.setScaleX(1f);

                binding.yayaSettingGo.setScaleY(1f);
                binding.yayaSettingGo.setScaleX(1f);

                binding.yayaSettingVipmember.setScaleY(1f);
                binding.yayaSettingVipmember.setScaleX(1f);

                binding.yayaSettingVipTime.setScaleY(1f);
                binding.yayaSettingVipTime.setScaleX(1f);
            }
            return false;
        });

        // The remaining rows each scale only themselves, to 0.95 on ACTION_DOWN and back to 1 on
        // ACTION_UP.
        binding.yayaSetttingHeader.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.yayaSetttingHeader.setScaleY(0.95f);
                binding.yayaSetttingHeader.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.yayaSetttingHeader.setScaleY(1f);
                binding.yayaSetttingHeader.setScaleX(1f);
            }
            return false;
        });

        binding.tvYayaSetting.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.tvYayaSetting.setScaleY(0.95f);
                binding.tvYayaSetting.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.tvYayaSetting.setScaleY(1f);
                binding.tvYayaSetting.setScaleX(1f);
            }
            return false;
        });

        binding.tvYayaRateus.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.tvYayaRateus.setScaleY(0.95f);
                binding.tvYayaRateus.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.tvYayaRateus.setScaleY(1f);
                binding.tvYayaRateus.setScaleX(1f);
            }
            return false;
        });

        binding.tvYayaShare.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.tvYayaShare.setScaleY(0.95f);
                binding.tvYayaShare.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.tvYayaShare.setScaleY(1f);
                binding.tvYayaShare.setScaleX(1f);
            }
            return false;
        });

        binding.tvYayaHelp.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.tvYayaHelp.setScaleY(0.95f);
                binding.tvYayaHelp.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.tvYayaHelp.setScaleY(1f);
                binding.tvYayaHelp.setScaleX(1f);
            }
            return false;
        });

        binding.tvYayaTermservice.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.tvYayaTermservice.setScaleY(0.95f);
                binding.tvYayaTermservice.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.tvYayaTermservice.setScaleY(1f);
                binding.tvYayaTermservice.setScaleX(1f);
            }
            return false;
        });

        binding.tvYayaPrivacy.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.tvYayaPrivacy.setScaleY(0.95f);
                binding.tvYayaPrivacy.setScaleX(0.95f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                binding.tvYayaPrivacy.setScaleY(1f);
                binding.tvYayaPrivacy.setScaleX(1f);
            }
            return false;
        });
    }
}
