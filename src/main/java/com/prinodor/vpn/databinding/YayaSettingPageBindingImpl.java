/*
 * Connects the settings page layout to the seventeen view fields of YayaSettingPageBinding. The
 * public constructor lets mapBindings fill an eighteen-slot array from the root using
 * sViewsWithIds. The private constructor passes those slots to the base class, tags the root and
 * calls invalidateAll. That call leaves one dirty bit set and requests a rebind; executeBindings
 * only clears the bit, and the flag is read and written under the object's lock.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodor.vpn.R;

/**
 * Binding for the settings page. It has no variables or observed fields, so rebinding only resets the dirty
 * flag.
 */
public class YayaSettingPageBindingImpl extends YayaSettingPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot where mapBindings puts that view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the views' order in the layout; slot 0 is the root.
        sViewsWithIds.put(R.id.yaya_setting_back, 1);
        sViewsWithIds.put(R.id.yaya_settting_header, 2);
        sViewsWithIds.put(R.id.yaya_setting_sign, 3);
        sViewsWithIds.put(R.id.yaya_setting_bugvip, 4);
        sViewsWithIds.put(R.id.yaya_setting_vip_img, 5);
        sViewsWithIds.put(R.id.yaya_setting_vipmember, 6);
        sViewsWithIds.put(R.id.yaya_setting_vip_time, 7);
        sViewsWithIds.put(R.id.yaya_setting_go, 8);
        sViewsWithIds.put(R.id.tv_yaya_setting, 9);
        sViewsWithIds.put(R.id.tv_yaya_rateus, 10);
        sViewsWithIds.put(R.id.tv_yaya_share, 11);
        sViewsWithIds.put(R.id.tv_yaya_help, 12);
        sViewsWithIds.put(R.id.tv_yaya_termservice, 13);
        sViewsWithIds.put(R.id.tv_yaya_privacy, 14);
        sViewsWithIds.put(R.id.yaya_setting_version_lin, 15);
        sViewsWithIds.put(R.id.yaya_setting_version_name, 16);
        sViewsWithIds.put(R.id.yaya_setting_logout, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public YayaSettingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the seventeen ids at 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Example: tv_yaya_help is slot 12 but the first argument, since tvYayaHelp sorts first;
     * yaya_settting_header, slot 2, is passed last because yayaSetttingHeader sorts after
     * yayaSettingVipmember.
     */
    private YayaSettingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's (field name) order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so lookups from it return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no expression in the layout is bound.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is kept; every id is reported as accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings stays false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }

}
