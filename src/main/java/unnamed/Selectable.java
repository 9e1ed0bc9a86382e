/*
 * Declares a selection-state query plus a clear operation for implementers.
 */
package unnamed;

public interface Selectable {
    boolean isSelected();

    void clear();
}
