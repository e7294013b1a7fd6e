/*
 * Settings-backed store whose label stays null until it is assigned.
 */
package store;

import settings.BaseSettings;

public final class LabelStore
        extends BaseSettings implements LabelledStore {
    public String label;

    @Override public final String getLabel() {
        return label;
    }
}
