/*
 * Checks two helpers of the quick-app launch flow under Robolectric. The first registers an
 * InstantCallbackObserver on a content URI served by a stub provider and fires a change
 * notification. It expects the Callback to receive the original launch parameters together with
 * the provider's row as a string map, and the observer to unregister itself afterwards. The second
 * builds the "from" value with InstantJsonBuilder and parses it back as JSON to check the keys
 * that carry the scene, the trace id and a free key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.nearme.instant.router.callback.Callback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The quick app's answer at the callback address reaches the launch's callback once; the "from" parameter is JSON. */
@RunWith(RobolectricTestRunner.class)
public class QuickAppCallbackTest {

    /**
     * The authority in this URI must match the one the stub provider is registered under below.
     */
    private static final Uri ANSWER = Uri.parse("content://quickapp.answer/launch");

    @Test
    public void answerAtTheCallbackAddressReachesTheCallbackOnce() throws Exception {
        // Registers the stub so that queries on the answer URI return its single row.
        Robolectric.setupContentProvider(AnswerProvider.class, "quickapp.answer");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Map<String, Object> params = Collections.singletonMap("id", "launch-1");
        CountDownLatch answered = new CountDownLatch(1);
        AtomicReference<Map<String, String>> values = new AtomicReference<>();
        AtomicReference<Map<String, Object>> launch = new AtomicReference<>();
        // Besides the context, the observer gets the launch params, the callback and the URI whose
        // provider row ends up as the response values.
        InstantCallbackObserver observer = new InstantCallbackObserver(RuntimeEnvironment.getApplication(), params,
                new Callback() {
                    @Override
                    public void onResponse(Map<String, Object> p, Response response) {
                        launch.set(p);
                        values.set(response.getValues());
                        answered.countDown();
                    }
                }, ANSWER);
        // notifyForDescendants is false, so only a change on this exact URI reaches the observer,
        // and the notifyChange right after is that change.
        resolver.registerContentObserver(ANSWER, false, observer);
        resolver.notifyChange(ANSWER, null);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // The same params map given at construction is expected back, and the provider's code
        // column arrives as the string "200".
        assertEquals(params, launch.get());
        assertEquals("200", values.get().get("code"));
        // the observer lets go of the address once it has answered
        for (int i = 0; i < 100 && !shadowOf(resolver).getContentObservers(ANSWER).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(resolver).getContentObservers(ANSWER).isEmpty());
    }

    @Test
    public void fromParameterCarriesSceneTraceAndValuesAsJson() throws Exception {
        // The builder's output is a JSON string: the scene goes under "m", the trace id under "t",
        // and set() adds a key exactly as given.
        JSONObject from = new JSONObject(new InstantJsonBuilder().setScene("sign").setTraceId("t-9").set("k", "v").build());
        assertEquals("sign", from.getString("m"));
        assertEquals("t-9", from.getString("t"));
        assertEquals("v", from.getString("k"));
    }

    /**
     * Minimal provider in which only query matters: it returns one row with the columns code and
     * msg, while the type and write methods do nothing.
     */
    public static class AnswerProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"code", "msg"});
            cursor.addRow(new Object[]{"200", "ok"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
