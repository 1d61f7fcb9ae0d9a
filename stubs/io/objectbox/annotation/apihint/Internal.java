package io.objectbox.annotation.apihint;

/**
 * Stand-in for ObjectBox's Internal: marks generated code that is not for the app to call.
 */
public @interface Internal {
}
