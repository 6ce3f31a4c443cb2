package app.ui;

import kotlin.NoWhenBranchMatchedException;

/** R8's failure helpers under the minified name the consultation list calls them by: r an illegal state, d a when without a matching branch. */
public final class h41 {
    private h41() {
    }

    public static void r(String message) {
        throw new IllegalStateException(message);
    }

    public static void d() {
        throw new NoWhenBranchMatchedException();
    }
}
