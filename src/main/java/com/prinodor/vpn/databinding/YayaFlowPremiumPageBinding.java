/*
 * Gives typed references to the premium page views and the factories that inflate or bind
 * yaya_flow_premium_page. Every inflate overload ends in ViewDataBinding.inflateInternal, and bind
 * ends in the base bind. In both cases the concrete subclass calls the protected constructor with
 * views found by id. The overloads without a component parameter insert DataBindingUtil's default
 * component and forward to the deprecated ones.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;

/**
 * Holds the views of R.layout.yaya_flow_premium_page. This includes a RecyclerViewReal from
 * com.prinodor.base.views and five LinearLayouts named linOne to linFive. Fields are final and set
 * once.
 */
public abstract class YayaFlowPremiumPageBinding extends ViewDataBinding {
  /**
   * A TextView, so it can only display a value set from outside the binding.
   */
  public final TextView flowTotal;

  public final LinearLayout linFive;

  public final LinearLayout linFour;

  public final LinearLayout linOne;

  public final LinearLayout linThree;

  public final LinearLayout linTwo;

  public final ImageView smartFlowPremiumClose;

  public final TextView smartFlowPremiumGet;

  public final TextView smartFlowPremiumPaybtn;

  public final TextView smartFlowPremiumPremium;

  public final RecyclerViewReal smartFlowPremiumRecyclerView;

  public final TextView smartFlowPremiumTitle;

  /**
   * The five LinearLayout parameters come in the order five, four, one, three, two. They share a
   * type, so swapping two of them in a caller still compiles and just wires the wrong rows.
   */
  protected YayaFlowPremiumPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flowTotal, LinearLayout linFive, LinearLayout linFour, LinearLayout linOne,
      LinearLayout linThree, LinearLayout linTwo, ImageView smartFlowPremiumClose,
      TextView smartFlowPremiumGet, TextView smartFlowPremiumPaybtn,
      TextView smartFlowPremiumPremium, RecyclerViewReal smartFlowPremiumRecyclerView,
      TextView smartFlowPremiumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowTotal = flowTotal;
    this.linFive = linFive;
    this.linFour = linFour;
    this.linOne = linOne;
    this.linThree = linThree;
    this.linTwo = linTwo;
    this.smartFlowPremiumClose = smartFlowPremiumClose;
    this.smartFlowPremiumGet = smartFlowPremiumGet;
    this.smartFlowPremiumPaybtn = smartFlowPremiumPaybtn;
    this.smartFlowPremiumPremium = smartFlowPremiumPremium;
    this.smartFlowPremiumRecyclerView = smartFlowPremiumRecyclerView;
    this.smartFlowPremiumTitle = smartFlowPremiumTitle;
  }

  @NonNull
  public static YayaFlowPremiumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the page is added to root. Otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaFlowPremiumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the binding returned for this layout id.
    return ViewDataBinding.<YayaFlowPremiumPageBinding>inflateInternal(inflater, R.layout.yaya_flow_premium_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaFlowPremiumPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to a null parent, so the page is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaFlowPremiumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot().
    return ViewDataBinding.<YayaFlowPremiumPageBinding>inflateInternal(inflater, R.layout.yaya_flow_premium_page, null, false, component);
  }

  public static YayaFlowPremiumPageBinding bind(@NonNull View view) {
    // view must be the root of yaya_flow_premium_page.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaFlowPremiumPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this binding type.
    return (YayaFlowPremiumPageBinding)bind(component, view, R.layout.yaya_flow_premium_page);
  }
}
