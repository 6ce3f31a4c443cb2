package app.ui;

import android.app.Application;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * Drives one PlayerHandle held in holder and mirrors its progress into holder.state.
 */
public final class PlayerViewModel extends AppViewModel {
    public final ViewModelState holder;
    public final EventChannel events;

    public PlayerViewModel(Application application, ViewModelState holder) {
        super(application);
        this.holder = holder;
        this.events = (EventChannel) holder.events;
    }

    @Override
    public final void onCleared() {
        // The listener is removed before the player is released, and holder.player is then nulled.
        // A later playUrl therefore reports the player as not initialized.
        ViewModelState holder = this.holder;
        PlayerHandle player = (PlayerHandle) holder.player;
        if (player != null) {
            player.removeListener((VideoPlayerListener) holder.listener);
        }
        PlayerHandle playerHandle = (PlayerHandle) holder.player;
        if (playerHandle != null) {
            playerHandle.release();
        }
        holder.player = null;
        ComposeLayoutUtils.cancelScope((ManagedScope) holder.scope, null);
        StateFlow stateFlow = (StateFlow) holder.state;
        Object data;
        // Retries until the swap wins against concurrent writers, so the state ends as a fresh
        // PlayerUiState.
        do {
            data = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(data, new PlayerUiState()));
        // With currentId cleared, the next id is always treated as a new item.
        holder.currentId = null;
    }

    public final void playUrl(String videoUrl, String id, boolean shouldPlay) {
        ViewModelState holder = this.holder;
        StateFlow stateFlow = (StateFlow) holder.state;
        // A missing url or id releases the holder and leaves state untouched.
        if (videoUrl == null || id == null) {
            holder.release();
            return;
        }
        PlayerHandle player = (PlayerHandle) holder.player;
        if (player == null) {
            Object value;
            // Without a player, only the error message is written; nothing is loaded.
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, null, null, false, false,
                    0L, 0L, "ExoPlayer not initialized.", 0.0F, false, 447)));
            return;
        }
        // A different id stops and clears the old item first, so it does not keep playing while
        // the new one loads. A repeated id skips this block but still reloads below.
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
        // State takes the new id, url and play flag before any media is set on the player.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, id, videoUrl, shouldPlay, true,
                0L, 0L, null, 0.0F, false, 176)));
        Uri parsedUri = Uri.parse(videoUrl);
        int entryDefault = MediaEntry.DEFAULT_VALUE;
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        ListHandle emptyHandle = ListFactory.EMPTY_HANDLE;
        ArrayBackedList emptyList = ArrayBackedList.EMPTY;
        List streamKeys = Collections.EMPTY_LIST;
        ListHandle sharedHandle = ListFactory.EMPTY_HANDLE;
        ArrayBackedList subtitles = ArrayBackedList.EMPTY;
        LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        // If Uri.parse returns null, the entry is built without a location.
        MediaLocation location = parsedUri != null
                ? new MediaLocation(parsedUri, null, null, streamKeys, subtitles, -9223372036854775807L)
                : null;
        player.setMediaItems(ListFactory.of(new MediaEntry("", new ClippingSettings(clippingBuilder), location,
                new LiveSettings(liveBuilder), MediaMetadataInfo.EMPTY, requestInfo)));
        // Every call restarts from position 0, even for the same id, and the player is prepared
        // only after that seek.
        player.seekTo(0L);
        player.prepare();
        player.setPlayWhenReady(shouldPlay);
        if (shouldPlay) {
            player.setPlayWhenReady(true);
            return;
        }
    }
}
