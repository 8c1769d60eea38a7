// Stand-in for the Matisse image picker (com.zhihu.matisse, not served by any registry). The
// selection is made in the system's document picker (ACTION_GET_CONTENT, several items when more
// than one may be chosen, of the chosen image types); obtainResult returns the picked items that
// pass the selection's filters, at most maxSelectable of them.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static SelectionCreator current;

    private Matisse() {
    }

    public static SelectionCreator from(Activity activity) {
        current = new SelectionCreator(activity);
        return current;
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator spec = current;
        if (spec == null) {
            return uris;
        }
        List<Uri> kept = new ArrayList<>();
        for (Uri uri : uris) {
            if (kept.size() < spec.maxSelectable && spec.accepts(uri)) {
                kept.add(uri);
            }
        }
        return kept;
    }

    public static final class SelectionCreator {
        private final Activity activity;
        private Set<MimeType> types;
        int maxSelectable = 1;
        private final List<Filter> filters = new ArrayList<>();

        SelectionCreator(Activity activity) {
            this.activity = activity;
        }

        boolean accepts(Uri uri) {
            Context context = activity.getApplicationContext();
            for (Filter filter : filters) {
                if (!filter.accept(context, uri)) {
                    return false;
                }
            }
            return true;
        }

        public SelectionCreator choose(Set<MimeType> types) { this.types = types; return this; }
        public SelectionCreator countable(boolean countable) { return this; }
        public SelectionCreator maxSelectable(int max) { this.maxSelectable = max; return this; }
        public SelectionCreator addFilter(Filter filter) { filters.add(filter); return this; }
        public SelectionCreator gridExpectedSize(int size) { return this; }
        public SelectionCreator restrictOrientation(int orientation) { return this; }
        public SelectionCreator thumbnailScale(float scale) { return this; }
        public SelectionCreator theme(int theme) { return this; }
        public SelectionCreator imageEngine(ImageEngine engine) { return this; }
        public SelectionCreator capture(boolean capture) { return this; }
        public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            if (types != null && !types.isEmpty()) {
                String[] mimeTypes = new String[types.size()];
                int i = 0;
                for (MimeType type : types) {
                    mimeTypes[i++] = type.mimeType;
                }
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
