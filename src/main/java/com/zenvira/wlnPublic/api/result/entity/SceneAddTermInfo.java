/*
 * Holds a titled section of terms, where each TermBean has an int id, a title, content text and an
 * int resource id. Both classes offer an empty constructor and a full one that sets every field at
 * once, so a section can be built inline in a single expression.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * A section of the condition or recommendation lists, built on the client.
 */
public class SceneAddTermInfo {
    private String title;
    private String content;
    /**
     * Stores the list reference passed to the constructor or setter, so later changes to that list
     * show through getTermList.
     */
    private List<TermBean> termList;

    public SceneAddTermInfo() {
    }

    public SceneAddTermInfo(String title, String content, List<TermBean> termList) {
        this.title = title;
        this.content = content;
        this.termList = termList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TermBean> getTermList() {
        return termList;
    }

    public void setTermList(List<TermBean> termList) {
        this.termList = termList;
    }

    public static class TermBean {
        /**
         * id defaults to 0 with the empty constructor, and nothing checks that ids are unique
         * within a section.
         */
        private int id;
        private String title;
        private String content;
        /**
         * resId is an int resource id and stays 0 when unset.
         */
        private int resId;

        public TermBean() {
        }

        public TermBean(int id, String title, String content, int resId) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.resId = resId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }
}
