package unnamed;

public interface ResultMapper<T, R> extends ValueObserver<T>, ResultObserver<R> {
}
