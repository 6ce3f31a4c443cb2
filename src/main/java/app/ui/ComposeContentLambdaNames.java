package app.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * The names ComposeContentLambda uses, each imported there by name (file-local: the package keeps
 * other classes under several of them). Its kinds 2 and 3 are material3's menu column (padding,
 * intrinsic height, vertical scroll, a Column node) and a Layout's restart, joined to the real
 * libraries. Kind 0 redraws SeminarRatingSheet.render (state, value handler, click), a screen no
 * present code has; kinds 1, 4, 5 and the default are material3's popup host, text-field container
 * and overlay, whose parts outside this file (ContentHosts.host, the HostEffect blocks, the
 * PositionAction and OverlayAction bodies and the modifier that wraps the latter) the sources lost:
 * those joins throw, saying what is missing. Nothing in the app builds this class.
 */
final class ComposeContentLambdaNames {
    private ComposeContentLambdaNames() {
    }

    static UnsupportedOperationException lost(String name) {
        return new UnsupportedOperationException(name + ": the sources lost this part");
    }

    /** kotlin.jvm.internal.Lambda, the base of compiled lambdas. */
    abstract static class LambdaBase extends Lambda<Object> {
        LambdaBase(int arity) {
            super(arity);
        }
    }

    interface Producer extends Function0<Object> {
    }

    interface ScreenState {
    }

    interface ValueHandler extends ClickAction {
    }

    static final class SeminarRatingSheet {
        static void render(ScreenState state, ValueHandler onValue, ButtonContent onClick, Composer composer, int changed) {
            throw lost("SeminarRatingSheet.render (state, value handler, click)");
        }
    }

    interface HostHandle {
    }

    interface HostConfig {
    }

    static final class ContentHosts {
        static void host(HostHandle handle, HostConfig config, ComposableLambda content, Composer composer, int changed) {
            throw lost("ContentHosts.host");
        }
    }

    /** The popup host's controller: the kinds read its handle. */
    static final class HostController {
        final HostHandle handle;

        HostController(HostHandle handle) {
            this.handle = handle;
        }
    }

    /** The host's two effect blocks (kinds 0 and 1), launched keyed on the handle. */
    static final class HostEffect implements BiInvoker {
        final HostController controller;
        final byte kind;

        HostEffect(HostController controller, Object continuation, byte kind) {
            this.controller = controller;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            throw lost("HostEffect kind " + kind);
        }
    }

    /** What draws the host's content for a handle. */
    interface ContentWrapper {
        void wrap(HostHandle handle, ComposableLambda content, Composer composer, int changed);
    }

    static final class Effects {
        static void launched(BiInvoker block, Composer composer, HostHandle key) {
            EffectsKt.LaunchedEffect(key, block, composer, 0);
        }
    }

    static final class ComposeKeyHolder {
        static final Object EMPTY = Composer.Companion.getEmpty();
    }

    static final class FlowCollectUtilsKt {
        static int currentKeyHash(Composer composer) {
            return Long.hashCode(composer.getCompositeKeyHashCode());
        }
    }

    static final class ColumnContentScope {
        static final ColumnScope INSTANCE = ColumnScopeInstance.INSTANCE;
    }

    static final class IntrinsicSizing {
        static Modifier height(Modifier modifier, IntrinsicSize size) {
            return IntrinsicKt.height(modifier, size);
        }
    }

    /** The node setters of ComposeUiNode (ComposeNodes), the composite key hash's as its own type. */
    static final class NodeOps {
        static final NodeConstructor constructor = ComposeNodes.constructor;
        static final Function2 measureRuleSetter = ComposeNodes.measureRuleSetter;
        static final Function2 localsSetter = ComposeNodes.localsSetter;
        static final Function2 modifierSetter = ComposeNodes.modifierSetter;
        static final KeyHashSetter keyHashSetter = (node, hash) -> ComposeNodes.keyHashSetter.invoke(node, hash);
    }

    interface KeyHashSetter extends Function2<Object, Object, Object> {
    }

    /** Updater.set's body: remember the key hash and apply it to the node. */
    static final class KeyHashUpdater {
        static void update(int hash, Composer composer, Object value, KeyHashSetter setter) {
            composer.updateRememberedValue(hash);
            composer.apply(value, (Function2) setter);
        }
    }

    /** material3's Layout restart: Layout(content, modifier, measure policy). */
    interface LayoutSpec extends MeasurePolicy {
    }

    static final class LayoutComposables {
        static void layout(LayoutSpec policy, Modifier modifier, ComposableLambda content, Composer composer, int changed) {
            LayoutKt.Layout((Function2) content, modifier, policy, composer, 0, 0);
        }
    }

    static final class Dividers {
        static Modifier withTag(Modifier modifier, Object id) {
            return LayoutIdKt.layoutId(modifier, id);
        }
    }

    static final class BoxLayout {
        static MeasurePolicy measureRule(Alignment alignment, boolean propagateMinConstraints) {
            return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
        }
    }

    static final class TypographyTokens {
        static final Alignment topStart = Alignment.Companion.getTopStart();
    }

    static final class ModifierFlags {
        static final int NONE = 0;
    }

    static final class PropertyRef extends PropertyReference0Impl {
        PropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
            super(receiver, owner, name, signature, flags);
        }
    }

    interface PositionSource {
    }

    /** The text-field container's modifier block (kind 13); its body is lost. */
    static final class PositionAction {
        final PropertyRef value;
        final PositionSource position;
        final byte kind;

        PositionAction(PropertyRef value, PositionSource position, byte kind) {
            this.value = value;
            this.position = position;
            this.kind = kind;
        }
    }

    static final class Checks {
        static boolean areEqual(Object first, Object second) {
            return app.ui.Checks.areEqual(first, second);
        }

        static Modifier withElement(Modifier modifier, PositionAction action) {
            throw lost("the modifier element of PositionAction kind " + action.kind);
        }
    }

    interface OverlayState {
    }

    interface OverlayScope {
    }

    /** The overlay's action (kind 1); its body is lost. */
    static final class OverlayAction {
        final OverlayState overlay;
        final byte kind;

        OverlayAction(OverlayState overlay, byte kind) {
            this.overlay = overlay;
            this.kind = kind;
        }
    }

    /** The modifier the overlay's action is wrapped in; the sources lost it. */
    static final class WrappedModifier implements Modifier.Element {
        WrappedModifier(OverlayAction action) {
            throw lost("the modifier wrapping OverlayAction kind " + action.kind);
        }
    }
}
