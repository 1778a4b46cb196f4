/*
 * Subclass of BaseConfig that adds nothing and inherits everything unchanged.
 */
package unnamed;

public class DefaultConfig3 extends BaseConfig {
}
