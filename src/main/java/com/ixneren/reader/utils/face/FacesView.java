package com.ixneren.reader.utils.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import app.util.face.FaceItem;

/**
 * The emoticon panel under a comment box: one button per face the app has (drawables face_1,
 * face_2 ... with strings of the same names as their texts), then a delete button.
 */
public class FacesView extends GridLayout {

    public interface OnFaceOptionsListener {
        void onFaceDelete();

        void onFaceSelect(FaceItem data);
    }

    private OnFaceOptionsListener listener;

    public FacesView(Context context) {
        this(context, null);
    }

    public FacesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        for (int i = 1; ; i++) {
            int res = getResources().getIdentifier("face_" + i, "drawable", context.getPackageName());
            int text = getResources().getIdentifier("face_" + i, "string", context.getPackageName());
            if (res == 0 || text == 0) {
                break;
            }
            final FaceItem item = new FaceItem(res, context.getString(text));
            ImageView face = new ImageView(context);
            face.setImageResource(res);
            face.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFaceSelect(item);
                }
            });
            addView(face);
        }
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_input_delete);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFaceDelete();
            }
        });
        addView(delete);
    }

    public void setOnFaceOptionsListener(OnFaceOptionsListener listener) {
        this.listener = listener;
    }
}
