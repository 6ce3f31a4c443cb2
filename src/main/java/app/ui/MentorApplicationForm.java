/*
 * Renders a mentor application screen as a composable body: a padded full-size box holds a
 * vertically scrolling column. The column contains a photo picker, name and accent fields,
 * display-name and email selectors, contact verification, introduction media controls and
 * previews, introduction text, an agreement checkbox and a submit button, followed by two optional
 * bottom sheets. The screen's data comes in as State holders, launchers and controllers passed to
 * the constructor, and renderForm wires change and click handlers that receive those holders. Most
 * inputs share one gate: they are disabled while status is APPLYING, APPLIED or UPLOADING_MEDIA,
 * or while isEditable holds true. Handlers are cached in the composer's remembered slots, so the
 * sequence of remember, changed and group calls must match between recompositions, with every
 * conditional part wrapped in a replace group.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.galtaza.R;

import app.ui.ApplyFormJoins.*;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds every State holder, controller and launcher the form reads, and exposes renderForm as the
 * composable body; the instance keeps no mutable state of its own beyond these final references.
 */
public final class MentorApplicationForm implements ComposableContent {

    /**
     * Upload state read throughout the form; the values APPLYING, APPLIED and UPLOADING_MEDIA
     * disable inputs and the submit button, and a change of this holder recreates several cached
     * handlers.
     */
    public final State status;
    /**
     * When this holds true the text fields, selectors, checkbox, media buttons and submit button
     * are all disabled, the same as when status is busy.
     */
    public final State isEditable;
    public final State isRecording;
    public final RecordingController mediaController;
    public final MediaViewModel navigator;
    /**
     * Photo, video and audio URIs; any non-null value changes labels, icons and previews, and the
     * submit check needs a photo plus either a video, an audio or an active recording.
     */
    public final State photoUri;
    public final State videoUri;
    public final State audioUri;
    /**
     * Shared by both bottom sheets, so only the sheet whose flag is true is shown with this state
     * at a time.
     */
    public final SheetState drawerState;
    /**
     * True opens the first bottom sheet; its dismiss handler and the photo picker's click handler
     * both receive this holder.
     */
    public final State showBottomSheet;
    public final State nameInput;
    public final State mentorType;
    public final State displayNameOption;
    public final State accentInput;
    public final State showAuthEmail;
    public final State emailOption;
    public final Context context;
    public final State expertiseTags;
    public final State mentorId;
    public final State requestStatus;
    public final State contactEmail;
    public final State contactPhone;
    public final State mentorTitle;
    public final State mentorGroup;
    public final State recordingTitle;
    /**
     * True opens the second bottom sheet; the recording click handler also receives this holder.
     */
    public final State isAudioVisible;
    public final State playbackPosition;
    public final State audioDuration;
    public final State showLinkPreview;
    public final State linkUrl;
    public final State introductionText;
    public final State agreementChecked;
    /**
     * Not read by renderForm itself; it is only handed to the Submit handler.
     */
    public final MutableFloatState listState;
    /**
     * Coroutine scope given to both sheet contents together with drawerState.
     */
    public final CoroutineScope sheetController;
    /**
     * Activity launchers that reach the UI only through the sheet contents: name and accent go to
     * the first sheet, the other four to the second.
     */
    public final ActivityResultLauncher onEditName;
    public final ActivityResultLauncher onEditAccent;
    public final ActivityResultLauncher onEditEmail;
    public final ActivityResultLauncher onEditLink;
    public final ActivityResultLauncher onEditIntroduction;
    public final ActivityResultLauncher onEditAudio;

    /**
     * Stores each argument as given, with no null checks; renderForm later casts and unboxes
     * several of these values, so a null Boolean in isEditable, isRecording or agreementChecked
     * would fail at that point.
     */
    public MentorApplicationForm(State status, State isEditable, State isRecording,
                                 RecordingController mediaController, MediaViewModel navigator,
                                 State photoUri, State videoUri, State audioUri,
                                 SheetState drawerState, State showBottomSheet,
                                 State nameInput, State mentorType, State displayNameOption,
                                 State accentInput, State showAuthEmail, State emailOption,
                                 Context context, State expertiseTags, State mentorId,
                                 State requestStatus, State contactEmail, State contactPhone,
                                 State mentorTitle, State mentorGroup, State recordingTitle,
                                 State isAudioVisible, State playbackPosition, State audioDuration,
                                 State showLinkPreview, State linkUrl, State introductionText,
                                 State agreementChecked, MutableFloatState listState, CoroutineScope sheetController,
                                 ActivityResultLauncher onEditName, ActivityResultLauncher onEditAccent, ActivityResultLauncher onEditEmail,
                                 ActivityResultLauncher onEditLink, ActivityResultLauncher onEditIntroduction, ActivityResultLauncher onEditAudio) {
        this.status = status;
        this.isEditable = isEditable;
        this.isRecording = isRecording;
        this.mediaController = mediaController;
        this.navigator = navigator;
        this.photoUri = photoUri;
        this.videoUri = videoUri;
        this.audioUri = audioUri;
        this.drawerState = drawerState;
        this.showBottomSheet = showBottomSheet;
        this.nameInput = nameInput;
        this.mentorType = mentorType;
        this.displayNameOption = displayNameOption;
        this.accentInput = accentInput;
        this.showAuthEmail = showAuthEmail;
        this.emailOption = emailOption;
        this.context = context;
        this.expertiseTags = expertiseTags;
        this.mentorId = mentorId;
        this.requestStatus = requestStatus;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
        this.mentorTitle = mentorTitle;
        this.mentorGroup = mentorGroup;
        this.recordingTitle = recordingTitle;
        this.isAudioVisible = isAudioVisible;
        this.playbackPosition = playbackPosition;
        this.audioDuration = audioDuration;
        this.showLinkPreview = showLinkPreview;
        this.linkUrl = linkUrl;
        this.introductionText = introductionText;
        this.agreementChecked = agreementChecked;
        this.listState = listState;
        this.sheetController = sheetController;
        this.onEditName = onEditName;
        this.onEditAccent = onEditAccent;
        this.onEditEmail = onEditEmail;
        this.onEditLink = onEditLink;
        this.onEditIntroduction = onEditIntroduction;
        this.onEditAudio = onEditAudio;
    }

    @Override
    public final Object renderForm(Object p1, Object p2, Object p3) {
        // The three generic arguments are the padding scope, the composer and the change-flags
        // integer; casting them up front fails fast if the caller passes other types.
        PaddingValues scope = (PaddingValues) p1;
        Composer composer = (Composer) p2;
        int flags = ((Integer) p3).intValue();
        // Throws on a null scope before anything is written to the composer.
        scope.getClass();
        // If the caller did not say whether scope changed, ask the composer: bit 4 marks it
        // changed, bit 2 unchanged.
        if ((flags & 6) == 0) {
            flags |= (composer.changed(scope) ? 4 : 2);
        }
        // The body runs unless the masked flags equal exactly 18; for example flags 0 with an
        // unchanged scope becomes 2, and 2 & 19 = 2, so the body still executes.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            // The outer box applies the scaffold padding from scope and then fills all remaining
            // space.
            Modifier fillMaxSize = LayoutKit.paddingOf(EmptyModifier.INSTANCE, scope)
                    .then(SizeModifiers.FILL_MAX_SIZE);
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(AlignmentPresets.boxAlignment, false);
            // Hash and locals are captured before the node starts so the setters below can attach
            // them to this node.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifiers.materialize(composer, fillMaxSize);
            LayoutNodeApi.COMPANION.getClass();
            NodeConstructor reference = NodeSetters.CONSTRUCTOR;
            // Either creates a new layout node on first insertion or reuses the existing one; the
            // setters that follow must run after this so they target the right node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(reference);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, boxPolicy);
            NodeUpdater.set(NodeSetters.SET_LOCALS, composer, screenKey);
            NodeUpdater.set(NodeSetters.SET_HASH, composer, Integer.valueOf(hashCode));
            NodeUpdater.applyHash(NodeSetters.APPLY_HASH, composer);
            NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, modifier);
            // Inner column gets 16 horizontal padding and a remembered scroll state, so its
            // content scrolls vertically when taller than the screen.
            Modifier scrollModifier = Widgets.verticalScroll(
                    LayoutKit.symmetricPadding(SizeModifiers.FILL_MAX_SIZE, 16.0F, 0.0F, 2),
                    Widgets.rememberScroll(composer));
            Alignment.Horizontal columnAlign = AlignmentPresets.columnAlignment;
            // Column children are separated by 16 units of vertical space in addition to the
            // explicit spacers.
            MeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(
                    ChatScreensJoins.spacedBy(16.0F), columnAlign, composer, 54);
            {
                int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap screenKeyForm = composer.getCurrentCompositionLocalMap();
                Modifier formModifier = ComposedModifiers.materialize(composer, scrollModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(reference);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy);
                NodeUpdater.set(NodeSetters.SET_LOCALS, composer, screenKeyForm);
                NodeHelpers.setCompositeHash(hash2, composer, NodeSetters.SET_HASH, composer, NodeSetters.APPLY_HASH);
                NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, formModifier);

                // Top spacer; a matching spacer is placed after the submit section.
                Painting.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 16.0F));

                // The photo picker receives the current URI, a click handler, the upload state and
                // the isEditable flag.
                Uri photoUp = (Uri) photoUri.getValue();
                {
                    boolean statusChanged = composer.changed(status);
                    Object update = composer.rememberedValue();
                    // The picker's click handler is rebuilt when the status holder changes and
                    // otherwise reused from the remembered slot.
                    if (statusChanged || update == RememberSlots.EMPTY) {
                        update = new UpdateState(status, showBottomSheet, (byte) 0);
                        composer.updateRememberedValue(update);
                    }
                    ScrollHelper.PhotoPicker(photoUp, (ClickHandler) update, null, (UploadState) status.getValue(),
                            ScrollHelper.readFlag(isEditable), composer, 0);
                }
                // Full name label
                FontWeight labelStyle = FontWeight.Companion.getBold();
                {
                    // Labels throughout use bold weight and the heading style; each appears in the
                    // column at the point it is called, so moving a call moves the label on
                    // screen.
                    String fullNameLabel = ResultUtils.stringRes(R.string.full_name, composer);
                    Modifier modifierFull = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    TextComposable.text(fullNameLabel, modifierFull, 0L, 0L, null, labelStyle, 0L,
                            null, 0L, 0, false, 0, 0, Painting.typography(composer).headingStyle,
                            composer, 196656, 0, 65500);
                }

                // Enabled only when status is none of the three busy values and isEditable is
                // false; for example status APPLIED disables the field regardless of isEditable.
                boolean isEnabled_name = (status.getValue() != UploadState.APPLYING)
                        && (status.getValue() != UploadState.APPLIED)
                        && (status.getValue() != UploadState.UPLOADING_MEDIA)
                        && !((Boolean) isEditable.getValue()).booleanValue();

                String nameVal = (String) nameInput.getValue();
                TextFieldConfig nameConfig = new TextFieldConfig(1, 6, 115);
                Modifier nameMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                {
                    // Created once on first composition with no change keys, so the same handler
                    // bound to nameInput is reused for the life of this slot.
                    Object nameLambda = composer.rememberedValue();
                    if (nameLambda == RememberSlots.EMPTY) {
                        nameLambda = new ValueChange(nameInput, (byte) 1);
                        composer.updateRememberedValue(nameLambda);
                    }
                    ValueHandler nameLambda2 = (ValueHandler) nameLambda;
                    // The placeholder content is built from mentorType via a remembered composable
                    // lambda.
                    PasswordTextField.render(nameVal, nameLambda2, nameMod, isEnabled_name, false, null,
                            ComposableLambdas.rememberLambda(1286003168, new FieldHint(mentorType, (byte) 0), composer),
                            null, null, null, false, null, nameConfig, null, true, 0, 0, null, null, composer,
                            1573296, 12779520, 8224688);
                }

                // Display name options
                Object displayOpt = displayNameOption.getValue();
                {
                    // Same create-once pattern as the name field, bound to displayNameOption.
                    Object helperLambda = composer.rememberedValue();
                    if (helperLambda == RememberSlots.EMPTY) {
                        helperLambda = new ValueChange(displayNameOption, (byte) 2);
                        composer.updateRememberedValue(helperLambda);
                    }
                    // Passes the raw current option cast to Gender, so displayNameOption must hold
                    // a Gender or null.
                    ScrollHelper.DisplayNameSelector(null, (Gender) displayOpt, (ValueHandler) helperLambda,
                            (UploadState) status.getValue(), (Boolean) isEditable.getValue(),
                            composer, 384);
                }

                String helperText = ResultUtils.stringRes(R.string.name_shown_to_heritage_seekers, composer);
                {
                    Modifier helperMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    TextComposable.text(helperText, helperMod, 0L, 0L, null, labelStyle, 0L,
                            null, 0L, 0, false, 0, 0, Painting.typography(composer).headingStyle,
                            composer, 196656, 0, 65500);
                }

                // Identical gate to the name field, recomputed for the accent field.
                boolean isEnabled_accent = (status.getValue() != UploadState.APPLYING)
                        && (status.getValue() != UploadState.APPLIED)
                        && (status.getValue() != UploadState.UPLOADING_MEDIA)
                        && !((Boolean) isEditable.getValue()).booleanValue();

                String accentVal = (String) accentInput.getValue();
                TextFieldConfig accentConfig = new TextFieldConfig(1, 6, 115);
                Modifier accentMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                {
                    // Create-once change handler bound to accentInput.
                    Object accentLambda = composer.rememberedValue();
                    if (accentLambda == RememberSlots.EMPTY) {
                        accentLambda = new ValueChange(accentInput, (byte) 3);
                        composer.updateRememberedValue(accentLambda);
                    }
                    ValueHandler accentLambda2 = (ValueHandler) accentLambda;
                    PasswordTextField.render(accentVal, accentLambda2, accentMod, isEnabled_accent, false, null,
                            ComposableLambdas.rememberLambda(1394156617, new FieldHint(mentorType, (byte) 1), composer),
                            null, null, null, false, null, accentConfig, null, true, 0,
                            0, null, null, composer, 1573296, 12779520, 8224688);
                }

                String accentLabel = ResultUtils.stringRes(R.string.accent, composer);
                {
                    Modifier accentLabelMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    TextComposable.text(accentLabel, accentLabelMod, 0L, 0L, null, labelStyle, 0L,
                            null, 0L, 0, false, 0, 0, Painting.typography(composer).headingStyle,
                            composer, 196656, 0, 65500);
                }

                // The expandable selector is open only when showAuthEmail is true and the form is
                // not busy or locked by isEditable.
                boolean showAuthEmailOpt = ((Boolean) showAuthEmail.getValue()).booleanValue()
                        && (status.getValue() != UploadState.APPLYING)
                        && (status.getValue() != UploadState.APPLIED)
                        && (status.getValue() != UploadState.UPLOADING_MEDIA)
                        && !((Boolean) isEditable.getValue()).booleanValue();

                // The non-short-circuit | makes both changed calls run every time; each changed
                // call uses a slot, so skipping one would shift later remembered values.
                boolean authEmailDep = composer.changed(status) | composer.changed(isEditable);
                {
                    Object authLambda = composer.rememberedValue();
                    if (authEmailDep || authLambda == RememberSlots.EMPTY) {
                        // Rebuilt when status or isEditable changes so the toggle receives the
                        // current holders.
                        AuthEmailToggle authToggle = new AuthEmailToggle(status, isEditable, showAuthEmail, (byte) 0);
                        composer.updateRememberedValue(authToggle);
                        authLambda = authToggle;
                    }
                    ValueHandler authCondition = (ValueHandler) authLambda;
                    Modifier authMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    // The expandable content is built from emailOption, status, isEditable,
                    // showAuthEmail, context and expertiseTags.
                    ScrollHelper.ExpandableSelector(showAuthEmailOpt, authCondition, authMod,
                            ComposableLambdas.rememberLambda(-625524892,
                                    new DataCaptureContext(emailOption, status, isEditable,
                                            showAuthEmail, context, expertiseTags, (byte) 2),
                                    composer),
                            composer, 3456);
                }

                String authLabel = ResultUtils.stringRes(R.string.auth_email_label, composer);
                {
                    Modifier authLabelMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    TextComposable.text(authLabel, authLabelMod, 0L, 0L, null, labelStyle, 0L,
                            null, 0L, 0, false, 0, 0, Painting.typography(composer).headingStyle,
                            composer, 196656, 0, 65500);
                }

                // The verification block exists only when a mentor id is present; the empty
                // replace group in the null case keeps slot positions stable.
                Long mentorId_ = (Long) mentorId.getValue();
                if (mentorId_ == null) {
                    composer.startReplaceGroup(-1787197445);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1787197444);
                    long mentorId_long = mentorId_.longValue();
                    // Local remembered holder starting at 0L; it is read as a long for the
                    // verification widget and passed to both the timer effect and the load action.
                    Object dateFilterState = composer.rememberedValue();
                    if (dateFilterState == RememberSlots.EMPTY) {
                        dateFilterState = ResultUtils.mutableFlagOf(0L);
                        composer.updateRememberedValue(dateFilterState);
                    }
                    State dfs = (State) dateFilterState;
                    // Local remembered loading flag, starting false, read each composition as
                    // currentIsLoading.
                    Object isLoading = composer.rememberedValue();
                    if (isLoading == RememberSlots.EMPTY) {
                        isLoading = ResultUtils.mutableFlagOf(Boolean.FALSE);
                        composer.updateRememberedValue(isLoading);
                    }
                    State isLoading_ = (State) isLoading;
                    Long mentorIdBoxed = mentorId_long;
                    // True only while requestStatus is SENDING; passed with the boxed id to
                    // launchedEffect together with the timer block.
                    Boolean loading = (RequestState) requestStatus.getValue() == RequestState.SENDING;
                    {
                        // The timer block is rebuilt when the id or the requestStatus holder
                        // changes; both changed calls always run for slot consistency.
                        boolean requestLoadBox = composer.changed(mentorId_long) | composer.changed(requestStatus);
                        Object loadIconLambda = composer.rememberedValue();
                        if (requestLoadBox || loadIconLambda == RememberSlots.EMPTY) {
                            loadIconLambda = new VerificationTimer(mentorId_long, requestStatus, isLoading_, dfs, null);
                            composer.updateRememberedValue(loadIconLambda);
                        }
                        SpinnerUtils.launchedEffect(mentorIdBoxed, loading, (EffectBlock) loadIconLambda, composer);
                    }
                    String emailVal = (String) contactEmail.getValue();
                    RequestState reqState = (RequestState) requestStatus.getValue();
                    String phoneVal = (String) contactPhone.getValue();
                    boolean currentIsLoading = ((Boolean) isLoading_.getValue()).booleanValue();
                    BaseState mentorVal = (BaseState) mentorType.getValue();
                    long dfsVal = ((Number) dfs.getValue()).longValue();
                    UploadState statusValue2 = (UploadState) status.getValue();
                    {
                        // Email change handler is rebuilt only when the context instance changes.
                        boolean contextDep = composer.changedInstance(context);
                        Object emailIntentLambda = composer.rememberedValue();
                        if (contextDep || emailIntentLambda == RememberSlots.EMPTY) {
                            EmailInputChange emailChange = new EmailInputChange(context, contactEmail, contactPhone,
                                    (byte) 0);
                            composer.updateRememberedValue(emailChange);
                            emailIntentLambda = emailChange;
                        }
                        ValueHandler emailIntentLambda2 = (ValueHandler) emailIntentLambda;
                        // The handler passed as the email widget's click argument is rebuilt when
                        // the navigator or the context instance changes.
                        boolean phoneDep = composer.changedInstance(navigator) | composer.changedInstance(context);
                        Object phoneIntentLambda = composer.rememberedValue();
                        if (phoneDep || phoneIntentLambda == RememberSlots.EMPTY) {
                            ValidationAction phoneAction = new ValidationAction(navigator, context, contactEmail,
                                    contactPhone, (byte) 0);
                            composer.updateRememberedValue(phoneAction);
                            phoneIntentLambda = phoneAction;
                        }
                        ClickHandler phoneIntentLambda2 = (ClickHandler) phoneIntentLambda;
                        // The load action writes to the local loading flag and counter and is
                        // rebuilt only when the navigator instance changes.
                        boolean loadDep = composer.changedInstance(navigator);
                        Object callLambda = composer.rememberedValue();
                        if (loadDep || callLambda == RememberSlots.EMPTY) {
                            callLambda = new LoadAction(navigator, isLoading_, dfs, (byte) 0);
                            composer.updateRememberedValue(callLambda);
                        }
                        // The verification widget gets the current email, phone, request state,
                        // mentor type, upload state, loading flag and counter value.
                        ScrollHelper.EmailVerification(null, emailVal, emailIntentLambda2, phoneIntentLambda2,
                                reqState, phoneVal, (ClickHandler) callLambda, statusValue2, mentorVal,
                                currentIsLoading, dfsVal, composer, 0, 0);
                    }
                    // Closes the replace group opened for the non-null id branch.
                    composer.endReplaceGroup();
                }

                // Shown whether or not a mentor id exists; its trailing content is built from
                // navigator and mentorGroup.
                ScrollHelper.EmailStatus(null, (BaseState) mentorType.getValue(),
                        (RequestState) requestStatus.getValue(), (String) mentorTitle.getValue(),
                        ComposableLambdas.rememberLambda(-441199673,
                                new Click(navigator, mentorGroup, (byte) 0), composer),
                        composer, 24576);

                Painting.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 16.0F));

                String introLabel = ResultUtils.stringRes(R.string.mentor_introduction, composer);
                {
                    Modifier introLabelMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    TextComposable.text(introLabel, introLabelMod, 0L, 0L, null, labelStyle, 0L,
                            null, 0L, 0, false, 0, 0, Painting.typography(composer).headingStyle,
                            composer, 196656, 0, 65500);
                }

                // Media record / select button
                {
                    // Priority for the label is recording first, then video, then audio; for
                    // example not recording, no video and an audio URI gives change_audio.
                    boolean recording = ScrollHelper.readRecording(isRecording);

                    int labelRes_media;
                    int labelResId;
                    if (recording) {
                        labelResId = 496702369;
                        labelRes_media = R.string.stop_recording;
                    } else if ((Uri) videoUri.getValue() != null) {
                        labelResId = 496705567;
                        labelRes_media = R.string.change_video;
                    } else if ((Uri) audioUri.getValue() != null) {
                        labelResId = 496708703;
                        labelRes_media = R.string.change_audio;
                    } else {
                        labelResId = 496710828;
                        labelRes_media = R.string.select_introduction_media;
                    }
                    // Each branch passes its own key with its string resource, so the label lookup
                    // is grouped per branch.
                    String mediaLabel = TextUtilsHolder.groupString(composer, labelResId, labelRes_media, composer,
                            false);

                    // Icon follows the same priority order as the label: stop, video, audio, then
                    // the default media icon.
                    ImageVector leadingIcon = ((Boolean) isRecording.getValue()).booleanValue() ? StopIcons.stop()
                            : ((Uri) videoUri.getValue() != null ? VideoIcons.video()
                            : ((Uri) audioUri.getValue() != null ? AudioIcons.audio()
                            : SpinnerUtils.mediaIcon()));

                    // The record handler is rebuilt when the isRecording holder or the controller
                    // instance changes.
                    boolean micDep = composer.changed(isRecording);
                    micDep |= composer.changedInstance(mediaController);
                    Object micClick = composer.rememberedValue();
                    if (micDep || micClick == RememberSlots.EMPTY) {
                        // The handler receives the controller, the recording flag, the recording
                        // title and isAudioVisible.
                        ValidationAction mic = new ValidationAction(mediaController, isRecording, recordingTitle,
                                isAudioVisible, (byte) 1, false);
                        composer.updateRememberedValue(mic);
                        micClick = mic;
                    }
                    ClickHandler micClickT = (ClickHandler) micClick;

                    // Same busy-or-locked gate as the text fields.
                    boolean micEnabled = (status.getValue() != UploadState.APPLYING)
                            && (status.getValue() != UploadState.APPLIED)
                            && (status.getValue() != UploadState.UPLOADING_MEDIA)
                            && !((Boolean) isEditable.getValue()).booleanValue();
                    // Playback position is read as a double and duration as a long, so those
                    // holders must contain Number values.
                    ScrollHelper.MediaRecorderButton(micClickT, leadingIcon, mediaLabel,
                            ((Number) playbackPosition.getValue()).doubleValue(),
                            ((Number) audioDuration.getValue()).longValue(),
                            (Boolean) isEditable.getValue(),
                            (Boolean) isRecording.getValue(),
                            null, micEnabled, composer, 0);
                }

                // Button shown once media exists or while recording
                {
                    // The extra button is absent only when there is no video, no audio and no
                    // active recording.
                    boolean noMedia = ((Uri) videoUri.getValue() == null) && ((Uri) audioUri.getValue() == null)
                            && !((Boolean) isRecording.getValue());
                    if (noMedia) {
                        composer.startReplaceGroup(-1812899544);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1779981481);
                        // Button uses the default shape and colors derived from the theme's alert
                        // color.
                        Shape shapeRounded = ButtonPalette.DEFAULT_SHAPE;
                        ButtonColors buttonColors = ButtonPalette.colorsFor(Painting.colors(composer).alertColor,
                                composer);
                        Modifier shapeModifier = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                        {
                            // Computes the disabled case first and then inverts it, giving the
                            // same gate as the other inputs.
                            boolean mediaEnabled = (status.getValue() == UploadState.APPLYING)
                                    || (status.getValue() == UploadState.APPLIED)
                                    || (status.getValue() == UploadState.UPLOADING_MEDIA)
                                    || ((Boolean) isEditable.getValue()).booleanValue();
                            mediaEnabled = !mediaEnabled;

                            // Rebuilt when the recording holder, media controller or navigator
                            // changes; all three checks always run.
                            boolean mediaChip = composer.changed(isRecording)
                                    | composer.changedInstance(mediaController)
                                    | composer.changedInstance(navigator);
                            Object chipConfig = composer.rememberedValue();
                            if (mediaChip || chipConfig == RememberSlots.EMPTY) {
                                LoadAction mic2 = new LoadAction(mediaController, navigator, isRecording);
                                composer.updateRememberedValue(mic2);
                                chipConfig = mic2;
                            }
                            ClickHandler mediaClickCond = (ClickHandler) chipConfig;

                            // Button content is built from isRecording.
                            ActionButton.render(mediaClickCond, shapeModifier, mediaEnabled, null,
                                    buttonColors, null, null, null,
                                    ComposableLambdas.rememberLambda(1459596175, new ContentLambda2(isRecording, (byte) 3),
                                            composer),
                                    composer, 805306416, 488);
                            // Closes the replace group opened for the case where media or
                            // recording exists.
                            composer.endReplaceGroup();
                        }
                    }
                }

                // Video preview
                {
                    // The video preview receives the URI string in two arguments.
                    Uri videoPreview = (Uri) videoUri.getValue();
                    if (videoPreview == null) {
                        composer.startReplaceGroup(-1778712528);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1778712527);
                        // An 8-unit spacer plus label sit above the preview inside the group so
                        // they vanish together when no video exists.
                        Painting.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 8.0F));
                        String videoLabel = ResultUtils.stringRes(R.string.video_preview, composer);
                        TextComposable.text(videoLabel, null, 0L, 0L, null, labelStyle,
                                0L, null, 0L, 0, false, 0, 0, null,
                                composer, 196608, 0, 131038);
                        ScrollHelper.VideoPreview(videoPreview.toString(), videoPreview.toString(), null, null,
                                composer, 3072);
                        composer.endReplaceGroup();
                    }
                }

                // Audio preview
                {
                    // Audio preview follows the same layout as the video preview, with the URI
                    // string passed twice.
                    Uri audioPreview = (Uri) audioUri.getValue();
                    if (audioPreview == null) {
                        composer.startReplaceGroup(-1778265632);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1778265631);
                        Painting.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 8.0F));
                        String audioLabel = ResultUtils.stringRes(R.string.audio_preview, composer);
                        TextComposable.text(audioLabel, null, 0L, 0L, null, labelStyle,
                                0L, null, 0L, 0, false, 0, 0, null,
                                composer, 196608, 0, 131038);
                        String audioUriStr = audioPreview.toString();
                        // Throws on a null string before the preview is composed.
                        audioUriStr.getClass();
                        String audioUriStr2 = audioPreview.toString();
                        audioUriStr2.getClass();
                        LayoutKit.AudioPreview(audioUriStr, audioUriStr2, null, null, composer, 0);
                        composer.endReplaceGroup();
                    }
                }

                // Message text, shown when its flag is set
                {
                    // Text appears only when showLinkPreview is true and linkUrl is non-null; its
                    // value is drawn in the alert color with the small style.
                    boolean showLinkOpt = ((Boolean) showLinkPreview.getValue()).booleanValue();
                    if (showLinkOpt && (String) linkUrl.getValue() != null) {
                        composer.startReplaceGroup(-1777836002);
                        String mediaLabel2 = (String) linkUrl.getValue();
                        mediaLabel2.getClass();
                        long errorTint = Painting.colors(composer).alertColor;
                        TextStyle captionStyle = Painting.typography(composer).smallStyle;
                        // Adds 8 units of top padding to separate the text from the preview above.
                        Modifier labelModifier3 = LayoutKit.sidePadding(
                                SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F),
                                0.0F, 8.0F, 0.0F, 0.0F, 13);
                        TextComposable.text(mediaLabel2, labelModifier3, errorTint, 0L,
                                null, null, 0L, null, 0L, 0,
                                false, 0, 0, captionStyle, composer, 48,
                                0, 65528);
                        composer.endReplaceGroup();
                    } else {
                        // Uses the same empty group key as other empty branches to keep the slot
                        // layout constant.
                        composer.startReplaceGroup(-1812899544);
                        composer.endReplaceGroup();
                    }
                }

                // Words shown to students
                {
                    // Label placed above the introduction text field.
                    String inputText = ResultUtils.stringRes(R.string.words_shown_to_students, composer);
                    {
                        Modifier inputMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                        TextComposable.text(inputText, inputMod, 0L, 0L, null, labelStyle, 0L,
                                null, 0L, 0, false, 0, 0, Painting.typography(composer).headingStyle,
                                composer, 196656, 0, 65500);
                    }

                    // Same busy-or-locked gate, applied to the introduction field.
                    boolean introLabelEnabled = (status.getValue() != UploadState.APPLYING)
                            && (status.getValue() != UploadState.APPLIED)
                            && (status.getValue() != UploadState.UPLOADING_MEDIA)
                            && !((Boolean) isEditable.getValue()).booleanValue();
                    String introTextVal = (String) introductionText.getValue();
                    TextFieldConfig introConfig = new TextFieldConfig(1, 7, 115);
                    Modifier introMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    {
                        // Create-once change handler bound to introductionText.
                        Object introChangeLambda = composer.rememberedValue();
                        if (introChangeLambda == RememberSlots.EMPTY) {
                            ValueChange introAction = new ValueChange(introductionText, (byte) 4);
                            composer.updateRememberedValue(introAction);
                            introChangeLambda = introAction;
                        }
                        ValueHandler introChangeLambda2 = (ValueHandler) introChangeLambda;
                        // Placeholder content comes from mentorType like the other fields.
                        PasswordTextField.render(introTextVal, introChangeLambda2, introMod,
                                introLabelEnabled, false, null,
                                ComposableLambdas.rememberLambda(-6734872,
                                        new FieldHint(mentorType, (byte) 3), composer),
                                null, null, null, false, null, introConfig, null, false, 0,
                                0, null, null, composer, 1573296, 12779520, 8224688);
                    }

                    // Agreement checkbox section
                    Alignment.Vertical rowAlign = AlignmentPresets.rowAlignment;
                    Modifier agreementMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    // Row lays the checkbox and its text horizontally from the start edge with
                    // vertical alignment from the preset.
                    MeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(RowArrangements.START, rowAlign, composer, 48);
                    {
                        // The row node is created or reused with the same sequence as the outer
                        // box and column nodes.
                        int agreeHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap agreeScreenKey = composer.getCurrentCompositionLocalMap();
                        Modifier agreeModifier = ComposedModifiers.materialize(composer, agreementMod);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(reference);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy);
                        NodeUpdater.set(NodeSetters.SET_LOCALS, composer, agreeScreenKey);
                        NodeHelpers.setCompositeHash(agreeHash, composer, NodeSetters.SET_HASH, composer,
                                NodeSetters.APPLY_HASH);
                        NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, agreeModifier);

                        // Checkbox uses the same busy-or-locked gate as the fields.
                        boolean agreementEnabled = (status.getValue() != UploadState.APPLYING)
                                && (status.getValue() != UploadState.APPLIED)
                                && (status.getValue() != UploadState.UPLOADING_MEDIA)
                                && !((Boolean) isEditable.getValue()).booleanValue();
                        Object agreeVal = agreementChecked.getValue();
                        {
                            // Create-once handler that writes the new checked value into
                            // agreementChecked.
                            Object agreeLambda = composer.rememberedValue();
                            if (agreeLambda == RememberSlots.EMPTY) {
                                ValueChange agreeAction = new ValueChange(agreementChecked, (byte) 5);
                                composer.updateRememberedValue(agreeAction);
                                agreeLambda = agreeAction;
                            }
                            Widgets.checkbox(((Boolean) agreeVal).booleanValue(), (ValueHandler) agreeLambda,
                                    null, agreementEnabled, null, composer, 48);
                        }

                        // 8 units of horizontal space separate the checkbox from its text.
                        Painting.spacer(composer, SizeModifiers.width(EmptyModifier.INSTANCE, 8.0F));

                        String agreeMentorText = ResultUtils.stringRes(R.string.mentor_application_agreement,
                                composer);
                        {
                            TextStyle agreePreference = Painting.typography(composer).smallStyle;
                            TextComposable.text(agreeMentorText, null, 0L, 0L, null, null,
                                    0L, null, 0L, 0, false, 0, 0, agreePreference, composer, 0,
                                    0, 65534);
                        }

                        // Closes the row node opened above.
                        composer.endNode();
                    }

                    // Weighted spacer between the agreement row and the submit button takes
                    // leftover height the column gives it.
                    Painting.spacer(composer, new LayoutWeightElement(1.0F, true));

                    // Submit button
                    {
                        boolean canSubmit;
                        // First stage: a photo, some media or an active recording, and non-blank
                        // name, accent and introduction are all required.
                        if ((Uri) photoUri.getValue() != null
                                && ((Uri) videoUri.getValue() != null
                                || (Uri) audioUri.getValue() != null
                                || ScrollHelper.readRecording(isRecording))
                                && !TextChecks.isBlank((String) nameInput.getValue())
                                && !TextChecks.isBlank((String) accentInput.getValue())
                                && !TextChecks.isBlank((String) introductionText.getValue())) {
                            composer.startReplaceGroup(496974379);
                            // The email option must differ from the placeholder text of the
                            // predefined-options resource; the lookup is inside its own replace
                            // group because it runs only in this branch.
                            canSubmit = !ObjectChecks.areEqual((String) emailOption.getValue(),
                                    ResultUtils.stringRes(R.string.choose_from_predefined_options, composer));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1773662198);
                            composer.endReplaceGroup();
                            canSubmit = false;
                        }

                        // Second stage adds non-blank contact email, mentorType being a
                        // SuccessState, a checked agreement, a non-busy status, showLinkPreview
                        // false and isEditable false; for example a complete form with
                        // showLinkPreview true stays disabled.
                        boolean submitEnabled = canSubmit
                                && !TextChecks.isBlank((String) contactEmail.getValue())
                                && (mentorType.getValue() instanceof SuccessState)
                                && ((Boolean) agreementChecked.getValue())
                                && (ScrollHelper.readStatus(status) != UploadState.APPLYING)
                                && (ScrollHelper.readStatus(status) != UploadState.APPLIED)
                                && (ScrollHelper.readStatus(status) != UploadState.UPLOADING_MEDIA)
                                && !((Boolean) showLinkPreview.getValue()).booleanValue()
                                && !ScrollHelper.readFlag(isEditable);

                        Modifier submitMod = SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                        {
                            // The submit handler is rebuilt when any of the three URI holders or
                            // the navigator changes; all four checks always run.
                            boolean submitDep = composer.changed(photoUri)
                                    | composer.changed(videoUri)
                                    | composer.changed(audioUri)
                                    | composer.changedInstance(navigator);
                            Object submitLambda = composer.rememberedValue();
                            if (submitDep || submitLambda == RememberSlots.EMPTY) {
                                // The handler receives the State holders themselves, along with
                                // the navigator and listState.
                                Submit sub = new Submit(navigator, nameInput, contactEmail, expertiseTags,
                                        introductionText, accentInput, displayNameOption,
                                        photoUri, videoUri, audioUri, listState);
                                composer.updateRememberedValue(sub);
                                submitLambda = sub;
                            }
                            ClickHandler submitLambda2 = (ClickHandler) submitLambda;
                            // Button content is built from status.
                            ActionButton.render(submitLambda2, submitMod, submitEnabled, null,
                                    null, null, null, null,
                                    ComposableLambdas.rememberLambda(-409777078,
                                            new ContentLambda2(status, (byte) 2),
                                            composer),
                                    composer, 805306416, 504);
                        }
                    }
                }

                // Bottom spacer matching the one at the top of the column.
                Painting.spacer(composer, SizeModifiers.height(EmptyModifier.INSTANCE, 16.0F));

                // First bottom sheet, driven by showBottomSheet
                CoroutineScope sheetController_ = sheetController;
                {
                    // The first sheet is composed only while showBottomSheet is true.
                    boolean showSheet = (Boolean) showBottomSheet.getValue();
                    SheetState drawerState_ = drawerState;

                    if (showSheet) {
                        composer.startReplaceGroup(-1770191433);
                        Object dismiss = composer.rememberedValue();
                        if (dismiss == RememberSlots.EMPTY) {
                            // Dismiss handler is created once and bound to showBottomSheet.
                            Reset mentorApp = new Reset(showBottomSheet, (byte) 5);
                            composer.updateRememberedValue(mentorApp);
                            dismiss = mentorApp;
                        }
                        // Sheet content gets the coroutine scope, the shared sheet state, the name
                        // and accent launchers and showBottomSheet.
                        SheetHost.show((ClickHandler) dismiss, null, drawerState_, 0.0F, null,
                                0L, 0L, 0L, null, null, null,
                                ComposableLambdas.rememberLambda(539322826,
                                        new SheetContent(sheetController_, drawerState_, onEditName,
                                                onEditAccent, showBottomSheet, (byte) 0),
                                        composer),
                                composer, 6, 4090);
                        composer.endReplaceGroup();
                    } else {
                        // Empty group keeps the slot layout consistent when the sheet is hidden.
                        composer.startReplaceGroup(-1812899544);
                        composer.endReplaceGroup();
                    }
                }

                // Second bottom sheet, driven by isAudioVisible
                {
                    // The second sheet is composed only while isAudioVisible is true.
                    boolean showLinkSheet = (Boolean) isAudioVisible.getValue();
                    SheetState drawerState_2 = drawerState;

                    if (showLinkSheet) {
                        composer.startReplaceGroup(-1768086347);
                        Object dismiss2 = composer.rememberedValue();
                        if (dismiss2 == RememberSlots.EMPTY) {
                            // Dismiss handler is created once and bound to isAudioVisible.
                            Reset mentorApp2 = new Reset(isAudioVisible, (byte) 6);
                            composer.updateRememberedValue(mentorApp2);
                            dismiss2 = mentorApp2;
                        }
                        // Sheet content gets the scope, the shared sheet state, the email, link,
                        // introduction and audio launchers, and isAudioVisible.
                        SheetHost.show((ClickHandler) dismiss2, null, drawerState_2, 0.0F, null,
                                0L, 0L, 0L, null, null, null,
                                ComposableLambdas.rememberLambda(-861568663,
                                        new OptionsSheetContent(
                                                sheetController_, drawerState_2, onEditEmail,
                                                onEditLink, onEditIntroduction, onEditAudio, isAudioVisible),
                                        composer),
                                composer, 6, 4090);
                    } else {
                        composer.startReplaceGroup(-1812899544);
                    }
                }

                // Closes the replace group opened by whichever branch of the second sheet ran.
                composer.endReplaceGroup();
            }

            // Closes the column node and then the outer box node, in reverse of the order they
            // were started.
            composer.endNode();
            composer.endNode();
        } else {
            // Skipped case: the composer keeps the previous output for this group untouched.
            composer.skipToGroupEnd();
        }

        // The composable result carries no value; callers get the shared void instance.
        return VoidResult.INSTANCE;
    }
}
