/*
 * Logging sink with debug, plain and error-with-throwable outputs.
 */
package unnamed;

/**
 * 日志输出
 */
public interface Logger {

    void debug(String message);

    void log(String logMessage);

    void error(String message, Throwable e);
}
