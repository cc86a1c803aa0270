/*
 * Builds the settings screen: setup gives each row its icon, title and click action, and view
 * model flows collected while the fragment is started fill the row values through setValue, which
 * hides a value that is empty. The theme, language, demo data and demo subscription rows share the
 * generic choose dialog, which preselects the current value and passes the pick to the view model
 * or, for language, to AppLanguage.apply. Logout and account deletion each open a confirmation
 * dialog, and on success they navigate to the login screen as the new root. The deletion dialog
 * stays open across failed attempts because its positive button's click handler is replaced after
 * the dialog is shown.
 */
package com.bririno.parent.ui.settings

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bririno.parent.R
import com.bririno.parent.data.model.DemoDataMode
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.ThemeMode
import com.bririno.parent.databinding.DialogDeleteAccountBinding
import com.bririno.parent.databinding.FragmentSettingsBinding
import com.bririno.parent.databinding.ItemSettingRowBinding
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.onboarding.ConsentFragment
import com.bririno.parent.utilities.AppLanguage
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.colorList
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout

class SettingsFragment : BindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes but is cleared when the fragment is finally destroyed.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nav = findNavController()
        binding.toolbar.setNavigationOnClickListener { nav.navigateUp() }

        setup(binding.rowDevices, R.drawable.ic_devices, R.string.settings_devices) {
            nav.navigate(R.id.devicesFragment)
        }
        setup(binding.rowSubscription, R.drawable.ic_workspace_premium, R.string.settings_subscription) {
            // This row acts in place instead of navigating: recheckPlan runs the plan check and is
            // given a callback that shows the confirmation message.
            recheckPlan { showMessage(getString(R.string.subscription_rechecked)) }
        }
        // Chevrons are hidden on the three rows that act in place (subscription, delete account,
        // logout), while navigating rows keep theirs.
        binding.rowSubscription.chevron.isVisible = false

        setup(binding.rowTheme, R.drawable.ic_dark_mode, R.string.settings_theme) { chooseTheme() }
        setup(binding.rowLanguage, R.drawable.ic_language, R.string.settings_language) { chooseLanguage() }

        setup(binding.rowTransparency, R.drawable.ic_verified_user, R.string.settings_transparency) {
            // Reuses the onboarding consent screen with ARG_READ_ONLY set to true, so the
            // transparency screen opens in read-only mode.
            nav.navigate(R.id.consentFragment, bundleOf(ConsentFragment.ARG_READ_ONLY to true))
        }
        setup(binding.rowPrivacy, R.drawable.ic_privacy_tip, R.string.settings_privacy_policy) {
            nav.navigate(R.id.privacyPolicyFragment)
        }
        setup(binding.rowDemoData, R.drawable.ic_sync, R.string.settings_demo_data) { chooseDemoData() }
        setup(binding.rowDemoSubscription, R.drawable.ic_bolt, R.string.settings_demo_subscription) { chooseDemoSubscription() }

        setup(binding.rowDeleteAccount, R.drawable.ic_delete, R.string.settings_delete_account, danger = true) {
            confirmDeleteAccount()
        }
        binding.rowDeleteAccount.chevron.isVisible = false
        setup(binding.rowLogout, R.drawable.ic_logout, R.string.settings_logout, danger = true) { confirmLogout() }
        binding.rowLogout.chevron.isVisible = false

        // isDemo is read once per view creation rather than observed, so these demo sections keep
        // their visibility until the view is recreated.
        binding.prototypeHeader.isVisible = viewModel.isDemo
        binding.prototypeCard.isVisible = viewModel.isDemo
        // The language value comes from AppLanguage.current() rather than a flow, so only a new
        // view refreshes this label after a language is picked.
        setValue(binding.rowLanguage, languageLabel(AppLanguage.current()))

        binding.version.text = getString(R.string.settings_version, "0.3.4")

        // A null account clears the name and email, hides the Google badge and leaves the
        // subscription row visible, because null == true is false.
        collectWhenStarted(viewModel.account) { account ->
            binding.name.text = account?.name.orEmpty()
            binding.email.text = account?.email.orEmpty()
            binding.avatar.bind(account?.name.orEmpty(), 0)
            binding.googleBadge.isVisible = account?.viaGoogle == true
            // A review account does not show the subscription row.
            binding.rowSubscription.root.isGone = account?.reviewMode == true
        }
        collectWhenStarted(viewModel.devices) { list ->
            setValue(binding.rowDevices, resources.getQuantityString(R.plurals.settings_devices_count, list.size, list.size))
        }
        collectWhenStarted(viewModel.subscription) { sub ->
            setValue(binding.rowSubscription, subscriptionLabel(sub))
            setValue(binding.rowDemoSubscription, getString(demoSubscriptionLabel(sub.status)))
        }
        collectWhenStarted(viewModel.themeMode) { setValue(binding.rowTheme, getString(themeLabel(it))) }
        collectWhenStarted(viewModel.demoMode) { setValue(binding.rowDemoData, getString(demoLabel(it))) }
    }

    /**
     * Rows marked danger get the danger color on the title, icon and icon box; other rows keep the
     * layout's default colors.
     */
    private fun setup(row: ItemSettingRowBinding, icon: Int, title: Int, danger: Boolean = false, action: () -> Unit) {
        val ctx = row.root.context
        row.icon.setImageResource(icon)
        row.title.setText(title)
        if (danger) {
            row.title.setTextColor(ctx.colorList(R.color.danger))
            row.icon.imageTintList = ctx.colorList(R.color.danger)
            row.iconBox.backgroundTintList = ctx.colorList(R.color.danger_container)
        }
        row.root.setSafeOnClickListener { action() }
    }

    /**
     * An empty value hides the value view instead of leaving a blank gap, and any non-empty text
     * shows it again.
     */
    private fun setValue(row: ItemSettingRowBinding, value: CharSequence) {
        row.value.text = value
        row.value.isVisible = value.isNotEmpty()
    }

    private fun subscriptionLabel(sub: SubscriptionState): String = when (sub.status) {
        // trialDaysLeft picks the plural form and is also the format argument, so 1 day left uses
        // the singular form filled with 1.
        SubscriptionStatus.TRIAL -> resources.getQuantityString(R.plurals.settings_sub_trial, sub.trialDaysLeft, sub.trialDaysLeft)
        SubscriptionStatus.TRIAL_ENDED -> getString(R.string.settings_sub_ended)
        // A null planName falls back to the generic active text, and a non-null one is formatted
        // into the plan-specific string.
        SubscriptionStatus.ACTIVE -> sub.planName?.let { getString(R.string.settings_sub_active_plan, it) }
            ?: getString(R.string.settings_sub_active)
        SubscriptionStatus.EXPIRED -> getString(R.string.settings_sub_expired)
        SubscriptionStatus.UNKNOWN -> getString(R.string.settings_sub_checking)
    }

    private fun themeLabel(mode: ThemeMode): Int = when (mode) {
        ThemeMode.SYSTEM -> R.string.settings_theme_system
        ThemeMode.LIGHT -> R.string.settings_theme_light
        ThemeMode.DARK -> R.string.settings_theme_dark
    }

    /**
     * Not private, because chooseLanguage passes it as a function reference and it also labels the
     * language row on creation.
     */
    fun languageLabel(language: AppLanguage): String = getString(
        when (language) {
            AppLanguage.SYSTEM -> R.string.settings_language_system
            AppLanguage.INDONESIAN -> R.string.settings_language_id
            AppLanguage.ENGLISH -> R.string.settings_language_en
        },
    )

    private fun demoLabel(mode: DemoDataMode): Int = when (mode) {
        DemoDataMode.NORMAL -> R.string.demo_normal
        DemoDataMode.EMPTY -> R.string.demo_empty
        DemoDataMode.ERROR -> R.string.demo_error
        DemoDataMode.OFFLINE -> R.string.demo_offline
    }

    private fun demoSubscriptionLabel(status: SubscriptionStatus): Int = when (status) {
        SubscriptionStatus.TRIAL -> R.string.demo_sub_trial
        SubscriptionStatus.TRIAL_ENDED -> R.string.demo_sub_ended
        SubscriptionStatus.ACTIVE -> R.string.demo_sub_active
        SubscriptionStatus.EXPIRED -> R.string.demo_sub_expired
        // UNKNOWN is excluded from the demo subscription picker, so this label appears only on the
        // value row, or as an option label, never as something a user can pick.
        SubscriptionStatus.UNKNOWN -> R.string.settings_sub_checking
    }

    /**
     * Labels are built in the same order as options, so the clicked index i maps straight back to
     * options[i]. If current is not in options, indexOf returns -1 and no item starts checked; for
     * example, the demo subscription picker when the status is UNKNOWN. Cancel does nothing, and a
     * pick calls onPick before dismissing.
     */
    private fun <T> choose(title: Int, options: List<T>, current: T, label: (T) -> String, onPick: (T) -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(options.map(label).toTypedArray(), options.indexOf(current)) { dialog, i ->
                onPick(options[i])
                dialog.dismiss()
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    /**
     * The current theme is read at the moment the dialog opens, so it is preselected; the pick
     * goes to viewModel.setTheme.
     */
    private fun chooseTheme() = choose(R.string.settings_theme, ThemeMode.entries, viewModel.themeMode.value,
        { getString(themeLabel(it)) }, viewModel::setTheme)

    /**
     * The picked language's apply() changes the app language itself; the view model is not
     * involved.
     */
    private fun chooseLanguage() = choose(
        R.string.settings_language,
        AppLanguage.entries,
        AppLanguage.current(),
        ::languageLabel,
    ) { it.apply() }

    private fun chooseDemoData() = choose(R.string.settings_demo_data, DemoDataMode.entries, viewModel.demoMode.value,
        { getString(demoLabel(it)) }, viewModel::setDemoMode)

    private fun chooseDemoSubscription() = choose(R.string.settings_demo_subscription,
        SubscriptionStatus.entries.minus(SubscriptionStatus.UNKNOWN), viewModel.subscription.value.status,
        { getString(demoSubscriptionLabel(it)) }, viewModel::setDemoSubscription)

    private fun confirmLogout() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_logout_title)
            .setMessage(R.string.settings_logout_body)
            .setNegativeButton(R.string.action_cancel, null)
            .setPositiveButton(R.string.settings_logout) { _, _ ->
                viewModel.logout { findNavController().navigateAsRoot(R.id.loginFragment) }
            }
            .show()
    }

    /**
     * Deleting the account must be confirmed: by password when the account has
     * a password, otherwise by typing "HAPUS".
     */
    private fun confirmDeleteAccount() {
        // A null account defaults to true, so the password form is shown when it is unknown
        // whether the account has a password.
        val hasPassword = viewModel.account.value?.hasPassword ?: true
        val dialogBinding = DialogDeleteAccountBinding.inflate(layoutInflater)
        if (hasPassword) {
            dialogBinding.inputLayout.hint = getString(R.string.delete_account_password)
            dialogBinding.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            // The password variation masks the input, and the end icon toggle lets the user reveal
            // it.
            dialogBinding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            dialogBinding.inputLayout.hint = getString(R.string.delete_account_type_word, CONFIRMATION_WORD)
            // The cap-characters flag asks the keyboard for upper case, matching the upper-case
            // confirmation word shown in the hint.
            dialogBinding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_account_title)
            .setView(dialogBinding.root)
            .setNegativeButton(R.string.action_cancel, null)
            .setPositiveButton(R.string.delete_account_confirm, null)
            .create()

        dialog.setOnShowListener {
            // getButton returns the button only after the dialog is shown, so the handler is
            // attached here. Replacing the button's listener keeps the dialog open until onDone
            // dismisses it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val typed = dialogBinding.input.text?.toString().orEmpty()
                // Only blankness is checked here: whitespace-only input is rejected with no call.
                // Whether the password or word is correct is left to deleteAccount, and its error
                // appears under the field.
                if (typed.isBlank()) {
                    dialogBinding.inputLayout.error = getString(R.string.delete_account_required)
                    return@setOnClickListener
                }
                dialogBinding.inputLayout.error = null
                // Disabling the button blocks repeat submissions while deleteAccount runs. onError
                // re-enables it and shows the message, or an offline or generic fallback, while
                // onDone dismisses, shows a toast on the application context and makes the login
                // screen the root.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                // Exactly one of password or confirmation is non-null, chosen by hasPassword. The
                // password is sent untrimmed, while the typed word is trimmed, so " HAPUS " is
                // sent as "HAPUS".
                viewModel.deleteAccount(
                    password = if (hasPassword) typed else null,
                    confirmation = if (!hasPassword) typed.trim() else null,
                    onDone = {
                        dialog.dismiss()
                        Toast.makeText(
                            requireContext().applicationContext,
                            R.string.delete_account_done,
                            Toast.LENGTH_LONG,
                        ).show()
                        findNavController().navigateAsRoot(R.id.loginFragment)
                    },
                    onError = { message, offline ->
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                        dialogBinding.inputLayout.error = message
                            ?: getString(if (offline) R.string.error_offline_short else R.string.error_generic_short)
                    },
                )
            }
        }
        // Showing the dialog triggers the show listener above, which attaches the validating click
        // handler.
        dialog.show()
    }

    private companion object {
        /**
         * Formatted into the hint, so the user sees the exact word expected when the account has
         * no password.
         */
        const val CONFIRMATION_WORD = "HAPUS"
    }
}
