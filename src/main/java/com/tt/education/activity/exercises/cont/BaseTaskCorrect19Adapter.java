/*
 * Lists the options of one exercise, each possibly with text, a sound and a photo, in one of two
 * row layouts picked by layoutType: "1" uses item_task19 and the horizontal binding branch, and
 * any other value uses item_task19vertical and the vertical branch. Tapping a row toggles its
 * position and its option name in two parallel sets, passes the selected names joined together to
 * exercisesStartAudioInterface.indexOnClick, and rebinds that row so its background shows the new
 * state. Audio buttons first stop speech and button animation on
 * ExercisesCorrectActivity.instance, then hand the option's sound to audioOnClick.
 */
package com.tt.education.activity.exercises.cont;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseTaskCorrect19Adapter extends RecyclerView.Adapter<BaseTaskCorrect19Adapter.ViewHolder> {
    private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
    private Activity activity;
    /**
     * Positions of selected rows; drives each row's activated state and background in
     * onBindViewHolder.
     */
    private Set<Integer> selectedItems = new HashSet<>();
    /**
     * Names of selected options, kept in step with selectedItems; options sharing a name share one
     * entry, so deselecting either drops the name.
     */
    private Set<String> selectedItemsName = new HashSet<>();
    /**
     * Supplies the optional font size and alignment style shared by every row's title.
     */
    private TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail;
    private String layoutType;
    ExercisesStartAudioInterface exercisesStartAudioInterface;
    public BaseTaskCorrect19Adapter(Activity activity, TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail, List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list,
                                    String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface ) {
        this.activity = activity;
        this.optionDetail = optionDetail;
        this.list = list;
        this.layoutType = layoutType;
        this.exercisesStartAudioInterface=exercisesStartAudioInterface;
    }
    /**
     * Set.remove takes an Object, so pos is boxed and removed by value rather than treated as an
     * index.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.contains(pos)) {
            selectedItems.remove(pos);
            selectedItemsName.remove(list.get(pos).getName());
        } else {
            selectedItems.add(pos);
            selectedItemsName.add(list.get(pos).getName());
        }

        // HashSet order is unspecified, so selected names "A" and "B" may be reported as "AB" or
        // "BA"; with nothing selected an empty string is reported.
        String joinedString = TextUtils.join("", selectedItemsName.toArray(new String[0]));
        exercisesStartAudioInterface.indexOnClick(joinedString);
        notifyItemChanged(pos);
    }

    /**
     * Empties both sets and redraws every row without notifying indexOnClick.
     */
    public void clearSelections() {
        selectedItems.clear();
        selectedItemsName.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live set, so changes made by the caller alter the adapter's selection.
     */
    public Set<Integer> getSelectedItems() {
        return selectedItems;
    }
    /**
     * Inflation failures are printed and produce a null holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutType.equals("1") ? R.layout.item_task19 : R.layout.item_task19vertical, parent, false);
            return new ViewHolder(itemView, activity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseTaskCorrect19Adapter.ViewHolder holder, int position) {
        TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO data = list.get(position);
        if (layoutType.equals("1")) {
            // Empty text hides the title; otherwise a set font size is parsed as an integer and
            // applied with alignment "2" left or "1" centered, while any other style applies
            // neither.
            if ("".equals(data.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                if (optionDetail.getOptionFontSize() != null) {
                    int optionFontSize = Integer.parseInt(optionDetail.getOptionFontSize());

                    String optionFontStyle = optionDetail.getOptionFontStyle();

                    if ("2".equals(optionFontStyle)) {
                        // 左對齊的TextView
                        TextAttributeUtils.setupLeftAlignedTextView(activity,holder.tvTitle, optionFontSize,R.color.gray_4D5364);
                    } else if ("1".equals(optionFontStyle)) {
                        // 置中對齊的TextView
                        TextAttributeUtils.setupCenterAlignedTextView(activity,holder.tvTitle, optionFontSize,R.color.gray_4D5364);
                    }
                } else {
                    // Without a font size the title is 16dp when there is no photo, with or
                    // without sound, and 13dp when a photo is present; e.g. sound "a.mp3" with
                    // photo "" gives 16.
                    if (data.getSound().length() == 0 && data.getPhoto().length() == 0) {
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(activity,16));

                    } else if (data.getSound().length() != 0 && data.getPhoto().length() == 0) {
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(activity,16));

                    } else {
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(activity,13));

                    }
                }
                holder.tvTitle.setText(data.getText());


            }


            // btnAudioCenter is hidden here and is shown below only when the row has neither photo
            // nor text.
            if (data.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
                holder.btnAudioCenter.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);
                holder.btnAudioCenter.setVisibility(View.GONE);
            }
            if (!data.getPhoto().equals("")) {
                // A photo-only row lets the image box fill its parent; with text or sound the box
                // is sized from dimens x220 and x180 and centered.
                if (data.getText().equals("") && data.getSound().equals("")) {
                    LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
                } else {
                    LayoutUtils.setMatchParentLinearLayoutCenter(holder.rl_img, activity.getResources().getDimensionPixelSize(R.dimen.x220),
                            activity.getResources().getDimensionPixelSize(R.dimen.x180));
                }
                Tools.loadImg(activity, data.getPhoto(), holder.img);

                holder.rl_img.setVisibility(View.VISIBLE);
            } else {
                holder.rl_img.setVisibility(View.GONE);
                // With no photo and no text the sound button moves to the center; with text, the
                // title container is aligned by the style, "2" left and "1" centered.
                if ("".equals(data.getText())) {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.VISIBLE);


                } else {
                    holder.btnAudioCenter.setVisibility(View.GONE);
                    if (optionDetail.getOptionFontStyle() != null) {
                        String optionFontStyle = optionDetail.getOptionFontStyle();
                        if ("2".equals(optionFontStyle)) {
                            LayoutUtils.setLinearLayoutWidthLeft(holder.ll_tvTitle);
                        } else if ("1".equals(optionFontStyle)) {
                            // 置中對齊的TextView

                            LayoutUtils.setLinearLayoutWidthCenter(holder.ll_tvTitle);

                        }
                    }

                }

            }


        } else {
            // Vertical branch: empty text hides only tvTitle, and ll_tvTitle is shown again
            // whenever text is present.
            if ("".equals(data.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.ll_tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.VISIBLE);
                if (optionDetail.getOptionFontSize() != null) {
                    int optionFontSize = Integer.parseInt(optionDetail.getOptionFontSize());

                    String optionFontStyle = optionDetail.getOptionFontStyle();

                    if ("2".equals(optionFontStyle)) {
                        // 左對齊的TextView
                        TextAttributeUtils.setupLeftAlignedTextView(activity,holder.tvTitle, optionFontSize,R.color.gray_4D5364);
                    } else if ("1".equals(optionFontStyle)) {
                        // 置中對齊的TextView
                        TextAttributeUtils.setupCenterAlignedTextView(activity,holder.tvTitle, optionFontSize,R.color.gray_4D5364);
                    }
                } else {
                    if (data.getSound().length() == 0 && data.getPhoto().length() == 0) {
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(activity,16));

                    } else if (data.getSound().length() != 0 && data.getPhoto().length() == 0) {
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(activity,16));

                    } else {
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(activity,13));

                    }
                }
                holder.tvTitle.setText(data.getText());
            }


            // btnAudioCenter's visibility is not set in this branch.
            if (data.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);
            }

            if (data.getPhoto().equals("")) {
                holder.rl_img.setVisibility(View.GONE);
                // An option with sound but no text and no photo hides the whole title container.
                if ("".equals(data.getText()) && !"".equals(data.getSound())) {
                    holder.ll_tvTitle.setVisibility(View.GONE);

                }

            } else {
                holder.ll_tvTitle.setVisibility(View.VISIBLE);
                holder.rl_img.setVisibility(View.VISIBLE);
                // The cast needs rl_img's parent to be a LinearLayout; a photo-only row centers
                // the image, otherwise it sits left beside the text or sound.
                if ("".equals(data.getText()) && "".equals(data.getSound())) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_img.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER; // 設置為居中對齊
                    holder.rl_img.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_img.getLayoutParams();
                    layoutParams.gravity = Gravity.LEFT; // 設置為居左對齊
                    holder.rl_img.setLayoutParams(layoutParams);
                }
                Tools.loadImg(activity, data.getPhoto(), holder.img);


            }
        }
        // Listeners are reset on every bind and capture this row's data;
        // ExercisesCorrectActivity.instance must be set, as it is dereferenced before audioOnClick
        // receives the sound and the tapped button.
        holder.btnAudio.setOnClickListener(view ->{

            ExercisesCorrectActivity.instance.speechStop();
            ExercisesCorrectActivity.instance.stopMyBtnAnimation();
            exercisesStartAudioInterface.audioOnClick(data.getSound(),holder.btnAudio);
        });
        holder.btnAudioCenter.setOnClickListener(view -> {
            ExercisesCorrectActivity.instance.speechStop();
            ExercisesCorrectActivity.instance.stopMyBtnAnimation();
            exercisesStartAudioInterface.audioOnClick(data.getSound(),holder.btnAudioCenter);
        });
        // Selection state drives both activated and background: exercises_blue when selected,
        // line_oval_grey3 otherwise.
        holder.lin.setActivated(selectedItems.contains(position));
        holder.lin.setBackgroundResource((selectedItems.contains(position)) ? R.drawable.exercises_blue : R.drawable.line_oval_grey3);

        // Uses the position captured at bind time; toggleSelection's notifyItemChanged rebinds the
        // row, which refreshes it.
        holder.itemView.setOnClickListener(v -> {
            toggleSelection(position);
        });
        // Opens the option's photo through Tools.showPicture.
        holder.img_enlargement.setOnClickListener(v -> {
            Tools.showPicture(activity, data.getPhoto(), 0, null);
        });
    }

    @Override
    public int getItemCount() {
        // The list is held as passed in, so the count follows later changes made by the caller.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin;
        TextView tvTitle;

        ImageView btnAudio, btnAudioCenter;

        RelativeLayout rl_img;
        ImageView img, img_enlargement;
        LinearLayout ll_tvTitle;

        /**
         * Both item layouts need every id looked up here, since onBindViewHolder calls methods on
         * all eight views without null checks.
         */
        ViewHolder(View view, Activity activity) {
            super(view);

            btnAudio = view.findViewById(R.id.btnAudio);
            btnAudioCenter = view.findViewById(R.id.btnAudioCenter);
            lin = view.findViewById(R.id.lin);
            rl_img = view.findViewById(R.id.rl_img);
            img = view.findViewById(R.id.img);
            img_enlargement = view.findViewById(R.id.img_enlargement);
            ll_tvTitle = view.findViewById(R.id.ll_tvTitle);
            tvTitle = view.findViewById(R.id.tvTitle);

        }
    }
}
