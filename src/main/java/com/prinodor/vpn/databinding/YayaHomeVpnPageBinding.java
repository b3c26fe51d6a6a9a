/*
 * Holds the home VPN page views as public final fields, including containers, guidelines, image
 * and text views, a Chronometer, Lottie and SVGA animation views. Static inflate and bind methods
 * produce the binding for R.layout.yaya_home_vpn_page. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or the inherited bind. A subclass passes every view to the
 * protected constructor, which assigns each field once.
 */
package com.prinodor.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.prinodor.vpn.R;

public abstract class YayaHomeVpnPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout conRound;

  @NonNull
  public final ConstraintLayout conSelectCountry;

  /**
   * A RelativeLayout, unlike the ConstraintLayout containers above it.
   */
  @NonNull
  public final RelativeLayout conUseStaus;

  @NonNull
  public final LinearLayout conUseStausLin;

  @NonNull
  public final ConstraintLayout conVipNext;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final ImageView greenImg;

  /**
   * Guideline views only position constrained siblings and draw nothing.
   */
  @NonNull
  public final Guideline imageGuideLine;

  @NonNull
  public final Guideline imageGuideLineCounyry;

  @NonNull
  public final Guideline imageGuideLineThree;

  @NonNull
  public final Guideline imageGuideLineTwo;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgGovipArrow;

  @NonNull
  public final ImageView imgSwtich;

  @NonNull
  public final ImageView imgVipCrown;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout linTime;

  /**
   * Lottie views play animations; each field here is a separate LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView lottleGiftAnim;

  @NonNull
  public final LottieAnimationView lottleOpengiftAnim;

  @NonNull
  public final ImageView startSwtichBg;

  @NonNull
  public final TextView tvBtnStatus;

  /**
   * A Chronometer, not a plain TextView, so it can count elapsed time from a set base.
   */
  @NonNull
  public final Chronometer tvConTime;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvDanweiDay;

  @NonNull
  public final TextView tvDanweiSec;

  @NonNull
  public final TextView tvDownUnit;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFreeTimes;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvUoload;

  @NonNull
  public final TextView tvUploadUnit;

  @NonNull
  public final TextView tvVipData;

  @NonNull
  public final LottieAnimationView yayaClickBtn;

  @NonNull
  public final LottieAnimationView yayaClickPoint;

  @NonNull
  public final ImageView yayaGreyPoint;

  @NonNull
  public final TextView yayaHomeFreeFlow;

  @NonNull
  public final ImageView yayaHomeRipple;

  @NonNull
  public final LottieAnimationView yayaLoadingRipple;

  @NonNull
  public final TextView yayaNewuserDay;

  /**
   * A RelativeLayout container; the sibling yayaNewuser fields are TextViews.
   */
  @NonNull
  public final RelativeLayout yayaNewuserGift;

  @NonNull
  public final TextView yayaNewuserHour;

  @NonNull
  public final TextView yayaNewuserMim;

  @NonNull
  public final TextView yayaNewuserSec;

  /**
   * Plays SVGA animations through the svgaplayer library's view.
   */
  @NonNull
  public final SVGAImageView yayaStartGreyPointSvga;

  @NonNull
  public final LottieAnimationView yayaStopButton;

  @NonNull
  public final LinearLayout yayaVipInfo;

  /**
   * Parameters come in name order, and many share a type (ImageView, TextView,
   * LottieAnimationView). The subclass must map each view slot to the right parameter, because a
   * swapped pair compiles and mislabels both fields.
   */
  protected YayaHomeVpnPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appBar, ConstraintLayout conRound, ConstraintLayout conSelectCountry,
      RelativeLayout conUseStaus, LinearLayout conUseStausLin, ConstraintLayout conVipNext,
      ImageView crownVip, ImageView greenImg, Guideline imageGuideLine,
      Guideline imageGuideLineCounyry, Guideline imageGuideLineThree, Guideline imageGuideLineTwo,
      ImageView imgCrown, ImageView imgGovipArrow, ImageView imgSwtich, ImageView imgVipCrown,
      ImageView ivFlag, ImageView ivLogo, LinearLayout linTime, LottieAnimationView lottleGiftAnim,
      LottieAnimationView lottleOpengiftAnim, ImageView startSwtichBg, TextView tvBtnStatus,
      Chronometer tvConTime, TextView tvCountryName, TextView tvDanweiDay, TextView tvDanweiSec,
      TextView tvDownUnit, TextView tvDownload, TextView tvFreeTimes, TextView tvName2,
      TextView tvUoload, TextView tvUploadUnit, TextView tvVipData,
      LottieAnimationView yayaClickBtn, LottieAnimationView yayaClickPoint,
      ImageView yayaGreyPoint, TextView yayaHomeFreeFlow, ImageView yayaHomeRipple,
      LottieAnimationView yayaLoadingRipple, TextView yayaNewuserDay, RelativeLayout yayaNewuserGift,
      TextView yayaNewuserHour, TextView yayaNewuserMim, TextView yayaNewuserSec,
      SVGAImageView yayaStartGreyPointSvga, LottieAnimationView yayaStopButton,
      LinearLayout yayaVipInfo) {
    // _localFieldCount sets how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference; the field is final and cannot be replaced later.
    this.appBar = appBar;
    this.conRound = conRound;
    this.conSelectCountry = conSelectCountry;
    this.conUseStaus = conUseStaus;
    this.conUseStausLin = conUseStausLin;
    this.conVipNext = conVipNext;
    this.crownVip = crownVip;
    this.greenImg = greenImg;
    this.imageGuideLine = imageGuideLine;
    this.imageGuideLineCounyry = imageGuideLineCounyry;
    this.imageGuideLineThree = imageGuideLineThree;
    this.imageGuideLineTwo = imageGuideLineTwo;
    this.imgCrown = imgCrown;
    this.imgGovipArrow = imgGovipArrow;
    this.imgSwtich = imgSwtich;
    this.imgVipCrown = imgVipCrown;
    this.ivFlag = ivFlag;
    this.ivLogo = ivLogo;
    this.linTime = linTime;
    this.lottleGiftAnim = lottleGiftAnim;
    this.lottleOpengiftAnim = lottleOpengiftAnim;
    this.startSwtichBg = startSwtichBg;
    this.tvBtnStatus = tvBtnStatus;
    this.tvConTime = tvConTime;
    this.tvCountryName = tvCountryName;
    this.tvDanweiDay = tvDanweiDay;
    this.tvDanweiSec = tvDanweiSec;
    this.tvDownUnit = tvDownUnit;
    this.tvDownload = tvDownload;
    this.tvFreeTimes = tvFreeTimes;
    this.tvName2 = tvName2;
    this.tvUoload = tvUoload;
    this.tvUploadUnit = tvUploadUnit;
    this.tvVipData = tvVipData;
    this.yayaClickBtn = yayaClickBtn;
    this.yayaClickPoint = yayaClickPoint;
    this.yayaGreyPoint = yayaGreyPoint;
    this.yayaHomeFreeFlow = yayaHomeFreeFlow;
    this.yayaHomeRipple = yayaHomeRipple;
    this.yayaLoadingRipple = yayaLoadingRipple;
    this.yayaNewuserDay = yayaNewuserDay;
    this.yayaNewuserGift = yayaNewuserGift;
    this.yayaNewuserHour = yayaNewuserHour;
    this.yayaNewuserMim = yayaNewuserMim;
    this.yayaNewuserSec = yayaNewuserSec;
    this.yayaStartGreyPointSvga = yayaStartGreyPointSvga;
    this.yayaStopButton = yayaStopButton;
    this.yayaVipInfo = yayaVipInfo;
  }

  @NonNull
  public static YayaHomeVpnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag pass through unchanged, and only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaHomeVpnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root before the binding is
    // returned.
    return ViewDataBinding.<YayaHomeVpnPageBinding>inflateInternal(inflater, R.layout.yaya_home_vpn_page, root, attachToRoot, component);
  }

  @NonNull
  public static YayaHomeVpnPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YayaHomeVpnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root without layout params from any
    // container.
    return ViewDataBinding.<YayaHomeVpnPageBinding>inflateInternal(inflater, R.layout.yaya_home_vpn_page, null, false, component);
  }

  public static YayaHomeVpnPageBinding bind(@NonNull View view) {
    // Uses the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YayaHomeVpnPageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of yaya_home_vpn_page, and the binding found or created for it is cast
    // to this type.
    return (YayaHomeVpnPageBinding)bind(component, view, R.layout.yaya_home_vpn_page);
  }
}
