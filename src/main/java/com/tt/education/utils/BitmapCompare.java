/*
 * Scores how alike two same-sized bitmaps are, treating each pixel only as zero or non-zero.
 * similarity reads both images one row at a time and hands each row to comparePixels, which adds
 * to the counters in the static Count class after reset clears them. Because the counters are
 * static, concurrent calls share them.
 */
package com.tt.education.utils;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapCompare {
    private static final float RESULT_FORMAT = 0.0f;
    private static class Count{
        private static int matchCount;
        private static int totalCount;
    }

    /**
     * Returned when the sizes differ; it lies outside the 0 to 1 range of a real score.
     */
    private static final float DIFFERENT_SIZE = -1f;

    public static float similarity(Bitmap bm1, Bitmap bm2){
        int width1 = bm1.getWidth(),width2 = bm2.getWidth();
        int height1 = bm1.getHeight();
        Log.d("***bm1.getWidth", String.valueOf(bm1.getWidth()));
        Log.d("***bm2.getWidth", String.valueOf(bm2.getWidth()));
        Log.d("***bm1.getHeight", String.valueOf(bm1.getHeight()));
        Log.d("***bm2.getHeight", String.valueOf(bm2.getHeight()));
        //size differs
        if(height1 != bm2.getHeight() || width1 != width2){
            return DIFFERENT_SIZE;
        }
        int[] pixels1 = new int[width1];
        int[] pixels2 = new int[width2];
        reset();
        for(int i= 0;i < height1;i++){
            bm1.getPixels(pixels1, 0, width1, 0, i, width1, 1);
            bm2.getPixels(pixels2, 0, width2, 0, i, width2, 1);
            comparePixels(pixels1, pixels2, width1);
        }
        float RESULT;
        // If both images are entirely zero pixels, nothing is counted, and 0 is returned instead
        // of dividing by zero.
        if(Count.totalCount == 0){
            RESULT = RESULT_FORMAT;
            return RESULT;
        }
        Log.d("------==",Count.matchCount+"  "+Count.totalCount);
        // For example, 8 counted pixels with 6 agreeing gives 6 / 8 = 0.75.
        RESULT = (float) (Count.matchCount * 1.0 / Count.totalCount * 1.0);
        return RESULT;
    }

    private static void comparePixels(int pixels1[],int pixels2[],int length){
        int temp1,temp2;
        for(int i= 0;i < length;i++){
            // Pixels that are zero in both images are skipped. Any other value becomes 1, so two
            // non-zero pixels of different colours still count as a match.
            if(pixels1[i] != 0 || pixels2[i] != 0){
                temp1 = pixels1[i];
                temp2 = pixels2[i];
                if(temp1 != 0){
                    pixels1[i] = 1;
                }
                if(temp2 != 0){
                    pixels2[i] = 1;
                }
                if(pixels1[i] == pixels2[i]){
                    Count.matchCount++;
                }
                Count.totalCount++;
            }
        }
    }

    private static void reset(){
        Count.matchCount = 0;
        Count.totalCount = 0;
    }
}
