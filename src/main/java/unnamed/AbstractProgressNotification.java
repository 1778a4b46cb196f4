/*
 * Keeps the state of one progress notification (id, title, text, a progress/max pair, and a
 * target/current pair that decides whether a redraw animates) and leaves drawing to subclasses
 * through updateView. update stores progress and max, then calls refresh. refresh compares target
 * with the last synced value, copies target into current, and hands both results to updateView.
 * The NotificationManager is fetched from the app context on first use and cached.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public abstract class AbstractProgressNotification {

    /**
     * targetProgress is the value the next redraw moves to, and currentProgress is the value last
     * handed to updateView; both start at 0, so refresh does not animate until a target is set.
     */
    private int targetProgress = 0;
    private int currentProgress = 0;
    private int id;
    /**
     * progress and max are never read by refresh, so the text progress passed to updateView comes
     * only from targetProgress.
     */
    private int progress, max;

    private String title;
    private String text;
    private NotificationManager notificationManager;

    /**
     * @param i id
     * @param title 标题
     * @param text 文案
     */
    public AbstractProgressNotification(int i, String title, String text) {
        id = i;
        this.title = title;
        this.text = text;
    }

    /**
     * Always passes minus = true. The progress written here does not touch targetProgress, so
     * animation depends only on earlier setTargetProgress calls.
     */
    public void update(int progress, int max) {
        this.progress = progress;
        this.max = max;
        refresh(true);
    }

    /**
     * 更新进度条
     */
    public void setProgress(int progress) {
        // Stores only; unlike update, this triggers no redraw.
        this.progress = progress;
    }

    /**
     * 设置进度通知进度
     *
     * @param textProgress 文字显示的进度
     */
    public abstract void updateView(boolean animate, int textProgress, boolean minus);

    /**
     * 获取进度条的进度ID
     */
    public int getId() {
        return id;
    }

    /**
     * The first call looks up the service and later calls return the cached instance.
     */
    protected NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) FileDownloadHelper.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    public boolean hasProgressChanged() {
        return currentProgress != targetProgress;
    }

    public void setTargetProgress(int progress) {
        this.targetProgress = progress;
    }

    public void setTargetProgressValue(int targetProgress) {
        this.targetProgress = targetProgress;
    }

    public int syncProgress() {
        currentProgress = targetProgress;
        return currentProgress;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMax() {
        return max;
    }

    /**
     * Uses whatever id holds now, so after setId the notification shown under the earlier id is
     * not the one cancelled.
     */
    public void cancel2() {
        getNotificationManager().cancel(id);
    }

    /**
     * hasProgressChanged must run before syncProgress, because syncing makes the two values equal.
     * Example: current 40 and target 60 give animate true and text 60, and current becomes 60; a
     * second refresh with no new target gives animate false and text 60.
     */
    public void refresh(boolean minus) {
        boolean animate = hasProgressChanged();
        int textProgress = syncProgress();
        updateView(animate, textProgress, minus);
    }

    public int getProgress() {
        return progress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
