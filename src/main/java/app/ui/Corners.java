package app.ui;

public abstract class Corners {
    public static final CornerShape NONE_CORNERS;

    static {
        // All four corners use the same 50 percent corner, whatever the constant's name says.
        PercentCorner corner = new PercentCorner(50.0f);
        NONE_CORNERS = new CornerShape(corner, corner, corner, corner);
    }

    /**
     * The same fixed radius is used for all four corners.
     */
    public static final CornerShape roundedCorners(float radius) {
        FixedCorner corner = new FixedCorner(radius);
        return new CornerShape(corner, corner, corner, corner);
    }
}
