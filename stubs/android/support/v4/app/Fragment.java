package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the framework fragment does the lifecycle, the
 * arguments and the child fragment manager.
 */
public class Fragment extends android.app.Fragment {
}
