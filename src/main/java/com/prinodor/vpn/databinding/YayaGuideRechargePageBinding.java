/*
 * Exposes the views of the guide recharge page as public final fields, along with static inflate
 * and bind helpers for R.layout.yaya_guide_recharge_page. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those do the work
 * through ViewDataBinding.inflateInternal or the inherited bind. The constructor stores views
 * supplied by a subclass and sets each field once.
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

import com.prinodor.vpn.R;

public abstract class YayaGuideRechargePageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvYayaGuideDevice;

  @NonNull
  public final TextView tvYayaGuideLocation;

  @NonNull
  public final TextView tvYayaGuideSpeed;

  @NonNull
  public final TextView tvYayaGuideUnlimit;

  @NonNull
  public final TextView yayaGuideBtnPay;

  @NonNull
  public final ImageView yayaGuideClose;

  @NonNull
  public final ImageView yayaGuideLogo;

  @NonNull
  public final TextView yayaGuideSign;

  @NonNull
  public final TextView yayaGuideTitle;

  /**
   * Parameters are in name order, and most are TextView. A subclass must pass each slot to the
   * matching parameter, because a swap compiles and silently mislabels a field.
   */
  protected YayaGuideRechargePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvYayaGuideDevice, TextView tvYayaGuideLocation, TextView tvYayaGuideSpeed,
      TextView tvYayaGuideUnlimit, TextView yayaGuideBtnPay, ImageView yayaGuideClose,
      ImageView yayaGuideLogo, TextView yayaGuideSign, TextView yayaGuideTitle) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvYayaGuideDevice = tvYayaGuideDevice;
    this.tvYayaGuideLocation = tvYayaGuideLocation;
    this.tvYayaGuideSpeed = tvYayaGuideSpeed;
    this.tvYayaGuideUnlimit = tvYayaGuideUnlimit;
    this.yayaGuideBtnPay = yayaGuideBtnPay;
    this.yayaGuideClose = yayaGuideClose;
    this.yayaGuideLogo = yayaGuideLogo;
    this.yayaGuideSign = yayaGuideSign;
    this.yayaGuideTitle = yayaGuideTitle;
  }

  @NonNull
  public static YayaGuideRechargePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged and fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaGuideRechargePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<YayaGuideRechargePageBinding>inflateInternal(inflater, R.layout.yaya_guide_recharge_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaGuideRechargePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaGuideRechargePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent layout params apply to the root here, since parent is null.
    return ViewDataBinding.<YayaGuideRechargePageBinding>inflateInternal(inflater, R.layout.yaya_guide_recharge_page, null, false, component);
  }

  public static YayaGuideRechargePageBinding bind(@NonNull View view) {
    // Supplies the default component and reuses the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaGuideRechargePageBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of yaya_guide_recharge_page, and the result is cast to this
    // binding type.
    return (YayaGuideRechargePageBinding)bind(component, view, R.layout.yaya_guide_recharge_page);
  }
}
