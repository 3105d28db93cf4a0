/*
 * Handles clicks on the settings preferences: it opens three web pages, deletes the account after
 * confirmation, signs out, or delegates an account action to MainActivity. Firebase Functions and
 * Storage handles are obtained when the preferences are created. A back-press callback pops the
 * navigation back stack. Deleting the account and signing out both navigate to introFragment and
 * clear the shared view model's radio, so other screens that use RadioViewModel see no station
 * selected.
 */
package br.com.elsatra.topradios

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.launch

class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Scoped to the host activity, so it is shared with the other fragments of that activity.
     */
    private val viewModel by activityViewModels<RadioViewModel>()
    /**
     * Assigned in onCreatePreferences. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var functions: FirebaseFunctions
    private lateinit var storage: FirebaseStorage

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)

        functions = Firebase.functions
        storage = FirebaseStorage.getInstance()

        val controller: NavController = findNavController()
        // Registered with this fragment as the lifecycle owner, so the callback is active only
        // while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    controller.popBackStack()
                }
            }
        )
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // Keys must match those in root_preferences. A null or unknown key runs no action.
        when (preference?.key) {
            "tos" -> { openTermsPage() }
            "privacy" -> { openPrivacyPage() }
            "lgpd" -> { openDataProtectionPage() }
            "apagaconta" -> { confirmDeleteAccount() }
            "logout" -> { logout() }
            "baixaconta" -> {
                // Runs in a coroutine tied to the fragment's lifecycle, so it is cancelled if the
                // fragment is destroyed. The cast throws if the host is not MainActivity.
                lifecycleScope.launch {
                    (activity as MainActivity).baixaConta()
                }
            }
        }
        // Called for every click, so the default preference handling still runs after the action
        // above.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow navigates up in the navigation graph.
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun openTermsPage() {
        val tosIntent = Intent(Intent.ACTION_VIEW)
        tosIntent.data = Uri.parse("https://info.example/tosapp/")
        // Throws ActivityNotFoundException if no installed app can view the URL. The same holds
        // for the two page openers below.
        startActivity(tosIntent)
    }

    private fun openPrivacyPage() {
        val privacyIntent = Intent(Intent.ACTION_VIEW)
        privacyIntent.data = Uri.parse("https://info.example/privacyapp/")
        startActivity(privacyIntent)
    }

    private fun openDataProtectionPage() {
        val dataProtectionIntent = Intent(Intent.ACTION_VIEW)
        dataProtectionIntent.data = Uri.parse("https://info.example/protecaodedados/")
        startActivity(dataProtectionIntent)
    }

    private fun confirmDeleteAccount () {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
        val dialog: Dialog = builder
            .setTitle("Você tem certeza disto?")
            .setMessage("Todos seus dados em nossos servidores serão deletados para sempre, e isso é irreversivel.")
            .setCancelable(false)
            .setPositiveButton("Sim") { _, _ ->
                FirebaseAuth.getInstance().also {
                    // With no signed-in user, nothing happens after confirmation.
                    it.currentUser?.apply {
                        // Navigation and clearing run only on success. If the delete fails, the
                        // user stays on this screen.
                        delete()?.addOnSuccessListener {
                            findNavController().navigate(R.id.introFragment)
                            // setValue needs the main thread, which is where Task success
                            // listeners run by default.
                            viewModel.radio.setValue(null)
                        }
                    }
                }
            }
            .setNegativeButton("Não", DismissListener)
            .create()
        dialog.show()
    }

    /**
     * A stateless object shared by every dialog, used for the negative button.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick (di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    private fun logout () {
        FirebaseAuth.getInstance().also {
            // Signing out clears the local session before navigating, so the intro screen finds no
            // current user.
            it.signOut()
            findNavController().navigate(R.id.introFragment)
            viewModel.radio.setValue(null)
        }
    }
}
