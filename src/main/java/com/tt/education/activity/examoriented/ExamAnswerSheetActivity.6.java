package com.tt.education.activity.examoriented;
import android.view.MotionEvent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.activity.BaseActivity;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows exactly one of the seven pagers, chosen by questionSelect, and makes that pager's
     * gesture stay with it. The codes are not in pager order: "1", "2" and "3" select pagers 1 to
     * 3, then "13" selects pager 4, "6" pager 5, "10" pager 6 and "11" pager 7. A null or unlisted
     * code matches no branch, so visibility and listeners stay as they were. All seven pagers must
     * be non-null for whichever branch runs.
     */
    public void viewPagerConflict(String questionSelect,
                                   ViewPager viewPager1,
                                   ViewPager viewPager2,
                                   ViewPager viewPager3,
                                   ViewPager viewPager4,
                                   ViewPager viewPager5,
                                   ViewPager viewPager6,
                                   ViewPager viewPager7) {
        //解决viewPager分页冲突
        if ("1".equals(questionSelect)) {
            // Every branch sets all seven visibilities, not just the chosen one. This is what
            // clears the pager left visible by an earlier call. GONE also removes the hidden
            // pagers from layout, not only from view.
            viewPager1.setVisibility(View.VISIBLE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            // A view holds a single OnTouchListener, so this replaces any earlier one on pager 1.
            // Listeners set on other pagers by earlier calls are never removed here, and they stay
            // attached.
            viewPager1.setOnTouchListener((v, event) -> {
                // On press, each other pager is told not to intercept. ViewGroup forwards this
                // request up its parent chain, so their ancestors also stop stealing the drag
                // while this pager is being swiped.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The flags are set on press and cleared only on ACTION_UP. getAction() is
                    // compared unmasked, so only events with no pointer index bits reach either
                    // branch.
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the ViewPager still gets it in
                // onTouchEvent and can page. Returning true here would stop swiping on the visible
                // pager.
                return false;
            });
        } else if ("2".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.VISIBLE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            // Same pattern as pager 1: this pager owns the gesture and the other six have
            // interception blocked.
            viewPager2.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("3".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.VISIBLE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            // Same pattern for pager 3.
            viewPager3.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("13".equals(questionSelect)) {
            // Code "13", not "4", selects the fourth pager. Keep the string and the pager index
            // paired when adding or reordering branches.
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.VISIBLE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            // Pager 4 blocks interception on pagers 1 to 3 and 5 to 7. The list always skips the
            // visible pager itself.
            viewPager4.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("6".equals(questionSelect)) {
            // Code "6" maps to pager 5.
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.VISIBLE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            viewPager5.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("10".equals(questionSelect)) {
            // Code "10" maps to pager 6.
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.VISIBLE);
            viewPager7.setVisibility(View.GONE);
            viewPager6.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("11".equals(questionSelect)) {
            // Code "11" maps to pager 7, the last one. A new code needs its own branch, and every
            // existing branch would need one more visibility line and one more interception line
            // for a new pager.
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.VISIBLE);
            viewPager7.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }
    }

}
