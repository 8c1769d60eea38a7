package app.ui.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.model.WellChosenData;

import java.util.ArrayList;
import java.util.List;

/**
 * The book store's notices in a row, each showing its title.
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<WellChosenData.Book> mNotices;

    public NoticeAdapter(Context context, List<WellChosenData.Book> notices) {
        mContext = context;
        mNotices = notices == null ? new ArrayList<WellChosenData.Book>() : notices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mNotices.get(position).title);
    }

    @Override
    public int getItemCount() {
        return mNotices.size();
    }
}
