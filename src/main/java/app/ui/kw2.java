package app.ui;

import androidx.navigation.NamedNavArgument;

/** A route's named argument (navigation's NamedNavArgument), as LocalProvider.navArgument makes it. */
public final class kw2 {
    public final NamedNavArgument argument;

    public kw2(NamedNavArgument argument) {
        this.argument = argument;
    }
}
