/*
 * Holds typed references to the sign page views, including a RecyclerViewReal list and a divider
 * typed as a plain View, plus the inflate and bind factories for yaya_flow_sign_page. Callers go
 * through inflate or bind, and ViewDataBinding builds the concrete subclass, which passes the
 * found views to the protected constructor. The overloads without a component add
 * DataBindingUtil's default component and forward to the deprecated ones, which hold the layout
 * id.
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

import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;

public abstract class YayaFlowSignPageBinding extends ViewDataBinding {
  public final ImageView smartFlowCloseBtn;

  public final TextView smartFlowSignFreeEveryday;

  /**
   * Typed as View, so only generic view properties are reachable without a cast.
   */
  public final View smartFlowSignLine;

  public final TextView smartFlowSignNum;

  /**
   * RecyclerViewReal comes from the shared views package. Its adapter and layout manager are set
   * outside this binding.
   */
  public final RecyclerViewReal smartFlowSignRecycle;

  public final TextView smartFlowSignReward;

  public final TextView smartFlowSignSubtitle;

  public final TextView smartFlowSignTitle;

  /**
   * Positional parameters. The subclass must supply the views in exactly this order.
   */
  protected YayaFlowSignPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView smartFlowCloseBtn, TextView smartFlowSignFreeEveryday, View smartFlowSignLine,
      TextView smartFlowSignNum, RecyclerViewReal smartFlowSignRecycle,
      TextView smartFlowSignReward, TextView smartFlowSignSubtitle, TextView smartFlowSignTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartFlowCloseBtn = smartFlowCloseBtn;
    this.smartFlowSignFreeEveryday = smartFlowSignFreeEveryday;
    this.smartFlowSignLine = smartFlowSignLine;
    this.smartFlowSignNum = smartFlowSignNum;
    this.smartFlowSignRecycle = smartFlowSignRecycle;
    this.smartFlowSignReward = smartFlowSignReward;
    this.smartFlowSignSubtitle = smartFlowSignSubtitle;
    this.smartFlowSignTitle = smartFlowSignTitle;
  }

  @NonNull
  public static YayaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the page is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for this layout id.
    return ViewDataBinding.<YayaFlowSignPageBinding>inflateInternal(inflater, R.layout.yaya_flow_sign_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to a null parent, so the page comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the caller must add getRoot() to a container.
    return ViewDataBinding.<YayaFlowSignPageBinding>inflateInternal(inflater, R.layout.yaya_flow_sign_page, null, false, component);
  }

  public static YayaFlowSignPageBinding bind(@NonNull View view) {
    // view must be the root of yaya_flow_sign_page.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaFlowSignPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding to this type.
    return (YayaFlowSignPageBinding)bind(component, view, R.layout.yaya_flow_sign_page);
  }
}
