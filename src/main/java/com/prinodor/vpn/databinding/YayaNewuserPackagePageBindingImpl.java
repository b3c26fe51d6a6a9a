/*
 * Fills the new-user package binding from an inflated view tree. mapBindings collects the root
 * into slot 0 and the twelve ids from sViewsWithIds into slots 1 to 12. The private constructor
 * then casts each slot into its superclass field and calls invalidateAll. Because nothing is
 * bound, each rebind just clears mDirtyFlags.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodor.vpn.R;

public class YayaNewuserPackagePageBindingImpl extends YayaNewuserPackagePageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot, from R.id.yaya_newuser_title at 1 to R.id.yaya_newuser_close at
     * 12. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.yaya_newuser_title, 1);
        sViewsWithIds.put(R.id.yaya_newuser_page_tvinfo, 2);
        sViewsWithIds.put(R.id.newuser_guide_center_price, 3);
        sViewsWithIds.put(R.id.yaya_price_lin_top, 4);
        sViewsWithIds.put(R.id.newuser_guide_new_price, 5);
        sViewsWithIds.put(R.id.newuser_guide_img, 6);
        sViewsWithIds.put(R.id.newuser_guide_center_info, 7);
        sViewsWithIds.put(R.id.ace_new_one_select, 8);
        sViewsWithIds.put(R.id.newuser_guide_center_info_2, 9);
        sViewsWithIds.put(R.id.ace_new_two_select, 10);
        sViewsWithIds.put(R.id.yaya_newuser_package_recharge_btn, 11);
        sViewsWithIds.put(R.id.yaya_newuser_close, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public YayaNewuserPackagePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots means 12 mapped ids plus the root. This must exceed the largest slot in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private YayaNewuserPackagePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's first parameter is the alphabetically first field, so slot 8
        // (R.id.ace_new_one_select) comes first. The views do not follow table order. A cast that
        // disagrees with the layout's widget type throws immediately.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The root ConstraintLayout always sits in slot 0.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // Attaches this binding to the root view so the library can retrieve it from there.
        setRootTag(root);
        // Must come after every field assignment, because it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags, and requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variable id and keeps nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only. After this, hasPendingBindings is false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
