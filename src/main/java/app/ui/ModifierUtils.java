package app.ui;

/** Compose's materializeModifier (see LayoutHelper), under the name some sources use. */
public final class ModifierUtils extends LayoutHelper {
    private ModifierUtils() {
    }
}
