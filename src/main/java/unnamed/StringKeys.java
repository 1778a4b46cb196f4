package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface StringKeys {
    String configKey1 = StringDecryptor.decode("");
    String configKey2 = StringDecryptor.decode("");
    String configKey3 = StringDecryptor.decode("");
    String configKey4 = StringDecryptor.decode("");
    String configKey5 = StringDecryptor.decode("");
    String configKey6 = StringDecryptor.decode("");
    String configKey7 = StringDecryptor.decode("");
    String configKey8 = StringDecryptor.decode("");
    String configKey9 = StringDecryptor.decode("");
}
