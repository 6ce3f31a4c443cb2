/*
 * Sizes a box-style layout from its children. With no children it takes the minimum width and
 * height of the constraints. With one child it takes that child's size, raised to the minimums if
 * smaller. With several children it takes the largest child width and the largest child height,
 * again not below the minimums. Placement goes to a placer object (SingleChildPlacer or
 * AppRoutes), which gets the measured placeables, the scope, the chosen size and this policy.
 * Equality and hash cover both the alignment and the min-constraint flag.
 */
package app.ui;

import java.util.List;

    public final class BoxMeasurePolicy implements MeasurePolicy {
        public final ContentAlignment alignment;
        public final boolean propagateMinConstraints;

        public BoxMeasurePolicy(ContentAlignment alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }

        @Override // app.ui.MeasurePolicy
        public final MediaFrame measure(LayoutScope measureScope, List list, long j) {
            boolean zEmpty = list.isEmpty();
            EmptyMap map = EmptyMap.INSTANCE;
            if (zEmpty) {
                // An empty child list gives a box of exactly the minimum size, with no placeables
                // to position.
                return measureScope.layout(ConstraintsUtils.minWidth(j), ConstraintsUtils.minHeight(j), map, new CacheConfig((byte) 15));
            }
            long jR;
            if (this.propagateMinConstraints) {
                jR = j;
            } else {
                // When min constraints are not propagated, children are measured with j masked by
                // a fixed bit mask. The parent's own minimums below still come from the unmasked
                // j.
                jR = j & (-8589934589L);
            }
            int size = list.size();
            if (size == 1) {
                MeasurableChild child = (MeasurableChild) list.get(0);
                child.parentData();
                Placeable placeableA2 = child.measure(jR);
                // The box never shrinks below the parent minimums. For example, minWidth 100 and a
                // child 60 wide give a box 100 wide, and the placer uses the alignment to position
                // the child inside it.
                int iMax = Math.max(ConstraintsUtils.minWidth(j), placeableA2.width);
                int iMax2 = Math.max(ConstraintsUtils.minHeight(j), placeableA2.height);
                return measureScope.layout(iMax, iMax2, map, new SingleChildPlacer(placeableA2, child, measureScope, iMax, iMax2, this));
            }
            // Placeables are kept in list order, so the placer can pair each one with its child
            // from the same list.
            Placeable[] placeableArr = new Placeable[list.size()];
            IntHolder maxWidth = new IntHolder();
            // The running maxima start at the minimums. For example, minWidth 0 with children 40
            // and 70 wide gives 70, while minWidth 100 gives 100.
            maxWidth.value = ConstraintsUtils.minWidth(j);
            IntHolder maxHeight = new IntHolder();
            maxHeight.value = ConstraintsUtils.minHeight(j);
            int size2 = list.size();
            for (int i3 = 0; i3 < size2; i3++) {
                MeasurableChild child = (MeasurableChild) list.get(i3);
                child.parentData();
                Placeable placeableA = child.measure(jR);
                placeableArr[i3] = placeableA;
                maxWidth.value = Math.max(maxWidth.value, placeableA.width);
                maxHeight.value = Math.max(maxHeight.value, placeableA.height);
            }
            return measureScope.layout(maxWidth.value, maxHeight.value, map, new AppRoutes(placeableArr, list, measureScope, maxWidth, maxHeight, this, (byte) 0));
        }

        @Override  
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof BoxMeasurePolicy) && this.alignment.equals(((BoxMeasurePolicy) other).alignment) && this.propagateMinConstraints == ((BoxMeasurePolicy) other).propagateMinConstraints;
        }

        @Override  
        public final int hashCode() {
            return Boolean.hashCode(this.propagateMinConstraints) + (this.alignment.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ')';
        }
    }
