package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PostDetailContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.util.RxUtils;
import io.reactivex.Observable;

/**
 * A post with its replies: reading it, replying, praising, collecting and deleting, and the
 * moderators' actions (appoint, forbid, move to top, mark as prime), each one BookApi call.
 */
public class PostDetailPresenter extends RxPresenter<PostDetailContract.View>
        implements PostDetailContract.Presenter<PostDetailContract.View> {

    public BookApi bookApi;

    @Inject
    public PostDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /** Subscribes the call; its answer goes to onAnswer while the view is attached. */
    private <T> void call(Observable<T> observable, io.reactivex.functions.Consumer<T> onAnswer) {
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<T>(mView) {
            @Override
            public void onNext(T data) {
                if (mView == null) return;
                try {
                    onAnswer.accept(data);
                } catch (Exception e) {
                    mView.showError(e);
                }
            }
        }));
    }

    private static boolean ok(BaseBean bean) {
        return bean != null && bean.status != null && bean.status.code == 0;
    }

    @Override
    public void getPostDetail(long postId, long userId, int page) {
        call(bookApi.getPostDetail(postId, postId), data -> {
            if (data.data == null || data.data.threadInfo == null) {
                mView.showError(new IllegalArgumentException("帖子数据异常~"));
            } else {
                mView.showPostDetail(data);
            }
        });
    }

    @Override
    public void delete(long userId, long postId) {
        call(bookApi.deletePost(String.valueOf(postId), new HashMap<>()), data -> mView.deleteSuccess());
    }

    @Override
    public void collect(long userId, long postId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("threadId", String.valueOf(postId));
        params.put("status", String.valueOf(type));
        call(bookApi.collectThread(params), data -> mView.collectSuccess(type));
    }

    @Override
    public void addPostReply(long postId, long userId, String content, long replyTo) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        if (replyTo > 0) params.put("replyId", String.valueOf(replyTo));
        call(bookApi.addPostReply(postId, params), data -> mView.showAddReplyResult(data));
    }

    @Override
    public void addParaCommentReply(String body, long ownerId, long discussId, long tid, long raterId, long paraId) {
        Map<String, String> params = new HashMap<>();
        params.put("content", body);
        params.put("ownerId", String.valueOf(ownerId));
        params.put("discussId", String.valueOf(discussId));
        params.put("threadId", String.valueOf(tid));
        params.put("raterId", String.valueOf(raterId));
        params.put("paragraphId", String.valueOf(paraId));
        call(bookApi.sendParagraphComment(params), (AddCommentResult data) -> mView.showAddReplyResult(data));
    }

    @Override
    public void delParagraphComment(long postId, long commentId, int type, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("threadId", String.valueOf(postId));
        params.put("commentId", String.valueOf(commentId));
        params.put("type", String.valueOf(type));
        call(bookApi.delParagraphComment(params), data -> mView.deleteReplySuccess(position));
    }

    @Override
    public void deleteReply(long postId, long tid, long commentId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", String.valueOf(postId));
        params.put("threadId", String.valueOf(tid));
        params.put("commentId", String.valueOf(commentId));
        call(bookApi.deleteReply(params), data -> mView.deleteReplySuccess(position));
    }

    @Override
    public void addAttention(int userId, int attentionId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "user");
        params.put("status", "1");
        call(bookApi.addAttention(String.valueOf(attentionId), params), (AddAttentionResult data) -> mView.showAddAttentionResult(data));
    }

    @Override
    public void getParagraphCommentDetail(long paragraphId, long postId, long mcid, long rid, int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("paragraphId", paragraphId);
        params.put("threadId", postId);
        params.put("mcid", mcid);
        params.put("rid", rid);
        params.put("page", pageNumber);
        call(bookApi.getParagraphCommentDetail(params), (PostDetail data) -> mView.showPostDetail(data));
    }

    @Override
    public void appoint(int position, long chaptersPostId, long userId, int chapterVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("threadId", chaptersPostId);
        params.put("userId", userId);
        params.put("version", chapterVersion);
        call(bookApi.appointUser(params), data -> mView.appointSuccess(ok(data)));
    }

    @Override
    public void forbid(boolean isForbid, long userId, long postId, long tid, long gagTime, long gagReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", isForbid ? 1 : 0);
        params.put("userId", userId);
        params.put("postId", postId);
        params.put("threadId", tid);
        params.put("gagTime", gagTime);
        params.put("gagReason", gagReason);
        call(bookApi.forbidUser(params), data -> mView.forbidSuccess(ok(data)));
    }

    @Override
    public void moveToTop(long userId, long postId, int moveTop) {
        Map<String, Object> params = new HashMap<>();
        params.put("threadId", postId);
        params.put("status", moveTop);
        call(bookApi.movePostToTop(postId, params), data -> mView.moveToTopSuccess(ok(data)));
    }

    @Override
    public void setAsPrime(long userId, long postId, int sign) {
        Map<String, Object> params = new HashMap<>();
        params.put("threadId", postId);
        params.put("status", sign);
        call(bookApi.setPostAsPrime(postId, params), data -> mView.setAsPrimeSuccess(ok(data)));
    }

    @Override
    public void getUserCommentStatus(Map<String, Object> keyValues) {
        call(bookApi.getUserCommentStatus(keyValues), (UserCommentStatusData data) -> mView.showUserCommentStatus(data));
    }

    @Override
    public void addBookshelf(String m, String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        call(bookApi.addBookshelf(params), data -> mView.addBookShelfSuccess(bookId));
    }

    @Override
    public void praisePost(long postId, long rid, int paraId) {
        Map<String, Object> params = new HashMap<>();
        params.put("threadId", postId);
        if (rid > 0) params.put("rid", rid);
        if (paraId > 0) params.put("paragraphId", paraId);
        // the answer carries no count: the post is read again for it
        call(bookApi.praisePost(postId, params), data -> call(bookApi.getPostDetail(postId, postId),
                (PostDetail post) -> mView.praisePostResult(post.data.threadInfo.praiseCount)));
    }

    @Override
    public void praiseParagraphComment(long postId, long mcid, int rid) {
        Map<String, Object> params = new HashMap<>();
        params.put("threadId", postId);
        params.put("mcid", mcid);
        params.put("rid", rid);
        call(bookApi.praiseParagraphComment(params), data -> mView.praisePostResult(0));
    }
}
