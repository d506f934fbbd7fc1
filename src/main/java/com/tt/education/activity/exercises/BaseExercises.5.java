package com.tt.education.activity.exercises;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the task-23 view: each content row opens a dialog of shared options, and the chosen
 * option names are kept per row and mirrored into answerListMap as joined strings.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public Map<String, List<String>> answerListMap = new HashMap<>(); //答案列表集合

    /**
     * Per exercise number, this maps a row position to the option beans shown in that row's
     * dialog.
     */
    public Map<Integer, Map<Integer, List<BaseTask23DialogBean>>> mapListMapBean23 = new LinkedHashMap<>();
    /**
     * Keyed by question id, unlike the exNum-keyed maps. Both keys must refer to the same current
     * question.
     */
    public Map<String, List<BaseTask23Bean>> mapListBaseTask23Bean = new LinkedHashMap<>();
    public Map<String, Integer> mapTask23Count = new LinkedHashMap<>();

    public Map<String, BaseTask23Adapter> mapBaseTask23Adapter = new LinkedHashMap<>();
    /**
     * This is the row whose dialog was opened last. notifyTask23 writes the result back to this
     * row.
     */
    public int position23 = 0;

    /**
     * Per exercise number, this holds one list of chosen option names per content row.
     */
    public Map<Integer, List<List<String>>> mapListAnswerSelectText23 = new LinkedHashMap<>();

    public View baseTask23(JSONObject jsonObject) throws JSONException {
        View inflate = View.inflate(this, R.layout.task_23, null);
        String photo = jsonObject.getString("titlePhoto");

        ImageView img = inflate.findViewById(R.id.img);
        // An empty titlePhoto hides the image. A missing key throws JSONException from getString.
        if (!photo.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, photo, img);
        } else {
            img.setVisibility(View.GONE);
        }

        String layoutNum = jsonObject.getString("layoutNum");
        String contentList = jsonObject.getString("contentList");
        String options = jsonObject.getString("options");

        List<Map<String, String>> answerContent = Tools.getList(contentList.trim());
        List<Map<String, String>> list = Tools.getList(options.trim());

        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        // The bean list for this question is rebuilt from scratch every time the view is inflated.
        // Old beans are dropped.
        mapListBaseTask23Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<BaseTask23Bean>());
        // Saved answers exist only after a selection was made. Without them, the selection list
        // starts empty and no dialog state is prebuilt.
        if (answerListMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            List<List<String>> listAnswers = new ArrayList<List<String>>();
            List<String> answers = answerListMap.get(ExercisesActivity.instance.getquestionId());
            for (int i = 0; i < answers.size(); i++) {
                // Each saved answer string is split into one-letter entries, so "AC" becomes
                // ["A","C"]. This reverses the join in notifyTask23. A blank saved answer gives a
                // one-element list holding "", which joins back to "".
                List<String> letterList = new ArrayList<String>(Arrays.asList(answers.get(i).split("")));
                listAnswers.add(letterList);
            }
            mapListAnswerSelectText23.put(ExercisesActivity.instance.exNum, listAnswers);
            mapListMapBean23.put(ExercisesActivity.instance.exNum, new LinkedHashMap<Integer, List<BaseTask23DialogBean>>());

            for (int i = 0; i < answerContent.size(); i++) {
                List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                for (int j = 0; j < list.size(); j++) {
                    dialogList.add(new BaseTask23DialogBean("" + j, list.get(j).get("name").toString().trim(),
                            list.get(j).get("text").toString().trim(), "0"));
                }
                // The restored selection list must have at least one entry per content row,
                // because get(i) is indexed by content row.
                if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).size() > 0) {
                    List<String> stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i);
                    if (stringList != null && stringList.size() > 0) {
                        for (int k = 0; k < stringList.size(); k++) {
                            String selectStr = stringList.get(k);
                            for (int m = 0; m < dialogList.size(); m++) {
                                // Restoring only ever sets "1". Options that were chosen before
                                // but are missing from the saved letters keep their old flag.
                                if (selectStr.equals(dialogList.get(m).getName()))
                                    dialogList.get(m).setIsChosen("1");
                            }
                        }
                    }
                    ExercisesActivity.instance.mapListMapBean23.get(ExercisesActivity.instance.exNum).put(i, dialogList);
                }
            }
        } else {
            mapListAnswerSelectText23.put(ExercisesActivity.instance.exNum, new ArrayList<List<String>>());
        }

        for (int i = 0; i < answerContent.size(); i++) {
            // This adds one empty entry per pass while the sizes differ. A fresh list therefore
            // ends with one empty selection per content row.
            if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).size() != answerContent.size()) {
                mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).add(new ArrayList<String>());
            }
            List<String> stringList;
            if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum) == null) {
                stringList = new ArrayList<>();
            } else {
                stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i);

                // A non-empty saved selection is passed to the bean by reference, so the bean and
                // mapListAnswerSelectText23 share it until notifyTask23 replaces both.
                if (stringList == null || stringList.size() <= 0)
                    stringList = new ArrayList<>();
            }

            // Row labels are 1-based text, so row 0 is shown as "1".
            mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).add(new BaseTask23Bean(
                    "" + (i + 1),
                    answerContent.get(i).get("photo").toString().trim(),
                    answerContent.get(i).get("options").toString().trim(),
                    stringList)
            );
        }

        mapTask23Count.put(ExercisesActivity.instance.getquestionId(), answerContent.size());
        BaseTask23Adapter baseTask23Adapter = new BaseTask23Adapter(this, mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTask23Adapter.put(ExercisesActivity.instance.getquestionId(), baseTask23Adapter);
        recyclerView.setAdapter(mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()));

        mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener((view, position) -> {
            position23 = position;
            Intent intent = new Intent(this, BaseTask23DialogActivity.class);
            // If there is no dialog state for this exercise yet, every option is offered unchosen
            // ("0"). The empty map is created here so notifyTask23 has somewhere to read.
            if (mapListMapBean23.get(ExercisesActivity.instance.exNum) == null) {
                mapListMapBean23.put(ExercisesActivity.instance.exNum, new LinkedHashMap<Integer, List<BaseTask23DialogBean>>());
                List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                for (int i = 0; i < list.size(); i++) {
                    dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                            list.get(i).get("text").toString().trim(), "0"));
                }
                intent.putExtra("answerContent", new Gson().toJson(dialogList));
                intent.putExtra("position", position);
                intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                intent.putExtra("layoutNum", layoutNum);
            } else {
                // If the row has no stored options, a fresh unchosen list is sent instead.
                if (mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position) == null ||
                        mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position).size() <= 0) {
                    List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                    for (int i = 0; i < list.size(); i++) {
                        dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                                list.get(i).get("text").toString().trim(), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(dialogList));
                    intent.putExtra("position", position);
                    intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                    intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                    intent.putExtra("layoutNum", layoutNum);
                } else {
                    // The stored option list is reused and re-marked from the saved letters before
                    // it is serialized to the dialog.
                    List<BaseTask23DialogBean> dialogList = mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position);
                    List<String> stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(position);
                    if (stringList != null && stringList.size() > 0) {
                        for (int i = 0; i < stringList.size(); i++) {
                            String selectStr = stringList.get(i);
                            for (int m = 0; m < dialogList.size(); m++) {
                                if (selectStr.equals(dialogList.get(m).getName()))
                                    dialogList.get(m).setIsChosen("1");
                            }
                        }
                    }
                    if (dialogList != null && dialogList.size() > 0) {
                        intent.putExtra("answerContent", new Gson().toJson(dialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                        intent.putExtra("layoutNum", layoutNum);
                    }
                }
            }
            startActivity(intent);
        });

        mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).setOnCleanClickListener((view, state, position) -> {
            // A positive state clears the row. Any other state behaves like a row click and opens
            // the dialog.
            if (state > 0) {
                // This requires that answers already exist for this question and reach this
                // position. Otherwise get or set throws.
                answerListMap.get(ExercisesActivity.instance.getquestionId()).set(position, "");
                if (answerListMap.get(ExercisesActivity.instance.getquestionId()) != null &&
                        answerListMap.get(ExercisesActivity.instance.getquestionId()).size() > 0) {
                    // If every remaining answer is blank, the list is emptied, so a fully cleared
                    // question holds no entries at all.
                    boolean flag = false;
                    for (String str : answerListMap.get(ExercisesActivity.instance.getquestionId())) {
                        if ("".equals(str)) {
                            continue;
                        } else {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        answerListMap.get(ExercisesActivity.instance.getquestionId()).clear();
                    }
                }
                mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).get(position).getStudentAnswer().clear();
                // Keys are boxed row positions. Removing this one makes the next open of the row
                // rebuild its options as unchosen.
                mapListMapBean23.get(ExercisesActivity.instance.exNum).remove(Integer.valueOf(position));
                // The row's selection is replaced by a new empty list rather than cleared in
                // place, because the bean's list was cleared just above.
                mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).set(position, new ArrayList<String>());
                mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
            } else {
                position23 = position;
                Intent intent = new Intent(this, BaseTask23DialogActivity.class);
                if (mapListMapBean23.get(ExercisesActivity.instance.exNum) == null) {
                    mapListMapBean23.put(ExercisesActivity.instance.exNum, new LinkedHashMap<Integer, List<BaseTask23DialogBean>>());
                    List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                    for (int i = 0; i < list.size(); i++) {
                        dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                                list.get(i).get("text").toString().trim(), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(dialogList));
                    intent.putExtra("position", position);
                    intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                    intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                    intent.putExtra("layoutNum", layoutNum);
                } else {
                    if (mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position) == null ||
                            mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position).size() <= 0) {
                        List<BaseTask23DialogBean> dialogList = new ArrayList<BaseTask23DialogBean>();
                        for (int i = 0; i < list.size(); i++) {
                            dialogList.add(new BaseTask23DialogBean("" + i, list.get(i).get("name").toString().trim(),
                                    list.get(i).get("text").toString().trim(), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(dialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                        intent.putExtra("layoutNum", layoutNum);
                    } else {
                        List<BaseTask23DialogBean> dialogList = mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position);
                        List<String> stringList = mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(position);
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < stringList.size(); i++) {
                                String selectStr = stringList.get(i);
                                for (int m = 0; m < dialogList.size(); m++) {
                                    if (selectStr.equals(dialogList.get(m).getName()))
                                        dialogList.get(m).setIsChosen("1");
                                }
                            }
                        }
                        if (dialogList != null && dialogList.size() > 0) {
                            intent.putExtra("answerContent", new Gson().toJson(dialogList));
                            intent.putExtra("position", position);
                            intent.putExtra("imgUrl", answerContent.get(position).get("photo").toString().trim());
                            intent.putExtra("count", mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).size());
                            intent.putExtra("layoutNum", layoutNum);
                        }
                    }
                }
                startActivity(intent);
            }
        });

        return inflate;
    }

    /**
     * Called after the dialog for row position23 has updated its beans. It requires that
     * mapListMapBean23 already holds a list for this exNum and row, or data is null.
     */
    public void notifyTask23() {
        List<BaseTask23DialogBean> data = mapListMapBean23.get(ExercisesActivity.instance.exNum).get(position23);
        List<String> selectStr = new ArrayList<>();
        // Only beans marked "1" count as chosen, and they are kept in dialog order rather than
        // click order.
        for (int i = 0; i < data.size(); i++) {
            if ("1".equals(data.get(i).getIsChosen()))
                selectStr.add(data.get(i).getName());
        }
        mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).set(position23, selectStr);

        mapListBaseTask23Bean.get(ExercisesActivity.instance.getquestionId()).get(position23).setStudentAnswer(selectStr);
        if (mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()) != null)
            mapBaseTask23Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
        // Each row's selected names are joined with no separator, so ["A","C"] becomes "AC" and an
        // empty row becomes "". The row order matches the adapter rows.
        List<String> convertStr = new ArrayList<>();
        for (int i = 0; i < mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).size(); i++) {
            if (mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i).size() == 0) {
                convertStr.add("");
            } else {
                String join = TextUtils.join("", mapListAnswerSelectText23.get(ExercisesActivity.instance.exNum).get(i).toArray(new String[0]));
                convertStr.add(join);
            }
            // The same list object is stored on every pass, so after the loop the question maps to
            // one string per row.
            answerListMap.put(ExercisesActivity.instance.getquestionId(), convertStr);
        }
    }

}
