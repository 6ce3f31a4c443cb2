package app.ui;

import com.renronor.vad.silero.config.FrameSize;
import com.renronor.vad.silero.config.Mode;
import com.renronor.vad.silero.config.SampleRate;

/** The recorder's VAD configuration: 16 kHz, 512-sample (32 ms) frames, normal mode. */
public final class VadDefaults {
    public static final SampleRate SAMPLE_RATE = SampleRate.SAMPLE_RATE_16K;
    public static final FrameSize FRAME_SIZE = FrameSize.FRAME_SIZE_512;
    public static final Mode MODE = Mode.NORMAL;

    private VadDefaults() {
    }
}
