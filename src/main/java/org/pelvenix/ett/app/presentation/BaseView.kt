package org.pelvenix.ett.app.presentation

/**
 * Base interface for all [org.pelvenix.ett.app] view contracts.
 */
interface BaseView
