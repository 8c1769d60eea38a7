package core.shared.app.ui.expandable.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A group (a volume) with its children (chapters), shown open or folded.
 */
public class ExpandableVolume<G, C> {
    private G group;
    private List<C> children = new ArrayList<>();
    private boolean expanded;

    public G getGroup() {
        return group;
    }

    public void setName(G group) {
        this.group = group;
    }

    public List<C> getChildren() {
        return children;
    }

    public void setChapters(List<C> children) {
        this.children = children == null ? new ArrayList<C>() : children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
