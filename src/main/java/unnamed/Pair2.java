/*
 * A mutable pair of two strings.
 */
package unnamed;

public class Pair2 {
    private String first = "";
    private String second = "";

    /**
     * The empty-string defaults are overwritten here, so passing null stores null.
     */
    public Pair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
