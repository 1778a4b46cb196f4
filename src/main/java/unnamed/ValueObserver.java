/*
 * Mirrors the Reactive Streams subscriber callbacks: a subscription handle, then values, then an
 * error or completion.
 */
package unnamed;

import org.reactivestreams.Subscription;

public interface ValueObserver<T extends Object> {
  void onNext(T value);

  void onSubscribe(Subscription subscription);

  void onError(Throwable throwable);

  void onComplete();
}
