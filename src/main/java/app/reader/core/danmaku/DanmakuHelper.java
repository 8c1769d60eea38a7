package app.reader.core.danmaku;

import android.content.Context;

import com.ixneren.reader.danmaku.DanMuView;
import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's danmaku views: the first one added shows the user's own messages, the second
 * the others'.
 */
public class DanmakuHelper {

    private final Context context;
    private final List<DanMuView> views = new ArrayList<>();

    public DanmakuHelper(Context context) {
        this.context = context;
    }

    public void add(DanMuView view) {
        views.add(view);
    }

    public void addDanmaku(DanmakuEntity entity, boolean local) {
        int index = local ? 0 : 1;
        if (index < views.size()) {
            views.get(index).show(entity);
        }
    }

    public void release() {
        for (DanMuView view : views) {
            view.release();
        }
        views.clear();
    }
}
