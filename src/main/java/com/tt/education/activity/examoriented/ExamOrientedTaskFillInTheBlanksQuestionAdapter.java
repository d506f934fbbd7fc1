/*
 * Shows one fill-in-the-blanks question as a list of editable blanks, with optional header and
 * footer rows, and grades each blank as it is typed. The constructor seeds two maps keyed by blank
 * index, mapScore and mapInputText, from the answers already saved in
 * ExamAnswerSheetActivity.instance. Each bound row attaches a TextSwitcher that updates both maps
 * on every edit, recomputes the question total and the comma-joined answer, and writes them back
 * to the same activity state. The activity's topicIndex and mapManyIndex are read both at
 * construction and on every edit, so they decide which saved answer entry is loaded and updated.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskFillInTheBlanksQuestionAdapter extends RecyclerView.Adapter<ExamOrientedTaskFillInTheBlanksQuestionAdapter.Holder> {

    private Context context;
    private List<FillInTheBlanksQuestionBean> list;
    /**
     * Score for each blank index, held as a string: either "0" or that blank's own score. The edit
     * handler sums all of them with Float.parseFloat, so every index from 0 to list.size() - 1
     * needs an entry that holds a number.
     */
    public Map<Integer, String> mapScore = new LinkedHashMap<>();
    /**
     * Raw text for each blank index, used to refill an EditText on bind and to build the
     * comma-joined answer.
     */
    public Map<Integer, String> mapInputText = new LinkedHashMap<>();

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, so every blank shifts down by one adapter position.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so the last position belongs to the
        // footer.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer, every position is a blank. Otherwise position 0 is the
        // header when one is set, and the last position is the footer when one is set.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public ExamOrientedTaskFillInTheBlanksQuestionAdapter(Context context, List<FillInTheBlanksQuestionBean> list) {
        this.context = context;
        this.list = list;

        // mapManyIndex maps the current topicIndex to a 1-based page string; for "3" the answer
        // entry read below is getMyAnswerList().get(2).
        String topic_index_page = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
        List<String> listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(topic_index_page) - 1).getListInputText06();

        // When saved inputs exist, each empty entry scores "0". A non-empty entry scores
        // list.get(i).getScore() only if it equals that blank's getHand() exactly, so every
        // non-empty index must also exist in list.
        if (listInputText06 != null && listInputText06.size() > 0) {
            for (int i = 0; i < listInputText06.size(); i++) {
                if ("".equals(listInputText06.get(i))) {
                    mapScore.put(i, "0");
                    mapInputText.put(i, "");

                } else {
                    if (listInputText06.get(i).equals(list.get(i).getHand())) {
                        mapScore.put(i, list.get(i).getScore());

                    } else {
                        mapScore.put(i, "0");
                    }
                    mapInputText.put(i, listInputText06.get(i));
                }
            }
        } else {
            // Nothing has been saved yet, so every blank starts empty with score "0".
            for (int i = 0; i < list.size(); i++) {
                mapScore.put(i, "0");
                mapInputText.put(i, "");
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for each non-null header or footer: 4 blanks with both set give
        // 6.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Normal rows inflate their own item layout, while header and footer holders reuse the
        // views passed to the setters.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_fill_in_the_blanks_question, parent, false);
        Holder holder = new Holder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        //如果是头部或者是底部返回
        int viewType = getItemViewType(position);
        // Header and footer rows have no EditText to bind.
        if (viewType != TYPE_NORMAL) {
            if (holder instanceof Holder) {
                return;
            }
            return;
        }

        if (holder instanceof Holder) {
            // With a header set, adapter position 1 is blank 0, so the index shifts back by one.
            int index = mHeaderView != null ? position - 1 : position;
            FillInTheBlanksQuestionBean bean = list.get(index);

            Log.i("模块", "" + list.size());

            // Pins this holder to its row. addTextChangedListener adds another watcher on each
            // bind rather than replacing the earlier one.
            holder.setIsRecyclable(false);

            // The text is refilled from mapInputText before the new watcher is attached, so this
            // setText does not pass through that watcher.
            holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setText(mapInputText.get(index));
            holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.addTextChangedListener(new TextSwitcher(holder, bean.getHand(), bean.getScore(), index));
            // The watcher reads this tag as its map key, so the tag must stay the blank index.
            holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setTag(index);
            // On a tap, focus and focusability are taken from the activity's two drag cards before
            // this field requests focus. The input method service is then asked to show the
            // keyboard for this field.
            holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setOnClickListener(view -> {
                ExamAnswerSheetActivity.instance.cardview_drag_top.setFocusable(false);
                ExamAnswerSheetActivity.instance.cardview_drag_top.setFocusableInTouchMode(false);
                ExamAnswerSheetActivity.instance.cardview_drag_top.clearFocus();
                ExamAnswerSheetActivity.instance.cardview_drag_bottom.setFocusable(false);
                ExamAnswerSheetActivity.instance.cardview_drag_bottom.setFocusableInTouchMode(false);
                ExamAnswerSheetActivity.instance.cardview_drag_bottom.clearFocus();
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.requestFocus();
                //弹出软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text, 1);  //1: InputMethodManager.SHOW_IMPLICIT
                }
            });
        }
    }


    /**
     * Header and footer holders skip the view lookups, which leaves both fields null;
     * onBindViewHolder returns before it touches them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout;
        EditText et_item_list_exam_oriented_task_fill_in_the_blanks_question_text;

        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout = itemView.findViewById(R.id.rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout);
            et_item_list_exam_oriented_task_fill_in_the_blanks_question_text = itemView.findViewById(R.id.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text);
        }
    }

    /**
     * Watches one blank's EditText. hand and score come from that blank's bean, and position is
     * its index both in list and in the saved input list.
     */
    class TextSwitcher implements TextWatcher {

        private String hand;
        private String score;
        private Holder mHolder;
        private int position;

        public TextSwitcher(Holder holder, String hand, String score, int position) {
            this.mHolder = holder;
            this.hand = hand;
            this.score = score;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text must equal hand exactly to earn score, but the text stored
            // afterwards is left untrimmed.
            if (s != null) {
                if (s.toString().trim().equals(hand)) {
                    mapScore.put(Integer.parseInt(mHolder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.getTag().toString()), score);
                } else {
                    mapScore.put(Integer.parseInt(mHolder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.getTag().toString()), "0");
                }
                mapInputText.put(Integer.parseInt(mHolder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.getTag().toString()), s.toString());

                // The total is recomputed over every blank, not just this one. With scores "2" and
                // "3", only the first answered correctly, and inputs "a" and "b", totalScore is
                // 2.0 and myAnswer is "a,b".
                float totalScore = 0;
                String myAnswer = "";
                for (int i = 0; i < list.size(); i++) {
                    totalScore += Float.parseFloat(mapScore.get(i));
                    if (i == list.size() - 1) {
                        myAnswer += mapInputText.get(i);
                    } else {
                        myAnswer += mapInputText.get(i) + ",";
                    }
                }

                //同步到list
                String index_page = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                // Writes the total to mapScore06 and to the answer entry under the same 1-based
                // page minus one. The total is stored as a string from String.valueOf(float), such
                // as "2.0".
                ExamAnswerSheetActivity.instance.mapScore06.put(Integer.parseInt(index_page) - 1, String.valueOf(totalScore));
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(index_page) - 1).setMyScore(String.valueOf(totalScore));
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(index_page) - 1).setMyAnswer(myAnswer);
                // Also stores this blank's raw text at position in the saved list, which the
                // constructor reads when the adapter is rebuilt. The saved list must already be at
                // least position + 1 long.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(index_page) - 1).getListInputText06().set(position, s.toString());

            }
        }
    }
}
