/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package org.pelvenix.ett.app.printing

class LabelAssetReader
