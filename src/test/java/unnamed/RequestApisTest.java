/*
 * Runs the app's request helpers against a local JDK HttpServer. The server records each request's
 * method, URI and body and answers every one with 503 and no body. setUp starts it on a free
 * loopback port and initializes the tool layer with that server as its base URL, so each test's
 * call lands there. Each test then waits on a ResponseRecorder, expects "failure 503" and checks
 * the first recorded request line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.obraren.tool.network.ResponseRecorder;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The sign-in, red-packet-rain, config-parameter and push requests go to the tool's server and end in their failure callbacks. */
@RunWith(RobolectricTestRunner.class)
public class RequestApisTest {

    /**
     * Written from the server's handler thread and read from the test thread, hence a concurrent
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Reads the whole body before replying so the recorded line includes it.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.toString(StandardCharsets.UTF_8));
            // A length of -1 sends no response body, and the 503 status drives every call into its
            // failure path.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        // The base URL ends in /api/, so every recorded URI starts with that prefix.
        ToolBootstrap.init(RuntimeEnvironment.getApplication(), ToolConfig.Builder.create()
                .setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .setMainClass(Activity.class).setHomeClass(Activity.class).build());
    }

    @After
    public void tearDown() {
        // Stops at once; setUp creates a fresh server and port for each test.
        server.stop(0);
    }

    @Test
    public void signDataRequestReachesItsFailureCallback() throws Exception {
        ResponseRecorder<SignResponseData> data = new ResponseRecorder<SignResponseData>() {
        };
        SignApi.fetchSignData(data);
        assertEquals("failure 503", data.await());
        // the path is a hidden string, so the request goes to the server's address itself
        assertEquals("POST /api/ {}", requests.get(0));
    }

    @Test
    public void redPacketAwardRequestCarriesTheCoinsAndFails() throws Exception {
        ResponseRecorder<RespAwardInfo> award = new ResponseRecorder<RespAwardInfo>() {
        };
        // The 30 coins are posted as the only field value in the JSON body.
        RedPacketRainApi.fetchAwardInfo(30, award);
        assertEquals("failure 503", award.await());
        assertEquals("POST /api/ {\"\":30}", requests.get(0));
    }

    @Test
    public void paramRequestCarriesItsValuesUnderTheOneHiddenKey() throws Exception {
        ResponseRecorder<Object> params = new ResponseRecorder<Object>() {
        };
        // Of the three numbers passed, only the last one, 9, appears in the posted body.
        ParamRequester.request(5, 7, 9, params);
        assertEquals("failure 503", params.await());
        assertEquals("POST /api/ {\"\":9}", requests.get(0));
    }

    @Test
    public void pushIdIsPostedToThePushServiceAndTheFailureHandedOn() throws Exception {
        ResponseRecorder<Object> bind = new ResponseRecorder<Object>() {
        };
        PushApi.getInstance(RuntimeEnvironment.getApplication()).bindPushId(2, "push-7", bind);
        assertEquals("failure 503", bind.await());
        // The push call has a readable path, appended after /api/, and posts the id with the type
        // 2 passed in.
        assertEquals("POST /api/push-service-api/api/pushId/post {\"pushId\":\"push-7\",\"type\":2}", requests.get(0));
    }
}
