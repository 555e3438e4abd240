/*
 * Base for the ad layouts: it sets wrap-content frame params, keeps a minimum size of one pixel,
 * and routes exposure changes from ExposureLayout to the subclass's onExposureChanged.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tornebex.common.ui.views.exposure.ExposureLayout

abstract class BaseAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExposureLayout(context, attrs, defStyleAttr) {

    init {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A zero minimum is raised to 1 so an empty wrap-content layout never measures to 0 by 0;
        // a non-zero minimum set through attrs is kept.
        if (minimumHeight == 0) minimumHeight = 1
        if (minimumWidth == 0) minimumWidth = 1

        this.layoutParams = layoutParams

        setExposureCallback {
            onExposureChanged(it)
        }
    }

    abstract fun onExposureChanged(visible: Boolean)

    fun isExposed(): Boolean {
        return getExposureHandler().isExposed()
    }
}
