/*
 * Final subclass of AppInitializer that adds no members of its own.
 */
package app.config;

public final class DefaultListener extends AppInitializer {

}
