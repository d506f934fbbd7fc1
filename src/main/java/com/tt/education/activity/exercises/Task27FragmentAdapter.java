/*
 * Binds each option bean to a row: a label, optional text, an optional photo with a zoom icon and
 * an optional sound icon, plus a blue or gray look depending on whether the row's position is in
 * the selection list. The list comes from the fragment and is only read here; a row tap just
 * reports its position to OnItemClickListener, which decides the new selection, and a sound tap
 * reports fragmentIndex, position, the icon view and the sound string to
 * OnAdapterInteractionListener.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.List;

public class Task27FragmentAdapter extends RecyclerView.Adapter<Task27FragmentAdapter.ViewHolder> {
    private List<Task27FragmentBean> items;
    private OnItemClickListener listener;
    private List<Integer> selectedPositions;
    private Context context;
    private boolean isSingleChoice = false;
    //音频回调
    private OnAdapterInteractionListener interactionListener;
    /**
     * Returned unchanged in every sound callback so one host listener can tell which fragment's
     * row was tapped.
     */
    private int fragmentIndex; // 当前Fragment的索引  

    public Task27FragmentAdapter(Context context, int fragmentIndex, List<Task27FragmentBean> items, List<Integer> selectedPositions, boolean isSingleChoice, OnItemClickListener listener, OnAdapterInteractionListener interactionListener) {
        this.context = context;
        this.fragmentIndex = fragmentIndex;
        this.items = items;
        this.selectedPositions = selectedPositions;
        this.isSingleChoice = isSingleChoice;
        this.listener = listener;
        this.interactionListener = interactionListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_27_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            Task27FragmentBean item = items.get(position);
            itemHolder.bind(item, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 更新选中状态
    public void updateSelectedPositions(List<Integer> selectedPositions) {
        // Only swaps the reference; nothing is redrawn until the caller sends a notify call, as
        // the fragment does right after.
        this.selectedPositions = selectedPositions;
    }

    // 设置选择模式
    public void setSingleChoice(boolean isSingleChoice) {
        // Stores the flag without rebinding any row.
        this.isSingleChoice = isSingleChoice;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnAdapterInteractionListener {
        /**
         * Hands over the icon view itself together with the sound string; what is done with them
         * is left to the implementer.
         */
        void onAdapterItemClicked(int fragmentIndex, int position, ImageView iv_item_list_task_27_fragment_sound, String sound);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item_list_task_27_fragment;
        private TextView tv_item_list_task_27_fragment_name;//标识
        private LinearLayout ll_item_list_task_27_fragment_text;

        private TextView tv_item_list_task_27_fragment_text;//文本

        private RelativeLayout rl_img;
        private ImageView iv_item_list_task_27_fragment_photo;
        private ImageView img_enlargement;//图片放大镜
        private ImageView iv_item_list_task_27_fragment_sound;//播放语音图标


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item_list_task_27_fragment = itemView.findViewById(R.id.ll_item_list_task_27_fragment);
            tv_item_list_task_27_fragment_name = itemView.findViewById(R.id.tv_item_list_task_27_fragment_name);
            ll_item_list_task_27_fragment_text = itemView.findViewById(R.id.ll_item_list_task_27_fragment_text);
            tv_item_list_task_27_fragment_text = itemView.findViewById(R.id.tv_item_list_task_27_fragment_text);
            rl_img = itemView.findViewById(R.id.rl_img);
            iv_item_list_task_27_fragment_photo = itemView.findViewById(R.id.iv_item_list_task_27_fragment_photo);
            img_enlargement = itemView.findViewById(R.id.img_enlargement);
            iv_item_list_task_27_fragment_sound = itemView.findViewById(R.id.iv_item_list_task_27_fragment_sound);
        }

        public void bind(Task27FragmentBean item, int position) {

            // An option named A shows as "A. ".
            tv_item_list_task_27_fragment_name.setText(item.getName() + ". ");

            if ("".equals(item.getText())) {
                tv_item_list_task_27_fragment_text.setVisibility(View.GONE);
            } else {
                tv_item_list_task_27_fragment_text.setVisibility(View.VISIBLE);
                tv_item_list_task_27_fragment_text.setText(item.getText());
            }

            // Assumes the sound value is not null; an empty string hides the icon.
            if (item.getSound().equals("")) {
                iv_item_list_task_27_fragment_sound.setVisibility(View.GONE);
            } else {
                iv_item_list_task_27_fragment_sound.setVisibility(View.VISIBLE);
            }


            // Three cases: with a photo the text container and image area show and the image
            // loads; with only text the container shows without the image area; with neither the
            // container hides. The text view's own visibility was set above, so a photo without
            // text shows the image alone.
            if (!item.getPhoto().equals("")) {
                ll_item_list_task_27_fragment_text.setVisibility(View.VISIBLE);
                rl_img.setVisibility(View.VISIBLE);
                Tools.loadImg(context, item.getPhoto(), iv_item_list_task_27_fragment_photo);
                // The listener is replaced on every bind, so a recycled row opens its current
                // item's photo.
                img_enlargement.setOnClickListener(view -> {
                    Tools.showPicture(context, item.getPhoto(), 0, null);
                });

            } else if (!item.getText().equals("")) {
                ll_item_list_task_27_fragment_text.setVisibility(View.VISIBLE);
                rl_img.setVisibility(View.GONE);
            } else {
                ll_item_list_task_27_fragment_text.setVisibility(View.GONE);
                rl_img.setVisibility(View.GONE);
            }


            // 设置选中状态
            if (selectedPositions.contains(position)) {
                // 选中状态
                ll_item_list_task_27_fragment.setBackgroundResource(R.drawable.shape_round_blue_ff0c73fb_to_blue_ffeef5ff_12dp);
                tv_item_list_task_27_fragment_name.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
            } else {
                // 未选中状态
                ll_item_list_task_27_fragment.setBackgroundResource(R.drawable.shape_round_gray_ffe5e5e5_to_white_ffffffff_12dp);
                // Both branches set background and label colour because holders are recycled;
                // without this reset a row reused from a selected one would keep the blue look.
                tv_item_list_task_27_fragment_name.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
            }


            // Both click lambdas capture the position given at bind time; it stays correct while
            // items are not inserted or removed.
            iv_item_list_task_27_fragment_sound.setOnClickListener(view -> {
                if (interactionListener != null) {
                    interactionListener.onAdapterItemClicked(fragmentIndex, position, iv_item_list_task_27_fragment_sound, item.getSound());
                }
            });

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the image must sit in a LinearLayout; the margins are
     * changed on the same params object and set again so the 16dp right margin takes effect.
     */
    private void setImageToLeft(ImageView img) {
        // 获取当前的LayoutParams
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // 设置gravity为左对齐
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // 重置weight
        params.weight = 0;
        // 设置宽度为WRAP_CONTENT
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 应用布局参数
        img.setLayoutParams(params);
        // 添加右边距（16dp）
        params.setMargins(0, 0, dpToPx(16), 0);
        img.setLayoutParams(params);
    }

    /**
     * Same cast requirement as setImageToLeft; gravity is centred and all margins cleared.
     */
    private void setImageToCenter(ImageView img) {
        // 获取当前的LayoutParams
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // 设置gravity为居中
        params.gravity = Gravity.CENTER;
        // 应用布局参数
        img.setLayoutParams(params);
        // 重置边距
        params.setMargins(0, 0, 0, 0);
        img.setLayoutParams(params);
    }

    // 辅助方法：将dp转为px
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
