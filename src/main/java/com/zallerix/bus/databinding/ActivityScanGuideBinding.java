/*
 * Binds the activity_scan_guide layout: the root, a back icon, three step indicators, three step
 * texts and a scan text. inflate builds the tree and passes it to bind, which looks up the eight
 * children in a fixed order and builds the binding only if every one is found. The indicators are
 * typed as plain View, so any view class in the layout satisfies them, while the text and image
 * fields need those AppCompat classes.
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

import com.zallerix.bus.R;

import unnamed.TextUtil;

public final class ActivityScanGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View stepIndicator1;

  @NonNull
  public final View stepIndicator2;

  @NonNull
  public final View stepIndicator3;

  @NonNull
  public final AppCompatTextView tvScanText;

  @NonNull
  public final AppCompatTextView tvStep1;

  @NonNull
  public final AppCompatTextView tvStep2;

  @NonNull
  public final AppCompatTextView tvStep3;

  public ActivityScanGuideBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull View stepIndicator1,
      @NonNull View stepIndicator2, @NonNull View stepIndicator3,
      @NonNull AppCompatTextView tvScanText, @NonNull AppCompatTextView tvStep1,
      @NonNull AppCompatTextView tvStep2, @NonNull AppCompatTextView tvStep3) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.stepIndicator1 = stepIndicator1;
    this.stepIndicator2 = stepIndicator2;
    this.stepIndicator3 = stepIndicator3;
    this.tvScanText = tvScanText;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so with attachToParent true a tree that lacks an id is
    // already added to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityScanGuideBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing id breaks out and is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Indicators are fetched as View, so this lookup succeeds for any view with the id; only a
      // missing id stops it.
      id = R.id.step_indicator1;
      View stepIndicator1 = rootView.findViewById(id);
      if (stepIndicator1 == null) {
        break missingId;
      }

      id = R.id.step_indicator2;
      View stepIndicator2 = rootView.findViewById(id);
      if (stepIndicator2 == null) {
        break missingId;
      }

      id = R.id.step_indicator3;
      View stepIndicator3 = rootView.findViewById(id);
      if (stepIndicator3 == null) {
        break missingId;
      }

      id = R.id.tv_scan_text;
      AppCompatTextView tvScanText = rootView.findViewById(id);
      if (tvScanText == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      AppCompatTextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      AppCompatTextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      AppCompatTextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      // Argument order must match the constructor: indicators 1 to 3, then the scan text, then
      // step texts 1 to 3. Swapping two arguments of the same type would still compile.
      return new ActivityScanGuideBinding((ConstraintLayout) rootView, ivBack, stepIndicator1,
          stepIndicator2, stepIndicator3, tvScanText, tvStep1, tvStep2, tvStep3);
    }
    // id holds the lookup that failed first; if step_indicator2 is absent, for example, the later
    // text views are never looked up and step_indicator2 is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextUtil.decode("").concat(missingId));
  }
}
