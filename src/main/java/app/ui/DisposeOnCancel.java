/*
 * Callback that cancels the held job whenever invoked. Every kind value takes the same path: the
 * argument is cast to Throwable, so a non-null argument of another type throws ClassCastException
 * before cancel runs, and the call returns Unit.
 */
package app.ui;

public final class DisposeOnCancel extends LambdaBase implements ClickAction {

    public final byte kind;
    public final Job job;

    public DisposeOnCancel(Job job, byte k) {
        super(1);
        this.kind = k;
        this.job = job;
    }

    @Override
    public Object invoke(Object object) {
        byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        Job job = this.job;
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable)object;
                job.cancel();
                return unit;
            }
            case 1: {
                Throwable throwable = (Throwable)object;
                job.cancel();
                return unit;
            }
            default: {
                Throwable throwable = (Throwable)object;
                job.cancel();
                return unit;
            }
        }
    }
}
