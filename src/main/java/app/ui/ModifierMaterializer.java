package app.ui;

/** Compose's materializeModifier (see LayoutHelper), under the name some sources use. */
public final class ModifierMaterializer extends LayoutHelper {
    private ModifierMaterializer() {
    }
}
