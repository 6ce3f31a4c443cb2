/*
 * Three placement outcomes: lookahead, approach, or not placed.
 */
package app.ui;

public enum PlacementState {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced
}
