/*
 * Coroutine step bound to a MapViewModel whose taskKind picks one action on it: clear the B flag,
 * call c(), call a(B), or call o(). a() builds a fresh copy with the same kind around the given
 * continuation and runs its p() with Unit at once, so each invocation acts on the view model once
 * and returns Unit.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;

public final class DelayedTask extends ph4 implements um1 {
    public final byte taskKind;
    public final MapViewModel owner;

    /**
     * taskKind is stored as given; p() treats any value above 2 as the o() branch.
     */
    public DelayedTask(MapViewModel mapViewModel, sm0 continuation, byte b) {
        super(1, continuation);
        this.taskKind = b;
        this.owner = mapViewModel;
    }

    @Override
    public final Object a(Object obj) {
        byte taskKind = this.taskKind;

        Unit unit = Unit.INSTANCE;
        sm0 completion = (sm0) obj;
        MapViewModel viewModel = this.owner;
        switch (taskKind) {
            case 0:
                DelayedTask mapObject1 = new DelayedTask(viewModel, completion, (byte) 0);
                mapObject1.p(unit);
                return unit;
            case 1:
                DelayedTask mapObject2 = new DelayedTask(viewModel, completion, (byte) 1);
                mapObject2.p(unit);
                return unit;
            case 2:
                DelayedTask mapObject3 = new DelayedTask(viewModel, completion, (byte) 2);
                mapObject3.p(unit);
                return unit;
            default:
                // Any kind other than 0 to 2 is rebuilt as 3, which p() sends to the same default
                // branch.
                DelayedTask mapObject4 = new DelayedTask(viewModel, completion, (byte) 3);
                mapObject4.p(unit);
                return unit;
        }
    }

    @Override
    public final Object p(Object newObject) {
        byte taskKind = this.taskKind;

        Unit unit = Unit.INSTANCE;
        MapViewModel viewmodel = this.owner;
        switch (taskKind) {
            case 0:
                // Every branch runs ResultKt.throwOnFailure on the incoming result before touching the view model.
                ResultKt.throwOnFailure(newObject);
                viewmodel.B = false;
                return unit;
            case 1:
                ResultKt.throwOnFailure(newObject);
                viewmodel.c();
                return unit;
            case 2:
                ResultKt.throwOnFailure(newObject);
                // Passes the view model's B flag as it stands at this moment into a().
                viewmodel.a(viewmodel.B);
                return unit;
            default:
                ResultKt.throwOnFailure(newObject);
                viewmodel.o();
                return unit;
        }
    }
}
