/*
 * Fetches the classification and rank menu for the view. If the first category's name contains
 * "出版", that category is moved to the end of the list before the menu is shown. The list can also
 * be saved as Gson JSON in preferences under a fixed key.
 */
package com.ixneren.reader.ui.presenter;

import app.util.PreferenceHelper;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.utils.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

public class BookClassificationPresenter extends RxPresenter<BookClassificationContract.View> implements BookClassificationContract.Presenter<BookClassificationContract.View> {
    /**
     * Fixed label for this presenter; it is not read anywhere in this class.
     */
    public static final String TAG = "BookClassificationPresenter";

    public BookApi bookApi;

    @Inject
    public BookClassificationPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookClassificationList() {
        Observable<ClassificationList> observable = bookApi.getClassificationAndRankMenu();

        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<ClassificationList>(mView) {
            @Override
            public void onNext(ClassificationList classificationList) {
                // Nothing reaches the view when the response or its list is null.
                if (classificationList != null && classificationList.data != null) {
                    if (classificationList.data.get(0).name.contains("出版")) {
                        // The first entry is appended before it is removed, so no separate
                        // reference is needed. For example [出版, A, B] becomes [出版, A, B, 出版] and
                        // then [A, B, 出版].
                        classificationList.data.add(classificationList.data.size(), classificationList.data.get(0));
                        classificationList.data.remove(0);
                    }
                    mView.showBookClassificationList(classificationList);
                }
            }
        }));
    }

    @Override
    public void saveDataToSharedPreference(ClassificationList data) {
        Gson gson = new Gson();
        PreferenceHelper.getInstance().put(Constant.COMMON_BOOK_CLASSIFICATION_CONFIG_KEY, gson.toJson(data, ClassificationList.class));
    }

}
