package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/** A label or leading icon of the menus ContentLambda2 draws (ReaderJoins.MenuSlotContent), as the composable slot the menu items take. */
public final class MenuSlot implements Scope2 {
    public final int kind;

    public MenuSlot(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ReaderJoins.MenuSlotContent(kind, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
