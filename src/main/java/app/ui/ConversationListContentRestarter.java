/*
 * Holds the arguments from one composition of the consultation list's content. When that group
 * recomposes, the runtime can then run ChatScreens.ConversationListContent again with the same
 * modifier, state, click callback and padding.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts the consultation list's content (kind 0) with the arguments it was composed with. */
public final class ConversationListContentRestarter implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ConversationsState uiState;
    public final Function2 onConversationClick;
    public final PaddingValues padding;
    /**
     * These are the flags the content was first called with. invoke passes them on with the low
     * bit set, in place of the Integer the runtime supplies at restart.
     */
    public final int changed;
    public final byte kind;

    public ConversationListContentRestarter(Modifier modifier, ConversationsState uiState, Function2 onConversationClick, PaddingValues padding, int changed, byte kind) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.onConversationClick = onConversationClick;
        this.padding = padding;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ChatScreens.ConversationListContent(modifier, uiState, onConversationClick, padding, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
