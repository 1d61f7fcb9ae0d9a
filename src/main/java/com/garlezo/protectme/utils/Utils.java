/*
 * Null-or-empty check; a string of only spaces counts as non-empty.
 */
package com.garlezo.protectme.utils;

public class Utils {

    public static boolean  isEmpty(String s){

        return  s== null || s.equals("");
    }
}
