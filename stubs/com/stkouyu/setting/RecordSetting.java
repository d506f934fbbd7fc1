// Stand-in for the stkouyu SkEgn SDK (com.stkouyu.setting.RecordSetting): what one recording is scored against.
package com.stkouyu.setting;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordSetting {
    private String coreType = "word.eval";
    private String coreProvideType = "cloud";
    private String refText = "";
    private int qType;
    private String keypoints;
    private double keypointsWeight;

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setCoreProvideType(String coreProvideType) {
        this.coreProvideType = coreProvideType;
    }

    public void setRefText(String refText) {
        this.refText = refText == null ? "" : refText;
    }

    public String getRefText() {
        return refText;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public void setKeypoints(String keypoints) {
        this.keypoints = keypoints;
    }

    public void setKeypoints_weight(double weight) {
        keypointsWeight = weight;
    }

    /** The request as it is echoed in the result's "params". */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("coreType", coreType).put("coreProvideType", coreProvideType).put("refText", refText)
                .put("qType", qType).put("keypoints", keypoints).put("keypoints_weight", keypointsWeight);
    }
}
