package unnamed;

/**
 * 默认config
 */
public class DefaultDownloadConfig extends BaseConfig {
}
