/*
 * Declares a list-item holder contract: find child views by id and set their text, colors, images,
 * GIFs, backgrounds, selection, visibility and click handlers, plus report position, layout id and
 * a tag. Most setters return ViewHolder so calls can chain, while setTag and the two listener
 * setters return void.
 */
package app.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public interface ViewHolder {

    int parseColor(String colorString, int defaultColor);

    ViewHolder setCornerIcon(int id, int radius, String iconUrl);

    ViewHolder setHeadCornerIcon(int id, int placeholderDrawable, String url);

    /**
     * The image and GIF loaders each have two overloads, one of which also takes a placeholder
     * drawable resource id.
     */
    ViewHolder setImageByUrl(Context context, int id, String iconUrl, int placeholderDrawable);

    ViewHolder setGifUrl(Context context, int id, String gifUrl, int placeholderDrawable);

    ViewHolder setImageByUrl(Context context, int id, String anyUrl);

    ViewHolder setGifUrl(Context context, int id, String gifUrl);

    ViewHolder setCornerIcon(int id, GradientDrawable gradientDrawable, String url);

    int getLayoutId();

    int getItemLayoutPosition();

    void setTag(Object objTag);

    <T extends View> T getView(int id);

    ViewHolder setImageResource(int viewId, int drawableId);

    ViewHolder setText(int id, CharSequence charSequence);

    ViewHolder setTextColor(int id, int color);

    ViewHolder setVisibility(int id, int visibility);

    ViewHolder setSelected(int id, boolean selected);

    ViewHolder setBackgroundRes(int id, int res);

    /**
     * Overloaded on int versus Drawable; an int argument here is a color, while resource ids go
     * through setBackgroundRes.
     */
    ViewHolder setBackground(int id, int combinedColor);

    ViewHolder setBackground(int id, Drawable drawable);

    int getPosition();

    ViewHolder setTextColor(int id, ColorStateList colors);

    Object getTag();

    View getItemView();

    void setOnClickListener(int id, View.OnClickListener onClickListener);

    void setOnLongClickListener(int id, View.OnLongClickListener onLongClickListener);
}
