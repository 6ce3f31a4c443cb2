/*
 * Modifier element that carries two Condition values into a PairModifierNode: create builds a
 * fresh node holding both, and update copies them onto an existing one.
 */
package app.ui;

final class PairModifierElement extends ModifierNodeElement {
    public final Condition first;
    public final Condition second;

    public PairModifierElement(Condition first, Condition second) {
        this.first = first;
        this.second = second;
    }

    @Override // app.ui.ModifierNodeElement
    public final ModifierNode create() {
        PairModifierNode pairModifierNode = new PairModifierNode();
        pairModifierNode.first = this.first;
        pairModifierNode.second = this.second;
        return pairModifierNode;
    }

    /**
     * Conditions are compared by identity, so two elements holding distinct but equal Condition
     * objects are not equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairModifierElement)) {
            return false;
        }
        PairModifierElement pairModifierElement = (PairModifierElement) obj;
        return this.first == pairModifierElement.first && this.second == pairModifierElement.second;
    }

    /**
     * Overwrites both fields of the given node, which must be a PairModifierNode or the cast
     * fails.
     */
    @Override // app.ui.ModifierNodeElement
    public final void update(ModifierNode modifierNode) {
        PairModifierNode pairModifierNode = (PairModifierNode) modifierNode;
        pairModifierNode.first = this.first;
        pairModifierNode.second = this.second;
    }

    /**
     * A null condition counts as 0, so an element whose conditions are both null hashes to 0.
     */
    public final int hashCode() {
        Condition condition = this.first;
        int hashCode = (condition != null ? condition.hashCode() : 0) * 31;
        Condition condition2 = this.second;
        return hashCode + (condition2 != null ? condition2.hashCode() : 0);
    }
}
