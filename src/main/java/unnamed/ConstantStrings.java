package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface ConstantStrings {

    String constantA01 = StringDecryptor.decode("");
    String constantA02 = StringDecryptor.decode("");
    String constantA03 = StringDecryptor.decode("");
    String constantA04 = StringDecryptor.decode("");
    String constantA05 = StringDecryptor.decode("");

    String constantA06 = StringDecryptor.decode("");
    String constantA07 = StringDecryptor.decode("");
    String constantA08 = StringDecryptor.decode("");
    String constantA09 = StringDecryptor.decode("");
    String constantA10 = StringDecryptor.decode("");
    String constantA11 = StringDecryptor.decode("");
    String constantA12 = StringDecryptor.decode("");
    String constantA13 = StringDecryptor.decode("");
    String constantA14 = StringDecryptor.decode("");
    String constantA15 = StringDecryptor.decode("");
    String constantA16 = StringDecryptor.decode("");
    String constantA17 = StringDecryptor.decode("");
    String constantA18 = StringDecryptor.decode("");
    String constantA19 = StringDecryptor.decode("");
    String constantA20 = StringDecryptor.decode("");

    interface ConstantStringsB {
        String constantB01 = StringDecryptor.decode("");
        String constantB02 = StringDecryptor.decode("");
        String constantB03 = StringDecryptor.decode("");
        String constantB04 = StringDecryptor.decode("");
        String constantB05 = StringDecryptor.decode("");
        String constantB06 = StringDecryptor.decode("");
        String constantB07 = StringDecryptor.decode("");
        String constantB08 = StringDecryptor.decode("");
        String constantB09 = StringDecryptor.decode("");
        String constantB10 = StringDecryptor.decode("");
        String constantB11 = StringDecryptor.decode("");
        String constantB12 = StringDecryptor.decode("");
        String constantB13 = StringDecryptor.decode("");
        String constantB14 = StringDecryptor.decode("");
    }

    interface ConstantStringsC {
        String constantC01 = StringDecryptor.decode("");
        String constantC02 = StringDecryptor.decode("");
        String constantC03 = StringDecryptor.decode("");
        String constantC04 = StringDecryptor.decode("");
        String constantC05 = StringDecryptor.decode("");
        String constantC06 = StringDecryptor.decode("");
        String constantC07 = StringDecryptor.decode("");
        String constantC08 = StringDecryptor.decode("");
        String constantC09 = StringDecryptor.decode("");
        String constantC10 = StringDecryptor.decode("");
        String constantC11 = StringDecryptor.decode("");
        String constantC12 = StringDecryptor.decode("");
        String constantC13 = StringDecryptor.decode("");
        String constantC14 = StringDecryptor.decode("");
        String constantC15 = StringDecryptor.decode("");
        String constantC16 = StringDecryptor.decode("");
    }

    interface ConstantStringsD {
        String constantD01 = StringDecryptor.decode("");
        String constantD02 = StringDecryptor.decode("");
        String constantD03 = StringDecryptor.decode("");
        String constantD04 = StringDecryptor.decode("");
    }

    interface IntConstants {
        int intA1 = 1, intA2 = 2, intA3 = 3, intA4 = 4, intA5 = 5;
    }

}
