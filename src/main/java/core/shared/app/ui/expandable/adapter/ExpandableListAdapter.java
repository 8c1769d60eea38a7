package core.shared.app.ui.expandable.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each followed by its children while it is expanded. Row type 0 is a group and
 * 1 a child; mIndexMap tells, for each row, its group and child index. Rows follow the groups'
 * expanded state as it is when the list is laid out.
 */
public abstract class ExpandableListAdapter<G, C, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    /** Where a row stands: its group, and its child in the group (-1 for the group row). */
    public static class RowIndex {
        private final int groupIndex;
        private final int childIndex;

        public RowIndex(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }
    }

    public List<ExpandableVolume<G, C>> mDataList = new ArrayList<>();
    public final List<RowIndex> mIndexMap = new ArrayList<>();

    public void setData(List<ExpandableVolume<G, C>> data) {
        mDataList = data == null ? new ArrayList<ExpandableVolume<G, C>>() : data;
        notifyDataSetChanged();
    }

    private void buildIndex() {
        mIndexMap.clear();
        for (int g = 0; g < mDataList.size(); g++) {
            mIndexMap.add(new RowIndex(g, -1));
            ExpandableVolume<G, C> volume = mDataList.get(g);
            if (volume.isExpanded()) {
                for (int c = 0; c < volume.getChildren().size(); c++) {
                    mIndexMap.add(new RowIndex(g, c));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        buildIndex();
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getChildIndex() < 0 ? TYPE_GROUP : TYPE_CHILD;
    }
}
