/*
 * Holds typed references to the views of the activity_collection layout. inflate builds the view
 * tree and hands its root to bind, which finds the back icon and the recycler by id and wraps
 * them, with the root, in one instance. Callers either inflate a new tree or bind one they already
 * have; getRoot returns the root to use as content.
 */
package com.zallerix.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recycler;

  public ActivityCollectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recycler) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, while a non-null parent still supplies the layout params; attaching, when asked for,
    // is then done by addView.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root view itself is cast, so bind works only on the top view of this layout, and that
      // view must be a ConstraintLayout.
      return new ActivityCollectionBinding((ConstraintLayout) rootView, ivBack, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
