/*
 * Gives typed access to the views of the automatic address content layout: text input layouts with
 * edit fields, a radio group and three radio buttons, three labels, two guidelines, a plain view
 * and a button. Inflation always goes through bind, which resolves seventeen children by ID in a
 * fixed order. It returns a binding whose final fields stay pointed at those views for its
 * lifetime. The root is a LinearLayout, and getRoot is typed to match.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class ContentAutomaticAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout address1Automatic;

  @NonNull
  public final FontText addressFromMap;

  @NonNull
  public final RadioGroup addressTypeGroupAutomatic;

  @NonNull
  public final FontText areaFromMap;

  /**
   * Typed as a plain View, so bind stores whatever view has this ID without a cast, and any widget
   * type in the layout is accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextInputEditText etAddress1Automatic;

  @NonNull
  public final TextInputEditText etNameAutomatic;

  @NonNull
  public final TextInputEditText etlandmarkAutomatic;

  /**
   * Guidelines are looked up like any other child. Removing one from the layout makes bind throw,
   * even though they only position other views.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * The three radio buttons are bound individually as well as their group, so callers can address
   * a specific button or the group; the binding itself sets no listeners or checked state.
   */
  @NonNull
  public final RadioButton homeAddressAutomatic;

  @NonNull
  public final TextInputLayout landmarkAutomatic;

  @NonNull
  public final FontText manualType;

  @NonNull
  public final TextInputLayout nameAutomatic;

  @NonNull
  public final RadioButton officeAddressAutomatic;

  @NonNull
  public final RadioButton othersAddressAutomatic;

  @NonNull
  public final Button proceedAddress;

  private ContentAutomaticAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout address1Automatic, @NonNull FontText addressFromMap,
      @NonNull RadioGroup addressTypeGroupAutomatic, @NonNull FontText areaFromMap,
      @NonNull View emptyView, @NonNull TextInputEditText etAddress1Automatic,
      @NonNull TextInputEditText etNameAutomatic, @NonNull TextInputEditText etlandmarkAutomatic,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull RadioButton homeAddressAutomatic, @NonNull TextInputLayout landmarkAutomatic,
      @NonNull FontText manualType, @NonNull TextInputLayout nameAutomatic,
      @NonNull RadioButton officeAddressAutomatic, @NonNull RadioButton othersAddressAutomatic,
      @NonNull Button proceedAddress) {
    this.rootView = rootView;
    this.address1Automatic = address1Automatic;
    this.addressFromMap = addressFromMap;
    this.addressTypeGroupAutomatic = addressTypeGroupAutomatic;
    this.areaFromMap = areaFromMap;
    this.emptyView = emptyView;
    this.etAddress1Automatic = etAddress1Automatic;
    this.etNameAutomatic = etNameAutomatic;
    this.etlandmarkAutomatic = etlandmarkAutomatic;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.homeAddressAutomatic = homeAddressAutomatic;
    this.landmarkAutomatic = landmarkAutomatic;
    this.manualType = manualType;
    this.nameAutomatic = nameAutomatic;
    this.officeAddressAutomatic = officeAddressAutomatic;
    this.othersAddressAutomatic = othersAddressAutomatic;
    this.proceedAddress = proceedAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutomaticAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutomaticAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent. The explicit addView below happens only for a true flag, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_automatic_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutomaticAddressBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Example: with every view present except nameAutomatic, thirteen lookups return views and the
    // fourteenth sets id to R.id.nameAutomatic and finds null. The break then skips
    // officeAddressAutomatic, othersAddressAutomatic and proceed_address, and the thrown message
    // carries the name of nameAutomatic.
    missingId: {
      id = R.id.address1Automatic;
      TextInputLayout address1Automatic = (TextInputLayout) rootView.findViewById(id);
      if (address1Automatic == null) {
        break missingId;
      }

      id = R.id.address_from_map;
      FontText addressFromMap = (FontText) rootView.findViewById(id);
      if (addressFromMap == null) {
        break missingId;
      }

      id = R.id.address_type_group_automatic;
      RadioGroup addressTypeGroupAutomatic = (RadioGroup) rootView.findViewById(id);
      if (addressTypeGroupAutomatic == null) {
        break missingId;
      }

      id = R.id.area_from_map;
      FontText areaFromMap = (FontText) rootView.findViewById(id);
      if (areaFromMap == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_address1_automatic;
      TextInputEditText etAddress1Automatic = (TextInputEditText) rootView.findViewById(id);
      if (etAddress1Automatic == null) {
        break missingId;
      }

      id = R.id.et_name_automatic;
      TextInputEditText etNameAutomatic = (TextInputEditText) rootView.findViewById(id);
      if (etNameAutomatic == null) {
        break missingId;
      }

      id = R.id.etlandmark_automatic;
      TextInputEditText etlandmarkAutomatic = (TextInputEditText) rootView.findViewById(id);
      if (etlandmarkAutomatic == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.homeAddressAutomatic;
      RadioButton homeAddressAutomatic = (RadioButton) rootView.findViewById(id);
      if (homeAddressAutomatic == null) {
        break missingId;
      }

      id = R.id.landmarkAutomatic;
      TextInputLayout landmarkAutomatic = (TextInputLayout) rootView.findViewById(id);
      if (landmarkAutomatic == null) {
        break missingId;
      }

      id = R.id.manual_type;
      FontText manualType = (FontText) rootView.findViewById(id);
      if (manualType == null) {
        break missingId;
      }

      id = R.id.nameAutomatic;
      TextInputLayout nameAutomatic = (TextInputLayout) rootView.findViewById(id);
      if (nameAutomatic == null) {
        break missingId;
      }

      id = R.id.officeAddressAutomatic;
      RadioButton officeAddressAutomatic = (RadioButton) rootView.findViewById(id);
      if (officeAddressAutomatic == null) {
        break missingId;
      }

      id = R.id.othersAddressAutomatic;
      RadioButton othersAddressAutomatic = (RadioButton) rootView.findViewById(id);
      if (othersAddressAutomatic == null) {
        break missingId;
      }

      id = R.id.proceed_address;
      Button proceedAddress = (Button) rootView.findViewById(id);
      if (proceedAddress == null) {
        break missingId;
      }

      // Seventeen children plus the root are passed by position. Many share a type (three
      // TextInputLayout, three TextInputEditText, three RadioButton, three FontText, two
      // Guideline), so a misordered argument would still compile and bind the wrong view to a
      // field.
      return new ContentAutomaticAddressBinding((LinearLayout) rootView, address1Automatic,
          addressFromMap, addressTypeGroupAutomatic, areaFromMap, emptyView, etAddress1Automatic,
          etNameAutomatic, etlandmarkAutomatic, guideEnd, guideStart, homeAddressAutomatic,
          landmarkAutomatic, manualType, nameAutomatic, officeAddressAutomatic,
          othersAddressAutomatic, proceedAddress);
    }
    // Reached only through a break, so id holds the one lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
