/*
 * Empty subclass that inherits everything from BaseConfig and adds no fields or behaviour.
 */
package unnamed;

public class ExtendedBaseRequest extends BaseConfig {

}
