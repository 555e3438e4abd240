/*
 * Binds the city search screen's layout to typed view references. It has no variables or
 * observable fields to update. The static id table tells mapBindings which slot of the bindings
 * array each view with an id goes into. The second constructor then hands those slots, cast by
 * position, to the superclass and marks the binding dirty. mDirtyFlags is the only state:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero, each under the instance lock.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornebex.thermometer.R;

public class FragmentCitySearchBindingImpl extends FragmentCitySearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root view, so numbering starts at 1. Each number must match the
        // index the constructor reads; for example, citySearch_etSearch goes to slot 4 and becomes
        // the edit text argument.
        sViewsWithIds.put(R.id.citySearch_titleBar, 1);
        sViewsWithIds.put(R.id.citySearch_viewSearch, 2);
        sViewsWithIds.put(R.id.citySearch_ivSearch, 3);
        sViewsWithIds.put(R.id.citySearch_etSearch, 4);
        sViewsWithIds.put(R.id.citySearch_ivClear, 5);
        sViewsWithIds.put(R.id.citySearch_tvCancel, 6);
        sViewsWithIds.put(R.id.citySearch_rvHistory, 7);
        sViewsWithIds.put(R.id.citySearch_flAd, 8);
        sViewsWithIds.put(R.id.citySearch_rvSearch, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root in slot 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentCitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.tornebex.topon.views.BannerAdLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // bindings[0] holds the root ConstraintLayout. Its tag is cleared once it has been mapped,
        // and setRootTag attaches this binding to root so the binding can be found again from that
        // view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
