/*
 * Base RecyclerView holder that stores the row view and its context, and binds subclass
 * ButterKnife fields as soon as it is built.
 */
package com.king.common.base.ui.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{
    protected View view;
    protected Context context;
    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.view = itemView;
        ButterKnife.bind(this, view);
    }

    /**
     * Receives the whole list plus the row index, so each subclass picks its own item.
     */
    public abstract void bindData(int position, List<T> data);
}
