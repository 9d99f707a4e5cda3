/*
 * Wraps the item_meridian layout, a LinearLayout root holding name, risk image, risk index and
 * risk intro views. The inflate overloads feed the new root into bind. bind casts the root first,
 * then finds each child under it. It throws with the first missing id, or returns a holder whose
 * itemMeridian field and getRoot both return the root.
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
import com.selderex.health.R;

public final class ItemMeridianBinding implements ViewBinding {

    /**
     * The root view itself; bind passes the same cast reference for this and rootView.
     */
    @NonNull public final LinearLayout itemMeridian;
    @NonNull public final TextView name;
    @NonNull public final ShapeableImageView riskImg;
    @NonNull public final TextView riskIndex;
    @NonNull public final TextView riskIntro;
    @NonNull private final LinearLayout rootView;


    private ItemMeridianBinding(@NonNull LinearLayout rootView,
                                                          @NonNull LinearLayout itemMeridian,
            @NonNull TextView name,
            @NonNull ShapeableImageView riskImg,
            @NonNull TextView riskIndex,
            @NonNull TextView riskIntro) {
        this.rootView = rootView;
        this.itemMeridian = itemMeridian;
        this.name = name;
        this.riskImg = riskImg;
        this.riskIndex = riskIndex;
        this.riskIntro = riskIntro;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeridianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeridianBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_meridian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeridianBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked as name, riskImg, riskIndex, riskIntro. The first null stops the
        // search and its id is the one reported.
        missingId:
            {

                // Cast before any lookup, so a root of another type fails with ClassCastException
                // before any missing-view check.
                LinearLayout itemMeridian = (LinearLayout) rootView;

                TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name == null) {
                    id = R.id.name;
                    break missingId;
                }

                // findChildViewById is generic. A view with this id that is not a
                // ShapeableImageView fails with ClassCastException at this assignment, not with
                // the missing-view error.
                ShapeableImageView riskImg = ViewBindings.findChildViewById(rootView, R.id.riskImg);
                if (riskImg == null) {
                    id = R.id.riskImg;
                    break missingId;
                }

                TextView riskIndex = ViewBindings.findChildViewById(rootView, R.id.riskIndex);
                if (riskIndex == null) {
                    id = R.id.riskIndex;
                    break missingId;
                }

                TextView riskIntro = ViewBindings.findChildViewById(rootView, R.id.riskIntro);
                if (riskIntro == null) {
                    id = R.id.riskIntro;
                    break missingId;
                }

                return new ItemMeridianBinding((LinearLayout) rootView, itemMeridian, name, riskImg, riskIndex,
                        riskIntro);
            }
        // Builds the message from the resource name of the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
