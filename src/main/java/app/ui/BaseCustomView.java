/*
 * Abstract Android View base that also implements Marker, with DEFAULT_FLAGS fixed at zero.
 */
package app.ui;

import android.view.View;

public abstract class BaseCustomView extends View implements Marker {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
