/*
 * Left or right side, each with a capitalised display word.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class Laterality(val description: String) {
    LEFT("Left"),
    RIGHT("Right");
}
