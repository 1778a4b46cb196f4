/*
 * Maps download task ids to their AbstractProgressNotification. Progress and status updates for
 * ids with no stored notification are dropped.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * 下载任务的进度通知记录，按任务id保存
 */
public class DownloadRecordStore {

    private final SparseArray<AbstractProgressNotification> records = new SparseArray<>();

    public AbstractProgressNotification get(int id) {
        return records.get(id);
    }

    public void add(AbstractProgressNotification notification) {
        // Replaces any earlier notification with the same id, so each id maps to the latest one.
        records.remove(notification.getId());
        records.put(notification.getId(), notification);
    }

    public void updateProgress(int id, int soFarBytes, int totalBytes) {
        AbstractProgressNotification notification = get(id);
        if (notification == null) {
            return;
        }
        // A byte-progress update first sets the notification to the progress state, then redraws
        // it with the byte counts.
        notification.setTargetProgress(FileDownloadStatus.progress);
        notification.update(soFarBytes, totalBytes);
    }

    public void updateStatus(int id, int status) {
        AbstractProgressNotification notification = get(id);
        if (notification == null) {
            return;
        }
        notification.setTargetProgress(status);
        notification.refresh(false);
    }
}
