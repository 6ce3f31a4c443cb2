/*
 * Builds a speaker application form screen in Jetpack Compose by calling the Composer directly,
 * and provides small helpers for text ranges, geometry, density, coroutines and characters, plus a
 * set of composition-local defaults. FormScreen first resolves its modifier and view model. It
 * then collects the view model's flows as state and remembers the form's field states,
 * activity-result launchers, media controller and effects, always in the same slot order. All of
 * that goes to a themed scaffold, whose content lambda lays out the form. ExpandableList draws one
 * review button and enables it from the review state. The private declarations at the end adapt
 * Compose text layout, coordinates, font scaling and color packing to the shapes the public
 * helpers expect.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "NAME_SHADOWING")

package app.ui

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import android.app.Application as PreviewApplication
import androidx.compose.foundation.BorderStroke as StrokeBorder
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.MutableState as MutableStateHolder0
import androidx.compose.runtime.State as StateHolder0
import androidx.compose.runtime.compositionLocalOf as CompositionLocalOf
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.geometry.Rect as BoundsRect
import androidx.compose.ui.graphics.Color as Color2
import androidx.compose.ui.text.TextLayoutResult as TextLayoutHolder
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory as ScaleConverters
import androidx.lifecycle.HasDefaultViewModelProviderFactory as HasDefaultExtras
import androidx.lifecycle.viewmodel.CreationExtras as ExtrasBundle
import app.ui.ApplyFormJoins.ClassRefs
import app.ui.ApplyFormJoins.ComposeWidgets
import app.ui.ApplyFormJoins.ComposerConstants
import app.ui.EffectBlock as SuspendBlock
import app.ui.ApplyFormJoins.EffectKeys
import app.ui.ApplyFormJoins.Effects
import app.ui.ApplyFormJoins.EmptyExtras
import app.ui.ApplyFormJoins.Errors
import app.ui.ApplyFormJoins.FlowStates
import app.ui.ApplyFormJoins.FormTheme as AppTheme
import app.ui.ApplyFormJoins.InspectionLocals
import app.ui.ApplyFormJoins.LambdaHolders
import app.ui.ApplyFormJoins.LifecycleFlowStates
import app.ui.ApplyFormJoins.LogMessages as ComposeLayoutUtils
import app.ui.ApplyFormJoins.ModifierRoot
import app.ui.ApplyFormJoins.SheetStates
import app.ui.ApplyFormJoins.StateFactory
import app.ui.ApplyFormJoins.StoreOwners
import app.ui.ApplyFormJoins.ViewModels
import app.ui.AudioRecordingController as PickResultHandler
import app.ui.AvailabilityReviewState as SpeakerReviewUiState
import app.ui.IntroMediaSource as BirthplaceVarietyLevel
import app.ui.MentorApplicationForm as FormContent
import app.ui.NoticeHost as ComposeKeyHolder
import app.ui.RecorderHolder as ResultUtils
import app.ui.RecordingController as MediaController
import app.ui.UploadState as SpeakerInfo
import app.ui.ViewModelFactory as AppViewModelFactory
import kotlin.coroutines.CoroutineContext as TaskContext
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.Job as JobHandle
import app.ui.ApplyFormJoins.ResultDialogs.ResultDialog
import androidx.compose.foundation.Indication as MotionSpec
import androidx.compose.foundation.text.selection.TextSelectionColors as TintSpec
import androidx.compose.material3.Shapes as LayerSpec
import androidx.compose.ui.geometry.RoundRect as CornerRect
import androidx.compose.ui.graphics.drawscope.DrawScope as HDRCapability
import androidx.compose.ui.graphics.painter.Painter as SpriteModifier
import androidx.compose.ui.text.TextStyle as TypeStyle
import androidx.compose.ui.unit.Density as ScreenDensity
import app.ui.AnyState as StateHolder

/**
 * Handler objects are cast to this one-argument function type before they are passed to
 * rememberLauncher or disposableEffect.
 */
private typealias Callback1 = Function1<Any?, Any?>
/**
 * Every remembered field state is typed through this untyped alias, so code that reads .value has
 * to cast it to the type it expects.
 */
private typealias MutableStateHolder = MutableStateHolder0<Any?>

//composable UI utility util
object ApplyFormViews {

    // Created once when the object initializes, so every reader of ApplyFormViews.sharedState
    // shares the same instance.
    @JvmField
    val sharedState = SharedState()

    /***
     * form scrreen to provide input for speaker
     * */
    @JvmStatic
    fun FormScreen(
        modifier: UiModifier?,
        vm: MediaViewModel?,
        snackbarPaddingModifier: ButtonContent,
        onRequestResultResource: ButtonContent,
        composer: UiComposer,
        changed: Int,
        defaults: Int
    ) {
        // Opens the restart group that wraps the whole screen. The endRestartGroup call at the end
        // of the method closes it, and the key must stay constant so the slot table lines up
        // across recompositions.
        composer.startRestartGroup(-1782838553)
        // Bit 1 of defaults means the caller left modifier out. Its flags are then forced to 6 and
        // the empty modifier is put in later, inside the defaults block.
        val modifierDefault = defaults and 1
        val modifierFlags: Int
        var currentModifier: UiModifier?
        if (modifierDefault != 0) {
            modifierFlags = changed or 6
            currentModifier = modifier
        } else {
            currentModifier = modifier
            // When a modifier was passed, the composer compares it with the last one. The result
            // is 4 if it differs and 2 if it does not, ORed onto the caller's own bits.
            modifierFlags = (if (composer.changed(modifier)) 4 else 2) or changed
        }
        val viewModelFlags: Int
        var currentViewModel: MediaViewModel?
        if ((defaults and 2) == 0) {
            currentViewModel = vm
            if (composer.changed(vm)) {
                viewModelFlags = 32
            } else {
                viewModelFlags = 16
            }
        } else {
            currentViewModel = vm
            viewModelFlags = 16
        }
        var dirty = modifierFlags or viewModelFlags
        // The composer is asked about each callback only when the caller's bits for that parameter
        // are zero, meaning the caller supplied no change information. changedInstance compares by
        // identity.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(snackbarPaddingModifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onRequestResultResource)) 2048 else 1024)
        }
        val restartViewModel: MediaViewModel?
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.startDefaults()
            // On a forced recomposition that is not inserting, the defaults are not recomputed and
            // the previous values stand. The view-model bits are still cleared, so later keys
            // behave as they do in the other branch.
            if ((changed and 1) != 0 && !composer.inserting()) {
                composer.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = ModifierRoot.EMPTY
                }
                if ((defaults and 2) != 0) {
                    // In inspection mode a freshly constructed Application is used. Otherwise the
                    // host context's applicationContext is cast to Application, and that cast
                    // throws if it is anything else.
                    val inspecting = composer.consume(InspectionLocals.inInspectionMode) as Boolean
                    val hostContext = composer.consume(LocalContext) as Context
                    val application: Application
                    if (inspecting) {
                        application = PreviewApplication()
                    } else {
                        val applicationContext = hostContext.applicationContext
                        application = applicationContext as Application
                    }
                    val factory = AppViewModelFactory(application, 1.toByte())
                    // The store owner comes from the composition. When none is provided, an
                    // illegal-state error is raised and the method returns.
                    val owner = StoreOwners.current(composer)
                    if (owner == null) {
                        Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val extras: ExtrasBundle =
                        if (owner is HasDefaultExtras) owner.defaultExtras() else EmptyExtras.INSTANCE
                    currentViewModel = ViewModels.obtain(
                        ClassRefs.kotlinClass(MediaViewModel::class.java), owner, factory, extras, composer
                    ) as MediaViewModel
                    // The view-model bits are cleared because the instance came from the store and
                    // not from the caller. With these bits at 0, viewModelFlagBits below becomes
                    // 0x30 = 48, which is above 32, so changedInstance(currentViewModel) decides
                    // whether the handlers are rebuilt.
                    dirty = dirty and 0x70.inv()
                }
            }
            composer.endDefaults()
            // The !! relies on the defaults block having produced a view model. Each collector
            // takes composer slots, so these calls must keep their order between compositions.
            val speakerInfoState = FlowStates.collect(currentViewModel!!.speakerInfo, composer)
            // Region options, captured and picked media, saving, error, loading and submit result
            // use lifecycle-aware collection. Speaker info and the other three option lists use
            // plain collection.
            val regionOptionsState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.regionOptions, composer)
            val ageOptionsState = FlowStates.collect(currentViewModel.ageOptions, composer)
            val languageOptionsState = FlowStates.collect(currentViewModel.languageOptions, composer)
            val occupationOptionsState = FlowStates.collect(currentViewModel.occupationOptions, composer)
            val capturedImageState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.capturedImage, composer)
            val pickedImageState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.pickedImage, composer)
            val pickedFileState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.pickedFile, composer)
            val savingState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.saving, composer)
            val errorMessageState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.errorMessage, composer)
            val loadingState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.loading, composer)
            val submitResultState = LifecycleFlowStates.collectWithLifecycle(currentViewModel.submitResult, composer)
            val contextLocal = LocalContext
            val ctx = composer.consume(contextLocal) as Context
            val isInspecting = composer.consume(InspectionLocals.inInspectionMode) as Boolean
            // Each rememberedValue call reads the next slot in sequence, and EMPTY marks a slot
            // that was never written. Each block below therefore creates its value on first
            // composition and reuses it afterwards. Adding, removing or reordering a block shifts
            // every later slot.
            var scopeSlot = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (scopeSlot === empty) {
                // The coroutine scope is created once and outlives recompositions. Every handler
                // and effect that launches work below receives this same scope.
                scopeSlot = Effects.createScope(composer)
                composer.updateRememberedValue(scopeSlot)
            }
            val scope = scopeSlot as TaskScope
            var birthdateSlot = composer.rememberedValue()
            if (birthdateSlot === empty) {
                birthdateSlot = StateFactory.create("")
                composer.updateRememberedValue(birthdateSlot)
            }
            val birthdate = birthdateSlot as MutableStateHolder
            var genderSlot = composer.rememberedValue()
            if (genderSlot === empty) {
                // Gender starts as MALE. The birthplace, generations, living-years, characteristic
                // and custom-birthplace text fields start as empty strings.
                genderSlot = StateFactory.create(Gender.MALE)
                composer.updateRememberedValue(genderSlot)
            }
            val gender = genderSlot as MutableStateHolder
            var bornSlot = composer.rememberedValue()
            if (bornSlot === empty) {
                bornSlot = StateFactory.create("")
                composer.updateRememberedValue(bornSlot)
            }
            val birthplaceVarietyBorn = bornSlot as MutableStateHolder
            var variationSlot = composer.rememberedValue()
            if (variationSlot === empty) {
                variationSlot = StateFactory.create(false)
                composer.updateRememberedValue(variationSlot)
            }
            val hasLanguageVariation = variationSlot as MutableStateHolder
            var otherBirthplaceSlot = composer.rememberedValue()
            if (otherBirthplaceSlot === empty) {
                // This text is read from resources once, on first composition. It does not change
                // while this composition stays alive, even if the resources would now give a
                // different string.
                otherBirthplaceSlot = StateFactory.create(
                    ctx.getString(com.galtaza.R.string.choose_from_predefined_options)
                )
                composer.updateRememberedValue(otherBirthplaceSlot)
            }
            val otherBirthplace = otherBirthplaceSlot as MutableStateHolder
            var generationsSlot = composer.rememberedValue()
            if (generationsSlot === empty) {
                generationsSlot = StateFactory.create("")
                composer.updateRememberedValue(generationsSlot)
            }
            val birthplaceVarietyGenerations = generationsSlot as MutableStateHolder
            var livingYearsSlot = composer.rememberedValue()
            if (livingYearsSlot === empty) {
                livingYearsSlot = StateFactory.create("")
                composer.updateRememberedValue(livingYearsSlot)
            }
            val birthplaceVarietyLivingYears = livingYearsSlot as MutableStateHolder
            var periodSlot = composer.rememberedValue()
            if (periodSlot === empty) {
                // The period starts as null, meaning no period has been chosen yet.
                periodSlot = StateFactory.create(null)
                composer.updateRememberedValue(periodSlot)
            }
            val birthplaceVarietyPeriod = periodSlot as MutableStateHolder
            var characteristicSlot = composer.rememberedValue()
            if (characteristicSlot === empty) {
                characteristicSlot = StateFactory.create("")
                composer.updateRememberedValue(characteristicSlot)
            }
            val characteristic10 = characteristicSlot as MutableStateHolder
            var societySlot = composer.rememberedValue()
            if (societySlot === empty) {
                societySlot = StateFactory.create(false)
                composer.updateRememberedValue(societySlot)
            }
            val isSocietyMember = societySlot as MutableStateHolder
            var customBirthplaceSlot = composer.rememberedValue()
            if (customBirthplaceSlot === empty) {
                customBirthplaceSlot = StateFactory.create("")
                composer.updateRememberedValue(customBirthplaceSlot)
            }
            val customBirthplace = customBirthplaceSlot as MutableStateHolder
            var keyHolderSlot = composer.rememberedValue()
            if (keyHolderSlot === empty) {
                // One instance is created and shared by every capture, permission and recording
                // handler below, so they all work on the same object.
                keyHolderSlot = ComposeKeyHolder()
                composer.updateRememberedValue(keyHolderSlot)
            }
            val focusManager = keyHolderSlot as ComposeKeyHolder
            var offsetSlot = composer.rememberedValue()
            if (offsetSlot === empty) {
                // A plain FloatCell starting at 0 is used here instead of a StateFactory state. It
                // is handed to the form content.
                offsetSlot = FloatCell(0.0f)
                composer.updateRememberedValue(offsetSlot)
            }
            val offsetHolder = offsetSlot as FloatCell
            var pendingCaptureSlot = composer.rememberedValue()
            if (pendingCaptureSlot === empty) {
                // Starts as null and is shared by both capture handlers and both
                // capture-permission handlers, so a value one of them sets is visible to the
                // others.
                pendingCaptureSlot = StateFactory.create(null)
                composer.updateRememberedValue(pendingCaptureSlot)
            }
            val pendingCapture = pendingCaptureSlot as MutableStateHolder
            var levelSlot = composer.rememberedValue()
            if (levelSlot === empty) {
                // The birthplace variety level starts at NONE.
                levelSlot = StateFactory.create(BirthplaceVarietyLevel.NONE)
                composer.updateRememberedValue(levelSlot)
            }
            val birthplaceVarietyBornLevel = levelSlot as MutableStateHolder

            val captureContract = ResultContract(6.toByte())
            // This isolates the view-model bits and flips them. Worked cases: 32 (changed) gives
            // 16, 16 (unchanged) gives 32, and 0 (cleared after the store lookup) gives 48. Only
            // 48 is above 32, and only then is the composer asked about the instance.
            val viewModelFlagBits = (dirty and 0x70) xor 0x30
            // The capture handler is rebuilt when the view model, scope or context changes. The
            // non-short-circuit `or` makes both changedInstance calls run on every pass, so the
            // composer's comparisons stay in step between compositions.
            val captureHandlerChanged = ((viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) ||
                (dirty and 0x30) == 32) or composer.changedInstance(scope) or composer.changedInstance(ctx)
            var captureHandlerSlot = composer.rememberedValue()
            if (captureHandlerChanged || captureHandlerSlot === empty) {
                // Byte 0 here and byte 1 in the alternate capture handler are the only difference
                // between the two handler constructions.
                captureHandlerSlot = LaunchResultHandler(scope, pendingCapture, currentViewModel, focusManager, ctx, 0.toByte())
                composer.updateRememberedValue(captureHandlerSlot)
            }
            val captureLauncher = ComposeWidgets.rememberLauncher(captureContract, captureHandlerSlot as Callback1, composer, 0)

            val pickContract = ResultContract(1.toByte())
            // The pick handler depends only on the view model, so changes to scope or context do
            // not rebuild it.
            val pickHandlerChanged = (viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) ||
                (dirty and 0x30) == 32
            var pickHandlerSlot = composer.rememberedValue()
            if (pickHandlerChanged || pickHandlerSlot === empty) {
                // ViewModelCallback is built with selectors 0, 1, 2 and 3 for the pick, alternate
                // pick, controller and file-pick handlers, all on the same view model.
                pickHandlerSlot = ViewModelCallback(currentViewModel, 0.toByte())
                composer.updateRememberedValue(pickHandlerSlot)
            }
            val pickLauncher = ComposeWidgets.rememberLauncher(pickContract, pickHandlerSlot as Callback1, composer, 0)

            val altCaptureContract = ResultContract(0.toByte())
            val altCaptureHandlerChanged = ((viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) ||
                (dirty and 0x30) == 32) or composer.changedInstance(scope) or composer.changedInstance(ctx)
            var altCaptureHandlerSlot = composer.rememberedValue()
            if (altCaptureHandlerChanged || altCaptureHandlerSlot === empty) {
                altCaptureHandlerSlot = LaunchResultHandler(scope, pendingCapture, currentViewModel, focusManager, ctx, 1.toByte())
                composer.updateRememberedValue(altCaptureHandlerSlot)
            }
            val altCaptureLauncher = ComposeWidgets.rememberLauncher(altCaptureContract, altCaptureHandlerSlot as Callback1, composer, 0)

            val altPickContract = ResultContract(1.toByte())
            val altPickHandlerChanged = (viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) ||
                (dirty and 0x30) == 32
            var altPickHandlerSlot = composer.rememberedValue()
            if (altPickHandlerChanged || altPickHandlerSlot === empty) {
                altPickHandlerSlot = ViewModelCallback(currentViewModel, 1.toByte())
                composer.updateRememberedValue(altPickHandlerSlot)
            }
            val altPickLauncher = ComposeWidgets.rememberLauncher(altPickContract, altPickHandlerSlot as Callback1, composer, 0)

            val controllerCallbackChanged = (viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) ||
                (dirty and 0x30) == 32
            var controllerCallbackSlot = composer.rememberedValue()
            if (controllerCallbackChanged || controllerCallbackSlot === empty) {
                controllerCallbackSlot = ViewModelCallback(currentViewModel, 2.toByte())
                composer.updateRememberedValue(controllerCallbackSlot)
            }
            val controllerCallback = controllerCallbackSlot as Callback1
            // The context is consumed again here. The value is the same LocalContext that ctx came
            // from, now used by the recording objects.
            val controllerContext = composer.consume(contextLocal) as Context
            var resultUtilsSlot = composer.rememberedValue()
            if (resultUtilsSlot === empty) {
                // The recorder holder is created once from the first context. Unlike the
                // controller, it is never rebuilt.
                resultUtilsSlot = ResultUtils(controllerContext)
                composer.updateRememberedValue(resultUtilsSlot)
            }
            val recordingState = resultUtilsSlot as ResultUtils
            // These checks use equality, not identity. The controller callback is rebuilt whenever
            // the view model is judged changed, so a new view model also produces a new media
            // controller.
            val controllerChanged = composer.changed(recordingState) or composer.changed(controllerCallback)
            var controllerSlot = composer.rememberedValue()
            if (controllerChanged || controllerSlot === empty) {
                controllerSlot = MediaController(controllerContext, recordingState, controllerCallback)
                composer.updateRememberedValue(controllerSlot)
            }
            val mediaController = controllerSlot as MediaController

            val filePickContract = ResultContract(1.toByte())
            val filePickHandlerChanged = (viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) ||
                (dirty and 0x30) == 32
            var filePickHandlerSlot = composer.rememberedValue()
            if (filePickHandlerChanged || filePickHandlerSlot === empty) {
                filePickHandlerSlot = ViewModelCallback(currentViewModel, 3.toByte())
                composer.updateRememberedValue(filePickHandlerSlot)
            }
            val filePickLauncher = ComposeWidgets.rememberLauncher(filePickContract, filePickHandlerSlot as Callback1, composer, 0)

            val controllerStateFlow = mediaController.stateFlow
            // Collection starts from stateFlow.value, so the first frame shows the controller's
            // current state before any emission arrives. The position flow is collected the same
            // way.
            val controllerState = LifecycleFlowStates.collectWithInitial(controllerStateFlow, controllerStateFlow.value, composer, 0, 0)
            val controllerPositionFlow = mediaController.positionFlow
            val controllerPosition =
                LifecycleFlowStates.collectWithInitial(controllerPositionFlow, controllerPositionFlow.value, composer, 0, 0)

            // The capture-permission handler receives captureLauncher. A rebuilt capture launcher
            // therefore forces a new permission handler, and the rebuilt handler shares
            // pendingCapture with the capture side.
            val capturePermissionContract = ResultContract(4.toByte())
            val capturePermissionChanged =
                composer.changedInstance(ctx) or composer.changedInstance(captureLauncher) or composer.changedInstance(scope)
            var capturePermissionSlot = composer.rememberedValue()
            if (capturePermissionChanged || capturePermissionSlot === empty) {
                capturePermissionSlot = PermissionResultHandler(ctx, captureLauncher, scope, pendingCapture, focusManager, 0.toByte())
                composer.updateRememberedValue(capturePermissionSlot)
            }
            val capturePermissionLauncher =
                ComposeWidgets.rememberLauncher(capturePermissionContract, capturePermissionSlot as Callback1, composer, 0)

            val altCapturePermissionContract = ResultContract(4.toByte())
            val altCapturePermissionChanged =
                composer.changedInstance(ctx) or composer.changedInstance(altCaptureLauncher) or composer.changedInstance(scope)
            var altCapturePermissionSlot = composer.rememberedValue()
            if (altCapturePermissionChanged || altCapturePermissionSlot === empty) {
                altCapturePermissionSlot =
                    PermissionResultHandler(ctx, altCaptureLauncher, scope, pendingCapture, focusManager, 1.toByte())
                composer.updateRememberedValue(altCapturePermissionSlot)
            }
            val altCapturePermissionLauncher =
                ComposeWidgets.rememberLauncher(altCapturePermissionContract, altCapturePermissionSlot as Callback1, composer, 0)

            val recordPermissionContract = ResultContract(4.toByte())
            // The recording-permission handler is keyed on the media controller it drives, as well
            // as on context and scope.
            val recordPermissionChanged =
                composer.changedInstance(ctx) or composer.changedInstance(mediaController) or composer.changedInstance(scope)
            var recordPermissionSlot = composer.rememberedValue()
            if (recordPermissionChanged || recordPermissionSlot === empty) {
                recordPermissionSlot = PickResultHandler(ctx, mediaController, scope, focusManager, 0.toByte())
                composer.updateRememberedValue(recordPermissionSlot)
            }
            val recordPermissionLauncher =
                ComposeWidgets.rememberLauncher(recordPermissionContract, recordPermissionSlot as Callback1, composer, 0)

            val dialogPermissionContract = ResultContract(4.toByte())
            val scopeOrContextChanged = composer.changedInstance(scope) or composer.changedInstance(ctx)
            // These bits hold onRequestResultResource's flags. They equal 2048 only when that
            // callback was reported changed, either by the caller or by the identity check above.
            // An unchanged callback leaves 1024 here and does not trigger a rebuild.
            val requestFlags = dirty and 0x1c00
            val dialogPermissionChanged = scopeOrContextChanged or (requestFlags == 2048)
            var dialogPermissionSlot = composer.rememberedValue()
            if (dialogPermissionChanged || dialogPermissionSlot === empty) {
                dialogPermissionSlot = PickResultHandler(scope, onRequestResultResource, focusManager, ctx)
                composer.updateRememberedValue(dialogPermissionSlot)
            }
            val dialogPermissionLauncher =
                ComposeWidgets.rememberLauncher(dialogPermissionContract, dialogPermissionSlot as Callback1, composer, 0)

            // The sheet state is remembered by SheetStates and passed to the form content as
            // sheetController.
            val sheetController = SheetStates.rememberSheet(6, 2, composer)
            var promptDialogSlot = composer.rememberedValue()
            if (promptDialogSlot === empty) {
                promptDialogSlot = StateFactory.create(false)
                composer.updateRememberedValue(promptDialogSlot)
            }
            val showPromptDialog = promptDialogSlot as MutableStateHolder
            var popupHiddenSlot = composer.rememberedValue()
            if (popupHiddenSlot === empty) {
                popupHiddenSlot = StateFactory.create(false)
                composer.updateRememberedValue(popupHiddenSlot)
            }
            val isPermissionPopupHidden = popupHiddenSlot as MutableStateHolder

            // The init effect block is rebuilt when the inspection flag, the view model or the
            // context changes. It is then given to launchedEffect with EffectKeys.NONE.
            val initEffectChanged = composer.changedFlag(isInspecting) or
                ((viewModelFlagBits > 32 && composer.changedInstance(currentViewModel)) || (dirty and 0x30) == 32) or
                composer.changedInstance(ctx)
            var initEffectSlot = composer.rememberedValue()
            if (initEffectChanged || initEffectSlot === empty) {
                initEffectSlot = InitEffect(isInspecting, currentViewModel, ctx, null, 1.toByte())
                composer.updateRememberedValue(initEffectSlot)
            }
            Effects.launchedEffect(initEffectSlot as SuspendBlock, composer, EffectKeys.NONE)

            var resultDialogSlot = composer.rememberedValue()
            if (resultDialogSlot === empty) {
                resultDialogSlot = StateFactory.create(false)
                composer.updateRememberedValue(resultDialogSlot)
            }
            val showResultDialog = resultDialogSlot as MutableStateHolder
            // Reading .value here subscribes this scope to speaker info. The value read becomes
            // the key for the launched effect below.
            val speakerInfo = speakerInfoState.value as SpeakerInfo
            val speakerEffectChanged = composer.changedFlag(isInspecting) or composer.changed(speakerInfoState)
            var speakerEffectSlot = composer.rememberedValue()
            if (speakerEffectChanged || speakerEffectSlot === empty) {
                // The effect receives showResultDialog, which is the only shown way that flag is
                // set to true before the dialog branch further down.
                speakerEffectSlot = SpeakerInfoEffect(isInspecting, speakerInfoState, showResultDialog, null, 0.toByte())
                composer.updateRememberedValue(speakerEffectSlot)
            }
            Effects.launchedEffect(speakerEffectSlot as SuspendBlock, composer, speakerInfo)

            // Start Jetpack Compose layout
            restartViewModel = currentViewModel
            // The modifier is combined with fillAll. The top-bar lambda wraps the snackbar
            // callback, and the content lambda receives every state, launcher and controller built
            // above. rememberLambda keeps each lambda under a fixed key.
            AppTheme.scaffold(
                currentModifier!!.combine(SizeModifiers.fillAll),
                LambdaHolders.rememberLambda(-1690038613, TopBarContent(snackbarPaddingModifier, 6.toByte()), composer),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                LambdaHolders.rememberLambda(
                    -2024693066,
                    FormContent(
                        speakerInfoState, loadingState, controllerState, mediaController, currentViewModel,
                        capturedImageState, pickedImageState, pickedFileState, sheetController, showPromptDialog,
                        birthdate, regionOptionsState, gender, birthplaceVarietyBorn, hasLanguageVariation,
                        otherBirthplace, ctx, birthplaceVarietyGenerations, languageOptionsState, ageOptionsState,
                        birthplaceVarietyLivingYears, birthplaceVarietyPeriod, occupationOptionsState, customBirthplace,
                        birthplaceVarietyBornLevel, isPermissionPopupHidden, submitResultState, controllerPosition,
                        savingState, errorMessageState, characteristic10, isSocietyMember, offsetHolder, scope,
                        pickLauncher, capturePermissionLauncher, altPickLauncher, altCapturePermissionLauncher,
                        filePickLauncher, recordPermissionLauncher
                    ),
                    composer
                ),
                composer,
                805306416,
                508
            )
            // The dispose callback is rebuilt for each new controller. The controller is passed to
            // disposableEffect as its key.
            val controllerKeyChanged = composer.changedInstance(mediaController)
            var disposeSlot = composer.rememberedValue()
            if (controllerKeyChanged || disposeSlot === empty) {
                disposeSlot = DisposeCallback(mediaController, 4.toByte())
                composer.updateRememberedValue(disposeSlot)
            }
            Effects.disposableEffect(mediaController, disposeSlot as Callback1, composer)
            // Each branch opens a replace group with a different key, so the dialog's slots never
            // overlap with the empty branch when the flag flips.
            if (showResultDialog.value as Boolean) {
                composer.startReplaceGroup(-937795239)
                val dialogChanged = composer.changedInstance(ctx) or (requestFlags == 2048) or
                    composer.changedInstance(dialogPermissionLauncher)
                var dialogSlot = composer.rememberedValue()
                if (dialogChanged || dialogSlot === empty) {
                    // The dialog callback is rebuilt when the context, the request callback or the
                    // dialog-permission launcher changes.
                    dialogSlot = ResultDialogCallback(ctx, onRequestResultResource, dialogPermissionLauncher, showResultDialog)
                    composer.updateRememberedValue(dialogSlot)
                }
                ResultDialog(dialogSlot as ButtonContent, composer, 0)
            } else {
                composer.startReplaceGroup(-985154373)
            }
            // Closes whichever replace group the branch above opened.
            composer.endGroup(false)
        } else {
            // On the skip path nothing inside the body runs, and the passed view model is kept for
            // the restart lambda.
            composer.skipToGroupEnd()
            restartViewModel = currentViewModel
        }
        // endRestartGroup returns a scope only when this composition read state. Its updateBlock
        // then re-invokes the screen with the same arguments and flags.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = FormScreenRestarter(
                currentModifier, restartViewModel, snackbarPaddingModifier, onRequestResultResource, changed, defaults
            )
        }
    }

    // The cast throws if the state holds anything other than a Boolean. boolValue below does the
    // same read.
    @JvmStatic
    fun flagValue(playbackEventLabel: StateHolder): Boolean {
        return playbackEventLabel.value as Boolean
    }

    @JvmStatic
    fun boolValue(state: StateHolder): Boolean {
        return state.value as Boolean
    }

    // Inverse of a 3x3 matrix stored column by column
    @JvmStatic
    fun invert3x3(m: FloatArray): FloatArray {
        // Entries are read in column-major order, so a, b and c form the first row. Worked
        // example: the identity matrix gives A = 1, B = 0, C = 0 and det = 1, and the result is
        // the identity again.
        val a = m[0]
        val b = m[3]
        val c = m[6]
        val d = m[1]
        val e = m[4]
        val f = m[7]
        val g = m[2]
        val h = m[5]
        val i = m[8]

        // A, B and C are the cofactors of the first row. det expands along that row as a*A + b*B +
        // c*C.
        val A = e * i - f * h
        val B = f * g - d * i
        val C = d * h - e * g

        val det = a * A + b * B + c * C

        // The result has m's length. Entries past index 8 stay 0, and an array shorter than 9
        // throws on the reads above.
        val result = FloatArray(m.size)
        // When det is 0, float division gives infinities or NaN instead of throwing.
        result[0] = A / det
        result[1] = B / det
        result[2] = C / det
        // The remaining entries are cofactors written in transposed positions, which together with
        // the first three make the adjugate divided by det.
        result[3] = (c * h - b * i) / det
        result[4] = (a * i - c * g) / det
        result[5] = (b * g - a * h) / det
        result[6] = (b * f - c * e) / det
        result[7] = (c * d - a * f) / det
        result[8] = (a * e - b * d) / det
        return result
    }

    @JvmStatic
    fun borderStroke(interactionSource: Long, interactionRipple: Float): StrokeBorder {
        // The Long is a packed color for a solid brush, and the Float is the stroke width in dp.
        // For example, width 2 with opaque black gives a 2.dp black border.
        return StrokeBorder(interactionRipple, SolidPaint(interactionSource))
    }

    @JvmStatic
    fun densityOf(activity: Context): ScreenDensity {
        val fontScale = activity.resources.configuration.fontScale
        val density = activity.resources.displayMetrics.density
        // This asks for a non-linear converter matching the current font scale. When there is
        // none, the linear converter below is used instead.
        val compatFontScale = ScaleConverters.forScale(fontScale)
        // Falls back to a linear converter when no converter is known for this scale
        val adjustedFontScale = compatFontScale ?: LinearScaleConverter(fontScale)
        // The returned density routes sp conversions through the chosen converter while keeping
        // the display density unchanged.
        return ScreenDensity(density, fontScale, adjustedFontScale)
    }

    // Logs under a shared lock
    @JvmField
    val lock = Any()

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        // Holding the lock keeps concurrent calls from interleaving their log lines. The message
        // goes through appendErrorDetails with no error attached.
        synchronized(lock) {
            Log.i(tag, ComposeLayoutUtils.appendErrorDetails(msg, null))
        }
    }

    // Text range covered by the rect, or the empty range when no layout is attached
    @JvmStatic
    fun rangeInRect(
        fieldState: TextFieldHandle,
        worldRect: BoundsRect,
        rawOffset: Int
    ): Long {
        // ContainsCenter counts a character as inside the rect by its center point.
        val offsetTransformer = InclusionRules.standard
        val layoutProxy = fieldState.layoutProxy()
        // Both the layout and the coordinates are required. If either is null, the result is the
        // collapsed ZERO range.
        val p = if (layoutProxy != null) layoutProxy.result.paragraphs else null
        val coords = fieldState.coordinates()
        return if (p != null && coords != null) {
            // worldRect is in root coordinates. Subtracting the field's root position, which is
            // its local origin mapped to root, moves the rect into the field's own space.
            // rawOffset selects the granularity: 1 means words and anything else means characters.
            p.rangeInRect(
                worldRect.translate(-coords.toRoot(0L)),
                rawOffset, offsetTransformer
            )
        } else {
            RangeValues.ZERO
        }
    }

    // Range from the start of the first rect's range to the end of the second rect's range
    @JvmStatic
    fun rangeBetweenRects(
        fieldState: TextFieldHandle,
        worldRect: BoundsRect,
        rawOffset: BoundsRect,
        color: Int
    ): Long {
        // The color argument is passed through as the granularity. A collapsed range from either
        // rect ends the search with ZERO.
        val startRange = rangeInRect(fieldState, worldRect, color)
        if (RangeValues.isCollapsed(startRange)) return RangeValues.ZERO

        val p = rangeInRect(fieldState, rawOffset, color)
        if (RangeValues.isCollapsed(p)) return RangeValues.ZERO

        // The start comes from the high 32 bits of the first range and the end from the low 32
        // bits of the second. Example: ranges (3, 7) and (10, 15) give (3, 15).
        return TextRangeUtils.rangeOf((startRange shr 32).toInt(), p.toInt())
    }

    // Adds a job to the context when it has none
    @JvmStatic
    fun scopeOf(context: TaskContext): CoroutineScope2 {
        // A context without a Job gets a new one from AppTheme.newJob. A context that already has
        // a Job is used as it is.
        return CoroutineScope2(if (context.get(JobKeys.JOB) == null) context.plus(AppTheme.newJob()) else context)
    }

    @JvmStatic
    fun stateValue(codePointState: StateHolder): SpeakerInfo {
        return codePointState.value as SpeakerInfo
    }

    @JvmStatic
    fun isScopeActive(scope: TaskScope): Boolean {
        // The scope's Job is looked up through the coroutine context key.
        val job = scope.scopeContext().get(JobKeys.JOB) as JobHandle?
        if (job != null) {
            return job.isActive
        }
        // A scope whose context carries no Job counts as active.
        return true
    }

    @JvmStatic
    fun isWhitespace(ch: Int): Boolean {
        // Character.isWhitespace rejects the no-break space U+00A0, so it is added here
        // explicitly.
        return Character.isWhitespace(ch) || ch == 0xA0
    }

    // Unicode punctuation categories
    @JvmStatic
    fun isPunctuation(codePoint: Int): Boolean {
        // Only the seven punctuation categories match. Symbols such as currency or math signs
        // return false.
        return when (Character.getType(codePoint)) {
            Character.CONNECTOR_PUNCTUATION.toInt(),
            Character.DASH_PUNCTUATION.toInt(),
            Character.END_PUNCTUATION.toInt(),
            Character.FINAL_QUOTE_PUNCTUATION.toInt(),
            Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
            Character.OTHER_PUNCTUATION.toInt(),
            Character.START_PUNCTUATION.toInt() -> true
            else -> false
        }
    }

    @JvmStatic
    fun isAtDirectionBoundary(
        layoutHolder: TextLayoutHolder,
        caretOffset: Int
    ): Boolean {
        val layout = layoutHolder.paragraphs
        // The line that holds the caret is found in the multi-paragraph layout.
        val lineNum = layout.lineForOffset(caretOffset)

        // At a line's start or visible end, the paragraph's direction is compared with the bidi
        // run's direction. This branch also covers offset 0, which keeps the method from reading
        // caretOffset - 1 there.
        if (caretOffset == layoutHolder.lineStart(lineNum) || caretOffset == layout.lineEnd(
                lineNum,
                false
            )
        ) {
            return layoutHolder.paragraphDirectionAt(caretOffset) != layoutHolder.directionAt(caretOffset)
        }
        // In mid-line, the caret is at a boundary when the run direction changes between the
        // previous character and this one. Example: in a left-to-right line, the first character
        // of a right-to-left word returns true.
        return layoutHolder.directionAt(caretOffset) != layoutHolder.directionAt(caretOffset - 1)
    }

    @JvmStatic
    fun ExpandableList(
        onClick: ButtonContent,
        reviewState: SpeakerReviewUiState,
        composer: UiComposer,
        i: Int
    ) {
        // The list is read before the group opens and is used only to compute the button's enabled
        // flag.
        val availabilities = reviewState.availabilities
        composer.startRestartGroup(406134564)
        // The callback adds 4 if its instance changed and 2 if not, and the review state adds 32
        // or 16 the same way. The caller's own bits in i are ORed in as well. Skipping needs 2 +
        // 16 = 18 under the mask 0x13.
        val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or i or
            (if (composer.changedInstance(reviewState)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val hasReserved = availabilities.any { it.reserved }

            // Example: a state that is not busy, not locked, has three availabilities and none
            // reserved enables the button. An empty list disables it.
            val hasAnyAvailability = !reviewState.busy && !hasReserved && !availabilities.isEmpty() && !reviewState.locked

            ComposeWidgets.button(
                onClick,
                SizeModifiers.fill(ModifierRoot.EMPTY, 1.0f),
                hasAnyAvailability,
                null,
                null,
                null,
                null,
                null,
                LambdaHolders.rememberLambda(-1806616268, ReviewButtonContent(reviewState, 0.toByte()), composer),
                composer,
                (dirty and 0xe) or 0x30000030,
                504
            )
        } else {
            composer.skipToGroupEnd()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart lambda recreates the button with the same callback, state and flags.
            restartScope.updateBlock = ReviewButtonRestarter(onClick, reviewState, i, 1.toByte())
        }
    }


    // Each local below holds a default that is used when no provider supplies a value. Content
    // color, for example, defaults to white.
    @JvmField
    val defaultProviderC = CompositionLocalOf<Color2> {
        Color2.White
    }
    @JvmField
    val defaultProviderD = CompositionLocalOf<SpriteModifier?> {
        null
    }
    @JvmField
    val dispatcherD = CompositionLocalOf<TintSpec?> {
        null
    }

    @JvmField
    val bodyStyle = CompositionLocalOf<TintSpec?> {
        null
    }

    // Caption style defaults to TextStyle.Default.
    @JvmField
    val captionStyle = CompositionLocalOf<TypeStyle> {
        deactivatedValue
    }

    // Black is stored as its packed Long value, not as a Color.
    @JvmField
    val defaultProviderF = CompositionLocalOf<Long> {
        Color2.Black.packed
    }

    @JvmField
    val defaultProviderG = CompositionLocalOf<Long?> {
        null
    }

    // The default comes from pic(), which returns 0.
    @JvmField
    val defaultProviderM = CompositionLocalOf<Int> {
        pic()
    }
    // Resolves FontWeight.Normal and stores its numeric weight, 400, as the default.
    @JvmField
    val fontStyleD = CompositionLocalOf<Int> {
        FontScales.resolve(
            FontScales.standard
        ).index()
    }
    @JvmField
    val defaultProviderO = CompositionLocalOf<MotionSpec?> {
        null
    }
    @JvmField
    val defaultProviderQ = CompositionLocalOf<LayerSpec> {
        defaultLayerSpec
    }
    // These two locals hold optional drawing hooks for rounded rectangles. Both default to null.
    @JvmField
    val defaultProviderX = CompositionLocalOf<Function3<Function3<CornerRect, HDRCapability, Color2, Unit>, Color2, Float, Unit>?> {
        null
    }
    @JvmField
    val defaultProviderZ = CompositionLocalOf<Function3<Function3<CornerRect, HDRCapability, Color2, Unit>, Color2, Float, Unit>?> {
        null
    }

}

/*
 * What the members above need that the sources had under other names: the Compose text, geometry
 * and density calls (TextLayoutResult's paragraphs, ranges packed in a Long as TextRange packs
 * them), and the defaults of the CompositionLocals, whose library types could not be identified
 * one by one and stand under the nearest library types (imports above).
 */

/** A text field's layout and coordinates, as rangeInRect reads them. */
interface TextFieldHandle {
    /**
     * Either method may return null. rangeInRect then gives the collapsed range.
     */
    fun layoutProxy(): TextLayoutProxy?
    fun coordinates(): androidx.compose.ui.layout.LayoutCoordinates?
}

/** A text field's current layout result. */
class TextLayoutProxy(@JvmField val result: TextLayoutHolder)

private object InclusionRules {
    /**
     * A character is included when its center lies inside the query rect.
     */
    val standard: androidx.compose.ui.text.TextInclusionStrategy = androidx.compose.ui.text.TextInclusionStrategy.ContainsCenter
}

private object RangeValues {
    const val ZERO = 0L
    /**
     * A range is collapsed when its start in the high 32 bits equals its end in the low 32 bits.
     * Example: (5, 5) is collapsed and (5, 9) is not.
     */
    fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}

private object JobKeys {
    /**
     * Job's companion object serves as its coroutine context key.
     */
    val JOB: kotlin.coroutines.CoroutineContext.Key<JobHandle> = JobHandle
}

/**
 * The bidi and line helpers below are thin renamings of TextLayoutResult and MultiParagraph calls.
 */
private val TextLayoutHolder.paragraphs: androidx.compose.ui.text.MultiParagraph get() = multiParagraph

private fun TextLayoutHolder.lineStart(line: Int): Int = getLineStart(line)

private fun TextLayoutHolder.paragraphDirectionAt(offset: Int) = getParagraphDirection(offset)

private fun TextLayoutHolder.directionAt(offset: Int) = getBidiRunDirection(offset)

private fun androidx.compose.ui.text.MultiParagraph.lineForOffset(offset: Int): Int = getLineForOffset(offset)

/**
 * visibleEnd true excludes trailing whitespace from the line end.
 */
private fun androidx.compose.ui.text.MultiParagraph.lineEnd(line: Int, visibleEnd: Boolean): Int = getLineEnd(line, visibleEnd)

/** The range of the text in [rect] by characters (0) or words (1), packed as TextRange packs it. */
private fun androidx.compose.ui.text.MultiParagraph.rangeInRect(
    rect: BoundsRect,
    granularity: Int,
    strategy: androidx.compose.ui.text.TextInclusionStrategy,
): Long {
    // Granularity 1 selects words and any other value selects characters. The resulting TextRange
    // is repacked into a Long.
    val range = getRangeForRect(
        rect,
        if (granularity == 1) androidx.compose.ui.text.TextGranularity.Word else androidx.compose.ui.text.TextGranularity.Character,
        strategy,
    )
    return TextRangeUtils.rangeOf(range.start, range.end)
}

/**
 * The packed Long holds x's float bits high and y's low. Passing 0L decodes to (0, 0), so the
 * result is the local origin in root coordinates.
 */
private fun androidx.compose.ui.layout.LayoutCoordinates.toRoot(packed: Long): androidx.compose.ui.geometry.Offset =
    localToRoot(androidx.compose.ui.geometry.Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())))

/**
 * The float width is wrapped as Dp without any conversion.
 */
private fun StrokeBorder(width: Float, brush: androidx.compose.ui.graphics.Brush): StrokeBorder =
    StrokeBorder(androidx.compose.ui.unit.Dp(width), brush)

/**
 * This reverses Color2.packed, so a color that goes through both functions keeps its value.
 */
private fun SolidPaint(color: Long): androidx.compose.ui.graphics.SolidColor =
    androidx.compose.ui.graphics.SolidColor(Color2(color.toULong()))

/** Font sizes scaled linearly by the font scale. */
private class LinearScaleConverter(private val fontScale: Float) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    // Example: at font scale 1.5, 16 sp becomes 24 dp, and 24 dp converts back to 16 sp.
    override fun convertSpToDp(sp: Float): Float = sp * fontScale
    override fun convertDpToSp(dp: Float): Float = dp / fontScale
}

/** A density whose sp sizes go through [converter] (non-linear font scaling). */
private fun ScreenDensity(
    density: Float,
    fontScale: Float,
    converter: androidx.compose.ui.unit.fontscaling.FontScaleConverter,
): ScreenDensity = object : ScreenDensity {
    // Both values are kept exactly as passed. Only the sp conversions below differ from a plain
    // density.
    override val density: Float = density
    override val fontScale: Float = fontScale

    // Pixels are divided by density to get dp, then converted to sp. Example: at density 2, 32 px
    // is 16 dp, which a linear 1.0 converter turns into 16 sp.
    override fun Float.toSp(): androidx.compose.ui.unit.TextUnit =
        androidx.compose.ui.unit.TextUnit(converter.convertDpToSp(this / density), androidx.compose.ui.unit.TextUnitType.Sp)

    // The sp value goes through the converter, so non-linear scaling applies to text sizes.
    override fun androidx.compose.ui.unit.TextUnit.toDp(): androidx.compose.ui.unit.Dp =
        androidx.compose.ui.unit.Dp(converter.convertSpToDp(value))
}

/**
 * The unsigned color bits are reinterpreted as a Long without any change to the bits.
 */
private val Color2.packed: Long get() = value.toLong()

private val deactivatedValue: TypeStyle = TypeStyle.Default

private val defaultLayerSpec: LayerSpec = LayerSpec()

/**
 * Supplies 0 as the default for defaultProviderM.
 */
private fun pic(): Int = 0

private object FontScales {
    val standard: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Normal
    /**
     * resolve returns the weight it is given, unchanged.
     */
    fun resolve(weight: androidx.compose.ui.text.font.FontWeight): androidx.compose.ui.text.font.FontWeight = weight
}

/**
 * Returns the numeric weight, for example 400 for FontWeight.Normal.
 */
private fun androidx.compose.ui.text.font.FontWeight.index(): Int = weight
