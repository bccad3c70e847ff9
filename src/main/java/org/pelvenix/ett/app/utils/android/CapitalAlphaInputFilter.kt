package org.pelvenix.ett.app.utils.android

/**
 * Keeps letters only, in capitals.
 */
class CapitalAlphaInputFilter : AlphaInputFilter(convert = Char::toUpperCase)
