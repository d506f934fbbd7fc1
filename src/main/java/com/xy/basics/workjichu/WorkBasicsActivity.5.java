package com.xy.basics.workjichu;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for the basic exercises. sendRecord combines the per-part results stored in dataApp under
 * busyworkId and a part code, then sends a record once every part of the homework type is
 * finished.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private int busyworkId;
    /**
     * Part code for the exercise on this screen. Each type has its own codes: 5 and 11 use 3, 4
     * and 5; 6 with a reading schedule uses 17; other 6 uses 6, 7 and 8; 7 uses 9, 10 and 11; 8
     * uses 12 and 13; 9 uses 14, 15 and 16.
     */
    private Integer classify;
    private WorkBasicsActivity activity;
    private List<StudentSoundsTempPath> studentSoundsTempPathList;
    private JSONArray questions;
    private Integer type;
    private String scheduleName;
    private Integer classProperty;
    private boolean submit;
    Integer thirdCount;
    Integer secondCount;
    Integer firstCount;
    /**
     * Set to 1, 2 or 3 for the position of the resubmitted part in its type, and to 0 in the
     * reading branch.
     */
    Integer index;
    /**
     * Comma-separated stars, with the overall star placed in front when a record is sent.
     */
    String starNum;

    // 统计星数，收集各部分的题目和错题，计算得分后提交记录
    void sendRecord() throws Exception {
        Log.i("先提交音频", "开始");
        //直接返回不在执行
        if (!submit) {
            activity.finish();
            return;
        }
        Integer total = 0;
        for (int i = 0; i < questions.length(); i++) {
            int star = questions.getJSONObject(i).getInt("star");
            total += star;
        }
        //没有题目时不处理
        if (questions.length() * 3 == 0) {
            return;
        }
        // Each question carries up to 3 stars, and the average is scaled to 0..5. For example, 4
        // questions with 9 stars give 9 / 12 * 5 = 3.75, which rounds to 4. This per-part value is
        // what setStar saves; it is replaced later by the star derived from the overall score.
        Integer star = (int) Math.round((total * 1.0 / (questions.length() * 3)) * 5);
        if (star > 0) {
            star = star > 5 ? 5 : star;
        }
        List<StudentSoundsTempPath> newStudentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();
        dataApp.setStar(busyworkId, classify, star);
        // This part must be marked finished and have its JSON stored before the branches below
        // read the parts back. Otherwise the getFinished checks would not count the current part,
        // and no record would be sent after its last part.
        dataApp.setFinished(busyworkId, classify);
        dataApp.setUnfinishedBasicsJS(busyworkId, classify, dataApp.getUnfinishedBasics(busyworkId, classify), star, total);
        JSONArray newQuestions = new JSONArray();
        JSONArray newErrorQuestionsJS = new JSONArray();
        // The stored flag reads false until the first complete submission, and that submission
        // sets it to true. So "!isFirstCommit" marks the first send, which carries every part.
        // Later sends carry only the part that matches classify.
        boolean isFirstCommit = dataApp.getIsFirstCommit(busyworkId);
        // Read once, before any branch sets the flag, so the value passed to addRecord is the
        // state before this send.
        Log.i("是否第一次提交", isFirstCommit + "---bid");
        boolean isAllFinished = false;
        // Error questions are merged from every part on both first and later sends. The questions
        // and audio paths depend on whether this is the first send.
        if (type == 5 || type == 11) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
            // A part with no stored JSON, or one not yet finished, leaves isAllFinished false. In
            // that case no score is computed and no record is sent; the screen only closes.
            if (aJSConents != null && dataApp.getFinished(busyworkId, 3)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 4)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 5)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // All three parts are sent together, in A, B, C order, so the merged question list
                // keeps part order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    // A blank path list adds no audio for that part.
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        // fastjson parses the stored text into typed path objects, which are then
                        // appended to the merged list.
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent. A classify value outside this
                    // type's codes adds no questions and leaves index unchanged.
                    switch (classify) {
                        case 3:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 4:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                        case 5:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    // The question counts of all three parts are recorded even though only one
                    // part's questions are sent.
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            // The stars of all three parts are joined in A, B, C order, for example "3,5,2". This
            // happens whether or not every part is finished.
            starNum = String.valueOf(dataApp.getStar(busyworkId, 3) + "," + dataApp.getStar(busyworkId, 4) + "," + dataApp.getStar(busyworkId, 5));
        } else if (type == 6 && scheduleName.indexOf("阅读") != -1) {
            index = 0;
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
            // Error questions are read here before the finished check, unlike the other branches.
            JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
            for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
            }
            // Questions and audio are taken only when part 17 is finished. This branch does not
            // use the first-commit flag or the per-part counts.
            if (aJSConents != null && dataApp.getFinished(busyworkId, 17)) {
                JSONArray aJS = aJSConents.getJSONArray("questions");//题
                for (int i = 0; i < aJS.length(); i++) {
                    newQuestions.put(aJS.get(i));
                }
                String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                    List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                    });
                    newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                }
                isAllFinished = true;
            }
            // The single part's star goes in the middle slot, so starNum keeps its three-slot
            // shape, for example "0,4,0".
            starNum = "0," + dataApp.getStar(busyworkId, 17) + ",0";
        } else if (type == 6 && scheduleName.indexOf("阅读") == -1) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 6)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 7)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 8)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 6, 7 and 8. All parts are merged in order,
                // and the flag is set so later sends go through the switch.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 6, 7 or 8, at position 1, 2 or 3.
                    switch (classify) {
                        case 6:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 7:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                        case 8:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 6) + "," + dataApp.getStar(busyworkId, 7) + "," + dataApp.getStar(busyworkId, 8));
        } else if (type == 7) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 9)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 10)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 11)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 9, 10 and 11. All parts are merged in order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 9, 10 or 11, at position 1, 2 or 3.
                    switch (classify) {
                        case 9:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 10:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                        case 11:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 9) + "," + dataApp.getStar(busyworkId, 10) + "," + dataApp.getStar(busyworkId, 11));
        } else if (type == 8) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 12);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 13);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 12)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 13)) {//A B都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 12 and 13. Both parts are merged in order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 12 or 13, at position 1 or 2.
                    switch (classify) {
                        case 12:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 13:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            // Two-part star list, for example "4,2".
            starNum = String.valueOf(dataApp.getStar(busyworkId, 12) + "," + dataApp.getStar(busyworkId, 13));
        } else if (type == 9) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 14);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 15);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 16);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 14)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 15)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 16)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 14, 15 and 16. All parts are merged in
                // order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 14, 15 or 16, at position 1, 2 or
                    // 3.
                    switch (classify) {
                        case 14:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 15:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;

                        case 16:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 14) + "," + dataApp.getStar(busyworkId, 15) + "," + dataApp.getStar(busyworkId, 16));
        }
        // type and classProperty must be non-null here, because == against an int literal unboxes
        // them. The first matching branch wins, so order matters where conditions overlap; for
        // example, classProperty 14 with type 5 is handled by the first branch. The weights passed
        // in each call sum to 1. If no branch matches, the score stays 0 and the star becomes 0.
        if (isAllFinished) {
            int score = 0;
            if ((classProperty == 5 || classProperty == 6||classProperty == 14) && type == 5) {
                // The three weights apply to parts A, B and C in the same order as the stored
                // parts.
                score = basic_word(0.2f, 0.35f, 0.45f);
            } else if ((classProperty == 5 || classProperty == 6) && type == 6) {
                score = basic_text(0.3f, 0.5f, 0.2f);
            } else if ((classProperty == 8 || classProperty == 9) && type == 5) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            }else if ((classProperty == 8 || classProperty == 9) && type == 6) {
                score = basic_text(0.35f, 0.45f, 0.2f);
            } else if (classProperty == 7 && type == 6) {
                score = basic_text(0.6f, 0.2f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") == -1) {
                score = basic_text(0.5f, 0.3f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") != -1) {
                // The reading exercise has a single part, so no weights are passed.
                score = basic6_text();
            } else if (type == 7) {
                score = mid_phonics(0.4f, 0.3f, 0.3f);
            } else if (type == 8) {
                // Two weights for the two parts of type 8.
                score = mid_word(0.4f, 0.6f);
            } else if (type == 9) {
                score = mid_main(0.2f, 0.4f, 0.4f);
            }else if (classProperty == 15&&type == 11) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            }

            Log.e("Corin计算分数", "最后得分为：" + score);

            //按分数段换算星级
            if(score>=10 && score <=29)
                star = 1;
            else if(score>=30 && score <=49)
                star = 2;
            else if(score>=50 && score <=69)
                star = 3;
            else if(score>=70 && score<=89)
                star = 4;
            else if(score>=90)
                star = 5;
            else
                star = 0;

            // The overall star goes in front of the per-part stars. For example, an overall 4 with
            // parts "3,5,2" gives "4,3,5,2".
            starNum = star + ","+starNum;

            // Every merged question gets a "questionId" copied from its "id". org.json's getString
            // throws a JSONException if a question has no "id", and that exception leaves this
            // method before finish is called.
            for (int i = 0; i < newQuestions.length(); i++) {
                JSONObject question = newQuestions.getJSONObject(i);
                question.put("questionId", question.getString("id"));
            }
            Log.i("先提交音频", "1");
            // The error count is taken over the merged error questions of all parts, even on a
            // resubmission that sends only one part's questions.
            addRecord(newErrorQuestionsJS.length(), score, newQuestions, isFirstCommit, false, studentSoundsTempPathList);
        }
        // Reached on every path that gets this far, whether or not a record was sent. The
        // empty-question return above does not reach it.
        activity.finish();
    }
}
