/*
 * Holds typed references for the item_data_step layout: its ConstraintLayout root, exposed again
 * as item, and the sync_time and value TextViews. Either inflate overload creates the layout's
 * views and routes them through bind. Bind checks that both text views exist before calling the
 * private constructor, and otherwise throws, naming the first id it could not find.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderex.health.R;

public final class ItemDataStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView syncTime;

  @NonNull
  public final TextView value;

  /**
   * Called only from bind, after both TextViews were found.
   */
  private ItemDataStepBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull TextView syncTime, @NonNull TextView value) {
    this.rootView = rootView;
    this.item = item;
    this.syncTime = syncTime;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_data_step, parent, false);
    // Adding the view here instead of through inflate keeps the returned root equal to the layout
    // root, as bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.sync_time;
      TextView syncTime = ViewBindings.findChildViewById(rootView, id);
      if (syncTime == null) {
        break missingId;
      }

      // If this lookup fails, sync_time was present and the error reports value.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemDataStepBinding((ConstraintLayout) rootView, item, syncTime, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
