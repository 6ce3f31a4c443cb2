package app.ui;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function (kotlin's Function1) of the app's own lambda classes, which write its
 * body as invoke; callers also hand a value on through perform or onClick.
 */
public interface ClickAction extends Function1<Object, Object> {
    default Object perform(Object value) {
        return invoke(value);
    }

    default Object onClick(Object value) {
        return invoke(value);
    }
}
