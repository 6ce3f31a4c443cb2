package app.ui;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalTypography under the minified name the sources read it by. */
public final class lx4 {
    private lx4() {
    }

    public static final ProvidableCompositionLocal<Typography> a_4 = TypographyKt.getLocalTypography();
}
