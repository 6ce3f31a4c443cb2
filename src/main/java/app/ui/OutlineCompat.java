/*
 * Static bridge that hands a Path to Outline.setConvexPath.
 */
package app.ui;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {
    public static void setConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
