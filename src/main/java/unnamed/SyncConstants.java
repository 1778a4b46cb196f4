/*
 * Holds INITIAL_STATE, which the static initialiser sets to 0.
 */
package unnamed;

public class SyncConstants {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        String tag = "sync." + SyncConstants.class.getSimpleName();
    }
}
