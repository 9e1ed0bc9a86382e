/*
 * Stores a ViewModelStoreOwner as a tag on a view and finds the nearest one, looking first on the
 * view itself and then on each ancestor view.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.R;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewTreeOwners {
	public static void setStoreOwner(@NonNull View view,
									 @u3c0u3bcu3a3u3b1u3bbu3bbu3b8 ViewModelStoreOwner viewModelStoreOwner) {
		view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
	}

	@u3c0u3bcu3a3u3b1u3bbu3bbu3b8
	public static ViewModelStoreOwner getStoreOwner(@NonNull View view) {
		ViewModelStoreOwner result = (ViewModelStoreOwner) view.getTag(
				R.id.view_tree_view_model_store_owner);
		// A tag on the view itself wins over any ancestor's.
		if (result != null) return result;
		// Walk up the parent chain until an owner is tagged or the root is reached
		ViewParent parent = view.getParent();
		// The walk ends at the first parent that is not a View, returning null if no view on the
		// way was tagged.
		while (result == null && (parent instanceof View)) {
			final View parentView = (View) parent;
			result = (ViewModelStoreOwner) parentView.getTag(
					R.id.view_tree_view_model_store_owner);
			parent = parentView.getParent();
		}
		return result;
	}
}
