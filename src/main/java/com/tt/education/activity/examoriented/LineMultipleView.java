/*
 * Draws a matching exercise: two columns of boxed labels, with a straight line for each link the
 * user has made. Tapping a left label selects it, and then tapping a right label links the two.
 * Through taps a right label belongs to at most one left label, while a left label can gather
 * several. Links are stored as index lists and judged by label text against the pairs from
 * setCorrectPairs; that result drives the label paints, the per-link callback and the all-linked
 * callback. Label centres are rebuilt from the current width when labels change or the view is
 * resized.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LineMultipleView extends View {
    // 常量定义
    private static final float LEFT_MARGIN_RATIO = 0.2f;
    /**
     * Column centres sit at these fractions of the view width; on a 1000 px wide view left labels
     * centre at x=200 and right labels at x=800.
     */
    private static final float RIGHT_MARGIN_RATIO = 0.8f;

    // 数据结构
    private List<String> leftLabels = new ArrayList<>();
    private List<String> rightLabels = new ArrayList<>();
    /**
     * Maps a left label's text to the right label texts that count as correct; matching is by
     * text, so two labels with the same text are judged alike.
     */
    private Map<String, List<String>> correctPairs = new HashMap<>();
    /**
     * Label centres, kept index-parallel to leftLabels and rightLabels; every hit test, box and
     * line is placed from these.
     */
    private List<PointF> leftPoints = new ArrayList<>();
    private List<PointF> rightPoints = new ArrayList<>();
    /**
     * Left index to the right indices linked to it. A left whose list has been emptied stays as a
     * key but is treated as unconnected.
     */
    private Map<Integer, List<Integer>> connections = new HashMap<>();
    /**
     * Left index waiting for a right tap, or null when nothing is selected.
     */
    private Integer selectedLeftIndex = null;

    // 画笔对象
    private Paint linePaint;
    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint backgroundPaint;
    private Paint selectedBackgroundPaint;
    private Paint borderPaint;
    private Paint selectedBorderPaint;
    private Paint connectedBackgroundPaint; // 已连接状态画笔
    private Paint connectedBorderPaint; // 已连接状态边框画笔
    private Paint connectedTextPaint; // 已连接状态文字画笔
    /**
     * These three paints use the same colours as the connected paints, so a wrong link is drawn
     * the same way as a correct one.
     */
    private Paint connectedWrongBackgroundPaint;  // 已连接但错误的背景画笔
    private Paint connectedWrongBorderPaint;      // 已连接但错误的边框画笔
    private Paint connectedWrongTextPaint;        // 已连接但错误的文字画笔

    // 监听器
    private OnConnectionListener connectionListener;
    private OnAllConnectionsCompleteListener allConnectionsCompleteListener;

    // 尺寸相关
    private float density;

    /**
     * Density is read before initPaints because every stroke width and text size goes through
     * dpToPx or spToPx.
     */
    public LineMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = context.getResources().getDisplayMetrics().density;
        initPaints();
    }

    // 初始化所有画笔对象
    private void initPaints() {
        // 线条画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dpToPx(1F));
        linePaint.setStyle(Paint.Style.STROKE);

        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(spToPx(16));
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setColor(0xFF5798F2);
        selectedTextPaint.setTextSize(spToPx(16));
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

        // 背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        selectedBackgroundPaint = new Paint();
        selectedBackgroundPaint.setColor(0xFFEEF5FF);
        selectedBackgroundPaint.setStyle(Paint.Style.FILL);

        // 边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xFFBEC4D6);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(1));

        selectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBorderPaint.setColor(0xFF5798F2);
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        selectedBorderPaint.setStrokeWidth(dpToPx(1));

        // 已连接状态画笔
        connectedBackgroundPaint = new Paint();
        connectedBackgroundPaint.setColor(0xFFEEF5FF);
        connectedBackgroundPaint.setStyle(Paint.Style.FILL);

        connectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedBorderPaint.setColor(0xFF5798F2);
        connectedBorderPaint.setStyle(Paint.Style.STROKE);
        connectedBorderPaint.setStrokeWidth(dpToPx(1));

        connectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedTextPaint.setColor(0xFF5798F2);
        connectedTextPaint.setTextSize(spToPx(16));
        connectedTextPaint.setTextAlign(Paint.Align.CENTER);

        // 已连接但错误状态画笔
        connectedWrongBackgroundPaint = new Paint();
        connectedWrongBackgroundPaint.setColor(0xFFEEF5FF);
        connectedWrongBackgroundPaint.setStyle(Paint.Style.FILL);

        connectedWrongBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedWrongBorderPaint.setColor(0xFF5798F2); // 蓝色边框
        connectedWrongBorderPaint.setStyle(Paint.Style.STROKE);
        connectedWrongBorderPaint.setStrokeWidth(dpToPx(1));

        connectedWrongTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        connectedWrongTextPaint.setColor(0xFF5798F2); // 蓝色文字
        connectedWrongTextPaint.setTextSize(spToPx(16));
        connectedWrongTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width is known now, so the column x positions are recomputed; points built by the
        // setters before the first layout used a width of 0.
        calculatePoints();
    }

    private void calculatePoints() {
        // Both lists are rebuilt from scratch so their sizes match the current label lists, which
        // drawLabels relies on when it indexes them by label position.
        leftPoints.clear();
        rightPoints.clear();

        float width = getWidth();
        float height = getHeight();

        // 左列点位置（20%）
        calculateVerticalPositions(leftLabels, width * LEFT_MARGIN_RATIO, leftPoints, height);

        // 右列点位置（80%）
        calculateVerticalPositions(rightLabels, width * RIGHT_MARGIN_RATIO, rightPoints, height);
    }

    // 计算垂直位置（左右列通用）
    private void calculateVerticalPositions(List<String> labels, float x, List<PointF> points, float viewHeight) {
        int count = labels.size();
        if (count == 0) return;

        float paddingTop = dpToPx(5);
        float itemHeight = dpToPx(70); // 条目高度+间距

        for (int i = 0; i < count; i++) {
            // Row i centres at 5dp + i×70dp + 30dp; at density 2, row 1 centres at 10 + 140 + 60 =
            // 210 px.
            float y = paddingTop + i * itemHeight + dpToPx(30);
            points.add(new PointF(x, y));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always comes from the row count and the incoming height spec is ignored; width
        // takes the spec's size as given.
        int desiredHeight = calculateDesiredHeight();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, desiredHeight);
    }

    private int calculateDesiredHeight() {
        int maxCount = Math.max(leftLabels.size(), rightLabels.size());
        float itemHeight = dpToPx(70);
        float paddingTop = dpToPx(5);
        float paddingBottom = dpToPx(5);

        // Example: 3 rows at density 2 give 10 + 3×140 + 10 = 440 px.
        return (int) (paddingTop + maxCount * itemHeight + paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Labels are drawn first and lines second, so a line is painted over any label box it
        // crosses.
        drawLabels(canvas);
        drawConnections(canvas);
    }

    // 绘制所有标签
    private void drawLabels(Canvas canvas) {
        // 绘制左侧标签
        for (int i = 0; i < leftLabels.size(); i++) {
            String label = leftLabels.get(i);
            PointF point = leftPoints.get(i);
            // Only left labels can take the selected style; right labels are always drawn with
            // isSelected false.
            boolean isSelected = selectedLeftIndex != null && selectedLeftIndex == i;
            drawLabel(canvas, label, point, isSelected);
        }

        // 绘制右侧标签
        for (int i = 0; i < rightLabels.size(); i++) {
            String label = rightLabels.get(i);
            PointF point = rightPoints.get(i);
            drawLabel(canvas, label, point, false);
        }
    }

    // 绘制单个标签
    private void drawLabel(Canvas canvas, String label, PointF point, boolean isSelected) {
        Rect textBounds = new Rect();
        // The box size comes from the text's pixel bounds measured with textPaint, plus 30dp
        // padding on each side horizontally and 20dp vertically, centred on the point.
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        float paddingHorizontal = dpToPx(30);
        float paddingVertical = dpToPx(20);
        float width = textBounds.width() + paddingHorizontal * 2;
        float height = textBounds.height() + paddingVertical * 2;
        float left = point.x - width / 2;
        float top = point.y - height / 2;
        float right = point.x + width / 2;
        float bottom = point.y + height / 2;

// 标签矩形区域
        RectF rect = new RectF(left, top, right, bottom);
        float radius = dpToPx(4); // 圆角半径

        // 检查当前标签是否已连接
        boolean isConnected = false;
        boolean isConnectedCorrect = false; // 是否正确连接
        // The side is found by searching leftPoints for this point, since drawLabel gets only the
        // point and not the column it came from.
        Integer currentIndex = leftPoints.contains(point) ? leftPoints.indexOf(point) :
                rightPoints.indexOf(point);
        if (leftPoints.contains(point)) {
            // 左侧标签：检查是否有连接
            isConnected = connections.containsKey(currentIndex) && !connections.get(currentIndex).isEmpty();
            if (isConnected) {
                // 检查所有连接是否正确
                for (int rightIndex : connections.get(currentIndex)) {
                    if (!isConnectionCorrect(currentIndex, rightIndex)) {
                        isConnectedCorrect = false;
                        break; // 只要有一个错误连接就标记为错误
                    }
                    isConnectedCorrect = true;
                }
            } else {
                isConnectedCorrect = false;
            }
        } else {
            // 右侧标签：查找是否被左侧连接
            for (List<Integer> leftIndices : connections.values()) {
                if (leftIndices.contains(currentIndex)) {
                    isConnected = true;
                    // 检查连接是否正确
                    int correctLeftIndex = getKeyForValue(connections, currentIndex);
                    isConnectedCorrect = isConnectionCorrect(correctLeftIndex, currentIndex);
                    break;
                }
            }
        }

// 根据状态选择背景和边框画笔
        Paint bgPaint = isSelected ? selectedBackgroundPaint :
                isConnected ? (isConnectedCorrect ? connectedBackgroundPaint : connectedWrongBackgroundPaint) :
                        backgroundPaint;

        // As with the background, priority goes selected, then connected (correct or wrong), then
        // default, so a selected left label keeps the selected look even when it is linked.
        Paint bdPaint = isSelected ? selectedBorderPaint :
                isConnected ? (isConnectedCorrect ? connectedBorderPaint : connectedWrongBorderPaint) :
                        borderPaint;

        Paint txtPaint = isSelected ? selectedTextPaint :
                isConnected ? (isConnectedCorrect ? connectedTextPaint : connectedWrongTextPaint) :
                        textPaint;

// 绘制背景
        canvas.drawRoundRect(rect, radius, radius, bgPaint);

// 绘制边框
        canvas.drawRoundRect(rect, radius, radius, bdPaint);

// 绘制文字
        float textY = point.y + textBounds.height() / 2 - textBounds.bottom;
        // The baseline is shifted so the measured text bounds are centred on point.y: bounds with
        // top -30 and bottom 8 (height 38) give a baseline of y+11, and the glyphs span y-19 to
        // y+19.
        canvas.drawText(label, point.x, textY, txtPaint);
    }

    // 辅助方法：通过右侧索引找到左侧索引
    private Integer getKeyForValue(Map<Integer, List<Integer>> map, Integer value) {
        // Returns the first left key whose list holds the value, or null when no left is linked to
        // it.
        for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            if (entry.getValue().contains(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // 绘制所有连接线
    private void drawConnections(Canvas canvas) {
        for (Map.Entry<Integer, List<Integer>> entry : connections.entrySet()) {
            int leftIndex = entry.getKey();
            PointF leftPoint = leftPoints.get(leftIndex);

            for (int rightIndex : entry.getValue()) {
                // Right indices beyond the current right column are skipped instead of drawn.
                if (rightIndex >= rightPoints.size()) continue;

                PointF rightPoint = rightPoints.get(rightIndex);
                isConnectionCorrect(leftIndex, rightIndex);

                // 绘制连接线
                linePaint.setColor(0xFF333333);
                // Each line starts 35dp right of the left centre and ends 35dp left of the right
                // centre, so it stops near the boxes instead of at the label centres.
                canvas.drawLine(
                        leftPoint.x + dpToPx(35), leftPoint.y,
                        rightPoint.x - dpToPx(35), rightPoint.y,
                        linePaint
                );
            }
        }
    }

    // 触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 禁止父布局拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);

        // DOWN and UP both go to handleTouch. On a right-label tap the DOWN makes the link and
        // clears the selection, so the matching UP finds nothing selected and only redraws. On a
        // left tap, both events select the same label.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                handleTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves, the parent may intercept again, so a scrolling container
                // can take over a drag that started here.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void handleTouch(float x, float y) {
        // 检查左侧标签点击
        for (int i = 0; i < leftPoints.size(); i++) {
            if (isInTouchArea(leftPoints.get(i), x, y)) {
                selectedLeftIndex = i;
                invalidate();
                return;
            }
        }

        // 检查右侧标签点击
        for (int i = 0; i < rightPoints.size(); i++) {
            // A right tap does nothing unless a left label is selected; a tap that hits no label
            // just redraws.
            if (isInTouchArea(rightPoints.get(i), x, y) && selectedLeftIndex != null) {
                handleRightClick(i);
                return;
            }
        }

        invalidate();
    }

    private boolean isInTouchArea(PointF point, float x, float y) {
        // The hit area is a 48dp square around the centre, not the drawn box, which can be wider
        // for long text.
        float radius = dpToPx(24); // 触摸区域
        return Math.abs(point.x - x) < radius && Math.abs(point.y - y) < radius;
    }

    private void handleRightClick(int rightIndex) {
        // Removing this right index from every list first moves an existing link instead of
        // duplicating it; tapping the same pair again removes and re-adds it, leaving a single
        // entry.
        removeExistingConnection(rightIndex);

        // 添加新连接
        List<Integer> rights = connections.get(selectedLeftIndex);
        if (rights == null) {
            rights = new ArrayList<>();
            connections.put(selectedLeftIndex, rights);
        }
        rights.add(rightIndex);

        // 回调连接结果
        if (connectionListener != null) {
            // The callback receives the whole left label list and the two linked label texts, and
            // is told only whether this one link is correct.
            String leftLabel = leftLabels.get(selectedLeftIndex);
            String rightLabel = rightLabels.get(rightIndex);
            // 判断连接是否正确
            boolean isCorrect = isConnectionCorrect(selectedLeftIndex, rightIndex);
            if (isCorrect) {
                connectionListener.onConnectionCorrect(leftLabels, leftLabel, rightLabel);
            } else {
                connectionListener.onConnectionWrong(leftLabels, leftLabel, rightLabel);
            }
        }

        // The selection is cleared before the completion check, so each selection produces at most
        // one link.
        selectedLeftIndex = null;
        invalidate();
        checkAllConnectionsComplete();
    }

    // 判断连接是否正确
    private boolean isConnectionCorrect(int leftIndex, int rightIndex) {
        // A left label with no entry in correctPairs makes every link from it wrong.
        String leftLabel = leftLabels.get(leftIndex);
        String rightLabel = rightLabels.get(rightIndex);

        // 检查当前连接是否与correctPairs中定义的关系一致
        List<String> correctRightLabels = correctPairs.get(leftLabel);
        if (correctRightLabels != null && correctRightLabels.contains(rightLabel)) {
            return true;
        }

        return false;
    }

    private void removeExistingConnection(int rightIndex) {
        for (List<Integer> rights : connections.values()) {
            Iterator<Integer> iterator = rights.iterator();
            while (iterator.hasNext()) {
                // Comparing an Integer with an int unboxes it, so this compares values; lists
                // emptied here stay in the map.
                if (iterator.next() == rightIndex) {
                    iterator.remove();
                }
            }
        }
    }

    private void checkAllConnectionsComplete() {
        // With no completion listener set, the whole check is skipped.
        if (allConnectionsCompleteListener == null) {
            return;
        }

        boolean allLeftConnected = true;
        boolean allCorrect = true;
        for (int i = 0; i < leftLabels.size(); i++) {
            // Connections are keyed by left index, so each left position i needs a non-empty list;
            // the first one missing ends the scan.
            List<Integer> connectedRights = connections.get(i);
            if (connectedRights == null || connectedRights.isEmpty()) {
                allLeftConnected = false;
                break;
            }
            // 检查这个左侧项的所有连接是否都正确
            for (int rightIndex : connectedRights) {
                if (!isConnectionCorrect(i, rightIndex)) {
                    allCorrect = false;
                }
            }
        }

        // 检查所有右侧项是否都被连接
        Set<Integer> allConnectedRights = new HashSet<>();
        for (List<Integer> rights : connections.values()) {
            allConnectedRights.addAll(rights);
        }
        // Right coverage counts distinct linked right indices; for example, left 0 linked to {0,1}
        // and left 1 linked to {2} covers all 3 right labels.
        boolean allRightConnected = allConnectedRights.size() == rightLabels.size();

        // The listener fires after every link that leaves all labels connected, not only the first
        // time, and reports true only if every link is correct.
        if (allLeftConnected & allRightConnected) {
            if(allCorrect){
                allConnectionsCompleteListener.onAllConnectionsComplete(true);
            } else {
                allConnectionsCompleteListener.onAllConnectionsComplete(false);
            }
        }
    }

    // 初始化连接
    public void setInitialConnections(Map<Integer, List<Integer>> initialConnections) {
        // Only the outer map is copied; the inner lists stay the caller's and are changed in place
        // by later taps. Indices are not checked and the selection is left as it is.
        this.connections = new HashMap<>(initialConnections);
        invalidate(); // 重绘视图
    }

    // 工具方法
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel; at density 1.5, 5dp gives (int)(7.5 + 0.5) = 8.
        return (int) (dp * density + 0.5f);
    }

    private int spToPx(float sp) {
        // Scales by the same display density as dpToPx, so text size does not follow any user font
        // scaling.
        return (int) (sp * density + 0.5f);
    }

    // 公共API
    public void setLeftLabels(List<String> labels) {
        // New left labels make every left index stale, so all links and the selection are dropped;
        // requestLayout lets onMeasure pick up the new row count.
        this.leftLabels = new ArrayList<>(labels);
        resetConnections();
        selectedLeftIndex = null;
        calculatePoints();
        requestLayout();
    }

    public void setRightLabels(List<String> labels) {
        // Existing connections are kept; right indices past the new size are dropped.
        this.rightLabels = new ArrayList<>(labels);
        for (List<Integer> rights : connections.values()) {
            Iterator<Integer> iterator = rights.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() >= rightLabels.size()) {
                    iterator.remove();
                }
            }
        }
        // Points are rebuilt for the new count, and the selection is kept.
        calculatePoints();
        requestLayout();
    }

    public void setCorrectPairs(Map<String, List<String>> pairs) {
        // Only the map is copied and nothing is redrawn, so label styles reflect the new pairs
        // from the next draw on; links already made are not reported to the listeners again.
        this.correctPairs = new HashMap<>(pairs);
    }

    private void resetConnections() {
        // Unlike clearAllConnections, this keeps the selection and does not redraw; setLeftLabels
        // handles both itself.
        connections.clear();
    }

    public void clearAllConnections() {
        connections.clear();
        selectedLeftIndex = null;
        invalidate();
    }

    public void setOnConnectionListener(OnConnectionListener listener) {
        // Passing null stops the per-link callbacks.
        this.connectionListener = listener;
    }

    public void setOnAllConnectionsCompleteListener(OnAllConnectionsCompleteListener listener) {
        this.allConnectionsCompleteListener = listener;
    }
}
