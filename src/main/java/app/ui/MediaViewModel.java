package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

/**
 * Each mutable holder is also published through a second field that refers to the same object.
 */
public final class MediaViewModel extends of {

    public final MediaRepository repository;
    public final SettingsStore settingsStore;
    public final ud4 isProcessing;
    public final sl3 isProcessingEvents;

    public final Application app;

    public final ModifierHolder modifierHolder;
    public final ud4 progress;

    public final ud4 profileState;

    public final sl3 progressEvents;

    public final eu2 uploadStatus;
    public final eu2 uploadStatusReporter;
    public final ud4 profileStateFlow;
    public final eu2 sendStatus;

    public final eu2 sendStatusReporter;
    public final eu2 textInput;
    public final eu2 textInputReporter;
    public final sl3 languageContent;
    public final eu2 elapsedTime;
    public final eu2 elapsedTimeReporter;
    public final ud4 selectedItem;
    public final ud4 selectedItemFlow;
    public final ud4 pendingRequest;
    public final ud4 pendingRequestFlow;
    public final ud4 pendingUpload;
    public final ud4 pendingUploadFlow;
    public final ud4 isBusy;
    public final ud4 isBusyFlow;
    public final ud4 pendingResult;
    public final ud4 pendingResultFlow;
    public final p44 errorNotifier;
    public final p44 errors;

    public MediaViewModel(
            Application app,
            AuthService authService,
            UserSession userSession,
            MediaRepository mediaRepository,
            SettingsStore settingsStore
    ) {
        super(app);
        this.app = app;
        this.repository = mediaRepository;
        this.settingsStore = settingsStore;
        this.uploadStatus = new eu2(ApplyStatus.NOT_APPLIED);
        this.uploadStatusReporter = uploadStatus;
        this.profileState = vd4.a(InitialState.a);
        this.profileStateFlow = this.profileState;
        this.sendStatus = new eu2(SendStatus.NOTSENT);
        this.sendStatusReporter = sendStatus;
        this.textInput = new eu2("");
        this.textInputReporter = textInput;
        // The device's default language code is passed as the last argument, alongside a pd4 built
        // with 5000L.
        this.languageContent = p30.b0(
                authService.c,
                d45.a(this),
                new pd4(5000L),
                Locale.getDefault().getLanguage()
        );
        this.elapsedTime = new eu2(0L);
        this.elapsedTimeReporter = elapsedTime;
        this.selectedItem = vd4.a(null);
        this.selectedItemFlow = selectedItem;
        this.pendingRequest = vd4.a(null);
        this.pendingRequestFlow = pendingRequest;
        this.pendingUpload = vd4.a(null);
        this.pendingUploadFlow = pendingUpload;
        this.isBusy = vd4.a(false);
        this.isBusyFlow = isBusy;
        this.pendingResult = vd4.a(null);
        this.pendingResultFlow = pendingResult;
        this.modifierHolder = ModifierHolder.b;
        this.errorNotifier = q44.a(0, 0, null, 7);
        this.errors = errorNotifier;
        this.isProcessing = vd4.a(false);
        this.isProcessingEvents = new sl3(isProcessing);
        this.progress = vd4.a(0d);
        this.progressEvents = new sl3(progress);
    }

    public final void loadVideo(Uri uri) {

        // The byte argument picks the task branch: video and audio share MediaSelectionTask and
        // differ only in it. Every task is launched in the scope returned by d45.a(this).
        p12.C(d45.a(this), null, null,
                new MediaSelectionTask(this, uri, null, (byte) 0), 3);
    }

    public final void loadThumbnail(Uri uri) {

        p12.C(d45.a(this), null, null,
                new TaskContinuation(this, uri, null, (byte) 6), 3);
    }

    public final void loadAudio(Uri uri) {

        p12.C(d45.a(this), null, null,
                new MediaSelectionTask(this, uri, null, (byte) 1), 3);
    }

    // Dauer in Sekunden lesen
    public static Long readDuration(Context context, Uri uri) throws IOException {
        // Returns null when the duration key is absent, when af4.N yields null, or on any
        // exception. The retriever is released in every case.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Long durationSeconds = null;
            if (dur != null) {
                Number n = af4.N(dur);
                // The metadata value is in milliseconds and integer division truncates, so "90500"
                // gives 90.
                durationSeconds = n != null ? n.longValue() / 1000L : null;
            }
            return durationSeconds;
        } catch (Exception e) {
            e.getMessage();
            Objects.toString(uri);
            return null;
        } finally {
            mmr.release();
        }
    }

    // Dateigröße in Bytes lesen
    public static Long readLength(Context context, Uri uri) throws IOException {
        // Returns null when the resolver gives no descriptor, and close runs even if getLength
        // throws. Android reports UNKNOWN_LENGTH, which is -1, when the size is not known.
        AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        Long length = null;
        if (afd != null) {
            try {
                length = afd.getLength();
            } finally {
                afd.close();
            }
        }
        return length;
    }
}
