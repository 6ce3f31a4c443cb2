/*
 * Android view model holding the media-application form's state as Kotlin flows, starting media
 * loads in viewModelScope, and offering static helpers that read a content's byte length and its
 * duration. Many fields are second names for the same flow object, assigned in the constructor, so
 * a write through one is seen through all of them. The load methods hand each Uri to a background
 * task and return at once. The helpers are static and take the Context explicitly, so they can be
 * called without an instance.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MediaViewModel extends AndroidViewModel {

    public final MediaRepository repository;
    public final SettingsSource settingsStore;
    public final MutableStateFlow<Boolean> isProcessingMedia;
    /**
     * asStateFlow wraps isProcessingMedia, so collectors see its values but cannot set them
     * through this reference.
     */
    public final StateFlow<Boolean> isProcessingEvents;

    public final Application app;
    /** The application as ThumbnailTask reads it. */
    public final Context context;

    /** The sources' ModifierHolder is the dialect enum (Accent); its constant b, the second, is the default. */
    public final Accent modifierHolder;
    public final MutableStateFlow<Double> mediaProgress;

    public final MutableStateFlow<Object> profileState;

    /**
     * Read-only wrapper over mediaProgress, in the same way.
     */
    public final StateFlow<Double> progressEvents;

    public final MutableStateFlow<UploadState> uploadStatus;
    public final MutableStateFlow<UploadState> uploadStatusReporter;
    public final MutableStateFlow<Object> profileStateFlow;
    public final MutableStateFlow<RequestState> sendStatus;

    public final MutableStateFlow<RequestState> sendStatusReporter;
    public final MutableStateFlow<String> textInput;
    public final MutableStateFlow<String> textInputReporter;
    public final StateFlow<String> languageContent;
    public final MutableStateFlow<Long> elapsedTime;
    public final MutableStateFlow<Long> elapsedTimeReporter;
    public final MutableStateFlow<Uri> selectedItem;
    public final MutableStateFlow<Uri> selectedItemFlow;
    public final MutableStateFlow<Uri> selectedVideoUri;
    public final MutableStateFlow<Uri> pendingRequestFlow;
    public final MutableStateFlow<Uri> selectedAudioUri;
    public final MutableStateFlow<Uri> pendingUploadFlow;
    public final MutableStateFlow<Boolean> hasMediaError;
    public final MutableStateFlow<Boolean> isBusyFlow;
    public final MutableStateFlow<String> mediaErrorMessage;
    public final MutableStateFlow<String> pendingResultFlow;
    public final MutableSharedFlow<String> userMessages;
    public final MutableSharedFlow<String> errors;
    /** The compressed profile picture and the user's messages, as ThumbnailTask reads them. */
    public final MutableStateFlow<Uri> compressedUri;
    public final MutableSharedFlow<String> messages;
    /**
     * The application's state under the names ProfileSubmitter, which sends the application,
     * reads it by (the sources name this view model ApplicationViewModel there): its status, whether
     * and which error shows, the user's messages, and the media-upload API.
     */
    public final MutableStateFlow<UploadState> _applicationStatus;
    public final MutableStateFlow<Boolean> _isError;
    public final MutableStateFlow<String> _errorMessage;
    public final MutableSharedFlow<String> _toastMessage;
    public final MediaRepository api;

    public MediaViewModel(
            Application app,
            SettingsManager authService,
            MediaRepository mediaRepository,
            SettingsSource settingsStore,
            SessionSource userSession
    ) {
        super(app);
        this.app = app;
        this.context = app;
        this.repository = mediaRepository;
        this.settingsStore = settingsStore;
        this.uploadStatus = StateFlowKt.MutableStateFlow(UploadState.NOT_APPLIED);
        // From here the constructor pairs names: the second field of each pair gets the very flow
        // just created, not a copy; uploadStatusReporter and _applicationStatus, for example, both
        // are uploadStatus.
        this.uploadStatusReporter = uploadStatus;
        this.profileState = StateFlowKt.MutableStateFlow(InitialState.INSTANCE);
        this.profileStateFlow = this.profileState;
        this.sendStatus = StateFlowKt.MutableStateFlow(RequestState.NOTSENT);
        this.sendStatusReporter = sendStatus;
        this.textInput = StateFlowKt.MutableStateFlow("");
        this.textInputReporter = textInput;
        // Mirrors authService.language: collection upstream starts with the first subscriber and
        // stops 5 seconds after the last one leaves, and the cached value never expires; until the
        // first emission the device's language code, such as en, is shown.
        this.languageContent = FlowKt.stateIn(
                authService.language,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                Locale.getDefault().getLanguage()
        );
        this.elapsedTime = StateFlowKt.MutableStateFlow(0L);
        this.elapsedTimeReporter = elapsedTime;
        this.selectedItem = StateFlowKt.MutableStateFlow(null);
        this.selectedItemFlow = selectedItem;
        this.selectedVideoUri = StateFlowKt.MutableStateFlow(null);
        this.pendingRequestFlow = selectedVideoUri;
        this.selectedAudioUri = StateFlowKt.MutableStateFlow(null);
        this.pendingUploadFlow = selectedAudioUri;
        this.hasMediaError = StateFlowKt.MutableStateFlow(false);
        this.isBusyFlow = hasMediaError;
        this.mediaErrorMessage = StateFlowKt.MutableStateFlow(null);
        this.pendingResultFlow = mediaErrorMessage;
        this.modifierHolder = Accent.values()[1];
        // No replay and eight buffered slots: a message emitted while nobody collects is dropped,
        // and once eight wait for a slow collector, emit suspends. errors, messages and
        // _toastMessage are this same flow.
        this.userMessages = SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.errors = userMessages;
        this.compressedUri = selectedItem;
        this.messages = userMessages;
        this._applicationStatus = uploadStatus;
        this._isError = hasMediaError;
        this._errorMessage = mediaErrorMessage;
        this._toastMessage = userMessages;
        this.api = mediaRepository;
        this.isProcessingMedia = StateFlowKt.MutableStateFlow(false);
        this.isProcessingEvents = FlowKt.asStateFlow(isProcessingMedia);
        this.mediaProgress = StateFlowKt.MutableStateFlow(0d);
        this.progressEvents = FlowKt.asStateFlow(mediaProgress);
    }

    public final void loadVideo(Uri uri) {

        // Runs MediaSelectionTask kind 1 in viewModelScope, so the work is cancelled when the view
        // model is cleared; the call itself returns immediately.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null,
                new MediaSelectionTask(this, uri, null, (byte) 1), 3);
    }

    public final void loadThumbnail(Uri uri) {

        // Same launch with ThumbnailTask kind 6.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null,
                new ThumbnailTask(this, uri, null, (byte) 6), 3);
    }

    public final void loadAudio(Uri uri) {

        // Kind 0 of the same task loadVideo uses.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null,
                new MediaSelectionTask(this, uri, null, (byte) 0), 3);
    }

    /**
     * The token the application is sent with: the one the form's email check gave
     * (ApplyVerification), else the email confirmation token that sign-up (or the log-in of an
     * unconfirmed account) stores; empty when there is none, and then the applicant has to verify
     * the email again.
     */
    public final String getEmailVerificationToken() {
        String verified = ApplyVerificationKt.getVerifiedEmailToken(this);
        if (verified != null) {
            return verified;
        }
        // Preferences are read afresh on every call; a missing key gives the empty string rather
        // than null.
        String token = new PreferencesHolder(app).getPrefs().getString("jwt_token_confirmation", null);
        return token == null ? "" : token;
    }

    /** readLength as ProfileSubmitter calls it (a file's own length for a file uri): null also when the content can't be opened. */
    public static Long getFileSize(Context context, Uri uri) {
        try {
            // A file uri with a path is measured on disk: a missing file or a directory gives
            // null, a file gives its byte count; a file uri without a path falls through to the
            // resolver.
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                java.io.File file = new java.io.File(uri.getPath());
                return file.isFile() ? file.length() : null;
            }
            Long length = readLength(context, uri);
            // Other schemes go through the content resolver; a negative length, which
            // AssetFileDescriptor uses for an unknown size, becomes null, so callers see only real
            // sizes or null.
            return length == null || length < 0 ? null : length;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** readDuration as ProfileSubmitter calls it. */
    public static Long getMediaDurationSeconds(Context context, Uri uri) throws IOException {
        return readDuration(context, uri);
    }

    // Dauer in Sekunden lesen
    public static Long readDuration(Context context, Uri uri) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            // The duration metadata is a decimal string in milliseconds; integer division
            // truncates, so 90500 becomes 90 seconds and anything under 1000 becomes 0.
            String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Long durationSeconds = null;
            if (dur != null) {
                // A non-numeric string gives null instead of throwing.
                Number n = StringsKt.toLongOrNull(dur);
                durationSeconds = n != null ? n.longValue() / 1000L : null;
            }
            return durationSeconds;
        } catch (Exception e) {
            e.getMessage();
            Objects.toString(uri);
            return null;
        } finally {
            // release runs on every path; anything it throws escapes, since the catch covers only
            // the try body.
            mmr.release();
        }
    }

    // Dateigröße in Bytes lesen
    public static Long readLength(Context context, Uri uri) throws IOException {
        // Can throw FileNotFoundException, which propagates to the caller; a null descriptor gives
        // a null length.
        AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        Long length = null;
        if (afd != null) {
            try {
                // getLength can be negative when the size is unknown; that value is returned as is
                // and filtered by getFileSize.
                length = afd.getLength();
            } finally {
                // Closed in finally so the descriptor is released even if getLength throws.
                afd.close();
            }
        }
        return length;
    }
}
