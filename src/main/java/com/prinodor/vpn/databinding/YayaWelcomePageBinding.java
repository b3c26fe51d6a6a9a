package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

/**
 * Typed references to the views of yaya_welcome_page, the welcome page.
 */
public abstract class YayaWelcomePageBinding extends ViewDataBinding {
  @NonNull
  public final TextView yayaWelcomePageBtn;

  @NonNull
  public final TextView yayaWelcomePageInfo;

  @NonNull
  public final TextView yayaWelcomePageTitle;

  protected YayaWelcomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView yayaWelcomePageBtn, TextView yayaWelcomePageInfo, TextView yayaWelcomePageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yayaWelcomePageBtn = yayaWelcomePageBtn;
    this.yayaWelcomePageInfo = yayaWelcomePageInfo;
    this.yayaWelcomePageTitle = yayaWelcomePageTitle;
  }

  @NonNull
  public static YayaWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YayaWelcomePageBinding>inflateInternal(inflater, R.layout.yaya_welcome_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YayaWelcomePageBinding>inflateInternal(inflater, R.layout.yaya_welcome_page, null, false, component);
  }

  public static YayaWelcomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaWelcomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated yaya_welcome_page layout.
    return (YayaWelcomePageBinding)bind(component, view, R.layout.yaya_welcome_page);
  }
}
