/*
 * Builder for an activity component: give it the module with module(), then call build().
 */
package org.pelvenix.ett.app.dagger.activity

interface ActivityComponentBuilder<M: ActivityModule<*>, out C: ActivityComponent<*>> {

    fun build(): C

    fun module(activiyModule: M): ActivityComponentBuilder<M, C>
}
