/*
 * Read-only view of one clip: ClipData, ContentInfo, int flags and source.
 */
package app.ui;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContent {
    ClipData getClipData();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
