/*
 * A single um1 callback whose a(Object) runs one of four bodies picked by taskKind, with owner,
 * payload and the argument cast to whatever that body needs. Kind 0 walks an open-addressed table
 * held in payload and handles each filled slot whose stored int differs from index. Kind 1 places
 * a measurable shifted by a clamped offset. Kind 2 records bounds on a drag state and places the
 * item at its negated offset, and any other kind writes the screen's progress. Every branch
 * returns Unit.INSTANCE, and a cast throws ClassCastException when owner, payload or the argument
 * does not fit the kind.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;

public final class CoroutineTask implements um1 {
    /**
     * Selects the branch in a(); values other than 0, 1 and 2 all run the progress update.
     */
    public final byte taskKind;
    public final Object owner;
    public final int index;
    public final Object payload;

    /**
     * Fixes taskKind to 2, the lazy-list placement branch, so owner must be the f25 and payload
     * the mb3 that branch reads.
     */
    public CoroutineTask(f25 lazyListMeasuredItemProvider, mb3 placeable, int i) {
        this.taskKind = 2;
        this.owner = lazyListMeasuredItemProvider;
        this.payload = placeable;
        this.index = i;
    }

    @Override
    public final Object a(Object failure) {
        byte byte5 = this.taskKind;
        Unit unit = Unit.INSTANCE;
        Object targetNode = this.payload;
        switch (byte5) {
            case 0:
                an3 recompose = (an3) this.owner;
                ku2 compositionSpec = (ku2) targetNode;
                mi0 aObject = (mi0) failure;
                // The walk runs only when recompose.e equals index, q12.h accepts the table
                // against recompose.f, and the argument is an si0; otherwise nothing is touched.
                if (recompose.e == this.index
                        && q12.h(compositionSpec, recompose.f)
                        && aObject instanceof si0) {
                    // Each long in a_4 packs eight one-byte slot markers; the loop visits groups 0
                    // through length - 2, so an array of 4 longs gives oPerationCount 2 and three
                    // groups.
                    long[] recomposes = compositionSpec.a_4;
                    int oPerationCount = recomposes.length - 2;
                    if (oPerationCount >= 0) {
                        int operation2 = 0;
                        while (true) {
                            long controlWord = recomposes[operation2];
                            // skip groups whose slots are all empty or deleted
                            if ((~controlWord << 7 & controlWord & -9187201950435737472L)
                                    != -9187201950435737472L) {
                                // Eight slots for every group before the last and seven for the
                                // last: with oPerationCount 2, group 1 gives ~(-1) >>> 31 = 0 and
                                // so 8, group 2 gives ~0 >>> 31 = 1 and so 7.
                                int slotsInGroup = 8 - (~(operation2 - oPerationCount) >>> 31);
                                for (int index1 = 0; index1 < slotsInGroup; index1++) {
                                    // A marker byte below 128 marks a filled slot; the shift by 8
                                    // after each slot brings the next marker into the low byte.
                                    if ((255L & controlWord) < 128L) {
                                        int i2 = (operation2 << 3) + index1;
                                        Object oPerationC = compositionSpec.b[i2];
                                        boolean h = true;
                                        // Entries whose stored int equals index are kept; only the
                                        // others go to g42.w and then to compositionSpec.f.
                                        if (compositionSpec.c[i2] == this.index) {
                                            h = false;
                                        }
                                        if (h) {
                                            si0 c = (si0) aObject;
                                            wu2 v4Var = c.g;
                                            g42.w(v4Var, oPerationC, recompose);
                                            if (oPerationC instanceof ez0) {
                                                ez0 ez0Var = (ez0) oPerationC;
                                                // For an ez0 key, g42.x on c.s runs only when
                                                // v4Var.c returns false, and recompose.g, when
                                                // present, gets the key through k.
                                                if (!v4Var.c(ez0Var)) {
                                                    g42.x(c.s, ez0Var);
                                                }
                                                wu2 v4Var2 = recompose.g;
                                                if (v4Var2 != null) {
                                                    v4Var2.k(oPerationC);
                                                }
                                            }
                                        }
                                        if (h) {
                                            compositionSpec.f(i2);
                                        }
                                    }
                                    controlWord >>= 8;
                                }
                                // A group shorter than eight can only be the last one, so the walk
                                // ends there.
                                if (slotsInGroup != 8) {
                                    return unit;
                                }
                            }
                            if (operation2 == oPerationCount) {
                                return unit;
                            }
                            operation2++;
                        }
                    }
                }
                return unit;
            case 1:
                mb3 measurable = (mb3) targetNode;
                ax3 trogressModifierNode = (ax3) this.owner;
                lb3 aScope = (lb3) failure;
                // Clamps the value read from x into 0..index and negates it: g() = 30 with index
                // 20 gives -20.
                int minAmount = trogressModifierNode.x.a_4.g();
                if (minAmount < 0) {
                    minAmount = 0;
                }
                if (minAmount > this.index) {
                    minAmount = this.index;
                }
                int i = -minAmount;
                int g;
                // y picks the axis: true places at (0, -20) in that example, false at (-20, 0).
                g = trogressModifierNode.y ? 0 : i;
                if (!trogressModifierNode.y) {
                    i = 0;
                }
                // a_4 on the scope is set only around this placement call and cleared right after
                // it.
                aScope.a_4 = true;
                lb3.l(aScope, measurable, g, i);
                aScope.a_4 = false;
                return unit;
            case 2:
                f25 lazyListMeasuredItemProvider = (f25) this.owner;
                mb3 placeable2 = (mb3) targetNode;
                lb3 aScope2 = (lb3) failure;
                int infiniteLabels = lazyListMeasuredItemProvider.b;
                wm4 anchoredDraggableState = lazyListMeasuredItemProvider.a_4;
                zt4 consumerLaunching = lazyListMeasuredItemProvider.c;
                io4 pager = (io4) lazyListMeasuredItemProvider.d.b();
                // The bounds come from a42.p with the provider's b and c, the current pager's a_4
                // (null when d yields no pager) and the placeable's a_4.
                rn3 boundsRect = a42.p(aScope2, infiniteLabels, consumerLaunching,
                        pager != null ? pager.a_4 : null, false, placeable2.a_4);
                anchoredDraggableState.a(b53.Vertical, boundsRect, this.index, placeable2.b);
                // Places at x 0 and at y equal to the rounded negation of the drag state's offset,
                // read after a() above has been given the bounds.
                lb3.k(aScope2, placeable2, 0, Math.round(-anchoredDraggableState.a_4.g()));
                return unit;
            default:
                ScreenStateHolder stateHolder = (ScreenStateHolder) this.owner;
                List list = (List) targetNode;
                // Progress is (index + fraction) / list.size(): index 1, fraction 0.5 and four
                // items give 0.375; on an empty list the float division gives Infinity or NaN, not
                // an exception.
                double doubleValue = (Double) failure;
                ud4 uiState = stateHolder.uiState;
                Object value;
                // retry until the progress update is applied atomically
                while (!uiState.i(value = uiState.getValue(),
                        ScreenUiState.copy$default((ScreenUiState) value, false, null, null, null, null, null, null,
                                false, null, null, null, null, false, null, false, 0.0F, false, null, false, null,
                                null, (float) (((float) this.index + doubleValue) / list.size()), false, null, null,
                                -134217729, 3))) {
                }
                return unit;
        }
    }

    /**
     * General constructor; kind decides how owner and payload are cast in a().
     */
    public CoroutineTask(byte kind, int index, Object owner, Object payload) {
        this.taskKind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }
}
