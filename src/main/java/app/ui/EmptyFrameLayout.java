/*
 * Adds nothing to FrameNode and uses its behaviour unchanged.
 */
package app.ui;

public final class EmptyFrameLayout extends FrameNode {
}
