/*
 * Encodes report events and a device header into byte arrays. serializeData reads an event's list
 * of "name:type" tags, parsing it from the channel string on first use. It writes a short
 * priority, then a packed bit field for the "bit" tags, then the other field values in tag order.
 * Strings go through writeString as a short length followed by UTF-8 bytes XORed with a fixed
 * mask, or as a lone zero short when empty. serializeHeader builds the device fields once into a
 * static array and appends a fresh timestamp and app id on each call.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cm.base.infoc.device.DeviceInfo;
import com.cm.base.infoc.device.ReportParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Serializes report data into the binary format described by kfmt.dat
 */

public final class DatSerializer {

    /**
     * Device-field prefix built on the first serializeHeader call and reused after that; nothing
     * in this class resets it, so later changes to those device fields are not reflected.
     */
    private static byte[] cachedHeader;

    /**
     * Returns null when either argument is null or when the item declares more tags than
     * contentValues holds; otherwise returns priority, bit bytes and field bytes in that order.
     */
    public static byte[] serializeData(ReportParams datFileItem, ContentValues contentValues) {
        if (datFileItem == null || contentValues == null) {
            ErrorLogger.error("serializeData error : datFileItem == null || contentValues == null");
            return null;
        }
        // A priority of -1 marks an item whose channel string has not been parsed yet. For
        // example, "evt:3 a:int b:bit" gives priority 3 and tags [a:int, b:bit]. The channel is
        // then set to null, so the parse happens in place only once.
        if (datFileItem.priority == -1) {
            String channel = datFileItem.channel;
            String[] tokens = channel.split(" ");

            if (!TextUtils.isEmpty(tokens[0])) {
                if (tokens[0].contains(":")) {
                    String[] pre = tokens[0].split(":");
                    ErrorLogger.debug("====================解析数据==============   " + pre[0]);
                    datFileItem.priority = Integer.parseInt(pre[1]);
                }
            }
            if (tokens.length > 1) {
                ArrayList<String> tagList = new ArrayList<>();
                for (int i = 1; i < tokens.length; i++) {
                    if (!TextUtils.isEmpty(tokens[i])) tagList.add(tokens[i]);
                }
                datFileItem.tagList = tagList;
            }
            datFileItem.channel = null;
        }

        // Only more tags than values is rejected; extra values in contentValues are allowed and
        // ignored unless a tag names them.
        List<String> tagList = datFileItem.tagList;
        int size = tagList.size();
        int length = contentValues.size();
        if (size > length) {
            ErrorLogger.error(datFileItem.label + "埋点表中,kfmt.dat文件中字段长度和传入数据长度不同， .dat文件中该埋点长度是：" + size + " ,传入数据长度是：" + length);
            return null;
        }
        ByteArrayOutputStream itemData = new ByteArrayOutputStream();


        int boolCount = 0;
        // Sized as if every tag were a bit, which is enough for any mix. For example, 10 tags give
        // (9/8)+1 = 2 bytes, and 0 tags give 1 byte because -1/8 is 0 in Java.
        byte[] bits = new byte[(size - 1) / 8 + 1];
        try {
            for (int i = 0; i < size; i++) {
                String k = tagList.get(i);
                // Tags without a colon produce no output at all, and tags of an unknown type also
                // write nothing.
                if (!k.contains(":")) {
                    continue;
                }
                String[] s = k.split(":");
                String key = s[0];
                String type = s[1];
                String tempBooleanValue;
                try {
                    switch (type) {
                        case "int":
                            // The value is read as a Long and truncated to 32 bits.
                            itemData.write(ByteConverter.convertInt(contentValues.getAsLong(key).intValue()));
                            break;
                        case "int64":
                            itemData.write(ByteConverter.convertInt64(contentValues.getAsLong(key)));
                            break;
                        case "string":
                            writeString(itemData, contentValues.getAsString(key));
                            break;
                        case "short":
                            itemData.write(ByteConverter.convertShort(contentValues.getAsInteger(key).shortValue()));
                            break;
                        // A byte array is preferred, with the string form converted as a fallback.
                        // The bytes are written with a short length prefix, or as a single zero
                        // short when empty.
                        case "binary":
                            byte[] binaryValue;
                            try {
                                binaryValue = contentValues.getAsByteArray(key);
                                if (binaryValue == null) {
                                    binaryValue = ByteConverter.convertString(contentValues.getAsString(key));
                                }
                            } catch (Exception e) {
                                binaryValue = ByteConverter.convertString(contentValues.getAsString(key));
                            }
                            if (binaryValue == null || binaryValue.length == 0) {
                                itemData.write(ByteConverter.convertShort((short) 0));
                            } else {
                                itemData.write(ByteConverter.convertShort((short) binaryValue.length));
                                itemData.write(binaryValue);
                            }
                            break;
                        case "byte":
                            // Only the low 8 bits of the stored number are written.
                            itemData.write((byte) contentValues.getAsShort(key).shortValue());
                            break;
                        // A stored Boolean is used directly. Any other value is read as text, and
                        // "true" in any letter case or "1" counts as set. Bits are packed lowest
                        // bit first, so the tenth bit tag (boolCount 9) sets bit 1 of byte 1.
                        // These bits are written ahead of all other fields, not in tag order.
                        case "bit":
                            boolean flag;
                            try {
                                flag = (boolean) contentValues.get(key);
                            } catch (ClassCastException e) {
                                tempBooleanValue = contentValues.get(key).toString().trim();
                                flag = Boolean.valueOf(tempBooleanValue) || "1".equals(tempBooleanValue);
                            }
                            if (flag) {
                                bits[boolCount / 8] |= 1 << (boolCount % 8);
                            }
                            boolCount++;
                            break;
                    }
                } catch (Exception e) {
                    // Any failure converting a field, such as a missing key or a wrong stored
                    // type, writes a two-byte zero in its place, whatever the declared width.
                    ErrorLogger.error(datFileItem.label + "埋点表中 " + key + "字段类型错误，请对照kfmt.dat文件中修改相应类型");
                    try {
                        itemData.write(ByteConverter.convertShort((short) 0));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            itemData.flush();
            itemData.close();
        } catch (IOException e) {
            ErrorLogger.printException(e);
        }
        ByteArrayOutputStream reportEvent = new ByteArrayOutputStream();
        try {
            // The bit bytes are trimmed to the bits actually used: 3 bits give (2/8)+1 = 1 byte
            // and 9 bits give 2 bytes. The block is left out entirely when there are no bit tags.
            reportEvent.write(ByteConverter.convertShort((short) datFileItem.priority));
            if (boolCount > 0) {
                reportEvent.write(Arrays.copyOf(bits, (boolCount - 1) / 8 + 1));
            }
            reportEvent.write(itemData.toByteArray());
            reportEvent.flush();
            reportEvent.close();
        } catch (IOException e) {
            ErrorLogger.printException(e);
        }
        return reportEvent.toByteArray();
    }


    /**
     * Returns the UTF-8 bytes of the value, each XORed with 0x88. An empty value, or a failure to
     * encode, returns the two bytes of a zero short instead.
     */
    private static byte[] xorEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return ByteConverter.convertShort((short) 0);
        }
        byte[] data;
        try {
            data = value.getBytes("UTF-8");
        } catch (Exception e) {
            ErrorLogger.printException(e);
            return ByteConverter.convertShort((short) 0);
        }
        for (int i = 0; i < data.length; i++) {
            data[i] ^= 0x88;
        }
        return data;
    }

    /**
     * Returns null for empty input or any exception, which writeString treats the same as an empty
     * string.
     */
    private static byte[] encodeSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return xorEncode(value);
        } catch (Exception e) {
            ErrorLogger.printException(e);
            return null;
        }
    }

    /**
     * For a non-empty value such as "ab", this writes the short 2 followed by the two masked
     * bytes. For null or empty, it writes only a zero short.
     */
    public static void writeString(ByteArrayOutputStream stream, String value) throws IOException {
        if (TextUtils.isEmpty(value)) {
            stream.write(ByteConverter.convertShort((short) 0));
            return;
        }

        byte[] encoded = encodeSafe(value);
        if (encoded == null || encoded.length == 0) {
            stream.write(ByteConverter.convertShort((short) 0));
            return;
        }

        stream.write(ByteConverter.convertShort((short) encoded.length));
        stream.write(encoded);
    }

    /**
     * Device info is fetched on every call, even when the prefix is cached, because the timestamp
     * and app id come from it and are never cached.
     */
    public static byte[] serializeHeader() {
        try {
            DeviceInfo deviceInfoItem = NetworkSettings.getDeviceInfo();
            if (cachedHeader == null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The cached prefix starts with the short 1, followed by the device fields in this
                // fixed order.
                byteArrayOutputStream.write(ByteConverter.convertShort((short) 1));
                writeString(byteArrayOutputStream, deviceInfoItem.getCmId());
                writeString(byteArrayOutputStream, deviceInfoItem.getXaid());
                byteArrayOutputStream.write(ByteConverter.convertShort(deviceInfoItem.getMcc()));
                byteArrayOutputStream.write(ByteConverter.convertShort(deviceInfoItem.getMnc()));
                writeString(byteArrayOutputStream, deviceInfoItem.getSdkVersion());
                byteArrayOutputStream.write(ByteConverter.convertInt(deviceInfoItem.getAppVersion()));
                writeString(byteArrayOutputStream, deviceInfoItem.getChannel());
                writeString(byteArrayOutputStream, deviceInfoItem.getLanguage());
                writeString(byteArrayOutputStream, deviceInfoItem.getBrand());
                writeString(byteArrayOutputStream, deviceInfoItem.getModel());
                writeString(byteArrayOutputStream, deviceInfoItem.getTimezone());
                writeString(byteArrayOutputStream, deviceInfoItem.getExtraInfo());
                writeString(byteArrayOutputStream, deviceInfoItem.getOsVersion());
                byteArrayOutputStream.write(ByteConverter.convertBool(deviceInfoItem.getOsType()));
                byteArrayOutputStream.write(ByteConverter.convertShort(deviceInfoItem.getApiLevel()));
                writeString(byteArrayOutputStream, deviceInfoItem.getUid());
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                cachedHeader = byteArrayOutputStream.toByteArray();
            }

            ByteArrayOutputStream totalStream = new ByteArrayOutputStream();
            totalStream.write(cachedHeader);
            // Timestamp and app id are appended after the cached prefix on each call, so two calls
            // can differ only in these trailing fields.
            totalStream.write(ByteConverter.convertInt(deviceInfoItem.getTimestamp()));
            writeString(totalStream, deviceInfoItem.getAppId());

            return totalStream.toByteArray();
        } catch (IOException e) {
            ErrorLogger.printException(e);
        }
        // An IOException while writing gives an empty array rather than null.
        return new byte[0];
    }
}
