/*
 * Keeps two volatile monitoring flags; start() marks monitoring started only after
 * onPrivacyAgreed(), and nothing here resets either flag.
 */
package privacy

/**
 * 隐私合规
 */
object PrivacyGuard {

    /**
     * 隐私监测：用户同意隐私政策后才可启动
     */
    object Sentry {
        @Volatile
        var isPrivacyAgreed = false
            private set

        @Volatile
        var isStarted = false
            private set

        fun onPrivacyAgreed() {
            isPrivacyAgreed = true
        }

        /** 未同意隐私政策时不启动 */
        fun start() {
            if (isPrivacyAgreed) isStarted = true
        }
    }
}
