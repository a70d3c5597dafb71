/*
 * Abstract holder for the withdrawal-record screen. It exposes the empty-state include, the
 * loading include and a RecyclerView as final fields, which a concrete subclass fills once through
 * this constructor after mapping the views.
 */
package com.altebex.my.maiye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBinding;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBinding;

public abstract class ActivityWithdrawalRecordBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyBinding layoutEmpty;

  @NonNull
  public final IncludeLayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rv;

  protected ActivityWithdrawalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyBinding layoutEmpty, IncludeLayoutLoadingBinding layoutLoading,
      RecyclerView rv) {
    // The local field count sizes the base class's table of observed fields. The subclass passes
    // 2, one for each include.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.rv = rv;
  }
}
