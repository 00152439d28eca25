/*
 * Categories of an HTTP response, from success through server error; entries keeps declaration
 * order.
 */
package api.client.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponseCategory {
    Success,
    Informational,
    Redirection,
    ClientError,
    ServerError;

    private static final EnumEntries<ResponseCategory> entries = EnumEntriesKt.enumEntries(values());
}
