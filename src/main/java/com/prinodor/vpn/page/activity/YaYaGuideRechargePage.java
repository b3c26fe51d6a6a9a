/*
 * Runs a one-product subscription page that chains a server order, a Google Play purchase and a
 * server check of that purchase. A tap on the pay button asks the view model to create an order.
 * Its observer stores the order id and requests product details, and the details callback launches
 * the Play purchase flow. A successful purchase is kept in fields, confirmed with Play by its
 * token and sent to the view model for checking; the check result decides whether VIP state is
 * saved and the user goes home. Play purchase failures and server check failures each get one
 * retry, guarded by gpBugAgain and apiJiaoYanTryAgain, and every step reports to three analytics
 * helpers.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.prinodor.vpn.databinding.YayaGuideRechargePageBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.GooglePlayHelper;
import com.prinodor.vpn.util.TimeUtils;

/**
 * Implements the GooglePlayHelper callback interfaces, and setupView hands method references to
 * these same methods to the application's billing client.
 */
public class YaYaGuideRechargePage extends BaseYaYaActivity<YayaGuideRechargePageBinding> implements View.OnClickListener,
        GooglePlayHelper.GoogleProductDetailSuccess, GooglePlayHelper.GoogleProductDetailFail,
        GooglePlayHelper.GooglePlayBugSuccessListener, GooglePlayHelper.GooglePlayFailListener, GooglePlayHelper.SureBugListener, GooglePlayHelper.SureBugFailListener {
    /**
     * Scoped to this activity; setupData observes its LiveData and the click and billing callbacks
     * trigger its requests.
     */
    private YaYaViewModel homeViewModel;
    private YaYaLoadingDialog loadingDialog;
    /**
     * Set only by onGoogleDetailSuccess and reused by the retry in onGooglePlayCancelORFail, so a
     * retry buys the same product without fetching details again.
     */
    private SkuDetails mSkuDetails;
    /**
     * Starts as the fixed product id and is replaced by the SKU returned with the product details;
     * reports made before details arrive use the starting value.
     */
    private String skuName = "yaya_month";
    /**
     * One-shot retry flag for Play purchase failures; nothing in this class clears it, so it stays
     * set for the rest of this activity's life.
     */
    private boolean gpBugAgain = false;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // ViewModelProviders.of(this) returns the same view model for this activity, so the
        // observers in setupData see the results of the requests made in the click and billing
        // callbacks.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        loadingDialog = new YaYaLoadingDialog(this);
        binding.yayaGuideSign.setOnClickListener(this);
        binding.yayaGuideBtnPay.setOnClickListener(this);
        binding.yayaGuideClose.setOnClickListener(this);

        // The billing client comes from YaYaApplication.Companion, so product, purchase and
        // confirm results arrive in this activity's methods through these references.
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailSuccess(this::onGoogleDetailSuccess);
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailFail(this::onGoogleGetDetailFail);

        YaYaApplication.Companion.getBillingClient().setGooglePlayFailListener(this::onGooglePlayCancelORFail);
        YaYaApplication.Companion.getBillingClient().setGooglePlayListener(this::onGooglePlaySuccess);

        YaYaApplication.Companion.getBillingClient().setSureBugListener(this::onSureBug);
        YaYaApplication.Companion.getBillingClient().setSureBugFailListener(this::onSureBugFailListener);

        // The sign-in button is shown only while no email is stored in settings, meaning the user
        // has not signed in yet.
        if(TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
            binding.yayaGuideSign.setVisibility(View.VISIBLE);
        }else {
            binding.yayaGuideSign.setVisibility(View.GONE);
        }

        // Stores the moment this page opened, in epoch milliseconds, in shared settings.
        AppYaYaSettings.INSTANCE.setEnterGuideTime(System.currentTimeMillis());
        YaYaApiReportHelper.get().reportEventShowSecondGuidePage();
        AnalyticsYaYaHelper.get().reportEventShowSecondGuidePage();
        YaYaAppsflyerHelper.get().reportEventShowSecondGuidePage();

        viewClickPressAnim();
    }

    @Override
    protected void setupData() {
        // The create-order result drives the next step: on success the purchase flow continues
        // through product details, and on error the flow stops here.
        homeViewModel.getCreateGpOrderData().observe(this, resource -> {
            if (resource.isSuccessful()) {
                if (resource.getData() != null) {
                    // Later callbacks read the order id back from settings rather than from this
                    // resource, so it must be stored before the product request is made.
                    AppYaYaSettings.INSTANCE.setOrderid(resource.getData().getOrderId());
                    // The result arrives in onGoogleDetailSuccess or onGoogleGetDetailFail; the
                    // loading dialog stays open across this step.
                    GooglePlayHelper.getProduct("yaya_month");
                    YaYaApiReportHelper.get().reportCreateApiOrder(skuName, "success", "second_guide_page");
                    AnalyticsYaYaHelper.get().reportCreateApiOrder(skuName, "success");
                    YaYaAppsflyerHelper.get().reportCreateApiOrder(skuName, "success");
                }
            } else if (resource.isError()) {
                // Error reports use the "failed>" + code + ">>" + message form; for example, code
                // 500 with message "timeout" gives "failed>500>>timeout".
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_create_fail), Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
                YaYaApiReportHelper.get().reportCreateApiOrder(skuName, "failed>" + resource.getCode() + ">>" + resource.getMessage(), "second_guide_page");
                AnalyticsYaYaHelper.get().reportCreateApiOrder(skuName, "failed>" + resource.getCode() + ">>" + resource.getMessage());
                YaYaAppsflyerHelper.get().reportCreateApiOrder(skuName, "failed>" + resource.getCode() + ">>" + resource.getMessage());
            }
        });
        // Handles the server check started in onGooglePlaySuccess or by the retry below; it reads
        // mPurchase, mType and mCode set there.
        homeViewModel.getGetPayResultData().observe(this, resource -> {
            if (resource.isSuccessful()) {
                if (resource.getData() != null) {

                    // The stored order id and Play order id are cleared, and the save flag is set
                    // before VIP status is examined, so these steps run even when vipStatus is 0.
                    AppYaYaSettings.INSTANCE.setOrderid("");
                    AppYaYaSettings.INSTANCE.setSaveOrder(true);
                    AppYaYaSettings.INSTANCE.setGpSubResult("");

                    // With vipStatus 0, only a notify event is reported; the dialog stays shown
                    // and the page stays open.
                    if(resource.getData().getVipStatus() == 0) {
                        YaYaApiReportHelper.get().reportNotifyEvent("first_guide_page", "success", "code>>" + resource.getCode() + ">>vip状态>>" + resource.getData().getVipStatus() + ">>到期时间>>" + resource.getData().getVipExpire(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    }else {
                        AppYaYaSettings.INSTANCE.setVipshowfaster(true);
                        // The expiry is kept in timeVip so that the Appsflyer subscribe event and
                        // the saved VIP time below use the same value.
                        timeVip = resource.getData().getVipExpire();
                        YaYaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
                        AnalyticsYaYaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaAppsflyerHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());

                        AnalyticsYaYaHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        AnalyticsYaYaHelper.get().reportEventPremiumSuccess("yaya_month", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaAppsflyerHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaAppsflyerHelper.get().reportBugVIPSuccessEvent("yaya_month", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        // TimeUtils formats the expiry before it is sent with the subscribe event.
                        YaYaAppsflyerHelper.get().reportAfSubscribeEvent(TimeUtils.getDateToString(timeVip));
                        YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        YaYaApiReportHelper.get().reportPremiumSuccessEvent("first_guide_page", "yaya_month", (AppYaYaSettings.INSTANCE.getGpprice()) + "", AppYaYaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_success), Toast.LENGTH_LONG).show();

                        // VIP state 1 and the expiry are saved before the home screen is started,
                        // so home can read them from settings.
                        AppYaYaSettings.INSTANCE.setVipState(1);
                        AppYaYaSettings.INSTANCE.setVipTime(timeVip);
                        loadingDialog.dismiss();
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_success), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                        finish();
                    }
                }
            } else if (resource.isError()) {
                // On any check error the save flag is set to false, whether this is the first
                // error or the second.
                AppYaYaSettings.INSTANCE.setSaveOrder(false);
                // This block runs only if the flag was already true, that is, on the second error.
                // On the first error the block is skipped and the if below sets the flag and
                // repeats the check. A third error cannot arrive, because the second one finishes
                // the page.
                if(apiJiaoYanTryAgain) {
                    YaYaApiReportHelper.get().reportApiOrderVerification(skuName, "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
                    AnalyticsYaYaHelper.get().reportApiOrderVerification(skuName, "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportApiOrderVerification(skuName, "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());


                    AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportApiCheckOrderFail(resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportEnterCreateOrderEvent(resource.getCode() + ">>" + resource.getMessage());
                    YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().checkOrderFail("first_guide_page", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/v1/AXD/ZDC", "first_guide_page", "product_list");
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
                // Repeats the server check once with the same purchase values and the current
                // order id from settings.
                if(!apiJiaoYanTryAgain) {
                    apiJiaoYanTryAgain = true;
                    homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
                }
            }
        });
        // Both outcomes of a cancel request close the loading dialog, and only the error case is
        // reported.
        homeViewModel.getCancelOrderData().observe(this, resource -> {
            if (resource.isSuccessful()) {
                loadingDialog.dismiss();
            }
            if (resource.isError()) {
                loadingDialog.dismiss();
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/v1/AlJG/QSE", "first_guide_page", "product_list");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each branch other than pay leaves this page by calling finish after starting the next
        // activity.
        switch (v.getId()) {
            case R.id.yaya_guide_btn_pay:
                AnalyticsYaYaHelper.get().reportEventClickSecondGuidePremiumBtn();
                YaYaAppsflyerHelper.get().reportEventClickSecondGuidePremiumBtn();
                YaYaApiReportHelper.get().reportEventClickSecondGuidePremiumBtn();
                YaYaApiReportHelper.get().reportClickPurchaseBtn(skuName, "second_guide_page");
                AnalyticsYaYaHelper.get().reportClickPurchaseBtn(skuName);
                YaYaAppsflyerHelper.get().reportClickPurchaseBtn(skuName);
                // The dialog shown here is closed later by a failure callback or by the check
                // result; the success path does not close it until VIP is granted.
                loadingDialog.show(getResources().getString(R.string.yaya_loading));
                // Starts the chain; its result comes back through getCreateGpOrderData in
                // setupData.
                homeViewModel.createGpOrder();
                break;
            case R.id.yaya_guide_close:
                AnalyticsYaYaHelper.get().reportEventClickSecondGuideCloseBtn();
                YaYaAppsflyerHelper.get().reportEventClickSecondGuideCloseBtn();
                YaYaApiReportHelper.get().reportEventClickSecondGuideCloseBtn();
                // Closing the page sends the user home, as the back key does.
                startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                finish();
                break;
            case R.id.yaya_guide_sign:
                Intent intent = new Intent(getApplication(), YaYaLoginPageActivity.class);
                // The login page receives a referrer extra naming the page the user came from.
                intent.putExtra("referrer", "first_guide_page");
                startActivity(intent);
                AnalyticsYaYaHelper.get().reportEventClickSecondGuideSignBtn();
                YaYaAppsflyerHelper.get().reportEventClickSecondGuideSignBtn();
                YaYaApiReportHelper.get().reportEventClickSecondGuideSignBtn();
                finish();
                break;
        }
    }

    /**
     * Second step of the purchase chain: saves price data, keeps the details for a possible retry
     * and launches the Play purchase flow.
     */
    @Override
    public void onGoogleDetailSuccess(SkuDetails skuDetails) {
        AppYaYaSettings.INSTANCE.setPricecode(skuDetails.getPriceCurrencyCode());
        // Micros are divided as whole numbers, so the fraction is dropped: 4,990,000 micros
        // becomes "4".
        AppYaYaSettings.INSTANCE.setGpprice(skuDetails.getPriceAmountMicros() / 1000000 + "");
        mSkuDetails = skuDetails;
        skuName = mSkuDetails.getSku();
        // The purchase result comes back in onGooglePlaySuccess or onGooglePlayCancelORFail.
        GooglePlayHelper.gpBugGoods(mSkuDetails,this, "","");
        YaYaApiReportHelper.get().reportProductDetailResult(skuName, "success", "second_guide_page");
        AnalyticsYaYaHelper.get().reportProductDetailResult(skuName, "success");
        YaYaAppsflyerHelper.get().reportProductDetailResult(skuName, "success");
    }

    /**
     * Ends the chain at the product step. It closes the dialog and shows a toast only when the
     * message is non-empty; the server order made earlier is not cancelled here.
     */
    @Override
    public void onGoogleGetDetailFail(int code, String message) {
        loadingDialog.dismiss();
        if(!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
        }
        YaYaApiReportHelper.get().reportProductDetailResult(skuName, "failed>" + code, "second_guide_page");
        AnalyticsYaYaHelper.get().reportProductDetailResult(skuName, "failed>" + code);
        YaYaAppsflyerHelper.get().reportProductDetailResult(skuName, "failed>" + code);
    }

    /**
     * Third step: keeps the purchase for later callbacks and the check observer, then starts the
     * Play confirm and the server check side by side.
     */
    @Override
    public void onGooglePlaySuccess(int code, Purchase purchase, String type) {
        // These three fields must be set before the check request below, because both the check
        // observer and its retry read them.
        mPurchase = purchase;
        mType = type;
        mCode = code;
        // Stores the Play order id in settings; the check observer clears it again after a
        // successful check.
        AppYaYaSettings.INSTANCE.setGpSubResult(purchase.getOrderId());
        YaYaApiReportHelper.get().reportPurchaseResult(skuName, "success", purchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
        AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "success", purchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "success", purchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        /**
         * 用户按例成功支付订单
         */
        GooglePlayHelper.sureBug(purchase.getPurchaseToken());

        // The server check result is handled by the getGetPayResultData observer in setupData.
        homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
    }

    /**
     * The first failure either retries the purchase or ends the flow. A failure after the retry
     * always lands in the gpBugAgain block, which cancels the server order.
     */
    @Override
    public void onGooglePlayCancelORFail(int code, String failMessage) {

        // Runs only on a failure after the single retry. It dismisses the dialog, cancels the
        // server order and reports. USER_CANCELED leaves the user on this page; any other code
        // returns to home. The switch below still runs afterwards, but with gpBugAgain set both of its
        // branches do nothing.
        if (gpBugAgain) {
            loadingDialog.dismiss();
            // An empty third argument is passed because a failed purchase has no Play order id.
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName,"");

            YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
            AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + failMessage, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "failed", "code：" + code + "  " + failMessage, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());

            if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                finish();
            }
        }

        // On the first failure, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, DEVELOPER_ERROR and ERROR
        // buy again with the same SkuDetails. Every other code is handled at once by the default
        // branch. Once gpBugAgain is true, each path ends in the block above, so a purchase is
        // tried at most twice.
        switch (code) {
            // these codes retry the purchase once before giving up
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                if (!gpBugAgain) {
                    YaYaApiReportHelper.get().reportRetryEvent("first_guide_page", "failed", "code：" + code + "  " + failMessage, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                    gpBugAgain = true;//再次订阅一次商品
                    // Reuses the SkuDetails from the first attempt; its result returns to this
                    // method or to onGooglePlaySuccess.
                    GooglePlayHelper.gpBugGoods(mSkuDetails,this, "","");
                }
                break;
            default:
                if (!gpBugAgain) {
                    // Codes that are not retried end the flow on the first failure, with the same
                    // cancel and reports as the block at the top.
                    LogUtils.e(">>>" + code);
                    loadingDialog.dismiss();
                    homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName,"");
                    YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
                    AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + failMessage, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "failed", "code：" + code + "  " + failMessage, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());

                    if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Reads mPurchase, which onGooglePlaySuccess sets before it asks Play to confirm the purchase.
     */
    @Override
    public void onSureBug(int code) {
        //google Pay验证成功
        YaYaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, "first_guide_page", "product_list");
        YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
        AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
    }

    /**
     * A failed confirm cancels the server order. The third argument is the Play order id when one
     * is known and empty otherwise, and the dialog and page stay as they are.
     */
    @Override
    public void onSureBugFailListener(int code) {
        // Covers a confirm failure with no stored purchase or no Play order id; for example, code
        // 6 reports "failed>6" with an empty Play order id.
        if(mPurchase == null || TextUtils.isEmpty(mPurchase.getOrderId())) {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName,"");
            YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
        }else {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName,mPurchase.getOrderId());
            YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "second_guide_page");
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        }
    }

    /**
     * Filled by onGooglePlaySuccess and read by the check observer, its retry and onSureBug; null
     * until the first successful purchase.
     */
    private Purchase mPurchase;
    private String mType;
    private int mCode;
    /**
     * VIP expiry from the check result, set only when vipStatus is not 0.
     */
    private Long timeVip;

    /**
     * Back leads home instead of to the previous screen, and returning true consumes the key so
     * the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: /** 系统回退键*/
                startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Press feedback: the pay and sign buttons shrink to 95 percent on touch down and return to
     * full size on touch up.
     */
    private void viewClickPressAnim() {
        binding.yayaGuideBtnPay.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.yayaGuideBtnPay.setScaleX(0.95f);
                binding.yayaGuideBtnPay.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.yayaGuideBtnPay.setScaleX(1.0f);
                binding.yayaGuideBtnPay.setScaleY(1.0f);
            }
            // Returning false leaves the event unconsumed, so the click listeners set in setupView
            // still fire.
            return false;
        });
        binding.yayaGuideSign.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.yayaGuideSign.setScaleX(0.95f);
                binding.yayaGuideSign.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.yayaGuideSign.setScaleX(1.0f);
                binding.yayaGuideSign.setScaleY(1.0f);
            }
            return false;
        });
    }



    /**
     * One-shot retry flag for server check errors; it is set by the first error and read by the
     * second.
     */
    private boolean apiJiaoYanTryAgain = false;

    /**
     * Supplies the layout resource for this page, whose generated binding class is
     * YayaGuideRechargePageBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.yaya_guide_recharge_page;
    }
}
