package unnamed;

public class ActivityWatcher {

    public interface ActivityListener {
    }
}
