/*
 * Combines java.util.List with Kotlin's KMappedMarker, adding no members.
 */
package app.ui;

import java.util.List;

public interface q91 extends List, kotlin.jvm.internal.markers.KMappedMarker {}
