/*
 * A SpeechError subtype that adds no members, so it can be told apart only by its type.
 */
package app.ui;

public final class SpeechFallbackError extends SpeechError {
}
