/*
 * Shared string constants, referenced by name so their values stay consistent wherever they are
 * used.
 */
package com.garlezo.protectme.utils;

public class Constants {

    public static final String ADD = "add";
    public static final String NOTE_TO_EDIT = "note_to_edit";
    public static final String EDIT = "edit";
    public static final String EDIT_OR_ADD = "editORadd";

}
