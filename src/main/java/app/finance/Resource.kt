/*
 * Describes a resource by title and category with an optional URI link. All three fields are used
 * for equality, hashing and the text form.
 */
package app.finance

import app.strings.StringLookup
import java.net.URI

/** A titled, categorised resource with an optional link. */
public class Resource public constructor(
	public val title: String,
	public val category: String,
	private val link: URI? = null
) {
	override fun equals(other: Any?): Boolean
	{
		if (this === other)
			return true
		if (other !is Resource)
			return false
		if (this.title != other.title)
			return false
		if (this.category != other.category)
			return false
		// Links are compared with URI equality, and two null links count as equal.
		if (this.link != other.link)
			return false
		return true
	}

	override fun hashCode(): Int
	{
		var result = title.hashCode()
		result = 31 * result + category.hashCode()
		result = 31 * result + (link?.hashCode() ?: 0)
		return result
	}

	/**
	 * A missing link is concatenated as the text null between the lookup strings.
	 */
	override fun toString(): String
		= StringLookup[8064] + this.title + StringLookup[8065] + this.category + StringLookup[8066] + this.link + StringLookup[8067]
}
