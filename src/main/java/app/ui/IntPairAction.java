/*
 * Adapts a two-argument function to IntPairTarget.accept by unboxing both arguments to ints and
 * passing them with the stored Cache. Every kind makes the same call and returns Unit.
 */
package app.ui;

public final class IntPairAction implements Function2 {

    public final byte kind;
    public final IntPairTarget target;
    public final Cache arg;

    public IntPairAction(IntPairTarget target, Cache arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        Cache arg = this.arg;
        IntPairTarget target = this.target;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Integer one.
        int param1 = (Integer) p1;
        int param2 = (Integer) p2;
        switch (kind) {
            case 0:
            target.accept(arg, param1, param2);
            return result;
            default:
            target.accept(arg, param1, param2);
            return result;
        }
    }

}
