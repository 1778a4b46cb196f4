/*
 * Starts a local HTTP server on a free port and points the tool configuration at it. The server
 * records each request's method and URI and answers every request with 503 and no body. Each test
 * fires one request and waits on its recorder. It then checks that the failure side got that
 * status and that the server saw the request. The server records a request before it answers, so
 * the list already holds that request once the failure has arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.obraren.tool.network.ResponseRecorder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The coin count and the flag request go to the tool's server and end in their failure callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CoinAndFlagApiTest {

    /**
     * Written on the server's handler thread and read on the test thread, so a copy-on-write list
     * is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from getAddress when
        // the server URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // A length of -1 sends headers only, so the client gets the 503 status and an empty
            // body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        // Each test starts its own server on its own port, so the tool is configured again for
        // each one.
        ToolBootstrap.init(RuntimeEnvironment.getApplication(), ToolConfig.Builder.create()
                .setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .setMainClass(Activity.class).setHomeClass(Activity.class).build());
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so the port is freed before the next test binds a
        // new one.
        server.stop(0);
    }

    @Test
    public void coinCountRequestReachesItsFailureCallback() throws Exception {
        // The empty braces make an anonymous subclass, so Long stays recorded at runtime as its
        // superclass's type argument.
        ResponseRecorder<Long> count = new ResponseRecorder<Long>() {
        };
        CoinQueryApi.fetchCount(count);
        // The handler always sends 503, so this text is the only failure result the recorder can
        // report here.
        assertEquals("failure 503", count.await());
        // the path is a hidden string, so the request goes to the server's address itself
        assertEquals("GET /api/", requests.get(0));
    }

    @Test
    public void flagRequestHandsTheFailureOnToItsCaller() throws Exception {
        ResponseRecorder<Boolean> flag = new ResponseRecorder<Boolean>() {
        };
        FlagFetcher.INSTANCE.fetch(flag);
        assertEquals("failure 503", flag.await());
        assertEquals("GET /api/", requests.get(0));
    }
}
