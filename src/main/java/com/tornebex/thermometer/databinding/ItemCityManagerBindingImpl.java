/*
 * Concrete binding for item_city_manager. sViewsWithIds gives each of the seven ids a slot from 1
 * to 7, and mapBindings fills an array of 8 with the root at slot 0. The constructor hands slots 1
 * to 7 to the parent in parameter order. There are no variables or observed fields, so the binding
 * methods only move one dirty flag between set and clear.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornebex.thermometer.R;

public class ItemCityManagerBindingImpl extends ItemCityManagerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 7 with no gaps, matching the array size of 8 passed to mapBindings
        // below.
        sViewsWithIds.put(R.id.cityManager_ivBg, 1);
        sViewsWithIds.put(R.id.cityManager_ivDelete, 2);
        sViewsWithIds.put(R.id.cityManager_ivIcon, 3);
        sViewsWithIds.put(R.id.cityManager_tvTitle, 4);
        sViewsWithIds.put(R.id.cityManager_tvSubTitle, 5);
        sViewsWithIds.put(R.id.cityManager_tvTem, 6);
        sViewsWithIds.put(R.id.cityManager_tvDelete, 7);
    }
    /**
     * Holds -1 before construction, 0x1 after invalidateAll and 0 once executeBindings has run;
     * hasPendingBindings only tests for non-zero.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCityManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the 7 ids, so an id added to sViewsWithIds needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemCityManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: cityManager_tvTitle was put at slot 4, so bindings[4] is the last argument and
        // ends up in tvTitle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The root is read from slot 0 and cast to ConstraintLayout, so the layout's outer element
        // must be one.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view after its plain tag was cleared on the line above.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until it runs.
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
        // No variables exist, so any id is accepted and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
