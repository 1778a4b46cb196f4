/*
 * Forwards OkHttp call events to NetworkEventReporter, tagging each one with the request URL. The
 * factory gives every call its own listener, so callUrl belongs to exactly one call. callStart
 * sets callUrl, and any event reported before it would pass null. connectFailed,
 * connectionAcquired and connectionReleased only call super and report nothing. Every other
 * override calls super first, then reports.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkEventListener extends EventListener {

    /**
     * Written once in callStart and read by every later event of the same call.
     */
    private String callUrl;

    /**
     * Returns a new listener for each call, so concurrent calls never overwrite each other's
     * callUrl.
     */
    public static Factory get() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new NetworkEventListener();
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // OkHttp ends each call with either callEnd or callFailed, so exactly one of these two
        // reports closes the call's sequence.
        NetworkEventReporter.callEnd(callUrl);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        NetworkEventReporter.callFailed(callUrl);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL string, query included, becomes the tag for all of this call's events.
        callUrl= call.request().url().toString();
        NetworkEventReporter.callStart(callUrl);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Connect events fire only when a new connection is opened, so a call that reuses a pooled
        // connection reports no connect or DNS events.
        NetworkEventReporter.connectEnd(callUrl);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed attempt on one route is not reported; the call's final outcome still arrives
        // through callEnd or callFailed.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        NetworkEventReporter.connectStart(callUrl);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Acquiring and releasing a connection are not forwarded, so reuse of a pooled connection
        // leaves no trace in the reports.
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetworkEventReporter.dnsEnd(callUrl);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // DNS events come only before a new connection is made, so they are absent whenever a
        // pooled connection is reused.
        NetworkEventReporter.dnsStart(callUrl);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // The request body events appear only for requests that carry a body; a plain GET reports
        // only the header events.
        NetworkEventReporter.requestBodyEnd(callUrl);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetworkEventReporter.requestBodyStart(callUrl);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetworkEventReporter.requestHeadersEnd(callUrl);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetworkEventReporter.requestHeadersStart(callUrl);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetworkEventReporter.responseBodyEnd(callUrl);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetworkEventReporter.responseBodyStart(callUrl);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetworkEventReporter.responseHeadersEnd(callUrl);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetworkEventReporter.responseHeadersStart(callUrl);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // The secure connect events fire only for HTTPS connections, between connectStart and
        // connectEnd.
        NetworkEventReporter.secureConnectEnd(callUrl);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetworkEventReporter.secureConnectStart(callUrl);
    }
}
