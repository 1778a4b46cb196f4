/*
 * Runs the tool's request builder against a local HTTP server. Set-up starts the server on a free
 * port and points the tool's server URL at its `/api/` path. The handler logs each request line.
 * Paths ending in `/ok` get 200 with body `true`; every other path gets 500 with no body. The test
 * then checks the method, the encoded query and which callback fires.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The tool's HTTP helper sends its request to the configured server and answers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    /**
     * The server handler runs on the server's own threads while the test reads the list, so a
     * thread-safe list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "true".getBytes(StandardCharsets.UTF_8);
            boolean ok = exchange.getRequestURI().getPath().endsWith("/ok");
            // A length of -1 sends the 500 with no body, so only the 200 path writes the `true`
            // body.
            exchange.sendResponseHeaders(ok ? 200 : 500, ok ? body.length : -1);
            if (ok) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // Each test re-runs init, so the config always holds this test's port.
        ToolBootstrap.init(RuntimeEnvironment.getApplication(), ToolConfig.Builder.create()
                .setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .setMainClass(Activity.class).setHomeClass(Activity.class).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getReachesOnFailureWithTheServersStatusAndOnSuccessWithTheParsedBody() throws Exception {
        ResponseRecorder<Boolean> failed = new ResponseRecorder<Boolean>() {
        };
        // The space in "v 1" must appear as `%20` in the logged query, as the next assertion
        // shows. The 500 must reach `onFailure` with code "500".
        RequestFactory.get(NetworkInfo2.getUrl("flag")).addParam("key", "v 1").execute(failed);
        // `await` keeps idling the main looper, because the tool delivers its answer on the main
        // thread.
        assertEquals("failure 500", failed.await());
        assertEquals("GET /api/flag?key=v%201", requests.get(0));

        ResponseRecorder<Boolean> succeeded = new ResponseRecorder<Boolean>() {
        };
        // For a POST the parameter must not be added to the URL: the logged line is just the path.
        RequestFactory.post(NetworkInfo2.getUrl("ok")).addParam("key", 1).execute(succeeded);
        // The `true` body must be parsed into a Boolean because the anonymous subclass fixes the
        // response type.
        assertEquals("success true", succeeded.await());
        assertEquals("POST /api/ok", requests.get(1));
    }
}
