// Stand-in for the Vision SDK's selfie scanner component type as the generated component names it,
// which no registry serves. Plain stand-in: the getters of the scanner graph it hands out and its
// builder, which the generated component implements.
package com.welrora.vision.internal;

/** The selfie scanner's dependency graph. */
public interface SelfieComponent extends Account4, VisionScannerComponent {
    /** The builder the generated component hands out: it takes the selfie module. */
    interface Builder extends Account4.AccountSerializer {
        Builder selfieModule(StepModule selfieModule);

        SelfieComponent build();
    }
}
