package app.ui;

/** A finished load: SuccessState with its data, or ErrorState with its message. */
public abstract class ResultState extends BaseState {
}
