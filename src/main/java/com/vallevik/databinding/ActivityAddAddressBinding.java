/*
 * Gives typed access to the views of the activity_add_address layout, whose LinearLayout root
 * holds a toolbar, an image view, text views, edit texts, a spinner, radio buttons in a radio
 * group and a button. Either inflate overload creates the tree and passes its root to bind, and
 * bind may also be called on a tree inflated elsewhere. bind resolves every child by id and stops
 * at the first one that is absent. Otherwise it builds an immutable holder whose public fields
 * reference the views found in the tree, so changes made through them act on those views directly.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * The view that bind received, kept private and exposed only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar addAddressToolbar;

  @NonNull
  public final AppCompatImageView addressBackBtn;

  @NonNull
  public final RadioGroup addressTypeGroup;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final TextView cityTitle;

  /**
   * Typed as FontText from the utilities package, so bind casts to that class; a view of another
   * class at this id fails with a ClassCastException.
   */
  @NonNull
  public final FontText editTypeTitle;

  /**
   * Declared as a Spinner, so the layout must place a Spinner or a subclass of it at et_area, or
   * the cast in bind fails.
   */
  @NonNull
  public final Spinner etArea;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etFlat;

  @NonNull
  public final EditText etLandmark;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final TextView flatTitle;

  @NonNull
  public final RadioButton homeAddress;

  @NonNull
  public final TextView landmarkTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final RadioButton officeAddress;

  @NonNull
  public final RadioButton othersAddress;

  @NonNull
  public final TextView pincodeTitle;

  @NonNull
  public final Button saveAddressButton;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final TextView toolbarTitleAddress;

  /**
   * Private: the only caller is bind, and it calls this only after every lookup has succeeded, so
   * no argument is ever null.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar addAddressToolbar, @NonNull AppCompatImageView addressBackBtn,
      @NonNull RadioGroup addressTypeGroup, @NonNull TextView areaTitle,
      @NonNull TextView cityTitle, @NonNull FontText editTypeTitle, @NonNull Spinner etArea,
      @NonNull EditText etCity, @NonNull EditText etFlat, @NonNull EditText etLandmark,
      @NonNull EditText etName, @NonNull EditText etPincode, @NonNull EditText etState,
      @NonNull TextView flatTitle, @NonNull RadioButton homeAddress, @NonNull TextView landmarkTitle,
      @NonNull TextView nameTitle, @NonNull RadioButton officeAddress,
      @NonNull RadioButton othersAddress, @NonNull TextView pincodeTitle,
      @NonNull Button saveAddressButton, @NonNull TextView stateTitle,
      @NonNull TextView toolbarTitleAddress) {
    this.rootView = rootView;
    this.addAddressToolbar = addAddressToolbar;
    this.addressBackBtn = addressBackBtn;
    this.addressTypeGroup = addressTypeGroup;
    this.areaTitle = areaTitle;
    this.cityTitle = cityTitle;
    this.editTypeTitle = editTypeTitle;
    this.etArea = etArea;
    this.etCity = etCity;
    this.etFlat = etFlat;
    this.etLandmark = etLandmark;
    this.etName = etName;
    this.etPincode = etPincode;
    this.etState = etState;
    this.flatTitle = flatTitle;
    this.homeAddress = homeAddress;
    this.landmarkTitle = landmarkTitle;
    this.nameTitle = nameTitle;
    this.officeAddress = officeAddress;
    this.othersAddress = othersAddress;
    this.pincodeTitle = pincodeTitle;
    this.saveAddressButton = saveAddressButton;
    this.stateTitle = stateTitle;
    this.toolbarTitleAddress = toolbarTitleAddress;
  }

  /**
   * Returns the same root that bind was given, typed as LinearLayout because bind cast it to that
   * class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; without a parent, the root element's
   * layout_ attributes cannot be turned into layout params.
   */
  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only reads layout params from parent, and
    // attaching happens on the next lines. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks any required id fails here in the
    // same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order. Every lookup must succeed before the constructor runs, so
      // this order only decides which id is reported when several are missing.
      id = R.id.add_address_toolbar;
      // findViewById checks rootView itself and then its descendants. The cast throws a
      // ClassCastException if a view of another class carries this id.
      Toolbar addAddressToolbar = (Toolbar) rootView.findViewById(id);
      if (addAddressToolbar == null) {
        break missingId;
      }

      id = R.id.address_back_btn;
      AppCompatImageView addressBackBtn = (AppCompatImageView) rootView.findViewById(id);
      if (addressBackBtn == null) {
        break missingId;
      }

      id = R.id.address_type_group;
      RadioGroup addressTypeGroup = (RadioGroup) rootView.findViewById(id);
      if (addressTypeGroup == null) {
        break missingId;
      }

      id = R.id.area_title;
      TextView areaTitle = (TextView) rootView.findViewById(id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.city_title;
      TextView cityTitle = (TextView) rootView.findViewById(id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.edit_type_title;
      FontText editTypeTitle = (FontText) rootView.findViewById(id);
      if (editTypeTitle == null) {
        break missingId;
      }

      id = R.id.et_area;
      Spinner etArea = (Spinner) rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      // Worked example: if et_city alone were missing, the lookups through et_area succeed, id is
      // set to R.id.et_city, and the null check breaks out of the block. Everything found so far
      // is then dropped, and the exception is built from that id.
      id = R.id.et_city;
      EditText etCity = (EditText) rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_flat;
      EditText etFlat = (EditText) rootView.findViewById(id);
      if (etFlat == null) {
        break missingId;
      }

      id = R.id.et_landmark;
      EditText etLandmark = (EditText) rootView.findViewById(id);
      if (etLandmark == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = (EditText) rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = (EditText) rootView.findViewById(id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.flat_title;
      TextView flatTitle = (TextView) rootView.findViewById(id);
      if (flatTitle == null) {
        break missingId;
      }

      id = R.id.homeAddress;
      RadioButton homeAddress = (RadioButton) rootView.findViewById(id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.landmark_title;
      TextView landmarkTitle = (TextView) rootView.findViewById(id);
      if (landmarkTitle == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = (TextView) rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.officeAddress;
      RadioButton officeAddress = (RadioButton) rootView.findViewById(id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.othersAddress;
      RadioButton othersAddress = (RadioButton) rootView.findViewById(id);
      if (othersAddress == null) {
        break missingId;
      }

      id = R.id.pincode_title;
      TextView pincodeTitle = (TextView) rootView.findViewById(id);
      if (pincodeTitle == null) {
        break missingId;
      }

      id = R.id.save_address_button;
      Button saveAddressButton = (Button) rootView.findViewById(id);
      if (saveAddressButton == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = (TextView) rootView.findViewById(id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleAddress;
      TextView toolbarTitleAddress = (TextView) rootView.findViewById(id);
      if (toolbarTitleAddress == null) {
        break missingId;
      }

      // Reached only when no break happened. The root cast requires the layout's top element to be
      // a LinearLayout; otherwise a ClassCastException is thrown even though all children were
      // found.
      return new ActivityAddAddressBinding((LinearLayout) rootView, addAddressToolbar,
          addressBackBtn, addressTypeGroup, areaTitle, cityTitle, editTypeTitle, etArea, etCity,
          etFlat, etLandmark, etName, etPincode, etState, flatTitle, homeAddress, landmarkTitle,
          nameTitle, officeAddress, othersAddress, pincodeTitle, saveAddressButton, stateTitle,
          toolbarTitleAddress);
    }
    // This gives the full resource name, such as com.vallevik:id/et_city, so the message shows the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
