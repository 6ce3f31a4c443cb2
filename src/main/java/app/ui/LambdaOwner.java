package app.ui;

/** What builds ReaderScreenLambda's kind 6 (the Hangul sound chart); the chart does not keep it. */
public interface LambdaOwner {
}
