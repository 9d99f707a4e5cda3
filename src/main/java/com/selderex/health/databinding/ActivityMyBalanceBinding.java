/*
 * Wraps the activity_my_balance layout, whose root is a LinearLayout, in an object with one typed
 * field per required view. Both inflate overloads create the root view and pass it to bind, which
 * looks up four children by id in a fixed order and builds the object only when all are found.
 * Fields never change after construction, and container is the same instance that getRoot returns.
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

public final class ActivityMyBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ActivityMyBalanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ShapeableImageView imgBack, @NonNull NetWaitView layoutNetWait,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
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
  public static ActivityMyBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and parent, if given, only supplies layout
    // params for the root. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBalanceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names the first missing
    // view.
    int id;
    missingId: {
      // The root doubles as container; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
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

      return new ActivityMyBalanceBinding((LinearLayout) rootView, container, imgBack,
          layoutNetWait, recyclerView, textTitle);
    }
    // Reached only through a break; getResourceName gives a name such as
    // com.selderex.health:id/imgBack for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
