/*
 * Tracks a container's progress from not planned to uploaded. fromCode(4) throws
 * NoSuchElementException.
 */
package org.pelvenix.ett.app.domain.model.enums

/**
 * Declaration order is the order of a container's progress; callers compare states with < and >.
 * The state equals the ordinal, as the gson adapter reads it back by index.
 */
enum class ContainerState(val state: Int) {
    NOT_PLANNED(0),
    PLANNED(1),
    PROCURED(2),
    UPLOADED(3);

    companion object {
        fun fromCode(code: Int) = values().first { it.state == code }
    }
}
