/*
 * String helpers for URL encoding and decoding, regex checks and cleanup, and masking. It also
 * wraps text for a TextView by inserting line breaks wherever the Paint-measured width would
 * exceed the available width. wrapTextToWidth runs the text through cleanText first.
 * setTextWithWrap passes width 0 so the view measures its own width. All patterns and charsets
 * come from decoded strings.
 */
package com.quavafen.stepaward.base.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obraren.step_obraren.StringDecryptor;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * Applies a decoded regex replacement, then URL-decodes with a decoded charset. If decoding
     * throws, the string is returned with the replacement already applied.
     */
    public static String decodeUrl(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        try {
            string = string.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
            string = URLDecoder.decode(string, StringDecryptor.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a part of it. The pattern
     * is compiled on every call.
     */
    public static boolean matchesPattern(String str) {
        String regEx = StringDecryptor.decode("");
        Pattern pattern = Pattern.compile(regEx);
        return pattern.matcher(str).matches();
    }

    /**
     * 按规则替换并移除匹配内容，返回去除首尾空白后的字符串
     */
    public static String cleanText(String markup) {
        String string = markup.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""))
                .replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""))
                .replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""))
                .replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));

        return Pattern.compile(StringDecryptor.decode("")).matcher(string).replaceAll("").trim();

    }

    /**
     * Returns the input unchanged if encoding throws.
     */
    public static String encodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            return URLEncoder.encode(url, StringDecryptor.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static void setTextWithWrap(TextView textView, String text) {
        wrapTextToWidth(textView, text, 0);
    }

    /**
     * Keeps the first and last char and replaces each inner char with the decoded mask string, so
     * "abcd" becomes a, two masks, then d. Strings shorter than 3 are returned as is. Lengths
     * count UTF-16 chars.
     */
    public static String maskMiddle(final String strSource) {
        if (TextUtils.isEmpty(strSource)) {
            return strSource;
        }
        final int length = strSource.length();

        if (length < 3) {
            return strSource;
        }

        final StringBuffer buffer = new StringBuffer();
        buffer.append(String.valueOf(strSource.charAt(0)));
        for (int i = 0; i < length - 2; i++) {
            buffer.append(String.valueOf(StringDecryptor.decode("")));
        }
        buffer.append(String.valueOf(strSource.charAt(length - 1)));

        return buffer.toString();
    }

    /**
     * With width 0, the raw text is set and measured unconstrained, and the padding is subtracted.
     * Note that this measures the raw text, while the wrapping below uses the cleaned text.
     */
    public static void wrapTextToWidth(TextView textView, String text, int width) {
        String cleaned = cleanText(text);

        Paint tp = textView.getPaint();
        if (width == 0) {
            textView.setText(text);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            textView.measure(w, w);
            width = textView.getMeasuredWidth()
                    - textView.getPaddingLeft() - textView.getPaddingRight();
        }

        // If no positive width can be found, the raw text is shown unwrapped.
        if (width <= 0) {
            textView.setText(text);
            return;
        }

        // "\r" is removed and the text split on "\n". A line that fits is appended whole; a longer
        // one is broken char by char.
        String[] list = cleaned.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            if (tp.measureText(str) <= width) {
                sb.append(str);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != str.length(); cnt++) {
                    char ch = str.charAt(cnt);
                    float charWidth = tp.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // a character wider than the whole line still takes a line of its own
                    if (lineWidth <= width || lineWidth == charWidth) {
                        sb.append(ch);
                    } else {
                        sb.append("\n");
                        lineWidth = 0;
                        // Steps back so the char that overflowed is retried at the start of the
                        // new line with lineWidth back at 0.
                        --cnt;
                    }
                }
            }
            // Each source line gets a trailing newline here.
            sb.append("\n");
        }

        // Drops the final newline when the cleaned text has none. For example, "ab\ncd" builds
        // "ab\ncd\n" and this trims it back to "ab\ncd"; empty text ends as "".
        if (!cleaned.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }

        textView.setText(sb.toString());
    }

}
