/*
 * Spinner adapter that pairs each payment label with an icon from pics chosen by position, and
 * marks the current choice in the drop-down list. The hosting fragment sets the channel type
 * before filling items, which can swap the second icon. It also updates currentIndex on each
 * selection, so getDropDownView draws the select mark on that row and hides it on the others.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.List;

public class PaySpinnerAdapter<T> extends ArrayAdapter<T> {
  public ViewHolder holder;
  /**
   * Indexed by item position, so the adapter has to hold no more than three items.
   */
  public int[] pics = {R.drawable.icon_pay_kb, R.drawable.pay_weixin, R.drawable.pay_alipay};


  /**
   * Defaults to 0, which matches the spinner's initial first entry.
   */
  public int currentIndex;

  public int resourceId;
  public Context context;
  public int mSpecialChannelPayType;


  public PaySpinnerAdapter(@NonNull Context context, int resource) {
    super(context, resource);
    this.context = context;
    resourceId = resource;
  }

  public PaySpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId) {
    super(context, resource, textViewResourceId);
    this.context = context;
    resourceId = resource;
  }

  public PaySpinnerAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
    super(context, resource, objects);
    this.context = context;
    resourceId = resource;
  }

  @Override
  public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // Drop-down rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row
    // reads the holder back.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.spinner_drop_item, parent, false);
      holder = new ViewHolder();
      holder.textDrop = (TextView) convertView.findViewById(R.id.text_drop);
      holder.imageDrop = (ImageView) convertView.findViewById(R.id.image_drop);
      holder.selectDrop = (ImageView) convertView.findViewById(R.id.select_drop);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Items are cast to String, so T has to be String in practice.
    String textDrop = (String) getItem(position);
    holder.textDrop.setText(textDrop);
    holder.imageDrop.setImageResource(pics[position]);
    if (currentIndex == position) {
      holder.selectDrop.setVisibility(View.VISIBLE);
    } else {
      holder.selectDrop.setVisibility(View.INVISIBLE);
    }
    return convertView;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // The closed spinner view is inflated fresh from the constructor's layout on each call, with
    // no reuse of convertView.
    View view = LayoutInflater.from(context).inflate(resourceId, null);
    TextView text = (TextView) view.findViewById(R.id.text_test);
    ImageView imageView = (ImageView) view.findViewById(R.id.iv);
    TextView index = (TextView) view.findViewById(R.id.text_index);
    String textTest = (String) getItem(position);
    text.setText(textTest);
    imageView.setImageResource(pics[position]);
    return view;
  }

  public void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

  public static class ViewHolder {
    public TextView textDrop;
    public ImageView imageDrop;
    public ImageView selectDrop;
  }

  public void setSpecialChannelPayType(int specialChannelPayType) {
    mSpecialChannelPayType = specialChannelPayType;
    // Type 2 keeps the default second icon; any other type gets its channel icon from
    // MainActivity.
    if (mSpecialChannelPayType != 2) {
      pics[1] = MainActivity.getSpecialChannelDrawableId(mSpecialChannelPayType);
    }
  }
}
