package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalColorScheme under the minified name the sources read it by. */
public final class vd0 {
    private vd0() {
    }

    public static final ProvidableCompositionLocal<ColorScheme> a_4 = ColorSchemeKt.getLocalColorScheme();
}
