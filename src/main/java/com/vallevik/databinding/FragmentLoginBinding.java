/*
 * Wraps the views of the fragment_login layout so callers get each one as a typed, non-null field
 * instead of looking it up by id. A binding comes from one of the two inflate methods, or from
 * bind directly when the view tree already exists; the inflate methods build the tree from
 * R.layout.fragment_login and pass its root to bind. bind looks up every id in a fixed order under
 * the root. It stops at the first id it cannot find and throws an exception that names it;
 * otherwise it hands all the views to the private constructor. After that the binding is
 * read-only: every field is final and stays fixed to the views found at bind time.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevik.R;

/**
 * Instances hold references into one inflated view tree, so a binding is useful only as long as
 * that tree is. Binding the same root twice gives two objects that point at the same views.
 */
public final class FragmentLoginBinding {
    /**
     * Kept private and read through getRoot. bind casts the root it is given to ScrollView, so the
     * outermost element of the layout must be a ScrollView or binding fails with
     * ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field holds the view that bind found under the id of the same name in snake
     * case; for example, forgotConfirmNewPassEt comes from R.id.forgot_confirm_new_pass_et. The
     * declared type must match the class of that view in the layout.
     */
    @NonNull
    public final EditText forgotConfirmNewPassEt;

    @NonNull
    public final TextView forgotOtpChangeDetailTv;

    @NonNull
    public final Button forgotPassBtn;

    @NonNull
    public final EditText forgotPassNumberEt;

    @NonNull
    public final EditText forgotPassOtpEt;

    @NonNull
    public final TextView forgotPassOtpInstructionTv;

    @NonNull
    public final EditText forgotPassPhoneEt;

    @NonNull
    public final Button forgotPassSendOtpBackBtn;

    @NonNull
    public final LinearLayout forgotPassSendOtpLayout;

    @NonNull
    public final Button forgotPassSendOtpNextBtn;

    @NonNull
    public final Button forgotPassUpdateLoginBtn;

    @NonNull
    public final Button forgotPassVerifyOtpBtn;

    @NonNull
    public final LinearLayout forgotPassVerifyOtpLayout;

    @NonNull
    public final LinearLayout forgotPasswordLayout;

    @NonNull
    public final TextView forgotPasswordTv;

    @NonNull
    public final EditText forgotSetNewPassEt;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final EditText loginPasswordEt;

    @NonNull
    public final EditText loginPhoneNumberEt;

    @NonNull
    public final Button loginWithOtpBackBtn;

    @NonNull
    public final TextView loginWithOtpChangeDetailTv;

    @NonNull
    public final EditText loginWithOtpEt;

    @NonNull
    public final TextView loginWithOtpInstructionTv;

    @NonNull
    public final LinearLayout loginWithOtpLayout;

    @NonNull
    public final Button loginWithOtpNextBtn;

    @NonNull
    public final EditText loginWithOtpPhoneNumber;

    @NonNull
    public final TextView loginWithOtpTv;

    @NonNull
    public final Button loginWithOtpVerifyOtpBtn;

    @NonNull
    public final Button resendForgotPassOtp;

    @NonNull
    public final Button resendLoginOtp;

    @NonNull
    public final LinearLayout setNewPassLayout;

    @NonNull
    public final LinearLayout verifyLoginOtpLayout;

    private FragmentLoginBinding(@NonNull ScrollView rootView,
            @NonNull EditText forgotConfirmNewPassEt, @NonNull TextView forgotOtpChangeDetailTv,
            @NonNull Button forgotPassBtn, @NonNull EditText forgotPassNumberEt,
            @NonNull EditText forgotPassOtpEt, @NonNull TextView forgotPassOtpInstructionTv,
            @NonNull EditText forgotPassPhoneEt, @NonNull Button forgotPassSendOtpBackBtn,
            @NonNull LinearLayout forgotPassSendOtpLayout,
            @NonNull Button forgotPassSendOtpNextBtn, @NonNull Button forgotPassUpdateLoginBtn,
            @NonNull Button forgotPassVerifyOtpBtn, @NonNull LinearLayout forgotPassVerifyOtpLayout,
            @NonNull LinearLayout forgotPasswordLayout, @NonNull TextView forgotPasswordTv,
            @NonNull EditText forgotSetNewPassEt, @NonNull Button loginBtn,
            @NonNull LinearLayout loginLayout, @NonNull EditText loginPasswordEt,
            @NonNull EditText loginPhoneNumberEt, @NonNull Button loginWithOtpBackBtn,
            @NonNull TextView loginWithOtpChangeDetailTv, @NonNull EditText loginWithOtpEt,
            @NonNull TextView loginWithOtpInstructionTv, @NonNull LinearLayout loginWithOtpLayout,
            @NonNull Button loginWithOtpNextBtn, @NonNull EditText loginWithOtpPhoneNumber,
            @NonNull TextView loginWithOtpTv, @NonNull Button loginWithOtpVerifyOtpBtn,
            @NonNull Button resendForgotPassOtp, @NonNull Button resendLoginOtp,
            @NonNull LinearLayout setNewPassLayout, @NonNull LinearLayout verifyLoginOtpLayout) {
        // Plain assignments with no copies, so the fields refer to the live views and any change
        // made through them shows on screen.
        this.rootView = rootView;
        this.forgotConfirmNewPassEt = forgotConfirmNewPassEt;
        this.forgotOtpChangeDetailTv = forgotOtpChangeDetailTv;
        this.forgotPassBtn = forgotPassBtn;
        this.forgotPassNumberEt = forgotPassNumberEt;
        this.forgotPassOtpEt = forgotPassOtpEt;
        this.forgotPassOtpInstructionTv = forgotPassOtpInstructionTv;
        this.forgotPassPhoneEt = forgotPassPhoneEt;
        this.forgotPassSendOtpBackBtn = forgotPassSendOtpBackBtn;
        this.forgotPassSendOtpLayout = forgotPassSendOtpLayout;
        this.forgotPassSendOtpNextBtn = forgotPassSendOtpNextBtn;
        this.forgotPassUpdateLoginBtn = forgotPassUpdateLoginBtn;
        this.forgotPassVerifyOtpBtn = forgotPassVerifyOtpBtn;
        this.forgotPassVerifyOtpLayout = forgotPassVerifyOtpLayout;
        this.forgotPasswordLayout = forgotPasswordLayout;
        this.forgotPasswordTv = forgotPasswordTv;
        this.forgotSetNewPassEt = forgotSetNewPassEt;
        this.loginBtn = loginBtn;
        this.loginLayout = loginLayout;
        this.loginPasswordEt = loginPasswordEt;
        this.loginPhoneNumberEt = loginPhoneNumberEt;
        this.loginWithOtpBackBtn = loginWithOtpBackBtn;
        this.loginWithOtpChangeDetailTv = loginWithOtpChangeDetailTv;
        this.loginWithOtpEt = loginWithOtpEt;
        this.loginWithOtpInstructionTv = loginWithOtpInstructionTv;
        this.loginWithOtpLayout = loginWithOtpLayout;
        this.loginWithOtpNextBtn = loginWithOtpNextBtn;
        this.loginWithOtpPhoneNumber = loginWithOtpPhoneNumber;
        this.loginWithOtpTv = loginWithOtpTv;
        this.loginWithOtpVerifyOtpBtn = loginWithOtpVerifyOtpBtn;
        this.resendForgotPassOtp = resendForgotPassOtp;
        this.resendLoginOtp = resendLoginOtp;
        this.setNewPassLayout = setNewPassLayout;
        this.verifyLoginOtpLayout = verifyLoginOtpLayout;
    }

    /**
     * Returns the same ScrollView that bind received, not a copy. This is the view to place in the
     * UI, since every bound view sits beneath it.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). The tree is built with no parent, so no
     * ViewGroup is there to turn the root's layout_ attributes into layout params, and the caller
     * must add the root somewhere before it is shown.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly. When attachToParent is false, parent may be null and serves only to give the root
     * its layout params.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, even when the caller wants the root attached.
        // With true, LayoutInflater would return the parent instead of the inflated root, and bind
        // would then search and cast the wrong view. Passing parent still lets the inflater build
        // layout params for the root from the parent's type.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // Attaching after inflation adds the root as the last child of parent, using the
            // layout params produced by the inflate call above.
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, and it throws if the layout
        // lacks any expected id.
        return bind(root);
    }

    /**
     * Searches the subtree under rootView with findViewById, which checks rootView itself and then
     * its descendants. Each result is assigned to a local of the expected type, so a view that
     * exists under the id but has another class throws ClassCastException there, not a missing-id
     * error. If a layout holds two views with the same id, only the one that findViewById reaches
     * first is bound.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is set before each lookup rather than after, so a break leaves it holding the id that
        // failed. Only a full pass through every check reaches the return, which is why no field
        // can be null.
        missingId: {
            // The lookups run in field order. The order changes nothing for a correct layout and
            // only decides which id is reported when several are absent. Example: if
            // forgot_pass_btn and login_btn are both missing, the first two lookups succeed, the
            // third breaks out, and only forgot_pass_btn appears in the message.
            id = R.id.forgot_confirm_new_pass_et;
            EditText forgotConfirmNewPassEt = rootView.findViewById(id);
            if (forgotConfirmNewPassEt == null) {
                break missingId;
            }

            id = R.id.forgot_otp_change_detail_tv;
            TextView forgotOtpChangeDetailTv = rootView.findViewById(id);
            if (forgotOtpChangeDetailTv == null) {
                break missingId;
            }

            id = R.id.forgot_pass_btn;
            Button forgotPassBtn = rootView.findViewById(id);
            if (forgotPassBtn == null) {
                break missingId;
            }

            id = R.id.forgot_pass_number_et;
            EditText forgotPassNumberEt = rootView.findViewById(id);
            if (forgotPassNumberEt == null) {
                break missingId;
            }

            id = R.id.forgot_pass_otp_et;
            EditText forgotPassOtpEt = rootView.findViewById(id);
            if (forgotPassOtpEt == null) {
                break missingId;
            }

            id = R.id.forgot_pass_otp_instruction_tv;
            TextView forgotPassOtpInstructionTv = rootView.findViewById(id);
            if (forgotPassOtpInstructionTv == null) {
                break missingId;
            }

            id = R.id.forgot_pass_phone_et;
            EditText forgotPassPhoneEt = rootView.findViewById(id);
            if (forgotPassPhoneEt == null) {
                break missingId;
            }

            id = R.id.forgot_pass_send_otp_back_btn;
            Button forgotPassSendOtpBackBtn = rootView.findViewById(id);
            if (forgotPassSendOtpBackBtn == null) {
                break missingId;
            }

            id = R.id.forgot_pass_send_otp_layout;
            LinearLayout forgotPassSendOtpLayout = rootView.findViewById(id);
            if (forgotPassSendOtpLayout == null) {
                break missingId;
            }

            id = R.id.forgot_pass_send_otp_next_btn;
            Button forgotPassSendOtpNextBtn = rootView.findViewById(id);
            if (forgotPassSendOtpNextBtn == null) {
                break missingId;
            }

            id = R.id.forgot_pass_update_login_btn;
            Button forgotPassUpdateLoginBtn = rootView.findViewById(id);
            if (forgotPassUpdateLoginBtn == null) {
                break missingId;
            }

            id = R.id.forgot_pass_verify_otp_btn;
            Button forgotPassVerifyOtpBtn = rootView.findViewById(id);
            if (forgotPassVerifyOtpBtn == null) {
                break missingId;
            }

            id = R.id.forgot_pass_verify_otp_layout;
            LinearLayout forgotPassVerifyOtpLayout = rootView.findViewById(id);
            if (forgotPassVerifyOtpLayout == null) {
                break missingId;
            }

            id = R.id.forgot_password_layout;
            LinearLayout forgotPasswordLayout = rootView.findViewById(id);
            if (forgotPasswordLayout == null) {
                break missingId;
            }

            id = R.id.forgot_password_tv;
            TextView forgotPasswordTv = rootView.findViewById(id);
            if (forgotPasswordTv == null) {
                break missingId;
            }

            id = R.id.forgot_set_new_pass_et;
            EditText forgotSetNewPassEt = rootView.findViewById(id);
            if (forgotSetNewPassEt == null) {
                break missingId;
            }

            id = R.id.login_btn;
            Button loginBtn = rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_layout;
            LinearLayout loginLayout = rootView.findViewById(id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.login_password_et;
            EditText loginPasswordEt = rootView.findViewById(id);
            if (loginPasswordEt == null) {
                break missingId;
            }

            id = R.id.login_phone_number_et;
            EditText loginPhoneNumberEt = rootView.findViewById(id);
            if (loginPhoneNumberEt == null) {
                break missingId;
            }

            id = R.id.login_with_otp_back_btn;
            Button loginWithOtpBackBtn = rootView.findViewById(id);
            if (loginWithOtpBackBtn == null) {
                break missingId;
            }

            id = R.id.login_with_otp_change_detail_tv;
            TextView loginWithOtpChangeDetailTv = rootView.findViewById(id);
            if (loginWithOtpChangeDetailTv == null) {
                break missingId;
            }

            id = R.id.login_with_otp_et;
            EditText loginWithOtpEt = rootView.findViewById(id);
            if (loginWithOtpEt == null) {
                break missingId;
            }

            id = R.id.login_with_otp_instruction_tv;
            TextView loginWithOtpInstructionTv = rootView.findViewById(id);
            if (loginWithOtpInstructionTv == null) {
                break missingId;
            }

            id = R.id.login_with_otp_layout;
            LinearLayout loginWithOtpLayout = rootView.findViewById(id);
            if (loginWithOtpLayout == null) {
                break missingId;
            }

            id = R.id.login_with_otp_next_btn;
            Button loginWithOtpNextBtn = rootView.findViewById(id);
            if (loginWithOtpNextBtn == null) {
                break missingId;
            }

            id = R.id.login_with_otp_phone_number;
            EditText loginWithOtpPhoneNumber = rootView.findViewById(id);
            if (loginWithOtpPhoneNumber == null) {
                break missingId;
            }

            id = R.id.login_with_otp_tv;
            TextView loginWithOtpTv = rootView.findViewById(id);
            if (loginWithOtpTv == null) {
                break missingId;
            }

            id = R.id.login_with_otp_verify_otp_btn;
            Button loginWithOtpVerifyOtpBtn = rootView.findViewById(id);
            if (loginWithOtpVerifyOtpBtn == null) {
                break missingId;
            }

            id = R.id.resend_forgot_pass_otp;
            Button resendForgotPassOtp = rootView.findViewById(id);
            if (resendForgotPassOtp == null) {
                break missingId;
            }

            id = R.id.resend_login_otp;
            Button resendLoginOtp = rootView.findViewById(id);
            if (resendLoginOtp == null) {
                break missingId;
            }

            id = R.id.set_new_pass_layout;
            LinearLayout setNewPassLayout = rootView.findViewById(id);
            if (setNewPassLayout == null) {
                break missingId;
            }

            id = R.id.verify_login_otp_layout;
            LinearLayout verifyLoginOtpLayout = rootView.findViewById(id);
            if (verifyLoginOtpLayout == null) {
                break missingId;
            }

            // Reached only after every lookup above has succeeded. The cast requires the root to
            // be a ScrollView; a root of another class throws ClassCastException here even though
            // all ids were found.
            return new FragmentLoginBinding((ScrollView) rootView, forgotConfirmNewPassEt,
                    forgotOtpChangeDetailTv, forgotPassBtn, forgotPassNumberEt, forgotPassOtpEt,
                    forgotPassOtpInstructionTv, forgotPassPhoneEt, forgotPassSendOtpBackBtn,
                    forgotPassSendOtpLayout, forgotPassSendOtpNextBtn, forgotPassUpdateLoginBtn,
                    forgotPassVerifyOtpBtn, forgotPassVerifyOtpLayout, forgotPasswordLayout,
                    forgotPasswordTv, forgotSetNewPassEt, loginBtn, loginLayout, loginPasswordEt,
                    loginPhoneNumberEt, loginWithOtpBackBtn, loginWithOtpChangeDetailTv,
                    loginWithOtpEt, loginWithOtpInstructionTv, loginWithOtpLayout,
                    loginWithOtpNextBtn, loginWithOtpPhoneNumber, loginWithOtpTv,
                    loginWithOtpVerifyOtpBtn, resendForgotPassOtp, resendLoginOtp, setNewPassLayout,
                    verifyLoginOtpLayout);
        }
        // getResourceName turns the stored int into the readable package:type/entry form, such as
        // a name ending in id/login_btn, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with missing views.
        // The exception type is NullPointerException even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
