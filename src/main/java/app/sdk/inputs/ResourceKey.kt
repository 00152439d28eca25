/*
 * Identifies a resource by URI, kind and optional metadata, and data-class equality compares all
 * three.
 */
package app.sdk.inputs

import location.permission.Metadata
import java.net.URI

public data class ResourceKey(val uri: URI, val kind: ResourceType, val options: Metadata?)
