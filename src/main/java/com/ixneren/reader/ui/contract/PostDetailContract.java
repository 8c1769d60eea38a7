/*
 * Declares the post detail screen's view and presenter. The Presenter covers loading a post page,
 * replies and paragraph comments, collecting, following, moderator actions, adding to the
 * bookshelf and praise, mostly identified by long post, user and comment ids. The View gets back
 * either a model or a plain value such as a position, a count or a success flag, and T picks the
 * view type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UserCommentStatusData;

import java.util.Map;

public interface PostDetailContract {

    interface View extends BaseContract.BaseView {
        void showPostDetail(PostDetail data);

        void deleteSuccess();

        void collectSuccess(int type);

        void showAddReplyResult(BaseBean baseBean);

        /**
         * The int position matches the position that deleteReply and delParagraphComment take,
         * which lets the implementer find the affected row.
         */
        void deleteReplySuccess(int position);

        void showAddAttentionResult(AddAttentionResult data);

        void appointSuccess(boolean success);

        void forbidSuccess(boolean success);

        void moveToTopSuccess(boolean success);

        void setAsPrimeSuccess(boolean success);

        void showUserCommentStatus(UserCommentStatusData data);

        void addBookShelfSuccess(String bookId);

        /**
         * Only the praise count comes back, as an int, with no post id.
         */
        void praisePostResult(int praiseCount);
    }


    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getPostDetail(long postId, long userId, int page);

        void delete(long userId, long postId);

        void collect(long userId, long postId, int type);

        void addPostReply(long postId, long userId, String content, long replyTo);

        void addParaCommentReply(String body, long ownerId, long discussId, long tid, long raterId, long paraId);

        /**
         * 删除评论
         * @param position 删除的评论位置
         */
        void delParagraphComment(long postId, long commentId, int type, int position);

        void deleteReply(long postId, long tid, long commentId, int position);

        /**
         * These ids are int, unlike the long user ids elsewhere in this Presenter, so a long id
         * has to be cast down before the call.
         */
        void addAttention(int userId, int attentionId);

        void getParagraphCommentDetail(long paragraphId, long postId, long mcid, long rid, int pageNumber);

        void appoint(int position, long chaptersPostId, long userId, int chapterVersion);

        /**
         * A single method covers both directions and uses isForbid to choose between them. The
         * outcome reaches the View as the boolean passed to forbidSuccess.
         */
        void forbid(boolean isForbid, long userId, long postId, long tid, long gagTime, long gagReason);

        void moveToTop(long userId, long postId, int moveTop);

        void setAsPrime(long userId, long postId, int sign);

        /**
         * Takes a free Map of request keys instead of typed parameters, so the compiler checks
         * neither the key names nor the value types.
         */
        void getUserCommentStatus(Map<String, Object> keyValues);

        void addBookshelf(String m, String bookId);

        void praisePost(long postId, long rid, int paraId);

        void praiseParagraphComment(long postId, long mcid, int rid);
    }
}
