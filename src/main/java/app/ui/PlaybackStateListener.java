/*
 * Mirrors events from a media3 Player into the controller's MutableStateFlow of ContentConfig. It
 * also starts or stops the controller's progress-update job as playback starts and stops. Every
 * write uses the same loop: read the current value, build a replacement with ContentConfig.copy,
 * and retry compareAndSet until no other writer has changed the state in between, so concurrent
 * updates are not lost. The controller owns the player, the state flow and the progressJob field
 * that several callbacks cancel and clear.
 */
package app.ui;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackStateListener implements Player.Listener {
    public final PlaybackController tracker;

    public PlaybackStateListener(PlaybackController controller) {
        this.tracker = controller;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Object value;
        MutableStateFlow stateFlow = this.tracker.state;
        do {
            // The stored text is the prefix plus getMessage(), which reads "Playback error: null"
            // when the exception has no message.
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, 0L, 0L, "Playback error: " + error.getMessage(), null, null, -1, 0.0f, false, 0.0f, 4272)));
        error.getMessage();
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Object value;
        MutableStateFlow stateFlow = this.tracker.state;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, 0L, 0L, null, null, null, -1, 0.0f, false, 0.0f, 6607)));
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Object value;
        PlaybackController controller = this.tracker;
        MutableStateFlow stateFlow = controller.state;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, isPlaying, false, 0L, 0L, null, null, null, 0, 0.0f, false, 0.0f, 8187)));
        // Playing starts progress updates; otherwise any running progress job is cancelled and the
        // field is cleared.
        if (isPlaying) {
            controller.startProgressUpdates();
            return;
        }
        Job job = controller.progressJob;
        if (job != null) {
            job.cancel(null);
        }
        controller.progressJob = null;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Object value;
        long position = newPosition.positionMs;
        PlaybackController controller = this.tracker;
        int index = controller.indexAt(position);
        MutableStateFlow stateFlow = controller.state;
        // Progress is the position over the stored duration, so 30000 ms of 120000 ms gives 0.25.
        // A zero or negative stored duration gives 0 instead of dividing by it.
        float progress = ((ContentConfig) stateFlow.getValue()).duration > 0 ? ((float) position) / ((ContentConfig) stateFlow.getValue()).duration : 0.0f;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, position, 0L, null, null, null, index, progress, false, 0.0f, 6639)));
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        long duration;
        Object value;
        Object current;
        ContentConfig contentConfig;
        boolean playing = false;
        // In media3, state 3 is READY and 2 is BUFFERING. Playing counts only when the player is
        // ready and also reports isPlaying.
        boolean ready = playbackState == 3;
        boolean buffering = playbackState == 2;
        PlaybackController controller = this.tracker;
        MutableStateFlow stateFlow = controller.state;
        if (ready) {
            Player player = controller.player;
            if (player != null && player.isPlaying()) {
                playing = true;
            }
        }
        boolean isPlaying = playing;
        do {
            current = stateFlow.getValue();
            contentConfig = (ContentConfig) current;
            duration = contentConfig.duration;
            // Inside the loop, duration is refreshed from the player only when it is ready and the
            // value is neither the unset marker nor zero or less. Otherwise the duration read from
            // the current state is passed on.
            if (playbackState == 3) {
                Player readyPlayer = controller.player;
                if (readyPlayer != null) {
                    long playerDuration = readyPlayer.getDuration();
                    // This constant is media3's unset-time value, returned while the duration is
                    // unknown.
                    if (playerDuration != -9223372036854775807L && playerDuration > 0) {
                        duration = playerDuration;
                    }
                }
            }
        } while (!stateFlow.compareAndSet(current, ContentConfig.copy(contentConfig, null, null, isPlaying, buffering, 0L, duration, null, null, null, 0, 0.0f, false, 0.0f, 8147)));
        if (isPlaying) {
            controller.startProgressUpdates();
        } else {
            Job job = controller.progressJob;
            if (job != null) {
                job.cancel(null);
            }
            controller.progressJob = null;
        }
        // State 4 is ENDED. The progress job is stopped, the player is rewound to the start and
        // paused, and then the state is written once more after the earlier update.
        if (playbackState == 4) {
            Job endedJob = controller.progressJob;
            if (endedJob != null) {
                endedJob.cancel(null);
            }
            controller.progressJob = null;
            Player seekPlayer = controller.player;
            if (seekPlayer != null) {
                seekPlayer.seekTo(0L);
            }
            Player pausePlayer = controller.player;
            if (pausePlayer != null) {
                pausePlayer.setPlayWhenReady(false);
            }
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, 0L, 0L, null, null, null, 0, 0.0f, false, 0.0f, 7139)));
        }
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Object value;
        PlaybackController controller = this.tracker;
        MutableStateFlow stateFlow = controller.state;
        // Event codes 0 and 14 trigger a duration refresh. A duration that is unset or not
        // positive is passed as 0 instead.
        if (events.contains(0) || events.contains(14)) {
            if (player.getDuration() <= 0 || player.getDuration() == -9223372036854775807L) {
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, 0L, 0L, null, null, null, 0, 0.0f, false, 0.0f, 8159)));
            } else {
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, 0L, player.getDuration(), null, null, null, 0, 0.0f, false, 0.0f, 8159)));
            }
        }
        // Event codes 11 and 7 trigger a position refresh. Unlike onPositionDiscontinuity,
        // progress divides by the player's live duration rather than the stored one, so 45000 ms
        // of 90000 ms gives 0.5.
        if (events.contains(11) || events.contains(7)) {
            long position = player.getCurrentPosition();
            int index = controller.indexAt(position);
            float progress = player.getDuration() > 0 ? ((float) position) / player.getDuration() : 0.0f;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, position, 0L, null, null, null, index, progress, false, 0.0f, 6639)));
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Object value;
        PlaybackController controller = this.tracker;
        MutableStateFlow stateFlow = controller.state;
        Player player = controller.player;
        long duration;
        if (player != null) {
            duration = player.getDuration();
        } else {
            duration = 0L;
        }
        // Nothing is written when there is no player (duration 0), when the duration is unset or
        // not positive, or when it equals the stored duration.
        if (duration <= 0 || duration == -9223372036854775807L || duration == ((ContentConfig) stateFlow.getValue()).duration) {
            return;
        }
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ContentConfig.copy((ContentConfig) value, null, null, false, false, 0L, duration, null, null, null, 0, 0.0f, false, 0.0f, 8159)));
    }
}
