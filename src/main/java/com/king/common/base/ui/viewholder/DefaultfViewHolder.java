package com.king.common.base.ui.viewholder;

import java.util.List;

public class DefaultfViewHolder extends BaseViewHolder<Object> {
    protected DefaultfViewHolder() {
        super(null, null);
    }

    /**
     * Binding is a no-op, so any position or list is accepted.
     */
    @Override
    public void bindData(int position, List<Object> data) {

    }
}
