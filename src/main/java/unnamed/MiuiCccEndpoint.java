/*
 * Supplies one fixed base address as a string for callers to build on.
 */
package unnamed;

public final class MiuiCccEndpoint {
    public static String getEndpoint() {
        return "http://ccc.sys.miui.com";
    }
}
