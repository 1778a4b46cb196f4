/*
 * Keeps MediaPlayer instances that are already preparing, keyed by path, so a later screen can
 * take one that is already buffering. It also fronts DownloadTaskCache for downloading and
 * locating local copies. startPlayer stores a player and schedules a ReleaseTask, and takePlayer
 * hands a player over and removes it from the map, so whichever runs first ends up with the
 * player. One process-wide instance is created on the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerCache {
    public static final String TAG = StringDecryptor.decrypt("");
    /**
     * Created lazily by getInstance, using the first caller's context.
     */
    private static MediaPlayerCache instance;

    private Map<String, MediaPlayer> players;
    /**
     * Time in ms before a player that nobody took is released: 300000 ms is five minutes.
     */
    public static final int CACHE_TIMEOUT_MS = 300000;
    private File cacheDir;

    private MediaPlayerCache(Context context) {
        String rootPath = context.getCacheDir().getAbsolutePath();
        // Makes sure a subdirectory exists under the app cache directory when the instance is
        // created.
        cacheDir = new File(rootPath, StringDecryptor.decrypt(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    public static MediaPlayerCache getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerCache(context);
        }
        return instance;
    }

    public String getCachePath(String path) {
        return DownloadTaskCache.resolveFilePath(path);
    }

    public boolean hasPlayer(String path) {
        return players.containsKey(path);
    }

    public void startPlayer(Context context, String path) {
        MediaPlayer player = new BufferedMediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // Only a player whose data source was set is prepared and cached. After an IOException the
        // player is simply dropped.
        boolean isValid = false;
        try {
            Uri uri = Uri.parse(path);
            Log.i(null, StringDecryptor.decrypt("") + uri);
            player.setDataSource(context, uri);
            isValid = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isValid) {
            player.prepareAsync();
            // put replaces any player already stored under the same path.
            players.put(path, player);
            //延迟移除
            ThreadUtils.runInUIThreadDelayed(new ReleaseTask(path), CACHE_TIMEOUT_MS);
        }
    }

    public MediaPlayer takePlayer(String path) {
        if (players.containsKey(path)) {
            // The caller now owns the returned player and must release it. Its pending ReleaseTask
            // will find nothing left to release.
            return players.remove(path);
        }
        return null;
    }

    public void preload(final String path) {
        LogUtils.logi(null, StringDecryptor.decrypt("") + path);
        // Downloads into a file named from a hash of the path. The completion callback is ignored,
        // so callers check isCached later.
        DownloadTaskCache.startDownload(path, DownloadTaskCache.buildHashedFileName(path), callback -> {
        });
    }

    public boolean isCached(String path) {
        String file = DownloadTaskCache.resolveFilePath(path);
        File temp = new File(file);
        return temp.exists() && temp.canRead();
    }

    public void clearCache() {
        LogUtils.logw(null, StringDecryptor.decrypt(""));
        DownloadTaskCache.pauseAndSaveTasks();
    }

    public void clearAllCache() {
        LogUtils.logw(null, StringDecryptor.decrypt(""));
        DownloadTaskCache.restorePendingTasks();
    }

    public void removePlayer(String path) {
        // Drops the entry without releasing the player.
        players.remove(path);
    }

    private final class ReleaseTask implements Runnable {
        private final String url;

        public ReleaseTask(String url) {
            this.url = url;
            LogUtils.logi(null, StringDecryptor.decrypt(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, StringDecryptor.decrypt(""));
            // Releases the player only if nobody took it during the timeout.
            MediaPlayer player = takePlayer(url);
            if (player != null) {
                player.release();
            }
        }
    }
}
