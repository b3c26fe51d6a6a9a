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

/**
 * Typed references to the views of yaya_welcome, the start screen.
 */
public abstract class YayaWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView yayaWelcomeInfo;

  @NonNull
  public final ImageView yayaWelcomeLogo;

  @NonNull
  public final TextView yayaWelcomeName;

  protected YayaWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView yayaWelcomeInfo, ImageView yayaWelcomeLogo, TextView yayaWelcomeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yayaWelcomeInfo = yayaWelcomeInfo;
    this.yayaWelcomeLogo = yayaWelcomeLogo;
    this.yayaWelcomeName = yayaWelcomeName;
  }

  @NonNull
  public static YayaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YayaWelcomeBinding>inflateInternal(inflater, R.layout.yaya_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static YayaWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YayaWelcomeBinding>inflateInternal(inflater, R.layout.yaya_welcome, null, false, component);
  }

  public static YayaWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated yaya_welcome layout.
    return (YayaWelcomeBinding)bind(component, view, R.layout.yaya_welcome);
  }
}
