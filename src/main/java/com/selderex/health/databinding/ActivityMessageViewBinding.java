/*
 * Binds the message detail layout to typed views: the title bar with imgBack and textTitle, plus
 * name, type_name, create_date and content text fields. inflate builds activity_message_view and
 * passes its root to bind. bind resolves the six children in a fixed order, reuses the root as
 * container and constructs the binding only when all are present. If any is missing, it throws
 * naming the first absent id.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMessageViewBinding implements ViewBinding {
  /**
   * Same object as container, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final TextView typeName;

  private ActivityMessageViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView content, @NonNull TextView createDate,
      @NonNull ShapeableImageView imgBack, @NonNull TextView name,
      @NonNull MaterialTextView textTitle, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.createDate = createDate;
    this.imgBack = imgBack;
    this.name = name;
    this.textTitle = textTitle;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent layout params; the caller must add getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The optional attach happens by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any id is assigned, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-id message.
      LinearLayout container = (LinearLayout) rootView;

      // On null the break leaves id as R.id.content, so the code after the block names content.
      // Later lookups overwrite id only after this one succeeds.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = ViewBindings.findChildViewById(rootView, id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.type_name;
      // Last lookup; if only type_name is absent, all earlier views were found, yet no binding is
      // built and the message names type_name.
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      return new ActivityMessageViewBinding((LinearLayout) rootView, container, content, createDate,
          imgBack, name, textTitle, typeName);
    }
    // Converts the integer id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
