package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** A string resource read in a replace group of its own key, as R8 outlined it (the composer is passed twice). */
public final class GroupedStrings {
    private GroupedStrings() {
    }

    public static String load(Composer composer, int key, int id, Composer sameComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return value;
    }
}
