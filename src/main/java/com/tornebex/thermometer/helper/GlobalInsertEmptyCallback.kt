/*
 * A stateless no-op that accepts interstitial callbacks and ignores them.
 */
package com.tornebex.thermometer.helper

import com.tornebex.topon.insert.InsertAdCallbacks

internal object GlobalInsertEmptyCallback : Function1<InsertAdCallbacks, Unit> {

    override fun invoke(p1: InsertAdCallbacks) {

    }

}
