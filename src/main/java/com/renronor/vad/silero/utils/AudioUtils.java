package com.renronor.vad.silero.utils;

public final class AudioUtils {
    public static final AudioUtils INSTANCE = new AudioUtils();

    private AudioUtils() {
    }

    /**
     * Frame duration in ms is frameSize / (sampleRate / 1000): 512 samples at 16000 Hz is 32 ms,
     * so 1000 ms of audio gives 31 frames. Integer division truncates, and a sampleRate under 1000
     * divides by zero.
     */
    public final int getFramesCount(int sampleRate, int frameSize, int audioLength) {
        return audioLength / (frameSize / (sampleRate / 1000));
    }

    // Функция для преобразования массива байтов в массив значений с плавающей точкой (Float)
    public final float[] toFloatArray(byte[] bytes) {
        // Bytes are read as little-endian 16-bit samples; an odd trailing byte is dropped.
        int length = bytes.length / 2;
        float[] floats = new float[length];
        for (int i = 0; i < length; i++) {
            int offset = i << 1;
            // The low byte is masked to unsigned while the high byte keeps its sign; -32768 maps
            // just below -1.0.
            floats[i] = ((bytes[offset + 1] << 8) | (bytes[offset] & 255)) / 32767.0f;
        }
        return floats;
    }

    // Функция для преобразования массива коротких чисел (Short) в массив значений с плавающей точкой (Float)
    public final float[] toFloatArray(short[] shorts) {
        int length = shorts.length;
        float[] floats = new float[length];
        for (int i = 0; i < length; i++) {
            floats[i] = shorts[i] / 32767.0f;
        }
        return floats;
    }
}
