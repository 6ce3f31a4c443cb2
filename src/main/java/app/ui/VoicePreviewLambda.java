/*
 * Handles a voice-preview request for a SpeechViewModel, given a voice id and a second string,
 * with the type byte choosing the kind of preview. Type 0 stops current speech and starts playback
 * of a sample whose path is appended to the backend base URL. Any other type previews an on-device
 * text-to-speech voice. A request for the voice already playing stops it. Otherwise the voice is
 * looked up in the UI state and among the engine's installed voices, set on the engine and used to
 * speak a sample sentence. Each lookup failure sends a localized message through the view model's
 * event channel.
 */
package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.galtaza.R;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class VoicePreviewLambda implements Function2 {
    /**
     * 0 plays a remote sample; every other value runs the on-device preview.
     */
    public final byte type;
    public final SpeechViewModel viewModel;

    public VoicePreviewLambda(SpeechViewModel viewModel, byte type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        SpeechViewModel speechViewModel = this.viewModel;

        switch (b) {
            case 0:
                String voiceId = (String) obj;
                String sampleUrl = (String) obj2;
                voiceId.getClass();
                // getClass throws NullPointerException on a null id or path, before anything is
                // stopped or started.
                sampleUrl.getClass();

                StateFlow preferences = speechViewModel.uiState;
                ((VoiceSelectionUiState) preferences.getValue()).getClass();
                ((VoiceSelectionUiState) preferences.getValue()).getClass();

                speechViewModel.stopSpeaking();
                // The sample path is appended with concat, exactly as given, to the backend base
                // URL; no separator is inserted.
                ProgressTracker.start(speechViewModel.preferences, BackendConfig.baseUrl().concat(sampleUrl), voiceId, null, 0L, 12);
                return unit;
            default:
                String voiceId2 = (String) obj;
                String voiceName = (String) obj2;
                voiceId2.getClass();
                voiceName.getClass();

                ErrorNotifier events = speechViewModel.eventChannel;
                Context application = speechViewModel.application;
                MutableStateFlow uiState = speechViewModel.uiState;

                String currentPlayingId = ((VoiceSelectionUiState) uiState.getValue()).currentPlayingOnDeviceTtsVoiceId;
                boolean isPlaying = ((VoiceSelectionUiState) uiState.getValue()).isOnDeviceTtsSamplePlaying;

                // Both the readiness flag and a non-null engine are required; otherwise only the
                // not-ready message is sent.
                if (((Boolean) speechViewModel.isReadyState.getValue()).booleanValue() && speechViewModel.textToSpeech != null) {
                    String currentVoiceId = currentPlayingId;

                    // When the voice recorded as playing is this one and a sample is playing, the
                    // engine is stopped instead of a new sample being started.
                    if (Strings.areEqual(currentVoiceId, voiceId2) && isPlaying) {
                        TextToSpeech tts = speechViewModel.textToSpeech;
                        if (tts != null) {
                            tts.stop();
                        }
                        Object value;
                        // compareAndSet retries against the latest value until no other update
                        // slipped in between the read and the write, so concurrent changes to
                        // uiState are not overwritten.
                        while (!uiState.compareAndSet(value = uiState.getValue(), VoiceSelectionUiState.copy((VoiceSelectionUiState) value, false, null, null, null, null, null, null, false, null, null, null, null, false, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null, -98305, 3))) {
                        }
                    } else {
                        // Called before both lookups, so it runs even when one of them fails
                        // below.
                        speechViewModel.stopSpeaking();
                        Iterable voices = ((VoiceSelectionUiState) uiState.getValue()).onDeviceVoices;
                        Iterator iterator = voices.iterator();
                        Object candidate;

                        // Linear search for the first voice in the UI state whose voiceId equals
                        // the request; candidate ends up null when none matches.
                        while (true) {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }

                            candidate = iterator.next();
                            if (((OnDeviceTtsVoice) candidate).voiceId.equals(voiceId2)) {
                                break;
                            }
                        }

                        OnDeviceTtsVoice onDeviceVoiceToPreview = (OnDeviceTtsVoice) candidate;
                        if (onDeviceVoiceToPreview == null) {
                            String notFound = application.getString(R.string.on_device_voice_details_not_found);
                            notFound.getClass();
                            events.send(notFound);
                            return unit;
                        }

                        Set<Voice> installedVoices;
                        Voice androidVoice = null;
                        TextToSpeech tts3 = speechViewModel.textToSpeech;
                        // getVoices may return null, which is handled like no match. Engine voices
                        // are matched by getName against the same id, so a preview only proceeds
                        // when the on-device voice id equals an engine voice's name.
                        if (tts3 != null && (installedVoices = tts3.getVoices()) != null) {
                            Iterator voiceIterator = ((Iterable) installedVoices).iterator();
                            Object candidateVoice;

                            while (true) {
                                if (!voiceIterator.hasNext()) {
                                    candidateVoice = null;
                                    break;
                                }

                                candidateVoice = voiceIterator.next();
                                if (Strings.areEqual(((Voice) candidateVoice).getName(), voiceId2)) {
                                    break;
                                }
                            }

                            androidVoice = (Voice) candidateVoice;
                        }

                        if (androidVoice == null) {
                            // The message names the voice by the display name passed in, not by
                            // its id.
                            String notFound2 = application.getString(R.string.tts_voice_not_found_on_device, voiceName);
                            notFound2.getClass();
                            events.send(notFound2);
                            return unit;
                        }

                        TextToSpeech voiceTts = speechViewModel.textToSpeech;
                        if (voiceTts != null) {
                            voiceTts.setVoice(androidVoice);
                        }

                        // The sample sentence uses the voice name stored in the UI state, not the
                        // name passed in.
                        String sampleText = application.getString(R.string.hello_this_is_a_sample_of, onDeviceVoiceToPreview.voiceName);
                        sampleText.getClass();

                        TextToSpeech speakTts = speechViewModel.textToSpeech;
                        if (speakTts != null) {
                            // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so anything already queued
                            // is dropped; the voice id also serves as the utterance id.
                            speakTts.speak(sampleText, 0, null, voiceId2);
                        }

                        // Uses the same compare-and-set retry as the stop branch; this copy
                        // carries voiceId2 and a true flag.
                        while (true) {
                            Object value = uiState.getValue();
                            VoiceSelectionUiState copy = VoiceSelectionUiState.copy((VoiceSelectionUiState) value, false, null, null, null, null, null, null, false, null, null, null, voiceId2, true, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null, -98305, 3);
                            if (uiState.compareAndSet(value, copy)) {
                                break;
                            }
                        }
                    }
                } else {
                    String notReady = application.getString(R.string.tts_engine_not_ready_please_try_again);
                    notReady.getClass();
                    events.send(notReady);
                }

                return unit;
        }
    }
}
