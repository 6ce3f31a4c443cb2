/*
 * Acts as the recompose restart for the empty conversation list's message. Each call re-runs
 * ChatScreens.EmptyConversationsMessage with the stored modifier and changed flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts the empty conversation list's message (kind 7). */
public final class EmptyConversationsMessageRestart implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final int changed;
    public final byte kind;

    public EmptyConversationsMessageRestart(Modifier modifier, int changed, byte kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The incoming flags and the kind are ignored, and updateChangedFlags rebuilds the flags
        // from the stored changed value.
        ChatScreens.EmptyConversationsMessage(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
