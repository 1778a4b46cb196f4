/*
 * Declares the storage contract for download records keyed by an int id. It covers
 * FileDownloadModel entries with status, bytes so far, totals, etag, file name and error, plus
 * ConnectionModel entries found by task id and updated by index and offset.
 */
package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

public interface DownloadStore {
  void updateConnectionInfo(int id, int index, long offset);

  List<ConnectionModel> findTasks(int id);

  void updateErrorWithSoFar(int id, Throwable throwable, long soFar);

  void insert(FileDownloadModel model);

  FileDownloadModel find(int id);

  void clear();

  boolean remove(int id);

  void updateSoFar(int id, long soFar);

  void saveAll(ConnectionModel task);

  void updateStatus(int id, int status);

  void update(FileDownloadModel model);

  void updateFileInfo(int id, long total, String etag, String fileName);

  void updateTotal(int id, long total);

  void markPending(int id);

  DownloadStore.TaskList getTaskList();

  void updateTotalBytes(int id, long total);

  void markCompleted(int id);

  void markStarted(int id);

  void updateError(int id, Throwable throwable);

  void updateCompleted(int id, String etag, long soFar, long total, int count);

  /**
   * An iterable collection of stored models that callers can append to, remove from or insert into
   * at a given index.
   */
  public interface TaskList extends Iterable<FileDownloadModel>{
    void addModel(FileDownloadModel model);
    void removeModel(FileDownloadModel model);
    void insertModelAt(int index, FileDownloadModel model);
    void release();
  }
}
