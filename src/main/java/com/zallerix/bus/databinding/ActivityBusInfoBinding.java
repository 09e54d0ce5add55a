/*
 * Holds typed references to the views of the bus information layout, so callers reach each widget
 * through a field instead of looking it up by id. Either inflate overload builds the layout and
 * hands its root to bind. Bind finds the twenty-seven child views by id, in constructor order, and
 * passes them with the root to the constructor. If any id is absent, bind stops at that view and
 * throws a NullPointerException naming its resource, so a binding is only returned when every
 * field is non-null. The fields are final and assigned once, so the references never change after
 * bind returns.
 */
package com.zallerix.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jbase.base.view.FakeStatusBar;
import com.jbase.base.view.MyHorizontalScrollView;
import com.jbase.base.view.textview.MarqueeTextView;
import com.jbase.base.view.textview.MediumTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.zallerix.bus.R;
import com.zallerix.bus.view.BusLineView;

import unnamed.TextUtil;

public final class ActivityBusInfoBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to ConstraintLayout in bind. getRoot returns it, so it is the
   * view callers attach or display.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  /**
   * Bound to the id bl_bustime, whose spelling differs from the field name; renaming either side
   * must keep that lookup in bind.
   */
  @NonNull
  public final BLLinearLayout blBusTime;

  @NonNull
  public final BusLineView busLineView;

  @NonNull
  public final BLConstraintLayout clCard;

  @NonNull
  public final BLConstraintLayout constraintBusInfo;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final FrameLayout flTopAd;

  @NonNull
  public final MyHorizontalScrollView hScrollView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final LinearLayout llBusLine;

  @NonNull
  public final LinearLayout llScrollView;

  @NonNull
  public final LottieAnimationView lottieAnimBusEnd;

  @NonNull
  public final LottieAnimationView lottieAnimBusStart;

  @NonNull
  public final TextView tvBusArriveTimeEnd;

  @NonNull
  public final TextView tvBusArriveTimeStart;

  @NonNull
  public final MarqueeTextView tvBusEndLine;

  @NonNull
  public final AppCompatTextView tvBusNumber;

  @NonNull
  public final MarqueeTextView tvBusStartLine;

  @NonNull
  public final MediumTextView tvBusStateEnd;

  @NonNull
  public final MediumTextView tvBusStateStart;

  @NonNull
  public final AppCompatTextView tvBusStation;

  @NonNull
  public final AppCompatTextView tvBusStopPrice;

  @NonNull
  public final AppCompatTextView tvBusStopTimeEnd;

  @NonNull
  public final AppCompatTextView tvBusStopTimeStart;

  @NonNull
  public final BLTextView tvReselect;

  @NonNull
  public final View viewTime;

  /**
   * Stores the given views without checking them. Bind is the path that guarantees each one is
   * non-null and was found in the root's subtree, so calling this directly skips those checks.
   */
  public ActivityBusInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull BLLinearLayout blBusTime,
      @NonNull BusLineView busLineView, @NonNull BLConstraintLayout clCard,
      @NonNull BLConstraintLayout constraintBusInfo, @NonNull FakeStatusBar fakeStatusBar,
      @NonNull FrameLayout flTopAd, @NonNull MyHorizontalScrollView hScrollView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCollection,
      @NonNull LinearLayout llBusLine, @NonNull LinearLayout llScrollView,
      @NonNull LottieAnimationView lottieAnimBusEnd,
      @NonNull LottieAnimationView lottieAnimBusStart, @NonNull TextView tvBusArriveTimeEnd,
      @NonNull TextView tvBusArriveTimeStart, @NonNull MarqueeTextView tvBusEndLine,
      @NonNull AppCompatTextView tvBusNumber, @NonNull MarqueeTextView tvBusStartLine,
      @NonNull MediumTextView tvBusStateEnd, @NonNull MediumTextView tvBusStateStart,
      @NonNull AppCompatTextView tvBusStation, @NonNull AppCompatTextView tvBusStopPrice,
      @NonNull AppCompatTextView tvBusStopTimeEnd, @NonNull AppCompatTextView tvBusStopTimeStart,
      @NonNull BLTextView tvReselect, @NonNull View viewTime) {
    this.rootLayout = rootLayout;
    this.appCompatImageView3 = appCompatImageView3;
    this.blBusTime = blBusTime;
    this.busLineView = busLineView;
    this.clCard = clCard;
    this.constraintBusInfo = constraintBusInfo;
    this.fakeStatusBar = fakeStatusBar;
    this.flTopAd = flTopAd;
    this.hScrollView = hScrollView;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.llBusLine = llBusLine;
    this.llScrollView = llScrollView;
    this.lottieAnimBusEnd = lottieAnimBusEnd;
    this.lottieAnimBusStart = lottieAnimBusStart;
    this.tvBusArriveTimeEnd = tvBusArriveTimeEnd;
    this.tvBusArriveTimeStart = tvBusArriveTimeStart;
    this.tvBusEndLine = tvBusEndLine;
    this.tvBusNumber = tvBusNumber;
    this.tvBusStartLine = tvBusStartLine;
    this.tvBusStateEnd = tvBusStateEnd;
    this.tvBusStateStart = tvBusStateStart;
    this.tvBusStation = tvBusStation;
    this.tvBusStopPrice = tvBusStopPrice;
    this.tvBusStopTimeEnd = tvBusStopTimeEnd;
    this.tvBusStopTimeStart = tvBusStopTimeStart;
    this.tvReselect = tvReselect;
    this.viewTime = viewTime;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction. The narrowed
   * ConstraintLayout return type holds because bind casts the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build layout
   * params from, and the root is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityBusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so parent only supplies layout params for the root, then adds
   * the root manually when attachToParent is true. A true attachToParent therefore needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityBusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Searches rootView's subtree with findViewById for each field. rootView must be a
   * ConstraintLayout, because the success path casts it; any other root type fails with
   * ClassCastException after every lookup succeeds.
   */
  @NonNull
  public static ActivityBusInfoBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id always holds
    // the id of the last lookup attempted, so after a break it is the missing one. Example: if
    // tvBusNumber is absent, the first seventeen lookups succeed, id is left at R.id.tvBusNumber,
    // and the break skips the remaining nine.
    missingId: {
      id = R.id.appCompatImageView3;
      // findViewById is generic, so this assignment casts the found view to the field type. A view
      // of another type under this id throws ClassCastException here rather than breaking out.
      AppCompatImageView appCompatImageView3 = rootView.findViewById(id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.bl_bustime;
      BLLinearLayout blBusTime = rootView.findViewById(id);
      if (blBusTime == null) {
        break missingId;
      }

      id = R.id.busLineView;
      BusLineView busLineView = rootView.findViewById(id);
      if (busLineView == null) {
        break missingId;
      }

      id = R.id.clCard;
      BLConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.constraint_bus_info;
      BLConstraintLayout constraintBusInfo = rootView.findViewById(id);
      if (constraintBusInfo == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_top_ad;
      FrameLayout flTopAd = rootView.findViewById(id);
      if (flTopAd == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      MyHorizontalScrollView hScrollView = rootView.findViewById(id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      AppCompatImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ll_bus_line;
      LinearLayout llBusLine = rootView.findViewById(id);
      if (llBusLine == null) {
        break missingId;
      }

      id = R.id.llScrollView;
      LinearLayout llScrollView = rootView.findViewById(id);
      if (llScrollView == null) {
        break missingId;
      }

      id = R.id.lottieAnimBusEnd;
      LottieAnimationView lottieAnimBusEnd = rootView.findViewById(id);
      if (lottieAnimBusEnd == null) {
        break missingId;
      }

      id = R.id.lottieAnimBusStart;
      LottieAnimationView lottieAnimBusStart = rootView.findViewById(id);
      if (lottieAnimBusStart == null) {
        break missingId;
      }

      id = R.id.tvBusArriveTimeEnd;
      TextView tvBusArriveTimeEnd = rootView.findViewById(id);
      if (tvBusArriveTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvBusArriveTimeStart;
      TextView tvBusArriveTimeStart = rootView.findViewById(id);
      if (tvBusArriveTimeStart == null) {
        break missingId;
      }

      id = R.id.tvBusEndLine;
      MarqueeTextView tvBusEndLine = rootView.findViewById(id);
      if (tvBusEndLine == null) {
        break missingId;
      }

      id = R.id.tvBusNumber;
      AppCompatTextView tvBusNumber = rootView.findViewById(id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = R.id.tvBusStartLine;
      MarqueeTextView tvBusStartLine = rootView.findViewById(id);
      if (tvBusStartLine == null) {
        break missingId;
      }

      id = R.id.tvBusStateEnd;
      MediumTextView tvBusStateEnd = rootView.findViewById(id);
      if (tvBusStateEnd == null) {
        break missingId;
      }

      id = R.id.tvBusStateStart;
      MediumTextView tvBusStateStart = rootView.findViewById(id);
      if (tvBusStateStart == null) {
        break missingId;
      }

      id = R.id.tvBusStation;
      AppCompatTextView tvBusStation = rootView.findViewById(id);
      if (tvBusStation == null) {
        break missingId;
      }

      id = R.id.tv_bus_stop_price;
      AppCompatTextView tvBusStopPrice = rootView.findViewById(id);
      if (tvBusStopPrice == null) {
        break missingId;
      }

      id = R.id.tv_bus_stop_time_end;
      AppCompatTextView tvBusStopTimeEnd = rootView.findViewById(id);
      if (tvBusStopTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_bus_stop_time_start;
      AppCompatTextView tvBusStopTimeStart = rootView.findViewById(id);
      if (tvBusStopTimeStart == null) {
        break missingId;
      }

      id = R.id.tvReselect;
      BLTextView tvReselect = rootView.findViewById(id);
      if (tvReselect == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type at view_time satisfies this lookup.
      id = R.id.view_time;
      View viewTime = rootView.findViewById(id);
      if (viewTime == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned views. Several parameters share a
      // type, such as the two animation views and the AppCompatTextViews, so a swapped argument
      // would still compile but bind the wrong view; the order must match the constructor exactly.
      return new ActivityBusInfoBinding((ConstraintLayout) rootView, appCompatImageView3, blBusTime,
          busLineView, clCard, constraintBusInfo, fakeStatusBar, flTopAd, hScrollView, ivBack,
          ivCollection, llBusLine, llScrollView, lottieAnimBusEnd, lottieAnimBusStart,
          tvBusArriveTimeEnd, tvBusArriveTimeStart, tvBusEndLine, tvBusNumber, tvBusStartLine,
          tvBusStateEnd, tvBusStateStart, tvBusStation, tvBusStopPrice, tvBusStopTimeEnd,
          tvBusStopTimeStart, tvReselect, viewTime);
    }
    // Converts the numeric id back to its package:type/entry resource name so the message
    // identifies the view. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
