/*
 * Holds typed references to the views of the email registration layout and offers the static calls
 * that create them. A caller either inflates the layout with an inflate overload or wraps an
 * already inflated root with bind. Each path ends in ViewDataBinding, which builds the concrete
 * subclass and fills these fields through the protected constructor. The non-deprecated overloads
 * only add DataBindingUtil's default component and forward to their deprecated twins, so
 * R.layout.yaya_email_register_activity is named in just three calls.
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

public abstract class YayaEmailRegisterActivityBinding extends ViewDataBinding {
  public final ConstraintLayout aceNewEmailTextinput;

  public final ConstraintLayout aceNewPwoneTextinput;

  public final ConstraintLayout aceNewPwtwoTextinput;

  public final TextView btnLogin;

  public final TextView btnRegister;

  public final EditText edConfirmPw;

  public final EditText edEmail;

  public final EditText edEmailPw;

  public final ImageView imgBack;

  public final CheckBox imgPwd;

  public final CheckBox imgPwdOne;

  public final ImageView registerEmailClear;

  public final TextView tvErrorTip;

  public final TextView tvSignAcceptLink;

  public final TextView yayaRegisterPolicyLink;

  /**
   * Arguments are matched by position, so the subclass must pass the views in exactly this order.
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * Each view is stored unchanged and never reassigned.
   */
  protected YayaEmailRegisterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aceNewEmailTextinput,
      ConstraintLayout aceNewPwoneTextinput, ConstraintLayout aceNewPwtwoTextinput,
      TextView btnLogin, TextView btnRegister, EditText edConfirmPw, EditText edEmail,
      EditText edEmailPw, ImageView imgBack, CheckBox imgPwd, CheckBox imgPwdOne,
      ImageView registerEmailClear, TextView tvErrorTip, TextView tvSignAcceptLink,
      TextView yayaRegisterPolicyLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aceNewEmailTextinput = aceNewEmailTextinput;
    this.aceNewPwoneTextinput = aceNewPwoneTextinput;
    this.aceNewPwtwoTextinput = aceNewPwtwoTextinput;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.edConfirmPw = edConfirmPw;
    this.edEmail = edEmail;
    this.edEmailPw = edEmailPw;
    this.imgBack = imgBack;
    this.imgPwd = imgPwd;
    this.imgPwdOne = imgPwdOne;
    this.registerEmailClear = registerEmailClear;
    this.tvErrorTip = tvErrorTip;
    this.tvSignAcceptLink = tvSignAcceptLink;
    this.yayaRegisterPolicyLink = yayaRegisterPolicyLink;
  }

  @NonNull
  public static YayaEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root. With false, root is
    // only used to build the layout params of the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding built
    // for it, typed by the generic argument.
    return ViewDataBinding.<YayaEmailRegisterActivityBinding>inflateInternal(inflater, R.layout.yaya_email_register_activity, root, attachToRoot, component);
  }

  @NonNull
  public static YayaEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one was set in
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated view unattached, and its root layout params are not
    // resolved. The caller must add getRoot() to a container itself.
    return ViewDataBinding.<YayaEmailRegisterActivityBinding>inflateInternal(inflater, R.layout.yaya_email_register_activity, null, false, component);
  }

  public static YayaEmailRegisterActivityBinding bind(@NonNull View view) {
    // The view must be the root of this layout, not one of its children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaEmailRegisterActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, and the cast narrows it to this type for the
    // caller.
    return (YayaEmailRegisterActivityBinding)bind(component, view, R.layout.yaya_email_register_activity);
  }
}
