/*
 * Builder for a fragment component: give it the module holding the fragment, then call build().
 */
package org.pelvenix.ett.app.dagger.fragment

interface FragmentComponentBuilder<M : FragmentModule<*>, out C : FragmentComponent<*>> {

    fun build(): C

    fun module(activiyModule: M): FragmentComponentBuilder<M, C>
}
