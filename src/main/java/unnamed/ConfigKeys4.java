/*
 * Groups of constants in nested interfaces. The text values come from StringDecryptor.decode, and
 * plain int codes cover results, types, levels and modes.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public class ConfigKeys4 {

  /**
   * Each TEXT field is computed when its interface is first initialized, so an exception from
   * decode appears at the first use of that interface.
   */
  public interface EncodedTextHolderC {
    String TEXT_1 = StringDecryptor.decode("");
  }

  public interface EncodedTextHolderB {
    String TEXT_1 = StringDecryptor.decode("");
    String TEXT_2 = StringDecryptor.decode("");
    String TEXT_3 = StringDecryptor.decode("");
    String TEXT_4 = StringDecryptor.decode("");
    String TEXT_5 = StringDecryptor.decode("");
    String TEXT_6 = StringDecryptor.decode("");
    String TEXT_7 = StringDecryptor.decode("");
  }

  public interface EncodedTextHolderA {
    String TEXT_1 = StringDecryptor.decode("");
  }

  /**
   * The 23 codes are distinct but unordered. Each name repeats its value, so a renumbered code
   * also needs a new name.
   */
  public interface ResultCodes {
    int CODE_21 = 21;
    int CODE_3 = 3;
    int CODE_0 = 0;
    int CODE_102 = 102;
    int CODE_57 = 57;
    int CODE_7 = 7;
    int CODE_68 = 68;
    int CODE_4 = 4;
    int CODE_77 = 77;
    int CODE_31 = 31;
    int CODE_8 = 8;
    int CODE_67 = 67;
    int CODE_101 = 101;
    int CODE_20 = 20;
    int CODE_49 = 49;
    int CODE_78 = 78;
    int CODE_23 = 23;
    int CODE_99 = 99;
    int CODE_19 = 19;
    int CODE_82 = 82;
    int CODE_6 = 6;
    int CODE_5 = 5;
    int CODE_66 = 66;
  }

  public interface TypeCodes {
    int TYPE_4 = 4;
    int TYPE_3 = 3;
    int TYPE_2 = 2;
    int TYPE_1 = 1;
  }

  public interface LevelCodes {
    int LEVEL_1 = 1;
  }

  public interface ModeCodes {
    int MODE_ONE = 1;
    int MODE_TWO = 2;
  }
}
