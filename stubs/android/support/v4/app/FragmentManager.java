package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: only the flag the app reads, with the
 * framework's value. The managers themselves are the framework's.
 */
public abstract class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;
}
