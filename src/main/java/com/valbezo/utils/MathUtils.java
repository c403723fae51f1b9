/*
 * Random int from min up to but not including max.
 */
package com.valbezo.utils;

import java.util.Random;

public class MathUtils {

    public static int get_random_int(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }
}
