/*
 * Keeps the state of the voice-selection and recording screen in a MutableStateFlow of
 * VoiceSelectionUiState and exposes it and related flows to the UI. Every change copies the
 * current state, with a mask that picks which fields are replaced, inside a compare-and-set loop.
 * The constructor launches coroutine jobs. requestVoiceSelection works out which kind of voice is
 * selected and starts confirmation, while finishRecording, togglePlayback and stopSpeaking handle
 * the recorded file, its playback and text-to-speech.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import com.renronor.vad.silero.VadSilero;
import com.galtaza.R;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class SpeechViewModel extends AppViewModel {
    public final Application application;
    public final ChatLoginState savedStateHandle;
    public final VoiceApi repository;
    public final MutableStateFlow<VoiceSelectionUiState> uiState;
    /**
     * A read-only view over uiState for observers, and voiceListFlow and selectedVoiceFlow wrap
     * their states the same way.
     */
    public final EventChannel uiStateFlow;
    public final MutableStateFlow<List<SpeakerEntry>> voiceListState;
    public final EventChannel voiceListFlow;
    public final MutableStateFlow<String> selectedVoiceState;
    public final EventChannel selectedVoiceFlow;
    public final StateFlow selectionState;
    public final StateFlow localeState;
    /**
     * The voice activity detector for the current recording; finishRecording closes it and clears
     * the field.
     */
    public VadSilero vad;
    /**
     * eventChannel and eventFlow refer to the same channel object.
     */
    public final ErrorNotifier eventChannel;
    public final ErrorNotifier eventFlow;
    public RowVariables recorder;
    /**
     * Path of the recorded file, where null means nothing was recorded and togglePlayback then
     * does nothing.
     */
    public String recordedFilePath;
    /**
     * Always 5.0, and the constructor copies it into the state.
     */
    public final float maxDuration;
    public final CompletableDeferred recognitionCallbacks;
    public final CompletableDeferred playbackCallbacks;
    public final CompletableDeferred stopCallbacks;
    public final StateFlow cache;
    public final MutableStateFlow<Float> progressState;
    public final MutableStateFlow<Boolean> isReadyState;
    /**
     * A playback tracker whose state carries the media id of what is playing, which togglePlayback
     * compares with recordedFilePath.
     */
    public final ProgressTracker preferences;
    /**
     * onCleared stops and shuts down this engine and then drops the reference.
     */
    public TextToSpeech textToSpeech;
    public final SpeechListener listener;
    /** The application, as the recording's and upload's code reads it. */
    public final Context context;
    /** The upload's progress and events (SpeechViewModelParts.kt gives the names its Kotlin callers use). */
    public final SpeechUploads uploads = new SpeechUploads();

    public SpeechViewModel(VoiceApi repository, Application application, ChatLoginState savedStateHandle) {
        super(application);
        // Fails fast on a null saved-state handle.
        savedStateHandle.getClass();
        this.repository = repository;
        this.application = application;
        this.savedStateHandle = savedStateHandle;
        this.context = application;
        this.maxDuration = 5.0f;

        // The starting state has empty lists, RecordingState.NONE, ConfirmationPhase.IDLE and
        // speed_1_0 in both speed-token slots.
        VoiceSelectionUiState initialUiState = new VoiceSelectionUiState(
                false,
                EmptyList.INSTANCE,
                null,
                null,
                null,
                EmptyList.INSTANCE,
                EmptyList.INSTANCE,
                false,
                RecordingState.NONE,
                false,
                ConfirmationPhase.IDLE,
                null,
                null,
                false,
                null,
                false,
                0.0f,
                false,
                null,
                false,
                null,
                null,
                0.0f,
                false,
                "speed_1_0",
                "speed_1_0"
        );
        this.uiState = StateFlowFactory.create(initialUiState);
        this.uiStateFlow = new EventChannel(this.uiState);

        this.voiceListState = StateFlowFactory.create(
                EmptyList.INSTANCE);
        this.voiceListFlow = new EventChannel(this.voiceListState);

        this.selectedVoiceState = StateFlowFactory.create(null);
        this.selectedVoiceFlow = new EventChannel(this.selectedVoiceState);

        this.selectionState = StateFlowFactory.create(null);

        // The initial locale is the first app-specific locale; an empty list or a null first entry
        // falls back to the system default.
        LocaleListCompat localeList = AppCompatDelegate.getApplicationLocales();
        localeList.getClass();
        Locale initialLocale;
        if (!localeList.isEmpty()) {
            initialLocale = localeList.get(0);
            if (initialLocale == null) {
                initialLocale = Locale.getDefault();
            }
            initialLocale.getClass();
        } else {
            initialLocale = Locale.getDefault();
            initialLocale.getClass();
        }
        this.localeState = StateFlowFactory.create(initialLocale);

        Application context = this.application;
        context.getClass();
        ProgressTracker sharedPrefs = ProgressTracker.INSTANCE.get(context);
        this.preferences = sharedPrefs;

        this.isReadyState = StateFlowFactory.create(Boolean.FALSE);

        // One channel serves both as the sender and as the flow that collectors read.
        ErrorNotifier errorChannel = ChannelFactory.create(0, 0, null, 7);
        this.eventChannel = errorChannel;
        this.eventFlow = errorChannel;

        this.cache = StateFlowFactory.create(new LinkedHashMap());

        CompletableDeferred synchronizer = CoroutineLauncher.createHolder();
        this.recognitionCallbacks = synchronizer;
        CompletableDeferred synchronizer2 = CoroutineLauncher.createHolder();
        this.playbackCallbacks = synchronizer2;
        CompletableDeferred synchronizer3 = CoroutineLauncher.createHolder();
        this.stopCallbacks = synchronizer3;

        StateFlowFactory.create(null);
        this.progressState = StateFlowFactory.create(0.0f);

        CoroutineScope scope = LifecycleScopeKt.scopeOf(this);

        // Five jobs start here in the scope scopeOf returns for this view model, and several
        // differ only in the byte passed to the same class.
        CoroutineLauncher.launch(scope, null, null, new ResumableTask(this, null, (byte) 16), 3);

        CoroutineScope scope2 = LifecycleScopeKt.scopeOf(this);
        CoroutineLauncher.launch(scope2, null, null, new StateUpdateJob(this, null, (byte) 0), 3);
        CoroutineScope scope3 = LifecycleScopeKt.scopeOf(this);
        CoroutineLauncher.launch(scope3, null, null, new ErrorUpdateJob(this, null), 3);
        CoroutineScope scope4 = LifecycleScopeKt.scopeOf(this);
        CoroutineLauncher.launch(scope4, null, null, new StateUpdateJob(this, null, (byte) 1), 3);
        CoroutineScope scope5 = LifecycleScopeKt.scopeOf(this);
        CoroutineLauncher.launch(scope5, null, null, new StateUpdateJob(this, null, (byte) 2), 3);

        // The copy masks select which fields of the state are replaced.
        while (true) {
            VoiceSelectionUiState value = this.uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            // This last update writes maxDuration into the state after the jobs have been
            // launched.
            VoiceSelectionUiState offlineUiState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, false, null, null, null, null, false, null,
                    false, this.maxDuration, false, null, false, null, null, 0.0f, false, null, null,
                    -2097153, 3);
            // If another writer replaced the value between getValue and compareAndSet, the copy is
            // discarded and rebuilt from the newer state, so neither update is lost.
            if (this.uiState.compareAndSet(value, offlineUiState)) break;
        }

        this.listener = new SpeechListener(this);
    }

    @Override
    public final void onCleared() {
        // Speech is stopped before the engine is shut down, so no utterance keeps playing.
        TextToSpeech tts = this.textToSpeech;
        if (tts != null) {
            tts.stop();
        }
        TextToSpeech tts2 = this.textToSpeech;
        if (tts2 != null) {
            tts2.shutdown();
        }
        this.textToSpeech = null;
        // Completes any recording still in progress and frees the recorder and the detector.
        finishRecording();
        // The voice list is emptied with the same compare-and-set retry.
        while (true) {
            List<SpeakerEntry> value = this.voiceListState.getValue();
            if (this.voiceListState.compareAndSet(value, EmptyList.INSTANCE)) {
                return;
            }
        }
    }

    /**
     * Finds which kind of voice selectedVoiceId names by searching predefined voices, then
     * identified speakers, then on-device voices, and starts confirmation with the first match.
     * Predefined and speaker matches go through confirmVoice, and an on-device match makes the
     * same state change inline. With no selection it resets the phase to idle and launches a job;
     * when no list holds the id it resets the phase and reports an error message.
     */
    public final void requestVoiceSelection(boolean forceSpeech) {
        VoiceSelectionUiState currentState = (VoiceSelectionUiState) uiState.getValue();
        String selectedVoiceId = currentState.selectedVoiceId;

        if (selectedVoiceId == null) {
            while (true) {
                VoiceSelectionUiState value = uiState.getValue();
                VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
                VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                        false, null, null, null, null, null, null, false, null,
                        ConfirmationPhase.IDLE, null, null, false, null, false, 0f, false,
                        null, false, null, null, 0f, false, null, null, -268437505, 3);
                if (uiState.compareAndSet(value, newState)) break;
            }
            CoroutineScope scope = LifecycleScopeKt.scopeOf(this);
            CoroutineLauncher.launch(scope, null, null, new StateUpdateJob(this, null, (byte) 6), 3);
            return;
        }

        List predefinedList = ((VoiceSelectionUiState) uiState.getValue()).predefinedVoices;
        if (predefinedList == null || !predefinedList.isEmpty()) {
            Iterator iter = predefinedList.iterator();
            while (iter.hasNext()) {
                if (!((PredefinedVoice) iter.next()).getVoiceId().equals(selectedVoiceId)) continue;
                confirmVoice(selectedVoiceId);
                return;
            }
        }

        List speakersList = ((VoiceSelectionUiState) uiState.getValue()).speakersList;
        if (speakersList == null || !speakersList.isEmpty()) {
            Iterator iter = speakersList.iterator();
            while (iter.hasNext()) {
                if (!((IdentifiedSpeaker) iter.next()).getId().equals(selectedVoiceId)) continue;
                confirmVoice(selectedVoiceId);
                return;
            }
        }

        List onDeviceList = ((VoiceSelectionUiState) uiState.getValue()).onDeviceVoices;
        Context appContext = this.application;
        if (onDeviceList == null || !onDeviceList.isEmpty()) {
            Iterator iter = onDeviceList.iterator();
            while (iter.hasNext()) {
                OnDeviceTtsVoice device = (OnDeviceTtsVoice) iter.next();
                // Only the first matching voice is confirmed, and the method returns right after.
                if (device.voiceId.equals(selectedVoiceId)) {
                    while (true) {
                        VoiceSelectionUiState value = uiState.getValue();
                        VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
                        VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                                false, null, null, null, null, null, null, false, null,
                                ConfirmationPhase.INITIATING_SELECTION,
                                appContext.getString(R.string.initiating_voice_selection),
                                null, false, null, false, 0f, false, null, false, null, null, 0f,
                                true, null, null, -805836801, 3);
                        if (uiState.compareAndSet(value, newState)) break;
                    }
                    CoroutineScope scope4 = LifecycleScopeKt.scopeOf(this);
                    CoroutineLauncher.launch(scope4, null, null, new VoiceConfirmationJob(this, selectedVoiceId, null), 3);
                    return;
                }
            }
        }

        // Reached only when none of the three lists holds the selected id.
        String errorMsg = appContext.getString(R.string.selected_voice_type_could_not_be_determined);
        errorMsg.getClass();

        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, false, null,
                    ConfirmationPhase.IDLE, null, null, false, null, false, 0f, false,
                    null, false, null, null, 0f, false, null, null, -268437505, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
        CoroutineScope scope5 = LifecycleScopeKt.scopeOf(this);
        CoroutineLauncher.launch(scope5, null, null, new ErrorUpdateJob(this, errorMsg, null), 3);
    }

    /**
     * Resets the fields the mask selects to the defaults passed here and leaves the rest of the
     * state unchanged.
     */
    public final void clearError() {
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, false, null, null, null, null,
                    false, null, false, 0f, false, null, false, null, null, 0f, false, null,
                    null, -50331649, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
    }

    public final void loadSpeakers() {
        CoroutineScope scope = LifecycleScopeKt.scopeOf(this);
        CoroutineLauncher.launch(scope, null, null, new ResumableTask(this, null, (byte) 19), 3);
    }

    /**
     * Same pattern as clearError, with a different mask.
     */
    public final void clearStatus() {
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, false, null, null, null, null,
                    false, null, false, 0f, false, null, false, null, null, 0f, false, null,
                    null, -129, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
    }

    /**
     * Selects a voice and picks its speed token. Re-selecting the confirmed cloud voice restores
     * its confirmed token, and any other voice gets speed_1_0; with confirmed voice v1 holding
     * token T, setVoice(v1) keeps T while setVoice(v2) sets speed_1_0.
     */
    public final void setVoice(String voiceId) {
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, voiceId, null, null, null, false, null, null, null, null,
                    false, null, false, 0f, false, null, false, null, null, 0f, false,
                    Strings.areEqual(stateObj.confirmedCloudVoiceId, voiceId) ?
                            ((VoiceSelectionUiState) this.uiState.getValue()).confirmedCloudSpeedToken : "speed_1_0",
                    null, -9, 2);
            if (uiState.compareAndSet(value, newState)) break;
        }
    }

    /**
     * Stores a recording status object in the state, and finishRecording and resetStatus report
     * through it.
     */
    public final void setStatus(AppTheme theme) {
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, false, theme, null, null, null,
                    false, null, false, 0f, false, null, false, null, null, 0f, false, null,
                    null, -513, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
    }

    /**
     * Raises a boolean flag with the same mask clearStatus uses, and clearStatus passes false for
     * that field, so the two switch it on and off.
     */
    public final void markRecordingRequested() {
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, true, null, null, null, null,
                    false, null, false, 0f, false, null, false, null, null, 0f, false, null,
                    null, -129, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
    }

    /**
     * Does nothing unless the state shows a recording in progress, so onCleared can call it while
     * idle without effect.
     */
    public final void finishRecording() {
        if (!Strings.areEqual(((VoiceSelectionUiState) this.uiState.getValue()).recordingState, RecordingPhase.RECORDING)) {
            return;
        }
        String path = this.recordedFilePath;
        Context appContext = this.application;
        // A missing path means no words were captured. An existing file with bytes becomes a ready
        // recording, and an empty or missing file is reported and deleted.
        if (path != null) {
            File file = new File(Objects.requireNonNull(path));
            long size = file.length();
            if (file.exists() && file.length() > 0) {
                setStatus(new RecordingReady(file));
            } else {
                String errMsg = appContext.getString(R.string.recorded_file_is_empty_or_missing);
                setStatus(new RecordingError(Objects.requireNonNull(errMsg)));
                file.delete();
            }
        } else {
            String errMsg = appContext.getString(R.string.no_words_recorded_please_try_again);
            setStatus(new RecordingError(Objects.requireNonNull(errMsg)));
        }
        // The recorder and detector are released on each outcome past the recording check, then
        // cleared so the next recording starts fresh.
        RowVariables recorderObj = this.recorder;
        if (recorderObj != null) {
            recorderObj.release();
        }
        VadSilero vadObj = this.vad;
        if (vadObj != null) {
            vadObj.close();
        }
        this.vad = null;
        this.recorder = null;
    }

    /**
     * Stops both playback of the recording and text-to-speech, then resets the fields the mask
     * selects.
     */
    public final void stopSpeaking() {
        preferences.clear();
        TextToSpeech tts = this.textToSpeech;
        if (tts != null) {
            tts.stop();
        }
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState stateObj = (VoiceSelectionUiState) value;
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(stateObj,
                    false, null, null, null, null, null, null, false, null, null, null, null,
                    false, null, false, 0f, false, null, false, null, null, 0f, false, null,
                    null, -122881, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
    }

    /**
     * The predefined voice or speaker the state selects: the phase turns to initiating and
     * VoiceConfirmationJob stores it as the learner's voice, as for an on-device voice.
     */
    private void confirmVoice(String voiceId) {
        Context appContext = this.application;
        while (true) {
            VoiceSelectionUiState value = uiState.getValue();
            VoiceSelectionUiState newState = VoiceSelectionUiState.copy(value,
                    false, null, null, null, null, null, null, false, null,
                    ConfirmationPhase.INITIATING_SELECTION,
                    appContext.getString(R.string.initiating_voice_selection),
                    null, false, null, false, 0f, false, null, false, null, null, 0f,
                    true, null, null, -805836801, 3);
            if (uiState.compareAndSet(value, newState)) break;
        }
        // The job is launched after the state update, so it starts with the phase already set to
        // initiating.
        CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(this), null, null, new VoiceConfirmationJob(this, voiceId, null), 3);
    }

    /** Plays the last recording, or stops it while it plays. */
    public final void togglePlayback() {
        String path = this.recordedFilePath;
        if (path == null) {
            return;
        }
        if (Strings.areEqual(this.preferences.getState().getValue().getMediaId(), path)) {
            this.preferences.clear();
        } else {
            ProgressTracker.start(this.preferences, Uri.fromFile(new File(path)).toString(), path, null, 0L, 8);
        }
    }

    /** Back to no recording, so that a new one can be made. */
    public final void resetStatus() {
        // Clearing the path also makes togglePlayback do nothing until a new recording sets it.
        this.recordedFilePath = null;
        setStatus(RecordingState.NONE);
    }

    /** Uploads the pending recordings and files, then follows their processing (SpeechViewModelParts.uploadPending). */
    public final void sendVoiceRequest() {
        CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(this), null, null, new VoiceRecordingContext$sendVoiceRequest$1(this, null), 3);
    }
}
