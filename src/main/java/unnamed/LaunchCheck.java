package unnamed;

/**
 * 启动页检查，由 SDK 参数给出实现类
 */
public interface LaunchCheck<T> {

    boolean check(T callback);
}
