package com.selnolia.control.phone.module.drc.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VoiceUtil {

    // Method to convert byte array to short array
    public static short[] bytesToShorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    // Method to calculate the average amplitude from a short array
    public static double calculateAverageAmplitude(short[] shorts) {
        double sum = 0;
        for (short s : shorts) {
            sum += Math.abs(s);
        }
        return sum / shorts.length;
    }

    // Method to calculate the volume based on average amplitude
    public static double calculateVolume(byte[] audioData) {
        short[] shorts = bytesToShorts(audioData);
        double averageAmplitude = calculateAverageAmplitude(shorts);
        // Convert amplitude to dB
        double volume = 20 * Math.log10(averageAmplitude / 32768.0); // 32768 is the max value for a 16-bit PCM sample
        // A NaN input passes through unchanged.
        return Math.min(0, volume); // Ensure the volume does not exceed 0 dB
    }
}
