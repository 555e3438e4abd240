/*
 * Holder for Object rows whose bindData does nothing; its protected constructor limits creation to
 * this package or subclasses.
 */
package com.king.common.base.ui.viewholder;

import android.content.Context;
import android.view.View;

import java.util.List;

public class DefaultfViewHolder extends BaseViewHolder<Object> {
    protected DefaultfViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bindData(int position, List<Object> data) {

    }
}
