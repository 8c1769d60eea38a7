package com.ixneren.reader.base;

/**
 * The MVP pair every screen's contract extends: a view that shows errors and the end of a load,
 * and a presenter that is attached to and detached from that view.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError(Exception e);

        void complete();
    }
}
