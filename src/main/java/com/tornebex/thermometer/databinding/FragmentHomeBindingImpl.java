/*
 * Maps the home layout's views into the slots of a bindings array and passes them, cast by
 * position, to the home binding's constructor. The layout has no variables and no observed fields,
 * so binding work is just the dirty flag. invalidateAll sets that flag to 1, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornebex.thermometer.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the indices the constructor reads; for example, home_flAd is
        // slot 10 and becomes the first superclass argument, the banner ad layout.
        sViewsWithIds.put(R.id.home_titleBar, 1);
        sViewsWithIds.put(R.id.home_ivAdd, 2);
        sViewsWithIds.put(R.id.home_tvCity, 3);
        sViewsWithIds.put(R.id.home_viewAddWeather, 4);
        sViewsWithIds.put(R.id.home_ivSetting, 5);
        sViewsWithIds.put(R.id.home_ivShare, 6);
        sViewsWithIds.put(R.id.home_refreshLayout, 7);
        sViewsWithIds.put(R.id.home_nsv, 8);
        sViewsWithIds.put(R.id.home_viewThermometer, 9);
        sViewsWithIds.put(R.id.home_flAd, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root at 0 and the ten ids listed above at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields, which fits onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (com.tornebex.topon.views.BannerAdLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.tornebex.thermometer.common.ui.view.ThermometerView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones. invalidateAll replaces
        // that with 1 and schedules executeBindings, which clears it.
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
        // No variables are declared, so nothing is stored and every id is reported as set.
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
