/*
 * Runs the data-plan subscription page: it lists products the user can buy, lets the user pick
 * one, and drives the purchase through a server order, Google Play billing and server-side
 * verification. Products come from a local cache when it has any, and otherwise from the server,
 * whose answer also replaces the cache. Play SKU details then overwrite the prices in the same
 * list. A pay click creates a server order; its success requests the chosen SKU's details, and
 * their success launches the Play purchase flow. A completed purchase is acknowledged through
 * GooglePlayHelper.sureBug and sent to the server for verification, while the server order id,
 * price and VIP data are kept in AppYaYaSettings.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.http.Resource;
import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.room.Room;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaFlowPremiumPageBinding;
import com.prinodor.vpn.page.adapter.ProductYaYaListAdapter;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.GooglePlayHelper;
import com.prinodor.vpn.util.NetUtils;
import com.prinodor.vpn.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅窗口
 */
public class YaYaFlowPremiumActivity
        extends BaseYaYaActivity <YayaFlowPremiumPageBinding>
        implements View.OnClickListener, GooglePlayHelper.GoogleProductDetailSuccess
        , GooglePlayHelper.GoogleProductDetailFail, GooglePlayHelper.GooglePlayBugSuccessListener
        , GooglePlayHelper.GooglePlayFailListener, GooglePlayHelper.SureBugListener
        , GooglePlayHelper.SureBugFailListener
        , GooglePlayHelper.SelectGoogleProductListener
        , GooglePlayHelper.SelectGoogleProductFaileListener {


    /**
     * Index into mPayProductList of the product the pay button buys. Item taps set it, and so does
     * the "yaya_year" preselection in the cached-list and Play-details paths. It starts at 0 and
     * must be a valid index when the pay button is pressed.
     */
    private int              selectPosition;
    private ProductYaYaListAdapter adapter;
    private RecyclerViewReal       recycler_view;
    private YaYaViewModel          homeViewModel;
    /**
     * Shown while a network or billing step is pending. The failure and completion branches of the
     * purchase chain dismiss it.
     */
    private YaYaLoadingDialog      loadingDialog;
    /**
     * The Play purchase passed to onGooglePlaySuccess. The verification observer, its retry and
     * the acknowledgement callbacks read it, so they rely on that callback having run first.
     */
    private Purchase        mPurchase;
    private SkuDetails      mSkuDetails;
    /**
     * mType and mCode are stored next to mPurchase so that a failed server verification can be
     * sent again with the same arguments.
     */
    private String          mType;
    private int             mCode;
    /**
     * One-shot guard for relaunching the Play purchase flow after a retryable billing error. It is
     * set once and never cleared in this class.
     */
    private boolean         gpBugAgain         = false;
    /**
     * VIP expiry returned by server verification. It is saved into settings and formatted for the
     * subscribe report.
     */
    private Long            timeVip;
    /**
     * SKU id from the most recent product details. The purchase, cancel and acknowledgement
     * reports use it as the product name.
     */
    private String          skuName;
    /**
     * One-shot guard for server verification: the first error sends the request again, and the
     * second error gives up.
     */
    private boolean         apiJiaoYanTryAgain = false;

    private YaYaGoogleProductModel payProductModel;
    /**
     * The list the adapter shows. The observers replace this reference with new lists, so each
     * replacement is handed to the adapter again. It starts empty so the adapter has a list before
     * any data arrives.
     */
    private List <YaYaGoogleProductModel> mPayProductList = new ArrayList <>();
    /**
     * Play product id (thirdPartyId) of the product chosen at pay time. It is used for
     * GooglePlayHelper.getProduct and in every report of the purchase chain.
     */
    private String   selectGPID;

    @Override
    protected int getLayoutId() {
        return (R.layout.yaya_flow_premium_page);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        binding.smartFlowPremiumClose.setOnClickListener(this);
        binding.smartFlowPremiumPaybtn.setOnClickListener(this);
        // The billing client is the single instance held by the application companion. Registering
        // here routes product details, purchase results, acknowledgement results and product-list
        // callbacks to this activity.
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailFail(this);
        YaYaApplication.Companion.getBillingClient().setGoogleProductDetailSuccess(this);
        YaYaApplication.Companion.getBillingClient().setGooglePlayFailListener(this);
        YaYaApplication.Companion.getBillingClient().setGooglePlayListener(this);
        YaYaApplication.Companion.getBillingClient().setSureBugListener(this);
        YaYaApplication.Companion.getBillingClient().setSureBugFailListener(this);
        YaYaApplication.Companion.getBillingClient().setOnSelectProductListenerClick(this);
        YaYaApplication.Companion.getBillingClient().setOnSelectProductFailListenerClick(this);

        // ViewModelProviders scopes the view model to this activity, so its LiveData outlive
        // configuration changes.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        loadingDialog = new YaYaLoadingDialog(this);

        recycler_view = findViewById(R.id.smart_flow_premium_recycler_view);
        // A GridLayoutManager with a span count of 1 lays the products out as a single column.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new ProductYaYaListAdapter(getApplicationContext());
        // Gives the adapter the still-empty list so the RecyclerView can draw before any data
        // arrives.
        adapter.setProductList(mPayProductList);
        recycler_view.setAdapter(adapter);

        // Tapping an item only moves the highlighted selection. Nothing is bought until the pay
        // button is pressed.
        adapter.setmClickListener((view, selectPosition) -> {
            this.selectPosition = selectPosition;
            adapter.select(selectPosition);
        });

        // Shows the user's total flow as stored in settings. The show event is then sent to the
        // server reporter, the analytics helper and AppsFlyer.
        binding.flowTotal.setText(AppYaYaSettings.INSTANCE.getUserTotalFlow());
        YaYaApiReportHelper.get().reportEventShowFlowPremium();
        AnalyticsYaYaHelper.get().reportEventShowFlowPremium();
        YaYaAppsflyerHelper.get().reportEventShowFlowPremium();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flowPremiumClose is true while the page is in the foreground. It is set false again in
        // onStop and by the close button.
        AppYaYaSettings.INSTANCE.setFlowPremiumClose(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppYaYaSettings.INSTANCE.setFlowPremiumClose(false);
    }

    @Override
    protected void setupData() {

        // Reads the cached product list first. An empty cache shows the loading dialog and asks
        // the server, and the answer arrives in the getGetPayProductData observer below.
        homeViewModel.loadFastProductList().observe(this,
                (List <YaYaGoogleProductModel> mPayProductList) -> {
                    if (mPayProductList == null || mPayProductList.size() == 0) {
                        loadingDialog.show(getResources().getString(R.string.yaya_loading));
                        homeViewModel.getPayProductList();
                    } else {
                        // With a non-empty cache the list is used as is and the "yaya_year" item
                        // is checked, with its index recorded. If no item matches, every item is
                        // unchecked and selectPosition keeps its earlier value.
                        this.mPayProductList = mPayProductList;
                        for (int i = 0; i < this.mPayProductList.size(); i++) {
                            if (this.mPayProductList.get(i).getThirdPartyId()
                                    .equals("yaya_year")) {
                                this.mPayProductList.get(i).setCheck(true);
                                selectPosition = i;
                            } else {
                                this.mPayProductList.get(i).setCheck(false);
                            }
                        }
                        adapter.setProductList(this.mPayProductList);
                        recycler_view.setAdapter(adapter);
                        // Asks Play for SKU details of the cached products. Matching results
                        // update the prices in onProductList.
                        GooglePlayHelper.getGoogleProductList(mPayProductList);
                    }
                });
        // Server product list: each item's cost price is split into a currency prefix, an integer
        // part and a decimal part, and the list is then cached and shown.
        homeViewModel.getGetPayProductData().observe(this, (Resource <List <YaYaGoogleProductModel>> resource) -> {

            // Only a non-empty successful list is applied. Otherwise the current list is left as
            // it is.
            if (resource.isSuccessful() && resource.getData() != null && resource.getData()
                    .size() != 0) {
                loadingDialog.dismiss();

                mPayProductList = resource.getData();
                for (int i = 0; i < resource.getData().size(); i++) {

                    String danwei = "";// 单位，表示货币  $
                    String price  = "";// 货币符号后面的数值
                    String point  = "";// 小数点及其后面的部分

                    //折扣
                    if (!TextUtils.isEmpty(resource.getData().get(i).getDiscount())) {
                        // When several items carry a discount, each one overwrites the stored
                        // value, so the last non-empty discount is the one kept.
                        AppYaYaSettings.INSTANCE.setDiscount(resource.getData()
                                .get(i).getDiscount());
                    }

                    // Example: if findFirstIndexNumberOfStr returns 1 for "$9.99", danwei becomes
                    // "$" and price "9.99". The dot at index 1 then gives point ".99" and price
                    // "9".
                    String priceNum        = resource.getData().get(i).getCostPrice();
                    int    indexNumberStr  = NetUtils.findFirstIndexNumberOfStr(priceNum);

                    LogUtils.e("数字位置：" + indexNumberStr);
                    // An index of 0 or below leaves danwei and price empty, so the item's cost
                    // price is set to "" and its point stays "".
                    if (indexNumberStr > 0) {
                        danwei = priceNum.substring(0, indexNumberStr);
                        LogUtils.e("符号：" + danwei);
                        price = priceNum.substring(indexNumberStr);
                        LogUtils.e("价钱：" + price);
                    }

                    int indexPoint = price.indexOf(".");
                    LogUtils.e("价钱中.位置：" + indexPoint);
                    // With no dot, or a dot at index 0, price stays whole and point stays empty.
                    if (indexPoint > 0) {
                        point = price.substring(indexPoint, price.length());
                        LogUtils.e(".后价钱：" + point);
                        price = price.substring(0, indexPoint);
                        LogUtils.e(".前价钱：" + price);
                    }
                    resource.getData().get(i).setDanwei(danwei);
                    resource.getData().get(i).setCostPrice(price);
                    resource.getData().get(i).setPoint(point);
                }

                // Deleting and then inserting replaces the whole product cache with the freshly
                // split list, so the next time the page opens it takes the cached branch above.
                Room.Companion.getDb().getServerDao().deleteAllProduct();
                Room.Companion.getDb().getServerDao().insertProduct(resource.getData());

                // Checks "yaya_year" for display. Unlike the cached branch, this loop leaves
                // selectPosition unchanged.
                mPayProductList = resource.getData();
                for (int i = 0; i < mPayProductList.size(); i++) {
                    if (mPayProductList.get(i).getThirdPartyId().equals("yaya_year")) {
                        mPayProductList.get(i).setCheck(true);
                    } else {
                        mPayProductList.get(i).setCheck(false);
                    }
                }
                // Setting the adapter again makes the RecyclerView bind to the new list object.
                adapter.setProductList(mPayProductList);
                recycler_view.setAdapter(adapter);
            } else if (resource.isError()) {
                // An error is reported as code>>message together with the endpoint string, and the
                // dialog is dismissed. The shown list stays as it was.
                YaYaApiReportHelper.get().reportApiErrorFail(
                        resource.getCode() + ">>" + resource.getMessage()
                        , "api/v1/IOPp/JKLH"
                        , ""
                        , "product_list");
                loadingDialog.dismiss();
            }
        });

        // Result of the server order started by the pay button. On success the order id is saved
        // and Play details for selectGPID are requested, which continues in onGoogleDetailSuccess
        // or onGoogleGetDetailFail. The loading dialog stays up on that path.
        homeViewModel.getCreateGpOrderData().observe(this, (resource) -> {
            if (resource.isSuccessful()) {
                // A missing order id leaves the previously stored order id in place.
                if (resource.getData() != null && resource.getData().getOrderId() != null) {
                    AppYaYaSettings.INSTANCE.setOrderid(resource.getData().getOrderId());
                }
                AnalyticsYaYaHelper.get().reportCreateApiOrder(selectGPID, "success");
                YaYaAppsflyerHelper.get().reportCreateApiOrder(selectGPID, "success");
                YaYaApiReportHelper.get().reportCreateApiOrder(selectGPID, "success","flow_premium_page");
                GooglePlayHelper.getProduct(selectGPID);

            } else if (resource.isError()) {
                // On error the chain stops here: a toast is shown, the dialog is dismissed and the
                // failure is reported with its code and message.
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_create_fail), Toast.LENGTH_LONG)
                        .show();
                loadingDialog.dismiss();
                AnalyticsYaYaHelper.get()
                        .reportCreateApiOrder(selectGPID, "failed>" + resource.getCode() + ">>" + resource.getMessage());
                YaYaAppsflyerHelper.get()
                        .reportCreateApiOrder(selectGPID, "failed>" + resource.getCode() + ">>" + resource.getMessage());
                YaYaApiReportHelper.get()
                        .reportCreateApiOrder(selectGPID, "failed>" + resource.getCode() + ">>" + resource.getMessage(),"flow_premium_page");
            }
        });

        // Server verification of a Play purchase. onGooglePlaySuccess requests it, and this
        // observer's own error branch may request it once more.
        homeViewModel.getGetPayResultData().observe(this, (resource) -> {
            if (resource.isSuccessful()) {
                if (resource.getData() != null) {
                    // The stored order id is cleared before the reports below run, so their
                    // server-order arguments read the emptied value.
                    loadingDialog.dismiss();
                    AppYaYaSettings.INSTANCE.setOrderid("");
                    AppYaYaSettings.INSTANCE.setSaveOrder(true);
                    AppYaYaSettings.INSTANCE.setGpSubResult("");
                    // A vipStatus of 0 is reported and ends the handling: the dialog is gone, the
                    // VIP settings are untouched and the user stays on this page.
                    if (resource.getData().getVipStatus() == 0) {
                        YaYaApiReportHelper.get().reportNotifyEvent("main_page", "success"
                                , "code>>" + resource.getCode()
                                + ">>vip状态>>" + resource.getData().getVipStatus()
                                + ">>到期时间>>" + resource.getData().getVipExpire()
                                , mPurchase.getSkus().get(0)
                                , mPurchase.getOrderId()
                                , AppYaYaSettings.INSTANCE.getOrderid());
                        return;
                    }
                    // Any other status keeps the expiry and reports the verification and the
                    // premium result to all three helpers. It then stores VIP state 1 with that
                    // expiry and sends the user home.
                    timeVip = resource.getData().getVipExpire();
                    AnalyticsYaYaHelper.get()
                            .reportApiOrderVerification(selectGPID
                                    , "success"
                                            + ">" + resource.getCode()
                                            + ">>vip状态>>" + resource.getData().getVipStatus()
                                            + ">>到期时间>>" + resource.getData().getVipExpire()
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());

                    YaYaAppsflyerHelper.get()
                            .reportApiOrderVerification(selectGPID
                                    , "success"
                                            + ">" + resource.getCode()
                                            + ">>vip状态>>" + resource.getData().getVipStatus()
                                            + ">>到期时间>>" + resource.getData().getVipExpire()
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiOrderVerification(selectGPID
                            , "success"
                                    + ">" + resource.getCode()
                                    + ">>vip状态>>" + resource.getData().getVipStatus()
                                    + ">>到期时间>>" + resource.getData().getVipExpire()
                            , mPurchase.getOrderId()
                            , AppYaYaSettings.INSTANCE.getOrderid(),"flow_premium_page");


                    AnalyticsYaYaHelper.get()
                            .reportEventPremiumResult("success", ""
                                    , mPurchase.getSkus().get(0)
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());
                    AnalyticsYaYaHelper.get().reportEventPremiumSuccess(mPurchase.getSkus().get(0)
                            , mPurchase.getOrderId()
                            , AppYaYaSettings.INSTANCE.getOrderid());

                    YaYaAppsflyerHelper.get()
                            .reportBugVIPResultEvent("success", ""
                                    , mPurchase.getSkus().get(0)
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaAppsflyerHelper.get()
                            .reportBugVIPSuccessEvent(mPurchase.getSkus().get(0)
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get()
                            .reportPremiumEvent("main_page",
                                    "success"
                                    , ""
                                    , mPurchase.getSkus().get(0)
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());

                    // The price and currency code sent here were stored by onGoogleDetailSuccess.
                    YaYaApiReportHelper.get()
                            .reportPremiumSuccessEvent("main_page"
                                    ,mPurchase.getSkus().get(0)
                                    , AppYaYaSettings.INSTANCE.getGpprice()
                                    , AppYaYaSettings.INSTANCE.getPricecode()
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());

                    // TimeUtils formats the expiry as a date string for the AppsFlyer subscribe
                    // event.
                    YaYaAppsflyerHelper.get().reportAfSubscribeEvent(TimeUtils.getDateToString(timeVip));
                    AppYaYaSettings.INSTANCE.setVipState(1);
                    AppYaYaSettings.INSTANCE.setVipTime(timeVip);
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_bug_success), Toast.LENGTH_LONG)
                            .show();
                    // Opens the home screen and finishes this page, removing it from the back
                    // stack.
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }
            } else if (resource.isError()) {

                // Any verification error marks the order as not saved.
                AppYaYaSettings.INSTANCE.setSaveOrder(false);
                // These reports are sent only on the second error, when the flag is already set.
                // The first error skips them and goes straight to the retry below.
                if (apiJiaoYanTryAgain) {
                    AnalyticsYaYaHelper.get()
                            .reportApiOrderVerification(selectGPID
                                    , "failed>" + resource.getCode()
                                            + ">>" + resource.getMessage()
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());

                    YaYaAppsflyerHelper.get()
                            .reportApiOrderVerification(selectGPID
                                    , "failed>" + resource.getCode()
                                            + ">>" + resource.getMessage()
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get()
                            .reportApiOrderVerification(selectGPID
                                    , "failed>" + resource.getCode()
                                            + ">>" + resource.getMessage()
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid()
                                    ,"flow_premium_page");


                                    AnalyticsYaYaHelper.get().reportEventPremiumResult("failed"
                                            , resource.getCode() + ">>" + resource.getMessage()
                                            , mPurchase.getSkus().get(0)
                                            , mPurchase.getOrderId()
                                            , AppYaYaSettings.INSTANCE.getOrderid());

                    AnalyticsYaYaHelper.get().reportApiCheckOrderFail(resource.getCode() + ">>" + resource.getMessage()
                            , mPurchase.getOrderId());


                    YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed"
                            , resource.getCode() + ">>" + resource.getMessage()
                            , mPurchase.getSkus().get(0)
                            , mPurchase.getOrderId()
                            , AppYaYaSettings.INSTANCE.getOrderid());

                    YaYaAppsflyerHelper.get().reportEnterCreateOrderEvent(resource.getCode() + ">>" + resource.getMessage());
                    YaYaApiReportHelper.get()
                            .reportPremiumEvent("main_page",
                                    "failed"
                                    , resource.getCode() + ">>" + resource.getMessage()
                                    , mPurchase.getSkus().get(0)
                                    , mPurchase.getOrderId()
                                    , AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().checkOrderFail("main_page"
                            , resource.getCode() + ">>" + resource.getMessage()
                            , mPurchase.getOrderId()
                            , AppYaYaSettings.INSTANCE.getOrderid());
                    YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage()
                            , "api/v1/KzAHS"
                            , "main_page"
                            , "product_list");
                }
                // On the first error the flag is set and the same purchase is sent again with the
                // current order id, and that result comes back to this observer. On the second
                // error the dialog is dismissed, the failure toast is shown and the user is sent
                // home.
                if (!apiJiaoYanTryAgain) {
                    apiJiaoYanTryAgain = true;
                    homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG)
                            .show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }


            }
        });
        // The cancel-order result only closes the dialog, and an error is also reported. Nothing
        // else on this page reacts to it.
        homeViewModel.getCancelOrderData().observe(this, (resource) -> {
            if (resource.isSuccessful()) {
                loadingDialog.dismiss();
            }
            if (resource.isError()) {
                loadingDialog.dismiss();
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage()
                        , "api/v1/3XA/wT65X"
                        , "main_page"
                        , "product_list");

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smart_flow_premium_close:
                // Clearing the foreground flag here happens before finish; onStop would clear it
                // as well.
                AppYaYaSettings.INSTANCE.setFlowPremiumClose(false);
                YaYaApiReportHelper.get().reportEventCloseFlowPremium();
                AnalyticsYaYaHelper.get().reportEventCloseFlowPremium();
                YaYaAppsflyerHelper.get().reportEventCloseFlowPremium();
                finish();
                break;
            case R.id.smart_flow_premium_paybtn:
                // Requires a non-empty mPayProductList with selectPosition inside it, otherwise
                // get throws.
                loadingDialog.show(getResources().getString(R.string.yaya_loading));

                payProductModel = mPayProductList.get(selectPosition);
                selectGPID = payProductModel.getThirdPartyId();

                // createGpOrder takes no product. The chosen id is kept in selectGPID for the
                // order observer, which uses it to fetch Play details.
                homeViewModel.createGpOrder();
                AnalyticsYaYaHelper.get().reportClickPurchaseBtn(selectGPID);
                YaYaAppsflyerHelper.get().reportClickPurchaseBtn(selectGPID);
                YaYaApiReportHelper.get().reportClickPurchaseBtn(selectGPID,"show_flow_premium");
                break;
        }
    }

    @Override
    public void onGoogleDetailSuccess(SkuDetails details) {
        // Stores the currency code and the price in whole units. getPriceAmountMicros is in
        // millionths and long division drops the fraction, so 9_990_000 micros gives "9".
        AppYaYaSettings.INSTANCE.setPricecode(details.getPriceCurrencyCode());
        AppYaYaSettings.INSTANCE.setGpprice("" + (details.getPriceAmountMicros() / 1000000));
        mSkuDetails = details;
        skuName = mSkuDetails.getSku();

        // Launches the Play purchase flow for these details, and the result arrives in
        // onGooglePlaySuccess or onGooglePlayCancelORFail. mSkuDetails is kept so the failure
        // handler can relaunch the flow.
        GooglePlayHelper.gpBugGoods(mSkuDetails, YaYaFlowPremiumActivity.this, "", "");

        AnalyticsYaYaHelper.get().reportProductDetailResult(details.getSku(), "success");
        YaYaAppsflyerHelper.get().reportProductDetailResult(details.getSku(), "success");
        YaYaApiReportHelper.get().reportProductDetailResult(details.getSku(),"success","flow_premium_page");


    }

    @Override
    public void onGoogleGetDetailFail(int code, String message) {
        // A failure to load details ends the chain. The dialog is dismissed, Play's message is
        // shown when it is non-empty, and the failure is reported under selectGPID.
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplication(), message, Toast.LENGTH_LONG)
                    .show();
        }
        AnalyticsYaYaHelper.get().reportProductDetailResult(selectGPID, "fail>" + code);
        YaYaAppsflyerHelper.get().reportProductDetailResult(selectGPID, "fail>" + code);
        YaYaApiReportHelper.get().reportProductDetailResult(selectGPID,"fail>" + code,"flow_premium_page");
    }

    @Override
    public void onGooglePlaySuccess(int code, Purchase purchase, String type) {
        // Stored for the verification retry, the acknowledgement callbacks and the reports.
        mPurchase = purchase;
        mType = type;
        mCode = code;
        // gpSubResult holds the Play order id until a successful verification clears it.
        AppYaYaSettings.INSTANCE.setGpSubResult(purchase.getOrderId());
        // The next call, server verification, does not wait for this acknowledgement. The
        // acknowledgement result comes back through onSureBug or onSureBugFailListener.
        GooglePlayHelper.sureBug(mPurchase.getPurchaseToken());


        // 支付成功，直接后台服务确认是否成功
        homeViewModel.getPayResultInfo(mType, mCode, mPurchase, AppYaYaSettings.INSTANCE.getOrderid());

        AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "success"
                , mPurchase.getOrderId()
                , AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "success"
                , mPurchase.getOrderId()
                , AppYaYaSettings.INSTANCE.getOrderid());
        YaYaApiReportHelper.get().reportPurchaseResult(skuName, "success"
                , mPurchase.getOrderId()
                , AppYaYaSettings.INSTANCE.getOrderid()
                ,"flow_premium_page");

    }

    /**
     * SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, DEVELOPER_ERROR and ERROR trigger a single new
     * purchase attempt, guarded by gpBugAgain. Any failure after that attempt takes the first
     * block: it cancels the server order, sends reports and leaves the page. Other codes on the first try take the else block, which does the same.
     * The flag is never reset, so each failure is reported and cancelled only once.
     */
    @Override
    public void onGooglePlayCancelORFail(int code, String message) {

        // 谷歌通知失败
        if (gpBugAgain) {
            // Reached on any failure once the single retry has been used, including a failure of
            // the relaunched flow.
            loadingDialog.dismiss();
            // Cancels the server order with an empty Play order id.
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");

            AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + code, ""
                    , AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + code, ""
                    , AppYaYaSettings.INSTANCE.getOrderid());

            YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, ""
                    , AppYaYaSettings.INSTANCE.getOrderid()
                    ,"flow_premium_page");
            AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", code + ""
                    , skuName
                    , ""
                    , AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + message
                    , skuName
                    , ""
                    , AppYaYaSettings.INSTANCE.getOrderid());
            YaYaApiReportHelper.get()
                    .reportPremiumEvent("main_page",
                            "failed"
                            , "code：" + code + "  " + message
                            , skuName
                            , ""
                            , AppYaYaSettings.INSTANCE.getOrderid());
            // USER_CANCELED keeps the user on this page. Every other code shows the failure toast
            // and returns home.
            if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
                Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG)
                        .show();
                startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                finish();
            }
        }
        // 这些错误码重新发起一次购买
        if (code == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE || code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || code == BillingClient.BillingResponseCode.DEVELOPER_ERROR || code == BillingClient.BillingResponseCode.ERROR) {
            // Example: a first ERROR sets the flag and relaunches. If the relaunch then ends with
            // USER_CANCELED, the block above cancels the order and reports it, the user stays
            // here, and neither branch below acts because the flag is set.
            if (!gpBugAgain) {
                YaYaApiReportHelper.get()
                        .reportRetryEvent("main_page",
                                "failed"
                                , "code：" + code + "  " + message
                                , skuName
                                , ""
                                , AppYaYaSettings.INSTANCE.getOrderid());

                gpBugAgain = true;
                // The relaunch reuses mSkuDetails stored by onGoogleDetailSuccess.
                GooglePlayHelper.gpBugGoods(mSkuDetails, YaYaFlowPremiumActivity.this, "", "");

            }
        } else {
            // A first failure with any other code, such as USER_CANCELED or ITEM_ALREADY_OWNED, is
            // handled like the block above but with no retry.
            if (!gpBugAgain) {
                loadingDialog.dismiss();
                homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
                AnalyticsYaYaHelper.get().reportPurchaseResult(skuName, "failed>" + code, ""
                        , AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportPurchaseResult(skuName, "failed>" + code, ""
                        , AppYaYaSettings.INSTANCE.getOrderid());

                YaYaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, ""
                        , AppYaYaSettings.INSTANCE.getOrderid()
                        ,"flow_premium_page");
                AnalyticsYaYaHelper.get().reportEventPremiumResult("failed", code + ""
                        , skuName
                        , ""
                        , AppYaYaSettings.INSTANCE.getOrderid());
                YaYaAppsflyerHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + message
                        , skuName
                        , ""
                        , AppYaYaSettings.INSTANCE.getOrderid());
                YaYaApiReportHelper.get()
                        .reportPremiumEvent("main_page",
                                "failed"
                                , "code：" + code + "  " + message
                                , skuName
                                , ""
                                , AppYaYaSettings.INSTANCE.getOrderid());
                // A user cancellation keeps the page open with the dialog dismissed. Every other
                // code shows the toast and leaves.
                if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_guide_pay_failed), Toast.LENGTH_LONG)
                            .show();
                    startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                    finish();
                }

            }
        }

    }

    @Override
    public void onSureBug(int code) {
        // A successful acknowledgement is only reported; VIP state is set by server verification,
        // not here. mPurchase is non-null because it was stored before sureBug was called.
        YaYaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId()
                , skuName
                , "main_page"
                , "product_list");

        AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId()
                , AppYaYaSettings.INSTANCE.getOrderid());
        YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId()
                , AppYaYaSettings.INSTANCE.getOrderid());

        YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId()
                , AppYaYaSettings.INSTANCE.getOrderid()
                ,"flow_premium_page");
    }

    /**
     * An acknowledgement failure cancels the server order. It passes the Play order id when the
     * purchase has a non-empty one and "" otherwise, and reports the failure code to all three
     * helpers.
     */
    @Override
    public void onSureBugFailListener(int code) {
        //验证谷歌购买失败
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId()
        )) {
            //去服务器取消订单
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, mPurchase.getOrderId());
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId()
                    , AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId()
                    , AppYaYaSettings.INSTANCE.getOrderid());

            YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId()
                    , AppYaYaSettings.INSTANCE.getOrderid()
                    ,"flow_premium_page");

        } else {
            homeViewModel.cancelOrder(AppYaYaSettings.INSTANCE.getOrderid(), skuName, "");
            AnalyticsYaYaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, ""
                    , AppYaYaSettings.INSTANCE.getOrderid());
            YaYaAppsflyerHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, ""
                    , AppYaYaSettings.INSTANCE.getOrderid());

            YaYaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, ""
                    , AppYaYaSettings.INSTANCE.getOrderid()
                    ,"flow_premium_page");
        }
    }

    @Override
    public void onProductList(List <SkuDetails> productList) {
        // Merges Play SKU details into the product list by matching getSku against thirdPartyId.
        // Play items with no match are ignored, and an empty result changes nothing.
        if (productList.size() != 0) {
            for (int i = 0; i < productList.size(); i++) {
                if (mPayProductList.size() != 0) {
                    for (int j = 0; j < mPayProductList.size(); j++) {
                        if (productList.get(i).getSku().equals(mPayProductList.get(j).getThirdPartyId())) {
                            // This formatted Play price is overwritten further down by the integer
                            // part, so only the split fields reach the adapter.
                            mPayProductList.get(j).setCostPrice(productList.get(i).getPrice());

                            // Checks "yaya_year" and records its index so the pay button buys it
                            // unless the user picks another item.
                            if (productList.get(i).getSku().equals("yaya_year")) {
                                mPayProductList.get(j).setCheck(true);
                                selectPosition = j;
                            } else {
                                mPayProductList.get(j).setCheck(false);
                            }


                            // Example: 59_990_000 micros gives 59.99 and realMoneyStr "59.99". A
                            // whole price such as 60_000_000 gives "60.0".
                            Double realMoney = productList.get(i).getPriceAmountMicros() / 1000000.0;
                            String biz       = productList.get(i).getPriceCurrencyCode();
                            String realMoneyStr = realMoney + "";
                            if (productList.get(i).getSku().equals("yaya_year")) {
                                // 年费按月平均价展示
                                String avgMoneyStr = productList.get(i).getPriceAmountMicros() / 10000 / 12 / 100.0 + "";
                                mPayProductList.get(j).setRealMoney(biz+" " + avgMoneyStr  +getResources().getString(R.string.yaya_year_avg));
                            }else {
                                mPayProductList.get(j).setRealMoney(biz+" " + realMoneyStr);
                            }



                            // Splits realMoneyStr, so "59.99" gives cost price "59" and point
                            // ".99". danwei takes the currency code, such as "USD", rather than a
                            // symbol.
                            String priceNum="";
                            String point="";
                            String danwei="";
                            priceNum=realMoneyStr;

                            int indexPoint = priceNum.indexOf(".");
                            if (indexPoint > 0) {
                                point = priceNum.substring(indexPoint, priceNum.length());
                                priceNum = priceNum.substring(0, indexPoint);
                            }
                            danwei = biz + "";
                            mPayProductList.get(j).setDanwei(danwei + "");
                            mPayProductList.get(j).setCostPrice(priceNum + "");
                            mPayProductList.get(j).setPoint(point + "");

                        }
                    }
                }
            }

            // Setting the adapter again rebinds the list with the new prices and selection.
            adapter.setProductList(mPayProductList);
            recycler_view.setAdapter(adapter);
        }
    }

    /**
     * A failed SKU query changes nothing, so the list keeps its server or cached prices.
     */
    @Override
    public void onProductListFail() {

    }
}
