/*
 * Tests run NetRequest, SecurityNetRequest and a BaseNetController subclass against a one-shot
 * local socket server. serve() accepts one connection on a background thread, records the raw
 * request head and body into shared AtomicReferences, and writes a fixed reply. await() waits on a
 * latch while idling the main looper, where the callbacks are delivered. Each test builds a
 * request whose Success and Fail callbacks count down the latch, then checks what the server
 * received and how the failure or result reached the caller. ModuleService.init runs before each
 * test, and the server socket is closed after it.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResultWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's own requests: common head and wrapped body leave through Volley, and what comes back ends in Fail. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket server;
    /**
     * Set by the server thread before it writes the reply, so they are filled by the time a client
     * callback has run.
     */
    private final AtomicReference<String> head = new AtomicReference<>();
    private final AtomicReference<String> body = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        ModuleService.init(app);
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** Answers one request with the given status line and body, keeping what the client sent (the SDK's header has a hidden, empty name, which HTTP servers refuse, so the socket is read raw). */
    private String serve(String status, String reply) {
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder lines = new StringBuilder();
                int length = 0;
                // Reads header lines up to the blank line that ends the head, keeping
                // Content-Length so the body can be read exactly. The 15 skipped is the length of
                // "content-length:".
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                    lines.append(line).append('\n');
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                // The loop is needed because read may return fewer chars than asked. With no
                // Content-Length header the length stays 0 and the body is recorded as empty.
                char[] chars = new char[length];
                int read = 0;
                while (read < length) {
                    read += in.read(chars, read, length - read);
                }
                head.set(lines.toString());
                body.set(new String(chars));
                OutputStream out = socket.getOutputStream();
                // An exact Content-Length plus Connection: close let the client end the response
                // without waiting for more. reply.length() equals the byte count only because the
                // replies used here are ASCII.
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + reply.length() + "\r\nConnection: close\r\n\r\n" + reply)
                        .getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
        // The socket is already listening, so the client can connect even before the thread
        // reaches accept.
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** NetWorker's queue delivers on the main looper: run it while waiting. */
    private static boolean await(CountDownLatch done) throws InterruptedException {
        // Gives up after 20 seconds and returns false, so the caller's assertTrue fails instead of
        // hanging. Each 50 ms wait is followed by idling the main looper so delivered callbacks
        // run.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void netRequestSendsHeadAndWrappedBodyAndEndsInFail() throws Exception {
        String url = serve("500 Internal Server Error", "error");
        // The header values of a QuavafenJsonObjectRequest built with the head from
        // transformHearer(false) are what the SDK request is expected to send. Each one must later
        // appear in the raw head the server saw.
        String phead = NetRequest.requestBuilder(app).Url(url).build().transformHearer(false);
        java.util.Collection<String> expectedHeaders = new QuavafenJsonObjectRequest(Request.Method.POST, url,
                new JSONObject(), phead, null, null).getHeaders().values();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The JSON payload is wrapped before sending. Running parseParamJsonObject on the received
        // body recovers it, so steps reads back as 8000.
        NetRequest.requestBuilder(app)
                .Url(url)
                .Json(new JSONObject().put("steps", 8000))
                .Success(response -> done.countDown())
                .Fail(error -> {
                    failure.set(error);
                    done.countDown();
                })
                .build()
                .request();
        assertTrue(await(done));
        // A 500 answer reaches Fail with its network response attached, which lets the status code
        // be checked.
        assertTrue(String.valueOf(failure.get()), failure.get().networkResponse != null);
        assertEquals(500, failure.get().networkResponse.statusCode);
        JSONObject data = NetSeverUtils.parseParamJsonObject(new JSONObject(body.get()));
        assertEquals(8000, data.getInt("steps"));
        assertTrue(head.get(), head.get().startsWith("POST /"));
        for (String value : expectedHeaders) {
            assertTrue(head.get(), head.get().contains(value));
        }
    }

    @Test
    public void securityRequestAnswerThatCannotBeReadEndsInFail() throws Exception {
        // A 200 answer with a bare {} body cannot be read by the security request, so Fail gets a
        // ParseError even though the HTTP exchange itself succeeded.
        String url = serve("200 OK", "{}");
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        SecurityNetRequest.requestBuilder(app)
                .Url(url)
                .Json(new JSONObject().put("coin", 10))
                .Success(response -> done.countDown())
                .Fail(error -> {
                    failure.set(error);
                    done.countDown();
                })
                .build()
                .request();
        assertTrue(await(done));
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof ParseError);
        assertTrue(head.get(), head.get().startsWith("POST /"));
    }

    @Test
    public void serverErrorReachesTheCallerOnceAsAFailedModel() throws Exception {
        // the answer's code has a hidden (empty) key; 7 is not the success code
        String url = serve("200 OK", "{\"\":7}");
        // The anonymous controller points every path at the local server.
        BaseNetController controller = new BaseNetController(app) {
            @Override
            protected String getFunName() {
                return "";
            }

            @Override
            protected String getUrl(String path) {
                return url;
            }
        };
        List<ResultWrapper<BaseModel>> results = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        controller.post(null, "", BaseModel.class, null, result -> {
            results.add(result);
            done.countDown();
        });
        assertTrue(await(done));
        // Idling once more after the latch lets any second delivery run, so the size check proves
        // the result arrived exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // The model branch must receive code 7 from the server; reaching the other branch fails
        // the test.
        results.get(0).onResult(model -> assertEquals(7, model.getCode()), () -> fail("a failed model was expected"));
    }
}
