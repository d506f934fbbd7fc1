package com.tt.education.javabean;

/**
 * Holds the logged-in student's ids, name, class and flags, plus a nested Permissions record.
 * rights is the only field with a setter. Every flag is a String, so callers compare by value.
 * getPermissions returns null when the block is absent.
 */
public class StudentUserInfoBean {
    private String stId;
    private String stName;
    private String className;
    private String schId;
    private String rights;
    /**
     * isUseNewTask is a String flag, so compare it with equals, never ==.
     */
    private String isUseNewTask;
    private Permissions permissions;

    public String getStId() {
        return stId;
    }

    public String getStName() {
        return stName;
    }

    public String getClassName() {
        return className;
    }

    public String getSchId() {
        return schId;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getIsUseNewTask() {
        return isUseNewTask;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Holds twelve permission flags, each a String with a getter only. A flag missing from the
     * data is null, so compare constant-first (such as "1".equals(flag)) to avoid a
     * NullPointerException. The code gives no meaning to any particular value.
     */
    public static class Permissions {
        private String aiType;
        private String mistakes;
        private String scan;
        private String numPeople;
        private String minCourse;
        private String renWuBaoGao;
        private String liShiRenWu;
        private String zuiXinRenWu;
        private String cuoTiBen;
        private String aiKeBao;
        private String testQuestionNew;
        private String guoWangRenWu;

        public String getAiType() {
            return aiType;
        }

        public String getMistakes() {
            return mistakes;
        }

        public String getScan() {
            return scan;
        }

        public String getNumPeople() {
            return numPeople;
        }

        public String getMinCourse() {
            return minCourse;
        }

        public String getRenWuBaoGao() {
            return renWuBaoGao;
        }

        public String getLiShiRenWu() {
            return liShiRenWu;
        }

        public String getZuiXinRenWu() {
            return zuiXinRenWu;
        }

        public String getCuoTiBen() {
            return cuoTiBen;
        }

        public String getAiKeBao() {
            return aiKeBao;
        }

        public String getTestQuestionNew() {
            return testQuestionNew;
        }

        public String getGuoWangRenWu() {
            return guoWangRenWu;
        }
    }
}
