/*
 * Binds the mall order screen's layout to typed view references. Both inflate overloads build the
 * tree from activity_mall_order_view and pass its root to bind. bind looks up each required child
 * by id and hands them all, with the root, to the private constructor. Callers then read the
 * fifteen public view fields directly. An instance exists only when every lookup succeeded, so
 * each field holds a real view. The container field and getRoot() return the same LinearLayout.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMallOrderViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind also passes this same object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addAddress;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView imgBack;

  @NonNull
  public final ImageView increase;

  @NonNull
  public final TextView listPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView subtract;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final TextView total;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private ActivityMallOrderViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addAddress, @NonNull TextView address, @NonNull Button btnPay,
      @NonNull LinearLayout container, @NonNull TextView count, @NonNull TextView countText,
      @NonNull ShapeableImageView image, @NonNull ShapeableImageView imgBack,
      @NonNull ImageView increase, @NonNull TextView listPrice, @NonNull TextView name,
      @NonNull TextView productName, @NonNull ImageView subtract,
      @NonNull MaterialTextView textTitle, @NonNull TextView total) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.address = address;
    this.btnPay = btnPay;
    this.container = container;
    this.count = count;
    this.countText = countText;
    this.image = image;
    this.imgBack = imgBack;
    this.increase = increase;
    this.listPrice = listPrice;
    this.name = name;
    this.productName = productName;
    this.subtract = subtract;
    this.textTitle = textTitle;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a parent and stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params during inflation
    // and inflate returns the layout root rather than the parent. Attaching is done separately on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_mall_order_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallOrderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching below rootView. A null result breaks out of
    // this labeled block with id still naming the view that was not found, and the code after the
    // block reports that one. Lookups run in this order, so only the first missing view is named:
    // if both address and total are absent, the message names address.
    missingId: {
      id = R.id.addAddress;
      AppCompatTextView addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The root itself serves as container, so it needs no lookup. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      id = R.id.increase;
      ImageView increase = ViewBindings.findChildViewById(rootView, id);
      if (increase == null) {
        break missingId;
      }

      id = R.id.list_price;
      TextView listPrice = ViewBindings.findChildViewById(rootView, id);
      if (listPrice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.subtract;
      ImageView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only when all fourteen id lookups returned a view.
      return new ActivityMallOrderViewBinding((LinearLayout) rootView, addAddress, address, btnPay,
          container, count, countText, image, imgBack, increase, listPrice, name, productName,
          subtract, textTitle, total);
    }
    // Converts the numeric id into its full resource name, for example
    // com.selderex.health:id/total. The exception text then names the missing view instead of an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
