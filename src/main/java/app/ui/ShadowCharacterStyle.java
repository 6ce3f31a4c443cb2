/*
 * Applies a text shadow with a fixed color, offset and blur radius to every span it covers by
 * setting the paint's shadow layer.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowCharacterStyle extends CharacterStyle {

    public final int color;
    public final float dx;
    public final float dy;
    public final float radius;

    public ShadowCharacterStyle(int arg1, float arg2, float arg3, float arg4) {
        super();
        color = arg1;
        dx = arg2;
        dy = arg3;
        radius = arg4;
    }

    @Override
    public final void updateDrawState(TextPaint arg1) {
        // setShadowLayer takes the radius first and the color last, the reverse of the
        // constructor's order.
        arg1.setShadowLayer(radius, dx, dy, color);
    }

}
