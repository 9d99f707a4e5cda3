/*
 * Gives typed access to the activity_my_setting_cancel layout: a cancel Button, a back image, a
 * title and the LinearLayout root, which is also exposed as container. Either inflate overload
 * inflates the layout and returns bind's result for its root. bind checks the three child ids in
 * order and either returns a binding with every field set or throws an exception naming the first
 * id it could not find.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMySettingCancelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShapeableImageView imgBack;

    @NonNull
    public final MaterialTextView textTitle;

    /**
     * The constructor is private, so every instance comes from bind with all four views already
     * verified as present.
     */
    private ActivityMySettingCancelBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack, @NonNull MaterialTextView textTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.container = container;
        this.imgBack = imgBack;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMySettingCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMySettingCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself, which bind needs
        // to search. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_my_setting_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMySettingCancelBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // Cast after the cancel check, so a layout lacking cancel reports its id first. A root
            // that is not a LinearLayout throws ClassCastException here without any id check.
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

            // Built only after cancel, imgBack and textTitle were all found.
            return new ActivityMySettingCancelBinding((LinearLayout) rootView, cancel, container, imgBack, textTitle);
        }
        // For example, if the layout has cancel but no imgBack, the block is left at the imgBack
        // check and the message ends in id/imgBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
