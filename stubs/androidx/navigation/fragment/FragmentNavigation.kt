// Stand-in for navigation-fragment-ktx's Fragment.findNavController extension (no release of it
// matching the served navigation-fragment 2.3.5 is served): hands on to NavHostFragment.
@file:JvmName("FragmentNavigation")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
