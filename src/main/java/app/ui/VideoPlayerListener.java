/*
 * Turns player callbacks into updates of the view model's PlayerUiState flow and starts a progress
 * coroutine while playback is active. Every state change uses a compareAndSet retry loop on
 * holder.state, so a concurrent writer's update is never replaced by a stale copy. The holder's
 * job field holds the current PlaybackLoop: when playback starts, the old loop is cancelled and a
 * fresh one launched, and when it stops, the loop is cancelled and the field cleared. The holder's
 * player is read where needed and may be null.
 */
package app.ui;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoPlayerListener implements PlayerEvents {

    public final ViewModelState holder;

    public VideoPlayerListener(ViewModelState holder) {
        this.holder = holder;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Retries until a copy built from the latest value is stored; the copy carries the error
        // text prefixed with "Video playback error: ".
        MutableStateFlow flow = holder.state;
        while (true) {
            Object value = flow.getValue();
            Object current = value;
            boolean success = flow.compareAndSet(current, PlayerUiState.copy((PlayerUiState) current, null, null, false, false, 0L, 0L, HashCombiner.concat("Video playback error: ", error.getMessage()), 0.0f, false, 432));
            if (success) {
                break;
            }
        }
        error.getMessage();
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        MutableStateFlow flow = holder.state;
        while (true) {
            Object value = flow.getValue();
            Object current = value;
            // Builds a new copy of the current state on each retry; no data is read from the
            // timeline.
            boolean success = flow.compareAndSet(current, PlayerUiState.copy((PlayerUiState) current, null, null, false, false, 0L, 0L, null, 0.0f, false, 335));
            if (success) {
                break;
            }
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Job previousJob;
        ViewModelState holder = this.holder;
        MutableStateFlow flow = holder.state;
        while (true) {
            Object current = flow.getValue();
            boolean success = flow.compareAndSet(current, PlayerUiState.copy((PlayerUiState) current, null, null, isPlaying, false, 0L, 0L, null, 0.0f, false, 507));
            if (success) {
                break;
            }
        }
        previousJob = holder.job;
        // The old loop is cancelled first, so only the newly launched PlaybackLoop stays in
        // holder.job.
        if (isPlaying) {
            if (previousJob != null) {
                previousJob.cancel(null);
            }

            Job launched = AppEventManager.launch(holder.scope, null, null, new PlaybackLoop(holder, null, (byte) 3), 3);

            holder.job = launched;
        } else {
            // When playback stops, the loop is cancelled and the field cleared, so later calls
            // find no job to cancel.
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            holder.job = null;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        ViewModelState viewModelState = this.holder;
        MutableStateFlow uiStateFlow = viewModelState.state;
        ExoPlayer playerHandle;
        // Playing requires state 3 and a player that reports isPlaying; state 2 marks buffering,
        // and any other state passes false for both flags.
        boolean isPlaying = (playbackState == 3 && (playerHandle = viewModelState.player) != null && playerHandle.isPlaying());
        boolean isBuffering = (playbackState == 2);
        while (true) {
            Object value = uiStateFlow.getValue();
            PlayerUiState playerUiState = (PlayerUiState) value;
            // The stored duration is kept unless the state is 3 and the player reports a positive
            // duration other than the -9223372036854775807 sentinel.
            long candidateDuration = playerUiState.duration;
            if (playbackState == 3) {
                ExoPlayer playerHandle2 = viewModelState.player;
                if (playerHandle2 != null) {
                    long duration = playerHandle2.getDuration();
                    if (duration != -9223372036854775807L && duration > 0L) {
                        candidateDuration = duration;
                    }
                }
            }
            if (uiStateFlow.compareAndSet(value, PlayerUiState.copy(playerUiState, null, null, isPlaying, isBuffering, 0L, candidateDuration, null, 0.0f, false, 467))) {
                break;
            }
        }

        Job existingJob = viewModelState.job;
        Job currentJob;
        // Same job handling as onIsPlayingChanged: any running loop is cancelled, and a new one
        // starts only when playing.
        if (isPlaying) {

            if (existingJob != null) {
                existingJob.cancel(null);
            }

            currentJob = AppEventManager.launch(
                    viewModelState.scope,
                    null,
                    null,
                    new PlaybackLoop(viewModelState, null, (byte) 3),
                    3);
            viewModelState.job = currentJob;

        } else {
            if (existingJob != null) {
                existingJob.cancel(null);
            }
            viewModelState.job = null;
            currentJob = null;
        }

        // State 4 cancels the loop, seeks to 0 and sets playWhenReady to false so playback does
        // not resume by itself, then publishes another copy of the state.
        if (playbackState == 4) {
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            viewModelState.job = null;

            ExoPlayer p1 = viewModelState.player;
            if (p1 != null) {
                p1.seekTo(0L);
            }

            ExoPlayer p2 = viewModelState.player;
            if (p2 != null) {
                p2.setPlayWhenReady(false);
            }

            while (true) {
                Object value2 = uiStateFlow.getValue();
                PlayerUiState playerUiState2 = (PlayerUiState) value2;
                if (uiStateFlow.compareAndSet(value2, PlayerUiState.copy(playerUiState2, null, null, false, false, 0L, 0L, null, 0.0f, false, 355))) {
                    break;
                }
            }
        }
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        MutableStateFlow flow = holder.state;

        // Events 0 or 14 refresh the duration: a positive value other than the sentinel is copied
        // from the player, and anything else is passed as 0.
        if (events.contains(0) || events.contains(14)) {
            long duration = player.getDuration();
            if (duration > 0 && duration != -9223372036854775807L) {
                while (true) {
                    Object value = flow.getValue();
                    Object current = value;
                    if (flow.compareAndSet(current, PlayerUiState.copy((PlayerUiState) current, null, null, false, false, 0L, player.getDuration(), null, 0.0f, false, 479))) {
                        break;
                    }
                }
            } else {
                while (true) {
                    Object value = flow.getValue();
                    Object current = value;
                    if (flow.compareAndSet(current, PlayerUiState.copy((PlayerUiState) current, null, null, false, false, 0L, 0L, null, 0.0f, false, 479))) {
                        break;
                    }
                }
            }
        }

        // Events 11 or 7 refresh the position and progress. Example: position 30000 with a stored
        // duration of 120000 gives a progress of 0.25, and a zero duration gives 0.
        if (events.contains(11) || events.contains(7)) {
            long position = player.getCurrentPosition();
            // The duration is read before the retry loop, so progress uses the value stored at
            // that moment.
            float progress = ((PlayerUiState) flow.getValue()).duration > 0 ? (float) position / ((PlayerUiState) flow.getValue()).duration : 0f;

            while (true) {
                Object value = flow.getValue();
                Object current = value;
                if (flow.compareAndSet(current, PlayerUiState.copy((PlayerUiState) current, null, null, false, false, position, 0L, null, progress, false, 367))) {
                    break;
                }
            }
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        ViewModelState viewModelState = this.holder;
        MutableStateFlow uiStateFlow = viewModelState.state;

        ExoPlayer playerHandle = viewModelState.player;
        // Without a player the duration stays 0 and nothing is published.
        long duration = 0L;
        if (playerHandle != null) {
            duration = playerHandle.getDuration();
        }

        long knownDuration = duration;
        if (knownDuration > 0 && knownDuration != -9223372036854775807L) {

            long newDuration = knownDuration;
            // The flow is written only when the new duration differs from the stored one, so an
            // unchanged value causes no update.
            if (newDuration != ((PlayerUiState) uiStateFlow.getValue()).duration) {
                while (true) {
                    Object value = uiStateFlow.getValue();
                    PlayerUiState playerUiState = (PlayerUiState) value;
                    PlayerUiState updated = PlayerUiState.copy(playerUiState, null, null, false, false, 0L, newDuration, null, 0.0f, false, 479);
                    if (uiStateFlow.compareAndSet(value, updated)) {
                        break;
                    }
                }
            }

        }
    }

}
