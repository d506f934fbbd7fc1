/*
 * Binds live lesson rows, showing class type, course, teacher, a status text and a round-cropped
 * teacher avatar, and picks the action label from how close the lesson start is. The label comes
 * from getStatusname, which reads the clock through BaseTimeFragment and compares it with the
 * lesson start time.
 */
package com.xy.zuoyebao.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.live.bean.LiveLessonBean;
import com.xy.zuoyebao.live.fragment.BaseTimeFragment;

import java.util.List;

public class LiveLessonListAdapter extends BaseQuickAdapter<LiveLessonBean.ResultBean, BaseViewHolder> {

    public LiveLessonListAdapter(int layoutResId, List<LiveLessonBean.ResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveLessonBean.ResultBean item) {
        // Prefixing with "" makes a null field show as the text "null" instead of failing setText.
        helper.setText(R.id.livelesson_classType, "" + item.getClassType())
                .setText(R.id.livelesson_name, "" + item.getCourseName())
                .setText(R.id.livelesson_teachername, "" + item.getTeacherName())
                .setText(R.id.livelesson_statusname, getStatusname(item.getStartTime(), item.getEndTime()) == 0 ? "看一看" : "进入上课教室")
                .setText(R.id.livelesson_status, item.getContent());
        // Rows without an avatar URL fall back to the bundled head image, still cropped to a
        // circle.
        if (!TextUtils.isEmpty(item.getTeacherAvatar())) {
            Glide.with(mContext).load(item.getTeacherAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        } else {
            Glide.with(mContext).load(R.mipmap.head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }

    }

    /**
     * With the clock at 09:45:00 and a start of 10:00:00 the gap is 15 minutes, so this returns 0;
     * at 09:52:00 it returns 1.
     */
    public int getStatusname(String StartTime, String EndTime) {
        String currentTime = BaseTimeFragment.getCurrentDateString(null);//当前时间
        // Both strings use the "yyyy-MM-dd HH:mm:ss" pattern, so a start time in another format
        // gives 0 from the parse and lands in the else branch.
        int GetClasStrat10 = BaseTimeFragment.getClassStrat10(currentTime, StartTime);
        if (GetClasStrat10 == 1) {

            return 0;// 距上课超过10分钟，显示看一看
        } else {

            return 1;// 上课前10钟后 进入课时教室

        }
    }

}
