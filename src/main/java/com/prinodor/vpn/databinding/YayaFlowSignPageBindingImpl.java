/*
 * Binds the sign page's views. A static table gives each view id a slot in the array that
 * mapBindings fills from the inflated layout, and the private constructor hands those slots to the
 * superclass fields. One dirty bit records whether a rebind is pending. No variables or observable
 * fields are bound, so executeBindings only clears that bit.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodor.vpn.R;

public class YayaFlowSignPageBindingImpl extends YayaFlowSignPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the ConstraintLayout root and the ids below take slots 1 to 8, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_flow_close_btn, 1);
        sViewsWithIds.put(R.id.smart_flow_sign_title, 2);
        sViewsWithIds.put(R.id.smart_flow_sign_subtitle, 3);
        sViewsWithIds.put(R.id.smart_flow_sign_num, 4);
        sViewsWithIds.put(R.id.smart_flow_sign_line, 5);
        sViewsWithIds.put(R.id.smart_flow_sign_reward, 6);
        sViewsWithIds.put(R.id.smart_flow_sign_free_everyday, 7);
        sViewsWithIds.put(R.id.smart_flow_sign_recycle, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public YayaFlowSignPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must cover slot 8, the highest index put in sViewsWithIds, plus the root at
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YayaFlowSignPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast takes the slot its id was given in the static table; for example,
        // bindings[8] is the smart_flow_sign_recycle view, cast to RecyclerViewReal.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.prinodor.base.views.RecyclerViewReal) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then stores this binding on the root, so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0, the only flag this page uses.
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
            // Every id gets true and the value is not kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so a rebind only clears the flags and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

}
