/*
 * Holds string constants for the result codes 1001 through 1009, each named after its own value.
 */
package app.config2

object ResultCodes {

    const val CODE_1001 = "1001"

    const val CODE_1008 = "1008"

    const val CODE_1007 = "1007"

    const val CODE_1005 = "1005"

    const val CODE_1003 = "1003"

    const val CODE_1004 = "1004"

    const val CODE_1009 = "1009"

    const val CODE_1006 = "1006"

    const val CODE_1002 = "1002"
}
