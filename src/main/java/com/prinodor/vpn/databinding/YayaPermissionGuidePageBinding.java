/*
 * Declares the abstract binding for the permission guide layout. Eleven public final fields hold
 * its views: buttons, text, three constraint-layout rows, each with an image, plus a bar and a
 * close image. The protected constructor sets each field exactly once from views that a subclass
 * supplies. The static inflate overloads create the tree from R.layout.yaya_permission_guide_page
 * through inflateInternal, and bind wraps a view already inflated from that layout. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent().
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

import com.prinodor.vpn.R;

public abstract class YayaPermissionGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final TextView allowPermissionBtn;

  @NonNull
  public final TextView allowPermissionInfo;

  @NonNull
  public final ConstraintLayout conAppBattery;

  @NonNull
  public final ConstraintLayout conAppOverOtherapps;

  @NonNull
  public final ConstraintLayout conAppUsestate;

  @NonNull
  public final ImageView imgAppBattery;

  @NonNull
  public final ImageView imgAppOverOtherapps;

  @NonNull
  public final ImageView imgAppUsestate;

  @NonNull
  public final ConstraintLayout permissionBar;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final ImageView wevpnPermissionImgclose;

  /**
   * Views are taken in alphabetical field-name order, which a subclass must follow when it passes
   * them in. _localFieldCount is handed to ViewDataBinding unchanged and sets how many observable
   * fields it can track.
   */
  protected YayaPermissionGuidePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allowPermissionBtn, TextView allowPermissionInfo,
      ConstraintLayout conAppBattery, ConstraintLayout conAppOverOtherapps,
      ConstraintLayout conAppUsestate, ImageView imgAppBattery, ImageView imgAppOverOtherapps,
      ImageView imgAppUsestate, ConstraintLayout permissionBar, TextView permissionTitle,
      ImageView wevpnPermissionImgclose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowPermissionBtn = allowPermissionBtn;
    this.allowPermissionInfo = allowPermissionInfo;
    this.conAppBattery = conAppBattery;
    this.conAppOverOtherapps = conAppOverOtherapps;
    this.conAppUsestate = conAppUsestate;
    this.imgAppBattery = imgAppBattery;
    this.imgAppOverOtherapps = imgAppOverOtherapps;
    this.imgAppUsestate = imgAppUsestate;
    this.permissionBar = permissionBar;
    this.permissionTitle = permissionTitle;
    this.wevpnPermissionImgclose = wevpnPermissionImgclose;
  }

  @NonNull
  public static YayaPermissionGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply. root gives layout params, and attachToRoot decides
    // whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaPermissionGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns its binding, typed as this class.
    return ViewDataBinding.<YayaPermissionGuidePageBinding>inflateInternal(inflater, R.layout.yaya_permission_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaPermissionGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaPermissionGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is neither attached nor given layout params from a container.
    return ViewDataBinding.<YayaPermissionGuidePageBinding>inflateInternal(inflater, R.layout.yaya_permission_guide_page, null, false, component);
  }

  public static YayaPermissionGuidePageBinding bind(@NonNull View view) {
    // For a view already on screen or inflated elsewhere, this wraps it instead of inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaPermissionGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build. The cast succeeds only if the view is this
    // layout's root.
    return (YayaPermissionGuidePageBinding)bind(component, view, R.layout.yaya_permission_guide_page);
  }
}
