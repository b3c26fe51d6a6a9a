/*
 * Holds imgBack, tvTitle and webView of the web page screen, along with the usual ways to get a
 * binding. The inflate overloads all end in inflateInternal with R.layout.yaya_webview_page, and
 * the non-deprecated ones add DataBindingUtil.getDefaultComponent(). bind wraps a root that is
 * already inflated. The subclass passes the three views once through the protected constructor.
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

/**
 * Typed references to the views of yaya_webview_page, the web page screen.
 */
public abstract class YayaWebviewPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in field order; _localFieldCount counts the observable fields the subclass
   * watches.
   */
  protected YayaWebviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static YayaWebviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaWebviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YayaWebviewPageBinding>inflateInternal(inflater, R.layout.yaya_webview_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaWebviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root view are not turned into layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaWebviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YayaWebviewPageBinding>inflateInternal(inflater, R.layout.yaya_webview_page, null, false, component);
  }

  public static YayaWebviewPageBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, if any.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaWebviewPageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated yaya_webview_page layout.
    return (YayaWebviewPageBinding)bind(component, view, R.layout.yaya_webview_page);
  }
}
