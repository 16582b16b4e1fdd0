/*
 * Runs the contest sign-in flow. On open it shows the login fragment when there is no Firebase
 * user, goes straight to the contest home when a user exists and the contest login flag is set,
 * and otherwise resumes the server login. Google sign-in returns through onActivityResult, is
 * exchanged for a Firebase credential, and then rejoins startFirebaseLogin. That method collects
 * the stored Google id, the device ANDROID_ID, the FCM instance token and a fresh Firebase ID
 * token, and sends them with the referrer code to the contest API. One progress dialog is shared
 * by all these asynchronous steps.
 */
package com.example.android.softkeyboard.contest.ui.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.clusterdev.hindikeyboard.R
import com.crashlytics.android.Crashlytics
import com.example.android.softkeyboard.Activities.WebViewActivity
import com.example.android.softkeyboard.Helpers.AnalyticsHelper
import com.example.android.softkeyboard.Helpers.SettingsValues
import com.example.android.softkeyboard.Keyboard.KeyboardApp
import com.example.android.softkeyboard.contest.ui.common.showInfoDialog
import com.example.android.softkeyboard.contest.ui.home.ContestHomeActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.contest_login_activity.*

class ContestLoginActivity : AppCompatActivity(), ContestLoginView {

    // Created once in onCreate and reused by every attempt: hidden between steps and dismissed
    // only in onDestroy.
    private var progressDialog: ProgressDialog? = null
    // An empty string means no referrer. Otherwise it comes from the launching intent and is
    // passed both to the contest login and to the home screen.
    private var referrerCode: String = ""
    // One instance per activity, so each call to showLoginFragment puts this same fragment back
    // into the container.
    private val loginFragment = LoginFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contest_login_activity)
        AnalyticsHelper.logEvent(this, "contest_activity_open")

        btnRetry.setOnClickListener {
            startFirebaseLogin()
        }

        // The retry panel starts hidden, and only showErrorView makes it visible.
        error.visibility = View.GONE

        tvContestEndDateErrorView.text = FirebaseRemoteConfig.getInstance().getString("contest_end_date")

        val dialog = ProgressDialog(this)
        dialog.setMessage(getString(R.string.please_wait))
        dialog.setCancelable(false)
        progressDialog = dialog

        val firebaseUser = FirebaseAuth.getInstance().currentUser

        // Read before the branch below so that both the referral notice and a later contest login
        // see it.
        referrerCode = intent?.extras?.getString("referrer_code") ?: ""

        if (firebaseUser == null) {
            if (referrerCode.isNotEmpty()) {
                val mPref = SettingsValues.getInstance(this)
                // The flag is set inside the callback passed to showInfoDialog, so the notice
                // keeps appearing until that callback has run once.
                if (!mPref.isReferralDialogShown()) {
                    showInfoDialog(
                        50,
                        getString(R.string.friend_referred_title),
                        getString(R.string.friend_referred_message)
                    ) {
                        SettingsValues.getInstance(this).setReferralDialogShown(true)
                    }
                }
            }
            // Runs right after the referral dialog is requested, so both can be on screen at once.
            showLoginFragment()
        } else {
            val mPref = SettingsValues.getInstance(this)
            // A Firebase user without the local contest flag means the server login never
            // completed. The flow retries it instead of asking for Google sign-in again.
            if (mPref.isContestLoggedIn()) {
                openContestHome()
            } else {
                startFirebaseLogin()
            }
        }
    }

    override fun startGoogleSignIn() {
        progressDialog?.show()
        // requestIdToken makes the returned account carry an idToken, which firebaseAuthWithGoogle
        // needs to build its Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_sign_in_token))
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(this, gso)
        // Request code 100 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(client.signInIntent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (100 == requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails. The catch below turns that
                // into a null account, so both paths end in firebaseAuthWithGoogle.
                val account = task?.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                Crashlytics.logException(e)
                val acct: GoogleSignInAccount? = null
                firebaseAuthWithGoogle(acct)
            }

        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount?) {
        if (acct == null) {
            // On a null account only the dialog and a toast change, and the login fragment stays
            // in place for another try.
            progressDialog?.hide()
            Toast.makeText(this, getString(R.string.login_failed_please_try_again), Toast.LENGTH_SHORT).show()
        } else {
            val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
            // The success listener continues to startFirebaseLogin, which rechecks currentUser,
            // so a sign-in that produced no user ends in showLoginFailure.
            FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnSuccessListener { startFirebaseLogin() }
                .addOnCanceledListener { showLoginFailure() }
                .addOnFailureListener { showLoginFailure() }
        }
    }

    private fun startFirebaseLogin() {
        // This runs both from startup and after sign-in, when the dialog may already be showing.
        if (progressDialog?.isShowing != true)
            progressDialog?.show()

        val mPref = SettingsValues.getInstance(this)
        val googleId = mPref.getGoogleId()
        // Falls back to an empty string if ANDROID_ID is unavailable.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Each step waits for the previous one: instance id, then current user, then FCM token,
        // then fresh ID token, then the contest API call.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener {
            if (it.isSuccessful) {
                val user = FirebaseAuth.getInstance().currentUser
                if (user == null) {
                    showLoginFailure()
                } else {
                    val fcm = it.result?.token
                    if (fcm == null) {
                        showErrorView()
                    } else {
                        fetchIdToken(user, { idToken ->
                            KeyboardApp.contestApi.login(idToken, fcm, googleId, deviceId, referrerCode) { success, isConnectionError, referrerName, isFirstLogin ->
                                progressDialog?.hide()
                                // Outcomes: success marks the contest login as done, a
                                // connection error shows the retry view, and any other
                                // failure signs out back to the login fragment.
                                if (success) {
                                    // Setting this flag lets the next onCreate skip straight to
                                    // openContestHome.
                                    SettingsValues.getInstance(this).setContestLoggedIn(true)
                                    openContestHome(referrerName, isFirstLogin)
                                } else if (!success && isConnectionError) {
                                    showErrorView()
                                } else {
                                    signOut()
                                }
                            }
                        }) { isNetworkFailure ->
                            progressDialog?.hide()
                            // A network failure keeps the Firebase user signed in, so a later
                            // attempt can resume; any other token failure signs out.
                            if (isNetworkFailure) {
                                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                            } else {
                                signOut()
                            }
                        }

                    }
                }
            } else {
                showErrorView()
            }
        }.addOnFailureListener {
            showErrorView()
        }

    }

    // The defaults serve the startup path, where there is no server reply. For example, a
    // returning user opens home with first_login set to false and no referrer_name extra.
    private fun openContestHome(referrerName: String? = null, firstLogin: Boolean = false) {
        val intent = Intent(this, ContestHomeActivity::class.java)
        if (null != referrerName)
            intent.putExtra("referrer_name", referrerName)
        if (referrerCode.isNotEmpty())
            intent.putExtra("referrer_code", referrerCode)
        intent.putExtra("first_login", firstLogin)
        startActivity(intent)
        // finish removes the login screen from the back stack, so pressing Back on the home screen
        // does not return here.
        finish()
    }

    private fun showLoginFailure() {
        progressDialog?.hide()
        Toast.makeText(this, getString(R.string.login_failed_please_try_again), Toast.LENGTH_SHORT).show()
        showLoginFragment()
    }

    private fun showErrorView() {
        error.visibility = View.VISIBLE
        progressDialog?.hide()
    }

    private fun showLoginFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.container, loginFragment)
        // commit throws IllegalStateException once state is saved, so the transaction is dropped
        // in that case and the fragment is not shown.
        if (!supportFragmentManager.isStateSaved) {
            ft.commit()
        }
        val extras = intent?.extras
        // Both signOut and showLoginFailure call this method, so an intent carrying auto_login
        // starts Google sign-in again after each failure.
        if (extras != null && extras.getBoolean("auto_login", false)) {
            startGoogleSignIn()
        }
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    private fun signOut() {
        // Clearing the Firebase user makes the next launch take the login-fragment branch of
        // onCreate.
        FirebaseAuth.getInstance().signOut()
        showLoginFragment()
    }

    companion object {

        // Refreshes the Firebase ID token; reports whether a failure was caused by the network.
        fun fetchIdToken(user: FirebaseUser, callback: (String) -> Unit, onFailure: (isNetworkFailure: Boolean) -> Unit) {
            user.getIdToken(true)
                .addOnCompleteListener { idTokenResultTask ->
                    if (idTokenResultTask.isSuccessful) {
                        // A successful task without a token passes an empty string to callback.
                        callback(idTokenResultTask.result?.token ?: "")
                    }
                }
                .addOnFailureListener { exception: Exception ->
                    onFailure(exception is FirebaseNetworkException)
                }
        }

        /**
         * The FLAG_ACTIVITY_NEW_TASK flag lets this start an activity from a context that is not
         * an activity.
         */
        fun openContestRules(cxt: Context) {
            val intent = Intent(cxt, WebViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("url", "https://keyboard-app.example/contest")
                putExtra("title_text", cxt.getString(R.string.faq_rules))
                putExtra("go_back", true)
                putExtra("show_action_bar", true)
            }
            ContextCompat.startActivity(cxt, intent, null)
        }

    }
}
