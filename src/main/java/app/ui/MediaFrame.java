/*
 * Frame contract: metadata, width, height, release, and a renderer that defaults to null.
 */
package app.ui;

import java.util.Map;

public interface MediaFrame {
    Map getMetadata();
    int getHeight();
    int getWidth();
    default ClickAction getRenderer() {
        return null;
    }
    void release();
}
