/*
 * Raw-typed holder whose bindData ignores its arguments, so the row keeps its layout as inflated.
 */
package com.king.common.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.king.common.base.ui.viewholder.BaseViewHolder;

import java.util.List;

public class EmptyBaseHolder extends BaseViewHolder {
    public EmptyBaseHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Any position or list, including null, is accepted and left unused.
     */
    @Override
    public void bindData(int position, List data) {

    }
}
