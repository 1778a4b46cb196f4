/*
 * Task body that returns a result of type R when invoked.
 */
package unnamed

/**
 * 任务执行体
 * */
interface ResultSupplier<R> : Function<R> {
    fun invoke(): R
}
