/*
 * Gives typed access to the activity_my_setting layout: four AppCompatTextView entries (about,
 * cancel, privacy and term), a logout Button, a back image, a title and the LinearLayout root.
 * inflate builds the view tree and passes its root to bind, which looks up seven children by id
 * and builds the binding only if all of them exist. The root is exposed twice, through getRoot and
 * as container, and both are the same object.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;

public final class ActivityMySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView about;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShapeableImageView imgBack;

    @NonNull
    public final Button logout;

    @NonNull
    public final AppCompatTextView privacy;

    @NonNull
    public final AppCompatTextView term;

    @NonNull
    public final MaterialTextView textTitle;

    /**
     * The constructor is private, so the only way to get an instance is through bind, whose checks
     * guarantee that no argument is null.
     */
    private ActivityMySettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView about,
            @NonNull AppCompatTextView cancel, @NonNull LinearLayout container, @NonNull ShapeableImageView imgBack,
            @NonNull Button logout, @NonNull AppCompatTextView privacy, @NonNull AppCompatTextView term,
            @NonNull MaterialTextView textTitle) {
        this.rootView = rootView;
        this.about = about;
        this.cancel = cancel;
        this.container = container;
        this.imgBack = imgBack;
        this.logout = logout;
        this.privacy = privacy;
        this.term = term;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which is the only combination in which a null
        // parent is allowed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the inflater returns
        // the layout root rather than the parent. That root is what bind casts and searches.
        View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
        if (attachToParent) {
            // Adds the root to parent only on request. parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMySettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.about;
            AppCompatTextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.cancel;
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The cast sits between the cancel and imgBack lookups. A layout lacking about
            // therefore reports that missing id before a wrong root type could throw
            // ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.imgBack;
            ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.logout;
            Button logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.privacy;
            AppCompatTextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.term;
            AppCompatTextView term = ViewBindings.findChildViewById(rootView, id);
            if (term == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded. rootView is cast again for the root
            // slot and is the same object as container.
            return new ActivityMySettingBinding((LinearLayout) rootView, about, cancel, container, imgBack, logout,
                    privacy, term, textTitle);
        }
        // Resolves the id of the first missing view in lookup order. For example, if both privacy
        // and term are absent, the name ends in id/privacy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
