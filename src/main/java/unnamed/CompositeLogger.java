/*
 * Logger that forwards log and error calls to up to two wrapped loggers, always first and then
 * second, skipping whichever is null. Debug messages are dropped and reach neither logger.
 */
package unnamed;

public class CompositeLogger implements Logger {

    private Logger firstLogger = null;
    private Logger secondLogger = null;

    public CompositeLogger(Logger firstLogger, Logger secondLogger) {
        this.firstLogger = firstLogger;
        this.secondLogger = secondLogger;
    }

    @Override
    public void debug(String message) {

    }

    @Override
    public void log(String logMessage) {
        // Each delegate is checked on its own, so one null logger does not stop the other from
        // receiving the message.
        if (firstLogger != null) {
            firstLogger.log(logMessage);
        }
        if (secondLogger != null) {
            secondLogger.log(logMessage);
        }
    }

    @Override
    public void error(String message, Throwable e) {
        if (firstLogger != null) {
            firstLogger.error(message, e);
        }
        if (secondLogger != null) {
            secondLogger.error(message, e);
        }
    }
}
