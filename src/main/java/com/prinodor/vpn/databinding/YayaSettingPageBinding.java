/*
 * Holds the seventeen named views of the settings page and the standard ways to obtain a binding.
 * Every inflate overload ends in inflateInternal with R.layout.yaya_setting_page, and the
 * non-deprecated ones pass DataBindingUtil.getDefaultComponent(). bind wraps a root that is
 * already inflated. The concrete subclass hands all views to the protected constructor in one
 * call, after which the final fields never change. Callers read views straight from the fields,
 * with no lookups by id.
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

/**
 * Typed references to the views of yaya_setting_page, the settings page.
 */
public abstract class YayaSettingPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvYayaHelp;

  @NonNull
  public final TextView tvYayaPrivacy;

  @NonNull
  public final TextView tvYayaRateus;

  @NonNull
  public final TextView tvYayaSetting;

  @NonNull
  public final TextView tvYayaShare;

  @NonNull
  public final TextView tvYayaTermservice;

  @NonNull
  public final ImageView yayaSettingBack;

  @NonNull
  public final ConstraintLayout yayaSettingBugvip;

  @NonNull
  public final ImageView yayaSettingGo;

  @NonNull
  public final TextView yayaSettingLogout;

  @NonNull
  public final TextView yayaSettingSign;

  @NonNull
  public final LinearLayout yayaSettingVersionLin;

  @NonNull
  public final TextView yayaSettingVersionName;

  @NonNull
  public final ImageView yayaSettingVipImg;

  @NonNull
  public final TextView yayaSettingVipTime;

  @NonNull
  public final TextView yayaSettingVipmember;

  @NonNull
  public final ImageView yayaSetttingHeader;

  /**
   * The seventeen views must arrive in this exact order, sorted by field name rather than layout
   * order; _localFieldCount is the count of observable fields the subclass watches.
   */
  protected YayaSettingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvYayaHelp, TextView tvYayaPrivacy, TextView tvYayaRateus, TextView tvYayaSetting,
      TextView tvYayaShare, TextView tvYayaTermservice, ImageView yayaSettingBack, ConstraintLayout
      yayaSettingBugvip, ImageView yayaSettingGo, TextView yayaSettingLogout, TextView
      yayaSettingSign, LinearLayout yayaSettingVersionLin, TextView yayaSettingVersionName,
      ImageView yayaSettingVipImg, TextView yayaSettingVipTime, TextView yayaSettingVipmember,
      ImageView yayaSetttingHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvYayaHelp = tvYayaHelp;
    this.tvYayaPrivacy = tvYayaPrivacy;
    this.tvYayaRateus = tvYayaRateus;
    this.tvYayaSetting = tvYayaSetting;
    this.tvYayaShare = tvYayaShare;
    this.tvYayaTermservice = tvYayaTermservice;
    this.yayaSettingBack = yayaSettingBack;
    this.yayaSettingBugvip = yayaSettingBugvip;
    this.yayaSettingGo = yayaSettingGo;
    this.yayaSettingLogout = yayaSettingLogout;
    this.yayaSettingSign = yayaSettingSign;
    this.yayaSettingVersionLin = yayaSettingVersionLin;
    this.yayaSettingVersionName = yayaSettingVersionName;
    this.yayaSettingVipImg = yayaSettingVipImg;
    this.yayaSettingVipTime = yayaSettingVipTime;
    this.yayaSettingVipmember = yayaSettingVipmember;
    this.yayaSetttingHeader = yayaSetttingHeader;
  }

  @NonNull
  public static YayaSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding of the matching subtype.
    return ViewDataBinding.<YayaSettingPageBinding>inflateInternal(inflater, R.layout.yaya_setting_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root view are not turned into layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YayaSettingPageBinding>inflateInternal(inflater, R.layout.yaya_setting_page, null, false, component);
  }

  public static YayaSettingPageBinding bind(@NonNull View view) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaSettingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated yaya_setting_page layout.
    return (YayaSettingPageBinding)bind(component, view, R.layout.yaya_setting_page);
  }
}
