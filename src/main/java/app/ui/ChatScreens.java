/*
 * Builds a conversation list screen and its status panels with Jetpack Compose, written directly
 * against the Composer API rather than through composable functions. ConversationListScreen gets a
 * ProfileViewModel from the current ViewModelStoreOwner and collects three of its flows. It
 * derives a single ErrorUi value from them, launches two effects and passes the results into a
 * scaffold through two composable lambdas. ConversationListContent picks a layout from a
 * ConversationsState value, and ConversationRow lays out one conversation using formatRelativeTime
 * for its timestamp. Every composable follows the same order: start a restart group, build a dirty
 * mask and either run the body or skip it, then register a restart object with the original
 * changed flags.
 */
package app.ui;

import android.app.Application;
import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.galtaza.R;

import io.agora.chat.ChatMessage;
import io.agora.chat.Conversation;
import io.agora.chat.MessageBody;
import io.agora.chat.TextMessageBody;

import android.text.format.DateUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members and has no instance state, so every entry point is called as
 * ChatScreens.method. The composables take a Composer and a changed bit mask as their last two
 * arguments.
 */
public abstract class ChatScreens {
    /**
     * Only a set bit 0 in changed, together with still-valid defaults, makes the body use the
     * viewModel argument. Otherwise the body ignores it and looks up ProfileViewModel from the
     * ViewModelStoreOwner. onConversationClick is handed unchanged to the scaffold content lambda.
     */
    public static final void ConversationListScreen(Modifier modifier, ProfileViewModel viewModel, Function2 onConversationClick, Composer composer, int changed) {
        composer = composer.startRestartGroup(891931504);
        // Three bits per parameter, from bit 1 upward: modifier contributes 4 if it changed and 2
        // if not, viewModel is always marked as unchanged with 0x10, and onConversationClick
        // contributes 256 if it changed and 128 if not.
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | 0x10 | (composer.changedInstance(onConversationClick) ? 256 : 128);
        ProfileViewModel chatViewModel;
        // Mask 0x93 keeps bits 0, 1, 4 and 7, and 146 equals 2 + 16 + 128. The first argument is
        // therefore false only when modifier and click are both unchanged and bit 0 is clear. For
        // example, a new click lambda sets 256, clears bit 7 and forces the body to run.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.startDefaults();
            // When the defaults are still valid on a forced recomposition, the default-computation
            // group is skipped and the previously supplied view model is kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                chatViewModel = viewModel;
            } else {
                // The inspection flag is read before the context so the Application cast below is
                // never attempted in preview rendering.
                boolean inspectionMode = (Boolean) composer.consume(InspectionModeKt.getLocalInspectionMode());
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                Application application;
                // Previews get a stand-in Application instead of the real one
                if (inspectionMode) {
                    application = new PreviewApplication();
                } else {
                    Context applicationContext = context.getApplicationContext();
                    // The cast throws ClassCastException if the application context is not an
                    // Application subclass.
                    application = (Application) applicationContext;
                }
                // A new factory is created every time the defaults branch runs. The view model
                // lookup below uses it only if the store has no ProfileViewModel yet.
                ViewModelFactory factory = new ViewModelFactory(application, (byte) 4);
                ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                // Without a store owner no view model can be obtained. The message goes to
                // Failures.illegalState, which throws before composer.q() and before storing its
                // scope object.
                if (storeOwner == null) {
                    Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // Owners that supply their own creation extras, such as activities and navigation
                // entries, pass them on. Any other owner gets the empty extras.
                CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // With a null key the store holds one ProfileViewModel per owner, so later
                // compositions receive the same instance and the view model survives
                // recomposition.
                chatViewModel = ViewModelKt.viewModel(ProfileViewModel.class, storeOwner, null, factory, extras, composer, 0, 0);
            }
            // endDefaults must pair with the startDefaults above on every path that reaches here.
            // The early return on a missing owner is the only path that leaves it unclosed.
            composer.endDefaults();
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Each collected State is read during composition, so a new emission from uiState,
            // chatResult or isInitialized schedules this restart group to run again.
            State uiState = SnapshotStateKt.collectAsState(chatViewModel.uiState, null, composer, 0, 1);
            State chatResultState = SnapshotStateKt.collectAsState(chatViewModel.chatResult, null, composer, 0, 1);
            State isInitialized = SnapshotStateKt.collectAsState(chatViewModel.isInitialized, null, composer, 0, 1);
            // The showError flag is created once, starting at FALSE, and reused afterwards. The
            // same instance is passed to both ConversationListLambda and ConversationListScaffoldContent, so they share it.
            Object rememberedShowError = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedShowError == empty) {
                rememberedShowError = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedShowError);
            }
            MutableState showErrorState = (MutableState) rememberedShowError;
            ResultWrapper value = (ResultWrapper) chatResultState.getValue();
            ChatUiState value1 = (ChatUiState) uiState.getValue();
            // Both values are compared with equals. The error is recomputed only when one of them
            // differs from the last composition, or on the first composition when the slot is
            // still empty.
            boolean keysChanged = composer.changed(value) | composer.changed(value1);
            Object rememberedError = composer.rememberedValue();
            // The chat result error takes priority over a uiState error. If both are errors, the
            // chat result's message is shown. ResultSuccess maps to ErrorUiNone only when uiState
            // is not a ChatUiError.
            if (keysChanged || rememberedError == empty) {
                if ((ResultWrapper) chatResultState.getValue() instanceof ResultError) {
                    ResultWrapper resultWrapper = (ResultWrapper) chatResultState.getValue();
                    String chatError = ((ResultError) resultWrapper).message;
                    // A ResultError whose message is null becomes ErrorUiMessage("Unknown chat
                    // error"). A non-null message is passed through unchanged.
                    String message = chatError == null ? "Unknown chat error" : chatError;
                    rememberedError = new ErrorUiMessage(message);
                } else if ((ChatUiState) uiState.getValue() instanceof ChatUiError) {
                    ChatUiState data = (ChatUiState) uiState.getValue();
                    String message = ((ChatUiError) data).message;
                    rememberedError = new ErrorUiMessage(message);
                } else if ((ResultWrapper) chatResultState.getValue() instanceof ResultSuccess) {
                    rememberedError = ErrorUiNone.INSTANCE;
                } else {
                    // This branch covers every other case, including a null chat result, since
                    // instanceof is false for null.
                    rememberedError = SingletonHolder.INSTANCE;
                }
                composer.updateRememberedValue(rememberedError);
            }
            ErrorUi errorUi = (ErrorUi) rememberedError;
            boolean viewModelChanged = composer.changedInstance(chatViewModel);
            Object startEffect = composer.rememberedValue();
            // The start effect object is rebuilt only when the view model instance changes. Its
            // key Unit.INSTANCE is fixed, unlike the result effect below.
            if (viewModelChanged || startEffect == empty) {
                startEffect = new m90(chatViewModel, null, (byte) 0);
                composer.updateRememberedValue(startEffect);
            }
            // A LaunchedEffect keyed by Unit launches when this call first enters composition. It
            // is not restarted on later recompositions, even if the remembered block object has
            // been replaced.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (in1) startEffect, composer, 0);
            ResultWrapper value3 = (ResultWrapper) chatResultState.getValue();
            // changed(chatResultState) compares the State holder object, not its current value.
            // The effect key that follows is the value itself.
            boolean resultKeysChanged = composer.changed(chatResultState) | composer.changedInstance(chatViewModel);
            Object resultEffect = composer.rememberedValue();
            if (resultKeysChanged || resultEffect == empty) {
                resultEffect = new un(chatViewModel, chatResultState, null, (byte) 5);
                composer.updateRememberedValue(resultEffect);
            }
            // Keyed by the current chat result value: each time collectAsState delivers an unequal
            // result, the running coroutine is cancelled and the block starts again. Equal
            // successive values do not restart it.
            EffectsKt.LaunchedEffect(value3, (in1) resultEffect, composer, 0);
            // The nestedScroll connection from this behavior is attached to the caller's modifier.
            // Scrolling inside the scaffold content can then collapse the top app bar, which stays
            // collapsed until content scrolls back to the top.
            TopAppBarScrollBehavior scrollBehavior = TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, composer, 0, 15);
            // Both lambdas are created with composableLambda under fixed integer keys. The runtime
            // reuses the same lambda instances across recompositions, and their captured state is
            // refreshed in place. showErrorState is the only object captured by both.
            ScaffoldComposable.show(NestedScrollModifierKt.nestedScroll(modifier, scrollBehavior.getNestedScrollConnection(), null), ComposableLambdaKt.composableLambda(composer, 1144391732, true, new ConversationListLambda(isInitialized, showErrorState)), null, null,
                    null, 0, PackedColors.WHITE, 0L, null, ComposableLambdaKt.composableLambda(composer, 1114244351, true, new ConversationListScaffoldContent(errorUi, chatViewModel, onConversationClick, showErrorState, chatResultState, isInitialized)), composer, 806879280,
                    444);
        } else {
            // On the skip path the caller's view model is kept, so the restart object below
            // re-invokes with the same instance.
            composer.skipToGroupEnd();
            chatViewModel = viewModel;
        }
        // endRestartGroup returns null when the body read no state that can invalidate it.
        // Otherwise the restart object receives the original changed value, not the computed dirty
        // mask.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ConversationListScreenRestart(modifier, chatViewModel, onConversationClick, changed, (byte) 7));
        }
    }

    /**
     * Returns an absolute date string for times more than one minute in the future and a relative
     * span for everything else. With now = 1,000,000, a time of 1,120,000 takes the absolute
     * branch, while 1,030,000 or any past time takes the relative branch.
     */
    public static String formatRelativeTime(Context context, long time) {
        long now = System.currentTimeMillis();
        // times more than a minute ahead get an absolute date, others a relative span
        String string = (time > 60000 + now ? DateUtils.formatDateTime(context, time, 131089) : DateUtils.getRelativeTimeSpanString(time, now, 60000L, 262144)).toString();
        return string;
    }

    /**
     * Lays out a row with an avatar, a weighted column holding the title and message preview, and
     * an optional timestamp at the end. Both parameters are compared by instance identity, so
     * passing a new ConversationItem object with equal contents still counts as a change.
     */
    public static final void ConversationRow(ConversationItem item, Function0 onConversationClick, Composer composer, int changed) {
        composer = composer.startRestartGroup(-535947885);
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onConversationClick) ? 32 : 16);
        // Mask 0x13 keeps bits 0, 1 and 4, and 18 equals 2 + 16. The first argument is false only
        // when both item and callback were unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Conversation conversation = item.conversation;
            // getLastMessage may return null for a conversation with no messages, and both preview
            // branches below handle that case.
            ChatMessage lastMessage = conversation.getLastMessage();
            Modifier emptyModifier = Modifier.Companion;
            // The click handler is applied before the 16 padding in the chain, so the clickable
            // area spans the full padded width of the row and not only its content.
            Modifier rowModifier = PaddingModifiers.paddingAll(ClickableModifier.clickable(15, onConversationClick, SizeKt.fillMaxWidth(emptyModifier, 1.0F), null, false), 16.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // spacedBy(12) puts a fixed 12 gap between the avatar, the text column and the
            // timestamp. Children are centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ChatScreensJoins.spacedBy(12.0F), verticalAlignment, composer, 54);
            // The composite key hash and the local map are captured before startReusableNode, so
            // they describe this call site rather than the node being opened.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first composition the composer is inserting and a new layout node is created. On
            // later passes the existing node is reused. In either case the setters below then run,
            // and each one writes only if its value differs.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdaters.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdaters.set(setLocals, composer, locals);
            Integer compositeKey = hashCode;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdaters.set(setCompositeKey, composer, compositeKey);
            Function2 setKeyHash = ComposeNodes.APPLY_KEY_HASH;
            ComposeUpdaters.apply(setKeyHash, composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdaters.set(setModifier, composer, rowMaterialized);
            // The avatar does not depend on the conversation: the same placeholder resource is
            // always requested, clipped to a 48 circle over a light grey background, and the same
            // default avatar painter is passed in two argument slots.
            AsyncImageComposable.show(R.drawable.ic_placeholder_profile_pic, null, ChatScreensJoins.background(ClipKt.clip(ChatScreensJoins.size(emptyModifier, 48.0F), RoundedCornerShapeKt.getCircleShape()), PackedColors.LIGHT_GRAY, RectangleShapeKt.getRectangleShape()),
                    PainterResources_androidKt.painterResource(R.drawable.ic_default_avatar, composer, 0), PainterResources_androidKt.painterResource(R.drawable.ic_default_avatar, composer, 0), composer, 36912,
                    64480);
            // A weight of 1 with fill true gives the column all width left after the avatar and
            // timestamp, which pushes the timestamp to the row's end.
            Modifier columnModifier = PaddingModifiers.padding(new LayoutWeightElement(1.0F, true), 0.0F, 0.0F, 8.0F, 0.0F, 11);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            // The column's node is opened inside the row's node, so it becomes a child of the row.
            // It is closed at the first endNode below and the row at the second.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(setMeasurePolicy, composer, columnPolicy);
            ComposeUpdaters.set(setLocals, composer, columnLocals);
            // Does in one call what the row's separate composite key set and key-hash apply steps
            // do.
            CompositeKeyHashUpdater.update(columnHashCode, composer, setCompositeKey, composer, setKeyHash);
            ComposeUpdaters.set(setModifier, composer, columnMaterialized);
            String title;
            // Only a one-to-one Chat shows the bare conversation id. Every other type, group or
            // room, is labelled as a group. For example, id "abc" of a group type gives "Group
            // Chat (abc)".
            if (conversation.getType() == Conversation.ConversationType.Chat) {
                title = conversation.conversationId();
            } else {
                title = "Group Chat (" + conversation.conversationId() + ")";
            }
            ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
            AlignedTextComposable.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getTitleMedium(), composer, 0, 0, 65534);
            if (lastMessage != null) {
                // Each branch opens a replace group with its own key, so switching between having
                // and not having a last message discards the other branch's slots instead of
                // reusing them.
                composer.startReplaceGroup(-750317045);
                ChatMessage.Type type = lastMessage.getType();
                String message;
                // getType can return null, in which case the same placeholder is used as for
                // unmatched enum values.
                if (type == null) {
                    message = "[Unknown Message Type]";
                } else {
                    switch (type) {
                        case TXT:
                            {
                                // A TXT message's body is cast to TextMessageBody. A body of
                                // another class would throw ClassCastException here.
                                MessageBody body = lastMessage.getBody();
                                message = ((TextMessageBody) body).getMessage();
                                break;
                            }
                        case IMAGE:
                            message = "[Image]";
                            break;
                        case VOICE:
                            message = "[Voice Message]";
                            break;
                        case VIDEO:
                            message = "[Video Message]";
                            break;
                        case FILE:
                            message = "[File]";
                            break;
                        case LOCATION:
                            message = "[Location]";
                            break;
                        case CMD:
                            message = "[Command Message]";
                            break;
                        // Catches any enum constant not listed above, so new message types still
                        // produce a preview string.
                        default:
                            message = "[Unknown Message Type]";
                            break;
                    }
                }
                AlignedTextComposable.text(message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, ((Typography) composer.consume(typography)).getBodyMedium(), composer, 0,
                        3072, 57342);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-749386425);
                // With no last message the preview shows a localized placeholder string, and the
                // timestamp slot below stays empty.
                AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.no_messages_yet, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((Typography) composer.consume(typography)).getBodyMedium(), composer, 0, 0, 65534);
                composer.endReplaceGroup();
            }
            // Closes the text column. The timestamp that follows therefore becomes the row's third
            // child, after the column.
            composer.endNode();
            if (lastMessage != null) {
                composer.startReplaceGroup(-1003710584);
                // The message time is in milliseconds since the epoch, as formatRelativeTime
                // expects. The context is read from the composition local at this point.
                AlignedTextComposable.text(formatRelativeTime((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), lastMessage.getMsgTime()), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getBodySmall(), composer, 0, 0, 65534);
            } else {
                // An empty replace group is still opened here so the single endReplaceGroup below
                // balances both branches.
                composer.startReplaceGroup(-1038570797);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object gets the original changed flags and the same item and callback,
            // so a restart re-runs the row with unchanged inputs.
            scope.updateScope(new ConversationListLambda((byte) 6, changed, item, onConversationClick));
        }
    }

    /**
     * Maps each ConversationsState subtype to a layout filling the available space, inset by the
     * scaffold padding. The modifier parameter is not read by the body or the dirty mask, and the
     * restart object receives Modifier.Companion after a run.
     */
    public static final void ConversationListContent(Modifier modifier, ConversationsState uiState, Function2 onConversationClick, PaddingValues columnScope, Composer composer, int changed) {
        Alignment centerAlignment = Alignment.Companion.getCenter();
        composer = composer.startRestartGroup(1875710766);
        int dirty;
        // Each parameter is compared only if the caller left its changed bits at zero. Bits
        // supplied by the caller, for example from a parent that already knows the argument is
        // unchanged, are kept as they are.
        if ((changed & 0x30) == 0) {
            dirty = (composer.changed(uiState) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onConversationClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(columnScope) ? 2048 : 1024;
        }
        Modifier resultModifier;
        // Mask 0x491 keeps bits 0, 4, 7 and 10, and 1168 equals 16 + 128 + 1024. The body is
        // skipped only when uiState, click and padding were all unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x491) != 1168, dirty & 1)) {
            // Each state branch uses its own replace group key, so moving between states replaces
            // the previous subtree instead of patching it.
            boolean idle = uiState instanceof ConversationsIdle;
            Modifier emptyModifier = Modifier.Companion;
            if (idle) {
                composer.startReplaceGroup(1775248460);
                // Each status box fills the space, applies the scaffold's PaddingValues and
                // centres its single child.
                Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Integer compositeKey = hashCode;
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
                ComposeUpdaters.apply(ComposeNodes.APPLY_KEY_HASH, composer);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetModifier(), composer, boxMaterialized);
                AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.ready_to_fetch_conversations, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (uiState instanceof ConversationsLoading) {
                composer.startReplaceGroup(1775746723);
                Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Integer compositeKey = hashCode;
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
                ComposeUpdaters.apply(ComposeNodes.APPLY_KEY_HASH, composer);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetModifier(), composer, boxMaterialized);
                // The spinner is called with its default size, colour and stroke, as set by the
                // defaults bit mask 31.
                Spinner.draw(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (uiState instanceof ConversationsLoaded) {
                composer.startReplaceGroup(1776069309);
                // An empty list falls back to the empty-state panel instead of a LazyColumn with
                // no items.
                ArrayList contacts = ((ConversationsLoaded) uiState).conversations;
                if (contacts.isEmpty()) {
                    composer.startReplaceGroup(1776148266);
                    Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdaters.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                    ComposeUpdaters.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer compositeKey = hashCode;
                    ComposeUpdaters.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
                    ComposeUpdaters.apply(ComposeNodes.APPLY_KEY_HASH, composer);
                    ComposeUpdaters.set(ComposeUiNode.Companion.getSetModifier(), composer, boxMaterialized);
                    EmptyConversationsMessage(null, composer, 0);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1776406310);
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    // (dirty & 0x380) == 256 means the click callback was reported as changed.
                    // changedInstance compares the list by reference, so adding items to the same
                    // ArrayList does not rebuild the remembered item content.
                    boolean itemsChanged = composer.changedInstance(contacts) | (dirty & 0x380) == 256;
                    Object listContent = composer.rememberedValue();
                    if (itemsChanged || listContent == Composer.Companion.getEmpty()) {
                        listContent = new t(contacts, onConversationClick, (byte) 10);
                        composer.updateRememberedValue(listContent);
                    }
                    // dirty >> 3 & 0x380 moves the padding's change bits from bits 10 to 12 into
                    // bits 7 to 9. For example, a changed padding sets 2048, which shifted by 3
                    // gives 256 and flags that slot as changed.
                    LazyColumnComposable.lazyColumn(dirty >> 3 & 0x380 | 0xc06, 498, null, null, null, null, (um1) listContent, composer, null, fillMaxSize, columnScope, false);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else if (uiState instanceof ConversationsError) {
                composer.startReplaceGroup(1777325367);
                String message = ((ConversationsError) uiState).message;
                Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Integer compositeKey = hashCode;
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
                ComposeUpdaters.apply(ComposeNodes.APPLY_KEY_HASH, composer);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetModifier(), composer, boxMaterialized);
                // The error text is built from a format resource with the state's message as its
                // single argument. It is drawn in the theme's error colour with 16 padding.
                String text = StringResources_androidKt.stringResource(R.string.error_fetching_conversations, new Object[]{message}, composer, 0);
                long errorColor = ChatScreensJoins.errorColor(composer, 0);
                AlignedTextComposable.text(text, PaddingModifiers.paddingAll(emptyModifier, 16.0F), errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Any state other than the five handled ones closes the open group and calls
                // Failures.noWhenBranchMatched(), which throws without storing the scope object.
                if (!(uiState instanceof ConversationsLoggedOut)) {
                    composer.startReplaceGroup(-1328207263);
                    composer.endReplaceGroup();
                    Failures.noWhenBranchMatched();
                    return;
                }
                // A logged-out state shows a padded prompt to log in, using the same centred box
                // layout as the other status panels.
                composer.startReplaceGroup(1777849050);
                Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Integer compositeKey = hashCode;
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
                ComposeUpdaters.apply(ComposeNodes.APPLY_KEY_HASH, composer);
                ComposeUpdaters.set(ComposeUiNode.Companion.getSetModifier(), composer, boxMaterialized);
                AlignedTextComposable.text(StringResources_androidKt.stringResource(R.string.please_log_in_to_view_chats, composer, 0), PaddingModifiers.paddingAll(emptyModifier, 16.0F), 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
                composer.endNode();
                composer.endReplaceGroup();
            }
            // After the body runs, the restart object gets the empty Modifier.Companion instead of
            // the caller's modifier.
            resultModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ConversationListContentRestarter(resultModifier, uiState, onConversationClick, columnScope, changed, (byte) 0));
        }
    }

    /**
     * Shows a centred column with a message icon, a heading and spacing. The modifier argument is
     * not used in the layout, where padding is applied to Modifier.Companion.
     */
    public static final void EmptyConversationsMessage(Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(-369111569);
        // OR-ing 6 sets bits 1 and 2, so (dirty & 3) equals 2 whenever bit 0 is clear. The first
        // argument is false unless the caller sets bit 0. For example, changed = 0 gives dirty =
        // 6, which leaves the skip decision to the composer.
        int dirty = changed | 6;
        Modifier resultModifier;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier emptyModifier = Modifier.Companion;
            // The column has 32 padding, centres its children horizontally and centres them
            // vertically through Arrangement.center.
            Modifier columnModifier = PaddingModifiers.paddingAll(emptyModifier, 32.0F);
            Alignment.Horizontal arrangement = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), arrangement, composer, 54);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeUpdaters.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer compositeKey = hashCode;
            ComposeUpdaters.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
            ComposeUpdaters.apply(ComposeNodes.APPLY_KEY_HASH, composer);
            ComposeUpdaters.set(ComposeUiNode.Companion.getSetModifier(), composer, columnMaterialized);
            // Builds the Filled.Message icon once and caches it
            ImageVector icon = MessageIconCache.message;
            // The vector is built only on the first call and stored in the static MessageIconCache.message. Every
            // later call reuses that instance.
            if (icon == null) {
                // The path has four closed subpaths on a 24 by 24 viewport: a speech-bubble
                // outline with a tail at the lower left, and three 12-wide bars at y 6 to 8, 9 to
                // 11 and 12 to 14.
                SinglePathVectorBuilder iconBuilder = new SinglePathVectorBuilder("Filled.Message", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorKt.getDefaultFillType();
                SolidPathFill fill = new SolidPathFill(PackedColors.BLACK);
                PathBuilder path = new PathBuilder();
                path.moveTo(20.0F, 2.0F);
                path.lineTo(4.0F, 2.0F);
                path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                path.lineTo(2.0F, 22.0F);
                path.lineToRelative(4.0F, -4.0F);
                path.horizontalLineToRelative(14.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.lineTo(22.0F, 4.0F);
                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.close();
                path.moveTo(18.0F, 14.0F);
                path.lineTo(6.0F, 14.0F);
                path.verticalLineToRelative(-2.0F);
                path.horizontalLineToRelative(12.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                path.moveTo(18.0F, 11.0F);
                path.lineTo(6.0F, 11.0F);
                path.lineTo(6.0F, 9.0F);
                path.horizontalLineToRelative(12.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                path.moveTo(18.0F, 8.0F);
                path.lineTo(6.0F, 8.0F);
                path.lineTo(6.0F, 6.0F);
                path.horizontalLineToRelative(12.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                SinglePathVectorBuilder.addPath(iconBuilder, path.getNodes(), 0, fill);
                icon = iconBuilder.build();
                MessageIconCache.message = icon;
            }
            // The icon is 72 in size and tinted with the theme's onSurfaceVariant colour at half
            // alpha. Its content description is a fixed English string rather than a resource.
            IconComposable.show(icon, "No messages", ChatScreensJoins.size(emptyModifier, 72.0F), ChatScreensJoins.copyAlpha(ChatScreensJoins.onSurfaceVariant(composer, 0), 0.5F), composer, 432, 0);
            SpacerKt.Spacer(ChatScreensJoins.height(emptyModifier, 16.0F), composer, 0);
            String text = StringResources_androidKt.stringResource(R.string.no_messages, composer, 0);
            TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall();
            AlignedTextComposable.text(text, null, 0L, 0L, null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65022);
            resultModifier = emptyModifier;
            // An 8 spacer follows the heading. Both spacers are sized from Modifier.Companion.
            SpacerKt.Spacer(ChatScreensJoins.height(resultModifier, 8.0F), composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EmptyConversationsMessageRestart(resultModifier, changed, (byte) 7));
        }
    }

    /**
     * Shows the formatted error message and a button that calls onClick, centred inside a box that
     * fills the space and applies the given padding. The box and the inner column are two nested
     * nodes.
     */
    public static final void ChatSystemErrorMessage(PaddingValues columnScope, String message, Function0 onClick, Composer composer, int changed) {
        composer = composer.startRestartGroup(613805647);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(columnScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(message) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // Same scheme as the screen: 146 equals 2 + 16 + 128 for padding, message and click all
        // unchanged. Any parameter reported as changed, or a set bit 0, runs the body.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdaters.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdaters.set(setLocals, composer, locals);
            Integer compositeKey = hashCode;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdaters.set(setCompositeKey, composer, compositeKey);
            Function2 setKeyHash = ComposeNodes.APPLY_KEY_HASH;
            ComposeUpdaters.apply(setKeyHash, composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdaters.set(setModifier, composer, boxMaterialized);
            Alignment.Horizontal arrangement = Alignment.Companion.getCenterHorizontally();
            // The inner column uses Modifier.Companion, so only the outer box receives the fill
            // and padding. The column stacks its children from the top and centres them
            // horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), arrangement, composer, 48);
            int columnHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier emptyModifier = Modifier.Companion;
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(setMeasurePolicy, composer, columnPolicy);
            ComposeUpdaters.set(setLocals, composer, columnLocals);
            CompositeKeyHashUpdater.update(columnHashCode, composer, setCompositeKey, composer, setKeyHash);
            ComposeUpdaters.set(setModifier, composer, columnMaterialized);
            // The message is inserted into a localized format string and drawn in the error colour
            // with 16 padding.
            String text = StringResources_androidKt.stringResource(R.string.chat_system_error, new Object[]{message}, composer, 0);
            long errorColor = ChatScreensJoins.errorColor(composer, 0);
            AlignedTextComposable.text(text, PaddingModifiers.paddingAll(emptyModifier, 16.0F), errorColor, 0L, null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130552);
            SpacerKt.Spacer(ChatScreensJoins.height(emptyModifier, 16.0F), composer, 0);
            // dirty >> 6 & 0xe moves onClick's change bits from bits 7 to 9 down to bits 1 to 3,
            // the button's first-parameter slot. For example, a changed callback sets 256, which
            // shifted by 6 gives 4.
            ButtonComposable.button(onClick, null, false, null, null, null, null, null, ts0.h, composer, dirty >> 6 & 0xe | 0x30000000, 510);
            // Two endNode calls close the column and then the box, matching the two
            // startReusableNode calls above.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChatSystemErrorMessageRestart(columnScope, message, onClick, changed, (byte) 4));
        }
    }

    /**
     * Shows a centred spinner with the given message beneath it. It uses the same box and inner
     * column structure as ChatSystemErrorMessage, but has no button.
     */
    public static final void LoadingMessage(PaddingValues columnScope, String message, Composer composer, int changed) {
        composer = composer.startRestartGroup(2127372519);
        int scopeDirty;
        if ((changed & 6) == 0) {
            scopeDirty = changed | (composer.changed(columnScope) ? 4 : 2);
        } else {
            scopeDirty = changed;
        }
        // The message's change bits are added only when the caller left bits 4 to 6 at zero. The
        // result is then checked against 18, which equals 2 + 16 for both parameters unchanged.
        int dirty = (changed & 0x30) == 0 ? scopeDirty | (composer.changed(message) ? 32 : 16) : scopeDirty;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), columnScope);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdaters.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdaters.set(setLocals, composer, locals);
            Integer compositeKey = hashCode;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdaters.set(setCompositeKey, composer, compositeKey);
            Function2 setKeyHash = ComposeNodes.APPLY_KEY_HASH;
            ComposeUpdaters.apply(setKeyHash, composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdaters.set(setModifier, composer, boxMaterialized);
            Alignment.Horizontal arrangement = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), arrangement, composer, 48);
            int columnHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier emptyModifier = Modifier.Companion;
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(setMeasurePolicy, composer, columnPolicy);
            ComposeUpdaters.set(setLocals, composer, columnLocals);
            CompositeKeyHashUpdater.update(columnHashCode, composer, setCompositeKey, composer, setKeyHash);
            ComposeUpdaters.set(setModifier, composer, columnMaterialized);
            Spinner.draw(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
            SpacerKt.Spacer(ChatScreensJoins.height(emptyModifier, 16.0F), composer, 0);
            // dirty >> 3 & 0xe passes the message's change state from bits 4 to 6 into the text
            // call's first-parameter slot. The text is styled with bodyLarge from the current
            // typography.
            AlignedTextComposable.text(message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, dirty >> 3 & 0xe,
                    0, 65534);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object receives the same padding and message along with the original
            // changed flags.
            scope.updateScope(new LoadingMessageRestarter((byte) 1, changed, columnScope, message));
        }
    }
}
