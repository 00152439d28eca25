/*
 * Abstract base type adding nothing to ScreenNode; subclasses inherit its behavior unchanged.
 */
package app.navigation2;

import app.banking.session.ScreenNode;

public abstract class BaseFilter extends ScreenNode {
}
