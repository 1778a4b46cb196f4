package unnamed;

/**
 * Download listener that keeps the records of a {@link DownloadRecordStore} in step with the tasks.
 */
public abstract class DownloadStatusListener extends com.liulishuo.filedownloader.u1e55 {

    private final DownloadRecordStore helper;

    public DownloadStatusListener(DownloadRecordStore helper) {
        super();
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }

        this.helper = helper;
    }

    @Override
    protected void ѱ(com.liulishuo.filedownloader.u12d8 task) {
        super.ѱ(task);
        updateStatus(task);
    }

    @Override
    protected void ܝ(com.liulishuo.filedownloader.u12d8 task, int soFarBytes, int totalBytes) {
        updateRecord(task);
        updateStatus(task);
    }

    @Override
    protected void ⵎ(com.liulishuo.filedownloader.u12d8 task, int soFarBytes, int totalBytes) {
        updateProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void ㄇ(com.liulishuo.filedownloader.u12d8 task) {
        handleFailure(task);
    }

    @Override
    protected void ዘ(com.liulishuo.filedownloader.u12d8 task) {
    }

    @SuppressWarnings("unused")
    public void updateTaskById(int id) {
        if (id == 0) {
            return;
        }
        com.liulishuo.filedownloader.u12d8.u3107 task = com.liulishuo.filedownloader.u1f83.ѱ().ⵎ(id);
        if (task != null) {
            updateRecord(task.լ());
        }
    }

    @Override
    protected void ద(com.liulishuo.filedownloader.u12d8 task, Throwable e) {
        handleFailure(task);
    }

    @Override
    protected void ኁ(com.liulishuo.filedownloader.u12d8 task, Throwable e, int soFarBytes, int totalBytes) {
        super.ኁ(task, e, soFarBytes, totalBytes);
        updateStatus(task);

    }

    @Override
    protected void ᾃ(com.liulishuo.filedownloader.u12d8 task) {
    }

    @Override
    protected void ᎁ(com.liulishuo.filedownloader.u12d8 task, int soFarBytes, int totalBytes) {
        handleFailure(task);
    }

    /**
     * Passes the task's current progress to the store; the given byte counts are not used.
     */
    public void updateProgress(com.liulishuo.filedownloader.u12d8 task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.updateProgress(task.getId(), task.ᙤ(), task.ᾃ());
    }

    /**
     * Creates a record for the task and adds it to the store.
     */
    public void updateRecord(com.liulishuo.filedownloader.u12d8 task) {
        if (shouldIgnore(task)) {
            return;
        }

        AbstractProgressNotification notification = createRecord(task);
        if (notification != null) {
            helper.add(notification);
        }

    }

    protected abstract AbstractProgressNotification createRecord(com.liulishuo.filedownloader.u12d8 task);

    protected boolean shouldIgnore(com.liulishuo.filedownloader.u12d8 task) {
        return false;
    }

    public void updateStatus(com.liulishuo.filedownloader.u12d8 task) {
        if (shouldIgnore(task)) {
            return;
        }

        helper.updateStatus(task.getId(), task.getStatus());
    }

    /**
     * Updates the status and cancels the task's record unless {@link #shouldSkipFailure} says otherwise.
     *
     * @param task
     */
    public void handleFailure(com.liulishuo.filedownloader.u12d8 task) {
        if (shouldIgnore(task)) {
            return;
        }

        helper.updateStatus(task.getId(), task.getStatus());

        AbstractProgressNotification notification = helper.get(task.getId());
        if (shouldSkipFailure(task, notification)) {
            return;
        }
        if (notification != null) {
            notification.cancel2();
        }

    }

    protected boolean shouldSkipFailure(com.liulishuo.filedownloader.u12d8 task, AbstractProgressNotification
            record) {
        return false;
    }

    public DownloadRecordStore getHelper() {
        return helper;
    }

}
