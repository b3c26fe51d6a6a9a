/*
 * Runs the premium purchase screen: it shows subscription products, sends a chosen one through a
 * server order and a Google Play purchase, and then has the server verify the result. Products
 * come first from the local cache, or from the server when the cache is empty; Play SKU details
 * then overwrite the displayed prices. A pay click creates a server order, whose success requests
 * SKU details; those details launch the Play flow, and a successful purchase is acknowledged and
 * verified in parallel. The activity registers itself as every listener on the application-wide
 * billing client, and the callbacks share mPurchase, mType, mCode and the retry flags. At start
 * the page also queries existing purchases so that an unfinished or unverified subscription can be
 * completed.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.room.Room;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaGoogleProductPageBinding;
import com.prinodor.vpn.page.adapter.ProductYaYaListAdapter;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.page.dialog.YaYaOrderCheckTraginDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.GooglePlayHelper;
import com.prinodor.vpn.util.NetUtils;
import com.prinodor.vpn.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class YaYaGoogleProductPage extends BaseYaYaActivity<YayaGoogleProductPageBinding> implements View.OnClickListener, GooglePlayHelper.GoogleProductDetailSuccess, GooglePlayHelper.GoogleProductDetailFail, GooglePlayHelper.GooglePlayBugSuccessListener, GooglePlayHelper.GooglePlayFailListener, GooglePlayHelper.SureBugListener, GooglePlayHelper.SubResultListener, GooglePlayHelper.SureBugFailListener, GooglePlayHelper.SelectGoogleProductListener, GooglePlayHelper.SelectGoogleProductFaileListener {
    /**
     * Layout ids inflated in this order to build the banner pages, so reordering the array
     * reorders the banner.
     */
    private final static int[] pics = {
            R.layout.yaya_pay_vip_one, R.layout.yaya_pay_vip_two,
            R.layout.yaya_pay_vip_three, R.layout.yaya_pay_vip_four};

    /**
     * VIP expiry returned by server verification; it is stored in settings and formatted for the
     * subscribe report.
     */
    private Long timeVip;
    /**
     * SKU of the last SkuDetails received; used in purchase reports and passed to cancelOrder.
     */
    private String skuName;
    /**
     * Third-party id of the product chosen at the pay click; it is the SKU requested from Play
     * once the server order exists.
     */
    private String selectGPID;
    /**
     * Holds the discount of the last cached product whose discount is non-empty.
     */
    private String discount;

    /**
     * Reassigned to whichever list arrived last (cache or server) and handed to the adapter, so
     * selectPosition indexes into this list.
     */
    private List<YaYaGoogleProductModel> mPayProductList = new ArrayList<>();
    private YaYaGoogleProductModel payProductModel;

    /**
     * mType, mCode and mPurchase are the verification arguments, kept so the automatic retry and
     * the dialog's try-again can resend the same request.
     */
    private String mType;
    private int mCode;
    private Purchase mPurchase;
    /**
     * oldSku and oldPurchaseToken come from an acknowledged, auto-renewing subscription found in
     * onSubResult; they stay null when none exists and are passed to every purchase launch.
     */
    private String oldSku;
    private String oldPurchaseToken;
    /**
     * Overwritten in setupView by the intent extra, which is null when the caller supplies none.
     */
    private String referrer = "";

    private SkuDetails mSkuDetails;
    private YaYaViewModel homeViewModel;
    private ProductYaYaListAdapter adapter;
    private RecyclerViewReal recycler_view;
    /**
     * Index of the product to buy; starts at 0 and changes on a list click or when onProductList
     * finds the yearly SKU.
     */
    private int selectPosition;
    View view1, view2, view3, view4;
    /**
     * True once verification has been resent automatically; it is never cleared here, so each page
     * instance gets at most one automatic retry.
     */
    private boolean tryAgain = false;
    private YaYaLoadingDialog loadingDialog;
    /**
     * True once the single automatic relaunch for the current order is used; cleared when a new
     * server order succeeds.
     */
    private boolean gpBugAgain = false;
    /**
     * Set only while verifying a leftover order found in onSubResult; it suppresses the failure
     * reports in the verification observer.
     */
    private boolean checkLastOrder = false;


    /**
     * Shown after verification fails again; it either leaves the page or resends verification.
     */
    private YaYaOrderCheckTraginDialog orderCheckFaileDialog;

    @Override
    protected void setupView(Bundle savedInstanceState) {

        view1 = View.inflate(this, R.layout.yaya_pay_vip_one, null);
        view2 = View.inflate(this, R.layout.yaya_pay_vip_two, null);
        view3 = View.inflate(this, R.layout.yaya_pay_vip_three, null);
        view4 = View.inflate(this, R.layout.yaya_pay_vip_four, null);
        // The banner pages are inflated fresh from pics and are separate from view1 to view4
        // above.
        List<View> viewUser = new ArrayList<>();
        for (int pic : pics) {
            viewUser.add(View.inflate(this, pic, null));
        }
        binding.bannerGuideContent.setData(viewUser);
        // The referrer is read before initViews because initViews sends it in the page-view
        // report.
        referrer = getIntent().getStringExtra("referrer");
        initViews();
        // The dialog's try-again lambda reads homeViewModel only when the lambda runs, so
        // assigning the model after initViews works as long as that dialog cannot appear earlier.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        // Starts the query of purchases already on the Play account; initViews has already
        // registered this page as the billing listeners, including the one behind onSubResult.
        GooglePlayHelper.getQueryPurchases();
    }

    /**
     * Builds the dialogs, reports the page view, wires the list and the buttons, and hooks this
     * activity into the shared billing client.
     */
    private void initViews() {
        orderCheckFaileDialog = new YaYaOrderCheckTraginDialog(this);
        orderCheckFaileDialog.setBackHomeListener(() -> {
            orderCheckFaileDialog.dismiss();
            finish();
        });
        // Retries verification with the stored purchase and the saved server order id, not with a
        // new purchase.
        orderCheckFaileDialog.setTryAgainApiListener(() -> {
            orderCheckFaileDialog.dismiss();
            if (!isFinishing()) {
                loadingDialog.show(getResources().getString(R.string.yaya_loading));
            }
            homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
        });
        AnalyticsYaYaHelper.get().reportEventShowPremium(AppYaYaSettings.INSTANCE.getFreeTimes() + "", "");
        YaYaAppsflyerHelper.get().reportBugVIPPageEvent();
        YaYaApiReportHelper.get().reportPremiumPageEvent(referrer);
        recycler_view = findViewById(R.id.pay_ecycler_view);
        // A span count of 1 makes the grid a single column.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new ProductYaYaListAdapter(getApplicationContext());
        adapter.setProductList(mPayProductList);
        recycler_view.setAdapter(adapter);
        // Only records and highlights the row; nothing is bought until btn_pay reads
        // selectPosition.
        adapter.setmClickListener((view, position) -> {
            selectPosition = position;
            adapter.select(position);
        });
        binding.imgPayBack.setOnClickListener(this);
        binding.btnTryAgain.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        // These setters make the application-wide billing client call back into the
        // GooglePlayHelper interface methods implemented below.
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailSuccess(this);
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailFail(this);
        YaYaApplication.Companion.getBillingClient().setGooglePlayFailListener(this);
        YaYaApplication.Companion.getBillingClient().setGooglePlayListener(this);
        YaYaApplication.Companion.getBillingClient().setSureBugListener(this);
        YaYaApplication.Companion.getBillingClient().setSubResultListener(this);
        YaYaApplication.Companion.getBillingClient().setSureBugFailListener(this);
        YaYaApplication.Companion.getBillingClient().setOnSelectProductListenerClick(this);
        YaYaApplication.Companion.getBillingClient().setOnSelectProductFailListenerClick(this);
        // Created last, but every use of it below happens in callbacks that run after initViews
        // returns.
        loadingDialog = new YaYaLoadingDialog(this);
        viewClickPressAnim();
    }

    /**
     * Launches the Play purchase with the details from onGoogleDetailSuccess. It is used both for
     * the first attempt and for the single automatic relaunch.
     */
    private void bugGP() {
        GooglePlayHelper.gpBugGoods(mSkuDetails, this, oldSku, oldPurchaseToken);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupData() {
        // Cached list path: when the cache has rows, show them, mark the yearly product as checked
        // and ask Play for SKU details so onProductList can replace the prices. When the cache is
        // empty, show the offline view if there is no network, otherwise fetch from the server.
        homeViewModel.loadFastProductList().observe(this, mProductListModels -> {
            if (mProductListModels != null && mProductListModels.size() != 0) {
                binding.btnPay.setVisibility(View.VISIBLE);
                binding.payEcyclerView.setVisibility(View.VISIBLE);
                binding.btnTryAgain.setVisibility(View.GONE);
                binding.imgNotNetwork.setVisibility(View.GONE);
                binding.tvErrorTip.setVisibility(View.GONE);
                mPayProductList = mProductListModels;
                for (int i = 0; i < mPayProductList.size(); i++) {
                    if (mPayProductList.get(i).getThirdPartyId().equals("yaya_year")) {
                        mPayProductList.get(i).setCheck(true);
                    } else {
                        mPayProductList.get(i).setCheck(false);
                    }
                    // The loop keeps the discount of the last product that has a non-empty one.
                    if (!TextUtils.isEmpty(mPayProductList.get(i).getDiscount())) {
                        discount = mPayProductList.get(i).getDiscount();
                    }
                }
                adapter.setProductList(mPayProductList);
                recycler_view.setAdapter(adapter);
                // Play answers through onProductList, which matches SKUs to products by
                // thirdPartyId.
                GooglePlayHelper.getGoogleProductList(mProductListModels);
            } else {
                if (!NetUtils.isNetworkConnected(getApplication())) {
                    binding.btnPay.setVisibility(View.GONE);
                    binding.payEcyclerView.setVisibility(View.GONE);
                    binding.imgNotNetwork.setVisibility(View.VISIBLE);
                    binding.btnTryAgain.setVisibility(View.VISIBLE);
                    binding.tvErrorTip.setVisibility(View.VISIBLE);
                    binding.imgNotNetwork.setBackgroundResource(R.drawable.no_network);
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_no_network));
                } else {
                    // With a network but no cached products, the list is fetched from the server,
                    // and the answer arrives in the getGetPayProductData observer.
                    productData();
                }
            }
        });

        // Server list path: on a non-empty success, each price string is split into a currency
        // prefix, an integer part and a fraction, the cache is replaced, and the yearly product is
        // preselected. On an error, the error view is shown, choosing between the offline and
        // try-again variants by current connectivity.
        homeViewModel.getGetPayProductData().observe(this, mProductListModelData -> {
            if (mProductListModelData.isSuccessful() && mProductListModelData.getData() != null && mProductListModelData.getData().size() != 0) {
                loadingDialog.dismiss();
                binding.btnPay.setVisibility(View.VISIBLE);
                binding.payEcyclerView.setVisibility(View.VISIBLE);
                binding.btnTryAgain.setVisibility(View.GONE);
                binding.imgNotNetwork.setVisibility(View.GONE);
                binding.tvErrorTip.setVisibility(View.GONE);
                // The prices are split on the server's list, the one cached and shown below.
                mPayProductList = mProductListModelData.getData();
                for (int j = 0; j < mPayProductList.size(); j++) {
                    if (!TextUtils.isEmpty(mPayProductList.get(j).getDiscount())) {
                        // A non-empty discount is persisted; with several, the last one wins.
                        AppYaYaSettings.INSTANCE.setDiscount(mPayProductList.get(j).getDiscount());
                    }

                    String saleMoney = mPayProductList.get(j).getCostPrice();
                    // The index of the first digit splits prefix from amount: "$59.99" gives index
                    // 1, prefix "$" and amount "59.99". When the index is not above 0, both stay
                    // empty.
                    int findFirstIndexNumberOfStr = NetUtils.findFirstIndexNumberOfStr(saleMoney);
                    LogUtils.e("数字位置：" + findFirstIndexNumberOfStr);
                    String saleFuHao = "";
                    String saleNumber = "";
                    if (findFirstIndexNumberOfStr > 0) {
                        saleFuHao = saleMoney.substring(0, findFirstIndexNumberOfStr);
                        LogUtils.e("符号：" + saleFuHao);
                        saleNumber = saleMoney.substring(findFirstIndexNumberOfStr);
                        LogUtils.e("价钱：" + saleNumber);
                    }
                    String number;
                    // A divisor above 1 turns the price into a per-unit price with two decimals,
                    // for example "59.99" with divisor 12 gives 4.99916…, which is formatted as
                    // "5.00".
                    if (mPayProductList.get(j).getProductDivisor() > 1) {
                        number = String.format("%.2f", (Double.valueOf(saleNumber) / mProductListModelData.getData().get(j).getProductDivisor()));
                        LogUtils.e("Double 价钱>>>" + number);
                    } else {
                        number = saleNumber;
                    }


                    // Splits at the first dot: "5.00" becomes number "5" and point ".00", with the
                    // dot kept in point. Without a dot, point stays empty and number is unchanged.
                    int index = number.indexOf(".");
                    LogUtils.e("价钱中.位置：" + index);
                    String point = "";
                    if (index > 0) {
                        point = number.substring(index, number.length());
                        LogUtils.e(".后价钱：" + point);
                        number = number.substring(0, index);
                        LogUtils.e(".前价钱：" + number);
                    }
                    mPayProductList.get(j).setDanwei(saleFuHao);
                    mPayProductList.get(j).setCostPrice(number);
                    mPayProductList.get(j).setPoint(point);
                }
                // Delete-then-insert leaves the cache holding exactly this server list.
                Room.Companion.getDb().getServerDao().deleteAllProduct();
                Room.Companion.getDb().getServerDao().insertProduct(mProductListModelData.getData());
                mPayProductList = mProductListModelData.getData();
                // The yearly product is the default check mark; every other row is unchecked.
                for (int i = 0; i < mPayProductList.size(); i++) {
                    if (mPayProductList.get(i).getThirdPartyId().equals("yaya_year")) {
                        mPayProductList.get(i).setCheck(true);
                    } else {
                        mPayProductList.get(i).setCheck(false);
                    }
                }
                adapter.setProductList(mPayProductList);
                recycler_view.setAdapter(adapter);

            } else if (mProductListModelData.isError()) {
                // The route string and the "product_list" source identify which call failed in the
                // error report.
                YaYaApiReportHelper.get().reportApiErrorFail(mProductListModelData.getCode() + ">>" + mProductListModelData.getMessage(), "api/v1/IOPp/JKLH", referrer, "product_list");
                loadingDialog.dismiss();
                binding.btnPay.setVisibility(View.GONE);
                binding.payEcyclerView.setVisibility(View.GONE);
                binding.imgNotNetwork.setVisibility(View.VISIBLE);
                binding.tvErrorTip.setVisibility(View.VISIBLE);
                binding.btnTryAgain.setVisibility(View.VISIBLE);
                if (!NetUtils.isNetworkConnected(getApplication())) {
                    binding.imgNotNetwork.setBackgroundResource(R.drawable.no_network);
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_no_network));
                } else {
                    binding.imgNotNetwork.setBackgroundResource(R.drawable.try_again);
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_try_again));
                }
            }
        });

        // Order creation: on success, save the server order id, give this order its own automatic
        // relaunch by clearing gpBugAgain, then request SKU details for the chosen product. That
        // request leads to onGoogleDetailSuccess or onGoogleGetDetailFail. On error, only a toast
        // and reports follow, and no Play flow is started.
        homeViewModel.getCreateGpOrderData().observe(this, mCreateOrderData -> {
            if (mCreateOrderData.isSuccessful()) {
                if (mCreateOrderData.getData() != null) {
                    AppYaYaSettings.INSTANCE.setOrderid(mCreateOrderData.getData().getOrderId());
                }
                gpBugAgain = false;
                GooglePlayHelper.getProduct(selectGPID);
                AnalyticsYaYaHelper.get().reportCreateApiOrder(selectGPID, "success");
                YaYaAppsflyerHelper.get().reportCreateApiOrder(selectGPID, "success");
                YaYaApiReportHelper.get().reportCreateApiOrder(selectGPID, "success", "product_list");
            } else if (mCreateOrderData.isError()) {
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_create_fail), Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
                AnalyticsYaYaHelper.get().reportCreateApiOrder(selectGPID, "failed>" + mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage());
                YaYaAppsflyerHelper.get().reportCreateApiOrder(selectGPID, "failed>" + mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage());
                YaYaApiReportHelper.get().reportCreateApiOrder(selectGPID, "failed>" + mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage(), "product_list");
                AnalyticsYaYaHelper.get().reportApiCreateOrderFail(mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage());
                YaYaAppsflyerHelper.get().reportEnterCreateOrderEvent(mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage());
                YaYaApiReportHelper.get().createOrderFail(referrer, mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage());
                YaYaApiReportHelper.get().reportApiErrorFail(mCreateOrderData.getCode() + ">>" + mCreateOrderData.getMessage(), "api/v1/ZX/ZMz", referrer, "product_list");
            }
        });
        // Verification result: success with data clears the saved order id and the Play order id
        // and marks the order saved. A VIP status of 0 then stops after one report and keeps the
        // page open. Any other status stores the VIP state and expiry, reports, opens email
        // registration when no email is saved, and closes the page.
        homeViewModel.getGetPayResultData().observe(this, mCheckOrderData -> {
            if (mCheckOrderData.isSuccessful()) {
                if (mCheckOrderData.getData() != null) {
                    loadingDialog.dismiss();

                    AppYaYaSettings.INSTANCE.setOrderid("");
                    AppYaYaSettings.INSTANCE.setSaveOrder(true);
                    AppYaYaSettings.INSTANCE.setGpSubResult("");
                    if (mCheckOrderData.getData().getVipStatus() == 0) {
                        YaYaApiReportHelper.get().reportNotifyEvent(referrer, "success", "code>>" + mCheckOrderData.getCode() + ">>" + "vip状态>>" + mCheckOrderData.getData().getVipStatus() + ">>" + "到期时间>>" + mCheckOrderData.getData().getVipExpire(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                        return;
                    }
                    AppYaYaSettings.INSTANCE.setVipshowfaster(true);
                    timeVip = mCheckOrderData.getData().getVipExpire();
                    AnalyticsYaYaHelper.get().reportApiOrderVerification(selectGPID, "success" + ">" + mCheckOrderData.getCode() + ">>vip状态>>" + mCheckOrderData.getData().getVipStatus() + ">>到期时间>>" + mCheckOrderData.getData().getVipExpire(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportApiOrderVerification(selectGPID, "success" + ">" + mCheckOrderData.getCode() + ">>vip状态>>" + mCheckOrderData.getData().getVipStatus() + ">>到期时间>>" + mCheckOrderData.getData().getVipExpire(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiOrderVerification(selectGPID, "success" + ">" + mCheckOrderData.getCode() + ">>vip状态>>" + mCheckOrderData.getData().getVipStatus() + ">>到期时间>>" + mCheckOrderData.getData().getVipExpire(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
                    AnalyticsYaYaHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportEventPremiumSuccess(selectGPID, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportPremiumEvent(referrer, "success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportBugVIPSuccessEvent(selectGPID, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportAfSubscribeEvent(TimeUtils.getDateToString(timeVip));
                    YaYaApiReportHelper.get().reportPremiumSuccessEvent(referrer, selectGPID, AppYaYaSettings.INSTANCE.getGpprice() + "", AppYaYaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_bug_success), Toast.LENGTH_LONG).show();
                    // VIP state 1 and the expiry are written after the reports, and the email
                    // check below decides whether registration opens before the page finishes.
                    AppYaYaSettings.INSTANCE.setVipState(1);
                    AppYaYaSettings.INSTANCE.setVipTime(timeVip);
                    if (TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getEmail())) {
                        Intent email = new Intent(getApplication(), YaYaEmailRegisterPage.class);
                        email.putExtra("referrer", "product_list");
                        startActivity(email);
                    }
                    finish();
                }
            } else if (mCheckOrderData.isError()) {
                AppYaYaSettings.INSTANCE.setSaveOrder(false);
                if (tryAgain && !checkLastOrder) {
                    AnalyticsYaYaHelper.get().reportApiOrderVerification(selectGPID, "failed>" + mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportApiOrderVerification(selectGPID, "failed>" + mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiOrderVerification(selectGPID, "failed>" + mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
                    AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportPremiumEvent(referrer, "failed", mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportApiCheckOrderFail(mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getOrderId());
                    YaYaAppsflyerHelper.get().reportEnterCreateOrderEvent(mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage());
                    YaYaApiReportHelper.get().checkOrderFail(referrer, mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiErrorFail(mCheckOrderData.getCode() + ">>" + mCheckOrderData.getMessage(), "api/v1/AXD/ZDC", referrer, "product_list");
                }

                if (!tryAgain) {
                    tryAgain = true;
                    homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
                } else {
                    loadingDialog.dismiss();
                    orderCheckFaileDialog.show("");
                }
            }
        });

        // The loading dialog is closed whatever the cancel outcome, and only an error is reported.
        homeViewModel.getCancelOrderData().observe(this, mCancelOrderData -> {
            if (mCancelOrderData.isSuccessful()) {
                loadingDialog.dismiss();
            }
            if (mCancelOrderData.isError()) {
                loadingDialog.dismiss();
                YaYaApiReportHelper.get().reportApiErrorFail(mCancelOrderData.getCode() + ">>" + mCancelOrderData.getMessage(), "api/v1/AlJG/QSE", referrer, "product_list");
            }
        });


    }

    /**
     * Shows the loading dialog unless the page is closing, then requests the server list, which is
     * answered in the getGetPayProductData observer.
     */
    private void productData() {
        if (!isFinishing()) {
            loadingDialog.show(getResources().getString(R.string.yaya_loading));
        }
        homeViewModel.getPayProductList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_try_again:
                productData();
                break;
            case R.id.img_pay_back:
                finish();
                break;
            // An empty list ignores the click. Otherwise the selected product is fixed and only a
            // server order is created; the Play purchase starts later from the order observer.
            case R.id.btn_pay:
                if (mPayProductList != null && mPayProductList.size() != 0) {
                    if (!isFinishing()) {
                        loadingDialog.show(getResources().getString(R.string.yaya_loading));
                    }
                    payProductModel = mPayProductList.get(selectPosition);
                    selectGPID = payProductModel.getThirdPartyId();
                    homeViewModel.createGpOrder();
                    AnalyticsYaYaHelper.get().reportClickPurchaseBtn(selectGPID);
                    YaYaAppsflyerHelper.get().reportClickPurchaseBtn(selectGPID);
                    YaYaApiReportHelper.get().reportClickPurchaseBtn(selectGPID, "product_list");

                    AnalyticsYaYaHelper.get().reportEventShowPremium(AppYaYaSettings.INSTANCE.getFreeTimes() + "", mPayProductList.get(selectPosition).getThirdPartyId());
                    YaYaAppsflyerHelper.get().reportBugVIPPageClickEvent(mPayProductList.get(selectPosition).getThirdPartyId());
                    YaYaApiReportHelper.get().clickPremium(referrer, mPayProductList.get(selectPosition).getThirdPartyId());
                }
                break;

        }
    }

    /**
     * Saves the currency code and the whole-unit price, using integer division of micros:
     * 9,990,000 / 1,000,000 gives "9". It then launches the purchase with these details.
     */
    @Override
    public void onGoogleDetailSuccess(SkuDetails mSkuDetails) {
        AppYaYaSettings.INSTANCE.setPricecode(mSkuDetails.getPriceCurrencyCode());
        AppYaYaSettings.INSTANCE.setGpprice(mSkuDetails.getPriceAmountMicros() / 1000000 + "");
        this.mSkuDetails = mSkuDetails;
        skuName = mSkuDetails.getSku();
        bugGP();
        AnalyticsYaYaHelper.get().reportProductDetailResult(mSkuDetails.getSku(), "success");
        YaYaAppsflyerHelper.get().reportProductDetailResult(mSkuDetails.getSku(), "success");
        YaYaApiReportHelper.get().reportProductDetailResult(mSkuDetails.getSku(), "success", "product_list");
    }

    /**
     * Ends the attempt with a toast (only when Play gave a message) and reports against
     * selectGPID, since no SKU details were received.
     */
    @Override
    public void onGoogleGetDetailFail(int code, String msg) {
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
        }
        AnalyticsYaYaHelper.get().reportProductDetailResult(selectGPID, "fail>" + code);
        YaYaAppsflyerHelper.get().reportProductDetailResult(selectGPID, "fail>" + code);
        YaYaApiReportHelper.get().reportProductDetailResult(selectGPID, "fail>" + code, "product_list");
    }

    /**
     * Stores the purchase and its tag and code for later retries, and saves the Play order id. It
     * then starts the acknowledgement and the server verification together; their results arrive
     * in onSureBug or onSureBugFailListener and in the verification observer.
     */
    @Override
    public void onGooglePlaySuccess(int responseCode, Purchase purchase, String tag) {
        mPurchase = purchase;
        mType = tag;
        mCode = responseCode;
        AppYaYaSettings.INSTANCE.setGpSubResult(purchase.getOrderId());
        GooglePlayHelper.sureBug(mPurchase.getPurchaseToken());
        homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
        AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaApiReportHelper.get().reportPurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
    }

    @Override
    public void onGooglePlayCancelORFail(int code, String message) {
        // Runs only after the relaunch was already used, so a failure of the relaunched flow
        // cancels the server order and reports, whatever its code.
        if (gpBugAgain) {
            loadingDialog.dismiss();
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
            AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
            AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get().reportPremiumEvent(referrer, "failed", "code：" + code + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
        }
        // SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, DEVELOPER_ERROR and ERROR get one automatic
        // relaunch of the purchase per order. gpBugAgain blocks a second relaunch, and a
        // successful createGpOrder resets it.
        if (code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE || code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || code == BillingClient.BillingResponseCode.DEVELOPER_ERROR || code == BillingClient.BillingResponseCode.ERROR) {
            // First retryable failure: report the retry, use up the relaunch, and launch again
            // with the same SKU details.
            if (!gpBugAgain) {
                YaYaApiReportHelper.get().reportRetryEvent(referrer, "failed", "code：" + code + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                gpBugAgain = true;
                bugGP();
            }
        } else {
            // A non-retryable code on the first attempt cancels the order at once. After a
            // relaunch the block above has already done this, so it is not repeated.
            if (!gpBugAgain) {
                LogUtils.e(">>>" + code);
                loadingDialog.dismiss();
                homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
                AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
                YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
                AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
                YaYaApiReportHelper.get().reportPremiumEvent(referrer, "failed", "code：" + code + "  " + message, skuName, "", AppYaYaSettings.INSTANCE.getOrderid());
            }

        }
    }

    /**
     * Acknowledgement succeeded. It only reports, and reads mPurchase, which both callers of
     * sureBug set before calling it.
     */
    @Override
    public void onSureBug(int code) {

        YaYaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, referrer, "product_list");
        AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
        YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
    }

    /**
     * Acknowledgement failed, so the server order is cancelled, passing the Play order id when one
     * is known and an empty one otherwise.
     */
    @Override
    public void onSureBugFailListener(int code) {
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId())) {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, mPurchase.getOrderId());
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
        } else {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppYaYaSettings.INSTANCE.getOrderid(), "product_list");
        }
    }

    /**
     * Only the first purchase is examined, and only when Play answers OK. An unacknowledged,
     * auto-renewing purchase is acknowledged and verified. An acknowledged, auto-renewing one
     * becomes the old subscription for later launches, and is verified again if a saved order id
     * was never confirmed. A purchase that does not auto-renew, or an empty list, clears the saved
     * Play order id.
     */
    @Override
    public void onSubResult(int responseCode, List<Purchase> list, String type) {
        LogUtils.e("GP账号下订单信息：" + responseCode + ">>>" + list);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (list != null && list.size() != 0) {
                LogUtils.e("GP账号下订单信息：" + list);
                if (!list.get(0).isAcknowledged() && list.get(0).isAutoRenewing()) {
                    mType = type;
                    mCode = responseCode;
                    mPurchase = list.get(0);
                    loadingDialog.show(getResources().getString(R.string.yaya_loading));
                    GooglePlayHelper.sureBug(mPurchase.getPurchaseToken());
                    homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());

                } else if (list.get(0).isAcknowledged() && list.get(0).isAutoRenewing()) {
                    oldSku = list.get(0).getSkus().get(0);
                    oldPurchaseToken = list.get(0).getPurchaseToken();
                    // A saved order id with saveOrder false means an earlier verification did not
                    // succeed. The flags are preset so a failure opens the retry dialog at once
                    // and sends no failure reports.
                    if (!TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getOrderid()) && !AppYaYaSettings.INSTANCE.getSaveOrder()) {
                        tryAgain = true;
                        checkLastOrder = true;
                        mType = type;
                        mCode = responseCode;
                        mPurchase = list.get(0);
                        loadingDialog.show(getResources().getString(R.string.yaya_loading));
                        homeViewModel.getPayResultInfo(type, responseCode, list.get(0), AppYaYaSettings.INSTANCE.getOrderid());
                    }
                }// 否则，被动（买时订阅过，后被取消订阅）
                else if (!list.get(0).isAutoRenewing()) {
                    AppYaYaSettings.INSTANCE.setGpSubResult("");
                }
            } else {
                AppYaYaSettings.INSTANCE.setGpSubResult("");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProductListFail() {

    }

    /**
     * For each Play SKU that matches a product's thirdPartyId, the store price replaces the
     * displayed one. The unit is set to the currency code, and the yearly product becomes checked
     * and selected, so the pay button buys what the check mark shows.
     */
    @Override
    public void onProductList(List<SkuDetails> skuDetailList) {
        if (skuDetailList.size() != 0) {
            for (int i = 0; i < skuDetailList.size(); i++) {
                LogUtils.e("价钱>>" + i + ">>>" + skuDetailList.get(i).toString());
                if (mPayProductList.size() != 0) {
                    for (int j = 0; j < mPayProductList.size(); j++) {
                        if (skuDetailList.get(i).getSku().equals(mPayProductList.get(j).getThirdPartyId())) {
                            mPayProductList.get(j).setCostPrice(skuDetailList.get(i).getPrice());
                            if (skuDetailList.get(i).getSku().equals("yaya_year")) {
                                mPayProductList.get(j).setCheck(true);
                                selectPosition = j;
                            } else {
                                mPayProductList.get(j).setCheck(false);
                            }
                            // Example: 59,990,000 micros gives 59.99, shown as number "59" and
                            // point ".99". A value like 60.0 gives "60" and ".0".
                            Double cjf = skuDetailList.get(i).getPriceAmountMicros() / 1000000.0;
                            String danwei = skuDetailList.get(i).getPriceCurrencyCode();
                            String cjfStr = cjf + "";
                            String number = cjfStr;
                            number = number + "";
                            if (skuDetailList.get(i).getSku().equals("yaya_year")) {
                                // Integer division before the last step drops sub-cent parts:
                                // 59,990,000 / 10000 = 5999, then / 12 = 499, then / 100.0 = 4.99
                                // per month.
                                Double avg = skuDetailList.get(i).getPriceAmountMicros() / 10000 / 12 / 100.0;
                                mPayProductList.get(j).setRealMoney(danwei + " " + avg + getResources().getString(R.string.yaya_year_avg));
                            } else {
                                mPayProductList.get(j).setRealMoney(danwei + " " + cjf);
                            }

                            int index = number.indexOf(".");
                            String point = "";
                            if (index > 0) {
                                point = number.substring(index, number.length());
                                number = number.substring(0, index);
                            }
                            mPayProductList.get(j).setDanwei(danwei);
                            // Replaces the raw price string set a few lines above, so only the
                            // split form remains.
                            mPayProductList.get(j).setCostPrice(number);
                            mPayProductList.get(j).setPoint(point);
                        }
                    }
                }

            }

            // Rebinding after all matches updates every row in one pass.
            adapter.setProductList(mPayProductList);
            recycler_view.setAdapter(adapter);
        }
    }


    /**
     * Shrinks the pay button to 95% while it is pressed and restores it on release.
     */
    private void viewClickPressAnim() {
        binding.btnPay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.btnPay.setScaleX(0.95f);
                    binding.btnPay.setScaleY(0.95f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.btnPay.setScaleX(1f);
                    binding.btnPay.setScaleY(1f);
                }
                // Returning false leaves the event unconsumed, so the click still reaches onClick.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_google_product_page;
    }


}
