/*
 * Binds the layout_net_wait layout, a RelativeLayout root with an image state view, a progress bar
 * and a title text. inflate creates the tree and passes it to bind, which takes the root as
 * container and then looks up imgState, progressBar and textTitle in that order. A missing child
 * ends the lookup with a NullPointerException that names the resource.
 */
package com.privevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.privevio.R;

public final class LayoutNetWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ShapeableImageView imgState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  private LayoutNetWaitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ShapeableImageView imgState,
      @NonNull ProgressBar progressBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgState = imgState;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for its layout params; it is added to parent just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_net_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetWaitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as container, so this cast runs first and a root that isn't a
      // RelativeLayout throws ClassCastException before any child lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imgState;
      ShapeableImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutNetWaitBinding((RelativeLayout) rootView, container, imgState, progressBar,
          textTitle);
    }
    // id still holds the ID of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
