/*
 * Implements one two-argument callback type that holds a captured object and a tag byte; invoke
 * switches on the tag to run one of thirty bodies (tags 0 to 28 plus a default). The bodies
 * include Compose content blocks, text search steps, change-set handlers, a coroutine context
 * check, a playback restart and plain label getters. The tag and target are set once in a
 * constructor, so an instance always runs the same branch, casting target and both arguments to
 * that branch's types; arguments of other types fail at the first cast. Branches 19 and 24 pick a
 * completer or waiter under a lock and call it after leaving the lock, while branch 18 notifies
 * its listeners while still holding its lock.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.app.RemoteAction;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.textclassifier.TextClassification;

import app.ui.LambdaWrapperNames.RememberHelper;
import app.ui.LambdaWrapperNames.SavedStateSavers;
import app.ui.LambdaWrapperNames.TypographyTokens;
import app.ui.LambdaWrapperNames.ThemeKeyHolder;
import app.ui.LambdaWrapperNames.LocalProvider;
import app.ui.LambdaWrapperNames.AppColor;
import app.ui.LambdaWrapperNames.AppLocals;
import app.ui.LambdaWrapperNames.LocalTextStyle;
import app.ui.LambdaWrapperNames.SetOperationsKt;
import app.ui.LambdaWrapperNames.AppTheme;
import app.ui.LambdaWrapperNames.ResultUtils;
import app.ui.LambdaWrapperNames.ComposableSingletons;
import app.ui.LambdaWrapperNames.HashCombiner;
import app.ui.LambdaWrapperNames.Closeables;
import app.ui.LambdaWrapperNames.PlayerHandle;
import app.ui.LambdaWrapperNames.PlaybackJob;
import app.ui.LambdaWrapperNames.ProgressCallback;
import app.ui.LambdaWrapperNames.OverlapMode;
import app.ui.LambdaWrapperNames.BoundsRect;
import app.ui.LambdaWrapperNames.BoundsHelper;
import app.ui.LambdaWrapperNames.ComposableLambdaFactory;
import app.ui.LambdaWrapperNames.TextHolder;
import app.ui.LambdaWrapperNames.LabelHolder;
import app.ui.LambdaWrapperNames.ContentHolder;
import app.ui.LambdaWrapperNames.ContentFactory;
import app.ui.LambdaWrapperNames.Renderer;
import app.ui.LambdaWrapperNames.RectUtils;
import app.ui.LambdaWrapperNames.CoroutineLauncher;
import app.ui.LambdaWrapperNames.CollectionUtilsKt;
import app.ui.LambdaWrapperNames.SetUtilsKt;
import app.ui.LambdaWrapperNames.ScrollController;
import app.ui.LambdaWrapperNames.FlingAction;
import app.ui.LambdaWrapperNames.ElementSet;
import app.ui.LambdaWrapperNames.ElementSetWrapper;
import app.ui.LambdaWrapperNames.SetFactory;
import app.ui.LambdaWrapperNames.Token;
import app.ui.LambdaWrapperNames.Subscription;
import app.ui.LambdaWrapperNames.FlowEvent;
import app.ui.LambdaWrapperNames.Disposable;
import app.ui.LambdaWrapperNames.Dispatcher;
import app.ui.LambdaWrapperNames.SubscriptionHandler;
import app.ui.LambdaWrapperNames.SaverScope;
import app.ui.LambdaWrapperNames.Validator;
import app.ui.LambdaWrapperNames.Sender;
import app.ui.LambdaWrapperNames.Writer;
import app.ui.LambdaWrapperNames.ValueHolder;
import app.ui.LambdaWrapperNames.ObjectStore;
import app.ui.LambdaWrapperNames.Registry;
import app.ui.LambdaWrapperNames.BatchFiles;
import app.ui.LambdaWrapperNames.Listener;
import app.ui.LambdaWrapperNames.Collector;
import app.ui.LambdaWrapperNames.TextFieldColors;
import app.ui.LambdaWrapperNames.SubscriptionState;
import app.ui.LambdaWrapperNames.Observer;
import app.ui.LambdaWrapperNames.Completer;
import app.ui.LambdaWrapperNames.SubscriptionHolder;
import app.ui.LambdaWrapperNames.ContextKey;
import app.ui.LambdaWrapperNames.ContextElement;
import app.ui.LambdaWrapperNames.ContextMap;
import app.ui.LambdaWrapperNames.ContextHolder;
import app.ui.LambdaWrapperNames.FlowContexts;
import app.ui.LambdaWrapperNames.CoroutineJobRunner;
import app.ui.LambdaWrapperNames.JobNode;
import app.ui.LambdaWrapperNames.ChildJob;
import app.ui.LambdaWrapperNames.ChannelFlowBridge;
import app.ui.LambdaWrapperNames.UnsafeHolder;
import app.ui.LambdaWrapperNames.Waiter;
import app.ui.LambdaWrapperNames.Waiters;
import app.ui.LambdaWrapperNames.SendChannel;
import app.ui.LambdaWrapperNames.ChangeNotifier;
import app.ui.LambdaWrapperNames.Logger;
import app.ui.LambdaWrapperNames.Preconditions;
import app.ui.LambdaWrapperNames.EmptyCollectionErrors;
import app.ui.LambdaWrapperNames.ArgumentErrors;
import app.ui.LambdaWrapperNames.StringSplitter;
import app.ui.LambdaWrapperNames.IntProgression;
import app.ui.LambdaWrapperNames.IntRange;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import kotlin.Pair;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.font.FontWeight;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.galtaza.R;
import com.galtaza.data.network.dto.strapi.ArticleAttributes;
import com.galtaza.data.network.dto.strapi.CommentAttributes;
import com.galtaza.data.network.dto.strapi.RelationshipData;
import com.galtaza.data.network.dto.strapi.StrapiDataItem;
import com.galtaza.data.network.dto.strapi.UserAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Two-argument function whose body is selected by {@code tag}; {@code target} is the captured value.
 */
public final class LambdaWrapper implements Function2 {
    /**
     * Captured value the selected branch casts to its own type, for example the overlap mode for
     * tag 0 or the candidate string list for tag 26.
     */
    public final Object target;
    /**
     * Branch selector read by invoke; values 0 to 28 pick a case and any other value falls to the
     * default, which reads a RemoteAction title.
     */
    public final byte tag;

    /**
     * Fixes the tag at 5, so invoke builds a comment summary from these attributes; only the
     * attributes are kept as the target.
     */
    public LambdaWrapper(CommentAttributes attributes, CoroutineScope scope) {
        this.tag = (byte) 5;
        this.target = attributes;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Every branch either returns a value or throws, so no case falls through to the next one.
        switch (this.tag) {
            case 0: {
                OverlapMode mode = (OverlapMode) this.target;
                RectF bounds1 = (RectF) arg1;
                RectF bounds2 = (RectF) arg2;
                BoundsRect a = BoundsHelper.toBounds(bounds1);
                BoundsRect b = BoundsHelper.toBounds(bounds2);
                // Mode tag 1 asks whether the two rectangles intersect at all; any other mode asks
                // whether the second rectangle holds the first one's center. For example,
                // rectangles (0,0,10,10) and (8,8,20,20) overlap, but the second does not contain
                // the first's center (5,5).
                switch (mode.tag) {
                    case 1:
                        return Boolean.valueOf(a.overlaps(b));
                    default:
                        return Boolean.valueOf(b.contains(a.center()));
                }
            }
            case 1: {
                // Restarts voice-sample playback: arg1 is the position to seek to and arg2 is the
                // time handed to the progress callback and stored as the job's start time.
                VoiceSettingsViewModel voiceViewModel = (VoiceSettingsViewModel) this.target;
                long startPosition = ((Long) arg1).longValue();
                long targetTime = ((Long) arg2).longValue();
                EventChannel userInfoFlow = voiceViewModel.userInfoFlow;
                String userId = ((UserKeys) userInfoFlow.state.getValue()).userId;
                StateFlow sessionState = userInfoFlow.state;
                // The resource id is joined from a fixed prefix, the user id and the account key
                // read from the same session state, so a different user or key gives a different
                // id and forces a reload below.
                String resourceId = HashCombiner.join("xtts_generated_", userId, "_", ((UserKeys) sessionState.getValue()).accountKey);
                ProgressTracker audioController = voiceViewModel.getAudioController();
                String audioUrl = HashCombiner.joinUrl("https://api.voiceapp.example", ((NarrationUiState) voiceViewModel.sampleState.getValue()).sampleUrl.path);
                ((UserKeys) sessionState.getValue()).getClass();
                audioController.getClass();
                PlayerHandle playerHandle = (PlayerHandle) audioController.player;
                // With no player handle, nothing is loaded or played and the branch just returns
                // Unit.
                if (playerHandle != null) {
                    // The sample is reloaded when the controller's current url differs from this
                    // resource id or when the player reports status 1; otherwise the loaded media
                    // is reused.
                    if (!Strings.areEqual((String) audioController.currentUrl, resourceId) || playerHandle.status() == 1) {
                        audioController.load(audioUrl, null, resourceId, null, startPosition, false);
                    }
                    // Any running job is marked released and cancelled under its own monitor
                    // before the reference is cleared, so two progress jobs never drive the same
                    // controller; an exception here is swallowed and playback still starts.
                    try {
                        PlaybackJob job = (PlaybackJob) audioController.activeJob;
                        if (job != null) {
                            synchronized (job) {
                                Closeables.check(job.resource);
                                job.released = true;
                                job.cancel(false);
                            }
                        }
                        audioController.activeJob = null;
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The progress callback gets a Handler on the main looper, so its updates are
                    // delivered on the UI thread whatever thread invokes this lambda.
                    Handler callback = new Handler(Looper.getMainLooper());
                    ProgressCallback progressCallback = new ProgressCallback(callback, audioController, targetTime);
                    // Order matters: reset the player, start and store the new job, set its
                    // priority and start time, prepare it, then seek and play. The job must be
                    // stored in activeJob before anything else can cancel it.
                    playerHandle.reset();
                    PlaybackJob job2 = playerHandle.start(progressCallback);
                    audioController.activeJob = job2;
                    job2.setPriority(0);
                    Closeables.check(!job2.resource);
                    job2.startMillis = targetTime;
                    Closeables.check(!job2.resource);
                    job2.prepare();
                    playerHandle.seekTo(startPosition);
                    playerHandle.setPlaying(true);
                    MutableStateFlow stateFlow = audioController.playerStateFlow;
                    Object value;
                    // Retries the compare-and-set until no other writer changed the player state
                    // in between, so a concurrent update is copied forward rather than
                    // overwritten; only the fields chosen by the copy mask change.
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            ContentConfig.copy((ContentConfig) value, null, null, true, false, 0L, 0L, null, null, null, 0, 0.0f, false,
                            0.0f, 8179))) {}
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Word-analysis header: emits a layout node with a saved measure policy, then a
                // title, a 4-unit spacer and the original word formatted into a string resource.
                Feedback feedback = (Feedback) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                // Compose skip check: when the low two change bits equal 2 and the composer allows
                // skipping, the previous output is kept via skipToGroupEnd instead of re-emitting.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    Modifier modifier = Modifier.Companion;
                    MeasurePolicy stateHolder = RememberHelper.rememberSaveable(SavedStateSavers.saver, TypographyTokens.defaultInit, composer, 0);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap key = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, modifier);
                    ThemeKeys.instance.getClass();
                    CompositionKey compositionKey = ThemeKeyHolder.compositionKey;
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused, then the same five properties are set in the
                    // same order.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(compositionKey);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.provides(ThemeKeyHolder.savedStateKey, composer, stateHolder);
                    LocalProvider.provides(ThemeKeyHolder.screenKey, composer, key);
                    Integer hash = hashCode;
                    LocalProvider.provides(ThemeKeyHolder.hashKey, composer, hash);
                    LocalProvider.providesNull(ThemeKeyHolder.nullKey, composer);
                    LocalProvider.provides(ThemeKeyHolder.modifierKey, composer, materialized);
                    // Title is 15 sp in the primary weight; the trailing integers are the change
                    // and default masks that tell the text call which of its parameters were
                    // passed.
                    TextComposable.text(ResultUtils.stringResource(R.string.word_def_popup_dialog_word_analysis, composer), null, 0L, SetOperationsKt.sp(15), null, AppColor.primary,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
                    AppTheme.divider(composer, AppDispatchers.height(modifier, 4.0f));
                    String original = ResultUtils.stringResourceWithArgs(R.string.word_def_popup_dialog_orig_word, new Object[]{feedback.word}, composer);
                    long fontSize = SetOperationsKt.sp(13);
                    TextComposable.text(original, null, ReaderJoins.primary((ColorScheme) composer.consume(AppLocals.colors)), fontSize, null, AppColor.secondary, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 199680, 0, 131026);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Reading, tone and explanation block for an analysis result, padded 12 units;
                // same node set-up as the header branch but the texts use the secondary color.
                AnalysisResult result = (AnalysisResult) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    Modifier modifier = Modifier.Companion;
                    Modifier padded = LinearInterpolation.padding(modifier, 12.0f);
                    MeasurePolicy stateHolder = RememberHelper.rememberSaveable(SavedStateSavers.saver, TypographyTokens.defaultInit, composer, 0);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap key = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, padded);
                    ThemeKeys.instance.getClass();
                    CompositionKey compositionKey = ThemeKeyHolder.compositionKey;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(compositionKey);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.provides(ThemeKeyHolder.savedStateKey, composer, stateHolder);
                    LocalProvider.provides(ThemeKeyHolder.screenKey, composer, key);
                    Integer hash = hashCode;
                    LocalProvider.provides(ThemeKeyHolder.hashKey, composer, hash);
                    LocalProvider.providesNull(ThemeKeyHolder.nullKey, composer);
                    LocalProvider.provides(ThemeKeyHolder.modifierKey, composer, materialized);
                    // Both reading and tone are formatted into one string resource, so their order
                    // follows the resource's placeholders.
                    String spoken = ResultUtils.stringResourceWithArgs(R.string.word_def_popup_dialog_spoken, new Object[]{result.reading, result.tone}, composer);
                    long fontSize = SetOperationsKt.sp(13);
                    FontWeight labelColor = AppColor.primary;
                    ProvidableCompositionLocal colorsKey = AppLocals.colors;
                    TextComposable.text(spoken, null, ReaderJoins.secondary((ColorScheme) composer.consume(colorsKey)), fontSize, null, labelColor, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            199680, 0, 131026);
                    AppTheme.divider(composer, AppDispatchers.height(modifier, 4.0f));
                    String explanation = result.explanation;
                    long explanationSize = SetOperationsKt.sp(13);
                    long lineHeight = SetOperationsKt.sp(19);
                    // The explanation keeps a 19 sp line height for its 13 sp text; the other
                    // texts here use the default line height.
                    TextComposable.text(explanation, null, ReaderJoins.secondary((ColorScheme) composer.consume(colorsKey)), explanationSize, null, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer,
                            3072, 6, 130034);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Phoneme cell: a node padded 8 units vertically holds the jamo in the bodyLarge
                // style and its romanization in bodySmall with the tertiary color.
                PhonemeItem item = (PhonemeItem) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    Alignment.Horizontal labelInit = TypographyTokens.labelInit;
                    Modifier padded = LinearInterpolation.paddingHV(Modifier.Companion, 0.0f, 8.0f, 1);
                    // Passes the label alignment and flag 48 rather than the defaults the other
                    // node branches use, so this node's measure policy is built from that
                    // alignment.
                    MeasurePolicy stateHolder = RememberHelper.rememberSaveable(SavedStateSavers.saver, labelInit, composer, 48);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap key = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = LayoutHelper.materialize(composer, padded);
                    ThemeKeys.instance.getClass();
                    CompositionKey compositionKey = ThemeKeyHolder.compositionKey;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(compositionKey);
                    } else {
                        composer.useNode();
                    }
                    LocalProvider.provides(ThemeKeyHolder.savedStateKey, composer, stateHolder);
                    LocalProvider.provides(ThemeKeyHolder.screenKey, composer, key);
                    Integer hash = hashCode;
                    LocalProvider.provides(ThemeKeyHolder.hashKey, composer, hash);
                    LocalProvider.providesNull(ThemeKeyHolder.nullKey, composer);
                    LocalProvider.provides(ThemeKeyHolder.modifierKey, composer, materialized);
                    String jamo = item.jamo;
                    ProvidableCompositionLocal textStyleKey = LocalTextStyle.key;
                    TextComposable.text(jamo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(textStyleKey)).getBodyLarge(), composer, 0,
                            0, 65534);
                    String romanization = item.romanization;
                    TextStyle fontFamily = ((Typography) composer.consume(textStyleKey)).getBodySmall();
                    TextComposable.text(romanization, null, ReaderJoins.tertiary((ColorScheme) composer.consume(AppLocals.colors)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, fontFamily, composer,
                            0, 0, 65530);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Turns an author's attributes plus the captured comment into a summary item; arg1
                // must be an Integer but its value is unused.
                CommentAttributes comment = (CommentAttributes) this.target;
                ((Integer) arg1).intValue();
                UserAttributes it = (UserAttributes) arg2;
                String username = it.getUsername();
                RelationshipData<StrapiDataItem<ArticleAttributes>> article = comment.getArticle();
                StrapiDataItem item2 = null;
                // A missing article relation or missing data both skip the lookup and fall through
                // to the empty summary.
                if (article != null) {
                    item2 = article.getData();
                }
                CommentItem summary;
                if (item2 != null) {
                    // The article item is handed to a lambda carrying the username, author and
                    // comment; a null result also falls through to the default.
                    summary = (CommentItem) LocalProvider.getProvided(item2, new RatingScreenLambda(username, it, comment, (byte) 3));
                    if (summary != null) {
                        return summary;
                    }
                }
                // Fallback summary with id 0, empty strings and no value in the fourth field, so
                // callers always get a non-null item.
                summary = new CommentItem(0, "", "", null, "", "");
                return summary;
            }
            case 6: {
                AuthStatus errorType = (AuthStatus) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Only the not-authenticated and unexpected-error statuses show the email
                    // hint; other statuses emit an empty group with a different key, so switching
                    // between the two kinds replaces the group rather than reusing its slots.
                    if (errorType != AuthStatus.NOT_AUTHENTICATED && errorType != AuthStatus.FAILURE_UNEXPECTED_ERROR) {
                        composer.startReplaceableGroup(-1840364570);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(-1815004400);
                        TextComposable.text(ResultUtils.stringResource(R.string.auth_email_hint, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 131070);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // Restart lambda: arg2 is read but ignored and the captured modifier is passed
                // again with fixed change flags, so the message recomposes from scratch.
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                ChatScreens.EmptyConversationsMessage(modifier, composer, Flags.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                // Routes each emitted object by type; the checks are independent, so an object
                // that is both a Subscription and Disposable is cached, dispatched and then
                // disposed.
                SubscriptionHandler subscriptionHandler = (SubscriptionHandler) this.target;
                ((Integer) arg1).intValue();
                if (arg2 instanceof Subscription) {
                    Subscription subscription = (Subscription) arg2;
                    ElementSet cache = subscriptionHandler.cache;
                    // The cache set is created lazily on the first subscription and kept on the
                    // handler for later calls.
                    if (cache == null) {
                        ElementSet empty = SetFactory.EMPTY;
                        cache = new ElementSet();
                        subscriptionHandler.cache = cache;
                    }
                    cache.addEntry(subscription);
                    subscriptionHandler.dispatcher.dispatch(subscription);
                }
                if (arg2 instanceof FlowEvent) {
                    subscriptionHandler.handle((FlowEvent) arg2);
                }
                if (arg2 instanceof Disposable) {
                    ((Disposable) arg2).dispose();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                MapViewModel mapViewModel = (MapViewModel) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Restart lambda for the map view model, passing fixed change flags and ignoring
                // the incoming flags.
                ComposableLambdaFactory.render(mapViewModel, composer, Flags.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                TextHolder holder = (TextHolder) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    TextComposable.text(holder.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                LabelHolder holder = (LabelHolder) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Reads the label inside its own replaceable group so the call has a stable group
                // key in the composition.
                composer.startReplaceableGroup(666084174);
                String label = holder.label;
                composer.endReplaceGroup();
                return label;
            }
            case 12: {
                ContentHolder holder = (ContentHolder) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Restart lambda for the captured content holder with fixed change flags.
                CoroutineLauncher.render(holder, composer, Flags.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 13: {
                ContentFactory factory = (ContentFactory) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                // Renders the captured factory with null for both optional parameters and flags 6,
                // or skips when the composer allows it.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    RectUtils.render(factory, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Uses no captured target; only the skip branch returns.
            case 14: {
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    throw null;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 15: {
                Renderer renderer = (Renderer) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Restart lambda that hands fixed change flags and the composer to the captured
                // renderer.
                renderer.render(Flags.changedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 16: {
                // Wraps a list saver: runs the inner saver, checks each non-null item against the
                // scope's validator, and returns a copy of the list or null when it is empty.
                Function2 saver = (Function2) this.target;
                SaverScope scope = (SaverScope) arg1;
                List itemValue = (List) saver.invoke(scope, arg2);
                int size = itemValue.size();
                for (int index = 0; index < size; index++) {
                    Object item3 = itemValue.get(index);
                    if (item3 != null) {
                        Validator validator = scope.validator;
                        // With no validator every item passes; otherwise the first unsavable item
                        // stops the save, e.g. a failing third item throws "item at index 2 can't
                        // be saved: ...".
                        if (validator != null && !validator.canSave(item3)) {
                            String message = "item at index " + index + " can't be saved: " + item3;
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                }
                // Empty lists become null so nothing is stored for them; a non-empty result is a
                // new ArrayList, detached from the list the inner saver returned.
                return !itemValue.isEmpty() ? new ArrayList<>(itemValue) : null;
            }
            case 17: {
                Sender sender = (Sender) this.target;
                Writer writer = (Writer) arg1;
                // The writer argument is not used; only the holder's value is forwarded to the
                // sender.
                sender.send(((ValueHolder) arg2).value);
                return Unit.INSTANCE;
            }
            case 18: {
                // Under the registry lock, feeds every stored key to a collector that also sees
                // the invalidated set, then notifies each listener gathered into the batch, still
                // inside the lock.
                Registry registry = (Registry) this.target;
                Set invalidated = (Set) arg1;
                Token token = (Token) arg2;
                BatchFiles batchFiles = new BatchFiles();
                synchronized (registry.lock) {
                    ObjectStore store = registry.store;
                    Collector collector = new Collector(invalidated, registry, batchFiles, (byte) 12);
                    TextFieldColors.observe(1, collector);
                    Object[] keys = store.keysArray;
                    long[] control = store.controlBytes;
                    // The control array holds one long per group of eight slots plus one extra
                    // word, so the last real group is length minus 2; with length 3, groups 0 and
                    // 1 are scanned.
                    int lastGroup = control.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        // Walk the control bytes eight slots at a time; a byte below 0x80 marks a full slot.
                        while (true) {
                            long slots = control[group];
                            // A group is scanned only when the mask test shows it is not made up
                            // entirely of unused slots; unused groups are skipped without reading
                            // their keys.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Evaluates to 8 for every group before the last and to 7 for the
                                // last one, since the sign bit of the complement is set only when
                                // group equals lastGroup; reaching a 7-slot group ends the walk.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        // Slot keys sit at group times 8 plus slot, so slot 2 of
                                        // group 1 reads keys[10].
                                        collector.add(keys[(group << 3) + slot]);
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The batch list stays null when no listener was collected, and then nobody is
                    // notified.
                    List listeners = (List) batchFiles.items;
                    if (listeners != null) {
                        int size = listeners.size();
                        for (int index = 0; index < size; index++) {
                            ((Listener) listeners.get(index)).onEvent(Unit.INSTANCE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.target;
                Set changedSet = (Set) arg1;
                Token token = (Token) arg2;
                Object completer = null;
                synchronized (subscriptionHolder.lock) {
                    // Changes are recorded only when the subscription state is at or past Idle;
                    // earlier states ignore the change set and complete nothing.
                    if (((SubscriptionState) subscriptionHolder.stateFlow.getValue()).compareTo(SubscriptionState.Idle) >= 0) {
                        ElementSet pending = subscriptionHolder.pending;
                        // A wrapped element set is walked through its backing table directly; any
                        // other Set is iterated normally, with the same filter in both paths.
                        if (changedSet instanceof ElementSetWrapper) {
                            ElementSet elements = ((ElementSetWrapper) changedSet).elements;
                            Object[] values = elements.values;
                            long[] control = elements.controlBytes;
                            int lastGroup = control.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = control[group];
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((slots & 0xffL) < 128L) {
                                                Object item4 = values[(group << 3) + slot];
                                                // Observers are kept only when they match kind 1;
                                                // every other element is added to pending
                                                // unconditionally.
                                                if (!(item4 instanceof Observer) || ((Observer) item4).matches(1)) {
                                                    pending.add(item4);
                                                }
                                            }
                                            slots >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : changedSet) {
                                if (element instanceof Observer && !((Observer) element).matches(1)) {
                                    continue;
                                }
                                pending.add(element);
                            }
                        }
                        // collectPending runs under the lock and may return null; the completer it
                        // gives is completed after the lock is released.
                        completer = subscriptionHolder.collectPending();
                    }
                }
                if (completer != null) {
                    Unit unit = Unit.INSTANCE;
                    ((Completer) completer).complete(unit);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                // Fold step over coroutine context elements: count accumulates matching elements,
                // and any element that differs from the collector's context sets it to
                // Integer.MIN_VALUE.
                ContextHolder contextHolder = (ContextHolder) this.target;
                int count = ((Integer) arg1).intValue();
                ContextElement element2 = (ContextElement) arg2;
                ContextKey elementKey = element2.getKey();
                ContextElement oldElement = (ContextElement) contextHolder.context.get(elementKey);
                // For the job element, the emitting job is accepted if walking its parent chain
                // reaches the collector's job; the walk stops at the first job that is the old job
                // or is not a ChildJob.
                if (elementKey == FlowContexts.key) {
                    CoroutineJobRunner oldJob = (CoroutineJobRunner) oldElement;
                    CoroutineJobRunner newJob = (CoroutineJobRunner) element2;
                    CoroutineJobRunner parent = null;
                    while (newJob != null) {
                        if (newJob == oldJob || !(newJob instanceof ChildJob)) {
                            parent = newJob;
                            break;
                        }
                        ChildJob childJob = (ChildJob) newJob;
                        // Reads the parent link with a volatile read so a link set on another
                        // thread is seen; a null link ends the walk with no parent found.
                        JobNode jobNode = (JobNode) UnsafeHolder.unsafe.getObjectVolatile(childJob, ChannelFlowBridge.parentOffset);
                        if (jobNode != null) {
                            newJob = jobNode.getParent();
                            continue;
                        }
                        newJob = null;
                    }
                    // Reaching anything other than the collector's own job, including null, means
                    // the emission came from another coroutine and throws.
                    if (parent != oldJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + parent + ", expected child of " + oldJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The job element counts only when the collector had a job; with none, a null
                    // parent matched and the count stays unchanged.
                    if (oldJob != null) {
                        count++;
                    }
                } else if (element2 != oldElement) {
                    // Integer.MIN_VALUE marks a mismatch; later increments from a few elements
                    // still leave it far below zero.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 21: {
                ScrollController behavior = (ScrollController) this.target;
                float velocityX = ((Float) arg1).floatValue();
                float velocityY = ((Float) arg2).floatValue();
                // Launches the fling on the controller's scope with both velocities and returns
                // true at once, without waiting for the fling to finish.
                CoroutineLauncher.launch(behavior.coroutineScope(), null, null, new FlingAction(behavior, velocityX, velocityY, null), 3);
                return Boolean.TRUE;
            }
            case 22: {
                TimeValue timeValue = (TimeValue) this.target;
                Writer writer = (Writer) arg1;
                ValueHolder value3 = (ValueHolder) arg2;
                // Resets the writer before storing the new value into the captured time value.
                writer.reset();
                timeValue.value = value3.value;
                return Unit.INSTANCE;
            }
            case 23: {
                VoiceUploadRequest request = (VoiceUploadRequest) this.target;
                Composer composer = (Composer) arg1;
                int changedFlags = ((Integer) arg2).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // The upload lambda is rebuilt only when the request changed or nothing was
                    // remembered yet, so recompositions with the same request reuse one instance.
                    boolean changed = composer.changed(request);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposableSingletons.EMPTY) {
                        rememberedValue = new UploadLambda(request, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered lambda is passed as an effect with the main dispatcher; flags
                    // 196608 and 30 are the change and default masks for this call.
                    CollectionUtilsKt.launchedEffect((ButtonContent) rememberedValue, null, false, null, CoroutineLauncher.mainDispatcher, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Waiters waiters = (Waiters) this.target;
                Set changed2 = (Set) arg1;
                Token token = (Token) arg2;
                Waiter waiter = null;
                synchronized (waiters.lock) {
                    ElementSet pending = waiters.pending;
                    // With no pending set, the waiter is picked only when the changed set contains
                    // the single watched element.
                    if (pending == null) {
                        if (SetUtilsKt.contains((Iterable) changed2, waiters.element)) {
                            waiter = waiters.waiter;
                        }
                    } else {
                        Object[] values = pending.values;
                        long[] control = pending.controlBytes;
                        int lastGroup = control.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            scan: while (true) {
                                long slots = control[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // Stops at the first pending element present in the
                                        // changed set; one match is enough to pick the waiter.
                                        if ((slots & 0xffL) < 128L && changed2.contains(values[(group << 3) + slot])) {
                                            waiter = waiters.waiter;
                                            break scan;
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                // The waiter is resumed outside the lock, so its continuation cannot run while the
                // lock is held.
                if (waiter != null) {
                    waiter.resume(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ChangeNotifier notifier = (ChangeNotifier) this.target;
                Set changed3 = (Set) arg1;
                Token token = (Token) arg2;
                AtomicReference notifications = notifier.notifications;
                // Lock-free merge of a change set into the pending notifications: null takes the
                // set itself, a Set becomes the union, and a List gets the set's elements plus the
                // existing list.
                update: while (true) {
                    Object current = notifications.get();
                    Collection merged;
                    if (current == null) {
                        merged = (Collection) changed3;
                    } else if (current instanceof Set) {
                        merged = CollectionUtilsKt.setUnion(new Set[]{(Set) current, changed3});
                    } else {
                        // Any other stored type logs a warning, calls the failure helper and
                        // returns null without updating the reference.
                        if (!(current instanceof List)) {
                            Logger.warn("Unexpected notification");
                            Preconditions.fail();
                            return null;
                        }
                        Collection currentList = (Collection) current;
                        merged = SetUtilsKt.plus(CollectionUtilsKt.toList(changed3), currentList);
                    }
                    // If the compare-and-set fails because another thread stored a new value, the
                    // merge restarts from that value; it retries the same merge only while the
                    // stored value is still current.
                    while (!notifications.compareAndSet(current, merged)) {
                        if (notifications.get() != current) {
                            continue update;
                        }
                    }
                    // A send is attempted only while the notifier is enabled; the merged changes
                    // stay stored either way.
                    if (notifier.isEnabled()) {
                        notifier.channel.send(new UploadLambda(notifier, (byte) 7));
                    }
                    return Unit.INSTANCE;
                }
            }
            case 26: {
                // Finds the first candidate string occurring in the text at or after the start
                // index and returns the match position with the candidate's length, or null when
                // none occurs.
                List candidates = (List) this.target;
                CharSequence text = (CharSequence) arg1;
                int index2 = ((Integer) arg2).intValue();
                text.getClass();
                Pair pair;
                search: {
                    // A single candidate uses a direct substring search; the size checks inside
                    // cannot fail on this path.
                    if (candidates.size() == 1) {
                        int size = candidates.size();
                        if (size == 0) {
                            EmptyCollectionErrors.raise("List is empty.");
                            return null;
                        }
                        if (size != 1) {
                            ArgumentErrors.raise("List has more than one element.");
                            return null;
                        }
                        String single = (String) candidates.get(0);
                        int found = StringSplitter.indexOfString(text, single, index2, 4);
                        if (found >= 0) {
                            Integer position = found;
                            pair = new Pair(position, single);
                        } else {
                            pair = null;
                        }
                    } else {
                        // A negative start is clamped to 0, then positions are tried in order up
                        // to the range's last value.
                        IntProgression range = new IntRange(index2 = index2 < 0 ? 0 : index2, text.length(), 1);
                        int step = range.step;
                        int last = range.last;
                        if (text instanceof String) {
                            // At each position the candidates are tried in list order and the
                            // first that matches there wins. With candidates ["ab", "a"], text
                            // "xab" and start 0, position 0 fails and position 1 matches "ab",
                            // giving (1, 2).
                            if (step > 0 && index2 <= last || step < 0 && last <= index2) {
                                while (true) {
                                    Iterator iterator = candidates.iterator();
                                    Object next;
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            next = null;
                                            break;
                                        }
                                        next = iterator.next();
                                        candidate = (String) next;
                                    } while (!candidate.regionMatches(0, (String) text, index2, candidate.length()));
                                    String matched = (String) next;
                                    if (matched != null) {
                                        Integer position = index2;
                                        pair = new Pair(position, matched);
                                        break search;
                                    }
                                    if (index2 == last) {
                                        break;
                                    }
                                    index2 += step;
                                }
                                pair = null;
                            } else {
                                pair = null;
                            }
                        } else if (step > 0 && index2 <= last || step < 0 && last <= index2) {
                            while (true) {
                                Iterator iterator = candidates.iterator();
                                Object next;
                                String candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        next = null;
                                        break;
                                    }
                                    next = iterator.next();
                                    candidate = (String) next;
                                } while (!StringSplitter.regionMatches(candidate, 0, text, index2, candidate.length(), false));
                                String matched = (String) next;
                                if (matched != null) {
                                    Integer position = index2;
                                    pair = new Pair(position, matched);
                                    break search;
                                }
                                if (index2 == last) {
                                    break;
                                }
                                index2 += step;
                            }
                            pair = null;
                        } else {
                            pair = null;
                        }
                    }
                }
                // The matched string is reduced to its length, so the result is a pair of start
                // index and length.
                Object result = null;
                if (pair != null) {
                    Object start = pair.getFirst();
                    Integer length = ((String) pair.getSecond()).length();
                    result = new Pair(start, length);
                }
                return result;
            }
            case 27: {
                char[] chars = (char[]) this.target;
                CharSequence text = (CharSequence) arg1;
                int index3 = ((Integer) arg2).intValue();
                text.getClass();
                // Finds the first character from the captured array at or after the index; a hit
                // is reported as a one-character match, e.g. (4, 1), and a miss as null.
                int found = StringSplitter.indexOfAny(text, chars, index3, false);
                if (found >= 0) {
                    Integer position = found;
                    Integer length = 1;
                    return new Pair(position, length);
                }
                return null;
            }
            case 28: {
                TextClassification classification = (TextClassification) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                composer.startReplaceableGroup(950061013);
                // Reads the classification label inside its own replaceable group; String.valueOf
                // turns a null label into the text "null".
                String label = String.valueOf(classification.getLabel());
                composer.endReplaceGroup();
                return label;
            }
            default: {
                // Default for every tag outside 0 to 28: returns the action's title as a string
                // inside a replaceable group.
                RemoteAction action = (RemoteAction) this.target;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                composer.startReplaceableGroup(-1376593684);
                String title = action.getTitle().toString();
                composer.endReplaceGroup();
                return title;
            }
        }
    }

    /**
     * General constructor; the tag must match the target's type, otherwise invoke fails with a
     * ClassCastException on its first cast.
     */
    public LambdaWrapper(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    /**
     * Stores the same tag and target as the two-argument form; the int argument is not kept.
     */
    public LambdaWrapper(Object obj, int i, byte b) {
        this.tag = b;
        this.target = obj;
    }
}
