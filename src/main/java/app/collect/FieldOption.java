package app.collect;

/**
 * Marks a field with its tag and an integer policy, DEFAULT unless set.
 */
public @interface FieldOption {

    int tag();

    AlertDialogHost policy() default AlertDialogHost.DEFAULT;
}
