/*
 * Wraps a MediaPlayer so that its five platform callbacks (prepared, buffering update, completion,
 * video size change and error) reach one relay object, while the public setters only swap the
 * listener stored inside that relay. An event that fires while its listener slot is empty is saved
 * in a pending record for its kind, overwriting any older one. That record is replayed once, from
 * inside the setter that later fills the slot. release() tears down the native player first and
 * then empties the relay's listener slots.
 */
package unnamed;

import android.media.MediaPlayer;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

/**
 * A MediaPlayer that routes its listener callbacks through a relay.
 *
 * <p>
 *     While no listener of a kind is set, the relay keeps the values of the last event of
 *     that kind and delivers them as soon as a listener is set. Every callback is also logged.
 * </p>
 */
public class BufferedMediaPlayer extends MediaPlayer {
    /**
     * A single relay is created per player, and it is the only listener object these constructors
     * and overrides ever register with the superclass.
     */
    private final ListenerRelay relay;

    public BufferedMediaPlayer() {
        relay = new ListenerRelay();
        // Registering through super bypasses this class's overrides, which would otherwise store
        // the relay as its own client listener and feed each event back into itself without end.
        super.setOnBufferingUpdateListener(relay);
        super.setOnCompletionListener(relay);
        super.setOnVideoSizeChangedListener(relay);
        super.setOnErrorListener(relay);
        super.setOnPreparedListener(relay);
    }

    @Override
    public void release() {
        super.release();
        // Only the listener references are dropped; pending records stay, so a listener set after
        // release still receives an event that was saved earlier.
        relay.clear();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Like the other four setters, this hands the listener to the relay and never to the
        // platform, and a saved event of this kind may be delivered synchronously before the call
        // returns.
        relay.setBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        relay.setCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        relay.setErrorListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        relay.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        relay.setVideoSizeListener(listener);
    }

    private static final class ListenerRelay
            implements OnBufferingUpdateListener,
            OnPreparedListener,
            OnCompletionListener,
            OnVideoSizeChangedListener,
            OnErrorListener {
        private OnPreparedListener preparedListener;
        private OnBufferingUpdateListener bufferingListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnVideoSizeChangedListener videoSizeListener;

        /**
         * Each pending record holds only the newest unheard event of its kind, because the
         * handlers reuse the object and overwrite its fields; with no listener, buffering updates
         * of 30 then 60 leave just the player and 60 to replay.
         */
        private PendingPlayer pendingPrepared;
        private PendingBufferingUpdate pendingBufferingUpdate;
        private PendingPlayer pendingCompletion;
        private PendingVideoSize pendingVideoSize;
        private PendingError pendingError;

        // setup

        private void setPreparedListener(final OnPreparedListener listener) {
            // The listener is stored even when null; a null listener empties the slot but leaves
            // any pending record for a later setter.
            preparedListener = listener;
            if (pendingPrepared != null && listener != null) {
                listener.onPrepared(pendingPrepared.player);
                // Cleared after delivery so the saved event is replayed at most once, even if the
                // same listener is set again.
                pendingPrepared = null;
            }
        }

        private void setBufferingUpdateListener(final OnBufferingUpdateListener listener) {
            this.bufferingListener = listener;
            if (pendingBufferingUpdate != null && listener != null) {
                listener.onBufferingUpdate(pendingBufferingUpdate.player, pendingBufferingUpdate.percent);
                pendingBufferingUpdate = null;
            }
        }

        private void setCompletionListener(final OnCompletionListener listener) {
            this.completionListener = listener;
            if (pendingCompletion != null && listener != null) {
                listener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
        }

        private void setVideoSizeListener(final OnVideoSizeChangedListener listener) {
            this.videoSizeListener = listener;
            if (pendingVideoSize != null && listener != null) {
                listener.onVideoSizeChanged(
                        pendingVideoSize.player,
                        pendingVideoSize.width,
                        pendingVideoSize.height);
                pendingVideoSize = null;
            }
        }

        private void setErrorListener(final OnErrorListener listener) {
            this.errorListener = listener;
            if (pendingError != null && listener != null) {
                // The boolean this returns is dropped, since no platform call is waiting on it any
                // more.
                listener.onError(
                        pendingError.player,
                        pendingError.what,
                        pendingError.extra);
                pendingError = null;
            }
        }

        // clean up
        private void clear() {
            bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            LogUtils.logi(null, StringDecryptor.decode(""));
        }

        // runtime listeners

        @Override
        public void onPrepared(MediaPlayer player) {
            // With a listener set, the event passes straight through and nothing is saved;
            // otherwise the player is kept for replay.
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            }
            else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PendingPlayer();
                }
                pendingPrepared.player = player;
            }
            LogUtils.logi(null, StringDecryptor.decode(""));
        }

        @Override
        public void onBufferingUpdate(MediaPlayer player, int percent) {
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(player, percent);
            }
            else {
                if (pendingBufferingUpdate == null) {
                    pendingBufferingUpdate = new PendingBufferingUpdate();
                }
                pendingBufferingUpdate.player = player;
                pendingBufferingUpdate.percent = percent;
            }
            LogUtils.logi(null, StringDecryptor.decode("") + percent);
        }

        @Override
        public void onCompletion(MediaPlayer player) {
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
            else {
                if (pendingCompletion == null) {
                    pendingCompletion = new PendingPlayer();
                }
                pendingCompletion.player = player;
            }
            LogUtils.logi(null, StringDecryptor.decode(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(player, width, height);
            }
            else {
                if (pendingVideoSize == null) {
                    pendingVideoSize = new PendingVideoSize();
                }
                pendingVideoSize.player = player;
                pendingVideoSize.width = width;
                pendingVideoSize.height = height;
            }
            LogUtils.logi(null, StringDecryptor.decode("") + width + StringDecryptor.decode("") + height);
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            // Unlike the other handlers, this one logs before dispatch, because the listener
            // branch returns early.
            LogUtils.logi(null, StringDecryptor.decode("") + what + StringDecryptor.decode("") + extra);

            if (errorListener != null) {
                // The listener's result goes back to MediaPlayer as whether the error was handled.
                return errorListener.onError(player, what, extra);
            }

            if (pendingError == null) {
                pendingError = new PendingError();
            }
            pendingError.player = player;
            pendingError.what = what;
            pendingError.extra = extra;

            // With no listener the error is only saved, and false tells MediaPlayer it was not
            // handled.
            return false;
        }

        /**
         * Base record holding the player passed with the event; prepared and completion events
         * need nothing more, and the subclasses add that event's int arguments.
         */
        private static class PendingPlayer {
            protected MediaPlayer player;
        }

        private static final class PendingBufferingUpdate extends PendingPlayer {
            private int percent;
        }

        private static final class PendingError extends PendingPlayer {
            private int extra;
            private int what;
        }

        private static final class PendingVideoSize extends PendingPlayer {
            private int height;
            private int width;
        }
    }
}
