/*
 * Abstract host that builds fragments by class name through Fragment.instantiate. Subclasses
 * report whether data has loaded and look up views by id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.annotation.IdRes;

public abstract class FragmentHost {
    @Deprecated
    @AndroidNonNull
    public Fragment instantiateFragment(@AndroidNonNull Context context, @AndroidNonNull String className,
                                        @AndroidNullable Bundle args) {
        return Fragment.instantiate(context, className, args);
    }

    public abstract boolean isDataLoaded();
    @AndroidNullable
    public abstract View findViewById(@IdRes int id);
}
