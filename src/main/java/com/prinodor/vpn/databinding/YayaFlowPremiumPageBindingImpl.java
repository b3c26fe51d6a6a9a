/*
 * Builds the binding for the premium page layout, whose root is a ScrollView. The constructor maps
 * the tree into 13 slots, gives twelve of them to the parent in field order and keeps slot 0 as
 * rootView. It then clears the root's plain tag, stores this binding on the root and schedules a
 * first pass. A dirty flag guarded by this object's lock records whether a pass is pending. The
 * pass only clears it.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

public class YayaFlowPremiumPageBindingImpl extends YayaFlowPremiumPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots follow the order of this map, not the field order. For example, flow_total
        // sits at 7, between lin_two at 6 and lin_three at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_flow_premium_close, 1);
        sViewsWithIds.put(R.id.smart_flow_premium_title, 2);
        sViewsWithIds.put(R.id.smart_flow_premium_premium, 3);
        sViewsWithIds.put(R.id.smart_flow_premium_get, 4);
        sViewsWithIds.put(R.id.lin_one, 5);
        sViewsWithIds.put(R.id.lin_two, 6);
        sViewsWithIds.put(R.id.flow_total, 7);
        sViewsWithIds.put(R.id.lin_three, 8);
        sViewsWithIds.put(R.id.lin_four, 9);
        sViewsWithIds.put(R.id.lin_five, 10);
        sViewsWithIds.put(R.id.smart_flow_premium_recycler_view, 11);
        sViewsWithIds.put(R.id.smart_flow_premium_paybtn, 12);
    }
    @NonNull
    private final android.widget.ScrollView rootView;

    public YayaFlowPremiumPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one root slot plus the 12 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private YayaFlowPremiumPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first parent argument is flowTotal, so slot 7 goes first. The remaining slots follow
        // the parent's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.prinodor.base.views.RecyclerViewReal) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, typed here as ScrollView. A different root type in the layout would
        // throw a ClassCastException.
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        // Makes this binding retrievable from the root view after the plain tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a full pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a pass is to reset the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
