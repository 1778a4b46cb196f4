/*
 * Parses and compares version strings of the form major.minor.patch, ordering them field by field.
 */
package unnamed;

/**
 * X.Y.Z格式的版本号：主版本（Major）.次版本（Minor）.修正（Patch）。
 */
public final class Version2 implements Comparable {

    private int major = 1;
    private int minor = 0;
    public int patch = 0;


    private Version2(int major, int minor, int patch){
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Splits on dots and parses each part. Any exception stops parsing: fields already set keep
     * their values and the rest keep the defaults 1.0.0. So "2.5" becomes 2.5.0, "x.1.2" becomes
     * 1.0.0, and null becomes 1.0.0.
     */
    public Version2(String version){
        try {
            String[] arr = version.split("\\.");
            major = Integer.parseInt(arr[0]);
            minor = Integer.parseInt(arr[1]);
            patch = Integer.parseInt(arr[2]);
        } catch (Exception e){
        }
    }

    private boolean isSameMajorMinor(Version2 other){
        if(other == null){
            return false;
        }

        return this.major == other.major && minor == other.minor;
    }

    @Override
    public final int compareTo(Object o) {
        return compareVersion((Version2) o);
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch;
    }

    /**
     * 比较两个版本号
     * @return 大于0则此版本比target高
     */
    public final int compareVersion(Version2 target) {
        // Any version ranks above null. Otherwise the first differing field decides and its
        // difference is returned: 2.3.1 against 2.1.9 gives 3 - 1 = 2.
        if(target == null){
            return 1;
        }

        if(this.major != target.major){
            return this.major - target.major;
        }

        if(this.minor != target.minor){
            return this.minor - target.minor;
        }

        return this.patch - target.patch;
    }
}
