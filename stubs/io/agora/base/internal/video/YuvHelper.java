// Stand-in for the Agora RTC SDK 4.x (io.agora.base.internal.video.YuvHelper): I420 to NV12 in plain Java.
package io.agora.base.internal.video;

import java.nio.ByteBuffer;

public class YuvHelper {
    /** Copies the Y plane, then interleaves U and V (U first) after it; dst holds width*height*3/2 bytes. */
    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV, int srcStrideV,
                                  ByteBuffer dst, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) dst.put(row * width + col, srcY.get(row * srcStrideY + col));
        }
        int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2, start = width * height;
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                int at = start + row * chromaWidth * 2 + col * 2;
                dst.put(at, srcU.get(row * srcStrideU + col));
                dst.put(at + 1, srcV.get(row * srcStrideV + col));
            }
        }
    }
}
