package com.tt.education.view;

import java.util.List;

/**
 * Receives the letters a GestureView recognised in the user's handwriting, best match first.
 */
public interface GestureViewListener {
    void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> list);
}
