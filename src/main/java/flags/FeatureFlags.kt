package flags

/**
 * The feature flags that RouterActivity is injected with; no flag is read from it yet.
 */
class FeatureFlags
