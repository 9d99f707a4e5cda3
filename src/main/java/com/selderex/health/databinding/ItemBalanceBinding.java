/*
 * Wraps the item_balance layout and exposes its ConstraintLayout root twice, as getRoot() and as
 * item, along with the amount and create_at TextViews. The inflate overloads create the view tree
 * and delegate to bind. Bind locates both text views by id and fails with an exception naming the
 * first one that is absent.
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

public final class ItemBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView createAt;

  @NonNull
  public final ConstraintLayout item;

  private ItemBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView createAt, @NonNull ConstraintLayout item) {
    this.rootView = rootView;
    this.amount = amount;
    this.createAt = createAt;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, so bind always receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Checked only after amount is found; if both views are missing, the message names amount.
      id = R.id.create_at;
      TextView createAt = ViewBindings.findChildViewById(rootView, id);
      if (createAt == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrongly typed root is reported as a
      // ClassCastException rather than as a missing id.
      ConstraintLayout item = (ConstraintLayout) rootView;

      return new ItemBalanceBinding((ConstraintLayout) rootView, amount, createAt, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
