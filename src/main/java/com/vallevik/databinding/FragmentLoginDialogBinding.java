/*
 * Caches the views of the fragment_login_dialog layout so dialog code can reach each one through a
 * final field. Both inflate methods inflate that layout and hand the root to bind, which also
 * serves callers that inflated it themselves. Bind looks up each ID, stops at the first absent
 * one, and otherwise calls the private constructor. The root must be a ConstraintLayout, since
 * bind casts it to that type. Several fields are ConstraintLayout helpers (Guideline, Barrier,
 * Group) rather than visible widgets, yet each is required just like the widgets.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class FragmentLoginDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that other views are positioned against; it is bound
   * like any widget, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final AppCompatImageButton btCloseDialog;

  @NonNull
  public final AppCompatTextView btNext;

  @NonNull
  public final AppCompatTextView dialogHeading;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatTextView enterMobileError;

  /**
   * Group is a ConstraintLayout helper whose visibility and elevation are applied to the views it
   * references, so setting visibility on this field shows or hides that whole set at once.
   */
  @NonNull
  public final Group enterMobileGroup;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final LinearLayout mobileNumberLayout;

  @NonNull
  public final AppCompatTextView otpErrorTv;

  /**
   * First of four separate edit fields, otpEt1 through otpEt4, each bound from its own ID; the
   * binding only holds them and does not connect them to each other.
   */
  @NonNull
  public final AppCompatEditText otpEt1;

  @NonNull
  public final
  AppCompatEditText otpEt2;

  @NonNull
  public final
  AppCompatEditText otpEt3;

  @NonNull
  public final
  AppCompatEditText otpEt4;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final AppCompatTextView otpTimerText;

  @NonNull
  public final
  AppCompatTextView proceedBtn;

  /**
   * Barrier is a ConstraintLayout helper that places itself at the outer edge of the views it
   * references; like the other helpers it must exist in the layout for bind to succeed.
   */
  @NonNull
  public final
  Barrier proceedBtnBarrier;

  @NonNull
  public final
  Barrier resendOtpBarrier;

  @NonNull
  public final
  Group resendOtpLayout;

  @NonNull
  public final
  AppCompatTextView resendOtpTv;

  @NonNull
  public final
  LinearLayout signupFooter;

  @NonNull
  public final
  Group signupFooterGRoup;

  @NonNull
  public final
  Guideline startGuide;

  @NonNull
  public final
  TextView tandcTv;

  @NonNull
  public final
  Guideline topGuide;

  @NonNull
  public final
  AppCompatImageView tvEditIcon;

  @NonNull
  public final
  AppCompatTextView tvEditNumber;

  @NonNull
  public final
  CheckBox userAgreementCHBX;

  @NonNull
  public final
  Barrier userAgreementCh;

  @NonNull
  public final
  Group verifyOtpLayout;

  /**
   * The one field whose type comes from this project's own utilities package; the view with ID
   * whatsappOtpTv must be of that type for bind to succeed.
   */
  @NonNull
  public final FontText whatsappOtpTv;

  /**
   * Private, so bind is the only creator; it runs only after all thirty-four lookups succeed, and
   * each argument goes to the field of the same name.
   */
  private FragmentLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull AppCompatImageButton btCloseDialog,
      @NonNull AppCompatTextView btNext, @NonNull AppCompatTextView dialogHeading,
      @NonNull View divider, @NonNull Guideline endGuide,
      @NonNull AppCompatTextView enterMobileError, @NonNull Group enterMobileGroup,
      @NonNull AppCompatEditText etMobileNumber, @NonNull Guideline midGuide,
      @NonNull LinearLayout mobileNumberLayout, @NonNull AppCompatTextView otpErrorTv,
      @NonNull AppCompatEditText otpEt1, @NonNull AppCompatEditText otpEt2,
      @NonNull AppCompatEditText otpEt3, @NonNull AppCompatEditText otpEt4,
      @NonNull LinearLayout otpLayout, @NonNull AppCompatTextView otpTimerText,
      @NonNull AppCompatTextView proceedBtn, @NonNull Barrier proceedBtnBarrier,
      @NonNull Barrier resendOtpBarrier, @NonNull Group resendOtpLayout,
      @NonNull AppCompatTextView resendOtpTv, @NonNull LinearLayout signupFooter,
      @NonNull Group signupFooterGRoup, @NonNull Guideline startGuide, @NonNull TextView tandcTv,
      @NonNull Guideline topGuide, @NonNull AppCompatImageView tvEditIcon,
      @NonNull AppCompatTextView tvEditNumber, @NonNull CheckBox userAgreementCHBX,
      @NonNull Barrier userAgreementCh, @NonNull Group verifyOtpLayout,
      @NonNull FontText whatsappOtpTv) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.btCloseDialog = btCloseDialog;
    this.btNext = btNext;
    this.dialogHeading = dialogHeading;
    this.divider = divider;
    this.endGuide = endGuide;
    this.enterMobileError = enterMobileError;
    this.enterMobileGroup = enterMobileGroup;
    this.etMobileNumber = etMobileNumber;
    this.midGuide = midGuide;
    this.mobileNumberLayout = mobileNumberLayout;
    this.otpErrorTv = otpErrorTv;
    this.otpEt1 = otpEt1;
    this.otpEt2 = otpEt2;
    this.otpEt3 = otpEt3;
    this.otpEt4 = otpEt4;
    this.otpLayout = otpLayout;
    this.otpTimerText = otpTimerText;
    this.proceedBtn = proceedBtn;
    this.proceedBtnBarrier = proceedBtnBarrier;
    this.resendOtpBarrier = resendOtpBarrier;
    this.resendOtpLayout = resendOtpLayout;
    this.resendOtpTv = resendOtpTv;
    this.signupFooter = signupFooter;
    this.signupFooterGRoup = signupFooterGRoup;
    this.startGuide = startGuide;
    this.tandcTv = tandcTv;
    this.topGuide = topGuide;
    this.tvEditIcon = tvEditIcon;
    this.tvEditNumber = tvEditNumber;
    this.userAgreementCHBX = userAgreementCHBX;
    this.userAgreementCh = userAgreementCh;
    this.verifyOtpLayout = verifyOtpLayout;
    this.whatsappOtpTv = whatsappOtpTv;
  }

  /**
   * Narrows the return type declared by ViewBinding, so callers get the ConstraintLayout directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root is returned detached and the
   * caller decides where to put it.
   */
  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but a non-null parent still supplies layout params for the
    // root; attaching happens afterwards only when asked, and a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDialogBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID just tried. Because
    // findViewById is generic, a view found under the right ID but of another type fails at its
    // assignment with a ClassCastException instead of reaching the missing-view message.
    missingId: {
      id = R.id.bottomGuide;
      Guideline bottomGuide = rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.btCloseDialog;
      AppCompatImageButton btCloseDialog = rootView.findViewById(id);
      if (btCloseDialog == null) {
        break missingId;
      }

      id = R.id.btNext;
      AppCompatTextView btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.dialogHeading;
      AppCompatTextView dialogHeading = rootView.findViewById(id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.enterMobileError;
      AppCompatTextView enterMobileError = rootView.findViewById(id);
      if (enterMobileError == null) {
        break missingId;
      }

      id = R.id.enterMobileGroup;
      Group enterMobileGroup = rootView.findViewById(id);
      if (enterMobileGroup == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      AppCompatEditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.midGuide;
      Guideline midGuide = rootView.findViewById(id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.mobileNumberLayout;
      LinearLayout mobileNumberLayout = rootView.findViewById(id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.otpErrorTv;
      AppCompatTextView otpErrorTv = rootView.findViewById(id);
      if (otpErrorTv == null) {
        break missingId;
      }

      // The code boxes are looked up in order 1 to 4, so if boxes 2 and 3 are both absent the
      // exception names otp_et_2, not otp_et_3.
      id = R.id.otp_et_1;
      AppCompatEditText otpEt1 = rootView.findViewById(id);
      if (otpEt1 == null) {
        break missingId;
      }

      id = R.id.otp_et_2;
      AppCompatEditText otpEt2 = rootView.findViewById(id);
      if (otpEt2 == null) {
        break missingId;
      }

      id = R.id.otp_et_3;
      AppCompatEditText otpEt3 = rootView.findViewById(id);
      if (otpEt3 == null) {
        break missingId;
      }

      id = R.id.otp_et_4;
      AppCompatEditText otpEt4 = rootView.findViewById(id);
      if (otpEt4 == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      LinearLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otpTimerText;
      AppCompatTextView otpTimerText = rootView.findViewById(id);
      if (otpTimerText == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      AppCompatTextView proceedBtn = rootView.findViewById(id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.proceedBtnBarrier;
      Barrier proceedBtnBarrier = rootView.findViewById(id);
      if (proceedBtnBarrier == null) {
        break missingId;
      }

      id = R.id.resendOtpBarrier;
      Barrier resendOtpBarrier = rootView.findViewById(id);
      if (resendOtpBarrier == null) {
        break missingId;
      }

      id = R.id.resendOtpLayout;
      Group resendOtpLayout = rootView.findViewById(id);
      if (resendOtpLayout == null) {
        break missingId;
      }

      id = R.id.resendOtpTv;
      AppCompatTextView resendOtpTv = rootView.findViewById(id);
      if (resendOtpTv == null) {
        break missingId;
      }

      id = R.id.signupFooter;
      LinearLayout signupFooter = rootView.findViewById(id);
      if (signupFooter == null) {
        break missingId;
      }

      id = R.id.signupFooterGRoup;
      Group signupFooterGRoup = rootView.findViewById(id);
      if (signupFooterGRoup == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.tandcTv;
      TextView tandcTv = rootView.findViewById(id);
      if (tandcTv == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.tvEditIcon;
      AppCompatImageView tvEditIcon = rootView.findViewById(id);
      if (tvEditIcon == null) {
        break missingId;
      }

      id = R.id.tvEditNumber;
      AppCompatTextView tvEditNumber = rootView.findViewById(id);
      if (tvEditNumber == null) {
        break missingId;
      }

      id = R.id.userAgreementCHBX;
      CheckBox userAgreementCHBX = rootView.findViewById(id);
      if (userAgreementCHBX == null) {
        break missingId;
      }

      id = R.id.userAgreementCh;
      Barrier userAgreementCh = rootView.findViewById(id);
      if (userAgreementCh == null) {
        break missingId;
      }

      id = R.id.verifyOtpLayout;
      Group verifyOtpLayout = rootView.findViewById(id);
      if (verifyOtpLayout == null) {
        break missingId;
      }

      id = R.id.whatsappOtpTv;
      FontText whatsappOtpTv = rootView.findViewById(id);
      if (whatsappOtpTv == null) {
        break missingId;
      }

      // Assumes the layout's top view is a ConstraintLayout; any other root type ends in a
      // ClassCastException here, after every lookup has passed.
      return new FragmentLoginDialogBinding((ConstraintLayout) rootView, bottomGuide, btCloseDialog,
          btNext, dialogHeading, divider, endGuide, enterMobileError, enterMobileGroup,
          etMobileNumber, midGuide, mobileNumberLayout, otpErrorTv, otpEt1, otpEt2, otpEt3, otpEt4,
          otpLayout, otpTimerText, proceedBtn, proceedBtnBarrier, resendOtpBarrier, resendOtpLayout,
          resendOtpTv, signupFooter, signupFooterGRoup, startGuide, tandcTv, topGuide, tvEditIcon,
          tvEditNumber, userAgreementCHBX, userAgreementCh, verifyOtpLayout, whatsappOtpTv);
    }
    // Only reached through a break, so id holds the first ID whose lookup returned null; for
    // example, if bottomGuide through dialogHeading are found but divider is not, id is
    // R.id.divider and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
