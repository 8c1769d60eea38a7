/*
 * Runs the search screen. It reads the launch extras, builds two panel helpers, wires the search
 * box, and asks the presenter for search configuration, which comes back through showSearchConfig.
 * Edits to the box pass through two 200 ms debounced streams. Non-empty text requests suggestions,
 * which return through showAutoCompleteList. Empty text shows the ten newest history rows. Both
 * lists share matchList as the data behind the drop-down. A search through startSearch rewrites
 * the history table, posts a SearchEvent with the key and two static flags, and switches to the
 * result panel. configViews depends on mDefaultTab, mSource and sSearchKey, which initDatas takes
 * from the intent.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.shared.core.widget.dropdown.DropDownEditTextAdapter;
import app.util.RandomIndexUtil;
import app.util.ViewClickHelper;
import app.util.StatusBarUtil;
import app.util.ImageLoader;
import app.util.ActivityInitHelper;
import app.report.StatisticsTracker;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseCommuniteActivity;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.support.AddBookFromSearchEvent;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.adapter.SearchHotWordAdapter;
import com.ixneren.reader.ui.contract.SearchContract;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.view.flowlayout.FlowLayout;
import com.ixneren.reader.view.flowlayout.TagFlowLayout;
import com.ixneren.reader.view.search.DropDownEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.SearchHistory;
import test.greenDAO.dao.SearchHistoryDao;

public class SearchActivity extends BaseCommuniteActivity implements SearchContract.View {
    public final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Extra key for a hint string. When it is non-empty, configViews shows it in the interest
     * group.
     */
    public static final String INTENT_HINT = "hint";

    @Bind(R.id.search_default_page)
    public View search_default_page;
    @Bind(R.id.searchBar)
    public DropDownEditText dropDownEditText;
    @Bind(R.id.fl_search_container)
    public FrameLayout fl_search_container;
    @Bind(R.id.clearTextBtn)
    public ImageButton clearTextBtn;
    @Bind(R.id.websearch_header_back)
    public ImageButton mIbBack;
    @Bind(R.id.search_result_content)
    public View search_result_content;
    @Bind(R.id.search_change_tv)
    public View search_change_tv;
    @Bind(R.id.searchBtn)
    public ImageButton searchBtn;
    @Bind(R.id.search_interest_group)
    public View search_interest_group;
    @Bind(R.id.search_hot_rl)
    public View search_hot_rl;
    @Bind(R.id.search_interest_tv)
    public TextView search_interest_tv;
    @Bind(R.id.hot_word_flowlayout)
    public TagFlowLayout hot_word_flowlayout;
    @Bind(R.id.hot_search)
    public View mVHotSearch;
    @Bind(R.id.guessyoulike)
    public View mVGuessYouLike;
    @Bind(R.id.search_interest_divider)
    public View mVInterestDivider;
    @Bind(R.id.search_divider_guess_like_top)
    public View mVDividerGuessYouLikeTop;
    @Bind(R.id.search_divider_guess_like_bottom)
    public View mDividerGuessYoulikeBottom;
    @Bind(R.id.search_divider_hot)
    public View mVDividerHotSearch;
    @Bind(R.id.divide_line)
    public View mVDividerYouMayLike;

    /**
     * Extra key whose value initDatas copies into sSearchKey. A non-empty value makes configViews
     * show the result panel straight away.
     */
    public static final String INTENT_QUERY = "intent_query";
    /**
     * Extra key for mSource. A value of 1 switches the screen into the create-post flow.
     */
    public static final String INTENT_SOURCE = "source";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_INDEX = "index";
    public static final String INTENT_TAB = "intent_tab";
    /**
     * Static, so the value is shared by every instance. It is updated by each debounced edit, by
     * startSearch and by restoreState, and it is saved under "key" in onSaveInstanceState.
     */
    public static String sSearchKey;
    /**
     * Set by startSearch and sent inside the SearchEvent. It is true when the search used the hint
     * word rather than typed text.
     */
    public static boolean isRecommendWordUsed;
    public static boolean isHistoryWordUsed;
    /**
     * Hint captured at the end of configViews. In doButtonSearch, an empty box with this exact
     * hint means there is nothing to search.
     */
    public String mDefaultHint = "";

    /**
     * Backs the drop-down list and holds either history rows or suggestion tips. The item click
     * listener treats position == size() as the extra row that clears history.
     */
    public List<SearchAutoCmpData.SearchTipData> matchList = new ArrayList<SearchAutoCmpData.SearchTipData>();
    public DropDownEditTextAdapter dropDownEditTextListAdapter;
    public Disposable mTextChangedDisposable;
    public Disposable mAfterTextChangedDisposable;

    @Inject
    public SearchPresenter mPresenter;
    public SearchHotWordAdapter searchHotWordAdapter;
    /**
     * 1 means the create-post flow. In that flow, suggestions and interest tags are cut down to
     * books, and a tapped hot item is returned as the activity result instead of being opened.
     */
    public int mSource = 0;
    /**
     * A value of 2 skips the config request and suggestion fetches, and sets the post-search hint
     * instead.
     */
    public int mDefaultTab;
    public HotSearchAdapter mHotSearchAdapter;
    public GuessYouLikeAdapter mGuessYouLikeAdapter;

    /**
     * The query ends up in sSearchKey. Title and index travel as extras only.
     */
    public static void startActivity(Context context, String query, String title, int index) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(INTENT_QUERY, query);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_INDEX, index);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(INTENT_HINT, hint);
        context.startActivity(intent);
    }


    /**
     * One-shot flag. When it is true, the next debounced text event is swallowed, so text set from
     * code by setDropDownEditText(..., false) does not trigger a suggestion fetch. The subscriber
     * resets the flag.
     */
    public boolean mCanShowDropDownList;

    public static void startActivity(Context context, int tab, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(INTENT_HINT, hint);
        intent.putExtra(INTENT_TAB, tab);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void configViews() {
        Properties properties = new Properties();
        properties.setProperty("eventid", "G01");
        StatisticsTracker.getInstance().fillCommonProperties("impression", properties);

        StatusBarUtil.setStatusBarColor(this, 0);
        mVDividerYouMayLike.setVisibility(View.GONE);
        decodeView = getWindow().getDecorView();
        // FLAG_FULLSCREEN is cleared so the status bar stays visible. The decor view is still laid
        // out behind it through SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; //全档展示, 不覆盖状态栏
        getWindow().setAttributes(params);
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setLightStatusBar(this, true);

        // These panels stay hidden until showSearchConfig decides what the server data allows.
        mVHotSearch.setVisibility(View.GONE);
        mVGuessYouLike.setVisibility(View.GONE);
        search_hot_rl.setVisibility(View.GONE);

        String hint = getIntent().getStringExtra(INTENT_HINT);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The tag is what restoreState uses to find and remove a restored copy. The first argument
        // is false in the create-post flow.
        fragmentTransaction.add(R.id.content_frame, SearchResultContainerFragment.newInstance(!isCreatePostSource(), mDefaultTab), "SearchResultContainerFragment");
        fragmentTransaction.commit();

        ViewClickHelper.bindClick(mIbBack, v -> {
            onBackPressed();
        });

        ViewClickHelper.bindClick(searchBtn, v -> {
            doButtonSearch();
        });

        ViewClickHelper.bindClick(clearTextBtn, v -> {
            // canDisplay is true, so the emptied text reaches the debounced subscriber, which then
            // shows history.
            setDropDownEditText("", true);
        });

        ViewClickHelper.bindClick(search_change_tv, v -> {
            if (searchHotWordAdapter != null) {
                searchHotWordAdapter.change();
            }
        });

        // Both the search and done keys run the same search as the button. Returning false leaves
        // the default editor-action handling in place.
        dropDownEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                doButtonSearch();
            }
            return false;
        });

        dropDownEditText.setOnDismissListener(new DropDownEditText.OnDismissListener() {
            @Override
            public void onDismiss() {
                fl_search_container.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                // The list view is attached to the container once, on first show. Adding a view
                // that already has a parent throws on Android, hence the parent check.
                if (dropDownEditText.getListView().getParent() == null) {
                    fl_search_container.addView(dropDownEditText.getListView());
                }
                fl_search_container.setVisibility(View.VISIBLE);
            }
        });

        dropDownEditTextListAdapter = new DropDownEditTextAdapter(this);

        // skipInitialValue drops the event emitted on subscription. debounce passes on only the
        // last edit after 200 ms of quiet: typing "a", "ab", "abc" quickly yields one "abc".
        // observeOn is needed because debounce emits on a background scheduler.
        mAfterTextChangedDisposable = RxTextView.afterTextChangeEvents(dropDownEditText)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map((change) -> {
                    return change.view().getEditableText().toString();
                })
                .subscribe(s -> {
                    sSearchKey = s;
                    if (mCanShowDropDownList) {
                        mCanShowDropDownList = false;
                        SensorsDataAutoTrackHelper.trackTabHost(s);
                        return;
                    }

                    // The trimmed key drives both the local filter and the fetch. Non-empty text
                    // asks for suggestions unless the tab is 2, and blank text reloads history. In
                    // teenager mode neither happens.
                    String key = s.trim();
                    dropDownEditTextListAdapter.setFilter(key);

                    if (!MainActivity.getTeenagerMode()) {
                        if (!TextUtils.isEmpty(key)) {
                            if (mDefaultTab != 2) {
                                mPresenter.getAutoCompleteList(key);
                            }
                        } else {
                            showHistory();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackTabHost(s);
                });

        // 按键后 200ms 再执行
        mTextChangedDisposable =
                RxTextView.textChanges(dropDownEditText)
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .map(CharSequence::toString)
                        .subscribe(s -> {
                            runOnUiThread(() -> {
                                if (dropDownEditText.getText().length() > 0) {
                                    clearTextBtn.setVisibility(View.VISIBLE);
                                } else {
                                    clearTextBtn.setVisibility(View.INVISIBLE);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackTabHost(s);
                        });

        dropDownEditText.setOnItemClickListener(
                (adapterView, view, i, l) -> {
                    //最后一项: 清空历史记录
                    if (i == matchList.size()) {
                        // deleteAll empties the history table. configHistoryView then reloads the
                        // now-empty list and closes the drop-down.
                        getEntityDao().deleteAll();
                        configHistoryView();
                    } else {
                        //预览匹配文字特殊处理逻辑
                        if (matchList.get(i).tipWordType != null && matchList.get(i).tipWordType.id == 1) {
                            //直接去个人主页
                            UserPageActivity.startActivity(mContext, matchList.get(i).id);
                        } else if (matchList.get(i).tipWordType != null && matchList.get(i).tipWordType.id == 2) {
                            BookRoomTwoLevelActivity.startActivity(mContext, matchList.get(i).id + "", matchList.get(i).key, 0, null);
                        } else {
                            setDropDownEditText(matchList.get(i).key, false);
                            startSearch(matchList.get(i).key, dropDownEditTextListAdapter.isHistoryMode(), false);
                        }

                        //统计请求配合后端增加点击数统计
                        if (!dropDownEditTextListAdapter.isHistoryMode() && matchList.get(i).tipWordType != null) {
                            mPresenter.postTipCount(matchList.get(i).tipWordType.id, matchList.get(i).id);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                }
        );

        dropDownEditText.setAdapter(dropDownEditTextListAdapter);
        // Focusing a blank box shows history. The click binding below covers taps on a box that
        // already has focus, where no focus change fires.
        dropDownEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus
                    && TextUtils.isEmpty(dropDownEditText.getText().toString().trim())
                    && !MainActivity.getTeenagerMode()) {
                showHistory();
            }
        });
        ViewClickHelper.bindClick(dropDownEditText, v -> {
            if (TextUtils.isEmpty(dropDownEditText.getText().toString().trim()) && !MainActivity.getTeenagerMode()) {
                showHistory();
            }
        });


        if (!TextUtils.isEmpty(hint)) {
            search_interest_group.setVisibility(View.VISIBLE);
            search_interest_tv.setText(hint);
        } else {
            search_interest_group.setVisibility(View.GONE);
        }

        search_hot_rl.setVisibility(View.GONE);

        int count = matchList.size();

        // A key that came from the intent or a restored state shows the result panel without
        // waiting for a new search.
        if (!TextUtils.isEmpty(sSearchKey)) {
            search_default_page.setVisibility(View.GONE);
            search_result_content.setVisibility(View.VISIBLE);
        }

        // showDialog is paired with dismissDialog in showSearchConfig, complete and showError. Tab
        // 2 skips both the request and the dialog.
        if (mDefaultTab != 2) {
            this.showDialog();
            mPresenter.getSearchConfig();
        } else {
            dropDownEditText.requestFocus();
            dropDownEditText.setHint("搜索帖子标题、内容、话题、圈子等");
        }
        if (MainActivity.getTeenagerMode()) {
            dropDownEditText.setHint("搜索你想找的内容");
        }
        // The hint is read after every override in this method. If showSearchConfig later swaps in
        // a pre-search word, the hint no longer equals this value, and doButtonSearch will search
        // with it.
        mDefaultHint = dropDownEditText.getHint().toString().trim();

    }


    @Override
    public void initDatas() {
        // attachView comes before any presenter call. Both panel helpers call findViewById in
        // their constructors, so the layout must already be set. getHistoryData preloads
        // matchList.
        super.initDatas();
        mPresenter.attachView(this);
        sSearchKey = getIntent().getStringExtra(INTENT_QUERY);
        mSource = getIntent().getIntExtra(INTENT_SOURCE, 0);
        mDefaultTab = getIntent().getIntExtra(INTENT_TAB, 0);
        mGuessYouLikeAdapter = new GuessYouLikeAdapter();
        mHotSearchAdapter = new HotSearchAdapter();
        getHistoryData();
    }

    @Override
    public void onBackPressed() {
        // While suggestions are open, back only closes them and reloads history. A second back
        // leaves the screen.
        if (dropDownEditText.isDropDownShowing() && !isFinishing()) {
            configHistoryView();
        } else {
            super.onBackPressed();
        }
    }


    private boolean isCreatePostSource() {
        return mSource == 1;
    }

    /**
     * With canDisplay false, the flag makes the next debounced event a no-op. The cursor is then
     * moved to the end: setting "abc" places it at 3.
     */
    private void setDropDownEditText(String message, boolean canDisplay) {
        if (canDisplay == false) {
            mCanShowDropDownList = true;
        }
        dropDownEditText.setText(message);
        if (message != null) {
            dropDownEditText.setSelection(dropDownEditText.getText().length());
        }
    }

    /**
     * Uses typed text, or falls back to the hint. Typed text searches as-is with promptSearch
     * false. An empty box with an empty or default hint does nothing. An empty box with another
     * hint, for example a pre-search word "X", copies "X" into the box without a fetch and
     * searches "X" with promptSearch true.
     */
    private void doButtonSearch() {
        String key = dropDownEditText.getText().toString().trim();
        String hint = dropDownEditText.getHint().toString().trim();
        boolean messageEmpty = TextUtils.isEmpty(key);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean doSearch = true;
        boolean promptSearch = true;
        if (messageEmpty) {
            if (hintEmpty || hint.equals(mDefaultHint)) {
                doSearch = false;
            }
        }
        // The hint is copied into the box only when it is a real recommended word: not empty, not
        // the search_hint resource text and not the default hint.
        if (!MainActivity.getTeenagerMode() && !hintEmpty && !hint.equals(getResources().getString(R.string.search_hint)) && !hint.equals(mDefaultHint) && TextUtils.isEmpty(key)) {
            setDropDownEditText(hint, false);
        }
        if (doSearch) {
            if (dropDownEditText.isDropDownShowing() && !isFinishing()) {
                dropDownEditText.dismissDropDown();
            }
            if (TextUtils.isEmpty(key) && !MainActivity.getTeenagerMode()) {
                key = hint;
            } else {
                promptSearch = false;
            }
            startSearch(key, false, promptSearch);
        }
    }

    /**
     * Reloads matchList from the database and closes the drop-down. The adapter gets the new data
     * only on the next showHistory.
     */
    private void configHistoryView() {
        getHistoryData();
        dropDownEditText.dismissDropDown();
    }

    private void getHistoryData() {
        matchList.clear();
        // Ordered by descending Id and capped at 10, so the most recently inserted keys come
        // first. Each row becomes a tip that carries only the key and isHistory.
        List<SearchHistory> list = getEntityDao().queryBuilder().orderDesc(SearchHistoryDao.Properties.Id).limit(10).build().list();
        int i = 0;
        while (i < list.size()) {
            SearchHistory o = list.get(i);

            SearchAutoCmpData.SearchTipData tipData = new SearchAutoCmpData.SearchTipData();
            tipData.isHistory = true;
            tipData.key = o.getKey();
            matchList.add(tipData);

            i++;
        }
    }

    private void showHistory() {
        // History mode is set before the data so the adapter treats these rows as history, which
        // also keeps their clicks out of the click-count request.
        dropDownEditTextListAdapter.setHistoryMode(true);
        getHistoryData();
        dropDownEditTextListAdapter.setData(matchList);
    }


    public SQLiteDatabase getDb() {
        return ReaderApplication.getInstance().getDatabase();
    }

    private SearchHistoryDao getEntityDao() {
        return ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao();
    }


    /**
     * Records the search and tells listeners. The static fields are set first because the
     * SearchEvent posted below reads them.
     */
    public void startSearch(String key, boolean fromHistory, boolean isRecommendWord) {

        sSearchKey = key;

        isRecommendWordUsed = isRecommendWord;

        isHistoryWordUsed = fromHistory;

        if (ActivityInitHelper.needsInit(this)) {
            ActivityInitHelper.init(this);
        }

        if (!MainActivity.getTeenagerMode()) {
            // Removing an existing row for the same key and inserting a new one moves a repeated
            // key to the top of history. Only the first matching row is deleted. Empty keys are
            // never stored, and teenager mode leaves history untouched.
            List<SearchHistory> list = getEntityDao().queryBuilder().where(SearchHistoryDao.Properties.Key.eq(key)).build().list();

            if (list != null && list.size() != 0) {
                getEntityDao().delete(list.get(0));
            }

            if (!TextUtils.isEmpty(key)) {
                // The null id lets the greenDAO insert assign a new, higher id, which is what
                // getHistoryData sorts on.
                SearchHistory searchHistory = new SearchHistory(null, key, "", true);
                getEntityDao().insert(searchHistory);
            }

        }

        StatisticsTracker.getInstance().trackEventWithValue("SEARCH_KEY", key);

        EventBus.getDefault().post(new SearchEvent(sSearchKey, isHistoryWordUsed, isRecommendWordUsed));

        // The default page is swapped for the result panel whether or not the key was empty.
        search_default_page.setVisibility(View.GONE);
        search_result_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showAutoCompleteList(SearchAutoCmpData searchAutoCmpData) {
        // The previous contents are cleared before filling. A null data field leaves an empty
        // list. In the create-post flow, only tips whose type reports isBook are kept.
        matchList.clear();
        List<SearchAutoCmpData.SearchTipData> data = new ArrayList<>();
        if (searchAutoCmpData.data != null) {
            if (isCreatePostSource()) {
                for (SearchAutoCmpData.SearchTipData searchTipData : searchAutoCmpData.data) {
                    if (searchTipData.tipWordType != null && searchTipData.tipWordType.isBook()) {
                        data.add(searchTipData);
                    }
                }
            } else {
                data.addAll(searchAutoCmpData.data);
            }
        }
        matchList.addAll(data);
        dropDownEditTextListAdapter.setHistoryMode(false);
        dropDownEditTextListAdapter.setData(matchList);
    }

    @Override
    public void showPostTipCountResult(BaseBean baseResult) {

    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
    }


    @Override
    public void showSearchConfig(HotSearchResult searchResult) {
        // The dialog is closed before the null checks, so a response without lists still ends the
        // loading state.
        this.dismissDialog();
        if (searchResult == null || searchResult.data == null || searchResult.data.lists == null) {
            return;
        }
        if (!MainActivity.getTeenagerMode()) {
            // One pre-search entry is picked through RandomIndexUtil and its key becomes the box
            // hint. This is the word doButtonSearch falls back to.
            HotSearchResult.SearchListDetailData cacheSearch = searchResult.data.lists.preSearch;
            if (cacheSearch != null && cacheSearch.lists.size() > 0) {
                List<HotSearchResult.SearchDetailData> list = searchResult.data.lists.preSearch.lists;
                int index = RandomIndexUtil.nextRandomIndex(list.size());
                HotSearchResult.SearchDetailData searchDetailData = list.get(index);
                dropDownEditText.setHint(searchDetailData.key);
            }
        }


        // Once the config arrives, the interest group filled from the hint extra is hidden again.
        search_interest_group.setVisibility(View.GONE);
        mVInterestDivider.setVisibility(View.GONE);

        HotSearchResult.SearchListDetailData interest;
        if (!MainActivity.getTeenagerMode() &&
                (interest = searchResult.data.lists.interest) != null && interest.lists.size() > 0) {
            search_hot_rl.setVisibility(View.VISIBLE);
            List<HotSearchResult.SearchDetailData> list = new ArrayList<>();
            // The create-post flow keeps only interest entries that have a bookId other than "0"
            // and a target with the book scheme prefix.
            if (isCreatePostSource()) {
                for (HotSearchResult.SearchDetailData searchDetailData : searchResult.data.lists.interest.lists) {
                    if (!"0".equals(searchDetailData.bookId) && searchDetailData.target.startsWith("kpath://book/")) {
                        list.add(searchDetailData);
                    }
                }
            } else {
                list = searchResult.data.lists.interest.lists;
            }
            searchHotWordAdapter = new SearchHotWordAdapter(list);
            hot_word_flowlayout.setAdapter(searchHotWordAdapter);
            // The final copy lets the tag listener index the same list the adapter shows. Taps
            // pass isGuess true, so they carry the guess-you-like source label.
            final List<HotSearchResult.SearchDetailData> tagList = list;
            hot_word_flowlayout.setOnTagClickListener((final View view, final int position, final FlowLayout parent) -> {
                handleHotSearchItemClick(tagList.get(position), true);
                return true;
            });
        } else {
            search_hot_rl.setVisibility(View.GONE);
        }

        mVDividerGuessYouLikeTop.setVisibility(View.GONE);
        mVGuessYouLike.setVisibility(View.GONE);

        // The hot panel stays hidden in the create-post flow and in teenager mode. Otherwise it
        // appears only when the hot list has entries, which are passed to mHotSearchAdapter.
        if (isCreatePostSource() || MainActivity.getTeenagerMode()) {
            mVHotSearch.setVisibility(View.GONE);
        } else {

            HotSearchResult.SearchListDetailData searchListDetailData;
            if (!MainActivity.getTeenagerMode() &&
                    (searchListDetailData = searchResult.data.lists.hot) != null) {
                if (searchListDetailData.lists.size() > 0) {
                    mVHotSearch.setVisibility(View.VISIBLE);
                    mHotSearchAdapter.setData(searchResult.data.lists.hot.lists);
                }
            }
        }

    }


    @Override
    public List<List<String>> getTabList() {
        return list3;
    }

    public void setDefaultTab(int mDefaultTab) {
        this.mDefaultTab = mDefaultTab;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Removes a result fragment restored under the shared tag, since configViews adds a fresh
        // instance under that same tag. Then it restores the saved key.
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("SearchResultContainerFragment");
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
            sSearchKey = savedInstanceState.getString("key");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("key", sSearchKey);
        }
    }

    /**
     * Delivered on the main thread. An event carrying searchDetailData is handled like a tapped
     * hot item. Otherwise the book data is returned as the activity result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedBookBackToCreatePost(AddBookFromSearchEvent event) {
        if (event.searchDetailData != null) {
            handleHotSearchItemClick(event.searchDetailData, true);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra("result", event.bookData));
            // Calling super skips this class's onBackPressed, which would otherwise only close an
            // open drop-down.
            super.onBackPressed();
        }
    }

    /**
     * In the create-post flow, the item becomes the activity result and the screen closes.
     * Otherwise, book-detail targets get a source suffix before TypeParse routes them. For a
     * matching target T with isGuess false, the route is T + "?source=Search_大家都在搜".
     */
    private void handleHotSearchItemClick(HotSearchResult.SearchDetailData searchDetailData, boolean isGuess) {
        if (isCreatePostSource()) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("result", searchDetailData));
            super.onBackPressed();
        } else {
            String target = searchDetailData.target;
            if (BookRouter.matchBookDetail(target)) {
                target = target + (isGuess ? "?source=Search_猜你喜欢" : "?source=Search_大家都在搜");
            }
            TypeParse.parseTarget(mContext, target);
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is detached and both text subscriptions are disposed before the parent
        // teardown, so no late callback touches released views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mTextChangedDisposable != null) {
            if (!mTextChangedDisposable.isDisposed()) {
                mTextChangedDisposable.dispose();
            }
        }

        if (mAfterTextChangedDisposable != null) {
            if (!mAfterTextChangedDisposable.isDisposed()) {
                mAfterTextChangedDisposable.dispose();
            }
        }

        super.onDestroy();
    }


    /**
     * 猜你喜欢
     */
    public class GuessYouLikeAdapter {
        /**
         * Must be set through setData before "more" or any book slot is tapped, because both
         * handlers index into its list.
         */
        public HotSearchResult.SearchListDetailData extendData;

        // 第一个开始点
        public int start = 0;
        public ImageView iv_icon;
        public TextView tvTitle;
        public TextView tvMore;

        public ImageView ivCover1;
        public ImageView ivCover2;
        public ImageView ivCover3;
        public ImageView ivCover4;
        public ImageView ivCover5;
        public ImageView ivCover6;
        public ImageView ivCover7;
        public ImageView ivCover8;

        public TextView tvBookName1;
        public TextView tvBookName2;
        public TextView tvBookName3;
        public TextView tvBookName4;
        public TextView tvBookName5;
        public TextView tvBookName6;
        public TextView tvBookName7;
        public TextView tvBookName8;

        public TextView tvAuthor1;
        public TextView tvAuthor2;
        public TextView tvAuthor3;
        public TextView tvAuthor4;
        public TextView tvAuthor5;
        public TextView tvAuthor6;
        public TextView tvAuthor7;
        public TextView tvAuthor8;

        public ConstraintLayout cLBook1;
        public ConstraintLayout cLBook2;
        public ConstraintLayout cLBook3;
        public ConstraintLayout cLBook4;
        public ConstraintLayout cLBook5;
        public ConstraintLayout cLBook6;
        public ConstraintLayout cLBook7;
        public ConstraintLayout cLBook8;

        public GuessYouLikeAdapter() {
            initView();
        }

        public void initView() {
            iv_icon = (ImageView) findViewById(R.id.iv_icon);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvMore = (TextView) findViewById(R.id.tv_more);

            ivCover1 = (ImageView) findViewById(R.id.iv_cover1);
            ivCover2 = (ImageView) findViewById(R.id.iv_cover2);
            ivCover3 = (ImageView) findViewById(R.id.iv_cover3);
            ivCover4 = (ImageView) findViewById(R.id.iv_cover4);
            ivCover5 = (ImageView) findViewById(R.id.iv_cover5);
            ivCover6 = (ImageView) findViewById(R.id.iv_cover6);
            ivCover7 = (ImageView) findViewById(R.id.iv_cover7);
            ivCover8 = (ImageView) findViewById(R.id.iv_cover8);

            tvBookName1 = (TextView) findViewById(R.id.tv_bookname1);
            tvBookName2 = (TextView) findViewById(R.id.tv_bookname2);
            tvBookName3 = (TextView) findViewById(R.id.tv_bookname3);
            tvBookName4 = (TextView) findViewById(R.id.tv_bookname4);
            tvBookName5 = (TextView) findViewById(R.id.tv_bookname5);
            tvBookName6 = (TextView) findViewById(R.id.tv_bookname6);
            tvBookName7 = (TextView) findViewById(R.id.tv_bookname7);
            tvBookName8 = (TextView) findViewById(R.id.tv_bookname8);

            tvAuthor1 = (TextView) findViewById(R.id.tv_author1);
            tvAuthor2 = (TextView) findViewById(R.id.tv_author2);
            tvAuthor3 = (TextView) findViewById(R.id.tv_author3);
            tvAuthor4 = (TextView) findViewById(R.id.tv_author4);
            tvAuthor5 = (TextView) findViewById(R.id.tv_author5);
            tvAuthor6 = (TextView) findViewById(R.id.tv_author6);
            tvAuthor7 = (TextView) findViewById(R.id.tv_author7);
            tvAuthor8 = (TextView) findViewById(R.id.tv_author8);

            cLBook1 = (ConstraintLayout) findViewById(R.id.cl_book1);
            cLBook2 = (ConstraintLayout) findViewById(R.id.cl_book2);
            cLBook3 = (ConstraintLayout) findViewById(R.id.cl_book3);
            cLBook4 = (ConstraintLayout) findViewById(R.id.cl_book4);
            cLBook5 = (ConstraintLayout) findViewById(R.id.cl_book5);
            cLBook6 = (ConstraintLayout) findViewById(R.id.cl_book6);
            cLBook7 = (ConstraintLayout) findViewById(R.id.cl_book7);
            cLBook8 = (ConstraintLayout) findViewById(R.id.cl_book8);


            iv_icon.setImageResource(R.drawable.bg_search_index_icon);

            // Moves forward one page of eight and wraps to 0 when the next page would not fit
            // completely. With 20 items, start goes 0, 8, then 16 + 8 > 20, so it returns to 0.
            ViewClickHelper.bindClick(tvMore, view -> {
                start = start + 8;
                if (start + 8 > extendData.lists.size()) {
                    start = 0;
                }
                changeData(extendData, start);
            });

            ViewClickHelper.bindClick(cLBook1, view -> {

                // Slot k opens the item at start + k - 1, matching the window drawn by changeData.
                openBook(start);

            });


            ViewClickHelper.bindClick(cLBook2, view -> {
                openBook(start + 1);


            });
            ViewClickHelper.bindClick(cLBook3, view -> {

                openBook(start + 2);


            });
            ViewClickHelper.bindClick(cLBook4, view -> {
                openBook(start + 3);

            });
            ViewClickHelper.bindClick(cLBook5, view -> {
                openBook(start + 4);

            });
            ViewClickHelper.bindClick(cLBook6, view -> {
                openBook(start + 5);

            });
            ViewClickHelper.bindClick(cLBook7, view -> {

                openBook(start + 6);

            });
            ViewClickHelper.bindClick(cLBook8, view -> {
                openBook(start + 7);
            });
        }


        /**
         * Appends the guess-you-like source label to book-detail targets before routing, the same
         * way handleHotSearchItemClick does with isGuess true.
         */
        private void openBook(int start234) {
            String target = extendData.lists.get(start234).target;
            if (BookRouter.matchBookDetail(target)) {
                target = target + "?source=Search_猜你喜欢";
            }
            TypeParse.parseTarget(mContext, target);
        }

        /**
         * Keeps the data for later paging and draws the first page from index 0.
         */
        public void setData(HotSearchResult.SearchListDetailData extendData) {
            this.extendData = extendData;
            changeData(this.extendData, 0);

        }

        /**
         * Fills slot k (0 to 7) from item start234 + k only when that index exists. Slots past the
         * end of the list are not touched.
         */
        public void changeData(HotSearchResult.SearchListDetailData allData, int start234) {

            tvTitle.setText("你可能想看");
            tvMore.setText("换一换");
            int currSize = 0;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover1);
                tvBookName1.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor1.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 1;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover2);
                tvBookName2.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor2.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 2;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover3);
                tvBookName3.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor3.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 3;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover4);
                tvBookName4.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor4.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 4;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover5);
                tvBookName5.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor5.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 5;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover6);
                tvBookName6.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor6.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 6;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover7);
                tvBookName7.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor7.setText(allData.lists.get(start234 + currSize).authorName);
            }
            currSize = 7;
            if (allData.lists.size() > start234 + currSize) {
                ImageLoader.load(mContext, allData.lists.get(start234 + currSize).cover, R.drawable.default_cover, ivCover8);
                tvBookName8.setText(allData.lists.get(start234 + currSize).bookName);
                tvAuthor8.setText(allData.lists.get(start234 + currSize).authorName);
            }
        }
    }


    /**
     * 大家都在搜
     */
    public class HotSearchAdapter {
        public List<HotSearchResult.SearchDetailData> hotData;

        public TextView mTvBook1;
        public TextView mTvBook2;
        public TextView mTvBook3;
        public TextView mTvBook4;
        public TextView mTvBook5;
        public TextView mTvBook6;

        public ViewGroup mVGBook1;
        public ViewGroup mVGBook2;
        public ViewGroup mVGBook3;
        public ViewGroup mVGBook4;
        public ViewGroup mVGBook5;
        public ViewGroup mVGBook6;
        public TextView mTvMore;
        // 第一个开始点
        public int start;

        /**
         * The six slot views and the title are looked up at construction, so the activity layout
         * must already be in place.
         */
        public HotSearchAdapter() {
            initView();
        }

        private void initView() {
            mTvBook1 = findViewById(R.id.iv_hot_book1);
            mTvBook2 = findViewById(R.id.iv_hot_book2);
            mTvBook3 = findViewById(R.id.iv_hot_book3);
            mTvBook4 = findViewById(R.id.iv_hot_book4);
            mTvBook5 = findViewById(R.id.iv_hot_book5);
            mTvBook6 = findViewById(R.id.iv_hot_book6);

            mVGBook1 = (ViewGroup) findViewById(R.id.cl_book_1);
            mVGBook2 = (ViewGroup) findViewById(R.id.cl_book_2);
            mVGBook3 = (ViewGroup) findViewById(R.id.cl_book_3);
            mVGBook4 = (ViewGroup) findViewById(R.id.cl_book_4);
            mVGBook5 = (ViewGroup) findViewById(R.id.cl_book_5);
            mVGBook6 = (ViewGroup) findViewById(R.id.cl_book_6);
            mTvMore = (TextView) findViewById(R.id.tv_hot_more);
            // The "more" control starts hidden. The title is set here.
            mTvMore.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_hot_title)).setText("大家都在搜");
            ViewClickHelper.bindClick(findViewById(R.id.tv_hot_more), view -> {
                if (hotData != null && hotData.size() > start) {
                    start = start + 8;
                } else {
                    start = 0;
                }
                changeData(hotData, start);
            });

            ViewClickHelper.bindClick(mVGBook1, view -> {
                // Slot k opens hotData[start + k - 1] with isGuess false, so book targets get the
                // everyone-searches source label.
                handleHotSearchItemClick(hotData.get(start), false);
            });
            ViewClickHelper.bindClick(mVGBook2, view -> {
                handleHotSearchItemClick(hotData.get(start + 1), false);
            });
            ViewClickHelper.bindClick(mVGBook3, view -> {
                handleHotSearchItemClick(hotData.get(start + 2), false);
            });
            ViewClickHelper.bindClick(mVGBook4, view -> {
                handleHotSearchItemClick(hotData.get(start + 3), false);
            });
            ViewClickHelper.bindClick(mVGBook5, view -> {
                handleHotSearchItemClick(hotData.get(start + 4), false);
            });
            ViewClickHelper.bindClick(mVGBook6, view -> {
                handleHotSearchItemClick(hotData.get(start + 5), false);
            });


        }


        /**
         * Slots are filled from the last to the first. Slot k is shown with its book name only
         * when allData.size() > start234 + k, otherwise it is set GONE. With 4 items and start234
         * 0, slots 1 to 4 show and 5 and 6 are gone.
         */
        public void changeData(List<HotSearchResult.SearchDetailData> allData, int start234) {


            if (allData.size() > start234 + 5) {
                mTvBook6.setText(allData.get(start234 + 5).bookName);
                mVGBook6.setVisibility(View.VISIBLE);
            } else {
                mVGBook6.setVisibility(View.GONE);
            }

            if (allData.size() > start234 + 4) {
                mTvBook5.setText(allData.get(start234 + 4).bookName);
                mVGBook5.setVisibility(View.VISIBLE);
            } else {
                mVGBook5.setVisibility(View.GONE);
            }

            if (allData.size() > start234 + 3) {
                mTvBook4.setText(allData.get(start234 + 3).bookName);
                mVGBook4.setVisibility(View.VISIBLE);
            } else {
                mVGBook4.setVisibility(View.GONE);
            }
            if (allData.size() > start234 + 2) {
                mTvBook3.setText(allData.get(start234 + 2).bookName);
                mVGBook3.setVisibility(View.VISIBLE);
            } else {
                mVGBook3.setVisibility(View.GONE);
            }
            if (allData.size() > start234 + 1) {
                mTvBook2.setText(allData.get(start234 + 1).bookName);
                mVGBook2.setVisibility(View.VISIBLE);
            } else {
                mVGBook2.setVisibility(View.GONE);
            }

            if (allData.size() > 0) {
                mTvBook1.setText(allData.get(start234).bookName);
                mVGBook1.setVisibility(View.VISIBLE);
            } else {
                mVGBook1.setVisibility(View.GONE);
            }
        }

        /**
         * Keeps the list reference for the click handlers and draws from index 0.
         */
        public void setData(List<HotSearchResult.SearchDetailData> hotData) {
            this.hotData = hotData;
            changeData(this.hotData, 0);
        }
    }
}
