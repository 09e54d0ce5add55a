/*
 * Gives typed access to the views of the city list layout, including an edit field, a cancel icon
 * and two RecyclerViews. Inflation produces the root and passes it to bind. Bind looks up ten
 * children by id, casts the root to ConstraintLayout and constructs the binding; the first absent
 * id aborts with a NullPointerException naming that resource.
 */
package com.zallerix.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jbase.base.view.FakeStatusBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLRelativeLayout;
import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class ActivityCityListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound to the id BLCitySearch, whose casing differs from the field name.
   */
  @NonNull
  public final BLConstraintLayout blCitySearch;

  @NonNull
  public final BLEditText edtSearch;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * The view at ll_search must be this relative-layout type, because the lookup's assignment casts
   * to it and would throw ClassCastException otherwise.
   */
  @NonNull
  public final BLRelativeLayout llSearch;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final RecyclerView rvCitySearch;

  /**
   * Bound to the id tv1 rather than to one matching the field name, so renaming either side must
   * keep that lookup in bind.
   */
  @NonNull
  public final TextView titleText;

  public ActivityCityListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BLConstraintLayout blCitySearch, @NonNull BLEditText edtSearch,
      @NonNull FakeStatusBar fakeStatusBar, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull ImageView ivSearchIcon, @NonNull BLRelativeLayout llSearch,
      @NonNull RecyclerView rvCityList, @NonNull RecyclerView rvCitySearch,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.blCitySearch = blCitySearch;
    this.edtSearch = edtSearch;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearch = llSearch;
    this.rvCityList = rvCityList;
    this.rvCitySearch = rvCitySearch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so parent only shapes the root's layout params, then attaches
   * manually. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityListBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    // Each step overwrites id before its lookup. Example: if rvCityList is missing, seven lookups
    // succeed and id is left at R.id.rvCityList for the message.
    missingId: {
      id = R.id.BLCitySearch;
      BLConstraintLayout blCitySearch = rootView.findViewById(id);
      if (blCitySearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      BLEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search;
      BLRelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvCityList;
      RecyclerView rvCityList = rootView.findViewById(id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.rvCitySearch;
      RecyclerView rvCitySearch = rootView.findViewById(id);
      if (rvCitySearch == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The three ImageViews share a type, as do the
      // two RecyclerViews, so the argument order here must follow the constructor's parameter
      // order.
      return new ActivityCityListBinding((ConstraintLayout) rootView, blCitySearch, edtSearch,
          fakeStatusBar, ivBack, ivCancel, ivSearchIcon, llSearch, rvCityList, rvCitySearch,
          titleText);
    }
    // Resolves the missing id to its resource name for the exception message. getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
