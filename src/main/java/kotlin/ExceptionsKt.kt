package kotlin

import java.io.PrintStream
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.internal.IMPLEMENTATIONS

@kotlin.internal.InlineOnly
private inline fun Throwable.printStackTrace(): Unit = (this as java.lang.Throwable).printStackTrace()

@kotlin.internal.InlineOnly
private inline fun Throwable.printStackTrace(writer: PrintWriter): Unit = (this as java.lang.Throwable).printStackTrace(writer)

@kotlin.internal.InlineOnly
private inline fun Throwable.printStackTrace(stream: PrintStream): Unit = (this as java.lang.Throwable).printStackTrace(stream)

@SinceKotlin("1.1")
@kotlin.internal.HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception)
        IMPLEMENTATIONS.addSuppressed(this, exception)
}

/**
 * Returns a list of the exceptions that were suppressed in order to deliver this exception.
 */
public val Throwable.suppressedExceptions: List<Throwable>
    get() = IMPLEMENTATIONS.getSuppressed(this)

/**
 * Does nothing; the given exception is swallowed.
 */
public fun Throwable.ignoreException(): Unit {
}


@SinceKotlin("1.4")
public fun Throwable.ignoreExceptionV14(): Unit {
}


/**
 * Returns the stack trace elements of this throwable.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public val Throwable.stackTrace: Array<StackTraceElement>
    get() = getStackTrace()!!


/**
 * Creates a string containing a detailed stack trace of the error
 */
@SinceKotlin("1.4")
public fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
