package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import com.tornebex.common.ext.getRealScrollX

object ScrollOffsets {

    /** 同 [LinearLayoutManager.getRealScrollX] */
    fun getRealScrollX(layoutManager: LinearLayoutManager): Int = layoutManager.getRealScrollX()
}
