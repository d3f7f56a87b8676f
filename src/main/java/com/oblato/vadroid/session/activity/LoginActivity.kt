/*
 * Binds the login form to LoginViewModel and turns its results into navigation. onCreate restores
 * the remembered username and single sign-on choice from AppSettings, registers observers on the
 * view model's login and password-recovery LiveData, and may start a token login at once. A tap on
 * login validates the form, stores the remember and single sign-on choices, then starts the
 * password login. Each Resource that comes back passes through onLoginStatus, which on success
 * hands control to onLoggedIn. Password recovery runs through its own dialog and status observer,
 * apart from login.
 */
package com.oblato.vadroid.session.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.oblato.vadroid.R
import com.oblato.vadroid.activity.SettingsActivity
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.lib.activity.ActivityBase
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper
import com.oblato.vadroid.viewmodel.LoginViewModel
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Login with user name and password (optionally through single sign-on), or with an identity token
 * handed over in the intent; also requests a password reset. After login it returns RESULT_OK to a
 * caller waiting for it, or shows the session's interstitials and then the home screen.
 */
class LoginActivity : ActivityBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appFactory: AppFactory

    private lateinit var viewModel: LoginViewModel
    private lateinit var prefs: AppSettings
    private lateinit var usernameView: EditText
    private lateinit var passwordView: EditText
    private lateinit var rememberView: CheckBox
    private lateinit var ssoView: SwitchCompat

    override fun getAnalyticsTitle(): String = "Login"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields; it has to run before their first use further down in this
        // method.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login)
        prefs = appFactory.provideAppSettings()
        // Scoped to this activity, so the view model and its LiveData outlive a rotation, and new
        // observers get the latest value again.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)

        usernameView = findViewById<EditText>(R.id.login_username)!!
        passwordView = findViewById<EditText>(R.id.login_password)!!
        rememberView = findViewById<CheckBox>(R.id.login_remember)!!
        ssoView = findViewById<SwitchCompat>(R.id.login_sso)!!
        val messageView = findViewById<TextView>(R.id.login_message)!!

        // The username is restored only when remembering was switched on at the last login.
        rememberView.isChecked = prefs.rememberLogin
        if (prefs.rememberLogin) {
            usernameView.setText(prefs.loginUsername)
        }
        ssoView.isChecked = prefs.isLastLoginFlipASso
        // When remote config hides the switch, its checked state still comes from the stored
        // choice, and onLoginClicked passes that on unchanged.
        ssoView.visibility = if (FirebaseConfigWrapper.getInstance().getBoolean("sso_hidden")) View.GONE else View.VISIBLE
        // Absent extra means false, so the session-ended message stays hidden.
        if (intent.getBooleanExtra(KEY_SESSION_EXPIRED, false)) {
            messageView.setText(R.string.login_session_expired)
            messageView.visibility = View.VISIBLE
        }

        findViewById<Button>(R.id.login_button)!!.setOnClickListener { onLoginClicked() }
        findViewById<View>(R.id.login_forgot_password)!!.setOnClickListener { showPasswordRecovery() }
        // Without a session the settings keep only the system screen (the server to log in to).
        findViewById<View>(R.id.login_settings)!!.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }

        // Bound to this activity's lifecycle: updates arrive only while it is started, and the
        // observers go away with it.
        viewModel.loginStatus.observe(this) { onLoginStatus(it) }
        viewModel.passwordRecoveryStatus.observe(this) { onPasswordRecoveryStatus(it) }

        val identityToken = intent.getStringExtra(KEY_IDENTITY_TOKEN)
        // The null check keeps a recreated activity from starting the token login a second time.
        // isEmpty covers both a missing extra and an empty string.
        if (savedInstanceState == null && !TextUtils.isEmpty(identityToken)) {
            viewModel.startLoginSession(identityToken!!)
        }
    }

    private fun onLoginClicked() {
        // Only the username is trimmed; spaces in the password are kept as typed.
        val username = usernameView.text.toString().trim()
        val password = passwordView.text.toString()
        // Checked in order, so when both fields are empty only the username error shows.
        if (username.isEmpty()) {
            usernameView.error = getString(R.string.login_username_required)
            return
        }
        if (password.isEmpty()) {
            passwordView.error = getString(R.string.login_password_required)
            return
        }
        // Stored before the request starts, so the choices persist even if the login fails.
        // Unchecking remember clears the stored name to null.
        prefs.rememberLogin = rememberView.isChecked
        prefs.loginUsername = if (rememberView.isChecked) username else null
        prefs.setLastLoginFlipAsSso(ssoView.isChecked)
        viewModel.startPasswordLogin(username, password, ssoView.isChecked)
    }

    private fun onLoginStatus(resource: Resource<String>) {
        when (resource.status) {
            Status.LOADING -> showProgressDialog(R.string.login_in_progress)
            Status.SUCCESS -> {
                dismissProgressDialog()
                onLoggedIn()
            }
            Status.ERROR -> {
                dismissProgressDialog()
                // The password is cleared on every error, including a cancelled profile choice.
                passwordView.setText("")
                // An empty message means the user cancelled (profile choice); nothing to show.
                if (!TextUtils.isEmpty(resource.message)) {
                    showError(getString(R.string.login_failed_title), resource.message)
                }
            }
        }
    }

    private fun onLoggedIn() {
        // callingActivity is set only when a caller started this screen for a result; that caller
        // gets RESULT_OK instead of any navigation.
        if (callingActivity != null) {
            setResult(RESULT_OK)
            finish()
            return
        }
        // No active session, a null list or an empty list all lead straight to the home screen.
        val interstitials = appFactory.provideSessionApi().activeSession?.interstitialList
        if (interstitials != null && interstitials.isNotEmpty()) {
            showInterstitialList(interstitials)
        } else {
            startHomeActivity()
        }
    }

    private fun showPasswordRecovery() {
        val input = EditText(this)
        input.setHint(R.string.password_recovery_hint)
        // Prefilled with whatever is in the username field.
        input.setText(usernameView.text)
        AlertDialog.Builder(this)
                .setTitle(R.string.password_recovery_title)
                .setMessage(R.string.password_recovery_message)
                .setView(input)
                .setPositiveButton(R.string.password_recovery_send) { _, _ ->
                    val name = input.text.toString().trim()
                    // Blank input sends nothing; the dialog still closes.
                    if (name.isNotEmpty()) viewModel.recoverPassword(name)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    private fun onPasswordRecoveryStatus(resource: Resource<String>) {
        when (resource.status) {
            Status.LOADING -> showProgressDialog(R.string.password_recovery_in_progress)
            Status.SUCCESS -> {
                dismissProgressDialog()
                // On success the server's text in data is shown in the same dialog used for
                // errors.
                showError(getString(R.string.password_recovery_title), resource.data)
            }
            Status.ERROR -> {
                dismissProgressDialog()
                showError(getString(R.string.password_recovery_title), resource.message)
            }
        }
    }

    companion object {
        /** Boolean extra: show that the previous session ended. */
        const val KEY_SESSION_EXPIRED = "com.oblato.vadroid.login.SESSION_EXPIRED"

        /** String extra: an identity token to start a single sign-on session with. */
        const val KEY_IDENTITY_TOKEN = "com.oblato.vadroid.login.IDENTITY_TOKEN"

        /** Login in a new task: the screens of the ended session close, the home screen below them too. */
        @JvmStatic
        fun createIntent(context: Context, sessionExpired: Boolean): Intent {
            // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK also allows
            // starting from a context that is not an activity.
            return Intent(context, LoginActivity::class.java)
                    .putExtra(KEY_SESSION_EXPIRED, sessionExpired)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}
