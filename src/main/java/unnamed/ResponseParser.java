/*
 * Converts a raw response of type R into a result of type T.
 */
package unnamed;

/**
 * 把接口返回的数据解析为结果对象
 */
public interface ResponseParser<T, R> {

    T onResponse(R response);
}
