/*
 * Drives one NormalHeaderView placed in a FrameLayout at 364 by 204 with margins of 100, and
 * checks its layout params after pinch resize, free resize and locations from Flutter. setUp fixes
 * the 16:9 mode and a board rectangle of 640 by 360 at y 40 through UpimeHelper, and that offset
 * shows up in the clamped positions below. A last test checks how the medal count text shortens
 * large scores.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A floating header's size and place: pinch and free resize, and where a location from Flutter puts it. */
@RunWith(RobolectricTestRunner.class)
public class HeaderGeometryTest {

    private NormalHeaderView header;

    @Before
    public void setUp() {
        Engines.mCurrentMode = Engines.MODE_16x9;
        // The board starts at y 40, so a header's lowest top is 40 + 360 - height, as the location
        // test shows.
        UpimeHelper.getInstance().setUpimeRect(0, 40, 640, 360);
        User user = new User();
        user.loginName = "listener_2";
        user.userType = "listener";
        user.idOfMedia1 = 2;
        header = new NormalHeaderView(RuntimeEnvironment.getApplication());
        FrameLayout board = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(364, 204);
        lp.leftMargin = 100;
        lp.topMargin = 100;
        board.addView(header, lp);
        header.bindUser(user);
    }

    /**
     * Reads width, height, left margin and top margin, in that order, from the header's
     * FrameLayout params.
     */
    private List<Integer> bounds() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) header.getLayoutParams();
        return Arrays.asList(lp.width, lp.height, lp.leftMargin, lp.topMargin);
    }

    @Test
    public void pinchKeepsTheRatioWithinTheBoardAndTheMinimum() {
        // A pinch of 9 grows 364x204 to 380x213 at the same 16:9 ratio, and the margins drop from
        // 100 to 92 and 96, half of each growth, so the centre stays put.
        header.resizeHeaderView(9, 640, 360);
        assertEquals(Arrays.asList(380, 213, 92, 96), bounds());
        // A pinch of 0.1 leaves the bounds as they were.
        header.resizeHeaderView(0.1f, 640, 360);
        assertEquals(Arrays.asList(380, 213, 92, 96), bounds());
        // A very large pinch stops at the board's 640 by 360 while the margins stay at 92 and 96.
        header.resizeHeaderView(1000, 640, 360);
        assertEquals(Arrays.asList(640, 360, 92, 96), bounds());
        // A very large negative pinch stops at a minimum of 182 by 102, still 16:9.
        header.resizeHeaderView(-1000, 640, 360);
        assertEquals(Arrays.asList(182, 102), bounds().subList(0, 2));
    }

    @Test
    public void freeResizeSetsTheRatioLaterPinchesKeep() {
        // The four-argument form changes width and height separately: 36 and 96 turn 364x204 into
        // 400x300, a new 4:3 ratio.
        header.resizeHeaderView(36, 96, 640, 360);
        assertEquals(Arrays.asList(400, 300), bounds().subList(0, 2));
        // A later pinch of 3 grows 400x300 to 404x303, keeping the 4:3 ratio set by the free
        // resize.
        header.resizeHeaderView(3, 640, 360);
        assertEquals(Arrays.asList(404, 303), bounds().subList(0, 2));
        // Width falls to the 182 minimum while height stops at the board's 360.
        header.resizeHeaderView(-300, 500, 640, 360);
        assertEquals(Arrays.asList(182, 360), bounds().subList(0, 2));
    }

    @Test
    public void locationFromFlutterIsPulledBackInsideTheBoard() {
        HeaderLocation location = new HeaderLocation(2, "listener_2");
        location.left = 500;
        location.top = 300;
        location.width = 320;
        location.height = 180;
        // A 320x180 box at 500,300 would run past the board, so it is pulled to left 320 and top
        // 220, putting its right edge at 640 and its bottom at 40 + 360.
        header.onLocationChanged(location, true);
        assertEquals(Arrays.asList(320, 180, 320, 220), bounds());
        location.width = 100;
        location.height = 50;
        location.left = 10;
        // With the third argument, the 100x50 size is raised to the 182x102 minimum, left 10 is
        // kept and the top is clamped again to 298, that is 400 - 102.
        header.onLocationChanged(location, true, true);
        assertEquals(Arrays.asList(182, 102, 10, 298), bounds());
        HeaderLocation other = new HeaderLocation(3, "listener_3");
        other.width = 640;
        other.height = 360;
        // A location for another uid and login name leaves this header's bounds unchanged.
        header.onLocationChanged(other, true);
        assertEquals(Arrays.asList(182, 102, 10, 298), bounds());
    }

    @Test
    public void scoresAboveAThousandShowInThousands() {
        UpdateHeadStateCmd.State score = new UpdateHeadStateCmd.State();
        score.type = 1;
        TextView medals = header.findViewById(R.id.tvMedalCount);
        // Pairs of score and expected digits: 999 shows as is, 2500 shows as 2k+, and 12345 shows
        // as 9k+.
        for (int[] shown : new int[][]{{999, 999}, {2500, 2}, {12345, 9}}) {
            score.value = shown[0];
            header.updateHeadState(score);
            assertEquals(shown[0] < 1000 ? String.valueOf(shown[1]) : shown[1] + "k+", medals.getText().toString());
        }
    }
}
