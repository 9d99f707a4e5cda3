/*
 * Binds the mall product detail layout to typed fields. Two of them are buttons, a WebView for the
 * description, two images, an inner info LinearLayout, three text views and a title. inflate
 * builds activity_mall_product_view and passes the root to bind. bind resolves ten children by id
 * in a fixed order and uses the root itself as container. It either returns a complete binding or
 * throws NullPointerException naming the first id it could not find.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMallProductViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnService;

  @NonNull
  public final LinearLayout container;

  /**
   * A WebView rather than a TextView, so the description is meant to be loaded as web content, not
   * set as plain text.
   */
  @NonNull
  public final WebView description;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView imgBack;

  /**
   * A nested LinearLayout found by id, distinct from container, which is the root.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView listPrice;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialTextView textTitle;

  private ActivityMallProductViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull Button btnService, @NonNull LinearLayout container, @NonNull WebView description,
      @NonNull ShapeableImageView image, @NonNull ShapeableImageView imgBack,
      @NonNull LinearLayout info, @NonNull TextView listPrice, @NonNull TextView marketPrice,
      @NonNull TextView name, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnService = btnService;
    this.container = container;
    this.description = description;
    this.image = image;
    this.imgBack = imgBack;
    this.info = info;
    this.listPrice = listPrice;
    this.marketPrice = marketPrice;
    this.name = name;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same tree as attaching directly.
    // This way inflate always returns the root layout, which bind needs to search.
    View root = inflater.inflate(R.layout.activity_mall_product_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallProductViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and leaves the block on the first null. For example, if image is
    // missing, description has already been found, the block exits with id equal to R.id.image,
    // and the lookups after it never run.
    missingId: {
      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnService;
      Button btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      // Not searched for: container is the root cast to LinearLayout, and the cast throws if the
      // root has another type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.info;
      // The type is inferred from the variable. A view with id info that is not a LinearLayout
      // causes a ClassCastException here, not a null.
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list_price;
      TextView listPrice = ViewBindings.findChildViewById(rootView, id);
      if (listPrice == null) {
        break missingId;
      }

      id = R.id.market_price;
      TextView marketPrice = ViewBindings.findChildViewById(rootView, id);
      if (marketPrice == null) {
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

      // Every argument is non-null at this point, matching the constructor's annotations.
      return new ActivityMallProductViewBinding((LinearLayout) rootView, btnBuy, btnService,
          container, description, image, imgBack, info, listPrice, marketPrice, name, textTitle);
    }
    // Looks up the text name of the failed id so the thrown message reads like Missing required
    // view with ID: com.selderex.health:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
