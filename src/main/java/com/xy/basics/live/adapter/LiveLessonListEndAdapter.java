/*
 * Binds each finished-lesson row in a quick-adapter list. The row shows the class type, course
 * name and teacher name. Taps on the comment and playback views go to the adapter's child-click
 * listener. The teacher avatar is loaded through Glide with a circle crop. A private helper can
 * also rank a lesson as started or not by comparing the current time with its start time through
 * BaseTimeFragment.
 */
package com.xy.basics.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.basics.live.bean.LiveLessonBean;
import com.xy.basics.live.fragment.BaseTimeFragment;

import java.util.List;

public class LiveLessonListEndAdapter extends BaseQuickAdapter<LiveLessonBean.ResultBean , BaseViewHolder> {
    public LiveLessonListEndAdapter(int layoutResId, @Nullable List<LiveLessonBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveLessonBean.ResultBean item) {
        // Concatenating with an empty string hands setText a String whatever type the getter
        // returns.
        helper.setText(R.id.livelesson_classType,  item.getClassType() + "")
                .setText(R.id.livelesson_name,  item.getCourseName() + "")
                .setText(R.id.livelesson_teachername,  item.getTeacherName() + "")
                .addOnClickListener(R.id.livelesson_comment)
                .addOnClickListener(R.id.livelesson_playback);
        //老师头像
        if(!TextUtils.isEmpty(item.getTeacherAvatar())){
            Glide.with(mContext).
                    load(item.getTeacherAvatar()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }else{
            // A missing avatar URL falls back to the bundled head image, so a recycled row never
            // keeps the previous teacher's picture.
            Glide.with(mContext).
                    load(R.mipmap.head_basics).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }
    }

    /**
     * 获取是否进行中
     * 1进行中 0未开始
     */
    private int getStatusname(String beginat, String endat){
        // Current time 10:00:00 and start 10:15:00 gives a 15-minute gap, so getClassStrat10
        // returns 1 and this maps it to 0. A start of 10:05:00 returns 2, and a parse failure
        // returns 0, and both of these map to 1.
        int result;
        String currentDateString = BaseTimeFragment.getCurrentDateString(null);//当前时间
        result = BaseTimeFragment.getClassStrat10(currentDateString,beginat);//上课是否在10分钟前
        if(result == 1){
            result = 0;
        }else{
            result = 1;
        }
        return result;
    }
}
