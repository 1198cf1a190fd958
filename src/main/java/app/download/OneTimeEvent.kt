/*
 * Hands out its value on the first consume() call and null on every later call.
 */
package app.download

open class OneTimeEvent<T>(private val value: T) {
    private var consumed = false

    fun consume(): T? {
        return if (consumed) {
            null // 事件已经被消费
        } else {
            consumed = true
            value // 标记为已消费，返回事件
        }
    }
}
