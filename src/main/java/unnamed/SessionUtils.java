/*
 * Builds session ids from the current time plus random digits and parses query-style strings into
 * ContentValues, logging each input through ErrorLogger.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Random;

/**
 * Description : session数据转换
 */
public final class SessionUtils {

    /**
     * 获取一个包含6位数字的字符串
     *
     * @return 返回一个包含6位数字的字符串
     */
    private static String randomSixDigits() {
        // Appends six independent digits 0–9, so leading zeros are kept, e.g. 042917.
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        while (builder.length() < 6) {
            int digit = random.nextInt(10);
            builder.append(digit);
        }
        return builder.toString();
    }

    /**
     * 将'key=value&key1=value2'这样类型的字符串转换为ContentValues类型
     *
     * @param data 'key=value&key1=value2'这样的字符串
     * @return 返回ContentValues
     */
    public static ContentValues toContentValues(String data) {
        ContentValues values = null;
        // Returns null for null or empty input and for input without '='.
        if (!TextUtils.isEmpty(data) && data.contains("=")) {
            ErrorLogger.logMessage("转换数据：".concat(data));
            String[] params = data.split("&");
            values = new ContentValues();
            for (int i = 0; i < params.length; i++) {
                // Only the first two pieces are used: a=b=c gives a→b, flag gives flag→"", and an
                // empty segment from a=1&&b=2 maps "" to "". Repeated keys overwrite earlier ones.
                String[] param = params[i].split("=");
                if (param.length > 1) {
                    values.put(param[0], param[1]);
                } else {
                    values.put(param[0], "");
                }
            }
        }
        return values;
    }

    /**
     * 生成sessionid
     * 时间戳+6位随机整数=sessionid
     *
     * @return 返回sessionid
     */
    public static String generateSessionId() {
        // Millisecond timestamp concatenated with six digits; e.g. a time of 123 and digits 042917
        // give 123042917. Ids made in the same millisecond differ only by the random digits.
        String tid = System.currentTimeMillis() + randomSixDigits();
        ErrorLogger.logMessage("产生sessionid:".concat(tid));
        return tid;
    }

}
