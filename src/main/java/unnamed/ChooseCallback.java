/*
 * Declares a selection contract driven by position (setPosition, selectAt, removeAt), with query
 * flags such as canSelect and isChecked and lifecycle calls from prepare to release.
 */
package unnamed;

public interface ChooseCallback {
    void setPosition(int position);
    boolean canSelect();
    boolean isChecked();
    boolean isSelected();
    boolean isRunning();
    boolean isCancelled();
    boolean hasNext();
    boolean isEmpty();
    boolean isLoading();
    boolean isVisible();
    void prepare();
    void start();
    void refresh();
    void selectAt(int position);
    void removeAt(int position);
    void stop();
    void reset();
    void release();
}
