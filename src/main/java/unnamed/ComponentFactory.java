package unnamed;

public class ComponentFactory implements DeviceIdProvider {

	private ComponentFactory() { }

	public static PluginLoader createLoader() {
		return new PluginLoader();
	}

	public static PluginParser createParser() {
		return new PluginParser();
	}
}
