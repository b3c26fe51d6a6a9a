/*
 * Holds the views of the Google product page as public final fields and offers static inflate and
 * bind entry points. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones. Those inflate R.layout.yaya_google_product_page through
 * ViewDataBinding.inflateInternal, or look up the binding of a view already inflated. Each field
 * is set once in the constructor, and a subclass supplies the views.
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;

public abstract class YayaGoogleProductPageBinding extends ViewDataBinding {
  @NonNull
  public final BGABanner bannerGuideContent;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final ImageView imgNotNetwork;

  @NonNull
  public final ImageView imgPayBack;

  @NonNull
  public final RecyclerViewReal payEcyclerView;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Views arrive in name order, and several share a type. Swapping two TextView or ImageView
   * arguments still compiles but points the fields at the wrong views.
   */
  protected YayaGoogleProductPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGABanner bannerGuideContent, TextView btnPay, TextView btnTryAgain, ImageView imgNotNetwork,
      ImageView imgPayBack, RecyclerViewReal payEcyclerView, TextView tvErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGuideContent = bannerGuideContent;
    this.btnPay = btnPay;
    this.btnTryAgain = btnTryAgain;
    this.imgNotNetwork = imgNotNetwork;
    this.imgPayBack = imgPayBack;
    this.payEcyclerView = payEcyclerView;
    this.tvErrorTip = tvErrorTip;
  }

  @NonNull
  public static YayaGoogleProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaGoogleProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YayaGoogleProductPageBinding>inflateInternal(inflater, R.layout.yaya_google_product_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaGoogleProductPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaGoogleProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means LayoutInflater applies no parent layout params
    // to the root.
    return ViewDataBinding.<YayaGoogleProductPageBinding>inflateInternal(inflater, R.layout.yaya_google_product_page, null, false, component);
  }

  public static YayaGoogleProductPageBinding bind(@NonNull View view) {
    // Uses the default component, like the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaGoogleProductPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or built for view to this type, so view must be the root of
    // yaya_google_product_page.
    return (YayaGoogleProductPageBinding)bind(component, view, R.layout.yaya_google_product_page);
  }
}
