// Stand-in for DSBridge-Android's CompletionHandler (JitPack only): the answer channel of an asynchronous JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
