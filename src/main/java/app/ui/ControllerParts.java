package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.ui.MotionDurationScale;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * What AudioRecordingController's other kinds read, under the names they use. R8 merged into it,
 * besides the app's callbacks (0-1 the apply form's permissions, 6 the meeting's transcript list,
 * 7 a transcript correction, 10 a slot's booking state, 11 the player's lifecycle), callbacks of
 * library classes that are internal there (2 a text field's input session, 3 a size read in px
 * and dp, 4 an infinite transition's frame, 5 an effect's binding, 8 an animated scroll, 9 a
 * navigator's navigate step); for those, these classes hold exactly the members the kinds read.
 */
public final class ControllerParts {
    private ControllerParts() {
    }

    /* Kind 2: a focused text field starts its input session. */

    public static final class TextInputState {
        public InputHost inputHost;
        public Function1 onValueChange;
        public Function1 onImeAction;
        public InputSession inputSession;
        public boolean focused;

        public boolean hasFocus() {
            return focused;
        }
    }

    public static final class InputHost {
    }

    public static final class EditorState {
    }

    public static final class ImeSettings {
    }

    public static final class SessionRef {
        public InputSession session;
    }

    /** The editor's callbacks: edits go to onValueChange while the session is the active one. */
    public static final class CallbackBridge {
        public final InputHost inputHost;
        public final Function1 onValueChange;
        public final SessionRef sessionRef;

        public CallbackBridge(InputHost inputHost, Function1 onValueChange, SessionRef sessionRef, byte kind) {
            this.inputHost = inputHost;
            this.onValueChange = onValueChange;
            this.sessionRef = sessionRef;
        }
    }

    public interface PlatformInput {
        void startInput(EditorState editorState, ImeSettings imeSettings, CallbackBridge callbacks, Function1 onImeAction);
    }

    public static final class InputSessionManager {
        public final PlatformInput platformInput;
        public final AtomicReference<InputSession> activeSession = new AtomicReference<>();

        public InputSessionManager(PlatformInput platformInput) {
            this.platformInput = platformInput;
        }
    }

    public static final class InputSession {
        public final InputSessionManager manager;
        public final PlatformInput platformInput;

        public InputSession(InputSessionManager manager, PlatformInput platformInput) {
            this.manager = manager;
            this.platformInput = platformInput;
        }
    }

    /* Kind 3: a measured size, in px and in dp. */

    public interface PixelDensity {
        float toDp(int px);
    }

    /** A size packed as IntSize packs it: width in the high 32 bits, height in the low 32. */
    public static final class PackedSize {
        public final long packed;

        public PackedSize(long packed) {
            this.packed = packed;
        }
    }

    public static final class FloatFormatter {
        public final float value;

        public FloatFormatter(float value) {
            this.value = value;
        }
    }

    /* Kind 4: an infinite transition's frame. */

    public static final class FloatHolder {
        public float value;
    }

    public static final class ItemArray {
        public Object[] items = new Object[0];
        public int size;
    }

    public interface AnimationSpecValues {
        Object getInitialValue();

        Object valueAt(long playTimeMillis);

        boolean isFinishedAt(long playTimeMillis);
    }

    public static final class ClockedAnimation {
        public final ClockedAnimationSpec spec;
        public final MutableState state;
        public final AnimationClock parent;
        public boolean needsReset;
        public boolean finished;
        public long startOffset;

        public ClockedAnimation(ClockedAnimationSpec spec, MutableState state, AnimationClock parent) {
            this.spec = spec;
            this.state = state;
            this.parent = parent;
        }
    }

    public static final class ClockedAnimationSpec {
        public final Object initialValue;
        private final AnimationSpecValues values;

        public ClockedAnimationSpec(Object initialValue, AnimationSpecValues values) {
            this.initialValue = initialValue;
            this.values = values;
        }

        public Object valueAt(long playTimeMillis) {
            return values.valueAt(playTimeMillis);
        }

        public boolean isFinishedAt(long playTimeMillis) {
            return values.isFinishedAt(playTimeMillis);
        }
    }

    public static final class AnimationClock {
        public long startTime = Long.MIN_VALUE;
        public final ItemArray animations = new ItemArray();
        public final MutableState running;
        public final MutableState pending;

        public AnimationClock(MutableState running, MutableState pending) {
            this.running = running;
            this.pending = pending;
        }
    }

    public static final class MotionScales {
        /** The context's animation duration scale (1 when it sets none). */
        public static float durationScale(CoroutineContext context) {
            MotionDurationScale scale = (MotionDurationScale) context.get(MotionDurationScale.Key);
            return scale != null ? scale.getScaleFactor() : 1.0F;
        }
    }

    /* Kind 5: an effect's handler binding. */

    public static final class EffectHolder {
        public HandlerBinding handler;
    }

    public static final class BindingSource {
    }

    public static final class BindingState {
    }

    public static final class BindingOptions {
    }

    public static final class HandlerBinding {
        public final BindingSource source;
        public final BindingState state;
        public final BindingOptions options;

        public HandlerBinding(BindingSource source, BindingState state, BindingOptions options) {
            this.source = source;
            this.state = state;
            this.options = options;
        }
    }

    /** Kind 14: the binding is cleared from its holder when the effect leaves. */
    public static final class DisposeAction implements androidx.compose.runtime.DisposableEffectResult {
        private final EffectHolder holder;

        public DisposeAction(EffectHolder holder, byte kind) {
            this.holder = holder;
        }

        @Override
        public void dispose() {
            holder.handler = null;
        }
    }

    /* Kind 6: the meeting's transcript list. */

    /** LazyListScope's item with its defaults: one item of the given content. */
    public static final class ListScope {
        public static void itemDefault(androidx.compose.foundation.lazy.LazyListScope scope, Object key, Object content, int defaults) {
            scope.item(key, null, (kotlin.jvm.functions.Function3) content);
        }
    }

    /** A composable block (an item's content) in the compiled form the list takes it in. */
    public static final class ComposableBlock implements Function4 {
        private final Function4 lambda;

        public ComposableBlock(Object block, boolean tracked, int key) {
            this.lambda = (Function4) ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
        }

        @Override
        public Object invoke(Object scope, Object index, Object composer, Object changed) {
            return lambda.invoke(scope, index, composer, changed);
        }
    }

    /* Kind 8: an animated scroll's step. */

    public interface ReviewFeed {
        float scrollBy(ScrollTarget target, float delta);
    }

    public static final class ScrollTarget {
    }

    public interface StopCondition extends Function1<Object, Object> {
    }

    public static final class AnimationHandle {
        public final MutableState currentValue;
        public boolean cancelled;

        public AnimationHandle(MutableState currentValue) {
            this.currentValue = currentValue;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    public static final class FloatChecks {
        public static boolean isNearZero(float value) {
            return Math.abs(value) < 0.5F;
        }
    }

    /* Kind 9: a navigator's navigate step. */

    public interface NavigationBackend {
        void navigate(RouteEntry entry, Bundle arguments, SeminarArgs args, List extras);
    }

    public static final class RouteEntry {
    }

    public static final class EmptyItems {
        public static final List INSTANCE = Collections.emptyList();
    }

    /* Kind 10. */

    public static final class EqualityChecks {
        public static boolean areEqual(Object first, Object second) {
            return java.util.Objects.equals(first, second);
        }
    }

    /* Kind 11: a player follows its screen's lifecycle. */

    /** Kind 4: the player pauses when the screen stops. */
    public static final class PlayerObserver implements LifecycleEventObserver {
        private final ExoPlayer player;

        public PlayerObserver(ExoPlayer player, byte kind) {
            this.player = player;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                player.pause();
            }
        }
    }

    /** When the screen leaves: the observer goes and the player is released. */
    public static final class PlayerDisposer implements androidx.compose.runtime.DisposableEffectResult {
        private final LifecycleOwner owner;
        private final PlayerObserver observer;
        private final ExoPlayer player;

        public PlayerDisposer(LifecycleOwner owner, PlayerObserver observer, Context context, Integer id, ExoPlayer player) {
            this.owner = owner;
            this.observer = observer;
            this.player = player;
        }

        @Override
        public void dispose() {
            owner.getLifecycle().removeObserver(observer);
            player.release();
        }
    }
}
