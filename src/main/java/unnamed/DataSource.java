/*
 * Declares a source whose load call returns an xa1 of its element type.
 */
package unnamed;

public interface DataSource<T> {
   xa1<T> load();
}
