package com.prinodor.vpn.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's one Google Play Billing client (subscriptions). The application creates it at start;
 * the pages set their listeners on that instance and start requests through the static calls.
 * Every answer other than OK goes to the fail listener with Play's own response code.
 */
public class GooglePlayHelper implements PurchasesUpdatedListener {
    private static GooglePlayHelper helper;
    private final BillingClient billingClient;

    private GoogleProductDetailSuccess googleProductDetailSuccess;
    private GoogleProductDetailFail googleProductDetailFail;
    private GooglePlayBugSuccessListener googlePlayListener;
    private GooglePlayFailListener googlePlayFailListener;
    private SureBugListener sureBugListener;
    private SureBugFailListener sureBugFailListener;
    private SelectGoogleProductListener selectProductListener;
    private SelectGoogleProductFaileListener selectProductFailListener;
    private SubResultListener subResultListener;
    private SubResultMainListener subResultMainListener;
    private SubResultFailMainListener subResultFailMainListener;
    private ClickNotiLaunchApp clickNotiLaunchApp;

    public GooglePlayHelper(Context context) {
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this).enablePendingPurchases().build();
        helper = this;
        whenReady(() -> LogUtils.e("GP billing connected"), result -> { });
    }

    private interface OnSetupFail {
        void onFail(BillingResult result);
    }

    /** Runs the request on a connected client; otherwise connects first, or reports why it can't. */
    private void whenReady(Runnable request, OnSetupFail fail) {
        if (billingClient.isReady()) {
            request.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                LogUtils.e("GP billing setup>>" + result.getResponseCode() + ">>" + result.getDebugMessage());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    request.run();
                } else {
                    fail.onFail(result);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.e("GP billing disconnected");
            }
        });
    }

    private void querySkus(List<String> skus, SkuAnswer answer) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus)
                .setType(BillingClient.SkuType.SUBS).build();
        whenReady(() -> billingClient.querySkuDetailsAsync(params, answer::onAnswer),
                result -> answer.onAnswer(result, null));
    }

    private interface SkuAnswer {
        void onAnswer(BillingResult result, List<SkuDetails> list);
    }

    public static void getProduct(String sku) {
        helper.querySkus(Collections.singletonList(sku), (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                if (helper.googleProductDetailSuccess != null) {
                    helper.googleProductDetailSuccess.onGoogleDetailSuccess(list.get(0));
                }
            } else if (helper.googleProductDetailFail != null) {
                helper.googleProductDetailFail.onGoogleGetDetailFail(result.getResponseCode(), result.getDebugMessage());
            }
        });
    }

    public static void getGoogleProductList(List<YaYaGoogleProductModel> products) {
        List<String> skus = new ArrayList<>();
        for (YaYaGoogleProductModel product : products) {
            skus.add(product.getThirdPartyId());
        }
        helper.querySkus(skus, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                if (helper.selectProductListener != null) {
                    helper.selectProductListener.onProductList(list);
                }
            } else if (helper.selectProductFailListener != null) {
                helper.selectProductFailListener.onProductListFail();
            }
        });
    }

    /** Buys the SKU; with an old subscription's token it is an upgrade or downgrade of that one. */
    public static void gpBugGoods(SkuDetails skuDetails, Activity activity, String oldSku, String oldPurchaseToken) {
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
        if (!TextUtils.isEmpty(oldSku) && !TextUtils.isEmpty(oldPurchaseToken)) {
            params.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(oldPurchaseToken).build());
        }
        // The result of a launched flow, and of a launch that fails, arrives in onPurchasesUpdated.
        helper.whenReady(() -> helper.billingClient.launchBillingFlow(activity, params.build()),
                result -> helper.onPurchasesUpdated(result, null));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        LogUtils.e("GP purchase>>" + result.getResponseCode() + ">>" + result.getDebugMessage());
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                if (googlePlayListener != null) {
                    googlePlayListener.onGooglePlaySuccess(result.getResponseCode(), purchase, BillingClient.SkuType.SUBS);
                }
            }
        } else if (googlePlayFailListener != null) {
            googlePlayFailListener.onGooglePlayCancelORFail(result.getResponseCode(), result.getDebugMessage());
        }
    }

    /** Acknowledges a purchase with Play. */
    public static void sureBug(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        helper.whenReady(() -> helper.billingClient.acknowledgePurchase(params, helper::onAcknowledged),
                helper::onAcknowledged);
    }

    private void onAcknowledged(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (sureBugListener != null) {
                sureBugListener.onSureBug(result.getResponseCode());
            }
        } else if (sureBugFailListener != null) {
            sureBugFailListener.onSureBugFailListener(result.getResponseCode());
        }
    }

    /** The account's subscriptions, for the premium page. */
    public static void getQueryPurchases() {
        helper.whenReady(() -> helper.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> {
            if (helper.subResultListener != null) {
                helper.subResultListener.onSubResult(result.getResponseCode(), list, BillingClient.SkuType.SUBS);
            }
        }), result -> {
            if (helper.subResultListener != null) {
                helper.subResultListener.onSubResult(result.getResponseCode(), new ArrayList<>(), BillingClient.SkuType.SUBS);
            }
        });
    }

    /** The account's subscriptions, for Home; without a connection Home gets the fail call. */
    public static void getQueryMainPurchases() {
        helper.whenReady(() -> helper.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> {
            if (helper.subResultMainListener != null) {
                helper.subResultMainListener.onSubMainResult(result.getResponseCode(), list, result.getDebugMessage());
            }
        }), result -> {
            if (helper.subResultFailMainListener != null) {
                helper.subResultFailMainListener.onSubMainResultFail();
            }
        });
    }

    public void setGoogleProductDetailSuccess(GoogleProductDetailSuccess listener) {
        googleProductDetailSuccess = listener;
    }

    public void setGoogleProductDetailFail(GoogleProductDetailFail listener) {
        googleProductDetailFail = listener;
    }

    public void setGooglePlayListener(GooglePlayBugSuccessListener listener) {
        googlePlayListener = listener;
    }

    public void setGooglePlayFailListener(GooglePlayFailListener listener) {
        googlePlayFailListener = listener;
    }

    public void setSureBugListener(SureBugListener listener) {
        sureBugListener = listener;
    }

    public void setSureBugFailListener(SureBugFailListener listener) {
        sureBugFailListener = listener;
    }

    public void setOnSelectProductListenerClick(SelectGoogleProductListener listener) {
        selectProductListener = listener;
    }

    public void setOnSelectProductFailListenerClick(SelectGoogleProductFaileListener listener) {
        selectProductFailListener = listener;
    }

    public void setSubResultListener(SubResultListener listener) {
        subResultListener = listener;
    }

    public void setSubResultMainListener(SubResultMainListener listener) {
        subResultMainListener = listener;
    }

    public void setSubResultFailMainListener(SubResultFailMainListener listener) {
        subResultFailMainListener = listener;
    }

    public void setClickNotiLaunchApp(ClickNotiLaunchApp listener) {
        clickNotiLaunchApp = listener;
    }

    /** Home's handler for a tap on the protection prompt shown over another app. */
    public ClickNotiLaunchApp getClickNotiLaunchApp() {
        return clickNotiLaunchApp;
    }

    public interface GoogleProductDetailSuccess {
        void onGoogleDetailSuccess(SkuDetails skuDetails);
    }

    public interface GoogleProductDetailFail {
        void onGoogleGetDetailFail(int code, String message);
    }

    public interface GooglePlayBugSuccessListener {
        void onGooglePlaySuccess(int code, Purchase purchase, String type);
    }

    public interface GooglePlayFailListener {
        void onGooglePlayCancelORFail(int code, String message);
    }

    public interface SureBugListener {
        void onSureBug(int code);
    }

    public interface SureBugFailListener {
        void onSureBugFailListener(int code);
    }

    public interface SelectGoogleProductListener {
        void onProductList(List<SkuDetails> skuDetailsList);
    }

    public interface SelectGoogleProductFaileListener {
        void onProductListFail();
    }

    public interface SubResultListener {
        void onSubResult(int responseCode, List<Purchase> list, String type);
    }

    public interface SubResultMainListener {
        void onSubMainResult(int responseCode, List<Purchase> purchases, String debugMessage);
    }

    public interface SubResultFailMainListener {
        void onSubMainResultFail();
    }

    public interface ClickNotiLaunchApp {
        void onLaunchApp(int i);
    }
}
