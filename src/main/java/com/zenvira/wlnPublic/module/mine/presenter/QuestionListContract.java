/*
 * Declares the callbacks the paged question-list screen uses to receive one page result and the
 * request's start and failure.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.QuestionListInfo;

/**
 * Only the View interface is public; Presenter is empty and package-private.
 */
public class QuestionListContract {

    interface Presenter {

    }

    public interface View {
        void getQuestionListStart();
        void getQuestionListSuc(QuestionListInfo result);
        void getQuestionListFail();
    }
}
