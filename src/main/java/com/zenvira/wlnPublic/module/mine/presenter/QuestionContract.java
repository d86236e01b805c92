/*
 * Declares the callbacks the question screen uses to receive the list of question entries and the
 * request's start and failure.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.QuestionInfo;

import java.util.List;

/**
 * Only the View interface is public; Presenter is empty and package-private.
 */
public class QuestionContract {

    interface Presenter {

    }

    public interface View {
        void getQuestionStart();
        void getQuestionSuc(List<QuestionInfo> result);
        void getQuestionFail();
    }
}
