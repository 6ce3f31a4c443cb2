/*
 * Holds, in one companion object, a set of prebuilt composable lambda holders and two Compose
 * screens, plus small helpers for colour spaces, error text, byte ranges, pointer events and
 * coroutine context. Both screens follow the same steps. They open a restart group and fold the
 * change flags of their arguments into a dirty mask. They then either emit content or skip to the
 * group end. Finally they give the restart scope a lambda that calls them again with the same
 * arguments. Layout nodes are emitted by hand: measure policy, local map, key hash and modifier
 * are computed first, then a node is created or reused and these values are applied through
 * setters before the children are emitted. Replace groups are opened on both sides of each branch,
 * with empty groups where nothing is shown, so the group structure stays stable across
 * recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import kotlin.coroutines.coroutineContext
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.ComposableLambdaHolder as ComposableProvider
import app.ui.SharedState as CompositionKey
import app.ui.UiState2 as UiState
import app.ui.RequestState as Status
import app.ui.ErrorState as ErrorResult
import androidx.compose.material3.ColorScheme as AppColors
import androidx.compose.material3.Typography as AppTypography
import androidx.compose.ui.graphics.colorspace.ColorSpace as ComputedValue
import androidx.compose.ui.graphics.colorspace.Rgb as RgbSpace
import androidx.compose.ui.input.pointer.PointerEventPass as ScopeDensityBinding
import androidx.compose.ui.input.pointer.PointerEvent as PointerEventData
import androidx.compose.ui.input.pointer.PointerInputChange as CompositionData
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ExtrasProvider
import app.ui.ApplyFormJoins.EmptyExtras
import app.ui.ApplyFormJoins.ViewModels
import app.ui.CodeInputComposables.ColumnPolicies
import app.ui.CodeInputComposables.RowPolicies
import app.ui.CodeInputComposables.BoxPolicies
import app.ui.CollectionUtilsKt as Buttons
import app.ui.ComposeLayoutUtilsParts.ComposableContent
import app.ui.ComposeLayoutUtilsParts.ComposableSlot
import app.ui.ComposeLayoutUtilsParts.ComposableBody
import app.ui.ComposeLayoutUtilsParts.ComposableSection
import app.ui.ComposeLayoutUtilsParts.ComposablePart
import app.ui.ComposeLayoutUtilsParts.ComposableFragment
import app.ui.ComposeLayoutUtilsParts.StateHolder
import app.ui.ComposeLayoutUtilsParts.ViewHost
import app.ui.ComposeLayoutUtilsParts.HostLambda
import app.ui.ComposeLayoutUtilsParts.HostCallbackLambda
import app.ui.ComposeLayoutUtilsParts.CodeSentStatusRestart
import app.ui.ComposeLayoutUtilsParts.RestartLambda
import app.ui.ComposeLayoutUtilsParts.PlayerLoadEffect
import app.ui.ComposeLayoutUtilsParts.PlayerViewModelAction
import app.ui.ComposeLayoutUtilsParts.ClickAction
import app.ui.ComposeLayoutUtilsParts.ViewModelCallback
import app.ui.ComposeLayoutUtilsParts.DisposeAction
import app.ui.ComposeLayoutUtilsParts.StateContent
import app.ui.ComposeLayoutUtilsParts.Updaters
import app.ui.ComposeLayoutUtilsParts.NodeSetters
import app.ui.ComposeLayoutUtilsParts.NodeHelpers
import app.ui.ComposeLayoutUtilsParts.UiSupport
import app.ui.ComposeLayoutUtilsParts.LayoutSupport
import app.ui.ComposeLayoutUtilsParts.SizeModifiers
import app.ui.ComposeLayoutUtilsParts.ModifierSupport
import app.ui.ComposeLayoutUtilsParts.Arrangements
import app.ui.ComposeLayoutUtilsParts.Alignments
import app.ui.ComposeLayoutUtilsParts.Palette
import app.ui.ComposeLayoutUtilsParts.ColorLocals
import app.ui.ComposeLayoutUtilsParts.TypographyLocals
import app.ui.ComposeLayoutUtilsParts.InspectionLocals
import app.ui.ComposeLayoutUtilsParts.Slots
import app.ui.ComposeLayoutUtilsParts.TimeFormat
import app.ui.ComposeLayoutUtilsParts.WhitePoints
import app.ui.ComposeLayoutUtilsParts.ChromaticAdaptation
import app.ui.ComposeLayoutUtilsParts.approxEquals
import app.ui.ComposeLayoutUtilsParts.concatColorTransform
import app.ui.ComposeLayoutUtilsParts.toXyz
import app.ui.ComposeLayoutUtilsParts.transform
import app.ui.ComposeLayoutUtilsParts.min
import app.ui.ComposeLayoutUtilsParts.max
import app.ui.ComposeLayoutUtilsParts.RgbSpace
import app.ui.ComposeLayoutUtilsParts.rowBackground
import app.ui.ComposeLayoutUtilsParts.timeStyle
import app.ui.ComposeLayoutUtilsParts.messageStyle
import app.ui.ComposeLayoutUtilsParts.defaultExtras
import app.ui.ComposeLayoutUtilsParts.state
import app.ui.ComposeLayoutUtilsParts.loadedSource
import app.ui.ComposeLayoutUtilsParts.errorMessage
import app.ui.ComposeLayoutUtilsParts.PointerDensityScope
import app.ui.ComposeLayoutUtilsParts.primaries
import app.ui.ComposeLayoutUtilsParts.called
import app.ui.ComposeLayoutUtilsParts.DEditTextStylusHandwriting
import app.ui.ComposeLayoutUtilsParts.HandwritingSession
import app.ui.ComposeLayoutUtilsParts.ContextBoundBlock
import app.ui.ComposeLayoutUtilsNames.Texts
import app.ui.ComposeLayoutUtilsNames.ResourceStrings
import app.ui.ComposeLayoutUtilsNames.GroupStrings
import app.ui.ComposeLayoutUtilsNames.Spacers
import app.ui.ComposeLayoutUtilsNames.ProgressIndicators
import app.ui.ComposeLayoutUtilsNames.Sliders
import app.ui.ComposeLayoutUtilsNames.Effects
import app.ui.ComposeLayoutUtilsNames.StateCollectors
import app.ui.ComposeLayoutUtilsNames.ViewModelOwnerHolder

abstract class ComposeLayoutUtils {

    companion object {
        /**
         * Mutable and nullable, and starts as null; nothing in this class assigns it or reads it.
         */
        @JvmField
        var backgroundExecutor: ExecutorService? = null

        /**
         * Created once, when the companion is initialized, and shared by every reader of this
         * field.
         */
        @JvmField
        val sharedState = CompositionKey()

        /**
         * Like every provider field below, it has no initializer and gets its single value in the
         * init block. Each value pairs a lambda class, chosen by its index argument, with a false
         * flag and an integer key.
         */
        @JvmField
        val defaultProviderC: ComposableProvider
        @JvmField
        val defaultProviderD: ComposableProvider
        @JvmField
        val defaultProviderE: ComposableProvider
        @JvmField
        val defaultProviderF: ComposableProvider
        @JvmField
        val defaultProviderG: ComposableProvider
        @JvmField
        val defaultProviderH: ComposableProvider
        @JvmField
        val defaultProviderI: ComposableProvider
        @JvmField
        val defaultProviderJ: ComposableProvider
        @JvmField
        val defaultProviderK: ComposableProvider
        @JvmField
        val defaultProviderL: ComposableProvider
        @JvmField
        val defaultProviderM: ComposableProvider
        @JvmField
        val defaultProviderN: ComposableProvider
        @JvmField
        val defaultProviderO: ComposableProvider
        @JvmField
        val defaultProviderP: ComposableProvider
        @JvmField
        val defaultProviderQ: ComposableProvider
        @JvmField
        val defaultProviderR: ComposableProvider
        @JvmField
        val defaultProviderS: ComposableProvider
        @JvmField
        val defaultProviderT: ComposableProvider
        @JvmField
        val defaultProviderX: ComposableProvider
        @JvmField
        val defaultProviderY: ComposableProvider
        @JvmField
        val defaultProviderZ: ComposableProvider
        @JvmField
        val defaultProviderA: ComposableProvider
        @JvmField
        val defaultProviderB: ComposableProvider
        @JvmField
        val ioDispatcher: ComposableProvider
        @JvmField
        val contentProvider24: ComposableProvider
        @JvmField
        val bodyProvider4: ComposableProvider
        @JvmField
        val bodyProvider5: ComposableProvider
        @JvmField
        val sectionProvider16: ComposableProvider
        @JvmField
        val sectionProvider27: ComposableProvider
        @JvmField
        val partProvider5: ComposableProvider
        @JvmField
        val partProvider6: ComposableProvider
        @JvmField
        val partProvider7: ComposableProvider
        @JvmField
        val sectionProvider20: ComposableProvider
        @JvmField
        val sectionProvider21: ComposableProvider
        @JvmField
        val partProvider8: ComposableProvider
        @JvmField
        val partProvider9: ComposableProvider
        @JvmField
        val partProvider10: ComposableProvider
        @JvmField
        val sectionProvider22: ComposableProvider
        @JvmField
        val sectionProvider23: ComposableProvider
        @JvmField
        val stateHolder: StateHolder
        /**
         * A plain monitor object; appendErrorDetails synchronizes on it while it walks a cause
         * chain and formats a stack trace.
         */
        @JvmField
        val lock: Any
        /**
         * Built from two lambda objects, selected by index 9 and index 3, when the companion is
         * initialized.
         */
        @JvmField
        val animationController: ViewHost

        /**
         * Kotlin requires each val declared above without an initializer to be assigned exactly
         * once before the companion finishes initializing, so each of them is assigned once in
         * this block.
         */
        init {
            defaultProviderC = ComposableProvider(ComposableContent(17), false, 277578808)
            defaultProviderD = ComposableProvider(ComposableContent(19), false, -1034462023)
            defaultProviderE = ComposableProvider(ComposableSlot(11), false, 835752618)
            defaultProviderF = ComposableProvider(ComposableSlot(12), false, -88579810)
            defaultProviderG = ComposableProvider(ComposableSlot(13), false, -620547107)
            defaultProviderH = ComposableProvider(ComposableSlot(14), false, 567571809)
            defaultProviderI = ComposableProvider(ComposableSlot(15), false, -2050788732)
            defaultProviderJ = ComposableProvider(ComposableSlot(16), false, -1507441376)
            defaultProviderK = ComposableProvider(ComposableBody(8), false, -1022020777)
            defaultProviderL = ComposableProvider(ComposableBody(9), false, 2060707527)
            defaultProviderM = ComposableProvider(ComposableContent(27), false, 1551282366)
            defaultProviderN = ComposableProvider(ComposableBody(6), false, -50054698)
            defaultProviderO = ComposableProvider(ComposableBody(10), false, -638002982)
            defaultProviderP = ComposableProvider(ComposableBody(11), false, 288751771)
            defaultProviderQ = ComposableProvider(ComposableSlot(17), false, -1534661089)
            defaultProviderR = ComposableProvider(ComposableSlot(0), false, -69938475)
            defaultProviderS = ComposableProvider(ComposableBody(12), false, -443221811)
            defaultProviderT = ComposableProvider(ComposableSlot(18), false, 755725953)
            defaultProviderX = ComposableProvider(ComposableBody(13), false, 258763858)
            defaultProviderY = ComposableProvider(ComposableContent(18), false, -433783095)
            defaultProviderZ = ComposableProvider(ComposableContent(20), false, -139948909)
            defaultProviderA = ComposableProvider(ComposableContent(21), false, -832495862)
            defaultProviderB = ComposableProvider(ComposableContent(22), false, 1915571374)
            ioDispatcher = ComposableProvider(ComposableContent(23), false, -227831328)
            contentProvider24 = ComposableProvider(ComposableContent(24), false, -1684244383)
            ComposableProvider(ComposableContent(25), false, -300344015)
            ComposableProvider(ComposableContent(26), false, -483470487)
            ComposableProvider(ComposableContent(28), false, -1422595605)
            ComposableProvider(ComposableContent(29), false, 1490418355)
            ComposableProvider(ComposableBody(0), false, -1929793433)
            ComposableProvider(ComposableBody(1), false, 543205107)
            ComposableProvider(ComposableBody(2), false, -395920011)
            ComposableProvider(ComposableBody(3), false, -1042376599)
            bodyProvider4 = ComposableProvider(ComposableBody(4), false, 1011285495)
            bodyProvider5 = ComposableProvider(ComposableBody(5), false, 1460104352)
            ComposableProvider(ComposableBody(7), false, -1303633105)
            sectionProvider16 = ComposableProvider(ComposableSection(16), false, 1920251852)
            sectionProvider27 = ComposableProvider(ComposableSection(27), false, -1197156829)
            partProvider5 = ComposableProvider(ComposablePart(5), false, 1285533358)
            partProvider6 = ComposableProvider(ComposablePart(6), false, 795916812)
            partProvider7 = ComposableProvider(ComposablePart(7), false, 135632283)
            sectionProvider20 = ComposableProvider(ComposableSection(20), false, 1988386336)
            sectionProvider21 = ComposableProvider(ComposableSection(21), false, -1604646367)
            partProvider8 = ComposableProvider(ComposablePart(8), false, -1346707515)
            partProvider9 = ComposableProvider(ComposablePart(9), false, -1264170931)
            partProvider10 = ComposableProvider(ComposablePart(10), false, -1482571876)
            sectionProvider22 = ComposableProvider(ComposableSection(22), false, 1525846369)
            sectionProvider23 = ComposableProvider(ComposableSection(23), false, -248852430)
            ComposableProvider(ComposableSection(24), false, 1101941504)
            ComposableProvider(ComposableSection(25), false, -203538858)
            ComposableProvider(ComposableSection(26), false, 2039779346)
            ComposableProvider(ComposableSection(28), false, 1482831482)
            ComposableProvider(ComposableSection(29), false, 1384297441)
            ComposableProvider(ComposableFragment(0), false, 1979518996)
            ComposableProvider(ComposableSection(17), false, 428381499)
            ComposableProvider(ComposableSection(18), false, -2026441213)
            ComposableProvider(ComposableSection(19), false, -61772646)
            stateHolder = StateHolder()
            lock = Any()
            animationController = ViewHost(HostLambda(9), HostCallbackLambda(3))
        }

        /**
         * Emits the hint and error area shown after a code has been sent. The caller's content is
         * invoked inside a full-width column together with the hint. The composer and changed
         * parameters carry the restart protocol: changed holds the caller's flags for each
         * argument, and this method passes the same value back through the restart lambda.
         */
        @JvmStatic
        fun showCodeSentStatus(
            modifier: Modifier,
            state: UiState,
            lastCodeSentTo: Status?,
            email: String?,
            content: ComposableProvider,
            composer: Composer,
            changed: Int
        ) {
            // Opens the group that recomposition can restart on its own. It is closed by
            // endRestartGroup at the end of the method on both the execute path and the skip path.
            composer.startRestartGroup(932017618)
            // Each argument gets its own slot of bits: the higher value when the composer reports
            // a change, the lower one otherwise. A null lastCodeSentTo is compared as -1, so it
            // never collides with an enum ordinal, which starts at 0. Example: state changed,
            // lastCodeSentTo and email unchanged, changed = 0 gives 32 | 128 | 1024 = 1184.
            val dirty2 = changed or
                    (if (composer.changed(state)) 32 else 16) or
                    (if (composer.changedInt(lastCodeSentTo?.ordinal ?: -1)) 256 else 128) or
                    (if (composer.changed(email)) 2048 else 1024)
            val usedModifier: Modifier
            // 0x2491 is 9361 and 9360 is 0x2490, i.e. 16 | 128 | 1024 | 8192. The test is false
            // only when all three tracked arguments report "unchanged", bit 1 is clear and bit
            // 8192 is present. Only the caller's changed value can supply bit 8192. In that case
            // the previous output is kept through skipToGroupEnd. Example: 1184 masked gives 1056,
            // which is not 9360, so the content is emitted.
            if (composer.shouldExecute(dirty2 and 1, (dirty2 and 0x2491) != 9360)) {
                val isSuccess = state is SuccessState
                val defaultModifier = EmptyModifier.INSTANCE
                // Content appears only when state is neither a SuccessState nor
                // EmptyState.INSTANCE and the last code went out with status SENT. Every other
                // combination opens an empty group so the slot layout matches on the next pass.
                if (!isSuccess && state != EmptyState.INSTANCE && lastCodeSentTo == Status.SENT) {
                    composer.startReplaceGroup(-1226259502)
                    // A null email still opens and closes its own group. The column is then
                    // skipped, but the error text below can still appear.
                    if (email == null) {
                        composer.startReplaceGroup(-1226232533)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1226232532)
                        // Column holding the hint text, a spacer and the caller's content
                        val columnModifier = SizeModifiers.fillMaxWidth(defaultModifier, 1.0f)
                        // The measure policy is computed before the node starts, because it is one
                        // of the values applied to the node right after creation.
                        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                            Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0
                        )
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val nodeModifier = UiSupport.materializeModifier(composer, columnModifier)
                        val nodeFactory = NodeSetters.nodeFactory
                        // On the first composition (inserting) a new node is built from the
                        // factory; on later passes useNode reuses the node already at this
                        // position. The setters that follow then apply measure policy, locals, key
                        // hash and modifier to whichever node is current.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                        Updaters.set(NodeSetters.setLocalMap, composer, localMap)
                        Updaters.set(NodeSetters.setKeyHash, composer, keyHash)
                        Updaters.perform(NodeSetters.keyHashUpdate, composer)
                        Updaters.set(NodeSetters.setModifier, composer, nodeModifier)
                        // The email is passed as the single format argument of the string
                        // resource. The trailing 131070 tells the text call which optional
                        // arguments use their defaults.
                        Texts.text(
                            ResourceStrings.stringResource(
                                com.galtaza.R.string.enter_verification_code_sent_to_email,
                                arrayOf<Any?>(email), composer
                            ),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                        )
                        Spacers.spacer(composer, LayoutSupport.paddingEdges(defaultModifier, 0.0f, 8.0f, 0.0f, 0.0f, 13))
                        // The caller's content is emitted inside the column, after the spacer, so
                        // it lays out below the hint.
                        content.invoke(composer, 6)
                        // end(true) closes the column node and end(false) closes the replace group
                        // opened for a non-null email.
                        composer.end(true)
                        composer.end(false)
                    }
                    // This check sits outside the email branch, so an error message is shown
                    // whether or not email is null. It uses the theme's error colour and the
                    // messageStyle of the current typography.
                    if (state is ErrorResult) {
                        composer.startReplaceGroup(-1225703269)
                        Texts.text(
                            state.message, null, (composer.consume(ColorLocals.COLORS) as AppColors).error, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyLocals.TYPOGRAPHY) as AppTypography).messageStyle,
                            composer, 0, 0, 65530
                        )
                    } else {
                        composer.startReplaceGroup(-1279336400)
                    }
                    // Closes whichever of the two error-branch groups was opened; the end at the
                    // next close pairs with the outer group opened for the SENT case.
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1279336400)
                }
                composer.end(false)
                usedModifier = defaultModifier
            } else {
                composer.skipToGroupEnd()
                usedModifier = modifier
            }
            // Returns null when nothing can trigger a restart. Otherwise the update block captures
            // the arguments and the original changed value, so a restart calls this method again
            // with the same inputs.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock =
                    CodeSentStatusRestart(usedModifier, state, lastCodeSentTo, email, content, changed)
            }
        }

        /**
         * Builds the video verification screen: a full-width column holding a 250-high video box
         * and a control row under it. The box shows a hosted player view, a loading spinner and
         * any error. The row holds play, position, seek and duration controls. A PlayerViewModel
         * is obtained in the defaults section unless the caller's flags say the supplied one is
         * still valid. Its state drives every visible part, and a launched effect keyed on title
         * and email starts the load.
         */
        @JvmStatic
        fun showVerificationScreen(
            title: String,
            email: String,
            modifier: Modifier,
            viewModel: PlayerViewModel,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-919600491)
            // Title uses 4/2 and email 32/16. The constant 0x2180 (8192 | 256 | 128) is always
            // added, so the modifier and view model slots never report a change from this side.
            val dirty = changed or
                    (if (composer.changed(title)) 4 else 2) or
                    (if (composer.changed(email)) 32 else 16) or
                    0x2180
            val currentViewModel: PlayerViewModel
            val usedModifier: Modifier
            // The mask is 0x2493 (9363) and the target is 9362 (0x2492). With title and email both
            // unchanged, the OR gives 2 | 16 | 0x2180. The masked value then equals 9362 only if
            // the caller's changed also carries 1024 and bit 1 is clear. Any change of title or
            // email drops bit 2 or bit 16 from the masked value, which forces execution.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // Default values are resolved between startDefaults and endDefaults, so the
                // composer can tell a skipped defaults pass from a fresh one.
                composer.startDefaults()
                val defaultModifier = EmptyModifier.INSTANCE
                val dirtyDefaults: Int
                // When bit 1 of changed is set and the stored defaults are still valid, the
                // supplied modifier and view model are kept and the defaults group is skipped.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // Clears bits 13 to 15 (0xe000) of the dirty mask.
                    dirtyDefaults = dirty and 0xe000.inv()
                    usedModifier = modifier
                    currentViewModel = viewModel
                } else {
                    val inspecting = composer.consume(InspectionLocals.INSPECTION_MODE) as Boolean
                    val context = composer.consume(LocalContext) as Context
                    val application: Application
                    // In inspection mode a PreviewApplication stands in for the real one.
                    // Otherwise the application context must be an Application, or the cast throws
                    // ClassCastException.
                    if (inspecting) {
                        application = PreviewApplication()
                    } else {
                        val applicationContext = context.applicationContext
                        application = applicationContext as Application
                    }
                    val factory = ViewModelFactory(application, 4)
                    val owner = ViewModelOwnerHolder.current(composer)
                    if (owner == null) {
                        IllegalStateHandler.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    // Extras come from the owner when it implements
                    // HasDefaultViewModelProviderFactory; otherwise EmptyExtras.INSTANCE is used.
                    val extras = if (owner is ExtrasProvider) owner.defaultExtras() else EmptyExtras.INSTANCE
                    currentViewModel =
                        ViewModels.obtain(PlayerViewModel::class, owner, factory, extras, composer) as PlayerViewModel
                    // Same clearing of 0xe000 as in the reuse branch, so later checks see the same
                    // bit layout on both paths.
                    dirtyDefaults = dirty and 0xe000.inv()
                    usedModifier = defaultModifier
                }
                composer.endDefaults()
                val inspectionMode = composer.consume(InspectionLocals.INSPECTION_MODE) as Boolean
                // The collected state holder is read through .value below, so each read ties that
                // part of the screen to the view model's current state.
                val playerState = StateCollectors.collect(currentViewModel.state, composer)
                // titleBits is 4 exactly when the title-changed flag is the only flag in the title
                // slot, and emailBits is 32 in the same way for email. These feed the remember
                // keys below.
                val titleBits = dirtyDefaults and 0xe
                val emailBits = dirtyDefaults and 0x70
                // The remembered load effect is rebuilt when title, email, the collected state or
                // the view model instance changes. It is also built when the slot still holds the
                // Slots.EMPTY marker, which is the case on the first composition.
                val effectKeysChanged = (titleBits == 4) or (emailBits == 32) or
                        composer.changed(playerState) or composer.changedInstance(currentViewModel)
                var effect = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (effectKeysChanged || effect === empty) {
                    effect = PlayerLoadEffect(title, email, currentViewModel, playerState, null, 2)
                    composer.updateRememberedValue(effect)
                }
                @Suppress("UNCHECKED_CAST")
                Effects.launched(title, email, effect as Function2<Any?, Any?, Any?>, composer)

                // Outer column
                val columnModifier = SizeModifiers.fillMaxWidth(usedModifier, 1.0f)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0
                )
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocals = composer.currentLocalMap()
                val columnNodeModifier = UiSupport.materializeModifier(composer, columnModifier)
                val nodeFactory = NodeSetters.nodeFactory
                // Same create-or-reuse step as in showCodeSentStatus. The setter references are
                // kept in locals so the box and row nodes below can reuse them.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Updaters.set(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = NodeSetters.setLocalMap
                Updaters.set(setLocalMap, composer, columnLocals)
                val setKeyHash = NodeSetters.setKeyHash
                Updaters.set(setKeyHash, composer, columnKeyHash)
                val keyHashUpdate = NodeSetters.keyHashUpdate
                Updaters.perform(keyHashUpdate, composer)
                val setModifier = NodeSetters.setModifier
                Updaters.set(setModifier, composer, columnNodeModifier)

                // Video box
                val boxModifier = SizeModifiers.size(SizeModifiers.fillMaxWidth(defaultModifier, 1.0f), 250.0f)
                val videoBackground = Palette.videoBackground
                val rectangle = UiSupport.rectangleShape
                val boxBackground = ModifierSupport.background(boxModifier, videoBackground, rectangle)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                val boxKeyHash = composer.compoundKeyHash.hashCode()
                val boxLocals = composer.currentLocalMap()
                val boxNodeModifier = UiSupport.materializeModifier(composer, boxBackground)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, composer, boxPolicy)
                Updaters.set(setLocalMap, composer, boxLocals)
                // Applies the key hash and the key-hash update in one call, where the outer column
                // used a separate set and perform.
                NodeHelpers.setKeyHashAndReuse(boxKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                Updaters.set(setModifier, composer, boxNodeModifier)
                // Inspection mode shows a fixed preview label instead of the hosted player view.
                if (inspectionMode) {
                    composer.startReplaceGroup(-277175620)
                    Texts.text(
                        "Video Player Preview", null, Palette.previewText, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 390, 0, 131066
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-277054317)
                    // Create and update callbacks are remembered per view model instance: index 0
                    // builds the view and index 1 updates it. Both are rebuilt only when
                    // changedInstance reports a different view model.
                    val fillMaxSize = SizeModifiers.fillMaxSize
                    val factoryChanged = composer.changedInstance(currentViewModel)
                    var viewFactory = composer.rememberedValue()
                    if (factoryChanged || viewFactory === empty) {
                        viewFactory = PlayerViewModelAction(currentViewModel, 0)
                        composer.updateRememberedValue(viewFactory)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val createView = viewFactory as Function1<Any?, Any?>
                    val updateChanged = composer.changedInstance(currentViewModel)
                    var viewUpdate = composer.rememberedValue()
                    if (updateChanged || viewUpdate === empty) {
                        viewUpdate = PlayerViewModelAction(currentViewModel, 1)
                        composer.updateRememberedValue(viewUpdate)
                    }
                    @Suppress("UNCHECKED_CAST")
                    UiSupport.hostView(createView, fillMaxSize, viewUpdate as Function1<Any?, Any?>, composer, 48, 0)
                    composer.end(false)
                }
                // A spinner in the theme's primary colour is drawn inside the box, after the
                // player view, while the state reports loading.
                if ((playerState.value as PlayerUiState).isLoading) {
                    composer.startReplaceGroup(-275964915)
                    ProgressIndicators.circular(
                        null, (composer.consume(ColorLocals.COLORS) as AppColors).primary, 0.0f, 0L, 0, composer, 0, 29
                    )
                } else {
                    composer.startReplaceGroup(-284889071)
                }
                composer.end(false)
                if ((playerState.value as PlayerUiState).errorMessage != null) {
                    composer.startReplaceGroup(-275807931)
                    var message = (playerState.value as PlayerUiState).errorMessage
                    if (message == null) {
                        message = GroupStrings.groupedString(
                            composer, -978725993, com.galtaza.R.string.unknown_error, composer, false
                        )
                    } else {
                        composer.startReplaceGroup(-978726923)
                        composer.end(false)
                    }
                    // The error is shown with 16 padding on all sides in the theme error colour,
                    // inside the box.
                    val errorColor = (composer.consume(ColorLocals.COLORS) as AppColors).error
                    Texts.text(
                        message, LayoutSupport.paddingAll(defaultModifier, 16.0f), errorColor, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064
                    )
                } else {
                    composer.startReplaceGroup(-284889071)
                }
                composer.end(false)
                // Closes the box node; the column stays open for the control row.
                composer.end(true)

                // Control row: play button, position, seek bar, duration
                val rowModifier = LayoutSupport.paddingSymmetric(
                    ModifierSupport.background(
                        SizeModifiers.fillMaxWidth(defaultModifier, 1.0f),
                        (composer.consume(ColorLocals.COLORS) as AppColors).rowBackground, rectangle
                    ),
                    8.0f, 4.0f
                )
                val rowAlignment = Alignments.rowAlignment
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, rowAlignment, composer, 54)
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocals = composer.currentLocalMap()
                val rowNodeModifier = UiSupport.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, composer, rowPolicy)
                Updaters.set(setLocalMap, composer, rowLocals)
                NodeHelpers.setKeyHashAndReuse(rowKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                Updaters.set(setModifier, composer, rowNodeModifier)
                // The click action captures the view model, email, title and state holder. It is
                // rebuilt when any of them changes, so a click always acts on the current title
                // and email.
                val clickChanged = composer.changed(playerState) or composer.changedInstance(currentViewModel) or
                        (emailBits == 32) or (titleBits == 4)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = ClickAction(currentViewModel, email, title, playerState, 7)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                Buttons.iconButton(
                    onClick as Function0<Any?>, null, false, null,
                    ModifierSupport.composableLambda(-759517556, StateContent(playerState, 29), composer),
                    composer, 196608, 30
                )
                // Position and duration are formatted by the same TimeFormat, so both labels share
                // one format.
                val positionText = TimeFormat.format((playerState.value as PlayerUiState).position)
                val typographyLocal = TypographyLocals.TYPOGRAPHY
                val timeStyle = (composer.consume(typographyLocal) as AppTypography).timeStyle
                Texts.text(
                    positionText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer, 0, 0,
                    65534
                )
                val progress = (playerState.value as PlayerUiState).progress
                // Weight 1 with fill lets the slider take whatever width the button and the two
                // labels leave in the row.
                val sliderModifier = LayoutSupport.paddingSymmetricMasked(WeightModifier(1.0f, true), 8.0f, 0.0f, 2)
                // Seeking is enabled only when all three hold: the loaded source equals this
                // email, duration is above 0, and nothing is loading. Example: a loaded source
                // with duration 0 still gives a disabled slider.
                val sliderEnabled = (playerState.value as PlayerUiState).loadedSource == email &&
                        (playerState.value as PlayerUiState).duration > 0L &&
                        !(playerState.value as PlayerUiState).isLoading
                // The value-change handler (index 2) and the finish handler (index 14) are
                // remembered per view model instance, like the view callbacks above.
                val seekChanged = composer.changedInstance(currentViewModel)
                var onSeek = composer.rememberedValue()
                if (seekChanged || onSeek === empty) {
                    onSeek = PlayerViewModelAction(currentViewModel, 2)
                    composer.updateRememberedValue(onSeek)
                }
                @Suppress("UNCHECKED_CAST")
                val onValueChange = onSeek as Function1<Any?, Any?>
                val seekEndChanged = composer.changedInstance(currentViewModel)
                var onSeekEnd = composer.rememberedValue()
                if (seekEndChanged || onSeekEnd === empty) {
                    onSeekEnd = ViewModelCallback(currentViewModel, 14)
                    composer.updateRememberedValue(onSeekEnd)
                }
                @Suppress("UNCHECKED_CAST")
                Sliders.slider(
                    progress, onValueChange, sliderModifier, sliderEnabled, null, onSeekEnd as Function0<Any?>, null,
                    null, composer, 0, 432
                )
                Texts.text(
                    TimeFormat.format((playerState.value as PlayerUiState).duration), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as AppTypography).timeStyle,
                    composer, 0, 0, 65534
                )
                // A 24-size spinner with stroke width 2 appears at the end of the row while
                // loading, in addition to the one in the box.
                if ((playerState.value as PlayerUiState).isLoading) {
                    composer.startReplaceGroup(569786499)
                    ProgressIndicators.circular(
                        SizeModifiers.size(defaultModifier, 24.0f), 0L, 2.0f, 0L, 0, composer, 390, 26
                    )
                } else {
                    composer.startReplaceGroup(558256979)
                }
                // Closes the spinner's replace group, then the row node, then the outer column
                // node, in that order.
                composer.end(false)
                composer.end(true)
                composer.end(true)
                // The dispose action captures the view model and the inspection flag, and is
                // rebuilt when either changes; the disposable effect is keyed on Unit.
                val disposeChanged = composer.changedBoolean(inspectionMode) or
                        composer.changedInstance(currentViewModel)
                var onDispose = composer.rememberedValue()
                if (disposeChanged || onDispose === empty) {
                    onDispose = DisposeAction(1, currentViewModel, inspectionMode)
                    composer.updateRememberedValue(onDispose)
                }
                @Suppress("UNCHECKED_CAST")
                Effects.disposable(Unit, onDispose as Function1<Any?, Any?>, composer)
            } else {
                composer.skipToGroupEnd()
                usedModifier = modifier
                currentViewModel = viewModel
            }
            // The restart lambda captures currentViewModel, so a restarted pass receives the
            // instance resolved on this pass.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateBlock =
                    RestartLambda(title, email, usedModifier, currentViewModel, changed, 11)
            }
        }

        // Adapts an RGB colour space to the reference white point; other spaces are returned as they are.
        @JvmStatic
        fun toSrgbColor(color: ComputedValue): ComputedValue {
            val reference = WhitePoints.REFERENCE
            // Only colour spaces whose packed model value passes this check are cast to Rgb; any
            // other model returns the input unchanged.
            if (LayoutSupport.packedEquals(color.model, 12884901888L)) {
                val rgb = color as RgbSpace
                val whitePoint = rgb.whitePoint
                // When the white point already matches the reference, the original object is
                // returned rather than a copy.
                if (!approxEquals(whitePoint, reference)) {
                    val destination = reference.toXyz()
                    // The adaptation matrix, which maps the source white to the reference white,
                    // is multiplied with the space's own transform. Colours pass through the
                    // original transform first and the adaptation second.
                    val transform = multiplyMatrix3x3(
                        concatColorTransform(ChromaticAdaptation.DEFAULT.transform, whitePoint.toXyz(), destination),
                        rgb.transform
                    )
                    // The new space keeps the name, primaries, transfer functions, value range and
                    // transfer parameters, and replaces only the white point and the transform;
                    // its id argument is -1.
                    return RgbSpace(
                        rgb.name, rgb.primaries, reference, transform, rgb.oetf, rgb.eotf, rgb.min, rgb.max,
                        rgb.transferParameters, -1
                    )
                }
            }
            return color
        }

        @JvmStatic
        fun appendErrorDetails(
            prebuiltMessage: String,
            throwable: Throwable?
        ): String {
            var nl: String? = null
            if (throwable != null) {
                // The whole cause walk and the formatting run while holding lock, so concurrent
                // callers go through this block one at a time.
                synchronized(lock) {
                    var current: Throwable? = throwable
                    while (current != null) {
                        // The first UnknownHostException anywhere in the cause chain replaces the
                        // full trace with one short line, and the walk stops there.
                        if (current is UnknownHostException) {
                            nl = "UnknownHostException (no network)"
                            break
                        }
                        current = current.cause
                    }
                    if (nl == null) {
                        // Trimming removes leading and trailing whitespace, and each tab becomes
                        // four spaces before the lines are indented.
                        nl = Log.getStackTraceString(throwable).trim()
                            .replace("\t", "    ")
                    }
                }
            }
            return if (!nl.isNullOrEmpty()) {
                val sb = StringBuilder(prebuiltMessage)
                sb.append("\n  ")
                // Each newline in the details gains two spaces, matching the indent written before
                // the first line.
                sb.append(nl.replace("\n", "\n  "))
                sb.append('\n')
                sb.toString()
            } else {
                prebuiltMessage
            }
        }

        @JvmStatic
        fun regionMatches(
            arr1: ByteArray,
            off1: Int,
            offEnd1: Int,
            arr2: ByteArray,
            off2: Int
        ): Boolean {
            for (i in 0..<off2) {
                if (arr1[i + off1] != arr2[i + offEnd1]) return false
            }
            return true
        }

        // Keeps awaiting events while any change of the latest event is flagged.
        @JvmStatic
        suspend fun invokeInterceptors(
            interceptor: PointerDensityScope,
            pointerEvent: ScopeDensityBinding
        ): Any {
            // The scan starts from the changes of the scope's current event, not from a newly
            // awaited one.
            var changes: List<*> = interceptor.measureScope.currentEvent.changes
            while (true) {
                var flagged = false
                // An empty change list leaves flagged false, so the method returns at once.
                for (i in 0 until changes.size) {
                    if ((changes[i] as CompositionData).called) {
                        flagged = true
                        break
                    }
                }
                if (!flagged) {
                    return Unit
                }
                // Each pass calls the interceptor with the given pass value and continues with the
                // changes of the event it returns.
                changes = (interceptor.invoke(pointerEvent) as PointerEventData).changes
            }
        }

        @JvmStatic
        suspend fun runWithContext(
            context: DEditTextStylusHandwriting,
            block: Function2<Any?, Any?, Any?>
        ): Any {
            val callerContext = coroutineContext
            (context as HandwritingSession).runSuspending(ContextBoundBlock(callerContext, block, null, 0))
            return Unit
        }
    }
}
