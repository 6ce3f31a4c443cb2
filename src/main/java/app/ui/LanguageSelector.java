package app.ui;

import kotlin.jvm.functions.Function2;

/** The content that ContentLambda2 kind 0 boxes (a composable slot of composer and changed bits); render draws it. */
public interface LanguageSelector extends Function2<Object, Object, Object> {
    default void render(Object composer, int changed) {
        invoke(composer, changed);
    }
}
