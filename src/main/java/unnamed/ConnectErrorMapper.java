/*
 * Turns a connection-related exception into an ErrorResult that holds an a_2 code and, for the
 * generic codes only, a text message. Each of the four static mappers first rejects a null
 * exception. If the exception is an l whose a() is non-null, it uses that value instead. It then
 * takes an int from u424.ዘ and maps it to a code for its own phase: bind, channel, GSLB or
 * connection. Bind and channel map the int through a fixed switch, while GSLB and connection add
 * it as an offset to a base code. The mappers share no state.
 */
package unnamed;

import com.xiaomi.push.thrift.a_2;
import com.xiaomi.smack.l;

import java.net.UnknownHostException;
import java.util.Objects;

final class ConnectErrorMapper {
    /**
     * Throws NullPointerException for a null exception before any mapping starts.
     */
    private static void checkNotNull(Exception exception) {
        Objects.requireNonNull(exception);
    }

    static ErrorResult bindError(Exception exception) {
        checkNotNull(exception);
        // use the wrapped exception when l carries one
        Throwable throwable = exception;
        if (exception instanceof l && ((l) exception).a() != null) {
            throwable = ((l) exception).a();
        }

        ErrorResult errorResult = new ErrorResult();
        // When there is a cause, its message replaces the throwable's own message, but the class
        // name in error still comes from the throwable itself.
        String message = throwable.getMessage();
        if (throwable.getCause() != null) {
            message = throwable.getCause().getMessage();
        }

        int ret = com.xiaomi.smack.u424.ዘ(throwable);
        String error = throwable.getClass().getSimpleName() + ":" + message;
        // Each listed value gets a specific bind code; for example 109 gives BIND_TCP_CONNRESET,
        // while any unlisted value, 0 included, falls to BIND_XMPP_ERR.
        switch (ret) {
            case 105: {
                errorResult.errorCode = a_2.BIND_TCP_READ_TIMEOUT;
                break;
            }
            case 499: {
                errorResult.errorCode = a_2.BIND_BOSH_ERR;
                // Within 499, a message beginning with the item-not-found text narrows the code to
                // its own variant.
                if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                    errorResult.errorCode = a_2.BIND_BOSH_ITEM_NOT_FOUND;
                }
                break;
            }
            case 110: {
                errorResult.errorCode = a_2.BIND_TCP_BROKEN_PIPE;
                break;
            }
            case 109: {
                errorResult.errorCode = a_2.BIND_TCP_CONNRESET;
                break;
            }
            case 199: {
                errorResult.errorCode = a_2.BIND_TCP_ERR;
                break;
            }
            default: {
                errorResult.errorCode = a_2.BIND_XMPP_ERR;
                break;
            }
        }

        // Only the three catch-all codes keep the class-name-plus-message text, so specific codes
        // leave errorMessage null.
        if ((errorResult.errorCode == a_2.BIND_TCP_ERR) || (errorResult.errorCode == a_2.BIND_XMPP_ERR) || (errorResult.errorCode == a_2.BIND_BOSH_ERR)) {
            errorResult.errorMessage = error;
        }
        return errorResult;
    }

    static ErrorResult channelError(Exception exception) {
        checkNotNull(exception);
        Throwable throwable = exception;
        if (exception instanceof l && ((l) exception).a() != null) {
            throwable = ((l) exception).a();
        }
        ErrorResult errorResult = new ErrorResult();

        // Unlike the other three mappers, this one takes the message from the throwable itself and
        // never from its cause.
        String message = throwable.getMessage();
        int ret = com.xiaomi.smack.u424.ዘ(throwable);
        String error = throwable.getClass().getSimpleName() + ":" + message;
        // Uses the same value table as bindError, mapped to the CHANNEL_ codes.
        switch (ret) {
            case 105: {
                errorResult.errorCode = a_2.CHANNEL_TCP_READTIMEOUT;
                break;
            }
            case 499: {
                errorResult.errorCode = a_2.CHANNEL_BOSH_EXCEPTION;
                if (message.startsWith("Terminal binding condition encountered: item-not-found")) {
                    errorResult.errorCode = a_2.CHANNEL_BOSH_ITEMNOTFIND;
                }
                break;
            }
            case 110: {
                errorResult.errorCode = a_2.CHANNEL_TCP_BROKEN_PIPE;
                break;
            }
            case 109: {
                errorResult.errorCode = a_2.CHANNEL_TCP_CONNRESET;
                break;
            }
            case 199: {
                errorResult.errorCode = a_2.CHANNEL_TCP_ERR;
                break;
            }
            default: {
                errorResult.errorCode = a_2.CHANNEL_XMPPEXCEPTION;
                break;
            }
        }

        // As in bindError, only the generic channel codes carry the error text.
        if ((errorResult.errorCode == a_2.CHANNEL_TCP_ERR) || (errorResult.errorCode == a_2.CHANNEL_XMPPEXCEPTION) || (errorResult.errorCode == a_2.CHANNEL_BOSH_EXCEPTION)) {
            errorResult.errorMessage = error;
        }
        return errorResult;
    }

    static ErrorResult gslbError(Exception exception) {
        checkNotNull(exception);
        Throwable throwable = exception;
        if (exception instanceof l && ((l) exception).a() != null) {
            throwable = ((l) exception).a();
        }

        ErrorResult errorResult = new ErrorResult();
        String message = throwable.getMessage();
        if (throwable.getCause() != null) {
            message = throwable.getCause().getMessage();
        }

        String error = throwable.getClass().getSimpleName() + ":" + message;
        int ret = com.xiaomi.smack.u424.ዘ(throwable);
        // A nonzero value is an offset from GSLB_REQUEST_SUCCESS, so if that code's a() were 10
        // and ret were 5, the code is looked up with a_2.a(15).
        if (ret != 0) {
            errorResult.errorCode = a_2.a(a_2.GSLB_REQUEST_SUCCESS.a() + ret);
        }
        // A null code, whether because ret was 0 or because the lookup gave null, falls back to
        // GSLB_TCP_ERR_OTHER.
        if (errorResult.errorCode == null) {
            errorResult.errorCode = a_2.GSLB_TCP_ERR_OTHER;
        }
        if (errorResult.errorCode == a_2.GSLB_TCP_ERR_OTHER) {
            errorResult.errorMessage = error;
        }
        return errorResult;
    }

    static ErrorResult connectionError(Exception exception) {
        checkNotNull(exception);
        Throwable throwable = exception;
        if (exception instanceof l && ((l) exception).a() != null) {
            throwable = ((l) exception).a();
        }
        ErrorResult errorResult = new ErrorResult();

        String message = throwable.getMessage();
        if (throwable.getCause() != null) {
            message = throwable.getCause().getMessage();
        }

        int ret = com.xiaomi.smack.u424.ዘ(throwable);
        String error = throwable.getClass().getSimpleName() + ":" + message;
        if (ret != 0) {
            // Uses the same offset scheme from CONN_SUCCESS, and a BOSH error whose cause is an
            // UnknownHostException is narrowed to CONN_BOSH_UNKNOWNHOST.
            errorResult.errorCode = a_2.a(a_2.CONN_SUCCESS.a() + ret);
            if ((errorResult.errorCode == a_2.CONN_BOSH_ERR) && (throwable.getCause() != null) && (throwable.getCause() instanceof UnknownHostException)) {
                errorResult.errorCode = a_2.CONN_BOSH_UNKNOWNHOST;
            }
        } else {
            // A zero value maps straight to CONN_XMPP_ERR, with no offset lookup.
            errorResult.errorCode = a_2.CONN_XMPP_ERR;
        }
        if ((errorResult.errorCode == a_2.CONN_TCP_ERR_OTHER) || (errorResult.errorCode == a_2.CONN_XMPP_ERR) || (errorResult.errorCode == a_2.CONN_BOSH_ERR)) {
            errorResult.errorMessage = error;
        }
        return errorResult;
    }

    /**
     * Plain holder returned by every mapper; errorMessage stays null unless the code is one of
     * that mapper's generic codes.
     */
    static class ErrorResult {
        a_2 errorCode;
        String errorMessage;
    }
}
