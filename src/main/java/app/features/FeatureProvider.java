package app.features;

import app.domain2.AppFeature;
import java.util.Set;

/**
 * Supplies the features enabled for the current user.
 */
public interface FeatureProvider {
    Set<AppFeature> getEnabledFeatures();
}
