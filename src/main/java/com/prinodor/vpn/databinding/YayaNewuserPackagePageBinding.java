/*
 * Declares the abstract binding for the new-user package layout: twelve public final view
 * references plus factory methods. The subclass casts mapped views and passes them to the
 * protected constructor, which stores each one once. inflate creates a fresh view tree from
 * R.layout.yaya_newuser_package_page through inflateInternal, while bind attaches to a view that
 * already exists. Overloads that take no component pass DataBindingUtil.getDefaultComponent() into
 * the deprecated versions that do.
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

public abstract class YayaNewuserPackagePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aceNewOneSelect;

  @NonNull
  public final ImageView aceNewTwoSelect;

  @NonNull
  public final RelativeLayout newuserGuideCenterInfo;

  @NonNull
  public final RelativeLayout newuserGuideCenterInfo2;

  @NonNull
  public final ConstraintLayout newuserGuideCenterPrice;

  @NonNull
  public final ImageView newuserGuideImg;

  @NonNull
  public final TextView newuserGuideNewPrice;

  @NonNull
  public final ImageView yayaNewuserClose;

  @NonNull
  public final TextView yayaNewuserPackageRechargeBtn;

  @NonNull
  public final TextView yayaNewuserPageTvinfo;

  @NonNull
  public final TextView yayaNewuserTitle;

  @NonNull
  public final LinearLayout yayaPriceLinTop;

  /**
   * Arguments arrive in alphabetical field-name order. The subclass must cast its slots to exactly
   * these types in this order, or the fields end up holding the wrong views. _localFieldCount is
   * forwarded to ViewDataBinding to size its tracking of observed fields.
   */
  protected YayaNewuserPackagePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView aceNewOneSelect, ImageView aceNewTwoSelect,
      RelativeLayout newuserGuideCenterInfo, RelativeLayout newuserGuideCenterInfo2,
      ConstraintLayout newuserGuideCenterPrice, ImageView newuserGuideImg,
      TextView newuserGuideNewPrice, ImageView yayaNewuserClose,
      TextView yayaNewuserPackageRechargeBtn, TextView yayaNewuserPageTvinfo,
      TextView yayaNewuserTitle, LinearLayout yayaPriceLinTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aceNewOneSelect = aceNewOneSelect;
    this.aceNewTwoSelect = aceNewTwoSelect;
    this.newuserGuideCenterInfo = newuserGuideCenterInfo;
    this.newuserGuideCenterInfo2 = newuserGuideCenterInfo2;
    this.newuserGuideCenterPrice = newuserGuideCenterPrice;
    this.newuserGuideImg = newuserGuideImg;
    this.newuserGuideNewPrice = newuserGuideNewPrice;
    this.yayaNewuserClose = yayaNewuserClose;
    this.yayaNewuserPackageRechargeBtn = yayaNewuserPackageRechargeBtn;
    this.yayaNewuserPageTvinfo = yayaNewuserPageTvinfo;
    this.yayaNewuserTitle = yayaNewuserTitle;
    this.yayaPriceLinTop = yayaPriceLinTop;
  }

  @NonNull
  public static YayaNewuserPackagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root, and with false root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaNewuserPackagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation to the library, which builds this layout's binding and returns it typed
    // as this class.
    return ViewDataBinding.<YayaNewuserPackagePageBinding>inflateInternal(inflater, R.layout.yaya_newuser_package_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaNewuserPackagePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaNewuserPackagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false: the view is neither attached nor sized against a container.
    return ViewDataBinding.<YayaNewuserPackagePageBinding>inflateInternal(inflater, R.layout.yaya_newuser_package_page, null, false, component);
  }

  public static YayaNewuserPackagePageBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaNewuserPackagePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to create, and the cast expects the view to be the root of
    // this layout.
    return (YayaNewuserPackagePageBinding)bind(component, view, R.layout.yaya_newuser_package_page);
  }
}
