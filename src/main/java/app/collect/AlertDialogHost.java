package app.collect;

/**
 * Used as FieldOption.policy; DEFAULT applies when an option names none.
 */
public enum AlertDialogHost {

    DEFAULT,

    SIGNED,

    FIXED
}
