package unnamed;

/**
 * 可抛出异常的消费函数式接口。
 */
public interface ThrowingConsumer {
    /**
     * 接受一个输入参数并执行操作，可能抛出异常。
     *
     * @param t 输入参数
     * @throws Throwable 操作过程中抛出的异常
     */
    void accept(Payload t) throws Throwable;
}
