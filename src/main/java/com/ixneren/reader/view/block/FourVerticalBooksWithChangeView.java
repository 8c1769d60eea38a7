/*
 * Shows a "guess you like" block of four recommended books, paged four at a time through a shared
 * list. setData stores the recommendation info, resets to the first page and decides whether the
 * change button is shown; bindBooks then fills the four fixed slots from the list starting at
 * startIndex. Each tap on the change button advances startIndex by four, wrapping to zero past the
 * end, and rebinds. Each filled slot opens the book's detail screen when tapped.
 */
package com.ixneren.reader.view.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class FourVerticalBooksWithChangeView extends FrameLayout {
    public TextView changeButton;
    public ImageView cover0;
    public ImageView cover1;
    public ImageView cover2;
    public ImageView cover3;
    public TextView bookName0;
    public TextView bookName1;
    public TextView bookName2;
    public TextView bookName3;
    public TextView author0;
    public TextView author1;
    public TextView author2;
    public TextView author3;
    public View bookItem1;
    public View bookItem2;
    public View bookItem3;
    public View bookItem4;
    public TextView intro0;
    public TextView intro1;
    public TextView intro2;
    public TextView intro3;
    /**
     * Set only by setData. The change handler reads recommendInfo.list without a null check, so
     * setData must run before any tap on the button.
     */
    public BookEndPageData.RecommendBookInfo recommendInfo;
    /**
     * List index of the book in the first slot. It starts at 0 and only moves by +4 or back to 0,
     * so it is always a multiple of four.
     */
    public int startIndex = 0;
    public TextView guessTitle;


    public FourVerticalBooksWithChangeView(@NonNull Context context) {
        this(context,null);
    }

    public FourVerticalBooksWithChangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * The other constructors delegate here, so the layout is inflated and its views bound exactly
     * once per instance, however the view is created.
     */
    public FourVerticalBooksWithChangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView();
    }

    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this FrameLayout adds the inflated children directly to it, which lets
        // bindViews find them with findViewById.
        inflater.inflate(R.layout.item_bookdetail_bookfriend_reader_other, this, true);
        bindViews();
    }

    private void bindViews() {
        changeButton = (TextView) findViewById(R.id.tv_change);
        guessTitle = (TextView) findViewById(R.id.guessyoulike);
        cover0 = (ImageView) findViewById(R.id.iv_cover0);
        cover1 = (ImageView) findViewById(R.id.iv_cover1);
        cover2 = (ImageView) findViewById(R.id.iv_cover2);
        cover3 = (ImageView) findViewById(R.id.iv_cover3);
        bookName0 = (TextView) findViewById(R.id.tv_bookname0);
        author0 = (TextView) findViewById(R.id.tv_author0);
        bookName1 = (TextView) findViewById(R.id.tv_bookname1);
        author1 = (TextView) findViewById(R.id.tv_author1);
        bookName2 = (TextView) findViewById(R.id.tv_bookname2);
        author2 = (TextView) findViewById(R.id.tv_author2);
        bookName3 = (TextView) findViewById(R.id.tv_bookname3);
        author3 = (TextView) findViewById(R.id.tv_author3);
        bookItem1 = findViewById(R.id.cl_guess_book_1);
        bookItem2 = findViewById(R.id.cl_guess_book_2);
        bookItem3 = findViewById(R.id.cl_guess_book_3);
        bookItem4 = findViewById(R.id.cl_guess_book_4);
        intro0 = (TextView) findViewById(R.id.tv_intro0);
        intro1 = (TextView) findViewById(R.id.tv_intro1);
        intro2 = (TextView) findViewById(R.id.tv_intro2);
        intro3 = (TextView) findViewById(R.id.tv_intro3);
        // Worked example with 10 books: the first page starts at 0, then taps give 4 and 8. The
        // next tap gives 12, which is at least 10, so paging returns to 0. The page at 8 fills
        // slots one and two and hides slots three and four.
        changeButton.setOnClickListener(v -> {
            this.startIndex += 4;
            // wrap to the first page once no books are left
            if (this.startIndex >= this.recommendInfo.list.size()) {
                this.startIndex = 0;
            }
            this.bindBooks(this.startIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * info must be non-null, because its title field is read before any check. The button is shown
     * only with at least eight books, that is, two full pages. Every call restarts paging at the
     * first page.
     */
    public void setData(BookEndPageData.RecommendBookInfo info) {
        guessTitle.setText(info.readRelateBookCountUserStr);
        if(info.list!=null && info.list.size()>=8){
            changeButton.setVisibility(View.VISIBLE);
        }else{
            changeButton.setVisibility(View.GONE);
        }
        this.recommendInfo = info;
        this.startIndex = 0;
        this.bindBooks(this.startIndex);
    }

    /**
     * Fills slot k with list[position + k] for k from 0 to 3. A null recommendInfo, a null list or
     * an empty list returns without touching the views, so earlier content stays on screen. Slots
     * two to four are hidden when their index runs past the list end.
     */
    private void bindBooks(int position) {
        if (this.recommendInfo != null) {
            if (this.recommendInfo.list != null && this.recommendInfo.list.size() != 0) {
                int size = this.recommendInfo.list.size();
                // The list is read through a raw List, so each element is cast to
                // BookEndPageData.Book when fetched.
                List books = this.recommendInfo.list;
                if (size > position) {
                    this.bookItem1.setVisibility(View.VISIBLE);
                    final BookEndPageData.Book firstBook = (BookEndPageData.Book)books.get(position);
                    ImageLoader.load(this.getContext(), firstBook.coverImg, R.drawable.default_cover, this.cover0, 16);
                    this.bookName0.setText(firstBook.bookName);
                    this.author0.setText(this.buildAuthorLine(firstBook));
                    TextView firstIntroView = this.intro0;
                    CharSequence firstIntro;
                    // A null introduction becomes empty text, so the slot does not keep the
                    // previous book's introduction.
                    if (firstBook.introduction == null) {
                        firstIntro = "";
                    } else {
                        String html = firstBook.introduction;
                        // Newlines become <br> before Html.fromHtml, because HTML parsing treats a
                        // raw newline as ordinary whitespace and would run paragraphs together.
                        html = html.replace("\n", "<br>");
                        firstIntro = Html.fromHtml(html);
                    }

                    firstIntroView.setText(firstIntro);
                    // The book records its absolute index in the list and is stored as the cover's
                    // tag. Code holding the cover can recover both the book and its list position.
                    firstBook.position = position;
                    this.cover0.setTag(firstBook);
                    // The lambda captures this slot's book, and each bind registers it again, so a
                    // tap always opens the book currently shown. It passes the id as a string, the
                    // name, the constant 1 and item_type.
                    ViewClickHelper.setOnClick(this.bookItem1, view -> {
                        BookDetailActivity.startActivity(this.getContext(), firstBook.id + "", firstBook.bookName, 1, firstBook.item_type);
                    });
                }

                // Slots two to four repeat the first slot's steps with offsets 1, 2 and 3 and
                // their own views. Unlike the first slot, each of them is hidden when its index is
                // past the end.
                int secondIndex = position + 1;
                if (size > secondIndex) {
                    this.bookItem2.setVisibility(View.VISIBLE);
                    final BookEndPageData.Book secondBook = (BookEndPageData.Book)books.get(secondIndex);
                    ImageLoader.load(this.getContext(), secondBook.coverImg, R.drawable.default_cover, this.cover1, 16);
                    this.bookName1.setText(secondBook.bookName);
                    this.author1.setText(this.buildAuthorLine(secondBook));
                    TextView secondIntroView = this.intro1;
                    CharSequence secondIntro;
                    if (secondBook.introduction == null) {
                        secondIntro = "";
                    } else {
                        String html = secondBook.introduction;
                        html = html.replace("\n", "<br>");
                        secondIntro = Html.fromHtml(html);
                    }

                    secondIntroView.setText(secondIntro);
                    secondBook.position = secondIndex;
                    this.cover1.setTag(secondBook);
                    ViewClickHelper.setOnClick(this.bookItem2, view -> {
                        BookDetailActivity.startActivity(this.getContext(), secondBook.id + "", secondBook.bookName, 1, secondBook.item_type);
                    });
                } else {
                    this.bookItem2.setVisibility(View.GONE);
                }

                // The same index variable is reused for the third slot and then reassigned for the
                // fourth.
                int index = position + 2;
                if (size > index) {
                    this.bookItem3.setVisibility(View.VISIBLE);
                    final BookEndPageData.Book thirdBook = (BookEndPageData.Book)books.get(index);
                    ImageLoader.load(this.getContext(), thirdBook.coverImg, R.drawable.default_cover, this.cover2, 16);
                    this.bookName2.setText(thirdBook.bookName);
                    this.author2.setText(this.buildAuthorLine(thirdBook));
                    TextView thirdIntroView = this.intro2;
                    CharSequence thirdIntro;
                    if (thirdBook.introduction == null) {
                        thirdIntro = "";
                    } else {
                        String html = thirdBook.introduction;
                        html = html.replace("\n", "<br>");
                        thirdIntro = Html.fromHtml(html);
                    }
                    thirdIntroView.setText(thirdIntro);
                    thirdBook.position = index;
                    this.cover2.setTag(thirdBook);
                    ViewClickHelper.setOnClick(this.bookItem3, view -> {
                        BookDetailActivity.startActivity(this.getContext(), thirdBook.id + "", thirdBook.bookName, 1, thirdBook.item_type);
                    });
                } else {
                    this.bookItem3.setVisibility(View.GONE);
                }

                index = position + 3;
                if (size > index) {
                    this.bookItem4.setVisibility(View.VISIBLE);
                    final BookEndPageData.Book fourthBook = (BookEndPageData.Book)books.get(index);
                    ImageLoader.load(this.getContext(), fourthBook.coverImg, R.drawable.default_cover, this.cover3, 16);
                    this.bookName3.setText(fourthBook.bookName);
                    this.author3.setText(this.buildAuthorLine(fourthBook));
                    TextView fourthIntroView = this.intro3;
                    CharSequence fourthIntro;
                    if (fourthBook.introduction == null) {
                        fourthIntro = "";
                    } else {
                        String html = fourthBook.introduction;
                        html = html.replace("\n", "<br>");
                        fourthIntro = Html.fromHtml(html);
                    }

                    fourthIntroView.setText(fourthIntro);
                    fourthBook.position = index;
                    this.cover3.setTag(fourthBook);
                    ViewClickHelper.setOnClick(this.bookItem4, view -> {
                        BookDetailActivity.startActivity(this.getContext(), fourthBook.id + "", fourthBook.bookName, 1, fourthBook.item_type);
                    });
                } else {
                    this.bookItem4.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Builds the line under the title. It is the pen name passed through StringUtils.truncate with
     * limit 4, followed by " · " and the category name only when a category is present. With a
     * null category the line is just the truncated pen name.
     */
    private String buildAuthorLine(BookEndPageData.Book book) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringUtils.truncate(book.authorPenName, 4));
        stringBuilder.append(book.bookCategory == null ? "" : " · " + book.bookCategory.getName());
        return stringBuilder.toString();
    }

}
