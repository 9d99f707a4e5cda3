/*
 * Binds the dialog_version_update layout: a RelativeLayout root holding the text views bt01, bt02,
 * textProcess and textTitle and the cards card01 and card02. inflate builds the view tree and
 * hands it to bind, which resolves each child by ID in a fixed order, stops at the first one that
 * is absent and throws with that ID's resource name. The container field is the root itself, so
 * callers hold two references to the same view.
 */
package com.privevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.privevio.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bt01;

  @NonNull
  public final TextView bt02;

  @NonNull
  public final MaterialCardView card01;

  @NonNull
  public final MaterialCardView card02;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textProcess;

  @NonNull
  public final TextView textTitle;

  private DialogVersionUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView bt01,
      @NonNull TextView bt02, @NonNull MaterialCardView card01, @NonNull MaterialCardView card02,
      @NonNull RelativeLayout container, @NonNull TextView textProcess,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bt01 = bt01;
    this.bt02 = bt02;
    this.card01 = card01;
    this.card02 = card02;
    this.container = container;
    this.textProcess = textProcess;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params for that parent;
    // attachment happens only through the addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id always holds the ID of the latest search, so the exception
    // reports the first missing view; if both card02 and textTitle are absent, only card02 is
    // named.
    missingId: {
      id = R.id.bt01;
      TextView bt01 = ViewBindings.findChildViewById(rootView, id);
      if (bt01 == null) {
        break missingId;
      }

      id = R.id.bt02;
      TextView bt02 = ViewBindings.findChildViewById(rootView, id);
      if (bt02 == null) {
        break missingId;
      }

      id = R.id.card01;
      MaterialCardView card01 = ViewBindings.findChildViewById(rootView, id);
      if (card01 == null) {
        break missingId;
      }

      id = R.id.card02;
      MaterialCardView card02 = ViewBindings.findChildViewById(rootView, id);
      if (card02 == null) {
        break missingId;
      }

      // container needs no lookup: it is the root cast to RelativeLayout, so it can't be missing
      // and id keeps the card02 value at this point.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.textProcess;
      TextView textProcess = ViewBindings.findChildViewById(rootView, id);
      if (textProcess == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so container and getRoot() return the same object.
      return new DialogVersionUpdateBinding((RelativeLayout) rootView, bt01, bt02, card01, card02,
          container, textProcess, textTitle);
    }
    // Reached only through a break; getResourceName converts the stored integer ID into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
