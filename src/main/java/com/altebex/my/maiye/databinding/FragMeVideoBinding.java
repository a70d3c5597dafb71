/*
 * Abstract holder for a fragment layout with a list, a plain empty-state block (icon, text and
 * action) and a loading include. It also offers static helpers that inflate frag_me_video and
 * return the typed binding. Its fields are final and set once by the constructor, which a concrete
 * subclass calls after mapping views.
 */
package com.altebex.my.maiye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.R;

public abstract class FragMeVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorAction;

  @NonNull
  public final CustomImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final IncludeLayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rv;

  /**
   * The local field count is handed to the base class to size its observed-field table. The
   * concrete subclass passes 1, for the loading include.
   */
  protected FragMeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorAction, CustomImageView errorIcon, AppCompatTextView errorText,
      RelativeLayout layoutEmpty, IncludeLayoutLoadingBinding layoutLoading,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorAction = errorAction;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.rv = rv;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil, which may be null, and then takes
   * the same path as the four-argument overload.
   */
  @NonNull
  public static FragMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragMeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding typed as this class. The layout id comes from the app's own R.
    return ViewDataBinding.<FragMeVideoBinding>inflateInternal(inflater, R.layout.frag_me_video, root, attachToRoot, component);
  }
}
