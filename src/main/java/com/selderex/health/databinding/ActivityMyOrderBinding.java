/*
 * Binds the activity_my_order layout, a LinearLayout root with a second LinearLayout, a
 * RecyclerView, a NetWaitView, a ShapeableImageView and a MaterialTextView, to final fields.
 * inflate produces the root and hands it to bind. bind resolves the five children by id and builds
 * the binding only if none is null; otherwise it throws, naming the first gap. getRoot and
 * container expose the same view.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;
import com.privevio.weiget.NetWaitView;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout category;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final NetWaitView layoutNetWait;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textTitle;

  private ActivityMyOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout category,
      @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
      @NonNull NetWaitView layoutNetWait, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.category = category;
    this.container = container;
    this.imgBack = imgBack;
    this.layoutNetWait = layoutNetWait;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so that its return value is the root, not
    // parent. Attaching, when asked, is a plain addView that needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // category is checked first, and if it is absent, id is left equal to R.id.category when the
      // block is exited.
      id = R.id.category;
      LinearLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // Cast without a lookup, since the container is the root. A root that is not a LinearLayout
      // throws ClassCastException once category has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_net_wait;
      NetWaitView layoutNetWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetWait == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityMyOrderBinding((LinearLayout) rootView, category, container, imgBack,
          layoutNetWait, recyclerView, textTitle);
    }
    // Reached only through a break, never after the return above. The resource name makes the
    // message readable, for example ending in id/layout_net_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
