/*
 * Forwards a caller-supplied backing map to the AlertDialogs superclass and adds nothing else.
 */
package app.codec2;

import java.util.Map;

public abstract class AbstractListMultimap extends AlertDialogs
{
    public AbstractListMultimap(final Map map) {
        super(map);
    }
}
