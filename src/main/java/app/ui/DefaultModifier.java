package app.ui;

import androidx.compose.ui.Modifier;

/** The empty modifier under another of the sources' names (see EmptyModifier). */
public final class DefaultModifier {
    public static final Modifier INSTANCE = EmptyModifier.INSTANCE;

    private DefaultModifier() {
    }
}
