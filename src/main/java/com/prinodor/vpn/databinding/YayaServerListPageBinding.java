/*
 * Holds the five named views of the server list page and the usual ways to get a binding for it.
 * The inflate overloads all reach inflateInternal with R.layout.yaya_server_list_page, and the
 * non-deprecated ones fill in DataBindingUtil.getDefaultComponent(). bind instead wraps a root
 * that is already inflated. The subclass supplies the views once through the protected
 * constructor, and the final fields keep them.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;

/**
 * Typed references to the views of yaya_server_list_page, the server list page.
 */
public abstract class YayaServerListPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conBtn;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerViewReal recyclerView;

  @NonNull
  public final TextView yayaServerlistBottomBugvip;

  /**
   * Arguments follow the field order; _localFieldCount counts the observable fields the subclass
   * tracks.
   */
  protected YayaServerListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conBtn, ImageView imgBack, SwipeRefreshLayout layoutRefresh, RecyclerViewReal
      recyclerView, TextView yayaServerlistBottomBugvip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conBtn = conBtn;
    this.imgBack = imgBack;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
    this.yayaServerlistBottomBugvip = yayaServerlistBottomBugvip;
  }

  @NonNull
  public static YayaServerListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaServerListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YayaServerListPageBinding>inflateInternal(inflater, R.layout.yaya_server_list_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaServerListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root view are not turned into layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaServerListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YayaServerListPageBinding>inflateInternal(inflater, R.layout.yaya_server_list_page, null, false, component);
  }

  public static YayaServerListPageBinding bind(@NonNull View view) {
    // Relies on the component set through DataBindingUtil.setDefaultComponent, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaServerListPageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated yaya_server_list_page layout.
    return (YayaServerListPageBinding)bind(component, view, R.layout.yaya_server_list_page);
  }
}
