/*
 * Turns a raw recording into a playable WAV. pcmToWav reads the source length, writes the 44-byte
 * header built by header(), then copies the samples unchanged. The listener hears of the result
 * only when both files opened and the copy finished, and on the caller's thread.
 */
package com.xy.basics.workjichu;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps a recording (16 kHz, mono, 16 bit PCM) in a WAV header.
 */
public class PcmToWavUtil {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;
    private PcmToWavListener listener;

    public void setPcmToWavListener(PcmToWavListener listener) {
        this.listener = listener;
    }

    public void pcmToWav(String pcmPath, String wavPath) {
        try (FileInputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(wavPath)) {
            // Read before copying, so the header, which must come first, can hold the final data
            // size.
            long dataLength = in.getChannel().size();
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Not reached after an IOException, so a failed conversion never reports a path.
        if (listener != null) listener.convertFinished(wavPath);
    }

    private static byte[] header(long dataLength) {
        // 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
        // The RIFF size counts everything after its first 8 bytes: 36 more header bytes plus the
        // data.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        putInt(h, 4, riffLength);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        putInt(h, 16, 16);
        // Format 1 is plain PCM; the high bytes of these 16-bit fields stay 0.
        h[20] = 1;
        h[22] = (byte) CHANNELS;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        // Bytes per sample frame: 1 × 16 / 8 = 2.
        h[32] = (byte) (CHANNELS * BITS / 8);
        h[34] = (byte) BITS;
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putInt(byte[] b, int offset, long value) {
        // Little-endian, lowest byte first; only the low 32 bits of the value are kept.
        for (int i = 0; i < 4; i++) b[offset + i] = (byte) (value >> (8 * i));
    }
}
