package app.ui;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode's companion members that a layout node is emitted with (its constructor and the
 * setters of measure policy, composition locals, composite key hash and modifier), under the names
 * the compiled callers read them by; ThemeConfig, NodeSetters, ThemeKeyHolder and NodeOps are
 * this class under the sources' other names. The key-hash hooks stand for a step that R8 outlined
 * after the key-hash setter; on this runtime the setter does all of it, so the hooks do nothing.
 */
public class ComposeNodes {
    ComposeNodes() {
    }

    /** The layout node constructor, as the function types the callers declare it with. */
    public static final class Constructor implements Function0<Object>, NodeConstructor, ComposeNodeConfig, NodeFactory, CompositionKey {
        @Override
        public Object invoke() {
            return ComposeUiNode.Companion.getConstructor().invoke();
        }
    }

    /** A step after the key-hash setter that has nothing left to do. */
    public static final class Hook implements Function2<Object, Object, Unit> {
        @Override
        public Unit invoke(Object node, Object value) {
            return Unit.INSTANCE;
        }
    }

    public static final Constructor CONSTRUCTOR = new Constructor();
    public static final Constructor constructor = CONSTRUCTOR;
    public static final Constructor nodeFactory = CONSTRUCTOR;

    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_POLICY = SET_MEASURE_POLICY;
    public static final Function2 setMeasurePolicy = SET_MEASURE_POLICY;
    public static final Function2 measureRuleSetter = SET_MEASURE_POLICY;

    public static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_LOCAL_MAP = SET_LOCALS;
    public static final Function2 setLocalMap = SET_LOCALS;
    public static final Function2 setLocals = SET_LOCALS;
    public static final Function2 localsSetter = SET_LOCALS;

    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 setModifier = SET_MODIFIER;
    public static final Function2 modifierSetter = SET_MODIFIER;

    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_HASH = SET_KEY_HASH;
    public static final Function2 SET_COMPOSITE_KEY_HASH = SET_KEY_HASH;
    public static final Function2 setKeyHash = SET_KEY_HASH;
    public static final Function2 setCompositeKeyHash = SET_KEY_HASH;
    public static final Function2 keyHashSetter = SET_KEY_HASH;

    public static final Hook APPLY_KEY_HASH = new Hook();
    public static final Hook APPLY_HASH = APPLY_KEY_HASH;
    public static final Hook REUSE_HOOK = APPLY_KEY_HASH;
    public static final Hook ON_ATTACH = APPLY_KEY_HASH;
    public static final Hook applyKeyHash = APPLY_KEY_HASH;
    public static final Hook applyOnAttach = APPLY_KEY_HASH;
    public static final Hook applyReuse = APPLY_KEY_HASH;
    public static final Hook attachHook = APPLY_KEY_HASH;
}
