/*
 * Renders the body of a lesson details screen inside the given content padding. It emits one
 * scrollable column holding the booked-for header, the counterpart's name, date and time, details
 * and notes. After those come the join, cancel, action, finished, rating and feedback sections,
 * each shown only under its own condition. All shown data is read from the StateHolders captured
 * at construction. Click callbacks are kept in composer slots and rebuilt only when the inputs
 * they capture change. The whole body is skipped when the padding has not changed and the composer
 * allows skipping.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.galtaza.R;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Objects;

public final class LessonDetailsScreen implements TriInvoker {
    /**
     * Compared with TRUE and FALSE through areEqual, so a null value matches neither. In that case
     * the mentor label and the mentors list are used, and the mentee-only rating section stays
     * hidden.
     */
    public final Boolean isMentor;
    public final LessonDetailsViewModel viewModel;
    public final StateHolder lessonState;
    public final BiInvoker detailsHandler;
    public final StateHolder actionState;
    /**
     * Passed unchanged to the rating section; nothing in this class changes it.
     */
    public final boolean alreadyRated;
    public final StateHolder canJoin;
    public final StateHolder joinState;
    public final StateHolder canCancel;
    public final StateHolder lessonEvent;
    public final StateHolder isFinished;
    public final StateHolder showFeedback;
    public final StateHolder feedbackState;

    public LessonDetailsScreen(Boolean isMentor, LessonDetailsViewModel viewModel, StateHolder lessonState, BiInvoker detailsHandler, StateHolder actionState, boolean alreadyRated, StateHolder canJoin, StateHolder joinState, StateHolder canCancel, StateHolder lessonEvent, StateHolder isFinished, StateHolder showFeedback, StateHolder feedbackState) {
        this.isMentor = isMentor;
        this.viewModel = viewModel;
        this.lessonState = lessonState;
        this.detailsHandler = detailsHandler;
        this.actionState = actionState;
        this.alreadyRated = alreadyRated;
        this.canJoin = canJoin;
        this.joinState = joinState;
        this.canCancel = canCancel;
        this.lessonEvent = lessonEvent;
        this.isFinished = isFinished;
        this.showFeedback = showFeedback;
        this.feedbackState = feedbackState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        PaddingValues padding = (PaddingValues) arg0;
        Composer composer = (Composer) arg1;
        int changed = (Integer) arg2;
        // When bits 1–2 of changed are both clear, the padding is compared here and the result is
        // recorded as 4 if it changed or 2 if it did not. For example, changed = 0 with the same
        // padding becomes 2.
        if ((changed & 6) == 0) {
            changed |= composer.changed(padding) ? 4 : 2;
        }
        // Skipping is possible only when changed & 0x13 equals 18, that is bits 1 and 4 set and
        // bit 0 clear. For example, 0x12 gives 18 and may skip, while a changed padding (bit 2,
        // e.g. 0x14) gives 16 and always runs.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The caller's padding is applied first, then symmetric padding, then scrolling with a
            // remembered scroll state, and finally full width is added on the outside.
            Modifier columnModifier = ContentLayout.scroll(LinearInterpolation.paddingSymmetric(LinearInterpolation.padding(emptyModifier, padding), 16.0F, 0.0F, 2), ContentLayout.rememberScroll(composer)).then(AppDispatchers.fillWidth);
            MeasurePolicy measureRule = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // Folds the composer's long composite key into an int with Long.hashCode, which XORs
            // the two 32-bit halves.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = LayoutHelper.materialize(composer, columnModifier);
            NodeConstructor constructor = NodeOps.constructor;
            // The node is created only while the composer is inserting and is reused on later
            // passes. The endNode near the end of the executed branch closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AppTheme.setNode(NodeOps.measureRuleSetter, composer, measureRule);
            AppTheme.setNode(NodeOps.localsSetter, composer, locals);
            Integer keyHashValue = keyHash;
            // Unlike the node variants in ComposeContentLambda, the key hash is written on every
            // pass with no remembered-value check, and the attach hook is applied right after.
            AppTheme.setNode(NodeOps.keyHashSetter, composer, keyHashValue);
            AppTheme.applyNode(NodeOps.attachHook, composer);
            AppTheme.setNode(NodeOps.modifierSetter, composer, materialized);
            String bookedForLabel = ResultUtils.stringResource(R.string.booked_for, composer);
            ProvidableCompositionLocal typographyKey = TypographyKt.getLocalTypography();
            TextStyle headline = ((Typography) composer.consume(typographyKey)).getHeadlineSmall();
            TextComposable.text(bookedForLabel, LinearInterpolation.paddingEach(emptyModifier, 0.0F, 0.0F, 0.0F, 8.0F, 7), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headline, composer, 48,
                    0, 65532);
            StateHolder lessonState = this.lessonState;
            String bookedFor = ((LessonDetails) lessonState.getValue()).bookedFor;
            String bookedForText;
            // A null or empty bookedFor takes the outer else and shows the not-set text. A
            // non-empty value is read again inside its own group, and the inner null check falls
            // back to the same text. The empty inner group keeps the group structure the same in
            // both inner cases.
            if (bookedFor != null && bookedFor.length() != 0) {
                composer.startReplaceGroup(-461797964);
                bookedForText = ((LessonDetails) lessonState.getValue()).bookedFor;
                if (bookedForText == null) {
                    bookedForText = StringResource.inGroup(composer, -1538915857, R.string.not_set_yet_lesson_details, composer, false);
                } else {
                    composer.startReplaceGroup(-1538916818);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                bookedForText = StringResource.inGroup(composer, -461887213, R.string.not_set_yet_lesson_details, composer, false);
            }
            TextStyle body = ((Typography) composer.consume(typographyKey)).getBodyLarge();
            FontWeight bold = FontWeight.Companion.getBold();
            TextComposable.text(bookedForText, LinearInterpolation.paddingEach(emptyModifier, 0.0F, 0.0F, 0.0F, 12.0F, 7), 0L, 0L, null, bold, 0L, null, 0L, 0, false, 0, 0, body, composer,
                    196656, 0, 65500);
            Boolean isTrue = Boolean.TRUE;
            Boolean isMentor = this.isMentor;
            int roleGroupKey;
            int roleLabelRes;
            // The labels are crossed over: a mentor sees the mentee label and anyone else sees the
            // mentor label, each under its own group key.
            if (Checks.areEqual(isMentor, isTrue)) {
                roleGroupKey = -1538903743;
                roleLabelRes = R.string.label_mentee;
            } else {
                roleGroupKey = -1538902367;
                roleLabelRes = R.string.label_mentor;
            }
            String roleLabel = StringResource.inGroup(composer, roleGroupKey, roleLabelRes, composer, false);
            boolean mentorView = Checks.areEqual(isMentor, isTrue);
            // Stays the empty string when getOrNull yields null for index 0 of the chosen list.
            String personName = "";
            String firstName;
            if (mentorView) {
                firstName = (String) ListUtils.getOrNull(0, ((LessonDetails) lessonState.getValue()).mentees);
                if (firstName != null) {
                    personName = firstName;
                }
            } else {
                firstName = (String) ListUtils.getOrNull(0, ((LessonDetails) lessonState.getValue()).mentors);
                if (firstName != null) {
                    personName = firstName;
                }
            }
            // Person icon is built once and cached
            ImageVector personIcon = PersonIcons.personOutline;
            if (personIcon == null) {
                // 24×24 vector; path commands go into the recorder, and its node list is handed to
                // addPath below.
                VectorBuilder builder = new VectorBuilder("Filled.PersonOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.FILL_TYPE;
                SolidFill fill = new SolidFill(Palette.BLACK);
                PathRecorder path = new PathRecorder((byte) 1);
                path.moveTo(12.0F, 5.9F);
                path.curveToRelative(1.16F, 0.0F, 2.1F, 0.94F, 2.1F, 2.1F);
                path.smoothCurveToRelative(-0.94F, 2.1F, -2.1F, 2.1F);
                path.smoothCurveTo(9.9F, 9.16F, 9.9F, 8.0F);
                path.smoothCurveToRelative(0.94F, -2.1F, 2.1F, -2.1F);
                PathNode.RelativeMoveTo move = new PathNode.RelativeMoveTo(0.0F, 9.0F);
                ArrayList nodes = path.nodes;
                // This relative move is appended straight to path.nodes, not through a recorder
                // method. Because that same list is later passed to addPath, the move still
                // becomes part of the icon.
                nodes.add(move);
                path.curveToRelative(2.97F, 0.0F, 6.1F, 1.46F, 6.1F, 2.1F);
                path.verticalLineToRelative(1.1F);
                path.lineTo(5.9F, 18.1F);
                path.lineTo(5.9F, 17.0F);
                path.curveToRelative(0.0F, -0.64F, 3.13F, -2.1F, 6.1F, -2.1F);
                path.moveTo(12.0F, 4.0F);
                path.curveTo(9.79F, 4.0F, 8.0F, 5.79F, 8.0F, 8.0F);
                path.smoothCurveToRelative(1.79F, 4.0F, 4.0F, 4.0F);
                path.smoothCurveToRelative(4.0F, -1.79F, 4.0F, -4.0F);
                path.smoothCurveToRelative(-1.79F, -4.0F, -4.0F, -4.0F);
                path.close();
                path.moveTo(12.0F, 13.0F);
                path.curveToRelative(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
                path.verticalLineToRelative(3.0F);
                path.horizontalLineToRelative(16.0F);
                path.verticalLineToRelative(-3.0F);
                path.curveToRelative(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                path.close();
                VectorBuilder.addPath(builder, nodes, 0, fill);
                personIcon = builder.build();
                PersonIcons.personOutline = personIcon;
            }
            CollectionUtilsKt.infoRow(personIcon, roleLabel, personName, 0L, composer, 0);
            Dividers.divider(LinearInterpolation.paddingSymmetric(emptyModifier, 0.0F, 6.0F, 1), 0.0F, 0L, composer, 6, 6);
            // Calendar icon is built once and cached
            ImageVector calendarIcon = CollectionUtilsKt.calendarIcon;
            if (calendarIcon == null) {
                VectorBuilder builder = new VectorBuilder("Filled.CalendarToday", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.FILL_TYPE;
                SolidFill fill = new SolidFill(Palette.BLACK);
                PathRecorder path = new PathRecorder((byte) 1);
                path.moveTo(20.0F, 3.0F);
                path.horizontalLineToRelative(-1.0F);
                path.lineTo(19.0F, 1.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(2.0F);
                path.lineTo(7.0F, 3.0F);
                path.lineTo(7.0F, 1.0F);
                path.lineTo(5.0F, 1.0F);
                path.verticalLineToRelative(2.0F);
                path.lineTo(4.0F, 3.0F);
                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.verticalLineToRelative(16.0F);
                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(16.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.lineTo(22.0F, 5.0F);
                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.close();
                path.moveTo(20.0F, 21.0F);
                path.lineTo(4.0F, 21.0F);
                path.lineTo(4.0F, 8.0F);
                path.horizontalLineToRelative(16.0F);
                path.verticalLineToRelative(13.0F);
                path.close();
                VectorBuilder.addPath(builder, path.nodes, 0, fill);
                calendarIcon = builder.build();
                CollectionUtilsKt.calendarIcon = calendarIcon;
            }
            // The date is formatted with DateTimeFormatter's default locale, so day and month
            // names follow the device language, while the "Date" and "Time" labels are fixed
            // literals.
            String dateText = ((LessonDetails) lessonState.getValue()).date.format(DateTimeFormatter.ofPattern("EEEE, MMMM dd, yyyy"));
            CollectionUtilsKt.infoRow(calendarIcon, "Date", dateText, 0L, composer, 48);
            // Start and end times use 12-hour "hh:mm a"; for example, 14:05 renders as "02:05 PM",
            // joined to the end time with " - ".
            CollectionUtilsKt.infoRow(TimeIcons.clock(), "Time",
                    ((LessonDetails) lessonState.getValue()).startTime.format(DateTimeFormatter.ofPattern("hh:mm a")) + " - "
                    + ((LessonDetails) lessonState.getValue()).endTime.format(DateTimeFormatter.ofPattern("hh:mm a")), 0L, composer, 48);
            Dividers.divider(LinearInterpolation.paddingSymmetric(emptyModifier, 0.0F, 12.0F, 1), 0.0F, 0L, composer, 6, 6);
            String detailsLabel = ResultUtils.stringResource(R.string.lesson_details_label, composer);
            String details = ((LessonDetails) lessonState.getValue()).details;
            String detailsText;
            // Same fallback rules as bookedFor: null or empty shows the not-set text, and a
            // non-empty value is re-read inside its own group.
            if (details != null && details.length() != 0) {
                composer.startReplaceGroup(-459872740);
                detailsText = ((LessonDetails) lessonState.getValue()).details;
                if (detailsText == null) {
                    detailsText = StringResource.inGroup(composer, -1538853009, R.string.not_set_yet_lesson_details, composer, false);
                } else {
                    composer.startReplaceGroup(-1538854714);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                detailsText = StringResource.inGroup(composer, -459962733, R.string.not_set_yet_lesson_details, composer, false);
            }
            SeminarDetailScreen.textSection(detailsLabel, detailsText, false, composer, 0, 4);
            String notesLabel = ResultUtils.stringResource(R.string.notes_for_you, composer);
            String notes = ((LessonDetails) lessonState.getValue()).notes;
            String notesText;
            // Notes use a different order: a non-empty value is read after an empty group, and
            // null or empty takes the fallback. The null check that follows then runs on both
            // paths.
            if (notes != null && notes.length() != 0) {
                composer.startReplaceGroup(-459370788);
                composer.endReplaceGroup();
                notesText = ((LessonDetails) lessonState.getValue()).notes;
            } else {
                notesText = StringResource.inGroup(composer, -459458797, R.string.not_set_yet_lesson_details, composer, false);
            }
            // Substitutes the not-set text only if notesText is still null; otherwise an empty
            // group is emitted so the group count stays the same.
            if (notesText == null) {
                notesText = StringResource.inGroup(composer, -1538836593, R.string.not_set_yet_lesson_details, composer, false);
            } else {
                composer.startReplaceGroup(-1538843754);
                composer.endReplaceGroup();
            }
            // Unlike the details section, notes pass true and flags 384.
            SeminarDetailScreen.textSection(notesLabel, notesText, true, composer, 384, 0);
            // Spacer weighted 1 placed between the text sections and the action sections in the
            // column.
            Spacers.spacer(composer, new WeightModifier(1.0F, true));
            ReadableState canJoin = this.canJoin;
            LessonDetails currentDetails = (LessonDetails) lessonState.getValue();
            SeminarStatus status = ((LessonDetails) lessonState.getValue()).status;
            Objects.toString(currentDetails);
            Objects.toString(status);
            boolean joinAllowed = (Boolean) canJoin.getValue();
            SeminarStatus booked = SeminarStatus.BOOKED;
            LessonDetailsViewModel viewModel = this.viewModel;
            Object empty = Composer.Companion.getEmpty();
            // The join section appears only when canJoin is true and the lesson status is BOOKED.
            // When hidden, the else branch opens a group with the shared empty-branch key, so
            // endReplaceGroup below always has a group to close.
            if (joinAllowed && ((LessonDetails) lessonState.getValue()).status == booked) {
                composer.startReplaceGroup(-458735350);
                BaseState joinValue = (BaseState) this.joinState.getValue();
                // Uses | rather than || so both changed calls always run; each consumes a slot,
                // and short-circuiting would shift the slots read after it.
                boolean joinInputsChanged = composer.changedInstance(viewModel) | composer.changed(lessonState);
                Object joinCallback = composer.rememberedValue();
                if (joinInputsChanged || joinCallback == empty) {
                    joinCallback = new DispatchAction(viewModel, lessonState, (byte) 2);
                    composer.updateRememberedValue(joinCallback);
                }
                ButtonContent onJoin = (ButtonContent) joinCallback;
                // This callback captures nothing, so it is created once, when its slot is empty,
                // and never replaced.
                Object secondaryCallback = composer.rememberedValue();
                if (secondaryCallback == empty) {
                    secondaryCallback = new SimpleAction((byte) 6);
                    composer.updateRememberedValue(secondaryCallback);
                }
                SeminarDetailScreen.joinSection(onJoin, (ButtonContent) secondaryCallback, joinValue, composer, 48);
            } else {
                composer.startReplaceGroup(-489015034);
            }
            composer.endReplaceGroup();
            Objects.toString(((LessonDetails) lessonState.getValue()).status);
            ReadableState eventState;
            // The cancel section needs three conditions: canCancel is true, the event is not
            // LESSON_CANCELLED and the status is BOOKED. eventState is assigned inside the
            // condition only once canCancel is true, and the branch then reads it again.
            if ((Boolean) this.canCancel.getValue() && (LessonEvent) (eventState = this.lessonEvent).getValue() != LessonEvent.LESSON_CANCELLED
                    && ((LessonDetails) lessonState.getValue()).status == booked) {
                composer.startReplaceGroup(-458123348);
                boolean cancelInputsChanged = composer.changedInstance(viewModel) | composer.changed(lessonState);
                Object cancelCallback = composer.rememberedValue();
                if (cancelInputsChanged || cancelCallback == empty) {
                    cancelCallback = new DispatchAction(viewModel, lessonState, (byte) 0);
                    composer.updateRememberedValue(cancelCallback);
                }
                SeminarDetailScreen.cancelSection((ButtonContent) cancelCallback, (LessonEvent) eventState.getValue(), composer, 0);
            } else {
                composer.startReplaceGroup(-489015034);
            }
            composer.endReplaceGroup();
            BiInvoker detailsHandler = this.detailsHandler;
            // The action callback captures detailsHandler, lessonState and actionState and is
            // rebuilt if any of them changes. The action section itself is always composed.
            boolean handlerChanged = composer.changed(detailsHandler) | composer.changed(lessonState);
            StateHolder actionState = this.actionState;
            boolean actionInputsChanged = handlerChanged | composer.changed(actionState);
            Object actionCallback = composer.rememberedValue();
            if (actionInputsChanged || actionCallback == empty) {
                actionCallback = new DetailsAction(detailsHandler, lessonState, actionState, (byte) 14);
                composer.updateRememberedValue(actionCallback);
            }
            SeminarDetailScreen.actionSection((ButtonContent) actionCallback, composer, 0);
            ReadableState finished = this.isFinished;
            ReadableState currentState;
            if ((Boolean) finished.getValue()) {
                composer.startReplaceGroup(-457332104);
                String finishedText = ResultUtils.stringResource(R.string.this_lesson_is_finished, composer);
                TextStyle caption = ((Typography) composer.consume(typographyKey)).getBodySmall();
                Modifier finishedModifier = LinearInterpolation.paddingAll(emptyModifier, 16.0F);
                TextAlignment alignment = new TextAlignment(3);
                // Both branches set currentState to lessonState, so the sections below read the
                // same holder either way.
                currentState = lessonState;
                TextComposable.text(finishedText, finishedModifier, 0L, 0L, null, null, 0L, alignment, 0L, 0, false, 0, 0, caption, composer, 48, 0, 65020);
            } else {
                currentState = lessonState;
                composer.startReplaceGroup(-489015034);
            }
            composer.endReplaceGroup();
            // True only when isMentor is exactly FALSE; null does not count as a mentee view.
            boolean menteeView = Checks.areEqual(isMentor, Boolean.FALSE);
            StateHolder showFeedback = this.showFeedback;
            if (menteeView && (Boolean) finished.getValue()) {
                composer.startReplaceGroup(-456932917);
                Integer rating = ((LessonDetails) currentState.getValue()).rating;
                String feedback = ((LessonDetails) currentState.getValue()).feedback;
                Object toggleCallback = composer.rememberedValue();
                // Built once from showFeedback and then reused; unlike the other callbacks, it has
                // no changed check.
                if (toggleCallback == empty) {
                    toggleCallback = new ToggleAction(showFeedback, (byte) 20);
                    composer.updateRememberedValue(toggleCallback);
                }
                ButtonContent onRate = (ButtonContent) toggleCallback;
                SeminarDetailScreen.ratingSection(this.alreadyRated, rating, feedback, onRate, composer, 3072);
            } else {
                composer.startReplaceGroup(-489015034);
            }
            composer.endReplaceGroup();
            // The feedback section is always composed, and its visibility is passed in as a flag
            // read from showFeedback.
            boolean feedbackVisible = (Boolean) showFeedback.getValue();
            int lessonId = ((LessonDetails) currentState.getValue()).lessonId;
            boolean dismissInputsChanged = composer.changedInstance(viewModel);
            Object dismissCallback = composer.rememberedValue();
            // Rebuilt only when the viewModel instance changes or the slot is empty.
            if (dismissInputsChanged || dismissCallback == empty) {
                dismissCallback = new DispatchAction(viewModel, showFeedback, (byte) 1);
                composer.updateRememberedValue(dismissCallback);
            }
            ButtonContent onDismiss = (ButtonContent) dismissCallback;
            boolean submitInputsChanged = composer.changedInstance(viewModel);
            Object submitCallback = composer.rememberedValue();
            if (submitInputsChanged || submitCallback == empty) {
                submitCallback = new ViewModelAction(viewModel, (byte) 10);
                composer.updateRememberedValue(submitCallback);
            }
            SeminarDetailScreen.feedbackSection(feedbackVisible, lessonId, onDismiss, (TriInvoker) submitCallback, (BaseState) this.feedbackState.getValue(), composer, 0);
            // Closes the node opened by startReusableNode near the top of this branch.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
