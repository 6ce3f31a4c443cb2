package app.ui;

import android.graphics.Color;

public final class Cam16Color {
    public final float astar;
    public final float bstar;
    public final float brightness;
    public final float chroma;
    public final float hue;
    public final float lightness;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Alpha is ignored; only the red, green and blue channels are read.
     */
    public static Cam16Color fromArgb(int argb) {
        ColorViewingConditions conditions = ColorViewingConditions.DEFAULT;
        float red = CommonUtils.linearized(Color.red(argb));
        float green = CommonUtils.linearized(Color.green(argb));
        float blue = CommonUtils.linearized(Color.blue(argb));

        // Linear sRGB to XYZ
        float[][] toXyz = CommonUtils.SRGB_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = toXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = toXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];

        // XYZ to cone responses
        float[][] toCone = CommonUtils.XYZ_TO_CONE;
        float[] rRow = toCone[0];
        float rCone = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = toCone[1];
        float gCone = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = toCone[2];
        float bCone = x * bRow[0] + y * bRow[1] + z * bRow[2];

        // Chromatic adaptation and post-adaptation compression
        float[] rgbD = conditions.rgbD;
        float flRoot = conditions.flRoot;
        float surroundFactor = conditions.surroundFactor;
        float aw = conditions.aw;
        float rD = rgbD[0] * rCone;
        float gD = rgbD[1] * gCone;
        float bD = rgbD[2] * bCone;
        float fl = conditions.fl;
        // The magnitude goes through Math.pow because a fractional power of a negative number is
        // NaN in Java; the sign is restored from signum on the next lines.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);

        // Opponent color dimensions
        double bADouble = bA;
        float a = (float) (gA * -12.0 + rA * 11.0 + bADouble) / 11.0F;
        float b = (float) (rA + gA - bADouble * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;

        // atan2 gives radians in [-π, π], so the degrees land in [-180, 180]; negatives are
        // wrapped into [0, 360), for example -90 becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // Lightness compares the achromatic response with the white response aw: when p2 * nbb
        // equals aw the base is 1 and J is 100.
        float j = (float) Math.pow(p2 * conditions.nbb / aw, surroundFactor * conditions.baseExponent) * 100.0F;
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // Chroma scales t to the power 0.9 by the square root of J/100, so it falls to 0 whenever
        // J is 0.
        float chroma = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9)
                * (float) Math.sqrt(j / 100.0);

        // Uniform color space coordinates
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueAngle = hueRadians;
        float astar = mstar * (float) Math.cos(hueAngle);
        float bstar = mstar * (float) Math.sin(hueAngle);
        // The brightness slot gets 1.7*J/(0.007*J+1), which maps a J of 100 to 170/1.7 = 100 and a
        // J of 0 to 0.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ColorViewingConditions conditions = ColorViewingConditions.DEFAULT;
        float surroundFactor = conditions.surroundFactor;
        float mstar = (float) Math.log(conditions.flRoot * chroma * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public final int toArgb(ColorViewingConditions conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        double lightnessDouble;
        float alpha;
        // Alpha is forced to 0 when chroma or lightness is 0, which avoids dividing by sqrt(0)
        // when J is 0 and chroma is not.
        if (chroma != 0.0 && (lightnessDouble = lightness) != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightnessDouble / 100.0);
        } else {
            alpha = 0.0F;
        }
        double alphaDouble = alpha;
        float backgroundRatio = conditions.backgroundRatio;
        float fl = conditions.fl;
        // Raising to this power undoes the 0.9 power applied to t in the forward chroma formula.
        float t = (float) Math.pow(alphaDouble / Math.pow(1.64 - Math.pow(0.29, backgroundRatio), 0.73),
                1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // ac reverses the lightness power by raising J/100 to 1/(surroundFactor*baseExponent) and
        // scaling by aw, so a J of 100 gives an ac equal to aw.
        float ac = conditions.aw
                * (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundFactor / conditions.baseExponent);
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude solved from t, the hue term p1 and p2; a and b then
        // split it along the hue direction.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;

        // Back to post-adaptation cone responses
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;

        // Undo the compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0F / fl;
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);

        // Undo chromatic adaptation
        float[] rgbD = conditions.rgbD;
        // Dividing by rgbD removes the adaptation gains that fromArgb multiplied in.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];

        // Cone responses to XYZ
        float[][] toXyz = CommonUtils.CONE_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = toXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = toXyz[2];
        return ColorConversions.argbFromXyz(x, y, rF * zRow[0] + gF * zRow[1] + bF * zRow[2]);
    }
}
