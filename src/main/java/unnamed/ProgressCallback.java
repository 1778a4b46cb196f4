package unnamed;

public interface ProgressCallback {

	void onResult(int what, String message, String extra);
}
