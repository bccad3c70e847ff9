/*
 * Maps a boolean to an int: true gives 1 and false gives 0.
 */
package org.pelvenix.ett.app.utils;

public class BoolUtils {

    private BoolUtils() {}

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }
}
