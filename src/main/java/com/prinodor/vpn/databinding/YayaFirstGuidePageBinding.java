/*
 * Gives typed access to the views of the guide page layout, among them a ViewPager and a
 * Guideline, and supplies inflate and bind factories. The three-argument and one-argument inflate
 * calls add DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads and the deprecated bind are the only places that name R.layout.yaya_first_guide_page.
 * The fields are set once in the protected constructor, which ViewDataBinding reaches through the
 * concrete subclass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinodor.vpn.R;

public abstract class YayaFirstGuidePageBinding extends ViewDataBinding {
  public final ImageView guideClose;

  /**
   * A Guideline only positions other views and draws nothing. Holding it lets code read or move
   * that position at runtime.
   */
  public final Guideline imageGuideLine;

  public final TextView smartBasic;

  public final TextView smartBugvipBtn;

  public final TextView smartFirstguideText;

  public final TextView smartGuideSignin;

  public final LinearLayout smartLin;

  public final ViewPager viewpager;

  /**
   * Parameters are positional and filled by the subclass in this order. Reordering them here needs
   * a matching change there.
   */
  protected YayaFirstGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView guideClose, Guideline imageGuideLine, TextView smartBasic, TextView smartBugvipBtn,
      TextView smartFirstguideText, TextView smartGuideSignin, LinearLayout smartLin,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideClose = guideClose;
    this.imageGuideLine = imageGuideLine;
    this.smartBasic = smartBasic;
    this.smartBugvipBtn = smartBugvipBtn;
    this.smartFirstguideText = smartFirstguideText;
    this.smartGuideSignin = smartGuideSignin;
    this.smartLin = smartLin;
    this.viewpager = viewpager;
  }

  @NonNull
  public static YayaFirstGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether LayoutInflater adds the page to root or only uses root for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaFirstGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding that DataBindingUtil creates for this layout id.
    return ViewDataBinding.<YayaFirstGuidePageBinding>inflateInternal(inflater, R.layout.yaya_first_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaFirstGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a null parent, so the page is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YayaFirstGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach getRoot() itself, because no parent is given.
    return ViewDataBinding.<YayaFirstGuidePageBinding>inflateInternal(inflater, R.layout.yaya_first_guide_page, null, false, component);
  }

  public static YayaFirstGuidePageBinding bind(@NonNull View view) {
    // view must be the root of yaya_first_guide_page.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaFirstGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding type.
    return (YayaFirstGuidePageBinding)bind(component, view, R.layout.yaya_first_guide_page);
  }
}
