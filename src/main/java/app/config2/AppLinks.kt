/*
 * Holds the download address constant for the app's APK file.
 */
package app.config2

object AppLinks {

    /** APK下载地址 */
    const val DOWNLOAD_URL =
        "http://downloads.example/thermometer.apk"

}
