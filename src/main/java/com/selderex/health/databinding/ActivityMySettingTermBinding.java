/*
 * Turns the activity_my_setting_term layout into a binding with typed references to its views. The
 * inflate overloads create the view tree, and bind then resolves the WebView, back image and title
 * in that order, throwing on the first one that is absent. The root LinearLayout is returned by
 * getRoot and is also exposed as container.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMySettingTermBinding implements ViewBinding {

    //根布局
    private final LinearLayout rootView;

    //id  container
    public final LinearLayout container;

    //id content
    public final WebView content;

    //id imgBack
    public final ShapeableImageView imgBack;

    //id textTitle
    public final MaterialTextView textTitle;

    private ActivityMySettingTermBinding(LinearLayout rootView, LinearLayout container, WebView content, ShapeableImageView imgBack, MaterialTextView textTitle) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.imgBack = imgBack;
        this.textTitle = textTitle;
    }


    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }


    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached.
     */
    public static ActivityMySettingTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ActivityMySettingTermBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,boolean attachToParent) {
        // The inflater never attaches the view itself. The addView call below does it once when
        // requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_setting_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMySettingTermBinding bind(@NonNull View rootView) {

        int id;
        // Casting the root to LinearLayout throws ClassCastException if the layout's root is some
        // other view type.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.content;
        WebView content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.imgBack;
            ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack != null) {
                id = R.id.textTitle;
                MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
                if (textTitle != null) {

                    return new ActivityMySettingTermBinding((LinearLayout) rootView, container, content, imgBack, textTitle);
                }
            }
        }
        // Each lookup overwrites id before it runs, so id names the first view that was not found.
        // For example, if only textTitle is missing, id is R.id.textTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
