/*
 * Three stages whose ordinals 0, 1 and 2 follow declaration order.
 */
package app.ui;

public enum LoadStage {
   Initial,
   Main,
   Final;
}
