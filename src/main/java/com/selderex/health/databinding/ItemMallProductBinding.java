/*
 * Wraps the item_mall_product layout so callers can reach its product image, list price and name
 * texts, and row container. The inflate overloads inflate against an optional parent and then hand
 * the root to bind. bind checks four required children in a fixed order and casts the root to
 * ConstraintLayout. It either returns a holder whose fields are all non-null or throws, naming the
 * first missing id. The item field and getRoot return the same view.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selderex.health.R;

public final class ItemMallProductBinding implements ViewBinding {

    @NonNull public final ShapeableImageView image;

    /**
     * Same object as the root; bind reuses the cast root rather than looking up a child.
     */
    @NonNull public final ConstraintLayout item;
    @NonNull public final TextView listPrice;
    @NonNull public final TextView name;
    @NonNull public final LinearLayout row;

    @NonNull private final ConstraintLayout rootView;

    private ItemMallProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image,
            @NonNull ConstraintLayout item,
            @NonNull TextView listPrice,
            @NonNull TextView name,
            @NonNull LinearLayout row) {
        this.rootView = rootView;
        this.image = image;
        this.item = item;
        this.listPrice = listPrice;
        this.name = name;
        this.row = row;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMallProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMallProductBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is explicit below and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mall_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMallProductBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is image, list_price, name, row; the first null breaks out with its id, and
        // later views are not searched.
        missingId:
            {
                ShapeableImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
                if (image == null) {
                    id = R.id.image;
                    break missingId;
                }

                // This cast sits after the image lookup, so a missing image is reported before a
                // wrong root type shows up as ClassCastException.
                ConstraintLayout item = (ConstraintLayout) rootView;

                TextView listPrice = ViewBindings.findChildViewById(rootView, R.id.list_price);
                if (listPrice == null) {
                    id = R.id.list_price;
                    break missingId;
                }

                TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name == null) {
                    id = R.id.name;
                    break missingId;
                }

                LinearLayout row = ViewBindings.findChildViewById(rootView, R.id.row);
                if (row == null) {
                    id = R.id.row;
                    break missingId;
                }

                return new ItemMallProductBinding((ConstraintLayout) rootView, image, item, listPrice,
                        name, row);
            }
        // The exception message carries the resource name of whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
