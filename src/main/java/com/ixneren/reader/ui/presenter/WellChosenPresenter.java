/*
 * Presenter for a paged book-listing screen whose request and handling depend on the type string.
 * Page 1 loads the head list; for type "5" this goes through getNewBookHead plus dataTransform.
 * Before the view shows it, the presenter pre-creates view holders and tags every book with module
 * and page names. It then splits the first guess-you-like row into one row per book. Later pages
 * fetch more rows and keep numbering books through mGuessLikeCount. Type "5" later pages also use
 * pageModuleId, which dataTransform records, so they depend on page 1 having run first.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util.LogUtils;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.NewBookResult;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.adapter.WellChosenListAdapter;
import com.ixneren.reader.ui.contract.WellChosenContract;
import com.itangyuan.config.ADConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * 精选
 */

public class WellChosenPresenter extends RxPresenter<WellChosenContract.View> implements WellChosenContract.Presenter<WellChosenContract.View> {
    /**
     * Tag used for the log line written when page-1 data arrives.
     */
    public static String TAG = "WellChosenPresenter";
    public BookApi bookApi;
    /**
     * Running count of books already numbered, used to give each book a continuous cPosition
     * across pages; reset to 0 on page 1.
     */
    public int mGuessLikeCount = 0;
    /**
     * Module id of the last esNoLimit module seen by dataTransform; sent with every later type "5"
     * page request.
     */
    public int pageModuleId = 0;

    @Inject
    public WellChosenPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void getVerticalRecommendList(String client, final int page, final String type, final String sex) {
        final Map<String, String> params = new HashMap<>();
        params.put("client", client);
        // sex and classId are added only for type "3" with a non-null sex. "man" maps to classId
        // "2" and "wom" to "3". Any other sex value is sent without a classId.
        if (TextUtils.equals("3", type) && sex != null) {
            params.put("sex", sex);
            if (sex.equals("man")) {        // 男，2； 女，3
                params.put("classId", "2");
            } else if (sex.equals("wom")) {
                params.put("classId", "3");
            }
        }
        // String concatenation turns a null type into the text "null" rather than dropping the
        // key.
        params.put("type", "" + type);
        params.put("access_token", "1");
        if (page == 1) {
            // Page 1 restarts the numbering, so a reload begins again at cPosition 0.
            mGuessLikeCount = 0;
               Observable<WellChosenData> wellChosenObservable;
            if(TextUtils.equals("5",type)){
                wellChosenObservable = bookApi.getNewBookHead(page).map(new Function<NewBookResult, WellChosenData>() {
                    @Override
                    public WellChosenData apply(NewBookResult newBookResult) throws Exception {
                        return dataTransform(newBookResult, page, type);
                    }
                });
            }else{
                wellChosenObservable = bookApi.getWellChosen(params);
            }
            addSubscrebe(
                    RxUtils.subscribe(wellChosenObservable.observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<WellChosenData>() {
                        @Override
                        public void accept(WellChosenData wellChosenData) throws Exception {
                            mView.configRecyclerViewPool(type, sex + "");
                            injectEventField(wellChosenData, type, sex, true);
                            //createHolder
                            for (int i = 0; i < 5; i++) {
                                mView.createHolderByViewType(WellChosenListAdapter.getViewTypeByType(Integer.MAX_VALUE));
                            }
                            mView.setCreateHolderStatus();
                        }
                    }), new SampleProgressObserver<WellChosenData>(mView) {
                        @Override
                        public void onNext(WellChosenData wellChosenData) {
                            LogUtils.log(TAG, (Object) "load list data complete>>>>");
                            // Only the first row of type 204, or type 197 when type is "3", is
                            // split. The break stops the scan there, so rows appended at the end
                            // are never revisited, and type 2 or 153 rows after it are not
                            // checked. Each book becomes its own type 205 row appended to data.
                            // The original row is marked -99999 and its list dropped. Example:
                            // count 0 and 3 books gives cPosition 0, 1, 2 and count 3.
                            for (int i = 0; i < wellChosenData.data.size(); i++) {
                                if (wellChosenData.data.get(i).type == 204
                                        || (TextUtils.equals("3", type) && wellChosenData.data.get(i).type == 197)) {
                                    //猜你喜欢  拆开每个bean
                                    WellChosenData.WellChosenItem likeItem = wellChosenData.data.get(i);
                                    for (int j = 0; j < likeItem.lists.size(); j++) {
                                        WellChosenData.Book book = likeItem.lists.get(j);
                                        WellChosenData.WellChosenItem newItem = new WellChosenData.WellChosenItem();
                                        newItem.lists = new ArrayList<>();
                                        // The appended rows reuse the same Book objects, so the
                                        // tags set by injectEventField in doOnNext stay on them.
                                        newItem.lists.add(book);
                                        newItem.type = 205;
                                        newItem.title = likeItem.title;
                                        wellChosenData.data.add(newItem);
                                        List<WellChosenData.Book> bookList = newItem.lists;
                                        if (bookList != null && bookList.size() > 0) {
                                            bookList.get(0).cPosition = mGuessLikeCount + j;
                                        }
                                    }
                                    mGuessLikeCount += likeItem.lists.size();
                                    likeItem.type = -99999;
                                    likeItem.lists = null;
                                    break;
                                } else if (wellChosenData.data.get(i).type == 2 || wellChosenData.data.get(i).type == 153){
                                    // For type 2 or 153 rows with more than five entries, and only
                                    // when ADConfig.is17WanGameFiltered() is true, the first entry
                                    // named "游戏" is removed. The loop breaks at once, so the
                                    // removal never shifts an index still being read.
                                    if(wellChosenData.data.get(i).lists.size() > 5 ){
                                        if(ADConfig.is17WanGameFiltered()){
                                            for (int j = 0; j < wellChosenData.data.get(i).lists.size(); j++){
                                                if(wellChosenData.data.get(i).lists.get(j).name.equals("游戏")){
                                                    wellChosenData.data.get(i).lists.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            mView.showVerticalRecommendList(wellChosenData);
                        }
                    }, "WELL_CHOSEN" + params.toString()));
        } else {
            Observable<WellChosenData> observable;
            if (TextUtils.equals("5", type)) {
                // Later type "5" pages use the module id recorded from page 1's esNoLimit module.
                observable = bookApi.getNewBookList(page, pageModuleId).map(new Function<NewBookResult, WellChosenData>() {
                    @Override
                    public WellChosenData apply(NewBookResult newBookResult) throws Exception {
                        return dataTransform(newBookResult, page, type);
                    }
                });
            } else {
                observable = bookApi.getGuessYouLike(params);
            }
            params.put("page", "" + page);
            addSubscrebe(
                    RxUtils.subscribe(observable, new SampleProgressObserver<WellChosenData>(mView) {
                        @Override
                        public void onNext(WellChosenData wellChosenData) {
                            if (wellChosenData != null && wellChosenData.data != null) {
                                for (int i = 0; i < wellChosenData.data.size(); i++) {
                                    WellChosenData.WellChosenItem item = wellChosenData.data.get(i);
                                    List<WellChosenData.Book> bookList = item.lists;
                                    if (bookList != null && bookList.size() > 0) {
                                        // Each row's first book is numbered after the books
                                        // already counted. Example: count 3 and a page of 4 rows
                                        // gives cPosition 3 to 6 and leaves count at 7.
                                        bookList.get(0).cPosition = mGuessLikeCount + i;
                                    }
                                }
                                mGuessLikeCount += wellChosenData.data.size();
                                // Tagging here passes false, so later pages create no extra view
                                // holders.
                                injectEventField(wellChosenData, type, sex, false);
                                mView.showVerticalRecommendList(wellChosenData);
                            }
                        }
                    }));
        }
    }

    @NotNull
    private WellChosenData dataTransform(NewBookResult newBookResult, int page, String type) {
        List<NewBookResult.DataBeanX> data = newBookResult.data;
        WellChosenData wellData = new WellChosenData();
        if (data == null) return wellData;
        wellData.data = new ArrayList<>();
        for (NewBookResult.DataBeanX dataBeanX : data) {
            WellChosenData.WellChosenItem item = new WellChosenData.WellChosenItem();
            // The row is added before its type is known so it keeps the module's position. The
            // esNoLimit branch removes it again.
            wellData.data.add(item);
            if ("bannerTop".equals(dataBeanX.moduleAlias)) {
                item.type = 100;
            } else if ("bookTwo1".equals(dataBeanX.moduleAlias)) {
                item.type = 777;
            } else if ("bookOneRecommend".equals(dataBeanX.moduleAlias)) {
                item.type = 778;
            } else if ("bookFour1".equals(dataBeanX.moduleAlias)) {
                item.type = 776;
            }else if ("esNoLimit".equals(dataBeanX.moduleAlias)) {
                // esNoLimit becomes a -99999 header row carrying the module name, followed by one
                // type 205 row per book. The placeholder row is removed and the shared fill-in
                // below is skipped. Example: bannerTop with 3 books plus esNoLimit with 2 books
                // gives 100 (3 books), -99999, 205, 205.
                WellChosenData.WellChosenItem itemName = new WellChosenData.WellChosenItem();
                itemName.type = -99999;
                itemName.name = dataBeanX.name;
                wellData.data.add(itemName);
                pageModuleId = dataBeanX.id;
                for (NewBookResult.Book book : dataBeanX.data) {
                    WellChosenData.WellChosenItem rightBookTable = new WellChosenData.WellChosenItem();
                    rightBookTable.type = 205;
                    rightBookTable.lists = new ArrayList<>();
                    WellChosenData.Book nB = new WellChosenData.Book();
                    rightBookTable.lists.add(nB);
                    rightBookTable.name = dataBeanX.name;
                    // Book details come from the nested bookId_bookInfo when present, and only
                    // then is subTitle filled from recommend. Otherwise the flat fields of the
                    // book entry are used, with the category wrapped in a BaseInfo. A missing
                    // author gives an empty pen name.
                    NewBookResult.Book.BookIdBookInfoBean infoBean = book.bookId_bookInfo;
                    if (infoBean != null) {
                        nB.bookName = infoBean.bookName;
                        nB.bookId = infoBean.bookId;
                        nB.coverImg = infoBean.coverImg;
                        nB.authorPenName = infoBean.author == null ? "" : infoBean.author.getName();
                        nB.introduction = infoBean.introduction;
                        nB.subTitle = book.recommend;
                        nB.target = infoBean.target;
                        nB.wordCount = infoBean.wordCount;
                        nB.setBookCategory(infoBean.bookCategory);
                    } else {
                        nB.bookName = book.bookName;
                        nB.bookId = book.bookId;
                        nB.coverImg = book.coverImg;
                        nB.authorPenName = book.authorPenName;
                        nB.introduction = book.introduction;
                        nB.target = book.target;
                        nB.wordCount = book.wordCount;
                        nB.setBookCategory(new BaseInfo(book.categoryName));
                    }
                    wellData.data.add(rightBookTable);
                }
                wellData.data.remove(item);
                continue;
            } else {
                item.type = 205;
            }
            item.name = dataBeanX.name;
            item.target = dataBeanX.moreTarget;
            item.lists = new ArrayList<>();
            for (NewBookResult.Book dataBean : dataBeanX.data) {
                WellChosenData.Book nB = new WellChosenData.Book();
                item.lists.add(nB);
                // The three aliases with their own row types prefer the nested info. bannerTop
                // entries carry only cover image, target and background color. Every other alias
                // copies the flat fields.
                if ("bookFour1".equals(dataBeanX.moduleAlias) || "bookTwo1".equals(dataBeanX.moduleAlias) || "bookOneRecommend".equals(dataBeanX.moduleAlias)) {
                    NewBookResult.Book.BookIdBookInfoBean infoBean = dataBean.bookId_bookInfo;
                    if (infoBean != null) {
                        nB.bookName = infoBean.bookName;
                        nB.bookId = infoBean.bookId;
                        nB.coverImg = infoBean.coverImg;
                        nB.authorPenName = infoBean.author == null ? "" : infoBean.author.getName();
                        nB.introduction = infoBean.introduction;
                        nB.subTitle = dataBean.recommend;
                        nB.target = infoBean.target;
                        nB.wordCount = infoBean.wordCount;
                        nB.setBookCategory(infoBean.bookCategory);
                    } else {
                        nB.bookName = dataBean.bookName;
                        nB.bookId = dataBean.bookId;
                        nB.coverImg = dataBean.coverImg;
                        nB.authorPenName = dataBean.authorPenName;
                        nB.introduction = dataBean.introduction;
                        nB.target = dataBean.target;
                        nB.wordCount = dataBean.wordCount;
                        nB.setBookCategory(new BaseInfo(dataBean.categoryName));
                    }

                } else if ("bannerTop".equals(dataBeanX.moduleAlias)) {
                    nB.coverImg = dataBean.cover;
                    nB.target = dataBean.target;
                    nB.backgroundColor = dataBean.backgroundColor;
                } else {
                    nB.bookName = dataBean.bookName;
                    nB.bookId = dataBean.bookId;
                    nB.coverImg = dataBean.coverImg;
                    nB.authorPenName = dataBean.authorPenName;
                    nB.introduction = dataBean.introduction;
                    nB.target = dataBean.target;
                    nB.wordCount = dataBean.wordCount;
                    nB.setBookCategory(new BaseInfo(dataBean.categoryName));
                }
            }
        }
        return wellData;
    }


    /**
     * Builds the page label for the given type and gender. TextUtils.equals and the constant-first
     * equals tolerate nulls. Type "3" with a gender other than "man" or "wom" falls through to
     * "未知", as does any unlisted type.
     */
    public static String getName(String type, String gender) {
        if (TextUtils.equals(type, "3")) {
            if ("man".equals(gender)) {
                return "书城男生";
            } else if ("wom".equals(gender)) {
                return "书城女生";
            }
        } else if (TextUtils.equals(type, "1")) {
            return "书城精选";
        } else if (TextUtils.equals(type, "4")) {
            return "书城出版";
        } else if (TextUtils.equals(type, "5")) {
            return "嗨读";
        }
        return "未知";
    }

    /**
     * Tags books in place with moduleName, pageName and fragmentType. When createHolder is true,
     * it also asks the view for one holder per row's view type. Null or empty data returns without
     * doing anything.
     */
    private void injectEventField(WellChosenData wellChosenData, String type, String sex, boolean createHolder) {
        if (wellChosenData == null || wellChosenData.data == null || wellChosenData.data.size() <= 0) {
            return;
        }
        for (WellChosenData.WellChosenItem dataBean : wellChosenData.data) {
            if (dataBean.lists != null && dataBean.lists.size() > 0) {
                for (WellChosenData.Book bookItem : dataBean.lists) {
                    // A book that carries its own nested list passes its name down as the module
                    // name of the nested books. A plain book takes the name of its row.
                    if (bookItem.lists != null && bookItem.lists.size() > 0) {
                        for (WellChosenData.Book bean : bookItem.lists) {
                            bean.moduleName = bookItem.name;
                            bean.pageName = getName(type, sex);
                            bean.fragmentType = type;
                        }
                    } else {
                        bookItem.moduleName = dataBean.name;
                        bookItem.pageName = getName(type, sex);
                        bookItem.fragmentType = type;
                    }
                }
            }
            if (dataBean.curAuthor != null) {
                // The row's author gets module and page names but no fragmentType.
                dataBean.curAuthor.moduleName = dataBean.name;
                dataBean.curAuthor.pageName = getName(type, sex);
            }
            if (createHolder && mView != null) {
                // A failure for one row's view type is printed and skipped, so the remaining rows
                // are still tagged and get holders.
                try {
                    mView.createHolderByViewType(WellChosenListAdapter.getViewTypeByType(dataBean.type));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
