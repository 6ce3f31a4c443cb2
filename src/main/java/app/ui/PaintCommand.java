/*
 * Abstract drawing step: each subclass applies itself to the given Paint target, using an alpha
 * value and a size packed into a long.
 */
package app.ui;

public abstract class PaintCommand {

    public abstract void execute(float alpha, long size, androidx.compose.ui.graphics.Paint target);
}
