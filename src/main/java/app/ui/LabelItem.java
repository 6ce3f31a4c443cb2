package app.ui;

/** A label that ReaderScreenLambda kind 7 joins into a comma-separated list (by its toString). */
public interface LabelItem {
}
