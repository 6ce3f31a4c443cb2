/*
 * Drives an ExoPlayer kept in a ViewModelState holder. playUrl loads a video URL for an id and
 * records the request in the holder's PlayerUiState flow, and onCleared tears the player down.
 * Both methods change the state flow only through compare-and-set retry loops. currentId records
 * the loaded id, so a repeat call with the same id skips the stop and clear.
 */
package app.ui;

import android.app.Application;
import android.net.Uri;

import java.util.Collections;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerViewModel extends AppViewModel {
    public final ViewModelState holder;
    public final MutableSharedFlow events;

    public PlayerViewModel(Application application, ViewModelState holder) {
        super(application);
        this.holder = holder;
        this.events = holder.events;
    }

    @Override
    public final void onCleared() {
        ViewModelState holder = this.holder;
        ExoPlayer player = holder.player;
        if (player != null) {
            // The listener is removed before release, while the reference is still live. The cast
            // throws if holder.listener is not a VideoPlayerListener.
            player.removeListener((VideoPlayerListener) holder.listener);
        }
        ExoPlayer playerHandle = holder.player;
        if (playerHandle != null) {
            playerHandle.release();
        }
        // Nulled so that a later playUrl on this holder takes the not-initialized path instead of
        // using the released player.
        holder.player = null;
        CoroutineScopeKt.cancel(holder.scope, null);
        MutableStateFlow stateFlow = holder.state;
        Object data;
        // The loop retries until no other writer changed the value between the read and the swap.
        // The new value ignores the old one, so this resets the UI state to a fresh PlayerUiState.
        do {
            data = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(data, new PlayerUiState()));
        holder.currentId = null;
    }

    public final void playUrl(String videoUrl, String id, boolean shouldPlay) {
        ViewModelState holder = this.holder;
        MutableStateFlow stateFlow = holder.state;
        // A missing URL or id hands off to holder.release() and returns without touching the
        // player or the state flow here.
        if (videoUrl == null || id == null) {
            holder.release();
            return;
        }
        ExoPlayer player = holder.player;
        if (player == null) {
            Object value;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, null, null, false, false,
                    0L, 0L, "ExoPlayer not initialized.", 0.0F, false, 447)));
            return;
        }
        // A new id stops and clears the previous media and updates the state before loading. The
        // same id skips this step, and setMediaItems below still replaces the item.
        if (!Strings.areEqual((String) holder.currentId, id)) {
            player.stop();
            player.clearMediaItems();
            Object value;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, null, null, false, false,
                    0L, 0L, null, 0.0F, false, 335)));
        }
        holder.currentId = id;
        Object value;
        // Writes the id, URL, play flag and true into the state. The fields copy replaces are
        // governed by its last argument.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, id, videoUrl, shouldPlay, true,
                0L, 0L, null, 0.0F, false, 176)));
        Uri parsedUri = Uri.parse(videoUrl);
        // No clipping, no live settings, no request metadata: the item is only the video's uri.
        MediaItem.Builder item = new MediaItem.Builder();
        if (parsedUri != null) {
            item.setUri(parsedUri);
        }
        player.setMediaItems(Collections.singletonList(item.build()));
        // Seeks to position 0 and prepares before setting playWhenReady, so a reload with the same
        // id also restarts from the beginning.
        player.seekTo(0L);
        player.prepare();
        player.setPlayWhenReady(shouldPlay);
        if (shouldPlay) {
            player.setPlayWhenReady(true);
            return;
        }
    }
}
