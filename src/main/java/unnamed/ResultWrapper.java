/*
 * Immutable success-or-failure result. onResult runs only the handler that matches and skips it if
 * that handler is null.
 */
package unnamed;

public final class ResultWrapper<T> {

    private final boolean success;
    private final T value;

    private ResultWrapper(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    public static <T> ResultWrapper<T> success(T value) {
        return new ResultWrapper<>(true, value);
    }

    /**
     * A failure never carries a value, while a success may still hold null.
     */
    public static <T> ResultWrapper<T> failure() {
        return new ResultWrapper<>(false, null);
    }

    public void onResult(ResultConsumer<T> onSuccess, Runnable onFailure) {
        if (success) {
            if (onSuccess != null) {
                onSuccess.accept(value);
            }
        } else if (onFailure != null) {
            onFailure.run();
        }
    }
}
