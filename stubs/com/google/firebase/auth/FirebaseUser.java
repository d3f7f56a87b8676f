// Stand-in for Firebase Authentication: the signed-in user type.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
