/*
 * Binds the personal details screen, rooted at a ScrollView, to twenty-seven typed child
 * references. These cover name, email and mobile inputs with their TextInputLayout wrappers, four
 * otpEt EditTexts with their surrounding layouts, a loading indicator, several FontText views, and
 * title and divider views. inflate creates the tree and bind resolves the children in a fixed
 * order, building the holder only when every one is present. The first absent id raises a
 * NullPointerException naming it. All fields are final and set once, so an instance describes
 * exactly one inflated tree, and inflating again yields a new instance.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallevik.R;
import com.vallevik.utilities.FontText;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvPersonalDetails;

  /**
   * Declared as plain View, so whatever widget class carries the divider id is accepted, while
   * every other field throws ClassCastException on assignment if its id sits on an incompatible
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView editProfileIv;

  /**
   * The TextInputEditText fields are the inner editors; the tl-prefixed TextInputLayout fields are
   * looked up separately by their own ids, so both the editor and its wrapper must exist in the
   * layout.
   */
  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputEditText firstNameEt;

  @NonNull
  public final TextInputEditText lastNameEt;

  @NonNull
  public final TextInputEditText mobileEt;

  @NonNull
  public final RelativeLayout mobileLayout;

  /**
   * The four otpEt fields are independent EditText references bound by distinct ids; nothing here
   * groups or orders them beyond their names, so any combined value has to be assembled by
   * callers.
   */
  @NonNull
  public final EditText otpEt1;

  @NonNull
  public final EditText otpEt2;

  @NonNull
  public final EditText otpEt3;

  @NonNull
  public final EditText otpEt4;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final FontText otpSentInstructionTv;

  @NonNull
  public final AVLoadingIndicatorView progress;

  @NonNull
  public final FontText resendOtp;

  @NonNull
  public final TextView saveDetailBtn;

  @NonNull
  public final FontText sendOtpBtn;

  @NonNull
  public final FontText timer;

  @NonNull
  public final TextInputLayout tlEmailEt;

  @NonNull
  public final TextInputLayout tlFirstNameEt;

  @NonNull
  public final TextInputLayout tlLastNameEt;

  @NonNull
  public final TextInputLayout tlMobileEt;

  @NonNull
  public final TextView tvPersonalDetailTitle;

  @NonNull
  public final TextView verificationSuccessTxt;

  @NonNull
  public final LinearLayout verifyOtpLayout;

  @NonNull
  public final FontText whatsappOtpTv;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument came
   * from a lookup that returned non-null.
   */
  private FragmentPersonalDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvPersonalDetails, @NonNull View divider, @NonNull TextView editProfileIv,
      @NonNull TextInputEditText emailEt, @NonNull TextInputEditText firstNameEt,
      @NonNull TextInputEditText lastNameEt, @NonNull TextInputEditText mobileEt,
      @NonNull RelativeLayout mobileLayout, @NonNull EditText otpEt1, @NonNull EditText otpEt2,
      @NonNull EditText otpEt3, @NonNull EditText otpEt4, @NonNull LinearLayout otpLayout,
      @NonNull FontText otpSentInstructionTv, @NonNull AVLoadingIndicatorView progress,
      @NonNull FontText resendOtp, @NonNull TextView saveDetailBtn, @NonNull FontText sendOtpBtn,
      @NonNull FontText timer, @NonNull TextInputLayout tlEmailEt,
      @NonNull TextInputLayout tlFirstNameEt, @NonNull TextInputLayout tlLastNameEt,
      @NonNull TextInputLayout tlMobileEt, @NonNull TextView tvPersonalDetailTitle,
      @NonNull TextView verificationSuccessTxt, @NonNull LinearLayout verifyOtpLayout,
      @NonNull FontText whatsappOtpTv) {
    this.rootView = rootView;
    this.cvPersonalDetails = cvPersonalDetails;
    this.divider = divider;
    this.editProfileIv = editProfileIv;
    this.emailEt = emailEt;
    this.firstNameEt = firstNameEt;
    this.lastNameEt = lastNameEt;
    this.mobileEt = mobileEt;
    this.mobileLayout = mobileLayout;
    this.otpEt1 = otpEt1;
    this.otpEt2 = otpEt2;
    this.otpEt3 = otpEt3;
    this.otpEt4 = otpEt4;
    this.otpLayout = otpLayout;
    this.otpSentInstructionTv = otpSentInstructionTv;
    this.progress = progress;
    this.resendOtp = resendOtp;
    this.saveDetailBtn = saveDetailBtn;
    this.sendOtpBtn = sendOtpBtn;
    this.timer = timer;
    this.tlEmailEt = tlEmailEt;
    this.tlFirstNameEt = tlFirstNameEt;
    this.tlLastNameEt = tlLastNameEt;
    this.tlMobileEt = tlMobileEt;
    this.tvPersonalDetailTitle = tvPersonalDetailTitle;
    this.verificationSuccessTxt = verificationSuccessTxt;
    this.verifyOtpLayout = verifyOtpLayout;
    this.whatsappOtpTv = whatsappOtpTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding the inflater to attach lets it derive layout params from the
    // parent; the explicit addView that follows is the only attachment and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids use snake_case resource names while the fields are camelCase; renaming an id in
      // the layout requires changing the matching R.id reference here, or compilation fails.
      id = R.id.cv_personal_details;
      CardView cvPersonalDetails = rootView.findViewById(id);
      if (cvPersonalDetails == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_profile_iv;
      TextView editProfileIv = rootView.findViewById(id);
      if (editProfileIv == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextInputEditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      TextInputEditText firstNameEt = rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.last_name_et;
      TextInputEditText lastNameEt = rootView.findViewById(id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.mobile_et;
      TextInputEditText mobileEt = rootView.findViewById(id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.mobile_layout;
      RelativeLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      // Each otp box is checked in turn, so if otp_et2 and otp_et4 are both absent the exception
      // names only otp_et2, and the later lookups never run.
      id = R.id.otp_et1;
      EditText otpEt1 = rootView.findViewById(id);
      if (otpEt1 == null) {
        break missingId;
      }

      id = R.id.otp_et2;
      EditText otpEt2 = rootView.findViewById(id);
      if (otpEt2 == null) {
        break missingId;
      }

      id = R.id.otp_et3;
      EditText otpEt3 = rootView.findViewById(id);
      if (otpEt3 == null) {
        break missingId;
      }

      id = R.id.otp_et4;
      EditText otpEt4 = rootView.findViewById(id);
      if (otpEt4 == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      LinearLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otp_sent_instruction_tv;
      FontText otpSentInstructionTv = rootView.findViewById(id);
      if (otpSentInstructionTv == null) {
        break missingId;
      }

      id = R.id.progress;
      AVLoadingIndicatorView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      FontText resendOtp = rootView.findViewById(id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.save_detail_btn;
      TextView saveDetailBtn = rootView.findViewById(id);
      if (saveDetailBtn == null) {
        break missingId;
      }

      id = R.id.send_otp_btn;
      FontText sendOtpBtn = rootView.findViewById(id);
      if (sendOtpBtn == null) {
        break missingId;
      }

      id = R.id.timer;
      FontText timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tl_email_et;
      TextInputLayout tlEmailEt = rootView.findViewById(id);
      if (tlEmailEt == null) {
        break missingId;
      }

      id = R.id.tl_first_name_et;
      TextInputLayout tlFirstNameEt = rootView.findViewById(id);
      if (tlFirstNameEt == null) {
        break missingId;
      }

      id = R.id.tl_last_name_et;
      TextInputLayout tlLastNameEt = rootView.findViewById(id);
      if (tlLastNameEt == null) {
        break missingId;
      }

      id = R.id.tl_mobile_et;
      TextInputLayout tlMobileEt = rootView.findViewById(id);
      if (tlMobileEt == null) {
        break missingId;
      }

      id = R.id.tv_personal_detail_title;
      TextView tvPersonalDetailTitle = rootView.findViewById(id);
      if (tvPersonalDetailTitle == null) {
        break missingId;
      }

      id = R.id.verification_success_txt;
      TextView verificationSuccessTxt = rootView.findViewById(id);
      if (verificationSuccessTxt == null) {
        break missingId;
      }

      id = R.id.verify_otp_layout;
      LinearLayout verifyOtpLayout = rootView.findViewById(id);
      if (verifyOtpLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp_otp_tv;
      FontText whatsappOtpTv = rootView.findViewById(id);
      if (whatsappOtpTv == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all twenty-seven lookups succeed, so a root of
      // another class throws ClassCastException only once every child was found.
      return new FragmentPersonalDetailsBinding((ScrollView) rootView, cvPersonalDetails, divider,
          editProfileIv, emailEt, firstNameEt, lastNameEt, mobileEt, mobileLayout, otpEt1, otpEt2,
          otpEt3, otpEt4, otpLayout, otpSentInstructionTv, progress, resendOtp, saveDetailBtn,
          sendOtpBtn, timer, tlEmailEt, tlFirstNameEt, tlLastNameEt, tlMobileEt, tvPersonalDetailTitle,
          verificationSuccessTxt, verifyOtpLayout, whatsappOtpTv);
    }
    // id holds the last assigned lookup, for example R.id.whatsapp_otp_tv when only that view is
    // missing, and getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
