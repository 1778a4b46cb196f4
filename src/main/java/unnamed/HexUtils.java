package unnamed;

import androidx.annotation.NonNull;

public class HexUtils {

    @NonNull
    public static String hexToString(String str) {
        byte[] bytes;
        String hex = "";
        if (str.equals(hex)) {
            bytes = null;
        } else {
            String uStr = str.toUpperCase();
            int ud2 = uStr.length() / 2;
            char[] chars = uStr.toCharArray();
            bytes = new byte[ud2];
            for (int i=0;i<ud2;i++){
                bytes[i] = (byte) ((byte)"0123456789ABCDEF".indexOf(chars[i*2])<<4 | (byte)"0123456789ABCDEF".indexOf(chars[i*2+1]));
            }
        }
        if (bytes != null) {
            hex = new String(bytes);
        }
        return hex;
    }
}
