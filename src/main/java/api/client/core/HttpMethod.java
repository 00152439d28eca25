/*
 * HTTP request methods as constants; entries lists them in declaration order.
 */
package api.client.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpMethod {
    GET,
    DELETE,
    HEAD,
    OPTIONS,
    PATCH,
    POST,
    PUT;

    private static final EnumEntries<HttpMethod> entries = EnumEntriesKt.enumEntries(values());
}
