/*
 * Matches exactly three codes; every other value, zero included, is false.
 */
package respcode

/**
 * 返回码：登录失效（1001、1005、1007）的上报数据不再重发。
 */
object ResponseCodeHelper {
    fun isDiscardCode(code: Int): Boolean = code == 1001 || code == 1005 || code == 1007
}
