/*
 * Turns the row a quick app left at a callback URI into a Callback.Response. The first row of a
 * content-resolver query is copied into a map, one entry per column name.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.nearme.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取快应用在回调地址留下的结果
 */
class ResponseHelper {

    static Callback.Response buildResponse(Context context, Uri uri) {
        Map<String, String> values = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor or an empty result gives an empty map. An exception is only logged and
            // keeps whatever columns were already copied. try-with-resources closes the cursor in
            // every case.
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    values.put(cursor.getColumnName(i), cursor.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Callback.Response(values);
    }
}
