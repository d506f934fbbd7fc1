/*
 * Samples frames from a video stream at a fixed interval, turns each sampled frame into a bitmap,
 * saves it as a JPEG in the app's external cache and collects a path and timestamp entry for it.
 * When the number of entries equals abnormalDetectionCount, a copy of the batch goes to the given
 * Handler as msgSubscribePicCallback and the list is cleared. startTimer must run before any frame
 * is sampled. stopTimer deletes every file still waiting in the list and stops sampling until
 * startTimer runs again.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.briretix.rtcs.YUVUtils;

import com.briretix.plogger.upime.UpimeLog;

import io.agora.base.VideoFrame;
import io.agora.base.internal.video.YuvHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectTimer {
    private final String TAG = getClass().getSimpleName();
    /**
     * Pending pictures, each a map holding the saved file path under IMAGE_PATH and the save time
     * under IMAGE_TIMESTAMP. An entry leaves either in a posted batch or by deletion in stopTimer.
     */
    private final List<Map<String, Object>> mPictures = new ArrayList<>();
    private final String IMAGE_PATH = "imagePath";
    private final String IMAGE_TIMESTAMP = "imageTimeStamp";
    /**
     * Zero means stopped. Otherwise it is the base that the next due time is measured from.
     */
    private long mStartTimeStamp = 0;
    private int detectionIntervalMs = 5000;
    /**
     * -1 means the settings have not been read yet. While it is not positive, captureVideoFrame
     * re-reads them and takes no pictures, since no batch could ever match the list size.
     */
    private int abnormalDetectionCount = -1;
    private final Context mContext;
    public boolean isDisabled = false;

    private ByteBuffer videoNV21Buffer;
    private byte[] videoNV21;

    public DetectTimer(Context context) {
        this.mContext = context;
    }

    public void startTimer() {
        if (mStartTimeStamp == 0) {
            mStartTimeStamp = System.currentTimeMillis();
            UpimeLog.d(TAG, "detectionIntervalMs: " + detectionIntervalMs + ", abnormalDetectionCount: " + abnormalDetectionCount + ", mPictures size: " + mPictures.size());
        }
    }

    public void stopTimer() {
        for (int i = 0; i < mPictures.size(); i++) {
            String filePath = (String) mPictures.get(i).get(IMAGE_PATH);
            if (!TextUtils.isEmpty(filePath)) {
                new File(filePath).delete();
            }
        }
        mPictures.clear();
        mStartTimeStamp = 0;
    }

    public void captureVideoFrame(Handler handler, VideoFrame videoFrame) {
        if (isDisabled) return;
        long now = System.currentTimeMillis();
        if (Engines.mAvatarMonitoring != null && abnormalDetectionCount <= 0) {
            detectionIntervalMs = Engines.mAvatarMonitoring.getDetectionIntervalMs();
            abnormalDetectionCount = Engines.mAvatarMonitoring.getAbnormalDetectionCount();
        }
        if (mStartTimeStamp == 0 || abnormalDetectionCount <= 0) return;
        if (now - mStartTimeStamp < detectionIntervalMs) return;
        // Advancing by one interval, instead of setting the base to now, keeps samples on a fixed
        // grid. Example: with base 1000 and interval 5000, a frame at 6200 is sampled and the base
        // becomes 6000, so the next sample is due at 11000, not 11200.
        mStartTimeStamp += detectionIntervalMs;

        VideoFrame.I420Buffer buffer = videoFrame.getBuffer().toI420();
        final int width = buffer.getWidth();
        final int height = buffer.getHeight();
        UpimeLog.d(TAG, "captureVideoFrame abnormalDetectionCount: " + abnormalDetectionCount + " , mPictures: " + mPictures.size() + " , width: " + width + " , height: " + height + " , rotation: " + videoFrame.getRotation());

        // Size of a 4:2:0 frame with half-resolution chroma. For 640x480, (921600 + 1) / 2.0
        // truncates to 460800, which is 307200 luma bytes plus 153600 chroma bytes.
        int frameSize = (int) ((width * height * 3 + 1) / 2.0F);
        // The direct buffer and the array are always allocated together with the same size, so the
        // array length equals the buffer capacity and the bulk get below fills it exactly. A
        // smaller frame reuses the larger pair.
        if (videoNV21Buffer == null || videoNV21Buffer.capacity() < frameSize) {
            videoNV21Buffer = ByteBuffer.allocateDirect(frameSize);
            videoNV21 = new byte[frameSize];
        }
        // The V plane is passed where I420ToNV12 takes U, and U where it takes V. This interleaves
        // chroma as V then U, the NV21 order that nv21ToBitmap is given.
        YuvHelper.I420ToNV12(buffer.getDataY(), buffer.getStrideY(), buffer.getDataV(), buffer.getStrideV(), buffer.getDataU(), buffer.getStrideU(), videoNV21Buffer, width, height);
        ((Buffer) videoNV21Buffer).position(0);
        videoNV21Buffer.get(videoNV21);

        // Released once its planes have been copied out, before the slower bitmap and file work.
        buffer.release();
        Bitmap bitmap = YUVUtils.nv21ToBitmap(mContext, videoNV21, width, height);

        // Copied with an identity matrix, so the frame rotation is only logged and is not applied
        // to the saved image.
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, new Matrix(), false);
        String filePath = saveBitmap2Cache(bmp);
        bitmap.recycle();
        // A failed save still uses up this interval, because the base time was already advanced.
        if (filePath == null) {
            UpimeLog.e(TAG, "saveBitmap2Cache failed, filePath is null");
            return;
        }
        Map<String, Object> picture = new HashMap<>();
        picture.put(IMAGE_PATH, filePath);
        picture.put(IMAGE_TIMESTAMP, System.currentTimeMillis());
        mPictures.add(picture);

        // 将图片回调Flutter
        if (handler != null && mPictures.size() == abnormalDetectionCount) {
            UpimeLog.d(TAG, "post msg, mPictures size: " + mPictures.size());
            Message msg = new Message();
            msg.what = PrtcwHandler.msgSubscribePicCallback;
            // A copy is sent because the list is cleared right after. The files are not deleted
            // here, so the receiver of the message owns them.
            msg.obj = new ArrayList<>(mPictures);
            handler.sendMessage(msg);
            mPictures.clear();
        }
    }

    public String saveBitmap2Cache(Bitmap mBitmap) {
        String fileName = "IMG_Detect_" + System.currentTimeMillis() + ".jpg";
        String savePath = mContext.getExternalCacheDir() + java.io.File.separator;
        String filePath = savePath + fileName;
        try (OutputStream fos = new FileOutputStream(filePath)) {
            java.io.File file = new java.io.File(filePath);
            if (!file.exists()) {
                boolean isMk = file.mkdirs();
                if (!isMk) {
                    UpimeLog.e(TAG, "save failed, error: cannot create file. Make sure app has the permission.");
                    return null;
                }
            }
            // The compress result is only logged, and the path is returned either way. Null comes
            // only from the directory step or an exception.
            boolean success = mBitmap.compress(Bitmap.CompressFormat.JPEG, 97, fos);
            UpimeLog.d(TAG, "compress result: " + success);
            fos.flush();
            fos.close();
            UpimeLog.d(TAG, "save success");
            return filePath;
        } catch (Exception e) {
            UpimeLog.d(TAG, "save failed, error: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
