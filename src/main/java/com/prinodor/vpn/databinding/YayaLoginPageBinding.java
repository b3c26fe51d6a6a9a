/*
 * Declares the abstract binding for the login layout: one public final view field per id'd view,
 * plus static factories. The protected constructor assigns each field once, from views the
 * subclass has already cast. The inflate overloads all end in inflateInternal with
 * R.layout.yaya_login_page, while the bind overloads wrap a view that was inflated earlier.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

public abstract class YayaLoginPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aceNewLoginEmailTextinput;

  @NonNull
  public final ConstraintLayout aceNewLoginPwTextinput;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edEmailPw;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CheckBox imgPwd;

  @NonNull
  public final ImageView loginEmailClear;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSignAcceptLink;

  @NonNull
  public final TextView yayaSignPolicyLink;

  /**
   * Parameters run alphabetically by field name, not in layout order, and the subclass's casts
   * must line up with them one for one. _localFieldCount goes to ViewDataBinding, which sizes its
   * observed-field tracking from it.
   */
  protected YayaLoginPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aceNewLoginEmailTextinput, ConstraintLayout aceNewLoginPwTextinput,
      TextView btnLogin, TextView btnRegister, EditText edEmail, EditText edEmailPw,
      ImageView imgBack, CheckBox imgPwd, ImageView loginEmailClear, TextView tvErrorTip,
      TextView tvSignAcceptLink, TextView yayaSignPolicyLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aceNewLoginEmailTextinput = aceNewLoginEmailTextinput;
    this.aceNewLoginPwTextinput = aceNewLoginPwTextinput;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.edEmail = edEmail;
    this.edEmailPw = edEmailPw;
    this.imgBack = imgBack;
    this.imgPwd = imgPwd;
    this.loginEmailClear = loginEmailClear;
    this.tvErrorTip = tvErrorTip;
    this.tvSignAcceptLink = tvSignAcceptLink;
    this.yayaSignPolicyLink = yayaSignPolicyLink;
  }

  @NonNull
  public static YayaLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules. root supplies layout params, and attachToRoot true also adds
    // the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding that the library creates for it, typed as this
    // class.
    return ViewDataBinding.<YayaLoginPageBinding>inflateInternal(inflater, R.layout.yaya_login_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<YayaLoginPageBinding>inflateInternal(inflater, R.layout.yaya_login_page, null, false, component);
  }

  public static YayaLoginPageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaLoginPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The cast assumes the view really is
    // this layout's root.
    return (YayaLoginPageBinding)bind(component, view, R.layout.yaya_login_page);
  }
}
