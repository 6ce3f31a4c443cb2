package app.ui;

import androidx.compose.ui.Modifier;

/** The empty modifier under another of the sources' names (see EmptyModifier). */
public final class BaseModifier {
    public static final Modifier INSTANCE = EmptyModifier.INSTANCE;
    public static final Modifier instance = EmptyModifier.INSTANCE;

    private BaseModifier() {
    }
}
