/*
 * Gives typed, non-null access to the views of the fragment_signup layout, whose root must be a
 * ScrollView. inflate creates the tree from R.layout.fragment_signup and passes its root to bind.
 * bind looks up each expected id under that root in a fixed order, breaks out at the first miss
 * and throws with that id's resource name; otherwise it builds the binding through the private
 * constructor. The fields are final, so a binding always refers to the views that were present
 * when it was made.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevik.R;

/**
 * Holds no state beyond view references. It neither listens to nor changes the views, so any
 * behaviour has to be added by code that reads these fields.
 */
public final class FragmentSignupBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView enterOtpExplain;

    /**
     * otpEt1 to otpEt4 are four separate EditText views, each bound from its own id. The binding
     * does not join their contents, so a value spread over them must be read from each one in
     * turn.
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
    public final Button signupBtn;

    @NonNull
    public final EditText signupConfirmPasswordEt;

    @NonNull
    public final EditText signupEmailEt;

    @NonNull
    public final LinearLayout signupFillOtpLayout;

    @NonNull
    public final LinearLayout signupLayout;

    @NonNull
    public final EditText signupMobileEt;

    @NonNull
    public final EditText signupNameEt;

    @NonNull
    public final EditText signupPasswordEt;

    @NonNull
    public final TextView signupResendOtp;

    @NonNull
    public final TextView signupTvSendOtp;

    @NonNull
    public final TextView tandcTv;

    /**
     * Bound as a CheckBox, so the view with id userAgreementCHBX must be a CheckBox or a subclass
     * of it. The field name keeps the capitals of the id as they are.
     */
    @NonNull
    public final CheckBox userAgreementCHBX;

    @NonNull
    public final TextView verificationSuccessTxt;

    /**
     * The only RelativeLayout field. If the layout changed this container to another class, the
     * assignment in bind would fail with ClassCastException.
     */
    @NonNull
    public final RelativeLayout verifySignupOtpLayout;

    /**
     * Private, so bind is the only way to create a binding. The constructor stores its arguments
     * without checks, and its parameter order must match the argument list in bind. Several
     * neighbouring parameters share the type EditText, so a swap would still compile.
     */
    private FragmentSignupBinding(@NonNull ScrollView rootView,
            @NonNull TextView enterOtpExplain, @NonNull EditText otpEt1,
            @NonNull EditText otpEt2, @NonNull EditText otpEt3, @NonNull EditText otpEt4,
            @NonNull Button signupBtn, @NonNull EditText signupConfirmPasswordEt,
            @NonNull EditText signupEmailEt, @NonNull LinearLayout signupFillOtpLayout,
            @NonNull LinearLayout signupLayout, @NonNull EditText signupMobileEt,
            @NonNull EditText signupNameEt, @NonNull EditText signupPasswordEt,
            @NonNull TextView signupResendOtp, @NonNull TextView signupTvSendOtp,
            @NonNull TextView tandcTv, @NonNull CheckBox userAgreementCHBX,
            @NonNull TextView verificationSuccessTxt,
            @NonNull RelativeLayout verifySignupOtpLayout) {
        this.rootView = rootView;
        this.enterOtpExplain = enterOtpExplain;
        this.otpEt1 = otpEt1;
        this.otpEt2 = otpEt2;
        this.otpEt3 = otpEt3;
        this.otpEt4 = otpEt4;
        this.signupBtn = signupBtn;
        this.signupConfirmPasswordEt = signupConfirmPasswordEt;
        this.signupEmailEt = signupEmailEt;
        this.signupFillOtpLayout = signupFillOtpLayout;
        this.signupLayout = signupLayout;
        this.signupMobileEt = signupMobileEt;
        this.signupNameEt = signupNameEt;
        this.signupPasswordEt = signupPasswordEt;
        this.signupResendOtp = signupResendOtp;
        this.signupTvSendOtp = signupTvSendOtp;
        this.tandcTv = tandcTv;
        this.userAgreementCHBX = userAgreementCHBX;
        this.verificationSuccessTxt = verificationSuccessTxt;
        this.verifySignupOtpLayout = verifySignupOtpLayout;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the ScrollView root, not
        // parent. When given, parent only supplies layout params until addView runs below, and it
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Because id is reassigned before every findViewById call, after a break it holds the id
        // that failed. For example, if only otpEt3 is missing, the lookups for enter_otp_explain,
        // otpEt1 and otpEt2 succeed and the message names otpEt3.
        missingId: {
            id = R.id.enter_otp_explain;
            TextView enterOtpExplain = rootView.findViewById(id);
            if (enterOtpExplain == null) {
                break missingId;
            }

            id = R.id.otpEt1;
            EditText otpEt1 = rootView.findViewById(id);
            if (otpEt1 == null) {
                break missingId;
            }

            id = R.id.otpEt2;
            EditText otpEt2 = rootView.findViewById(id);
            if (otpEt2 == null) {
                break missingId;
            }

            id = R.id.otpEt3;
            EditText otpEt3 = rootView.findViewById(id);
            if (otpEt3 == null) {
                break missingId;
            }

            id = R.id.otpEt4;
            EditText otpEt4 = rootView.findViewById(id);
            if (otpEt4 == null) {
                break missingId;
            }

            id = R.id.signup_btn;
            Button signupBtn = rootView.findViewById(id);
            if (signupBtn == null) {
                break missingId;
            }

            id = R.id.signup_confirm_password_et;
            EditText signupConfirmPasswordEt = rootView.findViewById(id);
            if (signupConfirmPasswordEt == null) {
                break missingId;
            }

            id = R.id.signup_email_et;
            EditText signupEmailEt = rootView.findViewById(id);
            if (signupEmailEt == null) {
                break missingId;
            }

            id = R.id.signup_fill_otp_layout;
            LinearLayout signupFillOtpLayout = rootView.findViewById(id);
            if (signupFillOtpLayout == null) {
                break missingId;
            }

            id = R.id.signup_layout;
            LinearLayout signupLayout = rootView.findViewById(id);
            if (signupLayout == null) {
                break missingId;
            }

            id = R.id.signup_mobile_et;
            EditText signupMobileEt = rootView.findViewById(id);
            if (signupMobileEt == null) {
                break missingId;
            }

            id = R.id.signup_name_et;
            EditText signupNameEt = rootView.findViewById(id);
            if (signupNameEt == null) {
                break missingId;
            }

            id = R.id.signup_password_et;
            EditText signupPasswordEt = rootView.findViewById(id);
            if (signupPasswordEt == null) {
                break missingId;
            }

            id = R.id.signupResendOtp;
            TextView signupResendOtp = rootView.findViewById(id);
            if (signupResendOtp == null) {
                break missingId;
            }

            id = R.id.signupTv_send_otp;
            TextView signupTvSendOtp = rootView.findViewById(id);
            if (signupTvSendOtp == null) {
                break missingId;
            }

            id = R.id.tandcTv;
            TextView tandcTv = rootView.findViewById(id);
            if (tandcTv == null) {
                break missingId;
            }

            id = R.id.userAgreementCHBX;
            CheckBox userAgreementCHBX = rootView.findViewById(id);
            if (userAgreementCHBX == null) {
                break missingId;
            }

            id = R.id.verificationSuccessTxt;
            TextView verificationSuccessTxt = rootView.findViewById(id);
            if (verificationSuccessTxt == null) {
                break missingId;
            }

            id = R.id.verify_signup_otp_layout;
            RelativeLayout verifySignupOtpLayout = rootView.findViewById(id);
            if (verifySignupOtpLayout == null) {
                break missingId;
            }

            // Every local is non-null by this point. The cast of the root to ScrollView is the
            // last check and throws ClassCastException if the layout root has another class.
            return new FragmentSignupBinding((ScrollView) rootView, enterOtpExplain, otpEt1, otpEt2,
                    otpEt3, otpEt4, signupBtn, signupConfirmPasswordEt, signupEmailEt,
                    signupFillOtpLayout, signupLayout, signupMobileEt, signupNameEt,
                    signupPasswordEt, signupResendOtp, signupTvSendOtp, tandcTv, userAgreementCHBX,
                    verificationSuccessTxt, verifySignupOtpLayout);
        }
        // Converts the failing int id into its resource name, such as one ending in id/signup_btn,
        // so the exception text points at the id in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
