/*
 * Loads the user's bookshelf and keeps the local greenDAO BookShelf table in step with it.
 * getUserBookshelf first makes sure the shared MainActivity.USER_GROUP is known, then getBookShelf
 * pushes a value into a throttled PublishSubject that fires the network request. Each response,
 * and each cached response announced over EventBus, is passed through dealBookshelfData before the
 * view gets it. The class also loads sign-in info and unread counts, and adds books to the shelf.
 * The constructor registers with EventBus and detachView unregisters, so detachView must run or
 * the presenter keeps receiving events.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;

import app.core.common.util.ErrorHandler;
import app.util.DateUtils2;
import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.util.StringUtils;
import app.core.common.util.UserManager;
import app.report.StatisticsTracker;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.DealBookshelfCacheDataEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.fragment.module.contract.BookshelfListModuleContract;

import de.greenrobot.dao.AbstractDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.dao.BookShelfDao;

/**
 * 书架Tab下的书籍列表Presenter
 */
public class BookshelfListModulePresenter extends RxPresenter<BookshelfListModuleContract.View> implements BookshelfListModuleContract.Presenter<BookshelfListModuleContract.View> {

    public static final String TAG = "11";
    public BookApi bookApi;

    @Inject
    public BookshelfListModulePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
        //事件注册
        EventBus.getDefault().register(this);
    }

    /**
     * 获取用户书架信息
     */
    @Override
    public void getUserBookshelf() {
        // USER_GROUP is static, so it is fetched only while it is empty. The group is also saved
        // in preferences under the anonymous id plus "group". onNext calls getBookShelf whether or
        // not the response carried a group.
        if (StringUtils.isEmpty(MainActivity.USER_GROUP)) {
            String anonymous = StatisticsTracker.getInstance().getAnonymousId();
            String access_token = UserManager.getInstance().isLogin() ? "1" : null;
            addSubscrebe(RxUtils.subscribe(bookApi.getUserGroup(anonymous, access_token), new SampleProgressObserver<UserGroupResult>() {
                @Override
                public void onNext(UserGroupResult userGroupResult) {
                    if (userGroupResult != null && userGroupResult.data != null) {
                        MainActivity.USER_GROUP = userGroupResult.data.groupNameStr;
                        PreferenceHelper.getInstance().putString(anonymous + "group", userGroupResult.data.groupNameStr);
                    }
                    getBookShelf();
                }
            }));
        } else {
            getBookShelf();
        }
    }


    @Override
    public void getSignInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getSignBookShelfData("1"), new SampleProgressObserver<SignBookShelfDataBean>() {
            @Override
            public void onNext(SignBookShelfDataBean data) {
                mView.showSignInfo(data);
            }
        }));
    }

    @Override
    public void getNewSignInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getNewUserSignInfo("1"), new SampleProgressObserver<NewUserSignInfoResult>() {
            @Override
            public void onNext(NewUserSignInfoResult data) {
                mView.showNewSignInfo(data);
            }

            @Override
            public void onError(ApiException e) {
                mView.showError(e);
            }
        }));
    }

    @Override
    public void postAddBookshelf(Map<String, String> optionsfields) {
        addSubscrebe(RxUtils.subscribe(bookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(BookshelfCategoryData categoryData) {
                // This reads the first category, so it relies on the category list being
                // non-empty, because get(0) on an empty list throws. It also writes categoryId
                // into the caller's map before the nested add request uses that map.
                optionsfields.put("categoryId", "" + categoryData.data.get(0).categoryId);
                addSubscrebe(RxUtils.subscribe(bookApi.addBookshelf(optionsfields), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean data) {
                        mView.onAddBookshelfFinish(data);
                    }
                }));
            }
        }));
    }

    @Override
    public void getUserBookshelfUnreadData() {
        // doOnNext runs on the io scheduler, so the database write stays off the main thread. The
        // later observeOn moves only the final view callback to the main thread.
        addSubscrebe(bookApi.getUserBookshelfUnreadData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(data -> {
                    List<BookShelf> bookshelfList = mView.getBookshelfList();
                    if (data.data != null && bookshelfList.size() > 0) {
                        for (BookShelf bookShelf : bookshelfList) {
                            for (UserBookshelfUnreadData.DataBean bean :
                                    data.data) {
                                // Each shelf book takes the unread count of the first unread entry
                                // with the same book id. A book with no matching entry keeps its
                                // old extra0 value.
                                if (bean.bookId == bookShelf.getBookid().longValue()) {
                                    bookShelf.setExtra0("" + bean.unReadChapterCount);
                                    break;
                                }
                            }
                        }
                        // All rows are written back in one transaction, even rows whose count did
                        // not change.
                        ReaderApplication.getInstance().getDaoSession().getBookShelfDao().updateInTx(bookshelfList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SampleProgressObserver<UserBookshelfUnreadData>() {
                    @Override
                    public void onNext(UserBookshelfUnreadData data) {
                        mView.showUserBookshelfUnreadData(data);
                    }
                })
        );
    }

    /**
     * Created on the first getBookShelf call and reused afterwards. throttleFirst(1000 ms) drops
     * repeat calls inside a one-second window. For example, calls at 0, 400 and 1200 ms issue
     * requests only at 0 and 1200 ms.
     */
    public PublishSubject<Boolean> getBookshelfAction;

    private void getBookShelf() {
        if (getBookshelfAction == null) {
            getBookshelfAction = PublishSubject.create();
            addSubscrebe(getBookshelfAction.throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SampleProgressObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            Map<String, String> options = new HashMap<>();
                            if (UserManager.getInstance().isLogin()) {
                                options.put("access_token", "1");
                            }
                            boolean hasRecommend = false;
                            // adIndex counts shelf loads per day. If the last stored time is not
                            // today, the counter resets to 1. Otherwise it goes up by one: a
                            // stored count of 2 sends adIndex 3 and stores 3. Both branches set
                            // hasRecommend to true, so the show time is stamped on every request.
                            boolean isToday = DateUtils2.isToday(PreferenceHelper.getInstance().getLong("bs_recommend_show_time", 0L));
                            if (!isToday) {
                                hasRecommend = true;
                                options.put("adIndex", String.valueOf(1));
                                PreferenceHelper.getInstance().putInt("bs_recommend_show_count", 1);
                            } else {
                                int count = PreferenceHelper.getInstance().getInt("bs_recommend_show_count", 0);
                                hasRecommend = true;
                                options.put("adIndex", String.valueOf(count + 1));
                                PreferenceHelper.getInstance().putInt("bs_recommend_show_count", count + 1);
                            }
                            if (!TextUtils.isEmpty(MainActivity.USER_GROUP)) {
                                options.put("scGroup", MainActivity.USER_GROUP);
                            }
                            if (hasRecommend) {
                                PreferenceHelper.getInstance().putLong("bs_recommend_show_time", System.currentTimeMillis());
                            }
                            // dealBookshelfData sits in doOnNext, so the local table is reconciled
                            // and the view's list is set before showUserBookshelf runs with the
                            // same object.
                            DisposableObserver subscribe = RxUtils.subscribeWithHandler(
                                    bookApi.getUserBookshelf(options)
                                            .doOnNext(userBookshelf -> dealBookshelfData(userBookshelf)),
                                    new SampleProgressObserver<UserBookshelf>(mView) {
                                        @Override
                                        public void onNext(UserBookshelf data) {
                                            mView.showUserBookshelf(data);
                                        }
                                    },
                                    ErrorHandler.DEFAULT);
                            addSubscrebe(subscribe);
                        }
                    }));
        }
        // Each call only emits into the subject. The throttle decides whether a request actually
        // goes out.
        getBookshelfAction.onNext(true);
    }


    /**
     * Runs on the main thread. It reads the UserBookshelf cached under event.key and applies the
     * same reconciliation as a network response before showing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelBookshelfData(DealBookshelfCacheDataEvent event) {
        addSubscrebe(RxUtils.readCache(event.key, UserBookshelf.class)
                .doOnNext(userBookshelf -> dealBookshelfData(userBookshelf))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SampleProgressObserver<UserBookshelf>() {
                    @Override
                    public void onNext(UserBookshelf userBookshelf) {
                        mView.showUserBookshelf(userBookshelf);
                    }
                }));
    }

    /**
     * Reconciles the local table with a server response in a fixed order. It deletes
     * server-supplied rows, normalizes and sorts what is left, drops local rows the server no
     * longer lists, and trims recommendations and deleted ads for today. Only then does it ask the
     * view to sort.
     */
    private void dealBookshelfData(UserBookshelf data) {
        AbstractDao bookShelfDao = ReaderApplication.getInstance().getDaoSession()
                .getBookShelfDao();
        List<DeletedAdEntity> deleteAdData;
        List<BookShelf> mShelfData;
        //删除优先级为1、3、4的书架数据
        bookShelfDao.deleteInTx(bookShelfDao.queryBuilder().whereOr(
                BookShelfDao.Properties.Priority.eq(1),
                BookShelfDao.Properties.Priority.eq(3),
                BookShelfDao.Properties.Priority.eq(4)
        ).build().list());
        // Sorts by priority ascending, then by top-set time, last read time, last chapter update
        // time and add time, each descending.
        mShelfData = bookShelfDao.queryBuilder().orderAsc(BookShelfDao.Properties.Priority)
                .orderDesc(BookShelfDao.Properties.Set_top_time)
                .orderDesc(BookShelfDao.Properties.LastReaderTime)
                .orderDesc(BookShelfDao.Properties.Last_update_chapter_time)
                .orderDesc(BookShelfDao.Properties.AddShelfTime)
                .build().list();
        boolean savePriority = false;
        for (BookShelf bs :
                mShelfData) {
            // Rows without a priority are set to priority 5 and data type 5, with update time 0.
            // The list is written back once after the loop, and only if any row changed.
            if (bs.getPriority() == null) {
                bs.setPriority(5);
                bs.setData_type(5);
                bs.setLast_update_chapter_time(0L);
                savePriority = true;
            }
            //重新分配本地书的ID
            if (bs.getIsLocalBook() && bs.getBookid().longValue() == 1) {
                bs.setBookid(-1L);
            }
        }
        if (savePriority) {
            bookShelfDao.updateInTx(mShelfData);
        }
        //过滤掉服务端书架中已不存在的本地数据
        if (data.data != null) {
            // A non-empty server list keeps only the local rows whose book id appears in it, or
            // whose id is -1. Other rows are deleted from the database and from the list. An empty
            // list deletes every local row. A null list leaves rows untouched, because the loop
            // breaks on its first element.
            if (data.data.lists == null || data.data.lists.size() > 0) {
                Iterator iterator = mShelfData.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else {
                        BookShelf shelfData = (BookShelf) iterator.next();
                        if (data.data.lists == null) {
                            break;
                        }
                        boolean isFind = false;
                        for (UserBookshelf.DataBean.ShelfBean danmuItem : data.data.lists) {
                            if (danmuItem.bookId == shelfData.getBookid() || shelfData.getBookid() == -1) {
                                isFind = true;
                                break;//找到就退出循环
                            }
                        }
                        if (!isFind) {
                            //对比差异，本地删除
                            bookShelfDao.delete(shelfData);
                            iterator.remove();
                            continue;
                        }
                    }
                }
            } else {
                //清空全部
                bookShelfDao.deleteAll();
                mShelfData.clear();
            }
            // The view gets the filtered list only when the response has data. Otherwise its
            // current list is left as it was.
            mView.setBookshelfListData(mShelfData);
        }

        // If a recommended book was deleted today, entries with data_type 4 are removed from the
        // response itself, so sortBookshelfData never sees them.
        boolean isToday = DateUtils.isToday(PreferenceHelper.getInstance().getLong("DELETE_RECOMMEND_BOOK_TIME", 0L));
        //当天已删除推荐书籍的不添加
        if (isToday && data.data != null && data.data.lists != null) {
            Iterator<UserBookshelf.DataBean.ShelfBean> iterator = data.data.lists.iterator();
            while (iterator.hasNext()) {
                UserBookshelf.DataBean.ShelfBean shelfData = iterator.next();
                if (shelfData.data_type == 4) {
                    iterator.remove();
                }
            }
        }


        // Deleted-ad records from earlier days are purged from their table. Only records deleted
        // today reach the view, and the view is updated only when records existed.
        deleteAdData = ReaderApplication.getInstance().getDaoSession().getDeletedAdEntityDao().queryBuilder().build().list();

        if (deleteAdData != null && deleteAdData.size() > 0) {
            Iterator<DeletedAdEntity> iterator = deleteAdData.iterator();
            while (iterator.hasNext()) {
                DeletedAdEntity deletedAdEntity = iterator.next();
                boolean today = DateUtils.isToday(deletedAdEntity.getDelete_time());
                //只保留当天删除的广告
                if (!today) {
                    ReaderApplication.getInstance().getDaoSession().getDeletedAdEntityDao().delete(deletedAdEntity);
                    iterator.remove();
                }
            }
            mView.setDeleteAdListData(deleteAdData);
        }
        // Called on every path, including when data.data is null, with the response as trimmed
        // above.
        mView.sortBookshelfData(data);
    }

    @Override
    public void detachView() {
        // Unregistering here matches the registration in the constructor. Without it EventBus
        // keeps a reference to this presenter after the view is gone.
        super.detachView();
        //事件反注册
        EventBus.getDefault().unregister(this);
    }


}
