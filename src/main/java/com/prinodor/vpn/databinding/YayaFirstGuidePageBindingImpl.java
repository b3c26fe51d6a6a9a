/*
 * Builds the binding for the guide page layout by mapping its views into a 9-slot array and
 * handing them to the parent. The root ConstraintLayout has its plain tag cleared and then carries
 * this binding, after which invalidateAll schedules a first pass. A single dirty flag under this
 * object's lock is the only state. executeBindings just clears the flag, since no variable or
 * observed field exists.
 */
package com.prinodor.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.R;

public class YayaFirstGuidePageBindingImpl extends YayaFirstGuidePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers decide which array entry each view lands in. For example,
        // R.id.viewpager takes slot 1, yet it is the last argument passed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.guide_close, 2);
        sViewsWithIds.put(R.id.imageGuideLine, 3);
        sViewsWithIds.put(R.id.smart_basic, 4);
        sViewsWithIds.put(R.id.smart_lin, 5);
        sViewsWithIds.put(R.id.smart_firstguide_text, 6);
        sViewsWithIds.put(R.id.smart_bugvip_btn, 7);
        sViewsWithIds.put(R.id.smart_guide_signin, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public YayaFirstGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots are the root plus the 8 ids above. The count and the map must grow together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YayaFirstGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's field types, so a mismatched widget throws a
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are mapped, the plain tag is cleared. setRootTag then links the root to
        // this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Overrides the all-ones start value with 1 and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag. No view property is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
