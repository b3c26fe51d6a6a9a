/*
 * Shows a two-page intro pager with a premium subscription offer, and runs a Google Play purchase
 * of the first-guide product through the app's own order server. Setup fetches an access token if
 * none is stored and requests product details to show the price. Pressing the buy button sets
 * purchaseStarted, gets a token if needed and creates a server order, then fetches product details
 * again, which now launches the Play purchase. A successful purchase goes to
 * GooglePlayHelper.sureBug and to server verification through getPayResultInfo; a VIP result
 * stores the expiry and opens the home activity. Play failures and verification failures each get
 * one retry, guarded by gpBugAgain and apiJiaoYanTryAgain, and each step is reported to three
 * analytics helpers.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaFirstGuidePageBinding;
import com.prinodor.vpn.page.adapter.GuideViewYaYaPagerAdapter;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.GooglePlayHelper;
import com.prinodor.vpn.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class YaYaFirstGuidePageActivity extends BaseYaYaActivity<YayaFirstGuidePageBinding>
        implements View.OnClickListener, GooglePlayHelper.GoogleProductDetailSuccess, GooglePlayHelper.GoogleProductDetailFail, GooglePlayHelper.GooglePlayBugSuccessListener,
        GooglePlayHelper.GooglePlayFailListener, GooglePlayHelper.SureBugListener, GooglePlayHelper.SureBugFailListener {
    View view1;
    View view2;
    /**
     * Index of the dot that is currently enabled; setCurDot compares against it to skip
     * reselecting the same page and to know which dot to disable.
     */
    private int currentIndex;
    /**
     * Filled by initDots from the first pics.length children of the smart_lin layout, so that
     * layout must hold at least two ImageView children in page order.
     */
    private ImageView[] dots;
    /**
     * One layout per pager page; its length also sizes the dots array, so adding a page here needs
     * a matching dot view in smart_lin.
     */
    private static final int[] pics = {R.layout.yaya_first_guide_one, R.layout.yaya_first_guide_two};
    /**
     * Kept from the purchase-time product details so onGooglePlayCancelORFail can launch the same
     * purchase again on its single retry.
     */
    private SkuDetails mSkuDetails;
    /**
     * mType, mCode and mPurchase are saved from onGooglePlaySuccess so the verification observer
     * can resend getPayResultInfo with the same arguments on its retry.
     */
    private String mType;
    private int mCode;
    /**
     * Set only in onGooglePlaySuccess; the verification observer and onSureBug read it without a
     * null check, so they depend on that callback having run first.
     */
    private Purchase mPurchase;
    /**
     * One-shot flag for the Play purchase retry; it is set in onGooglePlayCancelORFail and never
     * cleared in this class, so after one retry every later failure on this page takes the
     * final-failure path.
     */
    private boolean gpBugAgain = false;
    /**
     * One-shot flag for the server verification retry: false means the next error triggers one
     * resend, true means the next error is reported as final.
     */
    private boolean apiJiaoYanTryAgain = false;
    private YaYaViewModel yayaViewModel;
    /**
     * Expiry time from the verification response, stored in settings and formatted for the
     * subscribe event.
     */
    private Long timeVip;
    /**
     * Set from the product details only when a purchase is launched, so it is still null in
     * failure callbacks that run before onGoogleDetailSuccess reached its purchase branch.
     */
    private String skuName;


    /**
     * Shown when the buy button is pressed and dismissed at each point where the flow ends: order
     * creation error, detail failure, purchase failure, verification success and order
     * cancellation.
     */
    private YaYaLoadingDialog loadingYaYaDialog;


    @Override
    protected void setupView(Bundle savedInstanceState) {
        view1 = View.inflate(this, R.layout.yaya_first_guide_one, null);
        view2 = View.inflate(this, R.layout.yaya_first_guide_two, null);
        List<View> views = new ArrayList<View>();
        // Each layout in pics is inflated into its own view for the adapter; the pager shows
        // these, not view1 and view2.
        for (int pic : pics) {
            views.add(View.inflate(this, pic, null));
        }
        // The view model is scoped to this activity, so the LiveData observers registered in
        // setupData survive configuration changes with it.
        yayaViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        loadingYaYaDialog = new YaYaLoadingDialog(this);
        // Without a stored token the request starts early; clickNotToken is still false, so the
        // token observer only saves the result and does not create an order.
        if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
            yayaViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(this));
        }
        GuideViewYaYaPagerAdapter adapter = new GuideViewYaYaPagerAdapter(views);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setOnPageChangeListener(new PageChangeListener());
        binding.smartGuideSignin.setOnClickListener(this);
        binding.smartBasic.setOnClickListener(this);
        binding.smartBugvipBtn.setOnClickListener(this);
        binding.guideClose.setOnClickListener(this);
        // These six callbacks go to the billing client held by the application, so later Play
        // results are delivered to this activity's methods below.
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailSuccess(this::onGoogleDetailSuccess);
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailFail(this::onGoogleGetDetailFail);
        YaYaApplication.Companion.getBillingClient().setGooglePlayFailListener(this::onGooglePlayCancelORFail);
        YaYaApplication.Companion.getBillingClient().setGooglePlayListener(this::onGooglePlaySuccess);
        YaYaApplication.Companion.getBillingClient().setSureBugListener(this::onSureBug);
        YaYaApplication.Companion.getBillingClient().setSureBugFailListener(this::onSureBugFailListener);
        initDots(); //初始化圆点
        // The sign-in button is offered only while no email is stored in settings.
        if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
            binding.smartGuideSignin.setVisibility(View.VISIBLE);
        } else {
            binding.smartGuideSignin.setVisibility(View.GONE);
        }
        // purchaseStarted is still false here, so this request only fills in the price text.
        GooglePlayHelper.getProduct(AppYaYaSettings.INSTANCE.getFirstGuideSku());
        YaYaApiReportHelper.get().reportEventShowGuidePage();
        AnalyticsYaYaHelper.get().reportEventShowGuidePage();
        YaYaAppsflyerHelper.get().reportEventShowGuidePage();
        // Starts the three-second timer declared at the bottom, which reveals the close button
        // when it finishes.
        countDownTimer.start();

    }

    @Override
    protected void setupData() {
        // Saves the token and user fields into settings; clickNotToken tells whether the buy
        // button was pressed without a token, in which case the order creation skipped in onClick
        // is done here.
        yayaViewModel.getGetTokenData().observe(this, data -> {
            if (data.isSuccessful()) {
                // A successful response without data or without an access token is ignored, which
                // leaves the loading dialog open if the buy button started this request.
                if (data.getData() == null || data.getData().getAccessToken() == null) {
                    return;
                }
                YaYaEmailLoginModel mTokenInfo = data.getData();
                AppYaYaSettings.INSTANCE.setUserid(mTokenInfo.getUserId());
                AppYaYaSettings.INSTANCE.setAccessToken(mTokenInfo.getAccessToken());
                AppYaYaSettings.INSTANCE.setVipState(mTokenInfo.getVipStatus());
                AppYaYaSettings.INSTANCE.setNick(mTokenInfo.getNickname());
                if (clickNotToken) {
                    yayaViewModel.createGpOrder();
                }
            } else if (data.isError()) {
                // On a token error, setAppManage on the application is called and the failure is
                // reported with the request path.
                YaYaApplication.Companion.setAppManage();
                AnalyticsYaYaHelper.get().reportApiFail(data.getCode().toString() + ">>" + data.getMessage(), "/api/v1/QAZ/WSX");
                YaYaApiReportHelper.get().reportApiErrorFail(data.getCode().toString() + ">>" + data.getMessage(), "/api/v1/QAZ/WSX", "start_page", "first_guide_page");
            }
        });
        yayaViewModel.getCreateGpOrderData().observe(this, data -> {
            if (data.isSuccessful()) {
                // The server order id is stored in settings before the product request, because
                // the purchase, cancellation and verification calls that follow all read it from
                // there.
                if (data.getData() != null) {
                    AppYaYaSettings.INSTANCE.setOrderid(data.getData().getOrderId());
                    // Fetching the product again after the server order exists is what starts the
                    // purchase: purchaseStarted is already true, so onGoogleDetailSuccess calls
                    // gpBugGoods.
                    GooglePlayHelper.getProduct(AppYaYaSettings.INSTANCE.getFirstGuideSku());
                    YaYaApiReportHelper.get().reportCreateApiOrder(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "success",
                            "first_guide_page");
                    AnalyticsYaYaHelper.get().reportCreateApiOrder(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "success");
                    YaYaAppsflyerHelper.get().reportCreateApiOrder(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "success");
                }
            } else if (data.isError()) {
                // On order creation failure the purchase stops here: a toast is shown, the dialog
                // closed and the failure reported, with no Play purchase launched.
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_create_fail), Toast.LENGTH_LONG).show();
                loadingYaYaDialog.dismiss();
                YaYaApiReportHelper.get().reportCreateApiOrder(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + data.getCode() + ">>" + data.getMessage(),
                        "first_guide_page");
                AnalyticsYaYaHelper.get().reportCreateApiOrder(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + data.getCode() + ">>" + data.getMessage());
                YaYaAppsflyerHelper.get().reportCreateApiOrder(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + data.getCode() + ">>" + data.getMessage());
            }
        });
        yayaViewModel.getGetPayResultData().observe(this, data -> {
            if (data.isSuccessful()) {
                if (data.getData() != null) {
                    //订单校验成功上报

                    YaYaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(),
                            AppYaYaSettings.INSTANCE.getOrderid(), "first_guide_page");
                    AnalyticsYaYaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    //多渠道高级vip付款上报成功事件
                    AnalyticsYaYaHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportEventPremiumSuccess(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportBugVIPSuccessEvent(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    //多渠道高级vip付款事件--结果上报
                    YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "success",
                            "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    //多渠道高级vip付款成功上报
                    YaYaApiReportHelper.get().reportPremiumSuccessEvent("first_guide_page", mPurchase.getSkus().get(0), AppYaYaSettings.INSTANCE.getGpprice(),
                            AppYaYaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());

                    // After a verified order the stored order id and subscription result are
                    // cleared and saveOrder is set to true; on an error saveOrder is set to false
                    // instead.
                    loadingYaYaDialog.dismiss();
                    AppYaYaSettings.INSTANCE.setOrderid("");
                    AppYaYaSettings.INSTANCE.setSaveOrder(true);
                    AppYaYaSettings.INSTANCE.setGpSubResult("");
                    // A vip status of 0 means the server accepted the order but granted no VIP, so
                    // the event is reported and the user stays on this page with the dialog
                    // closed; any other status stores the expiry, marks the user as VIP and opens
                    // the home activity.
                    if (data.getData().getVipStatus() == 0) {
                        YaYaApiReportHelper.get().reportNotifyEvent("first_guide_page", "success",
                                "code>>" + data.getCode() + ">>vip状态>>" + data.getData().getVipStatus() + ">>到期时间>>" + data.getData().getVipExpire(),
                                mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    } else {
                        timeVip = data.getData().getVipExpire();
                        YaYaAppsflyerHelper.get().reportAfSubscribeEvent(TimeUtils.getDateToString(timeVip));
                        Toast.makeText(getApplication(), getResources().getString(R.string.yaya_bug_success), Toast.LENGTH_LONG).show();
                        AppYaYaSettings.INSTANCE.setVipState(1);
                        AppYaYaSettings.INSTANCE.setVipTime(timeVip);
                        startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                        finish();
                    }
                }

            } else if (data.isError()) {
                // The two checks below depend on their order: on the first error
                // apiJiaoYanTryAgain is false, so only the second block runs, sets the flag and
                // resends the verification; on the next error the first block reports the failure
                // and sends the user home, and the second block is then skipped.
                AppYaYaSettings.INSTANCE.setSaveOrder(false);
                if (apiJiaoYanTryAgain) {
                    YaYaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + data.getCode() + ">>" + data.getMessage(),
                            mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "first_guide_page");
                    AnalyticsYaYaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + data.getCode() + ">>" + data.getMessage(),
                            mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" +
                            data.getCode() + ">>" + data.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    //多渠道高级vip付款上报失败事件
                    AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", data.getCode() + ">>" + data.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportApiCheckOrderFail(data.getCode() + ">>" + data.getMessage(), mPurchase.getOrderId());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", data.getCode() + ">>" + data.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportEnterCreateOrderEvent(data.getCode() + ">>" + data.getMessage());
                    //多渠道高级vip付款事件--结果上报失败
                    YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "failed", data.getCode() + ">>" + data.getMessage(),
                            mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    //多渠道高级vip付款失败上报
                    YaYaApiReportHelper.get().checkOrderFail("first_guide_page", data.getCode() + ">>" + data.getMessage(),
                            mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiErrorFail(data.getCode() + ">>" + data.getMessage(), "/api/v1/AXD/ZDC", "first_guide_page", "first_guide_page");
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
                if (!apiJiaoYanTryAgain) {
                    apiJiaoYanTryAgain = true;
                    yayaViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
                }
            }
        });
        // Both outcomes of a cancellation close the loading dialog; only the error case is
        // reported.
        yayaViewModel.getCancelOrderData().observe(this, data -> {
            if (data.isSuccessful()) {
                loadingYaYaDialog.dismiss();
            }
            if (data.isError()) {
                loadingYaYaDialog.dismiss();
                YaYaApiReportHelper.get().reportApiErrorFail(data.getCode() + ">>" + data.getMessage(), "api/v1/AlJG/QSE", "start_page", "first_guide_page");
            }
        });
    }

    /**
     * Set when the buy button is pressed before a token exists, so the token observer continues
     * with createGpOrder once the token arrives.
     */
    private boolean clickNotToken = false;

    @Override
    public void onClick(View view) {
        // Close and skip both open the home activity and finish; they differ only in the event
        // they report.
        switch (view.getId()) {
            case R.id.guide_close:
                startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                AnalyticsYaYaHelper.get().reportEventGuidePageClose();
                YaYaAppsflyerHelper.get().reportEventGuidePageClose();
                YaYaApiReportHelper.get().reportEventGuidePageClose();
                this.finish();
                break;
            case R.id.smart_basic:
                startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                AnalyticsYaYaHelper.get().reportEventGuidePageSkip();
                YaYaAppsflyerHelper.get().reportEventGuidePageSkip();
                YaYaApiReportHelper.get().reportEventGuidePageSkip();
                this.finish();
                break;
            case R.id.smart_bugvip_btn:
                // Must be set before the order request, because the product details that arrive
                // after the order is created use it to choose between showing the price and
                // launching the purchase.
                purchaseStarted = true;
                loadingYaYaDialog.show(getResources().getString(R.string.yaya_loading));
                // The purchase needs a token for the server order, so without one the token is
                // fetched first and the order is created later in the token observer.
                if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken())) {
                    clickNotToken = true;
                    yayaViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(this));
                } else {
                    yayaViewModel.createGpOrder();
                }
                // mCurrentPage is the pager page shown when the button was pressed, 0 or 1,
                // reported as text.
                AnalyticsYaYaHelper.get().reportEventGuidePagePremium(mCurrentPage + "");
                YaYaAppsflyerHelper.get().reportEventGuidePagePremium(mCurrentPage + "");
                YaYaApiReportHelper.get().reportEventGuidePagePremium(mCurrentPage + "");
                AnalyticsYaYaHelper.get().reportClickPurchaseBtn(AppYaYaSettings.INSTANCE.getFirstGuideSku());
                YaYaAppsflyerHelper.get().reportClickPurchaseBtn(AppYaYaSettings.INSTANCE.getFirstGuideSku());
                YaYaApiReportHelper.get().reportClickPurchaseBtn(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "first_guide_page");
                break;
            case R.id.smart_guide_signin:
                // Sign-in opens the login activity with the referrer extra set to first_guide_page
                // and finishes this page.
                Intent intent = new Intent(getApplication(), YaYaLoginPageActivity.class);
                intent.putExtra("referrer", "first_guide_page");
                startActivity(intent);
                AnalyticsYaYaHelper.get().reportEventGuidePageSign();
                YaYaAppsflyerHelper.get().reportEventGuidePageSign();
                YaYaApiReportHelper.get().reportEventGuidePageSign();
                this.finish();
                break;
        }
    }

    /**
     * Switches onGoogleDetailSuccess and onGoogleGetDetailFail from price display to purchase
     * handling; it is not set back to false in this class.
     */
    private boolean purchaseStarted = false;

    /**
     * Keeps the dots and the bottom buttons in step with the pager page.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            mCurrentPage = position;
            setCurDot(position);
            // Page 1 is the second and last page; it shows the basic button and hides the dots,
            // and page 0 does the reverse.
            if (position == 1) {
                binding.smartBasic.setVisibility(View.VISIBLE);
                binding.smartLin.setVisibility(View.GONE);
            } else {
                binding.smartBasic.setVisibility(View.GONE);
                binding.smartLin.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Enables the dot of the new page and disables the previous one, then records the new index; a
     * repeat of the current page returns early.
     */
    private void setCurDot(int positon) {
        if (positon < 0 || positon > pics.length || currentIndex == positon) {
            return;
        }

        dots[positon].setEnabled(true);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;

    }

    /**
     * Disables every dot, tags it with its index and then enables dot 0 to match the first page
     * the pager shows.
     */
    private void initDots() {
        LinearLayout ll = findViewById(R.id.smart_lin);
        dots = new ImageView[pics.length];
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);

        }
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);
    }

    private int mCurrentPage = 0;

    @Override
    public void onGoogleDetailSuccess(SkuDetails skuDetails) {
        // While purchaseStarted is false the details only fill the price text; once the buy button
        // was pressed, the same callback starts the purchase.
        if (!purchaseStarted) {
            // The price comes in micros, so it is divided by one million as a double: 4990000
            // micros gives 4.99, and with currency code USD the text becomes USD4.99.
            Double currencyDouble = skuDetails.getPriceAmountMicros() / 1000000.0;
            String currency = skuDetails.getPriceCurrencyCode() + currencyDouble;
            String str = String.format(getResources().getString(R.string.yaya_first_guide_pay_info), currency);
            binding.smartFirstguideText.setText(str);
        } else {
            // The price saved for the success report uses integer division, so 4990000 micros is
            // stored as 4.
            AppYaYaSettings.INSTANCE.setPricecode(skuDetails.getPriceCurrencyCode());
            AppYaYaSettings.INSTANCE.setGpprice(skuDetails.getPriceAmountMicros() / 1000000 + "");
            // The details and the product id are kept so a failed purchase can be retried and
            // reported with the same product.
            mSkuDetails = skuDetails;
            skuName = mSkuDetails.getSku();
            GooglePlayHelper.gpBugGoods(mSkuDetails, this, "", "");
            //多渠道高级vip--获取商品详情上报
            YaYaApiReportHelper.get().reportProductDetailResult(skuName, "success", "first_guide_page");
            AnalyticsYaYaHelper.get().reportProductDetailResult(skuName, "success");
            YaYaAppsflyerHelper.get().reportProductDetailResult(skuName, "success");
        }
    }

    @Override
    public void onGoogleGetDetailFail(int reason, String message) {
        if (!purchaseStarted) {
            // If the details cannot be loaded before a purchase, the text is filled with a fixed
            // fallback price instead.
            String str = String.format(getResources().getString(R.string.yaya_first_guide_pay_info), "$83.99");
            binding.smartFirstguideText.setText(str);
        } else {
            // During a purchase a detail failure ends the flow: the dialog is closed, the message
            // shown if it is not empty and the failure reported, while the server order created
            // before is not cancelled here.
            loadingYaYaDialog.dismiss();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
            }
            //多渠道高级vip--获取商品详情上报
            YaYaApiReportHelper.get().reportProductDetailResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, "first_guide_page");
            AnalyticsYaYaHelper.get().reportProductDetailResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason);
            YaYaAppsflyerHelper.get().reportProductDetailResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason);
        }
    }

    @Override
    public void onGooglePlaySuccess(int code, Purchase purchase, String type) {
        // Type, code and purchase are saved before the verification call so the observer can use
        // them in reports and in its one resend.
        mPurchase = purchase;
        mType = type;
        mCode = code;
        // The Play order id is saved as the subscription result until the verification observer
        // clears it on success.
        AppYaYaSettings.INSTANCE.setGpSubResult(purchase.getOrderId());
        // The purchase token goes to GooglePlayHelper.sureBug, whose result comes back in
        // onSureBug or onSureBugFailListener, while server verification starts on the next line
        // without waiting for it.
        GooglePlayHelper.sureBug(purchase.getPurchaseToken());
        yayaViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
        //多渠道高级vip--付款上报成功
        YaYaApiReportHelper.get().reportPurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "success", purchase.getOrderId(),
                AppYaYaSettings.INSTANCE.getOrderid(), "first_guide_page");
        AnalyticsYaYaHelper.get().reportPurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "success", purchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportPurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "success", purchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
    }

    @Override
    public void onGooglePlayCancelORFail(int reason, String message) {
        // Second failure after the single retry: close the dialog, cancel the server order and
        // report. USER_CANCELED leaves the user on this page; any other reason goes home.
        if (gpBugAgain) {
            loadingYaYaDialog.dismiss();
            yayaViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
            //多渠道高级vip--付款上报失败事件
            YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid(),
                    "first_guide_page");
            AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid());
            //多渠道高级vip付款上报失败事件
            AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", reason + "", skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + reason + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            //多渠道高级vip付款事件--结果上报失败
            YaYaApiReportHelper.get().reportPremiumEvent("first_guide_page", "failed",
                    "code：" + reason + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            if (reason != BillingClient.BillingResponseCode.USER_CANCELED) {
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                finish();
            }
        }
        // Service unavailable, billing unavailable, developer error and general error lead to one
        // more purchase launch with the saved details. Trace: the first failure with ERROR skips
        // the block above and relaunches; a second failure runs the block above and, with
        // gpBugAgain now true, nothing below.
        if (reason == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE || reason == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || reason == BillingClient.BillingResponseCode.DEVELOPER_ERROR || reason == BillingClient.BillingResponseCode.ERROR) {
            if (!gpBugAgain) {
                //多渠道高级vip付款事件--再次付款上报
                YaYaApiReportHelper.get().reportRetryEvent("start_page", "failed",
                        "code：" + reason + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                gpBugAgain = true;
                GooglePlayHelper.gpBugGoods(mSkuDetails, this, "", "");
            }
        } else {
            // Any other reason on a first failure, such as user cancel, ends the purchase at once:
            // the order is cancelled and reported, and all reasons except USER_CANCELED send the
            // user home.
            if (!gpBugAgain) {
                loadingYaYaDialog.dismiss();
                yayaViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
                //多渠道高级vip--付款上报失败事件
                YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid(),
                        "first_guide_page");
                AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid());
                //多渠道高级vip付款上报失败事件
                AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", reason + "", skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + reason + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                //多渠道高级vip付款事件--结果上报失败
                YaYaApiReportHelper.get().reportPremiumEvent("start_page", "failed",
                        "code：" + reason + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                if (reason != BillingClient.BillingResponseCode.USER_CANCELED) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
            }
        }
    }


    /**
     * Reports that sureBug succeeded, using the Play order id from mPurchase and the server order
     * id from settings.
     */
    @Override
    public void onSureBug(int code) {
        //多渠道高级vip付款事件--结果上报成功(gp)
        YaYaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, "start_page", "first_guide_page");
        YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(),
                AppYaYaSettings.INSTANCE.getOrderid(), "first_guide_page");
        AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());

    }

    @Override
    public void onSureBugFailListener(int reason) {
        // The server order is cancelled after a failed sureBug; the Play order id is passed along
        // when the purchase has one and an empty string otherwise.
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId())) {
            yayaViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, mPurchase.getOrderId());
            //多渠道高级vip付款事件--结果上报失败(gp)
            YaYaApiReportHelper.get().reportSurePurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, mPurchase.getOrderId(),
                    AppYaYaSettings.INSTANCE.getOrderid(), "first_guide_page");
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        } else {
            yayaViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
            //多渠道高级vip付款事件--结果上报失败(gp)
            YaYaApiReportHelper.get().reportSurePurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, "",
                    AppYaYaSettings.INSTANCE.getOrderid(), "first_guide_page");
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(AppYaYaSettings.INSTANCE.getFirstGuideSku(), "failed>" + reason, "", AppYaYaSettings.INSTANCE.getOrderid());
        }

    }

    /**
     * Back opens the home activity and finishes this page; returning true consumes the key so the
     * default back handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_first_guide_page;
    }

    /**
     * Runs for 3000 ms with a 1000 ms tick interval; the ticks do nothing and only onFinish
     * matters, revealing the close button three seconds after setupView starts the timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            binding.guideClose.setVisibility(View.VISIBLE);
        }
    };
}
