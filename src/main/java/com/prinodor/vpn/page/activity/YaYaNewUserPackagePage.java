/*
 * Runs a one-product purchase page: it creates a server order, buys a subscription through Google
 * Play and asks the server to confirm it. setupView registers this activity's methods as listeners
 * on the billing client held by the application, and setupData observes the view model's order,
 * verification and cancel results. A recharge click requests the product, the detail callback
 * launches the purchase, and the purchase callback both acknowledges it and starts server
 * verification. A confirmed VIP status is saved and opens the home screen, while failures cancel
 * the server order, report it and usually send the user home. The purchase fields set in
 * onGooglePlaySuccess must be in place before the verification observer or onSureBug runs.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaNewuserPackagePageBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.GooglePlayHelper;
import com.prinodor.vpn.util.TimeUtils;

/**
 * Keeps per-page purchase state in fields because each step of the flow arrives through a separate
 * callback or LiveData observer.
 */
public class YaYaNewUserPackagePage extends BaseYaYaActivity<YayaNewuserPackagePageBinding> implements View.OnClickListener, GooglePlayHelper.GoogleProductDetailSuccess, GooglePlayHelper.GoogleProductDetailFail, GooglePlayHelper.GooglePlayBugSuccessListener, GooglePlayHelper.GooglePlayFailListener, GooglePlayHelper.SureBugListener, GooglePlayHelper.SureBugFailListener {
    /**
     * Kept so the single retry in onGooglePlayCancelORFail can relaunch the same product without
     * fetching details again.
     */
    private SkuDetails mSkuDetails;
    /**
     * Becomes true after the first failed verification response, so the first error resends
     * verification and the second one ends the flow.
     */
    private boolean apiJiaoYanTryAgain = false;
    /**
     * Set only in onGooglePlaySuccess, and read by the verification observer and onSureBug, which
     * use it without a null check.
     */
    private Purchase mPurchase;
    /**
     * Stored with mCode so a failed verification can be resent with exactly the same arguments as
     * the first request.
     */
    private String mType;
    private int mCode;
    /**
     * VIP expiry from the verification response; it is formatted for one report and saved as the
     * VIP time.
     */
    private Long timeVip;
    /**
     * Product id from the fetched details; it stays null until details arrive and is used in the
     * failure, cancel and acknowledgement reports.
     */
    private String skuName;
    /**
     * Set when a purchase failure with SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, DEVELOPER_ERROR
     * or ERROR triggers the single repeat of gpBugGoods. Once true, a later failure is treated as
     * final.
     */
    private boolean gpBugAgain = false;
    private YaYaViewModel homeViewModel;
    private YaYaLoadingDialog loadingDialog;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The view model is scoped to this activity, so the observers added in setupData see only
        // requests made from this page.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        loadingDialog = new YaYaLoadingDialog(this);
        // A server order is created only when none is stored. An id left from an earlier visit is
        // reused as is, and the observer in setupData stores the id of a new one.
        if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getOrderid())) {
            homeViewModel.createGpOrder();
        } else {
            LogUtils.e("订单>>>" + AppYaYaSettings.INSTANCE.getOrderid());
        }

        // Method references bind the client's callbacks to this instance; each one enters the flow
        // at the matching step described on the methods below.
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailSuccess(this::onGoogleDetailSuccess);
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailFail(this::onGoogleGetDetailFail);
        YaYaApplication.Companion.getBillingClient().setGooglePlayFailListener(this::onGooglePlayCancelORFail);
        YaYaApplication.Companion.getBillingClient().setGooglePlayListener(this::onGooglePlaySuccess);
        YaYaApplication.Companion.getBillingClient().setSureBugListener(this::onSureBug);
        YaYaApplication.Companion.getBillingClient().setSureBugFailListener(this::onSureBugFailListener);
        YaYaApiReportHelper.get().reportEventShowNewUser();
        AnalyticsYaYaHelper.get().reportEventShowNewUser();
        YaYaAppsflyerHelper.get().reportEventShowNewUser();
        // Both buttons share onClick, which tells them apart by view id.
        binding.yayaNewuserPackageRechargeBtn.setOnClickListener(this);
        binding.yayaNewuserClose.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_newuser_package_page;
    }

    @Override
    protected void setupData() {
        // Saves the new order id so that later verification and cancel calls send it; an error
        // only closes the loading dialog.
        homeViewModel.getCreateGpOrderData().observe(this, resource -> {
            if(resource.isSuccessful()) {
                if(resource.getData()!=null) {
                    AppYaYaSettings.INSTANCE.setOrderid(resource.getData().getOrderId());
                }
            } else if(resource.isError()) {
                loadingDialog.dismiss();
            }
        });

        // Handles the server's check of the Google Play purchase, which is sent first from
        // onGooglePlaySuccess and once more on error.
        homeViewModel.getGetPayResultData().observe(this, resource -> {
            if(resource.isSuccessful()) {
                if(resource.getData()!=null) {
                    // Clearing the stored order id means the next setupView creates a fresh order,
                    // and the sub result set in onGooglePlaySuccess is cleared along with it.
                    AppYaYaSettings.INSTANCE.setOrderid("");
                    AppYaYaSettings.INSTANCE.setSaveOrder(true);
                    AppYaYaSettings.INSTANCE.setGpSubResult("");
                    // A VIP status of zero only sends a notify report, and the page stays open.
                    if(resource.getData().getVipStatus()==0) {
                        YaYaApiReportHelper.get().reportNotifyEvent("first_guide_page","success","code>>"+resource.getCode()+">>vip状态>>"+resource.getData().getVipStatus()+">>到期时间>>"+resource.getData().getVipExpire(),mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                    } else {
                        // Any non-zero status counts as success: reports are sent, VIP state 1 and
                        // the expiry are saved, and the user is sent to the home screen.
                        AppYaYaSettings.INSTANCE.setVipshowfaster(true);
                        timeVip=resource.getData().getVipExpire();
                        AnalyticsYaYaHelper.get().reportEventPremiumResult("success","",mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                        AnalyticsYaYaHelper.get().reportEventPremiumSuccess("yaya_new_month",mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaAppsflyerHelper.get().reportBugVIPResultEvent("success","",mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaAppsflyerHelper.get().reportBugVIPSuccessEvent("yaya_new_month",mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaAppsflyerHelper.get().reportAfSubscribeEvent(TimeUtils.getDateToString(timeVip));
                        YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page","success","",mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaApiReportHelper.get().reportPremiumSuccessEvent("first_guide_page","yaya_new_month",AppYaYaSettings.INSTANCE.getGpprice() + "",AppYaYaSettings.INSTANCE.getPricecode(),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_success), Toast.LENGTH_LONG).show();
                        AppYaYaSettings.INSTANCE.setVipState(1);
                        AppYaYaSettings.INSTANCE.setVipTime(timeVip);
                        loadingDialog.dismiss();
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_success), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                        finish();
                    }
                }

            } else if(resource.isError()) {
                // Saved as false before the retry, so a later successful response sets it back to
                // true.
                AppYaYaSettings.INSTANCE.setSaveOrder(false);
                if(apiJiaoYanTryAgain) {
                    AnalyticsYaYaHelper.get().reportEventPremiumResult("failed",resource.getCode()+">>"+resource.getMessage(),mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportApiCheckOrderFail(resource.getCode()+">>"+resource.getMessage(),mPurchase.getOrderId());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed",resource.getCode()+">>"+resource.getMessage(),mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportEnterCreateOrderEvent(resource.getCode()+">>"+resource.getMessage());
                    YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page","failed",resource.getCode()+">>"+resource.getMessage(),mPurchase.getSkus().get(0),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().checkOrderFail("first_guide_page",resource.getCode()+">>"+resource.getMessage(),mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/AXD/ZDC","first_guide_page","product_list");
                    // The first-exit marker (flag, result text and time) is written only once;
                    // later exits leave the first recorded time unchanged.
                    if(!AppYaYaSettings.INSTANCE.getFirstEnterNewUser()) {
                        AppYaYaSettings.INSTANCE.setFirstEnterNewUser(true);
                        AppYaYaSettings.INSTANCE.setPremiumResult("discount_pay_fail");
                        AppYaYaSettings.INSTANCE.setPremiumFailTime(System.currentTimeMillis());
                    }
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
                // First error: the flag is set and verification is resent for the same purchase
                // and order id. Second error: the user is sent home with a failure toast.
                if(!apiJiaoYanTryAgain) {
                    apiJiaoYanTryAgain = true;
                    homeViewModel.getPayResultInfo(mType,mCode,mPurchase,AppYaYaSettings.INSTANCE.getOrderid());
                } else {
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
            }
        });

        // Either outcome of a cancel request closes the loading dialog; only errors are reported.
        homeViewModel.getCancelOrderData().observe(this, resource -> {
            if(resource.isSuccessful()) {
                loadingDialog.dismiss();
            }
            if(resource.isError()) {
                loadingDialog.dismiss();
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/AlJG/QSE","first_guide_page","product_list");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The recharge button starts the purchase flow, and the close button leaves without
        // buying.
        switch (v.getId()) {
            case R.id.yaya_newuser_package_recharge_btn:
                // The dialog stays up across the whole flow and is closed by a detail failure, a
                // purchase failure, an order or cancel result, or a successful verification.
                loadingDialog.show(getResources().getString(R.string.yaya_loading));
                GooglePlayHelper.getProduct("yaya_new_month");
                YaYaApiReportHelper.get().reportEventNewUserClick();
                AnalyticsYaYaHelper.get().reportEventNewUserClick();
                YaYaAppsflyerHelper.get().reportEventNewUserClick();
                break;
            case R.id.yaya_newuser_close:
                // Closing records the same first-exit marker as the other failure paths before the
                // page finishes.
                if(!AppYaYaSettings.INSTANCE.getFirstEnterNewUser()) {
                    AppYaYaSettings.INSTANCE.setFirstEnterNewUser(true);
                    AppYaYaSettings.INSTANCE.setPremiumResult("discount_pay_fail");
                    AppYaYaSettings.INSTANCE.setPremiumFailTime(System.currentTimeMillis());
                }
                finish();
                break;
        }
    }

    @Override
    public void onGoogleDetailSuccess(SkuDetails mSkuDetails) {
        AppYaYaSettings.INSTANCE.setPricecode(mSkuDetails.getPriceCurrencyCode());
        // Integer division by one million drops the fractional part, so 4,990,000 micros is saved
        // as "4".
        AppYaYaSettings.INSTANCE.setGpprice(mSkuDetails.getPriceAmountMicros()/1000000+"");
        this.mSkuDetails = mSkuDetails;
        skuName = mSkuDetails.getSku();
        // The purchase is launched as soon as details arrive, with empty strings for the last two
        // arguments.
        GooglePlayHelper.gpBugGoods(this.mSkuDetails, this, "", "");
    }

    @Override
    public void onGoogleGetDetailFail(int code, String message) {
        loadingDialog.dismiss();
        // With an empty message the dialog still closes, but no toast is shown.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGooglePlaySuccess(int code, Purchase purchase, String type) {
        this.mPurchase = purchase;
        this.mType = type;
        this.mCode = code;
        // The Google Play order id is saved right away; a successful verification clears it again.
        AppYaYaSettings.INSTANCE.setGpSubResult(purchase.getOrderId());
        // Acknowledgement and verification start together. Their results come back separately,
        // through onSureBug or onSureBugFailListener and through the verification observer.
        GooglePlayHelper.sureBug(purchase.getPurchaseToken());
        homeViewModel.getPayResultInfo(mType,mCode,mPurchase,AppYaYaSettings.INSTANCE.getOrderid());
    }

    @Override
    public void onGooglePlayCancelORFail(int code, String desc) {
        // This is true only when the failure comes from the repeated purchase. The order is
        // cancelled and reported, and for any code other than USER_CANCELED the user is sent
        // home.
        if (gpBugAgain) {
            loadingDialog.dismiss();
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(),skuName,"");
            AnalyticsYaYaHelper.get().reportEventPremiumResult("failed",code+"",skuName,"",AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed","code："+code+"  "+desc,skuName,"",AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page","failed","code："+code+"  "+desc,skuName,"",AppYaYaSettings.INSTANCE.getOrderid());

            // USER_CANCELED does not navigate, so the user stays on this page after the dialog
            // closes.
            if(code!=BillingClient.BillingResponseCode.USER_CANCELED) {
                if(!AppYaYaSettings.INSTANCE.getFirstEnterNewUser()) {
                    AppYaYaSettings.INSTANCE.setFirstEnterNewUser(true);
                    AppYaYaSettings.INSTANCE.setPremiumResult("discount_pay_fail");
                    AppYaYaSettings.INSTANCE.setPremiumFailTime(System.currentTimeMillis());
                }
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                finish();
            }
        }
        // For these response codes the purchase is retried once before giving up
        if(code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE || code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || code == BillingClient.BillingResponseCode.DEVELOPER_ERROR || code == BillingClient.BillingResponseCode.ERROR) {
            // Example: a first failure with ERROR skips the block above, sets gpBugAgain and
            // relaunches the purchase. If the relaunch fails too, the block above handles it, and
            // neither inner branch here runs again because gpBugAgain stays true.
            if(!gpBugAgain) {
                YaYaApiReportHelper.get().reportRetryEvent("first_guide_page","failed","code："+code+"  "+desc,skuName,"",AppYaYaSettings.INSTANCE.getOrderid());
                gpBugAgain = true;
                GooglePlayHelper.gpBugGoods(mSkuDetails, this, "", "");
            }
        } else {
            // A first failure with any other code is final: the order is cancelled and reported
            // with the code and description.
            if(!gpBugAgain) {
                LogUtils.e(">>>" + code);
                loadingDialog.dismiss();
                homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(),skuName,"");
                AnalyticsYaYaHelper.get().reportEventPremiumResult("failed",code+"",skuName,"",AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed","code："+code+"  "+desc,skuName,"",AppYaYaSettings.INSTANCE.getOrderid());
                YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page","failed","code："+code+"  "+desc,skuName,"",AppYaYaSettings.INSTANCE.getOrderid());
                if(code!=BillingClient.BillingResponseCode.USER_CANCELED) {
                    if(!AppYaYaSettings.INSTANCE.getFirstEnterNewUser()) {
                        AppYaYaSettings.INSTANCE.setFirstEnterNewUser(true);
                        AppYaYaSettings.INSTANCE.setPremiumResult("discount_pay_fail");
                        AppYaYaSettings.INSTANCE.setPremiumFailTime(System.currentTimeMillis());
                    }
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
                // For USER_CANCELED only the first-exit marker is recorded, and the user stays on
                // the page.
                if(code==BillingClient.BillingResponseCode.USER_CANCELED) {
                    if(!AppYaYaSettings.INSTANCE.getFirstEnterNewUser()) {
                        AppYaYaSettings.INSTANCE.setFirstEnterNewUser(true);
                        AppYaYaSettings.INSTANCE.setPremiumResult("discount_pay_fail");
                        AppYaYaSettings.INSTANCE.setPremiumFailTime(System.currentTimeMillis());
                    }
                }
            }
        }
    }


    @Override
    public void onSureBug(int code) {
        // Only reports are sent; the response code passed in is not used, and mPurchase must
        // already be set by onGooglePlaySuccess.
        YaYaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(),skuName,"first_guide_page","product_list");
        YaYaApiReportHelper.get().reportSurePurchaseResult(skuName,"success",mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid(),"new_user_page");
        AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName,"success",mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName,"success",mPurchase.getOrderId(),AppYaYaSettings.INSTANCE.getOrderid());
    }

    @Override
    public void onSureBugFailListener(int code) {
        // The Google Play order id is sent with the cancel request when a purchase with a
        // non-empty id is known, and an empty string is sent otherwise.
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId())) {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(),skuName,mPurchase.getOrderId());

        } else {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(),skuName,"");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the page does not close; the first press only
        // records the first-exit marker. Other keys fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(!AppYaYaSettings.INSTANCE.getFirstEnterNewUser()) {
                    AppYaYaSettings.INSTANCE.setFirstEnterNewUser(true);
                    AppYaYaSettings.INSTANCE.setPremiumResult("discount_pay_fail");
                    AppYaYaSettings.INSTANCE.setPremiumFailTime(System.currentTimeMillis());
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
