/*
 * Implements InvokeCallback by passing each invoke() call straight to the CallbackReceiver it was
 * given.
 */
package unnamed;

class CallbackAdapter implements InvokeCallback {

  final CallbackReceiver target;

  CallbackAdapter(CallbackReceiver target) {
    this.target = target;
  }

  // 将回调转发给目标对象
  @Override
public void invoke() {
      this.target.onInvoked();
  }
}
