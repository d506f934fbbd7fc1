package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members' headers: a scrolling row along the top, and the headers floated out of it over the
 * board, which are this view's own children.
 */
public class HorizontalListHeadView extends FrameLayout {
    public final ActivatedStateObservable activatedStateObservable = new ActivatedStateObservable();
    private final LinearLayout mList;
    /**
     * Last floating bounds per loginName, where a header floated out again goes back to.
     */
    private final Map<String, HeaderLocation> mLocations = new HashMap<>();

    public HorizontalListHeadView(Context context) {
        this(context, null);
    }

    public HorizontalListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(mList);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public List<NormalHeaderView> getHeaders() {
        List<NormalHeaderView> headers = new ArrayList<>();
        for (ViewGroup group : new ViewGroup[]{mList, this}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof NormalHeaderView) {
                    headers.add((NormalHeaderView) group.getChildAt(i));
                }
            }
        }
        return headers;
    }

    public NormalHeaderView findHeader(String loginName) {
        for (NormalHeaderView header : getHeaders()) {
            if (header.getUser() != null && loginName != null && loginName.equals(header.getUser().loginName)) {
                return header;
            }
        }
        return null;
    }

    /**
     * A member already shown is bound again with the new data.
     */
    public void addHeader(User user) {
        User self = UserManager.getInstance().getSelf();
        user.isSelf = self != null && self.equals(user);
        NormalHeaderView header = findHeader(user.loginName);
        if (header == null) {
            header = new NormalHeaderView(getContext());
            mList.addView(header, listItemParams());
        }
        header.bindUser(user);
    }

    public void removeHeader(String loginName) {
        NormalHeaderView header = findHeader(loginName);
        if (header != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
    }

    public void updateHeadState(String loginName, UpdateHeadStateCmd.State state) {
        NormalHeaderView header = findHeader(loginName);
        if (header != null) {
            header.updateHeadState(state);
        }
    }

    public void onThemeChange(boolean dark) {
        for (NormalHeaderView header : getHeaders()) {
            header.onThemeChange(dark);
        }
    }

    private LinearLayout.LayoutParams listItemParams() {
        double headHeight = UpimeHelper.getInstance().getHeadHeight();
        int height = headHeight > 0 ? (int) headHeight : NormalHeaderView.getMinHeight(getContext());
        return new LinearLayout.LayoutParams((int) (height * UpimeHelper.getInstance().standardRatio()), height);
    }

    /**
     * Puts a floating header back into the row. With notify, Flutter is told (a location of zero
     * size).
     */
    public void moveHeaderViewIn(NormalHeaderView view, boolean notify) {
        if (view.getParent() != this) {
            return;
        }
        removeView(view);
        view.setTranslationX(0);
        view.setTranslationY(0);
        mList.addView(view, listItemParams());
        view.bindUser(view.getUser());
        view.updateVideoStreamType();
        if (notify) {
            view.sendLocation(new HeaderLocation(view.getUser().idOfMedia1, view.getUser().loginName));
        }
    }

    /**
     * Floats a header out of the row, to where it floated last or else to the board's top-left
     * corner at its smallest size.
     */
    public void moveHeaderViewOut(NormalHeaderView view, boolean notify) {
        User user = view.getUser();
        HeaderLocation location = mLocations.get(user.loginName);
        if (location == null) {
            location = new HeaderLocation(user.idOfMedia1, user.loginName);
            location.left = UpimeHelper.getInstance().getUpimeLeft();
            location.top = UpimeHelper.getInstance().getUpimeTop();
            location.width = NormalHeaderView.getMinWidth(getContext());
            location.height = NormalHeaderView.getMinHeight(getContext());
        }
        moveHeaderViewOut(view, location, notify, true);
    }

    /**
     * Floats the header at location; update places it through its margins rather than setX/Y.
     */
    public void moveHeaderViewOut(NormalHeaderView view, HeaderLocation location, boolean notify, boolean update) {
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams((int) location.width, (int) location.height));
            view.bindUser(view.getUser());
        }
        view.onLocationChanged(location, update, true);
        view.updateVideoStreamType();
        if (notify) {
            view.sendLocation(location);
        }
    }

    /**
     * A floating header dropped onto the header strip goes back into the row once the touch that
     * dropped it is handled.
     */
    public void dragViewUpWindow(NormalHeaderView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (location[1] < UpimeHelper.getInstance().getHeadHeight()) {
            post(() -> moveHeaderViewIn(view, true));
        }
    }

    public void updateHeaderLocation(HeaderLocation location) {
        mLocations.put(location.loginName, location);
    }

    /**
     * A header location from Flutter: the header floats out, moves, or goes back into the row.
     */
    public void onHeaderLocation(HeaderLocation location) {
        NormalHeaderView view = findHeader(location.loginName);
        if (view == null) {
            return;
        }
        if (location.shouldMoveOut()) {
            updateHeaderLocation(location);
            if (view.getParent() != this) {
                moveHeaderViewOut(view, location, false, true);
            }
        } else {
            moveHeaderViewIn(view, false);
        }
        view.onLocationChanged(location, true);
    }
}
