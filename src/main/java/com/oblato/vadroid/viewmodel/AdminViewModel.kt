/*
 * Backs an admin screen: it reports the server host and version, lets a user with the impersonate
 * permission switch into another user's session, and keeps a live count of entries under a
 * Firebase Realtime Database node. Impersonation runs in viewModelScope: it posts loading, calls
 * the repository, and on success swaps the active session and passes the new entity and user to
 * LDHelper. The count needs a Firebase user, so checkFirebaseAuth signs in anonymously when no
 * user is signed in before attaching the listener. vinQuery and vinListener track the one attached
 * listener, so it can be detached when it is replaced or in onCleared.
 */
package com.oblato.vadroid.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixvino.vehiclekit.util.VkLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.oblato.vadroid.R
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.enrollment.Permission
import com.oblato.vadroid.model.enrollment.ImpersonateRequest
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.AdminRepository
import com.oblato.vadroid.repository.RepoStatus
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.util.LDClientWrapper
import com.oblato.vadroid.util.LDHelper
import com.oblato.vadroid.util.ResourceProvider

import kotlinx.coroutines.launch

class AdminViewModel internal constructor(
    private val adminRepository: AdminRepository,
    private val ldClientWrapper: LDClientWrapper,
    private val sessionApi: SessionApi,
    permission: Permission,
    settings: AppSettings,
    resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Emits loading, then either success with the session or error with the repository message,
     * using an empty string when that message is null.
     */
    val impersonateUserResponse: MutableLiveData<Resource<Session>> = MutableLiveData()

    private val hostName = settings.serverHostName
    /**
     * Read once at construction from the active session's server context; if any link in that
     * chain is null, the missing string resource is used instead.
     */
    private val versionNumber = sessionApi.activeSession?.context?.server?.version
        ?: (resourceProvider.getString(R.string.missing))
    /**
     * Set before the request is sent, so it holds the last requested name even when impersonation
     * fails.
     */
    private var userToImpersonate: String? = null
    /**
     * Evaluated once at construction; doImpersonate and checkFirebaseAuth return at once when it
     * is false.
     */
    val hasImpersonatePermission: Boolean =
        permission.hasPermission(permission.IMPERSONATE)

    /**
     * Holds the node's child count as text, or "NA" when the node is absent, the read is cancelled
     * or anonymous sign-in fails.
     */
    val uploadedVinsText: MutableLiveData<String> = MutableLiveData()

    private var vinQuery: Query? = null
    private var vinListener: ValueEventListener? = null

    fun getHostName() = hostName

    fun getVersionNumber() = versionNumber

    fun doImpersonate(userName: String) {
        if (!hasImpersonatePermission) {
            return
        }
        userToImpersonate = userName
        Log.d("AdminImpersonate-", "Impersonate by Admin")
        viewModelScope.launch {
            val impersonateRequest = ImpersonateRequest()
            impersonateRequest.userName = userName
            impersonateUserResponse.postValue(Resource.loading())
            val response = adminRepository.impersonate(impersonateRequest)
            if (response.status == RepoStatus.SUCCESS) {
                Log.d("AdminImpersonate-", "Success")
                impersonateUserResponse.postValue(Resource.success(response.data))

                // The session switch and the LDHelper update need both a session and its context;
                // a success with null data still posts success to observers.
                response.data?.let { session ->
                    session.context?.let { sessionContext ->
                        sessionApi.switchSession(session)
                        LDHelper.onEntityChange(
                            sessionContext.entity,
                            sessionContext.user,
                            ldClientWrapper
                        )
                    }
                }
            } else {
                Log.d("AdminImpersonate-", "Error")
                impersonateUserResponse.postValue(Resource.error(response.message ?: ""))
            }
        }
    }

    fun getUserToImpersonate() = userToImpersonate

    fun checkFirebaseAuth() {
        if (!hasImpersonatePermission) {
            return
        }
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser == null) {
            FirebaseAuth.getInstance()
                .signInAnonymously()
                .addOnCompleteListener(object : OnCompleteListener<AuthResult> {
                    override fun onComplete(task: Task<AuthResult>) {
                        refreshVinNumberFromFirebaseDb()
                    }
                }).addOnFailureListener(object : OnFailureListener {
                    // Marks the count as unavailable when anonymous sign-in fails.
                    override fun onFailure(exception: Exception) {
                        VkLog.e(TAG, "FBAuth: onFailure")
                        showNAVins()
                    }
                })
        } else {
            // A user is already signed in, so the listener is attached directly.
            refreshVinNumberFromFirebaseDb()
        }
    }

    private fun refreshVinNumberFromFirebaseDb() {
        val db = FirebaseDatabase.getInstance()
        val vinDatabaseRef: Query = db.reference.child("vin_nv21_images")
        // Detaches any earlier listener first, so repeated calls to checkFirebaseAuth leave only
        // one listener attached.
        vinListener?.let { vinQuery?.removeEventListener(it) }
        // This listener stays attached until replaced or the view model is cleared, so the count
        // is reposted on every change under the node.
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // childrenCount counts only direct children, so a node with three children
                    // posts "3" whatever those children contain.
                    uploadedVinsText.postValue(dataSnapshot.childrenCount.toString())
                } else {
                    showNAVins()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                VkLog.e(
                    TAG,
                    "vinDatabaseRef: onCancelled :" + databaseError.message
                )
                showNAVins()
            }
        }
        vinDatabaseRef.addValueEventListener(listener)
        vinQuery = vinDatabaseRef
        vinListener = listener
    }

    private fun showNAVins() {
        uploadedVinsText.postValue("NA")
    }

    override fun onCleared() {
        // Detaches the listener before the view model goes away, so Firebase stops posting into a
        // cleared instance.
        vinListener?.let { vinQuery?.removeEventListener(it) }
        vinListener = null
        vinQuery = null
        super.onCleared()
    }
}
