/*
 * Holds the preview image list of a live lesson's materials, parsed through setters.
 */
package com.xy.zuoyebao.live.bean;

import java.util.List;

// a live lesson's materials: the preview images (fastjson)
public class MaterialsBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when absent; each entry is one image address as text.
         */
        private List<String> previewUrl;

        public List<String> getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(List<String> previewUrl) {
            this.previewUrl = previewUrl;
        }
    }
}
