/*
 * Carries the state of one task attempt as a plain value object: a task number, a start-time
 * string and ten maps of per-question data. The constructor fills every field at once, the getters
 * and setters read or replace single fields, and toString prints them all. No method checks or
 * transforms a value, so whatever the caller stores, including null, is returned unchanged.
 */
package com.tt.education.activity.exercises;

import java.util.List;
import java.util.Map;

public class SaveTaskBean {

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getSend_startTime() {
        return send_startTime;
    }

    public void setSend_startTime(String send_startTime) {
        this.send_startTime = send_startTime;
    }

    /**
     * Returns the map held in the field itself, not a copy, so a caller's put or remove changes
     * this bean's data directly; the same holds for every map getter here.
     */
    public Map<Integer, Integer> getMapOneTime() {
        return mapOneTime;
    }

    public void setMapOneTime(Map<Integer, Integer> mapOneTime) {
        this.mapOneTime = mapOneTime;
    }

    public Map<String, String> getUploadWavMap() {
        return uploadWavMap;
    }

    public void setUploadWavMap(Map<String, String> uploadWavMap) {
        this.uploadWavMap = uploadWavMap;
    }

    public Map<String, String> getCheckUploadWavMap() {
        return checkUploadWavMap;
    }

    public void setCheckUploadWavMap(Map<String, String> checkUploadWavMap) {
        this.checkUploadWavMap = checkUploadWavMap;
    }

    public Map<String, String[]> getAudioShengTongInfo() {
        return audioShengTongInfo;
    }

    public void setAudioShengTongInfo(Map<String, String[]> audioShengTongInfo) {
        this.audioShengTongInfo = audioShengTongInfo;
    }

    public Map<String, String> getAnswerMap() {
        return answerMap;
    }

    public void setAnswerMap(Map<String, String> answerMap) {
        this.answerMap = answerMap;
    }

    public Map<String, String> getAnswerAudioMap() {
        return answerAudioMap;
    }

    public void setAnswerAudioMap(Map<String, String> answerAudioMap) {
        this.answerAudioMap = answerAudioMap;
    }

    public Map<String, List<String>> getAnswerListMap() {
        return answerListMap;
    }

    public void setAnswerListMap(Map<String, List<String>> answerListMap) {
        this.answerListMap = answerListMap;
    }

    public Map<String, List<String>> getAnswerListMap03_11_10_08_14() {
        return answerListMap03_11_10_08_14;
    }

    public void setAnswerListMap03_11_10_08_14(Map<String, List<String>> answerListMap03_11_10_08_14) {
        this.answerListMap03_11_10_08_14 = answerListMap03_11_10_08_14;
    }

    public Map<Integer, TaskScoreBean> getScoreMap() {
        return scoreMap;
    }

    public void setScoreMap(Map<Integer, TaskScoreBean> scoreMap) {
        this.scoreMap = scoreMap;
    }

    public Map<Integer, String> getMap_RecordingAudio() {
        return map_RecordingAudio;
    }

    public void setMap_RecordingAudio(Map<Integer, String> map_RecordingAudio) {
        this.map_RecordingAudio = map_RecordingAudio;
    }

    /**
     * Ten of the twelve fields are public, so code can read or replace them without the accessors;
     * only send_startTime and mapOneTime are reached solely through their getters and setters.
     */
    public String taskNum;
    // 记录开始时间
    private String send_startTime;
    // 显示不同题做题时间
    private Map<Integer, Integer> mapOneTime;
    //录音、上传结果
    public Map<String, String> uploadWavMap;
    public Map<String, String> checkUploadWavMap;
    //录音评测结果
    public Map<String, String[]> audioShengTongInfo;
    // key问题。value选项
    public Map<String, String> answerMap;
    //音频做题，录音结果
    public Map<String, String> answerAudioMap;
    // 记录答案列表
    public Map<String, List<String>> answerListMap;
    // 多选时记录
    public Map<String, List<String>> answerListMap03_11_10_08_14;
    //简答题评分
    public Map<Integer, TaskScoreBean> scoreMap;
    //底部录音标题名称集合
    public Map<Integer, String> map_RecordingAudio;

    /**
     * Assigns the twelve arguments to fields in the order given, with no null checks and no
     * copies, so the bean shares each map instance with the caller and later changes on either
     * side show up in both. Arguments in the wrong position still compile whenever the generic
     * types match, for example answerMap and answerAudioMap, which are both Map<String, String>.
     */
    public SaveTaskBean(String taskNum, String send_startTime, Map<Integer, Integer> mapOneTime,
                        Map<String, String> uploadWavMap,
                        Map<String, String> checkUploadWavMap,

                        Map<String, String[]> audioShengTongInfo,

                        Map<String, String> answerMap, Map<String, String> answerAudioMap, Map<String, List<String>> answerListMap, Map<String, List<String>> answerListMap03_11_10_08_14, Map<Integer, TaskScoreBean> scoreMap, Map<Integer, String> map_RecordingAudio) {
        this.taskNum = taskNum;
        this.send_startTime = send_startTime;
        this.mapOneTime = mapOneTime;
        this.uploadWavMap = uploadWavMap;
        this.checkUploadWavMap = checkUploadWavMap;
        this.audioShengTongInfo = audioShengTongInfo;
        this.answerMap = answerMap;
        this.answerAudioMap = answerAudioMap;
        this.answerListMap = answerListMap;
        this.answerListMap03_11_10_08_14 = answerListMap03_11_10_08_14;
        this.scoreMap = scoreMap;
        this.map_RecordingAudio = map_RecordingAudio;
    }

    @Override
    public String toString() {
        // Relies on each map's own toString; the values of audioShengTongInfo are String arrays,
        // which Java prints as a type-and-hash token rather than their elements, and null fields
        // print as the word null.
        return "SaveTaskBean{" +
                "taskNum='" + taskNum + '\'' +
                ", send_startTime='" + send_startTime + '\'' +
                ", mapOneTime=" + mapOneTime +
                ", uploadWavMap=" + uploadWavMap +
                ", checkUploadWavMap=" + checkUploadWavMap +
                ", audioShengTongInfo=" + audioShengTongInfo +
                ", answerMap=" + answerMap +
                ", answerAudioMap=" + answerAudioMap +
                ", answerListMap=" + answerListMap +
                ", answerListMap03_11_10_08_14=" + answerListMap03_11_10_08_14 +
                ", scoreMap=" + scoreMap +
                ", map_RecordingAudio=" + map_RecordingAudio +
                '}';
    }
}
