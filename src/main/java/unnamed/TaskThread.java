/*
 * Runs the owning dispatcher's task on a named thread and reports any Exception to that
 * dispatcher's onError with code 9.
 */
package unnamed;

/**
 * @descrption 线程执行事件子类
 */
class TaskThread extends Thread {

    final TaskDispatcher host;

    TaskThread(TaskDispatcher owner, String str) {
        super(str);
        host = owner;
    }

    @Override
    public void run() {
        try {
            host.task.execute();
        } catch (Exception e) {
            host.onError(9, e);
        }
    }
}
