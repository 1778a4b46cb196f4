/*
 * Holds a set of short lowercase string codes as public static fields, each field's value being
 * the letters before "Code" in its name, so callers can refer to a code by field instead of
 * repeating the literal.
 */
package unnamed;

/**
 * The fields are not final, so they are not compile-time constants and are not inlined into
 * callers. Any code can reassign one, and every later reader then sees the new value.
 */
public class CodeConstants {
  public static String ctCode = "ct";
  public static String prCode = "pr";
  public static String pnCode = "pn";
  public static String is2Code = "is2";
  public static String ltCode = "lt";
  public static String stCode = "st";
  public static String ptCode = "pt";
  public static String uiCode = "ui";
  public static String brCode = "br";
  public static String ieCode = "ie";
  public static String atCode = "at";
  public static String dcCode = "dc";
  public static String otCode = "ot";
  public static String phnCode = "phn";
  public static String plCode = "pl";
  public static String pvcCode = "pvc";
  public static String diCode = "di";
  public static String ssCode = "ss";
  public static String wbCode = "wb";
  public static String llCode = "ll";
  public static String is1Code = "is1";
  public static String aiCode = "ai";
  public static String opCode = "op";
  public static String ntCode = "nt";
  public static String pvCode = "pv";
  public static String maCode = "ma";
  public static String ciCode = "ci";
  public static String liCode = "li";
  public static String ovCode = "ov";
}
