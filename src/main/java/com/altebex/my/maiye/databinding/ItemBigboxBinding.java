/*
 * Abstract holder for the item_bigbox list item. It exposes five indexed images plus an original
 * and a round image, a divider, a content container, a nested RecyclerView and seven text views,
 * including one bold title. The constructor stores each reference once, and the static inflate
 * overloads build the layout and return this type.
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.evsazo.lwblibrary.widget.textview.MediumBoldTextView;
import com.altebex.my.maiye.R;

public abstract class ItemBigboxBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageView imageFirst;

  @NonNull
  public final CustomImageView imageSecond;

  @NonNull
  public final CustomImageView imageThird;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomImageView originalImage;

  @NonNull
  public final CustomImageView roundImage;

  @NonNull
  public final CustomImageView imageFourth;

  @NonNull
  public final CustomImageView imageFifth;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MediumBoldTextView boldTitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters are stored one to one into the same-named final fields. A subclass must pass them
   * in exactly this order, because several share the same type, such as the five TextViews between
   * subtitleText and statusText, and a swap would not be caught at compile time.
   */
  protected ItemBigboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView imageFirst, CustomImageView imageSecond, CustomImageView imageThird,
      View divider, CustomImageView originalImage, CustomImageView roundImage,
      CustomImageView imageFourth, CustomImageView imageFifth, LinearLayout contentLayout,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView priceText,
      TextView countText, MediumBoldTextView boldTitleText, TextView timeText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.divider = divider;
    this.originalImage = originalImage;
    this.roundImage = roundImage;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
    this.boldTitleText = boldTitleText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null, and takes the same path as
   * the four-argument overload.
   */
  @NonNull
  public static ItemBigboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBigboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_bigbox from the app's R under root, attaching only when attachToRoot is true,
    // and returns the binding typed as ItemBigboxBinding.
    return ViewDataBinding.<ItemBigboxBinding>inflateInternal(inflater, R.layout.item_bigbox, root, attachToRoot, component);
  }
}
