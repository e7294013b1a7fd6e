/*
 * A store that also exposes a text label.
 */
package store;

public interface LabelledStore extends Store {

    String getLabel();
}
