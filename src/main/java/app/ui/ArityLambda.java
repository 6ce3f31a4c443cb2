package app.ui;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base (a function object with its arity), as the compiled lambda classes extend it. */
public abstract class ArityLambda extends Lambda {
    protected ArityLambda(int arity) {
        super(arity);
    }
}
