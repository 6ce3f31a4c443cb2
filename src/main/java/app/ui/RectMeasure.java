/*
 * Reduces a rectangle to a single float measurement.
 */
package app.ui;

import android.graphics.RectF;

public interface RectMeasure {
   float measure(RectF rect);
}
