/*
 * Holds a ScrollView-rooted form's views as public final fields: a submit button, several
 * TextInputEditText fields, TextInputLayouts, a TextView and plain View dividers. The class has
 * only a constructor and getRoot, so whoever builds it must look every view up and pass each one
 * in its exact parameter position. getRoot then returns the ScrollView for attaching to a parent.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * divider, view5 and view6 are typed as plain View, so any view type is accepted for them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputEditText edtAgg;

  @NonNull
  public final TextView tvJmeno;

  @NonNull
  public final TextInputEditText edtChargeMeter;

  @NonNull
  public final TextInputEditText edtContact;

  @NonNull
  public final TextInputEditText edtDriverPhone;

  @NonNull
  public final TextInputEditText edtJmeno;

  @NonNull
  public final TextInputEditText edtKoefLoad;

  @NonNull
  public final TextInputLayout inputMacLayout;

  @NonNull
  public final TextInputLayout inputNameLayout;

  @NonNull
  public final TextInputLayout inputPinLayout;

  @NonNull
  public final TextInputLayout inputSerialLayout;

  @NonNull
  public final TextInputLayout inputServerLayout;

  @NonNull
  public final TextInputEditText edtNotesLoad;

  @NonNull
  public final TextInputEditText edtOutNotes;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Many neighbouring parameters share a type, so a swapped pair compiles but binds the wrong
   * view, and callers must follow this exact order. The five TextInputEditText values from
   * edtChargeMeter to edtKoefLoad share one type. So do the eight TextInputLayouts from
   * checkpointLayout to inputServerLayout.
   */
  public FormBinding(@NonNull ScrollView rootView,
      @NonNull MaterialAutoCompleteTextView actvCheckpoint,
      @NonNull MaterialAutoCompleteTextView actvLoadCondition, @NonNull View divider,
      @NonNull AppCompatButton btnSubmit, @NonNull TextInputEditText edtAgg,
      @NonNull TextView tvJmeno, @NonNull TextInputEditText edtChargeMeter,
      @NonNull TextInputEditText edtContact, @NonNull TextInputEditText edtDriverPhone,
      @NonNull TextInputEditText edtJmeno, @NonNull TextInputEditText edtKoefLoad,
      @NonNull TextInputLayout checkpointLayout, @NonNull TextInputLayout loadConditionLayout,
      @NonNull TextInputLayout aggLayout, @NonNull TextInputLayout inputMacLayout,
      @NonNull TextInputLayout inputNameLayout, @NonNull TextInputLayout inputPinLayout,
      @NonNull TextInputLayout inputSerialLayout, @NonNull TextInputLayout inputServerLayout,
      @NonNull TextInputEditText edtNotesLoad, @NonNull TextInputEditText edtOutNotes,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.divider = divider;
    // The btnSubmit argument is stored under the field name submitButton.
    this.submitButton = btnSubmit;
    this.edtAgg = edtAgg;
    this.tvJmeno = tvJmeno;
    this.edtChargeMeter = edtChargeMeter;
    this.edtContact = edtContact;
    this.edtDriverPhone = edtDriverPhone;
    this.edtJmeno = edtJmeno;
    this.edtKoefLoad = edtKoefLoad;
    this.inputMacLayout = inputMacLayout;
    this.inputNameLayout = inputNameLayout;
    this.inputPinLayout = inputPinLayout;
    this.inputSerialLayout = inputSerialLayout;
    this.inputServerLayout = inputServerLayout;
    this.edtNotesLoad = edtNotesLoad;
    this.edtOutNotes = edtOutNotes;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
