package app.image

import j0.c_2

/** No-op j0.c_2 returned by app.image.ManagerFactory. */
internal class NoOpLifecycle : c_2 {
    /**
     * All three callbacks do nothing and no state is held.
     */
    override fun onStart() {
        // NOOP
    }

    override fun onStop() {
        // NOOP
    }

    override fun onDestroy() {
        // NOOP
    }
}
