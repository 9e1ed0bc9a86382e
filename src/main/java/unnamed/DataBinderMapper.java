/*
 * Abstract lookup contract for view bindings. Subclasses turn a layout id plus either one root
 * View or an array of Views into a ViewDataBinding. They also turn a root tag into a layout id and
 * give a name for a layout id. getMappers lets one mapper list other mappers to consult.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

@u3bcu3a9u3a9u3a3(u3bcu3a9u3a9u3a3.u3b3u3c0u3bcu3b3u3bbu3a3u3b3u3c0u3b1u3bb.LIBRARY)
public abstract class DataBinderMapper {
    /**
     * Map a list of Views to a ViewDataBinding.
     *
     * @param component The DataBindingComponent that might help bind things.
     * @param view      The Views that should be bound to a ViewDataBinding.
     * @param layoutId  The layout ID
     * @return The ViewDataBinding mapped from the views.
     */
    public abstract ViewDataBinding mapBindings(DataBindingComponent component, View[] view,
                                                int layoutId);

    /**
     * Return a layout ID for the tag.
     *
     * @param tag The tag that was set on a layout root.
     * @return The layout ID.
     */
    public abstract int getLayoutId(String tag);

    public abstract String getItemName(int layoutId);

    /**
     * Gets the other mappers used to find a DataBinder.
     *
     * @return An empty list by default.
     */
    @u3a3u3b4u3b8u3b3u3a9u3c0u3b4u3c0
    public List<DataBinderMapper> getMappers() {
        // The shared empty list cannot be modified, so a subclass that has other mappers must
        // override this method.
        return Collections.emptyList();
    }

    /**
     * Single-root counterpart of mapBindings, taking one View instead of an array.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);
}
