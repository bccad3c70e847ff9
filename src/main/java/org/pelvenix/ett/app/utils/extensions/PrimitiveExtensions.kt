package org.pelvenix.ett.app.utils.extensions

/*
    Extensions on Kotlin Primitives.
 */

fun String.toIntIfEmpty(): Int {
    // Empty input yields 0; any other non-numeric text, including whitespace, still throws
    // NumberFormatException from toInt().
    return if (this.isNotEmpty()) { this.toInt() } else { 0 }
}

@JvmName("toIntIfEmptyOf")
fun toIntIfEmpty(string: String) = string.toIntIfEmpty()

fun String.doesNotContain(other: CharSequence, ignoreCase: Boolean = false): Boolean {
    return !this.contains(other, ignoreCase)
}

/**
 * The receiver is ignored; only the argument is transformed. Example: "hELLO  wORLD" becomes
 * "Hello  World", keeping the doubled space.
 */
fun String.toTitleCase(string: String): String {
    // Starting as a space makes the first non-space character uppercase. Only spaces count as word
    // breaks, so tabs and newlines do not.
    var prev = ' '
    return string.map { char: Char ->
        if (char != ' ' && prev == ' ') {
            prev = char
            char.toUpperCase()
        } else if (char == ' ' && prev == ' ') {
            prev = char
            char
        } else {
            prev = char
            char.toLowerCase()
        }
    }.joinToString("")
}

fun <T> List<T>.flattenListToString(transform: (T) -> String): String {
    // Empty lists give "", and a single element gives no separator. Example: [1, 2, 3] gives "1,
    // 2, 3".
    return this.joinTo(StringBuilder(), separator = ", ", transform = transform).toString()
}

@JvmName("flattenListToStringOf")
fun <T> flattenListToString(list: List<T>, transform: (T) -> String) = list.flattenListToString(transform)

/** #########################################################################################################################

    Double-iterate over both collections. Will throw an Exception
    if the collection sizes are different.

    [firstCollection] The first collection to iterate over, should match the size of secondCollection.
    [secondCollection] The second collection to iterate over, should match the size of firstCollection.
    [lambda] What to do with each first_i and second_i.

    Will throw an exception if an element of either collection is null.

    ######################################################################################################################### */

fun <A, B> doubleIterate(
        firstCollection: Collection<A>,
        secondCollection: Collection<B>,
        lambda: (A, B) -> Unit
) {
    // Check array sizes are not different
    if (firstCollection.size != secondCollection.size) {
        // The size check runs before any lambda call, so mismatched inputs never trigger partial
        // work.
        throw IllegalArgumentException("Cannot double iterate on two collections of different sizes.")
    }

    // Iterate over both arrays.
    firstCollection.forEachIndexed { index, first ->
        val second = secondCollection.elementAt(index)
        // A null element throws NullPointerException here, after earlier pairs were already passed
        // to the lambda. elementAt is linear on non-List collections, so the loop becomes
        // quadratic.
        lambda(first!!, second!!)
    }
}

/** #########################################################################################################################

    Calls lambda if both parameters (A and B) are not null.

    ######################################################################################################################### */

fun <A, B> letBoth(a: A?, b: B?, lambda: (A, B) -> Unit) {
    // Only call the lambda if both a and b are not null.
    if (a != null && b != null) {
        // Inside the check, both values are smart-cast to non-null, so the lambda receives A and
        // B, not nullable types.
        lambda(a, b)
    }
}


// Generic function for returning a default value if the passed in item
// passes the predicate.
fun <T> T.defaultOrValue(otherwise: T, predicate: (T) -> Boolean): T {
    // The predicate decides replacement. Example: "".defaultOrValue("none") { it.isEmpty() }
    // returns "none".
    return if (predicate(this)) {
        otherwise
    } else {
        this
    }
}

@JvmName("defaultOrValueOf")
fun <T> defaultOrValue(value: T, otherwise: T, predicate: (T) -> Boolean) = value.defaultOrValue(otherwise, predicate)
