/*
 * Shows the options of one exercise as a list of selectable cards, using one of two row layouts
 * chosen by layoutType: "1" picks item_task19 and anything else picks the vertical one. Each bind
 * sets the text, font size, audio buttons and image from an option and its shared option details,
 * then hooks up the clicks. Tapping a row toggles it in two sets, one of positions and one of
 * option names, and reports the concatenated names through the callback interface. Audio taps
 * first stop the ExercisesActivity instance's speech and button animation, then hand the sound to
 * the callback.
 */
package com.tt.education.activity.exercises;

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
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseTask19Adapter extends RecyclerView.Adapter<BaseTask19Adapter.ViewHolder> {
    /**
     * Positions of the selected rows; bind reads this set to color each row, so it must stay in
     * step with the list indexes.
     */
    private Set<Integer> selectedItems = new HashSet<>();
    /**
     * Names of the selected options; because it is a set, two options with the same name take one
     * entry.
     */
    private Set<String> selectedItemsName = new HashSet<>();
   private Activity activity;
    private TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail;
    private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
    /**
     * Compared with "1" in both create and bind, so it must not be null.
     */
    private String layoutType;
     ExercisesStartAudioInterface exercisesStartAudioInterface;
    public BaseTask19Adapter(Activity activity, TaskInfoBean.Task01Bean.OptionDetailDTO optionDetail, List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String layoutType, ExercisesStartAudioInterface exercisesStartAudioInterface) {
        this.activity = activity;
        this.optionDetail = optionDetail;
        this.list = list;
        this.layoutType = layoutType;
        this.exercisesStartAudioInterface=exercisesStartAudioInterface;
    }

    /**
     * Adds or removes the row in both sets, then joins the names and reports them. For example,
     * selecting rows named "A" then "B" reports "A" and then a two-name string, and deselecting
     * "A" afterwards reports "B". Only the touched row is redrawn.
     */
    public void toggleSelection(int position) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(position);
            // Removing by name also drops the name for any other selected option that shares it.
            selectedItemsName.remove(list.get(position).getName());
        } else {
            selectedItems.add(position);
            selectedItemsName.add(list.get(position).getName());
        }
        // Names are joined with no separator, in the set's hash order rather than click order; an
        // empty selection yields an empty string.
        String joinRes = TextUtils.join("", selectedItemsName.toArray(new String[0]));
        exercisesStartAudioInterface.indexOnClick(joinRes);
        notifyItemChanged(position);
    }

    /**
     * Empties both sets without calling the callback, then redraws every row so no highlight
     * remains.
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
     * Returns the live set, so a caller's changes alter what bind highlights.
     */
    public Set<Integer> getSelectedItems() {
        return selectedItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null layoutType or an inflation failure is caught and logged, and then rethrown with
        // its cause.
        try {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutType.equals("1") ? R.layout.item_task19 : R.layout.item_task19vertical, parent, false);
            return new ViewHolder(itemView, activity);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getSound() and getPhoto() are dereferenced below, so both must be non-null; an empty
        // string means the option has no sound or photo.
        TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
        if (layoutType.equals("1")) {
            if ("".equals(optionsDTO.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                // A configured font size overrides the defaults and must parse as an integer, or
                // parseInt throws. Style "2" left-aligns and "1" centers; any other style leaves
                // the view's previous size and alignment.
                if (optionDetail.getOptionFontSize() != null) {
                    int optionSize = Integer.parseInt(optionDetail.getOptionFontSize());
                    String optionFontStyle = optionDetail.getOptionFontStyle();
                    if ("2".equals(optionFontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(activity, holder.tvTitle, optionSize, R.color.gray_4D5364);
                    } else if ("1".equals(optionFontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextView(activity, holder.tvTitle, optionSize, R.color.gray_4D5364);
                    }
                } else {
                    // Without a configured size, the text is 16dp unless a photo is present, in
                    // which case it drops to 13dp. For example, sound with a photo gives 13dp and
                    // sound alone gives 16dp.
                    if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                        float textSize = Tools.dpToPx(activity, 16);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else if (optionsDTO.getSound().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                        float textSize = Tools.dpToPx(activity, 16);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else {
                        float textSize = Tools.dpToPx(activity, 13);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                }
                holder.tvTitle.setText(optionsDTO.getText());
            }

            // Visibility is set in both directions on every bind because row views are recycled
            // and would otherwise keep a previous option's state.
            if (optionsDTO.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
                holder.btnAudioCenter.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);
                holder.btnAudioCenter.setVisibility(View.GONE);
            }

            if (!optionsDTO.getPhoto().equals("")) {
                // A photo-only option fills the row. With text or sound, the image box is centered
                // and sized from the x220 and x180 dimensions. Text must be non-null here.
                if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                    LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
                } else {
                    LayoutUtils.setMatchParentLinearLayoutCenter(holder.rl_img, activity.getResources().getDimensionPixelSize(R.dimen.x220), activity.getResources().getDimensionPixelSize(R.dimen.x180));
                }
                Tools.loadImg(activity, optionsDTO.getPhoto(), holder.img);
                holder.rl_img.setVisibility(View.VISIBLE);
            } else {
                holder.rl_img.setVisibility(View.GONE);
                // With no photo and no text, the sound button moves to the center slot, so a
                // sound-only card shows a single centered button.
                if ("".equals(optionsDTO.getText())) {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudioCenter.setVisibility(View.VISIBLE);
                } else {
                    holder.btnAudioCenter.setVisibility(View.GONE);
                    // The title container is aligned by the same style codes used for the text;
                    // other style values leave its layout as it was.
                    if (optionDetail.getOptionFontStyle() != null) {
                        String optionFontStyle = optionDetail.getOptionFontStyle();
                        if ("2".equals(optionFontStyle)) {
                            LayoutUtils.setLinearLayoutWidthLeft(holder.ll_tvTitle);
                        } else if ("1".equals(optionFontStyle)) {
                            LayoutUtils.setLinearLayoutWidthCenter(holder.ll_tvTitle);
                        }
                    }
                }
            }
        } else {
            // Here only the text view is hidden; its container is shown or hidden by the photo
            // checks further down.
            if ("".equals(optionsDTO.getText())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.ll_tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.VISIBLE);
                if (optionDetail.getOptionFontSize() != null) {
                    int optionSize = Integer.parseInt(optionDetail.getOptionFontSize());
                    String optionFontStyle = optionDetail.getOptionFontStyle();
                    if ("2".equals(optionFontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(activity, holder.tvTitle, optionSize, R.color.gray_4D5364);
                    } else if ("1".equals(optionFontStyle)) {
                        TextAttributeUtils.setupCenterAlignedTextView(activity, holder.tvTitle, optionSize, R.color.gray_4D5364);
                    }
                } else {
                    if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                        float textSize = Tools.dpToPx(activity, 16);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else if (optionsDTO.getSound().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                        float textSize = Tools.dpToPx(activity, 16);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else {
                        float textSize = Tools.dpToPx(activity, 13);
                        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                }
                holder.tvTitle.setText(optionsDTO.getText());
            }

            // This layout does not use the centered sound button; btnAudioCenter's visibility is
            // not set in this branch.
            if (optionsDTO.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);
            }

            if (optionsDTO.getPhoto().equals("")) {
                holder.rl_img.setVisibility(View.GONE);
                // With no photo and no text but a sound, the whole title container is hidden so
                // only the sound button remains.
                if ("".equals(optionsDTO.getText()) && !"".equals(optionsDTO.getSound())) {
                    holder.ll_tvTitle.setVisibility(View.GONE);
                }
            } else {
                holder.ll_tvTitle.setVisibility(View.VISIBLE);
                holder.rl_img.setVisibility(View.VISIBLE);
                if ("".equals(optionsDTO.getText()) && "".equals(optionsDTO.getSound())) {
                    // The cast requires rl_img's layout params to be LinearLayout params, or a
                    // ClassCastException is thrown. An image shown alone is centered; with text or
                    // sound it is pinned left.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_img.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    holder.rl_img.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_img.getLayoutParams();
                    layoutParams.gravity = Gravity.LEFT;
                    holder.rl_img.setLayoutParams(layoutParams);
                }
                Tools.loadImg(activity, optionsDTO.getPhoto(), holder.img);
            }
        }

        // Stops any speech and button animation on the activity's static instance, which must be
        // set, before the callback plays this option's sound; the tapped button is passed along
        // with it.
        holder.btnAudio.setOnClickListener(v -> {
            ExercisesActivity.instance.speechStop();
            ExercisesActivity.instance.stopMyBtnAnimation();
            exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
        });

        holder.btnAudioCenter.setOnClickListener(v -> {
            ExercisesActivity.instance.speechStop();
            ExercisesActivity.instance.stopMyBtnAnimation();
            exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudioCenter);
        });

        // The highlight comes from the position set: selected rows get the activated state and the
        // blue background, others the grey outline.
        holder.lin.setActivated(selectedItems.contains(position));
        holder.lin.setBackgroundResource(selectedItems.contains(position) ? R.drawable.exercises_blue : R.drawable.line_oval_grey3);
        // The lambda keeps the bind-time position, which toggleSelection uses as both the set key
        // and the list index.
        holder.itemView.setOnClickListener(v -> toggleSelection(position));

        // Opens this option's photo through Tools.showPicture; the listener is set even when the
        // option has no photo.
        holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(activity, optionsDTO.getPhoto(), 0, null));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    /**
     * Caches the row's views by ID. Both row layouts must provide these IDs, since bind
     * dereferences most of them without null checks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView btnAudio, btnAudioCenter, img, img_enlargement;
        LinearLayout lin, ll_tvTitle;
        RelativeLayout rl_img;
        TextView tvTitle;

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
