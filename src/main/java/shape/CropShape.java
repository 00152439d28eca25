/*
 * Three crop shapes, an ellipse, a rectangle and a portrait.
 */
package shape;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CropShape {
    Ellipse,
    Rectangle,
    Portrait;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
