/*
 * Binds the activity_scan layout. inflate creates the tree and passes the root to bind, which
 * finds the back icon and two scan buttons by id and stores them, with the root, as final fields.
 * Both buttons are typed BLTextView from the background library, so the layout's views must be of
 * that class or the assignment in bind fails with a cast error.
 */
package com.zallerix.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final BLTextView primaryScanButton;

  @NonNull
  public final BLTextView secondaryScanButton;

  /**
   * Stores views that are already found and checks none of them, so only bind guarantees that all
   * four are present and belong to one tree.
   */
  public ActivityScanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull BLTextView primaryScanButton,
      @NonNull BLTextView secondaryScanButton) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.primaryScanButton = primaryScanButton;
    this.secondaryScanButton = secondaryScanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.primary_scan_button;
      BLTextView primaryScanButton = rootView.findViewById(id);
      if (primaryScanButton == null) {
        break missingId;
      }

      id = R.id.secondary_scan_button;
      BLTextView secondaryScanButton = rootView.findViewById(id);
      if (secondaryScanButton == null) {
        break missingId;
      }

      return new ActivityScanBinding((ConstraintLayout) rootView, ivBack, primaryScanButton,
          secondaryScanButton);
    }
    // Reached only by a break, with id still holding the last id tried, so the message names the
    // first view not found; for example, primary_scan_button when the back icon was found but that
    // button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
