/*
 * Checks SoundPlayer against Robolectric's ShadowMediaPlayer, which is given each URL's media info
 * and reports every player created. Playing a new URL should create a player in PREPARING that
 * reaches STARTED once the preparation delay passes on the main looper. Preloading should prepare
 * without starting, and a later play of that URL starts the same player without creating another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A sound is prepared from its URL and starts once prepared; a preloaded one is kept and started by its player. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void playPreparesTheUrlAndStartsWhenPreparedAndAPreloadedSoundReusesItsPlayer() {
        String coin = "http://localhost/coin.mp3";
        String bell = "http://localhost/bell.mp3";
        // MediaInfo(1000, 50) means a 1000 ms duration and a 50 ms preparation delay, which is why
        // each idleFor below advances 50 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(coin), new ShadowMediaPlayer.MediaInfo(1000, 50));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bell), new ShadowMediaPlayer.MediaInfo(1000, 50));
        List<ShadowMediaPlayer> created = new ArrayList<>();
        // Collects the shadow of every player created, in order, so index 0 is the coin sound and
        // index 1 is the bell.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));

        SoundPlayer.play(coin);
        assertEquals(DataSource.toDataSource(coin), created.get(0).getDataSource());
        assertEquals(State.PREPARING, created.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(State.STARTED, created.get(0).getState());

        SoundPlayer.preload(bell, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(State.PREPARED, created.get(1).getState());
        SoundPlayer.play(bell);
        // The count is still two, so play reused the preloaded player.
        assertEquals(2, created.size());
        assertEquals(State.STARTED, created.get(1).getState());
    }
}
