/*
 * Gives typed access to the activity_my_target layout: a back image, a NetWaitView, a
 * RecyclerView, a title and the LinearLayout root, which is also exposed as container. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up four children by id in a
 * fixed order and returns a binding only when all of them exist, otherwise throwing an exception
 * with the first missing id. bind only checks that recyclerView is present and sets nothing on it,
 * so any adapter or layout manager is left to the caller.
 */
package com.selderex.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.selderex.health.R;
import com.privevio.weiget.NetWaitView;

public final class ActivityMyTargetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShapeableImageView imgBack;

    @NonNull
    public final NetWaitView layoutNetWait;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textTitle;

    /**
     * The constructor is private, so instances come only from bind, where each argument has
     * already passed a null check.
     */
    private ActivityMyTargetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ShapeableImageView imgBack, @NonNull NetWaitView layoutNetWait,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textTitle) {
        this.rootView = rootView;
        this.container = container;
        this.imgBack = imgBack;
        this.layoutNetWait = layoutNetWait;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so attachToParent must be false here, and it is.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout's own root even when a parent is given,
        // while the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_my_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTargetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            // Taken from the root by a cast, with no id lookup. It is the first step in bind, so a
            // root that is not a LinearLayout throws ClassCastException before any child is
            // checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.imgBack;
            ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // The layout id is layout_net_wait while the field is layoutNetWait. A missing view's
            // message uses the layout id.
            id = R.id.layout_net_wait;
            NetWaitView layoutNetWait = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetWait == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeeded. The root and container arguments are
            // the same view.
            return new ActivityMyTargetBinding((LinearLayout) rootView, container, imgBack, layoutNetWait, recyclerView,
                    textTitle);
        }
        // Names the first missing view in lookup order. For example, if both recyclerView and
        // textTitle are absent, the message ends in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
