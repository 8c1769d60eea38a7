/*
 * Copies a vote result into the matching comment held by a list adapter. The first entry with the
 * same id that is not equal to the event's comment takes the event's vote object, which is marked
 * as no longer votable, and the whole list is refreshed.
 */
package app.util;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.VoteEvent;

import java.util.List;

/**
 * 更改评论投票状态
 *
 */

public class CommentVoteUpdater {

    public static void updateCommentVote(BaseRecyclerAdapter commentListAdapter, VoteEvent voteEvent) {
        List<Comment> data = commentListAdapter.getRealAllData();
        if (data != null) {
            for (Comment comment : data) {
                if (comment.id == voteEvent.comment.id && !comment.equals(voteEvent.comment)) {
                    // The vote object is shared by reference, so setting canVote to false on the
                    // next line also changes the event's own comment.
                    comment.voteDTO = voteEvent.comment.voteDTO;
                    comment.voteDTO.canVote = false;
                    commentListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
