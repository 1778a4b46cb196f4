// Stand-in for the install-guide service c.x.s.InsideGuideService of a keep-alive component (not served): its log tag.
package c.x.s;

public class InsideGuideService {

    public static final String TAG = "InsideGuideService";
}
