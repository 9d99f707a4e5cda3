/*
 * Binds the activity_my_help_view layout, a LinearLayout root holding a ShapeableImageView, a
 * MaterialTextView and a WebView, to final typed fields. inflate creates the root and defers to
 * bind, which checks the three children by id in turn and throws on the first absent one.
 * container and getRoot give the same object.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMyHelpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final WebView webContent;

  private ActivityMyHelpViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull MaterialTextView textTitle, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.container = container;
    this.imgBack = imgBack;
    this.textTitle = textTitle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, and its layout attributes get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned root as the inflated layout,
    // not the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHelpViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the block can report which id failed.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.webContent;
      // As with the other lookups, a null here means no descendant of rootView carries this id,
      // and the break skips construction.
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new ActivityMyHelpViewBinding((LinearLayout) rootView, container, imgBack, textTitle,
          webContent);
    }
    // For example, a layout without webContent produces a message ending in the resource name of
    // R.id.webContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
