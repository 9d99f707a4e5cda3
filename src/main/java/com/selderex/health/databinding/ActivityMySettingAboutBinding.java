/*
 * Gives typed access to the activity_my_setting_about layout: a back image, a title, a version
 * TextView and the LinearLayout root, which is also exposed as container. The inflate overloads
 * inflate the layout and hand its root to bind. bind checks the three child ids in order and
 * either returns a binding with every field set or throws an exception naming the first absent id.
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

public final class ActivityMySettingAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShapeableImageView imgBack;

    @NonNull
    public final MaterialTextView textTitle;

    @NonNull
    public final TextView version;

    /**
     * The constructor is private, so instances only come from bind after every view has been
     * found.
     */
    private ActivityMySettingAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ShapeableImageView imgBack, @NonNull MaterialTextView textTitle, @NonNull TextView version) {
        this.rootView = rootView;
        this.container = container;
        this.imgBack = imgBack;
        this.textTitle = textTitle;
        this.version = version;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMySettingAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root matching layout params, and it
        // still returns the root itself for bind.
        View root = inflater.inflate(R.layout.activity_my_setting_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMySettingAboutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            // Taken from the root by a cast, so it needs no id lookup and can never cause the
            // missing-view error. A root that is not a LinearLayout throws ClassCastException here
            // instead.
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

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            return new ActivityMySettingAboutBinding((LinearLayout) rootView, container, imgBack, textTitle, version);
        }
        // If version is absent but imgBack and textTitle exist, id still holds R.id.version here,
        // so the message ends in id/version.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
