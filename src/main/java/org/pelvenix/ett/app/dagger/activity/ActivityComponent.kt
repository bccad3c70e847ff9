/*
 * Activity components inject members into an activity of type A through injectMembers.
 */
package org.pelvenix.ett.app.dagger.activity

import android.app.Activity
import dagger.MembersInjector

interface ActivityComponent<A: Activity> : MembersInjector<A>
