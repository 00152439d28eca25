/*
 * Empty abstract class; SegmentBuilder's constructor accepts one and never reads it.
 */
package app.proto;

abstract class SegmentBuilderHolder {
}
