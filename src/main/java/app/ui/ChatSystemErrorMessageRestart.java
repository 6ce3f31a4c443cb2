/*
 * Keeps the chat error message's padding, text, retry click and mask so that Compose can redraw
 * that message on its own, calling invoke with a fresh composer whenever the message's recompose
 * scope is invalidated.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts the consultation list's chat error message (kind 4). */
public final class ChatSystemErrorMessageRestart implements Function2<Composer, Integer, Unit> {
    public final PaddingValues padding;
    public final String message;
    public final Function0 onClick;
    public final int changed;
    public final byte kind;

    public ChatSystemErrorMessageRestart(PaddingValues padding, String message, Function0 onClick, int changed, byte kind) {
        this.padding = padding;
        this.message = message;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // OR-ing 1 sets the mask's force bit, so ChatSystemErrorMessage redraws instead of
        // skipping; the integer the scope passes in is not read.
        ChatScreens.ChatSystemErrorMessage(padding, message, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
