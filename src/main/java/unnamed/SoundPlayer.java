/*
 * Plays audio from URLs with MediaPlayer, keeping prepared players in a static map keyed by URL.
 * preload prepares a player and stores it for a later play call. play either starts a stored
 * player, or prepares a new one that starts itself once ready. The completion listener may remove
 * and release a player, depending on the autoRemove flag given when it was prepared.
 */
package unnamed;

import android.media.MediaPlayer;

import com.quavafen.stepaward.business.utils.Logger;
import com.obraren.step_obraren.StringDecryptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
    /**
     * Shared by every call. A URL counts as cached from the moment its player is stored, even
     * while that player is still preparing.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    /**
     * 播放已经缓存的音频，如果未缓存则准备并直接播放
     */
    public static void play(String url){
        if(isCached(url)){
            MediaPlayer player = players.get(url);
            if(player != null){
                player.start();
            }
        } else {
            // An uncached URL is prepared with autoRemove and autoPlay both true, so the player
            // starts in onPrepared and is released when playback completes.
            prepare(url, true, true);
        }
    }

    private static void prepare(String url, boolean autoRemove, boolean autoPlay){
        if(isCached(url)){
            return;
        }

        try {
            final MediaPlayer player = new MediaPlayer();
            // Only preloaded players are stored. An auto-playing player stays out of the map, so
            // playing the same URL again prepares a new player.
            if(!autoPlay){
                players.put(url, player);
            }

            player.setDataSource(url);
            player.prepareAsync();
            //添加监听器
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    Logger.log(StringDecryptor.decode(""), StringDecryptor.decode("") + mp.getDuration() / 1000);
                    if(autoPlay) {
                        mp.start();
                    }
                }
            });
            //设置缓冲的监听
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Logger.log(StringDecryptor.decode(""), StringDecryptor.decode("") + percent + StringDecryptor.decode(""));
                    Logger.log(StringDecryptor.decode(""), StringDecryptor.decode("") + mp.getDuration() / 1000);
                }
            });
            // With autoRemove, completion removes the map entry and releases the player; otherwise
            // the player stays stored and a later play call can start it again.
            player.setOnCompletionListener(mp -> {
                if(autoRemove){
                    players.remove(url);
                    player.release();
                }
            });
        } catch (IOException e) {
        }
    }

    /**
     * 预加载音频文件
     * @param autoRemove 播放结束后是否自动删除播放器的缓存（释放播放器和删除Map中的缓存）
     */
    public static void preload(String url, boolean autoRemove){
        prepare(url, autoRemove, false);
    }

    private static boolean isCached(String url){
        return players.containsKey(url);
    }
}
