/*
 * Reports an unset foreground: NaN alpha, the unspecified color and no paint command.
 */
package app.ui;

public final class NoOpSizeProvider implements ForegroundPaint {
   public static final NoOpSizeProvider INSTANCE = new NoOpSizeProvider();

   @Override
   public final float alpha() {
      return Float.NaN;
   }

   @Override
   public final long colorValue() {
      int stability = ColorValues.STABILITY;
      return ColorValues.UNSPECIFIED;
   }

   @Override
   public final PaintCommand paint() {
      return null;
   }
}
