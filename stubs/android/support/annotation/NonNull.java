package android.support.annotation;

/**
 * Stand-in for the support library's annotation: a plain marker with no checks.
 */
public @interface NonNull {
}
