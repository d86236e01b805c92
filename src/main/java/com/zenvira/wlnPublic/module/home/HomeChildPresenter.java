/*
 * Holds the contract view and the owning fragment given at construction, and defines no behaviour
 * of its own.
 */
package com.zenvira.wlnPublic.module.home;

/**
 * @Description 房间
 */
class HomeChildPresenter implements HomeChildContract.Presenter {
    private final HomeChildContract.View mView;
    private final HomeChildFragment mFragment;

    HomeChildPresenter(HomeChildContract.View view, HomeChildFragment fragment) {
        mView = view;
        mFragment = fragment;
    }
}
