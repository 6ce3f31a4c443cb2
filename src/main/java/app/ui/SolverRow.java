/*
 * Holds one linear row of a constraint solver: an optional subject variable, a constant and a
 * sparse set of weighted variables kept in RowVariables. The builder methods fill the terms for
 * inequalities and error pairs. setVariable rearranges the row around a chosen subject, while
 * addVariable and updateFromRow substitute known values or other rows into it. When substitution
 * leaves no terms, the row marks itself resolved and sets hasSimpleDefinition on the system.
 */
package app.ui;

import java.util.ArrayList;

public class SolverRow {
    /**
     * The subject of the row, or null when it has none; setVariable installs it.
     */
    public SolverVariable variable = null;
    /**
     * Right-hand constant; the inequality builders store the margin's absolute value here.
     */
    public float constant = 0.0f;
    public final RowVariables variables;
    public final ArrayList elements = new ArrayList();
    /**
     * Set once substitution leaves the row with no terms.
     */
    public boolean resolved = false;

    public SolverRow(Cache cache) {
        this.variables = new RowVariables(this, cache);
    }

    /**
     * Adds two fresh error variables of the same strength, one with coefficient +1 and one with
     * -1.
     */
    public final void addSingleError(LinearSystem linearSystem, int strength) {
        SolverVariable errorVariable = linearSystem.createErrorVariable(strength);
        RowVariables rowVariables = this.variables;
        rowVariables.put(errorVariable, 1.0f);
        rowVariables.put(linearSystem.createErrorVariable(strength), -1.0f);
    }

    /**
     * Stores |margin| as the constant and gives A -1, B +1, C +1. A negative margin flips all
     * three signs, so margin -5 yields constant 5 with A +1, B -1, C -1. A zero margin leaves the
     * constant as it was.
     */
    public final void createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        RowVariables rowVariables = this.variables;
        if (!negative) {
            rowVariables.put(variableA, -1.0f);
            rowVariables.put(variableB, 1.0f);
            rowVariables.put(variableC, 1.0f);
        } else {
            rowVariables.put(variableA, 1.0f);
            rowVariables.put(variableB, -1.0f);
            rowVariables.put(variableC, -1.0f);
        }
    }

    /**
     * Same as createRowGreaterThan except that C takes the sign opposite to B: A -1, B +1, C -1
     * for a non-negative margin, and all three flipped for a negative one.
     */
    public final void createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        RowVariables rowVariables = this.variables;
        if (!negative) {
            rowVariables.put(variableA, -1.0f);
            rowVariables.put(variableB, 1.0f);
            rowVariables.put(variableC, -1.0f);
        } else {
            rowVariables.put(variableA, 1.0f);
            rowVariables.put(variableB, -1.0f);
            rowVariables.put(variableC, 1.0f);
        }
    }

    /**
     * Shorthand for getPivotCandidate with no ignored variable.
     */
    public SolverVariable pickPivot(boolean[] excluded) {
        return getPivotCandidate(excluded, null);
    }

    /**
     * Empty means no subject, a zero constant and no terms.
     */
    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.variables.getCurrentSize() == 0;
    }

    // Picks the slack or error variable (type 3 or 4) with the most negative coefficient.
    public final SolverVariable getPivotCandidate(boolean[] excluded, SolverVariable ignored) {
        // excluded is indexed by variable id and may be null. Because the comparison is strict,
        // ties keep the earliest entry, and null is returned when no allowed negative coefficient
        // exists.
        RowVariables rowVariables = this.variables;
        int size = rowVariables.getCurrentSize();
        SolverVariable best = null;
        float bestValue = 0.0f;
        for (int i = 0; i < size; i++) {
            float value = rowVariables.getVariableValue(i);
            if (value < 0.0f) {
                SolverVariable candidate = rowVariables.getVariable(i);
                if ((excluded == null || !excluded[candidate.id]) && candidate != ignored) {
                    int type = candidate.type;
                    if ((type == 3 || type == 4) && value < bestValue) {
                        best = candidate;
                        bestValue = value;
                    }
                }
            }
        }
        return best;
    }

    // Makes the given variable the subject of the row and divides the row by its coefficient.
    public final void setVariable(SolverVariable solverVariable) {
        // Any previous subject goes back into the terms with -1, and its definitionId is reset to
        // -1 before the new subject is taken out.
        SolverVariable previous = this.variable;
        RowVariables rowVariables = this.variables;
        if (previous != null) {
            rowVariables.put(previous, -1.0f);
            this.variable.definitionId = -1;
            this.variable = null;
        }
        // The divisor is the removed coefficient negated: a coefficient of -2 gives divisor 2,
        // turning constant 6 into 3 and a term of 4 into 2. A divisor of 1 needs no scaling.
        float divisor = rowVariables.remove(solverVariable, true) * (-1.0f);
        this.variable = solverVariable;
        if (divisor == 1.0f) {
            return;
        }
        this.constant /= divisor;
        // Walks the terms as a linked list from head through nextIndices, bounded by currentSize.
        int index = rowVariables.head;
        int count = 0;
        while (index != -1 && count < rowVariables.currentSize) {
            float[] values = (float[]) rowVariables.values;
            values[index] = values[index] / divisor;
            index = ((int[]) rowVariables.nextIndices)[index];
            count++;
        }
    }

    /**
     * Acts only on variables with a final value: their computed value times the row's coefficient
     * moves into the constant, and the term is dropped.
     */
    public final void addVariable(LinearSystem linearSystem, SolverVariable solverVariable, boolean removeFromDefinition) {
        if (solverVariable.isFinalValue) {
            RowVariables rowVariables = this.variables;
            float amount = rowVariables.get(solverVariable);
            this.constant += solverVariable.computedValue * amount;
            rowVariables.remove(solverVariable, removeFromDefinition);
            if (removeFromDefinition) {
                solverVariable.removeFromRow(this);
            }
            // With no terms left, the row is marked resolved and the system is told it has a
            // simple definition; unlike updateFromRow, this does not require a subject.
            if (rowVariables.getCurrentSize() == 0) {
                this.resolved = true;
                linearSystem.hasSimpleDefinition = true;
            }
        }
    }

    /**
     * Substitutes solverRow's definition for its subject: if this row has 2·y and solverRow says y
     * = 3 + z, the y term is removed, 2·z is added and the constant grows by 6.
     */
    public void updateFromRow(LinearSystem linearSystem, SolverRow solverRow, boolean removeFromDefinition) {
        RowVariables rowVariables = this.variables;
        // The coefficient is read before the removal, which discards it.
        float amount = rowVariables.get(solverRow.variable);
        rowVariables.remove(solverRow.variable, removeFromDefinition);
        RowVariables otherVariables = solverRow.variables;
        int size = otherVariables.getCurrentSize();
        for (int i = 0; i < size; i++) {
            SolverVariable other = otherVariables.getVariable(i);
            rowVariables.add(other, otherVariables.get(other) * amount, removeFromDefinition);
        }
        this.constant += solverRow.constant * amount;
        if (removeFromDefinition) {
            solverRow.variable.removeFromRow(this);
        }
        // Only a row with a subject and no remaining terms becomes resolved here.
        if (this.variable == null || rowVariables.getCurrentSize() != 0) {
            return;
        }
        this.resolved = true;
        linearSystem.hasSimpleDefinition = true;
    }

    @Override
    public String toString() {
        // Prints as subject = constant ± terms, with terms named by id and a coefficient of 1 left
        // implicit. A subjectless row holding only -1 on variable 4 prints 0 = - 4, and a row with
        // neither constant nor terms ends in 0.0.
        String subject = this.variable == null ? "0" : String.valueOf(this.variable);
        String result = subject.concat(" = ");
        boolean hasTerms = false;
        if (this.constant != 0.0f) {
            result = new StringBuilder(result).append(this.constant).toString();
            hasTerms = true;
        }
        RowVariables rowVariables = this.variables;
        int size = rowVariables.getCurrentSize();
        for (int i = 0; i < size; i++) {
            SolverVariable solverVariable = rowVariables.getVariable(i);
            if (solverVariable != null) {
                float value = rowVariables.getVariableValue(i);
                if (value != 0.0f) {
                    String name = String.valueOf(solverVariable.id);
                    if (hasTerms) {
                        if (value > 0.0f) {
                            result = result.concat(" + ");
                        } else {
                            result = result.concat(" - ");
                            value *= -1.0f;
                        }
                    } else if (value < 0.0f) {
                        result = result.concat("- ");
                        value *= -1.0f;
                    }
                    result = value == 1.0f ? result.concat(name) : new StringBuilder(result).append(value).append(" ").append(name).toString();
                    hasTerms = true;
                }
            }
        }
        return !hasTerms ? result.concat("0.0") : result;
    }
}
