package unnamed;

/**
 * <p>可变持有者，用于对final里面的value值进行变更持有使用
 * {@link ValueHolder#value} 获取值信息
 * @param <T> 持有值的范型
 * </p>
 */
public class ValueHolder<T> {
	//持有的数据
	public T value;
	//标记位，默认为false
	public boolean enabled;
}
