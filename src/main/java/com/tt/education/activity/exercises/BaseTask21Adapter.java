/*
 * Shows a list of editable text cells, one per BaseTask21Bean, and keeps typed text, lock state
 * and selection in step with them. The constructor copies each bean's lock flag into lockedItems.
 * The hosting activity then locks, selects, updates or resets cells through the public methods,
 * and each of these notifies the RecyclerView so that onBindViewHolder calls TopViewHolder.bind.
 * bind styles the cell for its locked or selected state and attaches a TextWatcher that writes
 * edits back into items, resizes the text and may record an answer on ExercisesActivity.instance.
 * The two private keyboard helpers set an EditText's input type and raise the soft keyboard.
 */
package com.tt.education.activity.exercises;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class BaseTask21Adapter extends RecyclerView.Adapter<BaseTask21Adapter.TopViewHolder> {
    /**
     * Beans shown by the cells; the TextWatcher edits their text in place, and updateItem and
     * resetItem replace whole entries.
     */
    private List<BaseTask21Bean> items;
    /**
     * Parallel list of lock flags, filled once from each bean's isLock in the constructor; bind
     * reads locking from here, not from the beans, and lockItem changes only this list.
     */
    private List<Boolean> lockedItems;
    private OnItemClickListener listener;
    /**
     * -1 marks "no selection" and never equals a real adapter position.
     */
    private int selectedPosition = -1;
    private Context context;

    public BaseTask21Adapter(Context context, List<BaseTask21Bean> items) {
        this.context = context;
        this.items = items;
        lockedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            lockedItems.add(items.get(i).isLock());
        }
    }

    // 提供给Activity去锁定指定下标数据
    public void lockItem(int position) {
        // Positions outside lockedItems are ignored and nothing is notified.
        if (position >= 0 && position < lockedItems.size()) {
            lockedItems.set(position, true);
            notifyItemChanged(position);
        }
    }

    // 校验index是否已lock，提供给Activity去校验指定下标是否已lock
    public boolean isLocked(int position) {
        // Any position outside lockedItems, such as -1 or RecyclerView.NO_POSITION, reads as
        // unlocked instead of throwing.
        return position >= 0 && position < lockedItems.size() && lockedItems.get(position);
    }

    // 监听item是否被点击（被触发）
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        // A full data-set change rebinds every row, so the previously selected row drops its
        // highlight in the same pass that the new row gains it.
        selectedPosition = position;
        notifyDataSetChanged();
    }
    public void resetSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }
    public void updateItem(int position, String newText) {
        // The new bean takes its lock flag from lockedItems, so a cell locked through lockItem
        // keeps that flag; a position outside items makes items.set throw.
        BaseTask21Bean updatedItem = new BaseTask21Bean(newText, isLocked(position));
        items.set(position, updatedItem);
        notifyItemChanged(position);
    }
    /* 提供给Activity去重置指定下标数据
       1.已lock 数据保留原文本
       2.未lock 数据重置为空字符串
    * */
    public void resetItem(int position) {
        BaseTask21Bean updatedItem = null;
        // The branch is chosen from the bean's own isLock flag, and lockedItems is left untouched,
        // so a cell locked only through lockItem gets an empty, unlocked bean but bind still draws
        // it as locked.
        if (items.get(position).isLock()) {
            updatedItem = new BaseTask21Bean(items.get(position).getText(), true );
        } else if (!items.get(position).isLock()) {
            updatedItem = new BaseTask21Bean("", false);
        }
        items.set(position, updatedItem);
        notifyItemChanged(position);
    }
    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task21, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, int position) {
        BaseTask21Bean item = items.get(position);
        // Selection and lock are recomputed on every bind, so changes to selectedPosition or
        // lockedItems only show after one of the notify calls.
        boolean isSelected = position == selectedPosition;
        boolean isLocked = isLocked(position);
        holder.bind(item.getText(), isSelected, isLocked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        private View v_item_task21_line;
        private EditText et_item_task21_text;
        private TextWatcher textWatcher;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            et_item_task21_text = itemView.findViewById(R.id.et_item_task21_text);
            v_item_task21_line = itemView.findViewById(R.id.v_item_task21_line);
        }

        public void bind(String text, boolean isSelected, boolean isLocked) {
            // The old watcher must come off before setText, otherwise rebinding a recycled holder
            // would run it and write into items and the activity's answer map as if the user had
            // typed.
            if (textWatcher != null) {
                et_item_task21_text.removeTextChangedListener(textWatcher);
            }
            et_item_task21_text.setText(text);
            itemView.setSelected(isSelected);
            // 如果已lock替换前端ui显示效果不启用点击
            if (isLocked) {
                // Locked cells are disabled, lose their background and underline, and always use
                // 20dp black text whatever the text length.
                itemView.setClickable(false);
                itemView.setEnabled(false);
                et_item_task21_text.setClickable(false);
                et_item_task21_text.setEnabled(false);
                itemView.setBackgroundResource(0);
                et_item_task21_text.setBackgroundResource(0);
                v_item_task21_line.setVisibility(View.GONE);
                float lockDimension = Tools.dpToPx(context, 20);
                et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, lockDimension);
                et_item_task21_text.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                // 未lock启用点击
                itemView.setClickable(true);
                itemView.setEnabled(true);
                et_item_task21_text.setClickable(true);
                et_item_task21_text.setEnabled(true);
                v_item_task21_line.setVisibility(View.VISIBLE);
                if (isSelected) {
                    // Only itemView gets the highlight; the unselected branch also clears the
                    // EditText background.
                    itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp); // 设置选中背景
                } else {
                    itemView.setBackgroundResource(0); // 设置未选中背景
                    et_item_task21_text.setBackgroundResource(0);
                }
                // Initial size by length: 0 to 5 characters gives 18dp, 6 to 9 gives 16dp, 10 or
                // more gives 14dp; for example "abcdefg" (7) is drawn at 16dp.
                int textLength = text.length();
                if (textLength > 5 && textLength <= 9) {
                    float pxDimension = Tools.dpToPx(context, 16);
                    et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxDimension);
                } else if (textLength > 9) {
                    float pxDimension = Tools.dpToPx(context, 14);
                    et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxDimension);
                } else {
                    float pxDimension = Tools.dpToPx(context, 18);
                    et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxDimension);
                }
                et_item_task21_text.setTextColor(context.getResources().getColor(R.color.blue_ff5798f2));

            }
            // Every edit is written back into the bean at the holder's current adapter position,
            // when that position is known, so items holds the typed text.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is looked up at edit time because a recycled holder can
                    // represent a different row; NO_POSITION appears while the adapter has pending
                    // changes, and the edit is then not stored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        items.get(position).setText(s.toString());
                    }
                    // The watcher's thresholds differ from bind's: only 7 to 9 characters shrink
                    // to 16dp and 10 or more to 14dp, while shorter text keeps its current size,
                    // so deleting back to 3 characters after reaching 14dp stays at 14dp.
                    if (!s.toString().isEmpty()) {
                        int textLength = s.toString().length();
                        if (textLength > 6 && textLength <= 9) {
                            float pxDimension = Tools.dpToPx(context, 16);
                            et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxDimension);
                        } else if (textLength > 9) {
                            float pxDimension = Tools.dpToPx(context, 14);
                            et_item_task21_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxDimension);
                        }
                    }
                    // The answer stored is the activity's top21VisibleStr, not text from items,
                    // and it is written only when the activity's task list size equals the count
                    // required for the current question.
                    if (ExercisesActivity.instance.getTask21List().size() == ExercisesActivity.instance.mapTop21Count.get(ExercisesActivity.instance.getquestionId())) {
                        // 数量与题目要求一致时记录答案
                        ExercisesActivity.instance.answerMap.put(ExercisesActivity.instance.getquestionId(), ExercisesActivity.instance.top21VisibleStr);
                    }
                    // Moves the caret to the end after every change, including edits made in the
                    // middle of the text.
                    et_item_task21_text.setSelection(et_item_task21_text.getText().length());
                    // 让字生效
                    et_item_task21_text.postInvalidate();
                }
            };
            // Added after setText so the bound text is not itself reported as an edit; each holder
            // carries one watcher at a time.
            et_item_task21_text.addTextChangedListener(textWatcher);
        }
    }
    /**
     * Configures an EditText for single-line style text entry: no suggestions, capital letters,
     * the visible-password variation, and a Done action; focus gain and touch release both route
     * through ensureEnglishKeyboard.
     */
    private void setupEnglishKeyboard(EditText editText) {
        editText.setInputType( InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ensureEnglishKeyboard(editText);
                // 让字生效
                editText.postInvalidate();
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ensureEnglishKeyboard(editText);
                    v.cancelLongPress();
                    // 让字生效
                    editText.postInvalidate();
                }
                // Returning false leaves the touch to the EditText's own handling, so focus and
                // caret placement still work.
                return false;
            }
        });
    }

    /**
     * Sets a URI-variation input type at once, then 50 ms later on a Handler sets the final
     * capitalised, no-suggestion type and asks the InputMethodManager to show the keyboard for
     * this field.
     */
    private void ensureEnglishKeyboard(EditText editText) {
        // 强制切换到英文模式
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

        // 显示键盘
        new Handler().postDelayed(() -> {
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can yield null, in which case the keyboard is simply not requested.
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 50);
    }

}
