/*
 * Contract for creating and editing posts. The presenter uploads images, inserts picked images
 * from an Intent, checks posting limits for a pair of group ids, loads a post and submits new
 * content or book-list edits. The view receives each result, plus progress as a total and a
 * current label.
 */
package com.ixneren.reader.ui.contract;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.VoteInfo;
import com.ixneren.reader.model.base.Comment;
import com.brinoria.xrichtext.entity.EditData;

import java.util.List;

public interface CreatePostContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void uploadImage(List<String> imgSratus);

        /**
         * One call carries both the rich-text blocks and a plain title and content, together with
         * forum, post type, book list, tag, circling flag, selected books and vote.
         */
        void uploadPostContent(List<EditData> contents,int type,long forumId,int postType,String title,String content,long bookListId,String tag, int circlingPost, List<CreateBookListItem> selBookList, VoteInfo voteInfo);

        void insertImagesSync(Context context, Intent data);

        void checkCreatePost(long destGroupId, long secendeGroupId);

        void getPostDetail(long forumId, long postId);

        /**
         * Besides the new content, it takes the original author and book ids alongside the newly
         * selected ones.
         */
        void editBookListPost(long bookListId,long forumId,long postId,long selectedBookId,String title,List<EditData> body,long authorId, List<CreateBookListItem> listItems, VoteInfo vote,long originAuthorId,long originBookId,String tag);
    }

    interface View extends BaseContract.BaseView {
        void picInserted(String imgSrc);
        void showProgress(int total,String current);
        void showUploadImageResult(UploadPostImageResult result);
        void showCreatePostResult(BaseBean result);
        void checkCreatePostResult(CreatePostLimit.CreatePostLimitBean limitBean);
        void showPostDetail(Comment results);
        void editBookListPostSuccess(EditPostResult results);
    }
}
