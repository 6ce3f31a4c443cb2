package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** The report dialog under the facade name and argument order the compiled preview (BookingScreenLambda kind 7) calls it by. */
public final class UnionKt {
    private UnionKt() {
    }

    public static void showDialog(int changed, int defaults, sm1 onDismiss, sm1 onSubmit, Composer composer, Modifier modifier) {
        BookingSlotsKt.ReportDialog(modifier, onDismiss, onSubmit, composer, changed, defaults);
    }
}
