/*
 * Binds the views of the feedback_dialog_layout layout into final, non-null fields, so callers can
 * reach the submit button, the feedback text box, the heading, a Group, a loading indicator and a
 * questionnaire list without their own lookups. Callers either call inflate, which creates the
 * layout and passes its root to bind, or pass a root inflated elsewhere straight to bind. bind
 * looks the children up one after another and builds the object only when every lookup has
 * returned a view. When a lookup comes back empty, bind throws a NullPointerException that names
 * that view's ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FeedbackDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btSubmitFeedback;

    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final TextView feedbackHeading;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references in the layout.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AVLoadingIndicatorView progress;

    @NonNull
    public final RecyclerView rvQuestionnaire;

    private FeedbackDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSubmitFeedback, @NonNull EditText etFeedback, @NonNull TextView feedbackHeading, @NonNull Group group, @NonNull AVLoadingIndicatorView progress, @NonNull RecyclerView rvQuestionnaire) {
        this.rootView = rootView;
        this.btSubmitFeedback = btSubmitFeedback;
        this.etFeedback = etFeedback;
        this.feedbackHeading = feedbackHeading;
        this.group = group;
        this.progress = progress;
        this.rvQuestionnaire = rvQuestionnaire;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FeedbackDialogLayoutBinding bind(@NonNull View rootView) {
        // i holds the ID of the lookup in progress, so when a check fails and control drops out of
        // the nested ifs, the exception below names the view that was missing.
        int i = 2131361979;
        Button btSubmitFeedback = (Button) rootView.findViewById(2131361979);
        if (btSubmitFeedback != null) {
            i = 2131362261;
            EditText etFeedback = (EditText) rootView.findViewById(2131362261);
            if (etFeedback != null) {
                i = 2131362290;
                TextView feedbackHeading = (TextView) rootView.findViewById(2131362290);
                if (feedbackHeading != null) {
                    i = com.vallevik.R.id.group;
                    Group group = (Group) rootView.findViewById(com.vallevik.R.id.group);
                    if (group != null) {
                        i = 2131362790;
                        AVLoadingIndicatorView progress = (AVLoadingIndicatorView) rootView.findViewById(2131362790);
                        if (progress != null) {
                            i = 2131362895;
                            RecyclerView rvQuestionnaire = (RecyclerView) rootView.findViewById(2131362895);
                            if (rvQuestionnaire != null) {
                                // The root is cast to ConstraintLayout, so a root of any other
                                // type ends in ClassCastException even when every child exists.
                                return new FeedbackDialogLayoutBinding((ConstraintLayout) rootView, btSubmitFeedback, etFeedback, feedbackHeading, group, progress, rvQuestionnaire);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root, which is
        // what bind needs, while parent still supplies layout parameters. The view is attached by
        // hand afterwards, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(com.vallevik.R.layout.feedback_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
