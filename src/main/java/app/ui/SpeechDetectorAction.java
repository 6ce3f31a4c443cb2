/*
 * Runs one of thirteen SpeechViewModel actions chosen by classId, most of them a single call, and
 * cases 6, 7 and 8 run the same call. Case 2 builds a voice-activity detector, wraps it in a
 * recorder, sets the listening status and opens the microphone on a reader thread; case 11 updates
 * the selection UI state atomically.
 */
package app.ui;

import android.media.AudioRecord;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.renronor.vad.silero.Vad;
import com.renronor.vad.silero.VadSilero;
import com.renronor.vad.silero.config.FrameSize;

public final class SpeechDetectorAction implements ButtonContent {
    public final byte $r8$classId;
    public final SpeechViewModel f$0;

    public SpeechDetectorAction(SpeechViewModel voiceRecordingContext, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = voiceRecordingContext;
    }

    @Override // app.ui.ButtonContent
    public final Object execute() {
        Unit unit = Unit.INSTANCE;
        SpeechViewModel voiceRecordingContext = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                voiceRecordingContext.togglePlayback();
                return unit;
            case 1:
                voiceRecordingContext.resetStatus();
                return unit;
            case 2: {
                Vad vadBuilder = Vad.Companion.builder().setContext(voiceRecordingContext.application);
                VadSettings.Companion.getClass();
                // Each run builds a new detector with a 300 ms silence duration and a 50 ms speech
                // duration, replacing the stored one.
                voiceRecordingContext.vad = vadBuilder.setSampleRate(VadDefaults.SAMPLE_RATE).setFrameSize(VadDefaults.FRAME_SIZE).setMode(VadDefaults.MODE).setSilenceDurationMs(300).setSpeechDurationMs(50).build();
                VadSilero vadSilero = voiceRecordingContext.vad;
                // A new recorder is made only when the detector was built; otherwise an earlier
                // recorder, if any, is reused below.
                if (vadSilero != null) {
                    voiceRecordingContext.recorder = new RowVariables(new SpeechDetector(voiceRecordingContext), vadSilero);
                }
                voiceRecordingContext.setStatus(ListeningStatus.INSTANCE);
                RowVariables rowVariables2 = voiceRecordingContext.recorder;
                if (rowVariables2 != null) {
                    VadSilero vadSilero2 = voiceRecordingContext.vad;
                    FrameSize frameSize;
                    // The frame size falls back to 0 when the detector or its frame size is
                    // missing.
                    rowVariables2.frameSize = (vadSilero2 == null || (frameSize = vadSilero2.getFrameSize()) == null) ? 0 : frameSize.getValue();
                    // Stops any earlier recording before a new AudioRecord is opened.
                    rowVariables2.stopRecording();
                    AudioRecord audioRecord = null;
                    try {
                        // 16 is AudioFormat.CHANNEL_IN_MONO and 2 is ENCODING_PCM_16BIT; a
                        // negative error result from getMinBufferSize makes the constructor throw,
                        // which is caught below.
                        rowVariables2.bufferSize = AudioRecord.getMinBufferSize(rowVariables2.sampleRate, 16, 2);
                        // 7 is MediaRecorder.AudioSource.VOICE_COMMUNICATION.
                        AudioRecord candidate = new AudioRecord(7, rowVariables2.sampleRate, 16, 2, rowVariables2.bufferSize);
                        // 1 is AudioRecord.STATE_INITIALIZED; a record that failed to initialize
                        // is released and not kept.
                        if (candidate.getState() == 1) {
                            audioRecord = candidate;
                        } else {
                            candidate.release();
                        }
                    } catch (IllegalArgumentException e) {
                        // unsupported audio configuration: the recorder stays unset
                    }
                    // Null here means no record and no reader thread, while the status has already
                    // been set to listening: the recording is ended below.
                    rowVariables2.audioRecord = audioRecord;
                    if (audioRecord != null) {
                        // isRecording is set and recording is started before the reader thread
                        // begins.
                        rowVariables2.isRecording = true;
                        audioRecord.startRecording();
                        Thread thread = new Thread(new RunnableAction(rowVariables2, (byte) 17));
                        rowVariables2.recordingThread = thread;
                        thread.start();
                    } else {
                        // No microphone: the recording ends at once with nothing recorded, as Stop
                        // would end it.
                        voiceRecordingContext.recordedFilePath = null;
                        voiceRecordingContext.finishRecording();
                    }
                }
                return unit;
            }
            case 3:
                voiceRecordingContext.finishRecording();
                return unit;
            case 4:
                voiceRecordingContext.requestVoiceSelection(true);
                return unit;
            case 5:
                // The recording is finished before the status becomes processing.
                voiceRecordingContext.finishRecording();
                voiceRecordingContext.setStatus(ProcessingStatus.INSTANCE);
                return unit;
            case 6:
                voiceRecordingContext.markRecordingRequested();
                return unit;
            case 7:
                voiceRecordingContext.markRecordingRequested();
                return unit;
            case 8:
                voiceRecordingContext.markRecordingRequested();
                return unit;
            case 9:
                voiceRecordingContext.requestVoiceSelection(false);
                return unit;
            case 10:
                // Starts the send request as a coroutine in the view model's scope.
                CoroutineLauncher.launch(LifecycleScopeKt.getScope(voiceRecordingContext), null, null, new VoiceRecordingContext$sendVoiceRequest$1(voiceRecordingContext, null), 3);
                return unit;
            case 11: {
                MutableStateFlow stateFlow12 = voiceRecordingContext.uiState;
                Object value;
                // Reads, copies and compare-and-sets until no other update landed between the read
                // and the write, so concurrent updates are not lost; the copy's arguments are
                // passed as given.
                while (!stateFlow12.compareAndSet(value = stateFlow12.getValue(), VoiceSelectionUiState.copy((VoiceSelectionUiState) value, false, null, null, null, null, null, null, false, null, null, null, null, false, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null, -524289, 3))) {
                }
                return unit;
            }
            default:
                voiceRecordingContext.clearStatus();
                return unit;
        }
    }
}
