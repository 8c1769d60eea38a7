package reader;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import com.itangyuan.application.config.TangYuanReadConfig;
import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;

import app.core.common.settings.reader.paint.PaintProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import reader.impl.base.support.app.helper.ReaderChapterController;
import reader.layout.TextItem;
import reader.manager.ReaderManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchEngineTest {
    @Test
    public void pages() {
        ReaderSettings.init(RuntimeEnvironment.getApplication());
        ReaderConfig.init(new TangYuanReadConfig(RuntimeEnvironment.getApplication()));
        new ReaderManager.Builder(RuntimeEnvironment.getApplication()).build();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PaperView view = new PaperView(a);
        a.setContentView(view, new FrameLayout.LayoutParams(720, 1280));
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        view.rebuildPageBitmaps(720, 1280);
        ArrayList<Chapter> chapters = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Chapter c = new Chapter();
            c.setIndex(i); c.setBookId("7"); c.setChapterId("" + (i + 1)); c.setChapterName("第" + (i + 1) + "章");
            chapters.add(c);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 60; i++) sb.append("这是第").append(i).append("段，内容用来测试分页是否正确工作，天气很好我们去散步吧。\n");
        String text = sb.toString();
        view.onChapterLoaded(7, "1", chapters, 0, article -> new ReaderChapterController() {
            public boolean isScrollMode() { return article.isVerticalScrollMode(); }
            public void loadChapter(Chapter chapter, Chapter current, int percent) {
                List<Paragraph> ps = new ArrayList<>();
                int pad = ReaderConfig.getInstance().getPadding();
                new TextItem(PaintProvider.getInstance().getTextPaint(), text).buildParagraphs(article.getView(), chapter, ps, article.getPageWidth() - 2 * pad);
                long id = 1; for (Paragraph p : ps) { p.setChapter(chapter); p.setParagraphId(id++); }
                int off = chapter.morePagesLayout(ps, article.getPageWidth(), article.getViewHeight(), chapter, Math.max(percent, 0), 2);
                article.getView().refreshPages();
            }
        });
        Article art = view.getArticle();
        assertNotNull(art);
        System.out.println("status=" + art.getCurrentChapter().getStatus() + " pages=" + art.getCurrentChapter().getPageDataList().size() + " h=" + art.getCurrentChapter().getChapterHeight() + " vh=" + art.getViewHeight() + " pw=" + art.getPageWidth() + " articleH=" + art.getArticleHeight());
        int before = art.getCurrentOffsetY();
        view.turnPage(true, false);
        System.out.println("offset " + before + " -> " + art.getCurrentOffsetY() + " page " + art.getCurrPageInChapter());
        Bitmap bm = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bm));
    }
}
