/*
 * Fragment components inject members into a fragment of type F through injectMembers.
 */
package org.pelvenix.ett.app.dagger.fragment

import android.support.v4.app.Fragment
import dagger.MembersInjector

interface FragmentComponent<F : Fragment> : MembersInjector<F>
