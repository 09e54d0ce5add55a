/*
 * Binds the layout_route_empty layout: a LinearLayout root with a title, two tips and an area
 * label. inflate creates the tree, and bind looks up the four children and builds the binding only
 * if all of them are present. area and tips2 are BLTextView from the background library, while
 * tvTitle and tips1 are AppCompatTextView, so the layout must use those exact classes.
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

import com.noober.background.view.BLTextView;
import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class LayoutRouteEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BLTextView area;

  @NonNull
  public final AppCompatTextView tips1;

  @NonNull
  public final BLTextView tips2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores references only and checks nothing, so callers who build it directly must pass views
   * from a single tree.
   */
  public LayoutRouteEmptyBinding(@NonNull LinearLayout rootLayout, @NonNull BLTextView area,
      @NonNull AppCompatTextView tips1, @NonNull BLTextView tips2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.area = area;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRouteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_route_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteEmptyBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    missingId: {
      // Lookups run area, tips1, tips2, tv_title in that order; if area is missing, none of the
      // others is looked up and area is the name reported.
      id = R.id.area;
      BLTextView area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.tips1;
      AppCompatTextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      BLTextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRouteEmptyBinding((LinearLayout) rootView, area, tips1, tips2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
