/*
 * Binds finished lesson rows with class type, course, teacher and a round-cropped avatar, and
 * makes the comment and playback buttons clickable. A private getStatusname applies the same
 * ten-minute start rule as the live list adapter.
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

public class LiveLessonListEndAdapter extends BaseQuickAdapter<LiveLessonBean.ResultBean, BaseViewHolder> {


    public LiveLessonListEndAdapter(int layoutResId, List<LiveLessonBean.ResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveLessonBean.ResultBean item) {

        // The two child click registrations let a child-click listener set on this adapter receive
        // taps on the comment and playback buttons.
        helper.setText(R.id.livelesson_classType, "" + item.getClassType())
                .setText(R.id.livelesson_name, "" + item.getCourseName())
                .setText(R.id.livelesson_teachername, "" + item.getTeacherName())
                .addOnClickListener(R.id.livelesson_comment)
                .addOnClickListener(R.id.livelesson_playback);
        // An empty or null avatar URL shows the bundled head image, cropped to a circle.
        if (!TextUtils.isEmpty(item.getTeacherAvatar())) {
            Glide.with(mContext).load(item.getTeacherAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        } else {
            Glide.with(mContext).load(R.mipmap.head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }

    }

    /**
     * Returns 0 only when the start is more than ten minutes away; a parse failure or a near or
     * past start gives 1.
     */
    private int getStatusname(String StartTime, String EndTime) {
        String currentTime = BaseTimeFragment.getCurrentDateString(null);//当前时间
        int GetClasStrat10 = BaseTimeFragment.getClassStrat10(currentTime, StartTime);
        if (GetClasStrat10 == 1) {

            return 0;// 距上课超过10分钟，显示看一看
        } else {

            return 1;// 上课前10钟后 进入课时教室

        }

    }
}
