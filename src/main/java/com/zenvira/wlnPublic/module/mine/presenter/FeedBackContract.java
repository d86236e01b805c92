/*
 * Callbacks a screen implements to follow a feedback submission: start, success and failure.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

public class FeedBackContract {
    public interface View {

        void submitStart();

        void submitSuc();

        void submitFail();

    }

    interface Presenter {

    }
}
