/*
 * Connects the permission guide layout to the typed view fields of YayaPermissionGuidePageBinding
 * and tracks whether a binding pass is pending. The public constructor lets mapBindings gather the
 * root and eleven tagged views into a slot array using sViewsWithIds. The private constructor then
 * passes those slots to the base class, tags the root and calls invalidateAll. That call sets one
 * dirty bit and requests a rebind, and executeBindings later clears the bit; every read or write
 * of the flag holds the object's lock.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodor.vpn.R;

/**
 * Binding for the permission guide. It has no variables or observed fields, so rebinding only resets the dirty
 * flag.
 */
public class YayaPermissionGuidePageBindingImpl extends YayaPermissionGuidePageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is the index at which mapBindings stores that view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the views' order in the layout; slot 0 is the root.
        sViewsWithIds.put(R.id.permission_bar, 1);
        sViewsWithIds.put(R.id.permission_title, 2);
        sViewsWithIds.put(R.id.wevpn_permission_imgclose, 3);
        sViewsWithIds.put(R.id.con_app_usestate, 4);
        sViewsWithIds.put(R.id.img_app_usestate, 5);
        sViewsWithIds.put(R.id.con_app_over_otherapps, 6);
        sViewsWithIds.put(R.id.img_app_over_otherapps, 7);
        sViewsWithIds.put(R.id.con_app_battery, 8);
        sViewsWithIds.put(R.id.img_app_battery, 9);
        sViewsWithIds.put(R.id.allow_permission_info, 10);
        sViewsWithIds.put(R.id.allow_permission_btn, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public YayaPermissionGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root in slot 0 plus the eleven ids, so index 11 is the highest
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Example: allow_permission_btn sits in slot 11 yet is passed first, because
     * allowPermissionBtn sorts first among the field names; the leading 0 means no observable
     * fields are tracked.
     */
    private YayaPermissionGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's (field name) order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the layout has no bound expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; every id is reported as accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

}
