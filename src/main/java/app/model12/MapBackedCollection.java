package app.model12;

import java.util.Map;

/**
 * Base class backed by a {@link Map}.
 */
public abstract class MapBackedCollection extends ListMultimapBase {

  /**
   * Hands the map to ListMultimapBase unchanged. This class adds no state of its own.
   */
  public MapBackedCollection(Map map) {
    super(map);
  }
}
