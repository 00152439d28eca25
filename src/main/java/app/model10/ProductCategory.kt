package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * A category given by its string value; [CustomValue] holds any value not predefined here.
 */
@Serializable(ProductCategorySerializer::class)
public sealed class ProductCategory(public val value: String) {

    /**
     * Returns the bare value, so a category prints as exactly its string.
     */
    override fun toString(): String = value

    public object FirstValue : ProductCategory(StringLookup.get(43722))

    public object SecondValue : ProductCategory(StringLookup.get(43695))

    public object ThirdValue : ProductCategory(StringLookup.get(43711))

    public object FourthValue : ProductCategory(StringLookup.get(43721))

    public object FifthValue : ProductCategory(StringLookup.get(43860))

    /**
     * No equals is defined, so two instances with the same value are unequal; compare value
     * instead.
     */
    public class CustomValue(value: String) : ProductCategory(value)
}
