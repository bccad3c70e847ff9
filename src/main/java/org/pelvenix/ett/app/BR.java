/*
 * Maps a fixed set of names to int identifiers. _all takes 0, and the other fourteen names take 1
 * through 14 in alphabetical order, with no gaps or repeats. Each value is a compile-time
 * constant, so any code that uses one has the number inlined.
 */
package org.pelvenix.ett.app;

public class BR {
    public static final int _all = 0;
    public static final int bloodDraw = 1;
    public static final int caseModel = 2;
    public static final int containerItemType = 3;
    public static final int fieldState = 4;
    public static final int iceTime = 5;
    public static final int label = 6;
    public static final int model = 7;
    public static final int profile = 8;
    public static final int source = 9;
    public static final int sourcePosition = 10;
    public static final int transNetCase = 11;
    public static final int validation = 12;
    public static final int validationPosition = 13;
    public static final int validator = 14;
}
