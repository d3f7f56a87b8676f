/*
 * A single-method callback that hands an implementer a user name string.
 */
package com.oblato.vadroid.activity.admin;

public interface ImpersonateCallback {

    void doImpersonate(final String userName);

}
