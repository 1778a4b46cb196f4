/*
 * Integer constants shared through one interface; the values jump from six to eleven.
 */
package unnamed;

public interface Codes {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_ELEVEN = 11;
    int CODE_TWELVE = 12;
}
