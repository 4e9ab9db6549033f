/*
 * Holds typed references to the views of the activity_wallet layout. The inflate overloads create
 * the tree, and bind resolves each view by ID under a RelativeLayout root. bind builds the object
 * only when every view is present and otherwise throws naming the first missing ID. Callers reach
 * the views through the public fields and the root through getRoot.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;

public final class ActivityWalletBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final CardView balanceCard;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatImageView etaImg;

  /**
   * Typed as LinearLayout here while the refer-and-earn binding types the same ID name as
   * ConstraintLayout; R.id values are shared across the app, so each binding checks the type only
   * against the tree it is given.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored as found; adapter and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final AppCompatTextView transactionText;

  @NonNull
  public final CardView transactionsCard;

  @NonNull
  public final AppCompatTextView tvRupeeSymbol;

  private ActivityWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView balance, @NonNull CardView balanceCard,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatImageView etaImg, @NonNull LinearLayout mainContainer,
      @NonNull ProgressBar progressBar, @NonNull Button retryBtn, @NonNull Toolbar toolbar,
      @NonNull RecyclerView transactionList, @NonNull AppCompatTextView transactionText,
      @NonNull CardView transactionsCard, @NonNull AppCompatTextView tvRupeeSymbol) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceCard = balanceCard;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.etaImg = etaImg;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
    this.toolbar = toolbar;
    this.transactionList = transactionList;
    this.transactionText = transactionText;
    this.transactionsCard = transactionsCard;
    this.tvRupeeSymbol = tvRupeeSymbol;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its XML until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root; parent is used
    // only for LayoutParams.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // Attachment happens here, so a true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding these IDs, but the root itself must be a RelativeLayout because
   * of the cast below.
   */
  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves the block with id set to the lookup that failed and skips the return; for
    // example, if transactionList is missing, id is R.id.transactionList and the lookups after it
    // are not made.
    missingId: {
      id = R.id.balance;
      // findViewById searches rootView and its descendants; a view with the right ID but a
      // different class fails here with ClassCastException rather than with the missing-view
      // message.
      AppCompatTextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_card;
      CardView balanceCard = rootView.findViewById(id);
      if (balanceCard == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.eta_img;
      AppCompatImageView etaImg = rootView.findViewById(id);
      if (etaImg == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactionList;
      RecyclerView transactionList = rootView.findViewById(id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.transactionText;
      AppCompatTextView transactionText = rootView.findViewById(id);
      if (transactionText == null) {
        break missingId;
      }

      id = R.id.transactionsCard;
      CardView transactionsCard = rootView.findViewById(id);
      if (transactionsCard == null) {
        break missingId;
      }

      id = R.id.tv_rupee_symbol;
      AppCompatTextView tvRupeeSymbol = rootView.findViewById(id);
      if (tvRupeeSymbol == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException for any other
      // root type.
      return new ActivityWalletBinding((RelativeLayout) rootView, balance, balanceCard, bottomLayout,
          emptyText, etaImg, mainContainer, progressBar, retryBtn, toolbar, transactionList,
          transactionText, transactionsCard, tvRupeeSymbol);
    }
    // getResourceName gives the package:type/entry form, for example com.vallevik:id/balance, so
    // the message names the layout ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the caller never holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
