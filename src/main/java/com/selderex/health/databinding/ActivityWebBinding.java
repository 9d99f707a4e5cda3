/*
 * Binds the activity_web layout under a RelativeLayout root, holding a button, a back image, a
 * title and an inner RelativeLayout. inflate creates the tree and hands it to bind. bind resolves
 * the four views in the order written and builds the binding only when all are present, otherwise
 * it throws naming the first missing id. getRoot returns the outer RelativeLayout.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btTest;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Found as a descendant by its id, so this is a separate view from the root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout webFragmentLayout;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull Button btTest,
      @NonNull ShapeableImageView imgBack, @NonNull MaterialTextView textTitle,
      @NonNull RelativeLayout webFragmentLayout) {
    this.rootView = rootView;
    this.btTest = btTest;
    this.imgBack = imgBack;
    this.textTitle = textTitle;
    this.webFragmentLayout = webFragmentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added manually, so bind receives the layout root;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Only the first absent view is reported: if btTest and webFragmentLayout are both missing,
    // the message names btTest.
    missingId: {
      id = R.id.btTest;
      Button btTest = ViewBindings.findChildViewById(rootView, id);
      if (btTest == null) {
        break missingId;
      }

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

      id = R.id.webFragmentLayout;
      RelativeLayout webFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, after all
      // lookups have passed.
      return new ActivityWebBinding((RelativeLayout) rootView, btTest, imgBack, textTitle,
          webFragmentLayout);
    }
    // getResourceName gives a name such as package:id/webFragmentLayout, so the failure names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
