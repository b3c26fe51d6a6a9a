/*
 * Connects the home screen layout's views to the abstract binding it extends. The public
 * constructor walks the inflated tree once through mapBindings and gets back 49 slots: slot 0
 * holds the root ConstraintLayout and slots 1 to 48 hold the views listed in sViewsWithIds. The
 * private constructor casts each slot to its view type, passes them all to the superclass, then
 * marks the binding dirty. The binding has no variables and watches no observable fields, so a
 * rebind only clears the dirty flag.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodor.vpn.R;

public class YayaHomeVpnPageBindingImpl extends YayaHomeVpnPageBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved into slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, filled once by the static block before
     * any instance exists. Every id gets its own slot from 1 to 48, and 0 stays reserved for the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageGuideLineThree, 1);
        sViewsWithIds.put(R.id.yaya_home_ripple, 2);
        sViewsWithIds.put(R.id.yaya_loading_ripple, 3);
        sViewsWithIds.put(R.id.imageGuideLine, 4);
        sViewsWithIds.put(R.id.yaya_grey_point, 5);
        sViewsWithIds.put(R.id.yaya_start_grey_point_svga, 6);
        sViewsWithIds.put(R.id.con_round, 7);
        sViewsWithIds.put(R.id.green_img, 8);
        sViewsWithIds.put(R.id.yaya_click_btn, 9);
        sViewsWithIds.put(R.id.start_swtich_bg, 10);
        sViewsWithIds.put(R.id.img_swtich, 11);
        sViewsWithIds.put(R.id.yaya_click_point, 12);
        sViewsWithIds.put(R.id.yaya_stop_button, 13);
        sViewsWithIds.put(R.id.app_bar, 14);
        sViewsWithIds.put(R.id.iv_logo, 15);
        sViewsWithIds.put(R.id.crown_vip, 16);
        sViewsWithIds.put(R.id.yaya_vip_info, 17);
        sViewsWithIds.put(R.id.img_vip_crown, 18);
        sViewsWithIds.put(R.id.tv_vip_data, 19);
        sViewsWithIds.put(R.id.con_vip_next, 20);
        sViewsWithIds.put(R.id.img_crown, 21);
        sViewsWithIds.put(R.id.tv_free_times, 22);
        sViewsWithIds.put(R.id.img_govip_arrow, 23);
        sViewsWithIds.put(R.id.yaya_home_free_flow, 24);
        sViewsWithIds.put(R.id.imageGuideLineCounyry, 25);
        sViewsWithIds.put(R.id.con_select_country, 26);
        sViewsWithIds.put(R.id.iv_flag, 27);
        sViewsWithIds.put(R.id.tv_country_name, 28);
        sViewsWithIds.put(R.id.tv_name_2, 29);
        sViewsWithIds.put(R.id.imageGuideLineTwo, 30);
        sViewsWithIds.put(R.id.con_use_staus, 31);
        sViewsWithIds.put(R.id.con_use_staus_lin, 32);
        sViewsWithIds.put(R.id.tv_uoload, 33);
        sViewsWithIds.put(R.id.tv_upload_unit, 34);
        sViewsWithIds.put(R.id.tv_download, 35);
        sViewsWithIds.put(R.id.tv_down_unit, 36);
        sViewsWithIds.put(R.id.tv_btn_status, 37);
        sViewsWithIds.put(R.id.tv_con_time, 38);
        sViewsWithIds.put(R.id.yaya_newuser_gift, 39);
        sViewsWithIds.put(R.id.lottle_gift_anim, 40);
        sViewsWithIds.put(R.id.lottle_opengift_anim, 41);
        sViewsWithIds.put(R.id.lin_time, 42);
        sViewsWithIds.put(R.id.yaya_newuser_day, 43);
        sViewsWithIds.put(R.id.yaya_newuser_hour, 44);
        sViewsWithIds.put(R.id.yaya_newuser_mim, 45);
        sViewsWithIds.put(R.id.yaya_newuser_sec, 46);
        sViewsWithIds.put(R.id.tv_danwei_day, 47);
        sViewsWithIds.put(R.id.tv_danwei_sec, 48);
    }
    /**
     * The layout's root, read from slot 0 of the mapped array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The size 49 is the highest slot in sViewsWithIds (48) plus the root slot 0. If an id is
     * added to the table, this count has to grow with it, or the array cannot hold the new slot.
     */
    public YayaHomeVpnPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super means no observable local fields, which is why onFieldChange never has
     * anything to handle. Arguments follow the superclass parameter order, not slot order. For
     * example, the first view argument is slot 14, which the table gives to R.id.app_bar. Each
     * cast must match that view's real type in the layout, or construction fails with a
     * ClassCastException.
     */
    private YayaHomeVpnPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[42]
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (com.airbnb.lottie.LottieAnimationView) bindings[41]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[37]
            , (android.widget.Chronometer) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag now that the tree has been mapped.
        this.rootView.setTag(null);
        // Stores this binding on the root view so the library can look it up again from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only one dirty bit exists because nothing is bound. The flag is written under the lock,
        // and requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings has run, because the constructor's
        // invalidateAll leaves the flag at 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing, and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags to 0 under the lock and writes to no view. After this,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
