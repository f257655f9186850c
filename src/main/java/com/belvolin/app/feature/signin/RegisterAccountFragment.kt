/*
 * Runs a sign-up form screen. It looks up every required child view, groups them in a FormBinding,
 * and wires the text fields, checkboxes, dropdowns and date-of-birth inputs to SignUpViewModel.
 * User input reaches the view model through binders and text watchers. The view model's LiveData
 * sends alerts, choice lists, date errors and the submit-enabled state back to the views. Tapping
 * Next calls register(), and its outcome returns as events on eventFlow, which is collected only
 * from onStart until onStop.
 */
package com.belvolin.app.feature.signin

import favoriteteams.TeamClickAction
import app.feature.choices.CallbackAdapter
import app.feature.choices.SettingsCallback
import androidx.core.text.HtmlCompat
import app.core.navigateSafely
import register.GoEmailVerification
import app.feature.signin.RegisterAccountHiltBase
import app.navigation.navigateTo as navigateToAction
import app.state.ErrorHandler
import app.ui2.ValueWatcherA as DayTextWatcher
import app.ui2.DropDownBinder
import app.ui2.ErrorTextUpdater
import app.ui2.LiveDataObserverAdapter
import app.ui2.ValueWatcherB as MonthTextWatcher
import app.ui2.ValueWatcherC as YearTextWatcher
import app.ui2.bindCheckBox
import app.ui2.bind as bindTextField
import app.ui3.FormBinding
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvolin.app.R
import com.belvolin.app.ui2.GenderChoice
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Passes its layout resource up through the base class constructor.
 */
class RegisterAccountFragment: RegisterAccountHiltBase(R.layout.fragment_register_account) {
    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * fragment, so it survives configuration changes.
     */
    val viewModel by viewModels<SignUpViewModel>()
    lateinit var errorHandler: ErrorHandler
    /**
     * Holds the running event collection so onStop can cancel it; it is null while the fragment is
     * stopped.
     */
    private var collectJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Collection restarts on every onStart. Because it runs in the view lifecycle scope, it
        // also ends if the view is destroyed. Events emitted while the fragment is stopped are not
        // seen by this collector.
        collectJob = viewModel.eventFlow
                .onEach { event ->
                    when (event) {
                        // A successful sign-up leaves the form through the go_no_register action.
                        SignUpViewModel.SignUpResult.Success -> {
                            navigateToAction(R.id.go_no_register, findNavController())
                        }

                        is SignUpViewModel.SignUpResult.VerifyEmail -> {
                            // The email and password from the event become arguments of the email
                            // verification destination.
                            findNavController().navigateSafely(GoEmailVerification(event.email, event.password))
                        }

                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // The job is cancelled before super.onStop. It is cleared so the next onStart starts a
        // fresh collector instead of holding a finished job.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // errorHandler is lateinit and must be assigned before this point, or access throws
        // UninitializedPropertyAccessException.
        viewModel.alert.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))

        // every child view is required; a missing one fails with its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById(view, id) as T?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // --- initialize views before binding them ---
        val actvCountries = requireChild<MaterialAutoCompleteTextView>(R.id.actvCountries)
        val actvGender = requireChild<MaterialAutoCompleteTextView>(R.id.actvGender)
        val background = requireChild<View>(R.id.background)
        val btnNext = requireChild<AppCompatButton>(R.id.btnNext)
        // Lookups whose results are discarded only assert that the layout contains these views.
        requireChild<Barrier>(R.id.cvDate)
        val etDobDay = requireChild<TextInputEditText>(R.id.etDobDay)
        val tvErrorDob = requireChild<TextView>(R.id.tvErrorDob)
        val etDobMonth = requireChild<TextInputEditText>(R.id.etDobMonth)
        val etDobYear = requireChild<TextInputEditText>(R.id.etDobYear)
        val etIdEmail = requireChild<TextInputEditText>(R.id.etIdEmail)
        val etIdLastName = requireChild<TextInputEditText>(R.id.etIdLastName)
        val etIdName = requireChild<TextInputEditText>(R.id.etIdName)
        requireChild<TextInputLayout>(R.id.tlIdCountry)
        val tlDobDay = requireChild<TextInputLayout>(R.id.tlDobDay)
        val tlDobMonth = requireChild<TextInputLayout>(R.id.tlDobMonth)
        val tlDobYear = requireChild<TextInputLayout>(R.id.tlDobYear)
        val tlIdEmail = requireChild<TextInputLayout>(R.id.tlIdEmail)
        val tlIdLastName = requireChild<TextInputLayout>(R.id.tlIdLastName)
        requireChild<TextInputLayout>(R.id.tlIdSex)
        val tlIdName = requireChild<TextInputLayout>(R.id.tlIdName)
        val tlIdPassword = requireChild<TextInputLayout>(R.id.tlIdPassword)
        val tlIdPasswordConfirm = requireChild<TextInputLayout>(R.id.tlIdPasswordConfirm)
        val etIdPassword = requireChild<TextInputEditText>(R.id.etIdPassword)
        val etIdPasswordConfirm = requireChild<TextInputEditText>(R.id.etIdPasswordConfirm)
        val cbAcceptPrivacy = requireChild<CheckBox>(R.id.cbAcceptPrivacy)
        val cbAcceptTermsOfUse = requireChild<CheckBox>(R.id.cbAcceptTermsOfUse)
        requireChild<TextView>(R.id.tvInfoTitle)
        requireChild<TextView>(R.id.tvPersonalInfoTitle)
        requireChild<TextView>(R.id.tvPrivacyPolicyTitle)
        val vDivider1 = requireChild<View>(R.id.vDivider1)
        val vDivider2 = requireChild<View>(R.id.vDivider2)
        // The root of the layout must be a ScrollView, or this cast throws ClassCastException.
        val frame = view as ScrollView

        // Groups the form's views so the submit-enabled observer at the end can act on all of them
        // through one object.
        val views = FormBinding(
                frame,
                actvCountries,
                actvGender,
                background,
                btnNext,
                etDobDay,
                tvErrorDob,
                etDobMonth,
                etDobYear,
                etIdEmail,
                etIdLastName,
                etIdName,
                tlDobDay,
                tlDobMonth,
                tlDobYear,
                tlIdEmail,
                tlIdLastName,
                tlIdName,
                tlIdPassword,
                tlIdPasswordConfirm,
                etIdPassword,
                etIdPasswordConfirm,
                cbAcceptPrivacy,
                cbAcceptTermsOfUse,
                vDivider1,
                vDivider2)

        // --- insert html info texts in the checkboxes ---
        val urlPrivacy = "https://www.winterfederation.example/privacy-policy"
        val urlTos = "https://www.winterfederation.example/termsofuse"
        // The placeholders are replaced with the literal URLs before HTML parsing, so the links
        // land inside the parsed markup. The flag 0 is the legacy parsing mode.
        cbAcceptTermsOfUse.text = HtmlCompat.fromHtml(getString(R.string.dynamic_register_firstInfoTitle)
                .replace("%(privacyUrl)s", urlPrivacy)
                .replace("%(tosUrl)s", urlTos), 0)
        cbAcceptPrivacy.text = HtmlCompat.fromHtml(getString(R.string.dynamic_register_secondInfoTitle)
                .replace("%(privacyUrl)s", urlPrivacy)
                .replace("%(tosUrl)s", urlTos), 0)
        // Without LinkMovementMethod, the anchors from the parsed HTML would show as text but
        // would not respond to taps.
        cbAcceptTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
        cbAcceptPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // --- text fields ---
        bindTextField(viewModel.emailField, etIdEmail, tlIdEmail)
        // Each call pairs a view model field with its edit text and the TextInputLayout that
        // encloses it.
        bindTextField(viewModel.passwordField, etIdPassword, tlIdPassword)
        bindTextField(viewModel.passwordConfirmField, etIdPasswordConfirm, tlIdPasswordConfirm)
        bindTextField(viewModel.givenNameField, etIdName, tlIdName)
        bindTextField(viewModel.familyNameField, etIdLastName, tlIdLastName)

        // --- checkboxes ---
        bindCheckBox(viewModel.termsOfUseCheckbox, cbAcceptTermsOfUse)
        // Each checkbox is tied to the view model state that records acceptance of its policy.
        bindCheckBox(viewModel.privacyPolicyCheckbox, cbAcceptPrivacy)

        // --- dropdown ---
        val countriesDropDown = DropDownBinder<String, GenderChoice>(actvCountries, "%s", null)
        // Each new country list the view model emits reaches the countries dropdown through
        // TeamClickAction, and the observer stops with the view lifecycle.
        viewModel.countryChoices.observe(viewLifecycleOwner, Observer(TeamClickAction(countriesDropDown, 1, this)))

        viewModel.countryPicker.apply {
            // Prefills the date fields with zero-padded values: day 7 becomes "07" and year 987
            // becomes "0987". A null part passes null to setText, which leaves the field empty.
            etDobDay.setText(day?.toString()?.padStart(2, '0'))
            etDobMonth.setText(month?.toString()?.padStart(2, '0'))
            etDobYear.setText(year?.toString()?.padStart(4, '0'))
            // The watchers are attached only after the prefill, so setting the initial text does
            // not feed back into the view model.
            etDobDay.addTextChangedListener(DayTextWatcher(this))
            etDobMonth.addTextChangedListener(MonthTextWatcher(this))
            etDobYear.addTextChangedListener(YearTextWatcher(this))
            // One error string covers all three date parts and goes to ErrorTextUpdater, which
            // receives the three layouts and the shared tvErrorDob text view.
            errorMessage.observe(viewLifecycleOwner, ErrorTextUpdater(tlDobDay, tlDobMonth, tlDobYear, tvErrorDob).let { LiveDataObserverAdapter<String> { message -> it(message) } })
        }

        // Unlike the countries dropdown, the gender dropdown binds its choices directly instead of
        // observing a list in this fragment.
        DropDownBinder<String, GenderChoice>(actvGender, "%s", null)
                .bind(viewModel.genderChoices, CallbackAdapter(6, this)::invoke)

        // The click only starts registration; navigation happens later, when the result arrives on
        // eventFlow.
        btnNext.setOnClickListener { viewModel.register() }

        // Each change in submitEnabled is handed with the whole FormBinding to SettingsCallback
        // while the view is alive.
        viewModel.submitEnabled.observe(viewLifecycleOwner, Observer(SettingsCallback(3, views)))
    }
}
