/*
 * Groups QuestionDetailInfo entries under one category name; questionList stays null until set, so
 * check it before iterating.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

public class QuestionListInfo {
    private String categoryName;
    private List<QuestionDetailInfo> questionList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<QuestionDetailInfo> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionDetailInfo> questionList) {
        this.questionList = questionList;
    }
}
