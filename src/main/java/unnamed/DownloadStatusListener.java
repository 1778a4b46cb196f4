/*
 * Mirrors FileDownloader callbacks into a DownloadRecordStore keyed by task id. pending creates a
 * record through the subclass's createRecord and stores the status; started and retry store the
 * status; progress forwards the task's byte counts. completed, error and paused all go through
 * handleFailure, which stores the status and then cancels the stored record. shouldIgnore lets
 * subclasses keep a task out of every update, and shouldSkipFailure lets them keep a record
 * instead of cancelling it.
 */
package unnamed;

/**
 * Download listener that keeps the records of a {@link DownloadRecordStore} in step with the tasks.
 */
public abstract class DownloadStatusListener extends com.liulishuo.filedownloader.FileDownloadListener {

    /**
     * The store that every update method writes to; it is set once, and the constructor rejects
     * null.
     */
    private final DownloadRecordStore helper;

    public DownloadStatusListener(DownloadRecordStore helper) {
        super();
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }

        this.helper = helper;
    }

    @Override
    protected void started(com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.started(task);
        updateStatus(task);
    }

    @Override
    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Among the listener callbacks, only pending creates a record through updateRecord; the
        // others change only what the store already holds.
        updateRecord(task);
        updateStatus(task);
    }

    @Override
    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
        // A completed download takes the same path as an error or a pause: its status is stored
        // and its record is cancelled unless shouldSkipFailure returns true.
        handleFailure(task);
    }

    @Override
    protected void blockComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
    }

    @SuppressWarnings("unused")
    public void updateTaskById(int id) {
        // Id 0 returns before any lookup; for any other id the running task is looked up in
        // FileDownloadList, and only a task still listed there gets a new record from its origin.
        if (id == 0) {
            return;
        }
        com.liulishuo.filedownloader.BaseDownloadTask.IRunningTask task = com.liulishuo.filedownloader.FileDownloadList.getImpl().get(id);
        if (task != null) {
            updateRecord(task.getOrigin());
        }
    }

    @Override
    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        handleFailure(task);
    }

    @Override
    protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
        super.retry(task, e, soFarBytes, totalBytes);
        updateStatus(task);

    }

    @Override
    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
    }

    @Override
    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        handleFailure(task);
    }

    /**
     * Passes the task's current progress to the store; the given byte counts are not used.
     */
    public void updateProgress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            return;
        }
        helper.updateProgress(task.getId(), task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
    }

    /**
     * Creates a record for the task and adds it to the store.
     */
    public void updateRecord(com.liulishuo.filedownloader.BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }

        // When createRecord returns null, nothing is added to the store.
        AbstractProgressNotification notification = createRecord(task);
        if (notification != null) {
            helper.add(notification);
        }

    }

    protected abstract AbstractProgressNotification createRecord(com.liulishuo.filedownloader.BaseDownloadTask task);

    /**
     * The default accepts every task; an override that returns true makes every update method here
     * return early for that task.
     */
    protected boolean shouldIgnore(com.liulishuo.filedownloader.BaseDownloadTask task) {
        return false;
    }

    public void updateStatus(com.liulishuo.filedownloader.BaseDownloadTask task) {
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
    public void handleFailure(com.liulishuo.filedownloader.BaseDownloadTask task) {
        if (shouldIgnore(task)) {
            return;
        }

        // The status is stored before the skip check, so only the cancel step depends on
        // shouldSkipFailure.
        helper.updateStatus(task.getId(), task.getStatus());

        // helper.get may return null, and shouldSkipFailure is handed that null as well.
        AbstractProgressNotification notification = helper.get(task.getId());
        if (shouldSkipFailure(task, notification)) {
            return;
        }
        if (notification != null) {
            notification.cancel2();
        }

    }

    /**
     * The default returns false, so every completion, error or pause cancels a record the store
     * holds.
     */
    protected boolean shouldSkipFailure(com.liulishuo.filedownloader.BaseDownloadTask task, AbstractProgressNotification
            record) {
        return false;
    }

    public DownloadRecordStore getHelper() {
        return helper;
    }

}
