/*
 * Builds the guide recharge page binding. A static table maps each view id to a slot, mapBindings
 * fills an array of views by those slots, and the constructor passes them to the superclass in its
 * parameter order. A single dirty bit records a pending rebind. There are no variables or
 * observable fields, so executeBindings only resets the bit.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodor.vpn.R;

public class YayaGuideRechargePageBindingImpl extends YayaGuideRechargePageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The nine ids take slots 1 to 9, and slot 0 is the ConstraintLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yaya_guide_logo, 1);
        sViewsWithIds.put(R.id.yaya_guide_close, 2);
        sViewsWithIds.put(R.id.yaya_guide_title, 3);
        sViewsWithIds.put(R.id.tv_yaya_guide_unlimit, 4);
        sViewsWithIds.put(R.id.tv_yaya_guide_speed, 5);
        sViewsWithIds.put(R.id.tv_yaya_guide_location, 6);
        sViewsWithIds.put(R.id.tv_yaya_guide_device, 7);
        sViewsWithIds.put(R.id.yaya_guide_btn_pay, 8);
        sViewsWithIds.put(R.id.yaya_guide_sign, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public YayaGuideRechargePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indices 0 to 9, the root plus every id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private YayaGuideRechargePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameters, not the table. For example,
        // tvYayaGuideDevice comes from bindings[7] (tv_yaya_guide_device) and yayaGuideLogo from
        // bindings[1] (yaya_guide_logo).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // With the root tag cleared, setRootTag stores this binding on the root so bind can find
        // it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with bit 0 dirty, so hasPendingBindings is true until the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this page uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so no change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are pushed to views, so a rebind only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }

}
