/*
 * Holds a three-level catalog tree. Top entries have a name, a catalogId and groups; each group
 * has a name and leaf entries; each leaf has a name and a catalogId. The middle level carries no
 * catalogId. The getters return the stored lists as they are, so a missing list is null and
 * changes to a returned list change the bean.
 */
package com.tt.education.javabean;

import java.util.List;

public class AiSelectThemeBean {
    private String name;
    private String catalogId;
    private List<ChildrenDTOXX> children;

    public String getName() {
        return name;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public List<ChildrenDTOXX> getChildren() {
        return children;
    }

    /**
     * A middle-level group: a name and its leaves, but no catalogId of its own.
     */
    public static class ChildrenDTOXX {
        private String name;
        private List<ChildrenDTOX> children;

        public String getName() {
            return name;
        }

        public List<ChildrenDTOX> getChildren() {
            return children;
        }

        /**
         * A leaf entry, which carries its own catalogId.
         */
        public static class ChildrenDTOX {
            private String name;
            private String catalogId;

            public String getName() {
                return name;
            }

            public String getCatalogId() {
                return catalogId;
            }
        }
    }
}
