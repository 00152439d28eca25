package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class TransitionAnims {
    public static final int enterModal = R.anim.enterModal;
    public static final int enterPush = R.anim.enterPush;
    public static final int exitModal = R.anim.exitModal;
    public static final int exitPush = R.anim.exitPush;
    public static final int popEnter = R.anim.popEnter;
    public static final int popExit = R.anim.popExit;

    private TransitionAnims() {}
}
