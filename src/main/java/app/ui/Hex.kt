package app.ui

/** The hexadecimal digits, lower case. */
object Hex {
    @JvmField
    val digits: CharArray = "0123456789abcdef".toCharArray()
}
