package app.ui;

/** An error of the speech engines (recognition or text-to-speech) of the voice screens. */
public abstract class SpeechError {
}
