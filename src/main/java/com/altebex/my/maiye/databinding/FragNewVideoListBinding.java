/*
 * Abstract holder for a video-list fragment layout. It exposes the loading include's binding and
 * the list's RecyclerView as final fields, which a concrete subclass fills once after mapping the
 * views.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;

public abstract class FragNewVideoListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragNewVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutLoadingBinding layoutLoading, RecyclerView recyclerView) {
    // The subclass passes 1 here, one observed slot for the loading include.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
  }
}
