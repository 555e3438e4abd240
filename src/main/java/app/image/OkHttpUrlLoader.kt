package app.image

import b0.g_2
import b0.n_2
import b0.o_2
import b0.r_2
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import w.e_2

/**
 * b0.n_2 that performs network requests using OkHttpClient.
 */
internal class OkHttpUrlLoader(private val client: Call.Factory) : n_2<g_2, InputStream> {
    class Factory
    /**
     * Generates a no-argument constructor for Java callers, which uses the shared client.
     */
    @JvmOverloads
    constructor(
        private val client: Call.Factory = getOrCreate(),
    ) : o_2<g_2, InputStream> {
        override fun a() {
            // NOOP
        }

        // Every loader made here reuses this factory's client.
        override fun c(multiFactory: r_2): n_2<g_2, InputStream> = OkHttpUrlLoader(client)

        companion object {
            @Volatile
            private var sharedClient: Call.Factory? = null

            /** Lazily creates the shared [Call.Factory]. */
            private fun getOrCreate(): Call.Factory {
                // Double-checked locking. @Volatile publishes the client to other threads, and the
                // inner check stops two racing threads from each creating a client.
                if (sharedClient == null) {
                    synchronized(Factory::class.java) {
                        if (sharedClient == null) {
                            sharedClient = OkHttpClient()
                        }
                    }
                }
                // Non-null here, because it is set above and never cleared.
                return sharedClient!!
            }
        }
    }

    override fun b(
        model: g_2,
        width: Int,
        height: Int,
        options: e_2,
    ): n_2.a_2<InputStream>? =
        n_2.a_2(
            model,
            OkHttpStreamFetcher(client, model),
        )

    /**
     * Every model is accepted.
     */
    override fun a(url: g_2): Boolean = true
}
