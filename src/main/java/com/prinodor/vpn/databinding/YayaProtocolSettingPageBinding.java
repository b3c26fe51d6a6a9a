/*
 * Holds the four named views of the protocol page and the usual ways to obtain a binding for it.
 * Each inflate overload ends in inflateInternal with R.layout.yaya_protocol_setting_page, and the
 * non-deprecated ones supply DataBindingUtil.getDefaultComponent(). bind instead wraps a root that
 * is already inflated. The concrete subclass passes the views to the protected constructor once,
 * and the final fields never change after that.
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.base.views.SlideButton;
import com.prinodor.vpn.R;

/**
 * Typed references to the views of yaya_protocol_setting_page, the protocol page.
 */
public abstract class YayaProtocolSettingPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SlideButton yayaProtocolSlideButton;

  @NonNull
  public final ConstraintLayout yayaProtocolSwtichVpnProtocol;

  @NonNull
  public final TextView yayaSettingAutoProtocolName;

  /**
   * Views must arrive in this field order; _localFieldCount is the number of observable fields the
   * subclass watches.
   */
  protected YayaProtocolSettingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, SlideButton yayaProtocolSlideButton, ConstraintLayout
      yayaProtocolSwtichVpnProtocol, TextView yayaSettingAutoProtocolName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.yayaProtocolSlideButton = yayaProtocolSlideButton;
    this.yayaProtocolSwtichVpnProtocol = yayaProtocolSwtichVpnProtocol;
    this.yayaSettingAutoProtocolName = yayaSettingAutoProtocolName;
  }

  @NonNull
  public static YayaProtocolSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; otherwise root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaProtocolSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YayaProtocolSettingPageBinding>inflateInternal(inflater, R.layout.yaya_protocol_setting_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaProtocolSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes of the layout's root view are not turned into
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaProtocolSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YayaProtocolSettingPageBinding>inflateInternal(inflater, R.layout.yaya_protocol_setting_page, null, false, component);
  }

  public static YayaProtocolSettingPageBinding bind(@NonNull View view) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaProtocolSettingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated yaya_protocol_setting_page layout.
    return (YayaProtocolSettingPageBinding)bind(component, view, R.layout.yaya_protocol_setting_page);
  }
}
