/*
 * Gathers the Compose, activity, lifecycle and coroutines calls the apply form needs behind static
 * members of nested classes. Java-shaped callers pass a composer and changed masks, and the real
 * library or ApplyFormPartsKt member receives only the arguments it takes. Many wrappers drop
 * parameters the form never varies, such as modifiers, colours and default masks, and call with
 * fixed masks, so values passed in those slots have no effect. ComposedScope and
 * Effects.createScope tie a coroutine scope to the composition's lifetime; apart from the
 * constants, nothing here keeps state.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The library calls of the apply form (ComposeLayoutUtils.3's FormScreen and its content,
 * MentorApplicationForm) under the names R8 left in them: each nested class hands on to the real
 * Compose, activity or lifecycle member (Java calls a composable with its composer and changed
 * mask, which the Kotlin form can't); the form's own composables are in ApplyFormParts.kt.
 */
public final class ApplyFormJoins {
    private ApplyFormJoins() {
    }

    /*
     * A composable lambda object (ComposableLambda, which is a Function2 ... Function21 at once)
     * as the function type of its arity; Kotlin's own cast would check the first arity only.
     */
    public static Function3 function3(Object lambda) {
        // The cast is unchecked, so any object implementing Function3 passes and anything else
        // fails with ClassCastException. The same lambda can be handed out here as Function3 and
        // below as Function4.
        return (Function3) lambda;
    }

    /**
     * This is the same cast for four-argument content, such as a list item's scope, index,
     * composer and changed bits.
     */
    public static kotlin.jvm.functions.Function4 function4(Object lambda) {
        return (kotlin.jvm.functions.Function4) lambda;
    }

    /** A click handler of the form's lambda classes (a Function0). */
    public interface ClickHandler extends ButtonContent {
    }

    /** A value handler of the form's lambda classes (a Function1: new text, a tick, a choice). */
    public interface ValueHandler extends ClickAction {
    }

    /** An activity-result or effect callback of the form (a Function1). */
    public interface Callback1 extends Function1<Object, Object> {
    }

    /** A text field's keyboard: its KeyboardType and ImeAction values (the mask names the defaults). */
    public static final class TextFieldConfig {
        public final int keyboardType;
        public final int imeAction;

        /**
         * The defaults mask is accepted but not stored. Both values are kept exactly as passed,
         * including zero.
         */
        public TextFieldConfig(int keyboardType, int imeAction, int defaults) {
            this.keyboardType = keyboardType;
            this.imeAction = imeAction;
        }
    }

    public static final class ModifierRoot {
        /**
         * The empty modifier is the start of any chain built with then or with the layout helpers
         * below.
         */
        public static final Modifier EMPTY = EmptyModifier.INSTANCE;
    }

    public static final class RememberSlots {
        /**
         * Composer's Empty sentinel marks a remembered slot that has never been written. A caller
         * that reads back this value computes its value and stores it.
         */
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    public static final class ComposerConstants {
        /**
         * This is the same sentinel as RememberSlots.EMPTY under a second name, and either can be
         * compared with the composer's rememberedValue().
         */
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    /** The theme's type scale as the form reads it: headings and small print. */
    public static final class TypeScale {
        public final TextStyle headingStyle;
        public final TextStyle smallStyle;

        TypeScale(Typography typography) {
            // These styles are read at construction, so each TypeScale is a snapshot of the
            // Typography passed in. Painting.typography builds a fresh one on every call.
            this.headingStyle = typography.getTitleMedium();
            this.smallStyle = typography.getBodySmall();
        }
    }

    /** The theme's colours as the form reads them: the error colour's packed bits. */
    public static final class ColorRoles {
        /**
         * A Color packed into a long, as ApplyFormPartsKt.errorColor returns it.
         */
        public final long alertColor;

        ColorRoles(ColorScheme scheme) {
            this.alertColor = ApplyFormPartsKt.errorColor(scheme);
        }
    }

    public static final class Painting {
        public static void spacer(Composer composer, Modifier modifier) {
            // With a changed mask of 0, Spacer compares its modifier itself.
            SpacerKt.Spacer(modifier, composer, 0);
        }

        public static TypeScale typography(Composer composer) {
            // consume reads the Typography provided by the nearest MaterialTheme, or material3's
            // default. It records the read, so the calling composable recomposes when that value
            // changes.
            return new TypeScale((Typography) composer.consume(TypographyKt.getLocalTypography()));
        }

        public static ColorRoles colors(Composer composer) {
            // Reads the ColorScheme the same way as typography does. Only the scheme's error
            // colour is kept.
            return new ColorRoles((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
        }
    }

    public static final class NodeUpdater extends ComposeUpdaters {
        public static void applyHash(Function2 hook, Composer composer) {
            // Runs the hook against the node currently being emitted.
            ComposeUpdaters.apply(hook, composer);
        }
    }

    public static final class NodeHelpers {
        public static void setCompositeHash(int hash, Composer composer, Function2 setter, Composer same, Function2 hook) {
            // The hash is set on the node before the hook runs. Both composer arguments should
            // name the composer the node is being emitted into, and each is used for one of the
            // two steps.
            ComposeUpdaters.set(setter, composer, Integer.valueOf(hash));
            ComposeUpdaters.apply(hook, same);
        }
    }

    public static final class LayoutNodeApi {
        /**
         * This companion holds ComposeUiNode's constructor and setters (SetMeasurePolicy,
         * SetModifier and the like), which are used when a layout node is emitted.
         */
        public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;
    }

    public static final class ComposableLambdas {
        public static androidx.compose.runtime.internal.ComposableLambda rememberLambda(int key, Object lambda, Composer composer) {
            // Passes tracked = true and mask 54 on to rememberComposableLambda. The key must be
            // stable at each call site, because the composer remembers the lambda object under it
            // and only updates its block on later compositions.
            return ComposableLambdaKt.rememberComposableLambda(key, true, lambda, composer, 54);
        }
    }

    public static final class LambdaHolders {
        public static androidx.compose.runtime.internal.ComposableLambda rememberLambda(int key, Object lambda, Composer composer) {
            // Identical to ComposableLambdas.rememberLambda, so callers of either class end up in
            // the same call.
            return ComposableLambdaKt.rememberComposableLambda(key, true, lambda, composer, 54);
        }
    }

    public static final class AlignmentPresets {
        /**
         * These are TopStart for Box, Start for Column and CenterVertically for Row, the
         * alignments the form's layouts use.
         */
        public static final Alignment boxAlignment = Alignment.Companion.getTopStart();
        public static final Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
        public static final Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
    }

    public static final class ColumnLayouts {
        public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
                Composer composer, int changed) {
            // Returns the MeasurePolicy a Column layout node is given, passing the caller's
            // changed mask straight through.
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class RowLayouts {
        public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
                Composer composer, int changed) {
            // Returns the MeasurePolicy a Row layout node is given, with the caller's changed mask
            // passed straight through.
            return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class RowArrangements {
        /**
         * Start packs children from the layout's start edge: the left in a left-to-right layout
         * and the right in a right-to-left one.
         */
        public static final Arrangement.Horizontal START = Arrangement.INSTANCE.getStart();
    }

    public static final class LayoutKit {
        public static Modifier paddingOf(Modifier modifier, PaddingValues padding) {
            // Adds padding from a PaddingValues, such as the inner padding a Scaffold hands its
            // content.
            return ChatScreensJoins.paddingValues(modifier, padding);
        }

        public static Modifier symmetricPadding(Modifier modifier, float horizontal, float vertical, int defaults) {
            // The default mask is dropped, so both values are always applied as given. A caller
            // that wants no padding on one axis passes 0.
            return ComposeJoins.paddingSymmetric(modifier, horizontal, vertical);
        }

        public static Modifier sidePadding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
            // Each of the four sides is applied as given, and the default mask is not read.
            return ComposeJoins.padding(modifier, start, top, end, bottom);
        }

        public static void AudioPreview(String uri, String title, Modifier modifier, Object unused, Composer composer, int changed) {
            // Only the uri reaches MediaPreview, with false where VideoPreview passes true. The
            // title, modifier, fourth argument and changed mask are not used.
            ApplyFormPartsKt.MediaPreview(uri, false, composer, 0);
        }
    }

    public static final class Widgets {
        public static ScrollState rememberScroll(Composer composer) {
            // Starts at scroll offset 0. rememberScrollState keeps the offset across recomposition
            // and saved-state restore.
            return ScrollKt.rememberScrollState(0, composer, 0, 1);
        }

        public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
            // Pass in the ScrollState from rememberScroll so that the offset survives
            // recomposition.
            return ApplyFormPartsKt.verticalScroll(modifier, state);
        }

        public static void checkbox(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Object colors,
                Composer composer, int changed) {
            // Mask 48 leaves colors and interactionSource at material3's defaults, and bit 4 is
            // added when no modifier is given so that the empty modifier is used. The colors
            // argument and changed mask passed here are not read.
            CheckboxKt.Checkbox(checked, onCheckedChange, modifier, enabled, null, null, composer, 0, (modifier == null ? 4 : 0) | 48);
        }
    }

    public static final class ComposeWidgets {
        public static androidx.activity.compose.ManagedActivityResultLauncher rememberLauncher(ActivityResultContract contract, Function1 onResult, Composer composer, int changed) {
            // The launcher is remembered and registered with the activity's result registry, and
            // the latest onResult is the one called. The caller's changed mask is replaced by 0.
            return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, 0);
        }

        public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                Object elevation, Object border, Object contentPadding, Function3 content, Composer composer, int changed, int defaults) {
            // Forwards every argument unchanged to ActionButton.render.
            ActionButton.render(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, defaults);
        }
    }

    public static final class ActionButton {
        /** material3's Button: the default mask keeps the shape, colours, elevation, border and padding the callers leave out. */
        public static void render(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                Object elevation, Object border, Object interactionSource, Function3 content, Composer composer, int changed, int defaults) {
            // Bits 8 and 16 ask for material3's default shape and colours only when none is
            // passed. Bits 32, 64, 128 and 256 always default elevation, border, contentPadding
            // and interactionSource, whose arguments here are not read. For example, a given shape
            // with null colors gives 16 + 32 + 64 + 128 + 256 = 496.
            int mask = (shape == null ? 8 : 0) | (colors == null ? 16 : 0) | 32 | 64 | 128 | 256;
            // Every Button call here gets the changed mask 805306368, whatever changed and
            // defaults the caller passed. A null modifier is replaced by the empty modifier,
            // because the mask does not default the modifier.
            ButtonKt.Button(onClick, modifier == null ? EmptyModifier.INSTANCE : modifier, enabled, shape, colors, null, null, null, null,
                    content, composer, 805306368, mask);
        }
    }

    public static final class ButtonPalette {
        /**
         * CircleShape is a RoundedCornerShape with 50% corners, which gives pill-shaped buttons.
         */
        public static final Shape DEFAULT_SHAPE = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();

        public static ButtonColors colorsFor(long containerColor, Composer composer) {
            // Builds ButtonColors around the given container colour. The call takes the composer,
            // so it must be made during composition.
            return ApplyFormPartsKt.buttonColors(containerColor, composer, 0);
        }
    }

    public static final class SheetHost {
        public static void show(Function0 onDismiss, Modifier modifier, SheetState sheetState, float maxWidth, Shape shape,
                long containerColor, long contentColor, long scrimColor, Object dragHandle, Object windowInsets, Object properties,
                Function3 content, Composer composer, int changed, int defaults) {
            // Only onDismiss, sheetState and content reach the sheet. The modifier, width, shape,
            // colours, drag handle, insets, properties and masks are not passed on.
            ApplyFormPartsKt.BottomSheet(onDismiss, sheetState, content, composer, 0);
        }
    }

    public static final class SheetStates {
        public static SheetState rememberSheet(int changed, int defaults, Composer composer) {
            // Both masks are dropped, and the state comes from ApplyFormPartsKt.rememberFormSheet
            // in the current composition.
            return ApplyFormPartsKt.rememberFormSheet(composer, 0);
        }
    }

    public static final class TextChecks {
        public static boolean isBlank(String text) {
            // Returns true for an empty string or one made only of whitespace.
            return StringsKt.isBlank(text);
        }
    }

    public static final class ObjectChecks {
        public static boolean areEqual(Object first, Object second) {
            // Two nulls are equal, while a null and a non-null are not. Otherwise the result is
            // first.equals(second).
            return Objects.equals(first, second);
        }
    }

    public static final class TextUtilsHolder {
        /** A string resource read in a replace group of its own (each label of a choice has its key). */
        public static String groupString(Composer composer, int key, int id, Composer same, boolean unused) {
            // The replace group keeps this read's slot apart from those of other labels, so
            // showing a different label under another key replaces slots instead of reusing them.
            // The second composer and the flag are not read.
            composer.startReplaceGroup(key);
            String text = StringResources_androidKt.stringResource(id, composer, 0);
            // The group must be closed before returning, or the composer's group structure would
            // be unbalanced.
            composer.endReplaceGroup();
            return text;
        }
    }

    public static final class StopIcons {
        public static ImageVector stop() {
            // The stop icon is taken from ReaderJoins instead of being built here.
            return ReaderJoins.getStopIcon();
        }
    }

    public static final class VideoIcons {
        public static ImageVector video() {
            // Returns the filled PlayArrow icon, which material-icons builds on first read and
            // caches after that.
            return androidx.compose.material.icons.filled.PlayArrowKt.getPlayArrow(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        }
    }

    public static final class AudioIcons {
        public static ImageVector audio() {
            // Returns the filled Call icon, which material-icons caches after the first read.
            return androidx.compose.material.icons.filled.CallKt.getCall(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        }
    }

    public static final class SpinnerUtils {
        public static ImageVector mediaIcon() {
            return androidx.compose.material.icons.filled.AddKt.getAdd(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        }

        public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
            // The running block is cancelled and started again whenever key1 or key2 changes
            // between compositions. While the keys stay the same, it runs once.
            EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
        }
    }

    /** The form's composables (ApplyFormParts.kt), called with the composer and changed masks. */
    public static final class ScrollHelper {
        public static boolean readFlag(State state) {
            // Unboxes a State<Boolean>, so a null value or a value of another type throws.
            return (Boolean) state.getValue();
        }

        public static boolean readRecording(State state) {
            // Works the same as readFlag, and has the same failure on a null or non-Boolean value.
            return (Boolean) state.getValue();
        }

        /**
         * Casts the state's value, so a null value comes back as a null UploadState.
         */
        public static UploadState readStatus(State state) {
            return (UploadState) state.getValue();
        }

        public static void PhotoPicker(Uri photo, Function0 onClick, Modifier modifier, UploadState status, boolean processing,
                Composer composer, int changed) {
            // The modifier is not passed on, and the changed mask becomes 0.
            ApplyFormPartsKt.PhotoPicker(photo, onClick, status, processing, composer, 0);
        }

        public static void DisplayNameSelector(Modifier modifier, Gender selected, Function1 onSelected, UploadState status,
                Boolean processing, Composer composer, int changed) {
            // The modifier is not passed on, and the changed mask becomes 0.
            ApplyFormPartsKt.GenderChoice(selected, onSelected, status, processing, composer, 0);
        }

        public static void ExpandableSelector(boolean expanded, Function1 onExpandedChange, Modifier modifier, Function3 content,
                Composer composer, int changed) {
            // Forwards with changed 0, so the selector compares each argument itself.
            ApplyFormPartsKt.ExpandableSelector(expanded, onExpandedChange, modifier, content, composer, 0);
        }

        public static void EmailVerification(Modifier modifier, String email, Function1 onEmailChange, Function0 onSend,
                RequestState sendStatus, String error, Function0 onEdit, UploadState status, BaseState verification,
                boolean sending, long remainingSeconds, Composer composer, int changed, int changed1) {
            // The modifier and both changed masks are not passed on.
            ApplyFormPartsKt.EmailVerification(email, onEmailChange, onSend, sendStatus, error, onEdit, status, verification,
                    sending, remainingSeconds, composer, 0);
        }

        /**
         * A null modifier becomes the empty modifier. codeEntry is wrapped in a
         * ComposableLambdaHolder before the hint receives it, and the caller's changed mask passes
         * through.
         */
        public static void EmailStatus(Modifier modifier, BaseState verification, RequestState sendStatus, String sentTo,
                Function2 codeEntry, Composer composer, int changed) {
            // The form's code-sent hint is ComposeLayoutUtils' showCodeSentStatus (same arguments).
            ComposeLayoutUtils.showCodeSentStatus(modifier == null ? Modifier.Companion : modifier, verification, sendStatus, sentTo,
                    new ComposableLambdaHolder(codeEntry, false, 0), composer, changed);
        }

        public static void MediaRecorderButton(Function0 onClick, ImageVector icon, String label, double progress, long elapsedSeconds,
                Boolean processing, Boolean recording, Modifier modifier, boolean enabled, Composer composer, int changed) {
            // The modifier and changed mask are dropped. The boxed processing and recording flags
            // pass through as they are.
            ApplyFormPartsKt.MediaRecorderButton(onClick, icon, label, progress, elapsedSeconds, processing, recording, enabled,
                    composer, 0);
        }

        public static void VideoPreview(String uri, String title, Modifier modifier, Object unused, Composer composer, int changed) {
            // Passes true where AudioPreview passes false. The title, modifier, fourth argument
            // and changed mask are not used.
            ApplyFormPartsKt.MediaPreview(uri, true, composer, 0);
        }
    }

    /* FormScreen's view model, states and effects. */

    public static final class InspectionLocals {
        /**
         * LocalInspectionMode is true inside a tooling preview, so effects read it to skip their
         * work there.
         */
        public static final ProvidableCompositionLocal<Boolean> inInspectionMode = InspectionModeKt.getLocalInspectionMode();
        /**
         * A second name for the same composition local.
         */
        public static final ProvidableCompositionLocal<Boolean> LocalInspectionMode = inInspectionMode;
    }

    public static final class StoreOwners {
        public static ViewModelStoreOwner current(Composer composer) {
            // Returns null when no ViewModelStoreOwner is provided in this composition, so callers
            // have to check the result.
            return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        }
    }

    public static final class Errors {
        public static void illegalState(String message) {
            // Always throws, so code after a call to it is reached only when the call was not
            // made.
            throw new IllegalStateException(message);
        }
    }

    public static final class EmptyExtras {
        /**
         * Holds no entries, so a factory that looks up a key in these extras finds nothing.
         */
        public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;
    }

    public static final class ClassRefs {
        public static KClass kotlinClass(Class type) {
            // Returns the KClass for a Java class. ViewModels.obtain turns it back into the Java
            // class with getJavaClass.
            return JvmClassMappingKt.getKotlinClass(type);
        }

        public static KClass of(Class type) {
            // Does the same as kotlinClass under a second name.
            return JvmClassMappingKt.getKotlinClass(type);
        }
    }

    public static final class ViewModels {
        public static ViewModel obtain(KClass type, ViewModelStoreOwner owner, ViewModelProvider.Factory factory,
                CreationExtras extras, Composer composer) {
            // With a null key, the owner's store holds one view model per class. Every call with
            // the same owner and class returns the same instance, which factory creates on first
            // use.
            return ViewModelKt.viewModel(JvmClassMappingKt.getJavaClass(type), owner, null, factory, extras, composer, 0, 0);
        }
    }

    public static final class FlowStates {
        public static State collect(StateFlow flow, Composer composer) {
            // The first value is the StateFlow's current one. Default mask 1 leaves the context at
            // its default, and collection runs as long as this call stays composed, whatever the
            // lifecycle state.
            return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
        }
    }

    public static final class LifecycleFlowStates {
        public static State collectWithLifecycle(StateFlow flow, Composer composer) {
            // Mask 7 defaults lifecycleOwner, minActiveState and context. Collection then runs
            // only while the current LifecycleOwner is at least STARTED.
            return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7);
        }

        public static State collectWithInitial(Flow flow, Object initial, Composer composer, int changed, int defaults) {
            // Mask 14 defaults the same three parameters as above. The initial value is shown
            // until the Flow emits, and the caller's changed and defaults are dropped.
            return FlowExtKt.collectAsStateWithLifecycle(flow, initial, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 14);
        }
    }

    public static final class StateFactory {
        public static MutableState create(Object value) {
            // With structural equality, writing a value that equals the current one does not
            // invalidate readers.
            return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
        }
    }

    /** A composition's coroutine scope, cancelled when the composition forgets it (rememberCoroutineScope's). */
    public static final class ComposedScope implements CoroutineScope, RememberObserver {
        /**
         * The composition's scope, which this class only delegates to and cancels.
         */
        private final CoroutineScope scope;

        ComposedScope(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        /**
         * No work is needed when the object is remembered, because the scope is created active.
         */
        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            // Leaving the composition cancels the scope, and with it every coroutine launched in
            // it.
            CoroutineScopeKt.cancel(scope, null);
        }

        @Override
        public void onAbandoned() {
            // An abandoned object was created but never remembered. It is cancelled too, so its
            // coroutines do not run on past the composition.
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    public static final class Effects {
        public static CoroutineScope createScope(Composer composer) {
            // ComposedScope's callbacks arrive only if the caller passes the result to remember.
            // Only remembered objects receive RememberObserver calls, so an unremembered scope is
            // never cancelled here.
            return new ComposedScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
        }

        public static void launchedEffect(Function2 block, Composer composer, Object key) {
            // The block is restarted whenever key changes. With EffectKeys.NONE as the key, it
            // runs once while the call stays composed.
            EffectsKt.LaunchedEffect(key, block, composer, 0);
        }

        public static void disposableEffect(Object key, Function1 effect, Composer composer) {
            // The effect runs on entering composition and again whenever key changes. The dispose
            // of its DisposableEffectResult runs before each rerun and on leaving.
            EffectsKt.DisposableEffect(key, effect, composer, 0);
        }
    }

    public static final class EffectKeys {
        /**
         * Unit never changes, so an effect keyed on it runs only once while its call stays
         * composed.
         */
        public static final Object NONE = kotlin.Unit.INSTANCE;
    }

    public static final class FormTheme {
        /** material3's Scaffold with a top bar and content (the other slots at their defaults). */
        public static void scaffold(Modifier modifier, Function2 topBar, Object bottomBar, Object snackbarHost, Object fab, int fabPosition,
                long containerColor, long contentColor, Object insets, Function3 content, Composer composer, int changed, int defaults) {
            // Only the modifier, topBar and content are passed on. The bottom bar, snackbar host,
            // FAB, colours, insets and masks are not used.
            ApplyFormPartsKt.FormScaffold(modifier, topBar, content, composer, 0);
        }

        public static Job newJob() {
            // Creates a Job with no parent, so cancelling it cancels no other job, and only its
            // holder can cancel it.
            return JobKt.Job(null);
        }
    }

    public static final class ResultDialogs {
        /** The pending-review dialog, whose button runs [onConfirm]. */
        public static void ResultDialog(ButtonContent onConfirm, Composer composer, int changed) {
            // Passes changed 0, so the dialog compares onConfirm itself on each recomposition.
            ApplyFormPartsKt.ApplicationSentDialog((Function0) onConfirm, composer, 0);
        }
    }

    /** ComposeLayoutUtils' log-message helper as ComposeLayoutUtils.3 calls it. */
    public static final class LogMessages {
        public static String appendErrorDetails(String message, Throwable throwable) {
            // For example, message "x" with a throwable gives "x", a newline and then the stack
            // trace text, while a null throwable returns the message as is. getStackTraceString
            // returns an empty string when the cause chain holds an UnknownHostException.
            return throwable == null ? message : message + "\n" + android.util.Log.getStackTraceString(throwable);
        }
    }
}
