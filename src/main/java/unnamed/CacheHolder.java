package unnamed;

import java.util.HashMap;

public class CacheHolder {

	private static final HashMap<String, Object> cache = new HashMap<>();

	// 空实现
	public static void reset() {
	}
}
