/*
 * Gives typed access to the activity_my_tongue layout, which has the same kinds of views as
 * activity_my_target: a back image, a NetWaitView, a RecyclerView, a title and the LinearLayout
 * root, also exposed as container. inflate turns the layout into views and hands its root to bind.
 * bind searches four child ids in order and either returns a binding with every field set or
 * throws an exception naming the first absent id. No adapter is set on recyclerView here.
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

public final class ActivityMyTongueBinding implements ViewBinding {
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
     * The constructor is private, so only bind creates instances, and it does so after verifying
     * that each child view exists.
     */
    private ActivityMyTongueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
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
    public static ActivityMyTongueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the root is not added anywhere until the caller does
        // so.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTongueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind casts and
        // searches, rather than the parent.
        View root = inflater.inflate(R.layout.activity_my_tongue, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent; only the three-argument overload can request
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTongueBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            // The cast comes before every lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any child is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.imgBack;
            ShapeableImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // The id searched is layout_net_wait, and that is the name shown in the error if the
            // view is absent.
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

            // Built only after imgBack, layout_net_wait, recyclerView and textTitle were all
            // found. The root and container arguments are the same object.
            return new ActivityMyTongueBinding((LinearLayout) rootView, container, imgBack, layoutNetWait, recyclerView,
                    textTitle);
        }
        // For example, if imgBack exists but layout_net_wait does not, id holds
        // R.id.layout_net_wait and the message ends in id/layout_net_wait.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
