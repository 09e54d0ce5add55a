/*
 * Binds the layout_bus_search_empty layout, a LinearLayout root holding one required text view,
 * tvEmpty. inflate creates the tree, and bind checks that child and wraps it with the root. The
 * root here is a LinearLayout, not a ConstraintLayout, so getRoot and the cast in bind use that
 * type.
 */
package com.zallerix.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class LayoutBusSearchEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvEmpty;

  public LayoutBusSearchEmptyBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutBusSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bus_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusSearchEmptyBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    missingId: {
      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of any other class throws a cast
      // error even when tv_empty is found.
      return new LayoutBusSearchEmptyBinding((LinearLayout) rootView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
