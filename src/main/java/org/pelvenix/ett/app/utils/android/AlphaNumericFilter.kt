/*
 * Input filter that keeps letters and digits and drops everything else.
 */
package org.pelvenix.ett.app.utils.android

class AlphaNumericFilter : AlphaInputFilter(Char::isLetterOrDigit)
