/*
 * Adds nothing to BaseConfig and inherits all of its behavior unchanged.
 */
package unnamed;

public class DefaultConfig2 extends BaseConfig {

}
