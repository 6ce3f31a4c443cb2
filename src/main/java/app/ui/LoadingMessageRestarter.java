/*
 * Holds the arguments of one LoadingMessage call so Compose can run it again when its recompose
 * scope restarts. invoke ignores the integer it is given and redraws with the stored padding and
 * message.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts the consultation list's loading message (kind 1). */
public final class LoadingMessageRestarter implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public final int changed;
    public final PaddingValues padding;
    public final String message;

    public LoadingMessageRestarter(byte kind, int changed, PaddingValues padding, String message) {
        this.kind = kind;
        this.changed = changed;
        this.padding = padding;
        this.message = message;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // OR-ing 1 sets the force bit of the changed mask, so the restarted call recomposes
        // instead of skipping.
        ChatScreens.LoadingMessage(padding, message, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
