/*
 * Backs a RecyclerView of single-word EditText slots, each showing one bean's text as either a
 * locked, read-only word or an editable, underlined blank whose font shrinks as the word grows.
 * The adapter keeps its own lock list, copied from the beans when it is built and changed only
 * through lockItem. It also keeps one selected position, which the host sets or clears and which
 * triggers a full rebind. Edits flow back through a per-holder TextWatcher that writes the typed
 * text into the bean in place. When ExercisesCorrectActivity.instance's task-21 list size equals
 * its top21Count, the watcher also puts top21VisibleStr into answerMap under the current question
 * id.
 */
package com.tt.education.activity.exercises.cont;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.activity.exercises.BaseTask21Bean;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class BaseTaskCorrect21Adapter extends RecyclerView.Adapter<BaseTaskCorrect21Adapter.TopViewHolder> {

    /**
     * The caller's list is kept, not copied, so updateItem, resetItem and typing all change
     * entries or beans the caller also holds.
     */
    private List<BaseTask21Bean> items;
    private Context context;
    private OnItemClickListener listener;
    private int selectedPosition = -1;  // 当前选中的位置
    private List<Boolean> lockedItems; // 使用一个列表跟踪每个项是否被锁定

    public BaseTaskCorrect21Adapter(Context context, List<BaseTask21Bean> items) {
        this.context = context;
        this.items = items;
        lockedItems = new ArrayList<>();
        // Lock state is copied from the beans here, index by index; isLocked, bind and updateItem
        // read only this copy, while resetItem reads the bean's own flag.
        for (int i=0;i<items.size();i++){
            lockedItems.add(items.get(i).isLock());
        }
    }

    // 锁定项的方法
    public void lockItem(int position) {
        // Out-of-range positions are ignored, and the bean's own lock flag is left unchanged.
        if (position >= 0 && position < lockedItems.size()) {
            lockedItems.set(position, true);
            notifyItemChanged(position);
        }
    }

    // 检查项是否被锁定的方法
    public boolean isLocked(int position) {
        // Positions outside the list, including -1 (NO_POSITION), count as unlocked.
        return position >= 0 && position < lockedItems.size() && lockedItems.get(position);
    }

    // 设置点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 设置监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any int is accepted; a value that matches no item leaves every item unselected after the
     * full rebind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();  // 更新所有项以反映选中状态
    }

    // 清除选中状态
    public void resetSelection() {
        selectedPosition = -1;  // 重置为未选中
        notifyDataSetChanged();  // 更新界面
    }

    // 更新单个项的数据
    public void updateItem(int position, String newText) {
        // The replacement bean takes its lock from lockedItems, not from the old bean, so a slot
        // locked with lockItem stays locked; items.set throws for a position outside the list.
        BaseTask21Bean baseTask21Bean = new BaseTask21Bean(newText,isLocked(position));
        items.set(position, baseTask21Bean);
        notifyItemChanged(position);
    }

    public void resetItem(int position) {
        BaseTask21Bean baseTask21Bean = null;
        // Unlike updateItem, this checks the bean's own lock flag: a locked bean keeps its text in
        // a fresh locked bean, and an unlocked one is replaced with an empty, unlocked bean.
        if (items.get(position).isLock()) {
            baseTask21Bean = new BaseTask21Bean(items.get(position).getText(),true);
        } else if (!items.get(position).isLock()) {
            baseTask21Bean = new BaseTask21Bean("",false);
        }
        items.set(position, baseTask21Bean);
        notifyItemChanged(position);
    }

    @Override
    public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task21, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        BaseTask21Bean bean = items.get(position);
        // The default selectedPosition of -1 never equals a real position, so nothing is
        // highlighted until setSelectedPosition is called.
        boolean isSelected = position == selectedPosition;
        boolean isLocked = isLocked(position); // 直接使用方法
        holder.bind(bean.getText(), isSelected, isLocked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        private EditText et_item_task21_text;
        private View v_item_task21_line;
        /**
         * Kept so the watcher from the previous bind can be detached when this holder is reused
         * for another item.
         */
        private TextWatcher textWatcher;

        public TopViewHolder(View itemView) {
            super(itemView);
            et_item_task21_text = itemView.findViewById(R.id.et_item_task21_text);
            v_item_task21_line = itemView.findViewById(R.id.v_item_task21_line);
        }

        public void bind(String text, boolean isSelected, boolean isLocked) {
            et_item_task21_text.setText(text);// 更新文本
            this.itemView.setSelected(isSelected);  // 更新选中状态

            // Locked slots are disabled at both the row and EditText level, so they take no taps
            // or typing, and they always use 20dp whatever the word length.
            if (isLocked) {
                // 如果项被锁定，禁用点击
                itemView.setClickable(false);
                itemView.setEnabled(false);
                et_item_task21_text.setClickable(false);
                et_item_task21_text.setEnabled(false);
                itemView.setBackgroundResource(0);
                et_item_task21_text.setBackgroundResource(0);
                v_item_task21_line.setVisibility(View.GONE);
                float slideButtonTextDp = Tools.dpToPx(context, 20f);
                et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideButtonTextDp);
                et_item_task21_text.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                // 如果项未被锁定，启用点击
                itemView.setClickable(true);
                itemView.setEnabled(true);
                et_item_task21_text.setClickable(true);
                et_item_task21_text.setEnabled(true);
                v_item_task21_line.setVisibility(View.VISIBLE);
                // Only unlocked, selected slots get the highlighted drawable; unselected ones
                // clear both the row and EditText backgrounds.
                if (isSelected) {
                    itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp);
                } else {
                    itemView.setBackgroundResource(0);
                    et_item_task21_text.setBackgroundResource(0);
                }

                // 判断单词长度，如果大于5个且不超过9个，字体大小为16dp；大于9个，字体大小为14dp；其余为18dp
                int textLength = text.length();
                // For example, "apple" (5) stays at 18dp, "elephant" (8) gets 16dp and
                // "butterflies" (11) gets 14dp; Tools.dpToPx returns pixels, hence
                // COMPLEX_UNIT_PX.
                if (textLength > 5 && textLength <= 9) {
                    float slideButtonTextDp = Tools.dpToPx(context, 16f);
                    et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideButtonTextDp);
                } else if (textLength > 9) {
                    float slideButtonTextDp = Tools.dpToPx(context, 14f);
                    et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideButtonTextDp);
                } else {
                    float slideButtonTextDp = Tools.dpToPx(context, 18f);
                    et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideButtonTextDp);
                }
                et_item_task21_text.setTextColor(context.getResources().getColor(R.color.blue_ff5798f2));

            }

            // The old watcher is detached before a new one is attached, so a recycled holder never
            // has more than one watcher writing into items.
            if (textWatcher != null) {
                et_item_task21_text.removeTextChangedListener(textWatcher);
            }
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is looked up at edit time rather than captured at bind time, so
                    // the text goes to whichever bean the holder currently shows; NO_POSITION
                    // means the holder is not bound to an item, and the edit is dropped.
                    int currentPosition = getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // 更新数据源中的相应数据
                    items.get(currentPosition).setText(s.toString());
                    // The bean is changed in place with no notify call, so typing does not cause a
                    // rebind that would call setText again.
                    if (!s.toString().isEmpty()) {
                        // 判断单词长度，如果大于6个且不超过9个，字体大小为16dp；大于9个，字体大小为14dp
                        int textLength = s.toString().length();
                        // Text of 1 to 6 characters keeps whatever size was last set: deleting
                        // from "bananas" (7, 16dp) down to "bana" stays at 16dp until the next
                        // bind resets it to 18dp.
                        if (textLength > 6 && textLength <= 9) {
                            float slideButtonTextDp = Tools.dpToPx(context, 16f);
                            et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideButtonTextDp);
                        } else if (textLength > 9) {
                            float slideButtonTextDp = Tools.dpToPx(context, 14f);
                            et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideButtonTextDp);

                        }
                    }

                    // This runs on every keystroke, and on each match it overwrites the stored
                    // answer for the current question id.
                    if (ExercisesCorrectActivity.instance.getTask21List().size() == ExercisesCorrectActivity.instance.top21Count) { // 检查输入是否完整
                        ExercisesCorrectActivity.instance.answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), ExercisesCorrectActivity.instance.top21VisibleStr); // 存储答案
                    }

                    et_item_task21_text.postInvalidate();
                }
            };
            et_item_task21_text.addTextChangedListener(textWatcher);

        }
    }

    private void setupEnglishKeyboard(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // 支持英文输入
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ensureEnglishKeyboard(editText);
                editText.postInvalidate(); // 强制刷新
            }
        });
        editText.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 获取焦点并确保是英文键盘
                ensureEnglishKeyboard(editText);
                view.cancelLongPress(); // 取消长按事件
                editText.postInvalidate(); // 强制刷新 UI
            }
            return false; // 返回 false 允许其他事件处理（如光标移动）
        });
    }

    private void ensureEnglishKeyboard(EditText editText) {
        // 先临时切换输入法类型
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // 延迟一点时间再设置输入法类型
        new Handler().postDelayed(() -> {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // 支持英文输入
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 50); // 短暂延迟
    }

}
