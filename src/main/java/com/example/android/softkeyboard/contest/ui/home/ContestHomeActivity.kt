/*
 * Checks for a signed-in Firebase user, then swaps fragments into the container. onCreate stores
 * the referrer extras, wires the retry button and starts checkSignIn. A verified account's
 * non-empty string opens the data-loading fragment, and that fragment can later call showHome to
 * replace itself with the result fragment. A missing user, an empty result or a failure with a
 * false flag signs out and returns to the login screen. A failure with a true flag shows the error
 * view and its retry button instead.
 */
package com.example.android.softkeyboard.contest.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.clusterdev.hindikeyboard.R
import com.example.android.softkeyboard.ViewIds
import com.example.android.softkeyboard.contest.ui.home.result.ContestResultFragment
import com.example.android.softkeyboard.contest.ui.home.loader.ContestDataFragment
import com.example.android.softkeyboard.contest.ui.login.ContestLoginActivity
import com.example.android.softkeyboard.server.api.data.ContestData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ContestHomeActivity : AppCompatActivity(), ContestHomeView {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.contest_home_activity)
    // These are read before checkSignIn so that the three values are set when ContestDataFragment
    // is created. Absent extras leave them null or false.
    referrerName = intent?.extras?.getString("referrer_name")
    referrerCode = intent?.extras?.getString("referrer_code")
    firstLogin = intent?.extras?.getBoolean("first_login", false) ?: false
    // Retry reruns the whole check, including the lookup of the current user.
    findViewById<Button>(ViewIds.btnRetry).setOnClickListener {
      checkSignIn()
    }

    findViewById<TextView>(ViewIds.tvContestEndDateErrorView).text = FirebaseRemoteConfig.getInstance().getString("contest_end_date")

    checkSignIn()
  }

  private fun checkSignIn() {
    showLoading(true)

    findViewById<View>(ViewIds.error).visibility = View.GONE
    val currentUser = FirebaseAuth.getInstance().currentUser
    if (currentUser == null) {
      logoutAndRedirect()
      return
    }
    // The first callback gets a string that is passed on as the fragment's argument. The second
    // gets a flag, and only true keeps the user on this screen with the retry option.
    ContestLoginActivity.verifyAccount(currentUser,
      {
        if (it.isNotEmpty()) showFragment(ContestDataFragment.newInstance(it, referrerName, referrerCode, firstLogin)) else logoutAndRedirect()
      },
      {
        if (it) {
          showLoading(false)
          Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
          findViewById<View>(ViewIds.error).visibility = View.VISIBLE
        }
        else {
          logoutAndRedirect()
        }
      })
  }

  private fun showLoading(show: Boolean) {
    findViewById<View>(ViewIds.loading).visibility = if (show) View.VISIBLE else View.GONE
    if (show) findViewById<View>(ViewIds.error).visibility = View.GONE
  }

  override fun showHome(data: ContestData, token: String) {
    showFragment(ContestResultFragment.newInstance(data, token))
  }

  private fun showFragment(fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.container, fragment)

    // Committing after the state has been saved would throw
    if (!supportFragmentManager.isStateSaved) {
      transaction.commit()
    } else {
      transaction.commitAllowingStateLoss()
    }

    // Loading is hidden once the transaction has been committed.
    showLoading(false)
  }

  override fun logoutAndRedirect() {
    FirebaseAuth.getInstance().signOut()
    // The extra asks the login screen for automatic login, and finish takes this screen off the
    // back stack.
    startActivity(Intent(this, ContestLoginActivity::class.java).apply {
      putExtra("auto_login", true)
    })
    finish()
  }

  private var referrerName: String? = null
  private var referrerCode: String? = null
  private var firstLogin: Boolean = false

}
