/*
 * Reads the reader's current chapter aloud paragraph by paragraph through the speech synthesizer,
 * keeping the reader's paragraph index, highlighting and page in step. start binds a
 * ReaderController, sets up the engine once and speaks the first paragraph of the current page.
 * Each paragraph is cut into sentences and sent in batches of at most 25; the listener's finish
 * callbacks then step through the sentences, the queued batches, and the next paragraph, page or
 * chapter. The sentence counters, batch queue and progress are shared state handled on the main
 * thread, where finish handling, page turns and exits are posted. stopAndExit ends a reading, and
 * release also frees the engine.
 */
package app.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import reader.layout.PageContent;
import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util.StringUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.service.ChatListenService;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class SpeechPlayer {
    public static final String TAG = "VoiceManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built player.
     * Only the first caller's context is used, reduced to the application context.
     */
    public static volatile SpeechPlayer instance;
    public Context context;
    public boolean initialized = false;
    public SpeechSynthesizer synthesizer;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by start and cleared by release. onSpeechFinish, stopAndExit, changeVoice and
     * changeSpeed return early while it is null.
     */
    public ReaderController reader;
    /**
     * sentenceIndex is the position of the sentence being spoken inside the current batch, and
     * sentenceCount is that batch's size. onSpeechFinish moves on once the index reaches
     * sentenceCount - 1.
     */
    public int sentenceIndex = 0;
    public int sentenceCount = 0;
    // 朗读进度，段落全部读完后清零
    public int progress = 0;

    // 待朗读的分批句子
    public Queue<List<SpeechSynthesizeBag>> batchQueue = new LinkedList<List<SpeechSynthesizeBag>>();

    public SpeechPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SpeechPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechPlayer.class) {
                if (instance == null) {
                    instance = new SpeechPlayer(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开始朗读
     */
    public DisposableObserver start(ReaderController controller) {
        this.reader = controller;
        // The work runs inside the Observable's create block and emits nothing, so the observer's
        // onNext stays empty. initEngine returns true only after it has posted an exit, and in
        // that case playback is not started.
        return RxUtils.subscribe(Observable.create(oe -> {
            if (!initEngine()) {
                startPlayback();
            }
        }), new SampleProgressObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        if (synthesizer != null) {
            // Stopping before release ends any speech still playing. Clearing initialized makes
            // the next start run the whole engine setup again.
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;
        }
        initialized = false;
        resetPlayback();
        reader = null; // the closed reader's: a later stopAndExit must not call back into it
        context.stopService(new Intent(context, ChatListenService.class));
    }

    /**
     * 继续播放
     */
    public void resume() {
        if (synthesizer != null) {
            synthesizer.resume();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (synthesizer != null) {
            synthesizer.pause();
        }
    }

    /**
     * 引擎是否已就绪
     */
    public boolean isSpeaking() {
        // True from a successful initEngine until release, and it stays true while paused. It
        // tells that the engine is ready, not that audio is playing.
        return initialized && synthesizer != null;
    }

    public SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
        // 上次回调的朗读进度
        int sayProgress = 0;

        @Override
        public void onSynthesizeStart(String utteranceId) {

        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {

        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {

        }

        @Override
        public void onSpeechStart(String utteranceId) {

        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
            // progress adds only the growth since the previous callback. A smaller value than last
            // time is taken as a new utterance and added in full. With callbacks 3, 7 and then 2,
            // progress grows by 3, 4 and 2, reaching 9.
            if (sayProgress <= progress) {
                SpeechPlayer.this.progress += progress - sayProgress;
            } else {
                SpeechPlayer.this.progress += progress;
            }
            sayProgress = progress;
            // The page turn is asked for only once the callback reports progress above 0 and the
            // paragraph index has run past the shown page. The turn itself is posted to the main
            // thread.
            if (reader != null && progress > 0 && isPageExhausted()) {
                mainHandler.post(() -> {
                    reader.turnPage(true);
                });
            }
        }

        /**
         * 判断页面是否需要翻页
         */
        private boolean isPageExhausted() {
            Chapter chapter = reader.getCurrentChapter();
            //当前第几页？下标从 0开始
            int currentPageIndex = chapter.getCurrentPageIndex();
            // A page index outside the chapter's page list means no turn. For a page with 4
            // paragraphs, the check below is true from paragraph index 4 on.
            if (currentPageIndex < chapter.getPageDataList().size()) {
                PageContent pageContent = chapter.getPageDataList().get(currentPageIndex);
                //页面的最后一个段落下标：pageContent.getParagraphs().size() - 1
                //当前段落的下标：reader.getCurrentParagraphIndex()
                //所以就是要判断当前段落的下标 大于 页面的最后一个段落下标
                return reader.getCurrentParagraphIndex() > pageContent.getParagraphs().size() - 1;
            }
            return false;
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            // 回到主线程处理，与切换音色、语速的操作串行
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> onSpeechFinish(utteranceId));
                return;
            }
            // reader 为空时不处理
            if (reader == null) {
                return;
            }
            //当前朗读段落没读到最后一句，继续朗读
            //当前批量任务执行完了，判断批量任务中是否有任务继续执行
            //都没有了，继续读下一段落
            if (sentenceIndex < sentenceCount - 1) {
                // For a batch of 3 sentences, the first two finishes raise the index to 1 and then
                // 2. The third finish finds 2 == sentenceCount - 1 and moves on to the next batch
                // or paragraph.
                sentenceIndex++;
            } else {
                sentenceIndex = 0;
                //还有后续批量任务
                if (!batchQueue.isEmpty()) {
                    speakBatch(batchQueue.poll());
                } else {
                    //取下一段
                    try {
                        progress = 0;
                        advanceParagraph();
                    }catch (Exception e){
                        // Any exception while advancing, such as an index outside a page or
                        // chapter list, is printed, and reading then ends through a posted
                        // stopAndExit.
                        e.printStackTrace();
                        mainHandler.post(SpeechPlayer.this::stopAndExit);
                    }
                }
            }
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {

        }
    };

    private boolean initEngine() {
        if (initialized && synthesizer != null) {
            // The engine is already set up, so returning false lets start go straight to playback
            // without authenticating again.
            return false;
        }
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(listener);
        // 请确认APP_ID、API_KEY、SECRET_KEY为新申请并已启用语音合成功能的应用信息
        synthesizer.setAppId("YOUR_APP_ID");
        synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

        //加载离线模型
        VoiceConfig.loadModelFiles(PreferenceHelper.getInstance().get(SpeechSynthesizer.PARAM_SPEAKER + "true", "0"));
        //离线模型初始化
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, VoiceConfig.textModelPath);
        // Both model paths come from the loadModelFiles call just above. It picks the speech model
        // from the speaker saved under the online key (PARAM_SPEAKER + "true"), which defaults to
        // "0".
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, VoiceConfig.speechModelPath);

        if (!synthesizer.auth(TtsMode.MIX).isSuccess()) {
            // Exit and then the message are posted to the main looper as one (this runs on an io
            // thread, where no snackbar or toast can be made; the exit drops the looper's other
            // posts), and true stops start() from calling startPlayback.
            mainHandler.post(() -> {
                stopAndExit();
                SnackbarUtil.showSnackbarOnCurrentActivity("离线语音验证失败\n请检查网络后重试");
            });
            return true;
        }

        // The saved speaker, volume, speed, pitch and mix mode are applied before initTts. initTts
        // returns 0 on success; any other value takes the same exit path as a failed auth.
        applyParams(VoiceConfig.getVoiceParams());
        int result = synthesizer.initTts(TtsMode.MIX);
        if (result != 0) {
            mainHandler.post(() -> {
                stopAndExit();
                SnackbarUtil.showSnackbarOnCurrentActivity("百度语音初始化失败\n请检查网络后重试");
            });
            return true;
        }
        // Set only after both checks pass, so a failed attempt leaves it false and the next start
        // tries the full setup again.
        initialized = true;
        return false;
    }

    /**
     * 设置参数
     *
     * @param okParams map
     */
    private void applyParams(Map<String, String> okParams) {
        // A null map changes nothing. Otherwise the entries come from a HashMap and reach setParam
        // in no fixed order.
        if (okParams == null) {
            return;
        }
        for (Map.Entry<String, String> entry : okParams.entrySet()) {
            synthesizer.setParam(entry.getKey(), entry.getValue());
        }
    }

    private void startPlayback() {
        context.startService(new Intent(context, ChatListenService.class));
        Chapter chapter = reader.getCurrentChapter();
        int curPageIndex = chapter.getCurrentPageIndex();
        // The current page must exist in the page list, or get throws. Reading always begins at
        // paragraph 0 of that page.
        PageContent pageContent = chapter.getPageDataList().get(curPageIndex);

        // 第一页的第一个段落：没有段落，下一章
        reader.setCurrentParagraphIndex(0);
        if (pageContent.getParagraphs().size() == 0) {
            // An empty page hands over to the first paragraph of the next chapter's first page,
            // and the chapter switch is posted after the highlight is redrawn. If there is no next
            // chapter, or it is a VIP one, reading ends instead.
            Chapter nextChapter = reader.getNextChapter();
            if (nextChapter == null || nextChapter.isVip()) {
                mainHandler.post(this::stopAndExit);
                return;
            }
            // 没有段落，取下一章第一页第一段
            //重置索引
            reader.setCurrentParagraphIndex(0);
            PageContent nextPage = nextChapter.getPageDataList().get(0);
            reader.setCurrentParagraph(nextPage.getParagraphs().get(reader.getCurrentParagraphIndex()));
            // 把这章的段落加进去
            speakText(reader.getCurrentParagraph().getContentByLines());
            // 标示为正在播放
            List<LineBlock> blocks = reader.getCurrentParagraph().getBlocks();
            for (LineBlock block : blocks) {
                block.setPlaying(true);
            }
            reader.invalidateReaderView();
            //跳转到下一章
            mainHandler.post(() -> {
                reader.gotoNextChapter();
            });
            return;
        }
        // 取出第一页第一段，开始朗读
        reader.setCurrentParagraph(pageContent.getParagraphs().get(reader.getCurrentParagraphIndex()));
        String text = reader.getCurrentParagraph().getContentByLines();
        // 有段落，非空
        if (text != null) {
            // A text that is empty but not null still goes to speakText, which then speaks a
            // single "." so that the finish callback moves on.
            speakText(text);
            // 标示为正在播放
            List<LineBlock> blocks = reader.getCurrentParagraph().getBlocks();
            for (LineBlock block : blocks) {
                block.setPlaying(true);
            }
            reader.invalidateReaderView();
        } else {
            // A null text takes the same next-chapter path as an empty page.
            Chapter nextChapter = reader.getNextChapter();
            if (nextChapter == null || nextChapter.isVip()) {
                mainHandler.post(this::stopAndExit);
                return;
            }
            // 没有段落，取下一章第一页第一段
            //重置索引
            reader.setCurrentParagraphIndex(0);
            PageContent nextPage = nextChapter.getPageDataList().get(0);
            reader.setCurrentParagraph(nextPage.getParagraphs().get(reader.getCurrentParagraphIndex()));
            // 把这章的段落加进去
            speakText(reader.getCurrentParagraph().getContentByLines());
            // 标示为正在播放
            for (LineBlock block : reader.getCurrentParagraph().getBlocks()) {
                block.setPlaying(true);
            }
            reader.invalidateReaderView();
            //跳转到下一章
            mainHandler.post(() -> {
                reader.gotoNextChapter();
            });
        }
    }

    /**
     * 播放一段文字
     *
     * @param text 文字
     */
    private void speakText(String text) {
        if (!TextUtils.isEmpty(text)) {
            List<String> edits;
            //如果含有逗号 直接按照逗号切分
            if (text.contains("，")) {
                // Text that contains a full-width comma is split only on that comma, so the pieces
                // can be of any length. split drops trailing empty pieces, and createBag turns any
                // blank piece left in between into ".".
                edits = Arrays.asList(text.split("，"));
            } else {
                edits = new ArrayList<>();
                // Text without a comma is cut into 100-character pieces. 250 characters give
                // pieces of 100, 100 and 50, while exactly 200 give two pieces, because the empty
                // remainder is blank and skipped.
                int segSize = 100;
                while (text.length() >= segSize) {
                    edits.add(text.substring(0, segSize));
                    text = text.substring(segSize);
                }
                if (!StringUtils.isBlank(text)) {
                    edits.add(text);
                }
            }
            List<SpeechSynthesizeBag> speechSynthesizeBags = new ArrayList<>();
            for (int i = 0; i < edits.size(); i++) {
                // The utterance id is the piece's position in this paragraph, so it keeps counting
                // across batches.
                speechSynthesizeBags.add(createBag(edits.get(i), String.valueOf(i)));
            }
            //切成多批 每批25句
            while (speechSynthesizeBags.size() > 25) {
                batchQueue.add(speechSynthesizeBags.subList(0, 25));
                speechSynthesizeBags = speechSynthesizeBags.subList(25, speechSynthesizeBags.size());
                if (speechSynthesizeBags.size() <= 25) {
                    batchQueue.add(speechSynthesizeBags);
                }
            }
            if (batchQueue.isEmpty()) {
                speakBatch(speechSynthesizeBags);
            } else {
                speakBatch(batchQueue.poll());
            }
        } else {
            // For empty text, a single "." is spoken with sentenceCount set to 1, so its finish
            // counts as the paragraph's end and playback advances.
            sentenceIndex = 0;
            sentenceCount = 1;
            synthesizer.speak(".");
        }
    }

    /**
     * 执行批量朗读
     *
     * @param batchBags 批量返回任务数Bags
     */
    private void speakBatch(List<SpeechSynthesizeBag> batchBags) {
        sentenceIndex = 0;
        // Each batch starts the count over. Counting uses only the number of finish callbacks, not
        // the utterance ids.
        sentenceCount = batchBags.size();
        synthesizer.batchSpeak(batchBags);
    }

    /**
     * 段落中内容便利结束，跳转到下一段
     * 到下一段还是下一页
     */
    private void advanceParagraph() {
        Chapter chapter = reader.getCurrentChapter();
        int curPageIndex = chapter.getCurrentPageIndex();
        PageContent pageContent = chapter.getPageDataList().get(curPageIndex);

        // 段落索引后移，判断是否本页还有
        reader.setCurrentParagraphIndex(reader.getCurrentParagraphIndex() + 1);
        if (reader.getCurrentParagraphIndex() < pageContent.getParagraphs().size()) {
            // 本页还有
            pageContent.stopParagraph(reader.getCurrentParagraphIndex() - 1);
            // 开始新段落
            Paragraph paragraph = pageContent.startParagraph(reader.getCurrentParagraphIndex());
            // A null paragraph from startParagraph is taken as nothing left to read here, and
            // reading moves on to the next chapter.
            if (paragraph != null) {
                reader.setCurrentParagraph(paragraph);
                speakCurrentParagraph();
            } else {
                if (moveToNextChapter()) {
                    mainHandler.post(() -> {
                        reader.gotoNextChapter();
                    });
                }
            }
            return;
        }

        // 本页没有段落，到下一页
        curPageIndex += 1;
        // On a new page the index restarts at 0. The page turn itself is posted at the end, after
        // speech for the new paragraph has begun.
        if (curPageIndex < chapter.getPageDataList().size()) {
            // 下一页有
            PageContent nextPage = chapter.getPageDataList().get(curPageIndex);
            //停止之前的段落，并且重置索引
            pageContent.stopParagraph(reader.getCurrentParagraphIndex() - 1);
            reader.setCurrentParagraphIndex(0);
            if (reader.getCurrentParagraphIndex() < nextPage.getParagraphs().size()) {
                Paragraph paragraph = nextPage.startParagraph(reader.getCurrentParagraphIndex());
                if (paragraph != null) {
                    reader.setCurrentParagraph(paragraph);
                    speakCurrentParagraph();
                } else {
                    if (moveToNextChapter()) {
                        mainHandler.post(() -> {
                            reader.gotoNextChapter();
                        });
                        return;
                    }
                }
            } else if (moveToNextChapter()) {
                mainHandler.post(() -> {
                    reader.gotoNextChapter();
                });
                return;
            }
        } else {
            // 本章已朗读完，停止当前段落，跳转下一章
            pageContent.stopParagraph(reader.getCurrentParagraphIndex() - 1);
            // On the last page, the next chapter's first paragraph is spoken if there is one, and
            // the method still falls through to the forward page turn below instead of calling
            // gotoNextChapter. If moveToNextChapter posted stopAndExit, that exit runs first, and
            // when the synthesizer is set, its resetPlayback removes the page turn posted after
            // it.
            moveToNextChapter();
        }
        mainHandler.post(() -> {
            reader.turnPage(true);
        });
    }

    /**
     * 重置朗读状态，移除主线程回调
     */
    private void resetPlayback() {
        // Removing every pending main-thread post drops queued page turns, chapter switches and
        // deferred onSpeechFinish calls, so none of them acts on speech that has been stopped or
        // restarted.
        batchQueue.clear();
        sentenceIndex = 0;
        sentenceCount = 0;
        progress = 0;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 切换到下一章并朗读其第一段，没有可朗读的下一章时退出朗读
     *
     * @return 下一章开始朗读时返回 true
     */
    private boolean moveToNextChapter() {
        // Only a next chapter that is not null and not VIP is read, and its first page must exist.
        // true means its first paragraph is now being spoken. A null first paragraph returns false
        // without ending the reading.
        Chapter nextChapter = reader.getNextChapter();
        if (nextChapter != null && !nextChapter.isVip()) {
            // 段落索引重置到下一章起点
            reader.setCurrentParagraphIndex(0);
            PageContent nextPage = nextChapter.getPageDataList().get(0);
            // 开始段落换成新章节的第一个段落
            Paragraph paragraph = nextPage.startParagraph(reader.getCurrentParagraphIndex());
            if (paragraph != null) {
                reader.setCurrentParagraph(paragraph);
                speakCurrentParagraph();
                return true;
            }
            return false;
        }
        // 没有可朗读的下一章，停止朗读
        if (reader.getCurrentParagraphIndex() > 0) {
            // advanceParagraph has already moved the index one past, so stepping back puts it on
            // the paragraph last read, which stopAndExit then stops. The index never goes below 0.
            reader.setCurrentParagraphIndex(reader.getCurrentParagraphIndex() - 1);
        }
        mainHandler.post(this::stopAndExit);
        return false;
    }

    /**
     * 取出当前段落内容开始朗读
     */
    private void speakCurrentParagraph() {
        String text = reader.getCurrentParagraph().getContentByLines();
        speakText(text);
        // 重绘以刷新当前朗读段落
        reader.invalidateReaderView();
    }


    /**
     * 关闭朗读，退出阅读模式
     */
    public void stopAndExit() {
        if (reader == null) {
            return;
        }
        if (synthesizer != null) {
            Chapter chapter = reader.getCurrentChapter();
            int currIndex = chapter.getCurrentPageIndex();
            List<PageContent> pages = chapter.getPageDataList();
            if (currIndex < pages.size()) {
                PageContent page = pages.get(currIndex);
                page.stopParagraph(reader.getCurrentParagraphIndex());
                // 上一页也停止段落播放
                if (currIndex > 0) {
                    page = pages.get(currIndex - 1);
                    page.stopParagraph(reader.getCurrentParagraphIndex());
                }
            }
            // The synthesizer is stopped but kept. Only release frees it, so a later start reuses
            // the engine already set up.
            synthesizer.stop();
            resetPlayback();
            reader.invalidateReaderView();
            SnackbarUtil.showSnackbarOnCurrentActivity("已退出语音朗读");
        }
        reader.exit();
    }

    /**
     * 创建Bag合成执行的任务单元
     *
     * @param text 任务单元文本内容
     * @param id   任务单元标识
     * @return 实例化任务单元SpeechSynthesizeBag
     */
    private SpeechSynthesizeBag createBag(String text, String id) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        // A blank piece is replaced by "." so that each bag carries text to speak.
        speechSynthesizeBag.setText(StringUtils.isBlank(text) ? "." : text);
        // 使用UtteranceId，区分不同的SpeechSynthesizeBag，合成结束后回调会携带该Id
        speechSynthesizeBag.setUtteranceId(id);
        return speechSynthesizeBag;
    }

    /**
     * 切换音色
     *
     * @param speaker  speaker
     * @param isOnline 是否是在线模式
     * @param isSwitch 是否开启在线模式
     */
    public void changeVoice(String speaker, boolean isOnline, boolean isSwitch) {
        //没开启朗读不允许设置
        if (reader == null || synthesizer == null) {
            return;
        }
        // Stopping first cuts off the old voice. resetPlayback then clears the batches and pending
        // posts, and the current paragraph is read again from its first sentence. With no current
        // paragraph, the new voice is only saved and applied.
        synthesizer.stop();
        //加载音库
        VoiceConfig.applySpeaker(synthesizer, speaker, isOnline);
        //设置是否开启在线
        VoiceConfig.setOnlineMode(synthesizer, isSwitch);
        //如果朗读中 重新把当前段落加进去
        if (reader.getCurrentParagraph() != null) {
            resetPlayback();
            speakText(reader.getCurrentParagraph().getContentByLines());
        }
    }

    /**
     * 切换朗读速度
     *
     * @param speed 语速
     */
    public void changeSpeed(String speed) {
        //没开启朗读不允许设置
        if (reader == null || synthesizer == null) {
            return;
        }
        synthesizer.stop();
        // Works like changeVoice: the new speed is applied and saved for the next engine setup,
        // and then the current paragraph starts over.
        VoiceConfig.setSpeed(synthesizer, speed);
        //如果朗读中 重新把当前段落加进去
        if (reader.getCurrentParagraph() != null) {
            resetPlayback();
            speakText(reader.getCurrentParagraph().getContentByLines());
        }

    }
}
