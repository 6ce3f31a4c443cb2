package app.ui;

import androidx.core.content.ContextCompat;

/**
 * androidx.core's ContextCompat under the name the app's files call it by
 * (checkSelfPermission, getContextForLanguage).
 */
public final class ContextUtils extends ContextCompat {
    private ContextUtils() {
    }
}
