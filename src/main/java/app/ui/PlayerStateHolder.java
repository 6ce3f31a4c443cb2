/*
 * Holds a fixed set of observable player values, each created through ResultUtils.createState when
 * the holder is built. The four flags start false, bufferedPosition starts at
 * PositionValue.INITIAL, and volume starts at ColorValue.DEFAULT. The two ListScrollState fields
 * start at 1.0f and are separate objects from the values they sit beside.
 */
package app.ui;

public final class PlayerStateHolder {
    public final MutableValue playWhenReady;
    public final ListScrollState playWhenReadyProgress = new ListScrollState(1.0f);
    public final MutableValue isLoading;
    public final ListScrollState loadingProgress = new ListScrollState(1.0f);
    public final MutableValue isBuffering;
    public final MutableValue bufferedPosition;
    public final MutableValue isEnded;
    public final MutableValue volume;

    public PlayerStateHolder() {
        Boolean bool = Boolean.FALSE;
        MutableValue playWhenReadyState = ResultUtils.createState(bool);
        this.playWhenReady = playWhenReadyState;
        MutableValue loadingState = ResultUtils.createState(bool);
        this.isLoading = loadingState;
        MutableValue bufferingState = ResultUtils.createState(bool);
        this.isBuffering = bufferingState;
        MutableValue bufferedPositionState = ResultUtils.createState(new PositionValue(PositionValue.INITIAL));
        this.bufferedPosition = bufferedPositionState;
        MutableValue endedState = ResultUtils.createState(bool);
        this.isEnded = endedState;
        MutableValue volumeState = ResultUtils.createState(new ColorValue(ColorValue.DEFAULT));
        this.volume = volumeState;
    }
}
