/*
 * Binds the questionnaire_item layout, whose root is itself the FontText stored as
 * tvFeedbackAnswer, so bind needs no child lookup.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class QuestionnaireItemBinding implements ViewBinding {
  @NonNull
  private final FontText rootView;

  @NonNull
  public final FontText tvFeedbackAnswer;

  private QuestionnaireItemBinding(@NonNull FontText rootView,
      @NonNull FontText tvFeedbackAnswer) {
    this.rootView = rootView;
    this.tvFeedbackAnswer = tvFeedbackAnswer;
  }

  @Override
  @NonNull
  public FontText getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questionnaire_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no findViewById call runs here to fail first. A null
    // root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only check on the layout: a root of another class throws
    // ClassCastException, and no missing-id path exists.
    FontText tvFeedbackAnswer = (FontText) rootView;

    // Both fields receive the same object, so getRoot() and tvFeedbackAnswer refer to one view.
    return new QuestionnaireItemBinding(tvFeedbackAnswer, tvFeedbackAnswer);
  }
}
