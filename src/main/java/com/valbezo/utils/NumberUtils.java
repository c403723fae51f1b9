/*
 * Parses a trimmed integer and falls back to def_value on null, blank or malformed input; for
 * example, " 42 " gives 42.
 */
package com.valbezo.utils;

public class NumberUtils {

    public static int parse_int(String value, int def_value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def_value;
        }
    }
}
