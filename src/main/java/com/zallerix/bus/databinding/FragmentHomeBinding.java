/*
 * Binds the fragment_home layout, which holds city, status and tip texts, a search entry, a
 * location icon, two route items each with a stop text, two tab texts and a ViewPager2. inflate
 * builds the tree and hands it to bind, which looks up twelve children in a fixed order and stops
 * at the first one that is absent. The fields are public and final, so callers read them right
 * after inflate or bind and none can be replaced later; getRoot returns the ConstraintLayout root.
 */
package com.zallerix.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView cityText;

  /**
   * commuteRouteItem and homeRouteItem are BLConstraintLayout from the background library, so
   * those tags in the layout must use that class rather than a plain ConstraintLayout, or the
   * assignment in bind throws a cast error.
   */
  @NonNull
  public final BLConstraintLayout commuteRouteItem;

  @NonNull
  public final AppCompatTextView commuteStopText;

  @NonNull
  public final AppCompatTextView commuteTab;

  @NonNull
  public final BLConstraintLayout homeRouteItem;

  @NonNull
  public final AppCompatTextView homeStopText;

  @NonNull
  public final AppCompatTextView homeTab;

  @NonNull
  public final AppCompatImageView locationView;

  /**
   * pager is the only paging view bound here; the two tabs are separate text views, and this
   * binding makes no link between them and the pager.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final BLTextView searchEntry;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Takes the root, then the twelve children in alphabetical order of their ids. bind passes them
   * in the same order, and since many share a type, a swapped pair would still compile.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView cityText, @NonNull BLConstraintLayout commuteRouteItem,
      @NonNull AppCompatTextView commuteStopText, @NonNull AppCompatTextView commuteTab,
      @NonNull BLConstraintLayout homeRouteItem, @NonNull AppCompatTextView homeStopText,
      @NonNull AppCompatTextView homeTab, @NonNull AppCompatImageView locationView,
      @NonNull ViewPager2 pager, @NonNull BLTextView searchEntry,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView tipText) {
    this.rootLayout = rootLayout;
    this.cityText = cityText;
    this.commuteRouteItem = commuteRouteItem;
    this.commuteStopText = commuteStopText;
    this.commuteTab = commuteTab;
    this.homeRouteItem = homeRouteItem;
    this.homeStopText = homeStopText;
    this.homeTab = homeTab;
    this.locationView = locationView;
    this.pager = pager;
    this.searchEntry = searchEntry;
    this.statusText = statusText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    // Lookups follow the same alphabetical order, so the first missing id alphabetically is the
    // one reported; if both home_tab and tip_text are absent, for example, home_tab is named.
    missingId: {
      id = R.id.city_text;
      AppCompatTextView cityText = rootView.findViewById(id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.commute_route_item;
      BLConstraintLayout commuteRouteItem = rootView.findViewById(id);
      if (commuteRouteItem == null) {
        break missingId;
      }

      id = R.id.commute_stop_text;
      AppCompatTextView commuteStopText = rootView.findViewById(id);
      if (commuteStopText == null) {
        break missingId;
      }

      id = R.id.commute_tab;
      AppCompatTextView commuteTab = rootView.findViewById(id);
      if (commuteTab == null) {
        break missingId;
      }

      id = R.id.home_route_item;
      BLConstraintLayout homeRouteItem = rootView.findViewById(id);
      if (homeRouteItem == null) {
        break missingId;
      }

      id = R.id.home_stop_text;
      AppCompatTextView homeStopText = rootView.findViewById(id);
      if (homeStopText == null) {
        break missingId;
      }

      id = R.id.home_tab;
      AppCompatTextView homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.location_view;
      AppCompatImageView locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search_entry;
      BLTextView searchEntry = rootView.findViewById(id);
      if (searchEntry == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, cityText, commuteRouteItem,
          commuteStopText, commuteTab, homeRouteItem, homeStopText, homeTab, locationView, pager,
          searchEntry, statusText, tipText);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
