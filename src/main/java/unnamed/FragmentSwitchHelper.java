/*
 * Switches the fragment shown in a container with one FragmentManager transaction, tagging added
 * fragments by container id and a numeric id. With no current fragment the target is added.
 * Otherwise, a fragment already stored under that tag is reattached or shown in place of the
 * current one, or else the current one is hidden and the target added. The result is null only for
 * a null manager, and otherwise the fragment now shown.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitchHelper {
   public static final String TAG = "qb0";

   public static Fragment replaceFragment(FragmentManager fragmentManager, Fragment from, Fragment to, int containerViewId, long tag, boolean forceCreate) {
      if (fragmentManager == null) {
         return null;
      } else {
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         FragmentTransaction pendingTransaction;
         if (from == null) {
            pendingTransaction = fragmentTransaction.add(containerViewId, to, makeSwitcherTag(containerViewId, tag));
         } else {
            // Same instance: returns the target at once, and the begun transaction is never
            // committed.
            if (from == to) {
               return to;
            }

            Fragment taggedFragment = fragmentManager.findFragmentByTag(makeSwitcherTag(containerViewId, tag));
            if (taggedFragment != null) {
               FragmentTransaction switchTransaction;
               // forceCreate attaches the tagged fragment and adds the target under the same tag.
               // Otherwise the current fragment is hidden and the tagged one shown.
               if (forceCreate) {
                  fragmentTransaction.attach(taggedFragment);
                  switchTransaction = fragmentTransaction.add(containerViewId, to, makeSwitcherTag(containerViewId, tag));
               } else {
                  switchTransaction = fragmentTransaction.hide(from).show(taggedFragment);
               }

               switchTransaction.commit();
               return forceCreate ? to : taggedFragment;
            }

            pendingTransaction = fragmentTransaction.hide(from).add(containerViewId, to, makeSwitcherTag(containerViewId, tag));
         }

         pendingTransaction.commit();
         return to;
      }
   }

   /**
    * Example: viewId 5 and id 2 give "android:switcher:5:2".
    */
   public static String makeSwitcherTag(int viewId, long id) {
      return "android:switcher:" + viewId + ":" + id;
   }
}
