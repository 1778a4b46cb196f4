/*
 * Two Robolectric tests send UTF8StringRequest objects through the queue from
 * NetWorker.getRequeQueueRespondInAsyn. One runs against a JDK HttpServer on a free loopback port
 * whose UTF-8 body with non-ASCII text must reach the success listener unchanged. The other
 * targets a port with nothing listening and must end in the error listener. Both wait up to 20
 * seconds on a latch that either listener counts down, without idling the main looper.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's Volley layer: requests leave through NetWorker's queue and come back to their listeners. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void responseBodyReachesTheListener() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The non-ASCII characters make the equality check fail if the body is decoded with a
            // charset other than UTF-8.
            byte[] body = "步数 8000".getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the encoded body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AtomicReference<String> result = new AtomicReference<>();
            CountDownLatch done = new CountDownLatch(1);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            NetWorker.getRequeQueueRespondInAsyn(context).add(new UTF8StringRequest(Request.Method.GET, url,
                    response -> {
                        result.set(response);
                        done.countDown();
                    }, error -> done.countDown()));
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals("步数 8000", result.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerEndsInTheErrorListener() throws Exception {
        int port;
        // Binding and closing a ServerSocket yields a port that was just free and now has no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        UTF8StringRequest request = new UTF8StringRequest("http://127.0.0.1:" + port + "/", response -> done.countDown(),
                error -> {
                    failure.set(error);
                    done.countDown();
                });
        // With caching off, Volley neither looks in nor writes to its cache, so the request must
        // go to the network.
        request.setShouldCache(false);
        NetWorker.getRequeQueueRespondInAsyn(context).add(request);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull(failure.get());
    }
}
