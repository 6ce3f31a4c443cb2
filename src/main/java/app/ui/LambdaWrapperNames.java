/*
 * Gathers nested holders that forward to Compose, kotlinx.coroutines and the package's own
 * helpers, plus small types whose fields other code reads and writes directly. Most members pass
 * their arguments straight on: the column measure policy, node setters, string resources,
 * coroutine launch and the launched effect. A few carry their own logic. BoundsRect tests RectF
 * overlap and half-open containment. The set and list helpers build new collections in insertion
 * order, Collector gathers listeners into a lazily created batch list, and StringSplitter searches
 * text after clamping a negative start to zero. Registry, Waiters and SubscriptionHolder each hold
 * a lock object, but no method here synchronizes on it.
 */
package app.ui;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.galtaza.data.network.dto.strapi.StrapiDataItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The names LambdaWrapper uses for library members and for its own parts, each imported there by
 * name (file-local names: the package keeps other classes under several of them). First the
 * reader's: the word popup's column (its measure policy, node setters, colours, weights and text
 * sizes), the strings, the comment's article summary; then the types of the copied library kinds
 * (8, 16 to 22, 24 to 28: snapshot observers and their change sets, a saver's check, a flow's
 * context check, text search), which nothing in the app creates: each holds only what its kind
 * reads, so that the kind compiles from its own lines.
 */
public final class LambdaWrapperNames {
    /**
     * The outer class is never instantiated; all members live on the nested classes.
     */
    private LambdaWrapperNames() {
    }

    // The word popup (kinds 2 to 4): a column node with the popup's texts.

    public static final class RememberHelper {
        /** Column's measure policy. */
        public static MeasurePolicy rememberSaveable(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
            // Passes the arrangement and alignment unchanged to ColumnKt.columnMeasurePolicy.
            // Built with SavedStateSavers.saver and TypographyTokens.defaultInit, the popup
            // measures like a top-arranged, start-aligned Column.
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class SavedStateSavers {
        /**
         * Top arrangement stacks children from the column's top edge with no space between them.
         */
        public static final Arrangement.Vertical saver = Arrangement.INSTANCE.getTop();
    }

    public static final class TypographyTokens {
        /**
         * Start alignment puts each child at the leading edge, which is left in a left-to-right
         * layout.
         */
        public static final Alignment.Horizontal defaultInit = Alignment.Companion.getStart();
        /**
         * Centre alignment, for a text that sits in the middle of the column instead of at its
         * start.
         */
        public static final Alignment.Horizontal labelInit = Alignment.Companion.getCenterHorizontally();
    }

    /** The layout node's constructor and setters under the popup's names. */
    public static final class ThemeKeyHolder {
        /**
         * Each field aliases a ComposeNodes member, so the popup can hand its node setters to
         * LocalProvider under these names.
         */
        public static final ComposeNodes.Constructor compositionKey = ComposeNodes.CONSTRUCTOR;
        public static final Function2 savedStateKey = ComposeNodes.SET_MEASURE_POLICY;
        public static final Function2 screenKey = ComposeNodes.SET_LOCALS;
        public static final Function2 hashKey = ComposeNodes.SET_KEY_HASH;
        public static final Function2 nullKey = ComposeNodes.APPLY_KEY_HASH;
        public static final Function2 modifierKey = ComposeNodes.SET_MODIFIER;
    }

    public static final class LocalProvider {
        /**
         * Passes setter, composer and value to ComposeUpdaters.set in the same order.
         */
        public static void provides(Function2 setter, Composer composer, Object value) {
            ComposeUpdaters.set(setter, composer, value);
        }

        /**
         * The same path for a hook that takes no value, through ComposeUpdaters.apply.
         */
        public static void providesNull(Function2 hook, Composer composer) {
            ComposeUpdaters.apply(hook, composer);
        }

        /** The item's id and attributes handed to the block (the comment's article summary). */
        public static Object getProvided(StrapiDataItem item, Function2 block) {
            // The block receives the id first and the attributes second. Its result is returned as
            // is, so the caller decides what the summary is.
            return block.invoke(item.getId(), item.getAttributes());
        }
    }

    /** The popup's font weights. */
    public static final class AppColor {
        /**
         * SemiBold is weight 600 and Medium is 500.
         */
        public static final FontWeight primary = FontWeight.Companion.getSemiBold();
        public static final FontWeight secondary = FontWeight.Companion.getMedium();
    }

    public static final class AppLocals {
        /**
         * The Material 3 colour scheme local. Reading it inside composition yields the current
         * theme's colours.
         */
        public static final ProvidableCompositionLocal colors = ColorSchemeKt.getLocalColorScheme();
    }

    public static final class LocalTextStyle {
        /**
         * The Material 3 typography local, the source of the popup's text styles.
         */
        public static final ProvidableCompositionLocal key = TypographyKt.getLocalTypography();
    }

    public static final class SetOperationsKt {
        public static long sp(int value) {
            // The fully qualified name is needed because this nested class shadows the package's
            // SetOperationsKt.
            return app.ui.SetOperationsKt.fontSize(value);
        }
    }

    public static final class AppTheme {
        public static void divider(Composer composer, Modifier modifier) {
            // Calls the package-level AppTheme.spacer, fully qualified for the same shadowing
            // reason; the composer goes first, as spacer takes it.
            app.ui.AppTheme.spacer(composer, modifier);
        }
    }

    public static final class ResultUtils {
        public static String stringResource(int id, Composer composer) {
            // The trailing 0 is the changed mask handed to Compose's stringResource.
            return StringResources_androidKt.stringResource(id, composer, 0);
        }

        public static String stringResourceWithArgs(int id, Object[] args, Composer composer) {
            // The array supplies the format arguments. Too few arguments, or a wrong type for a
            // placeholder, makes formatting throw during composition.
            return StringResources_androidKt.stringResource(id, args, composer, 0);
        }
    }

    public static final class ComposableSingletons {
        /**
         * Composer.Empty, the marker a remembered slot holds before its first write.
         */
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    // Kind 1: the generated sample's seek.

    public static final class HashCombiner {
        public static String join(String a, String b, String c, String d) {
            // Plain left-to-right concatenation; a null argument becomes the text null, so
            // join("a", "b", null, "d") gives "abnulld".
            return a + b + c + d;
        }

        public static String joinUrl(String base, String path) {
            return BackendConfig.baseUrl() + path;
        }
    }

    public static final class Closeables {
        public static void check(boolean value) {
            // Works like Kotlin's check: false throws IllegalStateException with the message
            // "Check failed.", and true returns quietly.
            if (!value) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    /** The sample player's handle. */
    public interface PlayerHandle {
        int status();

        void reset();

        /**
         * The returned job is the handle on which the progress run is later cancelled or
         * reprioritised.
         */
        PlaybackJob start(ProgressCallback callback);

        void seekTo(long position);

        void setPlaying(boolean playing);
    }

    /** A progress job of the sample player. */
    public abstract static class PlaybackJob {
        public boolean resource;
        public boolean released;
        public long startMillis;

        public abstract void cancel(boolean interrupt);

        public abstract void setPriority(int priority);

        public abstract void prepare();
    }

    /** Hands the player's progress, until the target time, to the controller on the handler's thread. */
    public static final class ProgressCallback {
        public final Handler handler;
        public final ProgressTracker controller;
        /**
         * Time at which progress stops being handed on, in the same units the player reports.
         */
        public final long targetTime;

        public ProgressCallback(Handler handler, ProgressTracker controller, long targetTime) {
            this.handler = handler;
            this.controller = controller;
            this.targetTime = targetTime;
        }
    }

    // Kind 0: whether a rectangle is included by another (overlap, or its centre inside).

    public static final class OverlapMode {
        public final int tag;

        public OverlapMode(int tag) {
            this.tag = tag;
        }
    }

    public static final class BoundsRect {
        public final RectF rect;

        public BoundsRect(RectF rect) {
            this.rect = rect;
        }

        public boolean overlaps(BoundsRect other) {
            // RectF.intersects uses strict comparisons. Rectangles that only share an edge, such
            // as (0,0,10,10) and (10,0,20,10), do not overlap.
            return RectF.intersects(rect, other.rect);
        }

        public PointF center() {
            // Midpoint of each pair of sides: for (0,0,10,4) the centre is (5,2).
            return new PointF(rect.centerX(), rect.centerY());
        }

        public boolean contains(PointF point) {
            // Half-open test: the left and top edges count as inside, the right and bottom edges
            // do not. For the rectangle (0,0,10,4), the point (0,2) is inside and (10,2) is
            // outside.
            return point.x >= rect.left && point.x < rect.right && point.y >= rect.top && point.y < rect.bottom;
        }
    }

    public static final class BoundsHelper {
        public static BoundsRect toBounds(RectF rect) {
            // The RectF is stored by reference, so later changes to it show in the bounds.
            return new BoundsRect(rect);
        }
    }

    // Kinds 9 to 15 and 23: composable wrappers.

    public static final class ComposableLambdaFactory {
        public static void render(MapViewModel viewModel, Composer composer, int changed) {
            // MapSummary is called with a changed mask of 0, whatever the caller passed.
            MapParts.MapSummary(viewModel, composer, 0);
        }
    }

    public static final class TextHolder {
        /**
         * Null until something writes it; readers must allow for that.
         */
        public String text;
    }

    public static final class LabelHolder {
        public String label;
    }

    public interface ContentHolder {
        /**
         * Composer comes before the changed bits here.
         */
        void render(Composer composer, int changed);
    }

    public interface ContentFactory {
        void render(Object first, Object second, Composer composer, int changed);
    }

    public interface Renderer {
        /**
         * The order is reversed from ContentHolder: changed bits first, then composer. Mixing up
         * the two interfaces swaps the arguments.
         */
        void render(int changed, Composer composer);
    }

    public static final class RectUtils {
        public static void render(ContentFactory factory, Object first, Object second, Composer composer, int changed) {
            factory.render(first, second, composer, changed);
        }
    }

    public static final class CoroutineLauncher {
        /**
         * Dispatchers.Main, which on Android runs blocks on the main thread.
         */
        public static final CoroutineContext mainDispatcher = Dispatchers.getMain();

        public static void render(ContentHolder holder, Composer composer, int changed) {
            holder.render(composer, changed);
        }

        public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
            // Forwards to the package's CoroutineLauncher.launch; defaults is passed through as
            // that call's default mask.
            return app.ui.CoroutineLauncher.launch(scope, context, start, block, defaults);
        }
    }

    public static final class CollectionUtilsKt {
        /** A launched effect running the block on the given dispatcher. */
        public static void launchedEffect(ButtonContent block, Object key, boolean unused, Object key2, CoroutineContext context, Composer composer, int changed, int defaults) {
            // LaunchedEffect is keyed on block alone. A new block instance cancels the running
            // effect and starts another, while the same instance runs once per entry into
            // composition.
            EffectsKt.LaunchedEffect(block, (Function2) (scope, continuation) -> {
                // The block runs once when the effect starts, and the lambda returns Unit straight
                // after without suspending.
                block.invoke();
                return Unit.INSTANCE;
            }, composer, 0);
        }

        public static Set setUnion(Set[] sets) {
            // LinkedHashSet keeps first-seen order across the sets in array order and drops
            // duplicates: {a,b} and {b,c} give [a,b,c]. An empty array gives an empty set, and a
            // null entry in the array throws NullPointerException at addAll.
            Set union = new LinkedHashSet();
            for (Set set : sets) {
                union.addAll(set);
            }
            return union;
        }

        public static List toList(Set set) {
            // A new list in the set's iteration order; changing the list leaves the set as it was.
            return new ArrayList(set);
        }
    }

    public static final class SetUtilsKt {
        public static <T> boolean contains(Iterable<T> items, T element) {
            return app.ui.SetUtilsKt.contains(items, element);
        }

        public static List plus(List first, Collection second) {
            // A new list of first's elements followed by second's, with duplicates kept: [a,b]
            // plus [b] gives [a,b,b]. Neither input is changed.
            List all = new ArrayList(first);
            all.addAll(second);
            return all;
        }
    }

    // Kind 21: a fling on the behavior's scope.

    public interface ScrollController {
        CoroutineScope coroutineScope();

        Object fling(float velocityX, float velocityY, kotlin.coroutines.Continuation continuation);
    }

    public static final class FlingAction implements Function2<Object, Object, Object> {
        private final ScrollController behavior;
        private final float velocityX;
        private final float velocityY;

        public FlingAction(ScrollController behavior, float velocityX, float velocityY, kotlin.coroutines.Continuation completion) {
            this.behavior = behavior;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // The first argument is not read. The continuation passed as the second argument
            // resumes when the fling finishes.
            return behavior.fling(velocityX, velocityY, (kotlin.coroutines.Continuation) continuation);
        }
    }

    // The copied library kinds' types.

    /** An open-addressing set: its values and control bytes (a byte below 0x80 marks a full slot). */
    public static class ElementSet {
        /**
         * add and addEntry write only the private set, never values or controlBytes.
         */
        public Object[] values = new Object[0];
        public long[] controlBytes = new long[]{0x8080808080808080L, 0x8080808080808080L};
        /**
         * Insertion-ordered backing store; adding an element equal to one already present keeps
         * the first position.
         */
        private final Set set = new LinkedHashSet();

        public void add(Object element) {
            set.add(element);
        }

        public void addEntry(Object element) {
            set.add(element);
        }
    }

    public static final class ElementSetWrapper extends java.util.AbstractSet {
        public ElementSet elements;

        @Override
        public java.util.Iterator iterator() {
            // elements must be set before the view is used, or this throws NullPointerException.
            // Removal through the iterator writes through to the backing set.
            return elements.set.iterator();
        }

        @Override
        public int size() {
            // AbstractSet's add throws UnsupportedOperationException, so new elements can only
            // arrive through ElementSet.add.
            return elements.set.size();
        }
    }

    public static final class SetFactory {
        /**
         * A single shared, mutable instance: anything added to EMPTY is seen by every holder of
         * it.
         */
        public static final ElementSet EMPTY = new ElementSet();
    }

    public interface Token {
    }

    public interface Subscription {
    }

    public interface FlowEvent {
    }

    public interface Disposable {
        void dispose();
    }

    public interface Dispatcher {
        void dispatch(Object subscription);
    }

    public abstract static class SubscriptionHandler {
        public ElementSet cache;
        public Dispatcher dispatcher;

        public abstract void handle(FlowEvent event);
    }

    public abstract static class SaverScope {
        public Validator validator;
    }

    public interface Validator {
        boolean canSave(Object value);
    }

    public interface Sender {
        void send(Object value);
    }

    public interface Writer {
        void reset();
    }

    public static final class ValueHolder {
        public long value;
    }

    public static final class ObjectStore {
        public Object[] keysArray = new Object[0];
        public long[] controlBytes = new long[0];
    }

    public static final class Registry {
        public final Object lock = new Object();
        public ObjectStore store = new ObjectStore();
    }

    public static final class BatchFiles {
        /**
         * Stays null until Collector's first matching key creates the list.
         */
        public Object items;
    }

    public interface Listener {
        void onEvent(Object value);
    }

    /** Gathers the listeners of the invalidated keys (kind 12 of its class). */
    public static final class Collector {
        private final Set invalidated;
        private final BatchFiles batch;

        /**
         * Only invalidated and batch are kept; the registry and kind arguments are not stored.
         */
        public Collector(Set invalidated, Registry registry, BatchFiles batch, byte kind) {
            this.invalidated = invalidated;
            this.batch = batch;
        }

        public void add(Object key) {
            // A key counts only if it is a Listener and in the invalidated set. Other keys are
            // dropped silently, and a matching key added twice is listed twice.
            if (key instanceof Listener && invalidated.contains(key)) {
                // The list is created on the first match, so a batch with no matches stays null
                // rather than becoming an empty list.
                if (batch.items == null) {
                    batch.items = new ArrayList();
                }
                ((List) batch.items).add(key);
            }
        }
    }

    public static final class TextFieldColors {
        public static void observe(int kind, Collector collector) {
        }
    }

    public enum SubscriptionState {
        /**
         * Declaration order fixes ordinals and compareTo: ShutDown < Inactive < Idle <
         * PendingWork.
         */
        ShutDown, Inactive, Idle, PendingWork
    }

    public interface Observer {
        boolean matches(int kind);
    }

    public interface Completer {
        void complete(Object value);
    }

    public abstract static class SubscriptionHolder {
        public final Object lock = new Object();
        public StateFlow stateFlow;
        /**
         * Each holder gets its own fresh set rather than SetFactory.EMPTY, so pending work is
         * never shared between holders.
         */
        public ElementSet pending = new ElementSet();

        public abstract Object collectPending();
    }

    public interface ContextKey {
    }

    public interface ContextElement {
        ContextKey getKey();
    }

    public interface ContextMap {
        Object get(ContextKey key);
    }

    public static final class ContextHolder {
        public ContextMap context;
    }

    public static final class FlowContexts {
        /**
         * One anonymous instance that compares by identity, so context lookups must pass this very
         * object.
         */
        public static final ContextKey key = new ContextKey() {
        };
    }

    public interface CoroutineJobRunner extends ContextElement {
    }

    public interface JobNode {
        CoroutineJobRunner getParent();
    }

    public abstract static class ChildJob implements CoroutineJobRunner {
        /**
         * volatile, so a read on another thread sees the latest parent written.
         */
        public volatile JobNode parentNode;
    }

    public static final class ChannelFlowBridge {
        public static final long parentOffset = 0L;
    }

    /** Reads a child job's parent link (the sources read it through Unsafe at parentOffset). */
    public static final class UnsafeHolder {
        public static final UnsafeHolder unsafe = new UnsafeHolder();

        public Object getObjectVolatile(Object job, long offset) {
            // job must be a ChildJob, or the cast throws ClassCastException. Reading the volatile
            // field gives the same visibility as a volatile read.
            return ((ChildJob) job).parentNode;
        }
    }

    public interface Waiter {
        void resume(Object value);
    }

    public static final class Waiters {
        public final Object lock = new Object();
        public ElementSet pending;
        public Object element;
        public Waiter waiter;
    }

    public interface SendChannel {
        void send(Object value);
    }

    public abstract static class ChangeNotifier {
        /**
         * Starts empty (null). As an AtomicReference, its swaps and compare-and-set updates are
         * atomic across threads.
         */
        public final java.util.concurrent.atomic.AtomicReference notifications = new java.util.concurrent.atomic.AtomicReference();
        public SendChannel channel;

        public abstract boolean isEnabled();
    }

    public static final class Logger {
        public static void warn(String message) {
            // Logged at warning level under the tag LambdaWrapper.
            android.util.Log.w("LambdaWrapper", message);
        }
    }

    public static final class Preconditions {
        public static void fail() {
            // Thrown with no message, so getMessage() returns null.
            throw new IllegalStateException();
        }
    }

    public static final class EmptyCollectionErrors {
        public static void raise(String message) {
            // The message is carried unchanged by the NoSuchElementException.
            throw new java.util.NoSuchElementException(message);
        }
    }

    public static final class ArgumentErrors {
        public static void raise(String message) {
            // The message is carried unchanged by the IllegalArgumentException.
            throw new IllegalArgumentException(message);
        }
    }

    public static final class StringSplitter {
        public static int indexOfString(CharSequence text, String other, int startIndex, int defaults) {
            // A negative start is clamped to 0, so a start of -3 searches from index 0. Matching
            // is case-sensitive. With a non-empty search string, no match and a start past the end
            // both give -1.
            return text.toString().indexOf(other, Math.max(startIndex, 0));
        }

        public static boolean regionMatches(String text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
            // String.regionMatches takes ignoreCase first. A negative offset, or a region running
            // past either text's end, returns false rather than throwing.
            return text.regionMatches(ignoreCase, offset, other.toString(), otherOffset, length);
        }

        public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
            // Returns the first index at or after the start whose character equals any of chars,
            // by exact equality. For "a,b;c" with chars {';', ','} and start 2 the result is 3,
            // and an empty chars array always gives -1.
            for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
                for (char c : chars) {
                    if (text.charAt(i) == c) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    public static class IntProgression {
        public final int first;
        public final int last;
        public final int step;

        public IntProgression(int first, int last, int step) {
            this.first = first;
            this.last = last;
            this.step = step;
        }
    }

    public static final class IntRange extends IntProgression {
        public IntRange(int first, int last, int step) {
            // IntRange takes its step like IntProgression does; a range counting by ones passes 1.
            super(first, last, step);
        }
    }
}
