/*
 * Binds the activity_my_setting_privacy layout's views to typed fields so callers can use them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up the WebView, back image and title by id, and fails at once if any one is missing.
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

public final class ActivityMySettingPrivacyBinding implements ViewBinding {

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

    private ActivityMySettingPrivacyBinding(LinearLayout rootView, LinearLayout container, WebView content, ShapeableImageView imgBack, MaterialTextView textTitle) {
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
     * Inflates with no parent, so the root gets no parent layout params and is not attached to
     * anything.
     */
    public static ActivityMySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ActivityMySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,boolean attachToParent) {
        // Passing false here and calling addView below attaches the view only once, while the
        // parent still supplies its layout params. Parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_my_setting_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMySettingPrivacyBinding bind(@NonNull View rootView) {

        int id;
        // The root doubles as the container field, so a root that is not a LinearLayout throws
        // ClassCastException here.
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

                    return new ActivityMySettingPrivacyBinding((LinearLayout) rootView, container, content, imgBack, textTitle);
                }
            }
        }
        // id still holds the first lookup that failed. If content is found but imgBack is not, id
        // is R.id.imgBack and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
