package app.ui;

import androidx.compose.runtime.Composer;

/** Composer.Companion.Empty (the value of a slot nothing was remembered in) under the minified name the consultation list reads it by. */
public final class di0 {
    private di0() {
    }

    public static final Object a = Composer.Companion.getEmpty();
}
