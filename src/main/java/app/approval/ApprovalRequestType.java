/*
 * Two approval request kinds; entries wraps values() in a Kotlin EnumEntries list when the enum
 * class is initialized.
 */
package app.approval;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApprovalRequestType {
    JOINT_ACCOUNT_HOLDER_APPROVAL,
    NEW;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
