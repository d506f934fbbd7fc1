/*
 * Records touch strokes as points tagged with a stroke number and draws them as one path. Lifting
 * the finger schedules recognition RECOGNIZE_DELAY_MS later, and any new touch cancels it, so
 * several strokes form one letter. Recognition resamples the points into a 32-point cloud,
 * compares it with each LETTERS template built the same way, and turns each distance into a score.
 * Results go to gestureViewListener, or the board is cleared when the drawing had no length.
 */
package com.tt.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手写板: the user writes one letter in one or more strokes; once the pen has rested for a moment
 * the strokes are matched against letter templates with the $P point-cloud recogniser and the best
 * candidates go to gestureViewListener.
 */
public class GestureView extends View {

    /**
     * Called from recognize on the UI thread. When it is null, recognition still runs and the
     * results are dropped.
     */
    public GestureViewListener gestureViewListener;

    /**
     * Every cloud, drawn or template, has exactly this many points, which cloudDistance needs for
     * its one-to-one pairing.
     */
    private static final int SAMPLE_POINTS = 32;
    private static final int MAX_RESULTS = 5;
    private static final long RECOGNIZE_DELAY_MS = 800;

    /**
     * Letter templates on a 0..100 grid (y downwards, lowercase descenders below 100): points of a
     * stroke are separated by spaces, strokes by '|'.
     */
    private static final String[][] LETTERS = {
            {"a", "70,50 55,40 35,45 25,65 30,90 50,100 68,88 70,45 72,100"},
            {"b", "30,0 30,100 30,70 45,50 65,50 72,75 60,98 30,95"},
            {"c", "70,50 50,40 30,50 25,70 32,92 50,100 70,92"},
            {"d", "70,55 50,42 30,55 28,80 45,100 70,90|70,0 70,100"},
            {"e", "30,70 70,70 65,50 50,40 30,50 25,72 35,95 55,100 70,90"},
            {"f", "65,5 50,0 40,10 40,100|25,45 60,45"},
            {"g", "70,50 50,40 30,50 28,70 45,85 70,75 70,40 70,125 55,140 35,135"},
            {"h", "30,0 30,100 30,65 45,45 65,45 70,60 70,100"},
            {"i", "50,45 50,100|50,25 51,26"},
            {"j", "55,45 55,125 45,140 30,135|55,25 56,26"},
            {"k", "30,0 30,100|70,40 30,72 70,100"},
            {"l", "50,0 50,100"},
            {"m", "20,45 20,100 20,60 32,45 45,55 45,100 45,60 58,45 72,55 72,100"},
            {"n", "30,45 30,100 30,60 45,45 65,48 70,65 70,100"},
            {"o", "50,40 30,48 25,70 32,92 50,100 68,92 75,70 68,48 50,40"},
            {"p", "30,45 30,140|30,55 50,42 70,55 72,80 55,98 30,90"},
            {"q", "70,55 50,42 30,55 28,80 45,98 70,88|70,45 70,140"},
            {"r", "35,45 35,100 35,65 50,48 68,45"},
            {"s", "70,48 50,40 32,48 35,65 65,75 68,92 50,100 28,92"},
            {"t", "45,10 45,95 55,100 65,95|25,45 70,45"},
            {"u", "30,45 30,85 45,100 65,95 70,80 70,45 70,100"},
            {"v", "25,45 50,100 75,45"},
            {"w", "15,45 30,100 50,55 70,100 85,45"},
            {"x", "25,45 75,100|75,45 25,100"},
            {"y", "25,45 50,100|75,45 45,120 30,140"},
            {"z", "25,45 75,45 25,100 75,100"},
            {"A", "20,100 50,0 80,100|32,60 68,60"},
            {"B", "25,0 25,100|25,0 60,5 70,25 60,45 25,50 65,55 75,78 62,98 25,100"},
            {"C", "75,15 55,0 30,8 18,50 30,92 55,100 75,85"},
            {"D", "25,0 25,100|25,0 60,8 78,50 60,92 25,100"},
            {"E", "70,0 25,0 25,100 70,100|25,50 60,50"},
            {"F", "70,0 25,0 25,100|25,50 60,50"},
            {"G", "75,15 55,0 30,8 18,50 30,92 55,100 75,85 75,55 52,55"},
            {"H", "25,0 25,100|75,0 75,100|25,50 75,50"},
            {"I", "50,0 50,100|35,0 65,0|35,100 65,100"},
            {"J", "65,0 65,80 50,100 32,95 25,80"},
            {"K", "25,0 25,100|75,0 25,60|40,45 75,100"},
            {"L", "25,0 25,100 70,100"},
            {"M", "15,100 20,0 50,70 80,0 85,100"},
            {"N", "25,100 25,0 75,100 75,0"},
            {"O", "50,0 25,12 15,50 25,88 50,100 75,88 85,50 75,12 50,0"},
            {"P", "25,100 25,0 60,3 75,22 60,45 25,50"},
            {"Q", "50,0 25,12 15,50 25,88 50,100 75,88 85,50 75,12 50,0|55,75 85,105"},
            {"R", "25,100 25,0 60,3 75,22 60,45 25,50 75,100"},
            {"S", "75,12 50,0 25,10 25,35 72,60 75,88 50,100 22,90"},
            {"T", "15,0 85,0|50,0 50,100"},
            {"U", "25,0 25,75 40,98 60,98 75,75 75,0"},
            {"V", "20,0 50,100 80,0"},
            {"W", "10,0 30,100 50,30 70,100 90,0"},
            {"X", "20,0 80,100|80,0 20,100"},
            {"Y", "20,0 50,50|80,0 50,50 50,100"},
            {"Z", "20,0 80,0 20,100 80,100"},
    };

    private static List<float[][]> templates;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Points drawn so far as {x, y, stroke}. */
    private final List<float[]> points = new ArrayList<>();
    /**
     * Stroke ids start at 1 after each clear. They only mark where the pen lifted, so normalize
     * never measures the jump between strokes.
     */
    private int strokeId = 0;
    /**
     * A single Runnable instance lets removeCallbacks find and cancel the earlier postDelayed.
     */
    private final Runnable recognizeTask = this::recognize;

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Wipes the board and forgets the strokes.
     */
    public void clear() {
        // A pending recognition is cancelled first, so strokes wiped during the delay are never
        // reported.
        removeCallbacks(recognizeTask);
        points.clear();
        path.reset();
        strokeId = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(recognizeTask);
                // Stops a scrolling parent from taking the writing as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                strokeId++;
                path.moveTo(x, y);
                points.add(new float[]{x, y, strokeId});
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                points.add(new float[]{x, y, strokeId});
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Another stroke may follow (the dot of an i, the bar of a t), so wait a moment.
                postDelayed(recognizeTask, RECOGNIZE_DELAY_MS);
                break;
            default:
                // Other actions, such as extra pointers, record no points and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    private void recognize() {
        List<PointCloudMatchResult> results = match(new ArrayList<>(points));
        // Empty only when normalize found no ink length, as with a single tap; such input is
        // wiped. With results the board is kept, so clearing is left to the listener.
        if (results.isEmpty()) {
            clear();
            return;
        }
        if (gestureViewListener != null) {
            gestureViewListener.recognitionResults(this, results);
        }
    }

    /**
     * Scores the drawn points against every template, best first, at most MAX_RESULTS.
     */
    static List<PointCloudMatchResult> match(List<float[]> drawn) {
        List<PointCloudMatchResult> results = new ArrayList<>();
        float[][] cloud = normalize(drawn);
        if (cloud == null) return results;
        List<float[][]> library = templates();
        for (int t = 0; t < LETTERS.length; t++) {
            double distance = greedyCloudMatch(cloud, library.get(t));
            // Distance 0 scores 1.0, distance 0.5 scores 0.75, and any distance of 2 or more
            // scores 0.
            results.add(new PointCloudMatchResult(LETTERS[t][0], Math.max((2.0 - distance) / 2.0, 0.0)));
        }
        Collections.sort(results, (a, b) -> Double.compare(b.getScore(), a.getScore()));
        // Copies the head, giving callers an independent list of at most five results instead of a
        // view of the sorted list.
        return new ArrayList<>(results.subList(0, Math.min(MAX_RESULTS, results.size())));
    }

    private static synchronized List<float[][]> templates() {
        if (templates == null) {
            templates = new ArrayList<>();
            for (String[] letter : LETTERS) {
                List<float[]> pts = new ArrayList<>();
                String[] strokes = letter[1].split("\\|");
                for (int s = 0; s < strokes.length; s++) {
                    for (String p : strokes[s].split(" ")) {
                        String[] xy = p.split(",");
                        // Each '|'-separated stroke gets id s + 1, as drawn strokes do, so
                        // normalize skips the gap between strokes here too.
                        pts.add(new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), s + 1});
                    }
                }
                templates.add(normalize(pts));
            }
        }
        return templates;
    }

    /**
     * $P normalisation: resample to SAMPLE_POINTS points along the strokes, scale uniformly to the
     * unit box and move the centroid to the origin. Null when the points have no extent.
     */
    private static float[][] normalize(List<float[]> pts) {
        // Ink length counts only segments inside one stroke. The 'l' template measures 100, and
        // 'x' measures two strokes of about 74.3 each.
        double length = 0;
        for (int i = 1; i < pts.size(); i++) {
            if (pts.get(i)[2] == pts.get(i - 1)[2]) length += dist(pts.get(i - 1), pts.get(i));
        }
        if (length == 0) return null;
        // 32 samples leave 31 gaps, so 'l' gets one sample every 100 / 31 ≈ 3.23 units.
        double interval = length / (SAMPLE_POINTS - 1);
        double acc = 0;
        List<float[]> src = new ArrayList<>(pts);
        List<float[]> out = new ArrayList<>();
        out.add(src.get(0));
        for (int i = 1; i < src.size(); i++) {
            float[] a = src.get(i - 1);
            float[] b = src.get(i);
            // The jump from one stroke's last point to the next stroke's first is not ink and is
            // skipped, while acc carries across it.
            if (a[2] != b[2]) continue;
            double d = dist(a, b);
            // The next sample falls inside this segment at fraction k along it. d > 0 keeps k from
            // dividing by zero on repeated points.
            if (acc + d >= interval && d > 0) {
                double k = (interval - acc) / d;
                float[] q = {(float) (a[0] + k * (b[0] - a[0])), (float) (a[1] + k * (b[1] - a[1])), b[2]};
                out.add(q);
                // Inserting q at i makes the next pass measure from q to b, so one long segment
                // can yield several samples.
                src.add(i, q);
                acc = 0;
            } else {
                acc += d;
            }
        }
        while (out.size() < SAMPLE_POINTS) out.add(src.get(src.size() - 1));
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] p : out) {
            minX = Math.min(minX, p[0]);
            minY = Math.min(minY, p[1]);
            maxX = Math.max(maxX, p[0]);
            maxY = Math.max(maxY, p[1]);
        }
        // Dividing both axes by the longer side keeps the aspect ratio. For 'l' the size is 100,
        // so x stays 0 and y runs 0 to 1 before centring.
        float size = Math.max(maxX - minX, maxY - minY);
        float[][] cloud = new float[SAMPLE_POINTS][2];
        float cx = 0, cy = 0;
        for (int i = 0; i < SAMPLE_POINTS; i++) {
            cloud[i][0] = (out.get(i)[0] - minX) / size;
            cloud[i][1] = (out.get(i)[1] - minY) / size;
            // The centroid is subtracted afterwards, so clouds are compared by shape and not by
            // where on the board they were drawn.
            cx += cloud[i][0] / SAMPLE_POINTS;
            cy += cloud[i][1] / SAMPLE_POINTS;
        }
        for (float[] p : cloud) {
            p[0] -= cx;
            p[1] -= cy;
        }
        return cloud;
    }

    /**
     * $P greedy matching with epsilon 0.5: tries several start points in both directions and keeps
     * the smallest weighted distance.
     */
    private static double greedyCloudMatch(float[][] points, float[][] template) {
        int n = points.length;
        // For 32 points the step is floor(√32) = 5. That gives starts 0, 5, …, 30: seven starts,
        // each in both directions, for 14 cloudDistance calls.
        int step = (int) Math.floor(Math.pow(n, 0.5));
        double min = Double.MAX_VALUE;
        for (int i = 0; i < n; i += step) {
            // Greedy pairing depends on which cloud picks first, so both orders are tried.
            min = Math.min(min, Math.min(cloudDistance(points, template, i), cloudDistance(template, points, i)));
        }
        return min;
    }

    /**
     * Walks a around the ring from start, pairs each point with the nearest still-unmatched point
     * of b, and sums the weighted distances. Equal cloud sizes guarantee a free partner at every
     * step.
     */
    private static double cloudDistance(float[][] a, float[][] b, int start) {
        int n = a.length;
        boolean[] matched = new boolean[n];
        double sum = 0;
        int i = start;
        do {
            int index = -1;
            double min = Double.MAX_VALUE;
            for (int j = 0; j < n; j++) {
                if (matched[j]) continue;
                double d = Math.hypot(a[i][0] - b[j][0], a[i][1] - b[j][1]);
                if (d < min) {
                    min = d;
                    index = j;
                }
            }
            matched[index] = true;
            // Earlier pairs weigh more. The first pair gets 1, the next 31/32 and the last 1/32,
            // so 32 weights total 16.5.
            double weight = 1 - ((i - start + n) % n) / (double) n;
            sum += weight * min;
            // Wraps at the end, so each of the n points of a is visited once before returning to
            // start.
            i = (i + 1) % n;
        } while (i != start);
        return sum;
    }

    private static double dist(float[] a, float[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
