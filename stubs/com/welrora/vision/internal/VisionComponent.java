// Stand-in for the Vision SDK's root component type as the generated component names it, which no
// registry serves. Plain stand-in: the two builders the in-tree VisionComponentBuilder hands out.
package com.welrora.vision.internal;

/** The scanner's root dependency graph: it hands out the document and selfie builders. */
public interface VisionComponent extends VisionComponentBuilder {
    @Override
    DocumentComponent.Builder documentBuilder();

    @Override
    SelfieComponent.Builder selfieBuilder();
}
