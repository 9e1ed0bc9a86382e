/*
 * Keeps a list of DustbinBean items as one Gson JSON string under the "dustbin" key of LocalStore.
 * Each change loads the whole list, edits it in memory and writes it all back through saveDustbin.
 */
package unnamed;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.nortara.logistics.cuochi.dustbin.bean.DustbinBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DustbinRepository {
   @NotNull
   public static final DustbinRepository INSTANCE = new DustbinRepository();

   @JvmStatic
   @NotNull
   public static final ArrayList<DustbinBean> loadDustbin() {
      String json = LocalStore.INSTANCE.getString("dustbin");
      // A missing or empty stored string gives a new empty list, so Gson never parses "".
      if (TextUtils.isEmpty(json)) {
         return new ArrayList();
      } else {
         Type listType = (new TypeToken<List<? extends DustbinBean>>() {
         }).getType();
         return (ArrayList)(new Gson()).fromJson(json, listType);
      }
   }

   private final void saveDustbin(List<DustbinBean> list) {
      if (list.isEmpty()) {
         // An empty list is stored as "" rather than "[]", which loadDustbin reads back as an
         // empty list.
         LocalStore.INSTANCE.putString("dustbin", "");
      } else {
         String json = (new Gson()).toJson(list);
         LocalStore.INSTANCE.putString("dustbin", json);
      }
   }

   public final void clearDustbin() {
      ArrayList list = loadDustbin();
      Iterator iter = list.iterator();
      Intrinsics.checkNotNullExpressionValue(iter, "rjList.iterator()");

      // Every element is removed, so saveDustbin then stores "".
      while(iter.hasNext()) {
         DustbinBean dustbin = (DustbinBean)iter.next();
         iter.remove();
      }

      saveDustbin(list);
   }

   public final void addDustbin(@NotNull DustbinBean item) {
      Intrinsics.checkNotNullParameter(item, "item");
      ArrayList list = loadDustbin();
      Iterator iter = list.iterator();
      Intrinsics.checkNotNullExpressionValue(iter, "rjList.iterator()");

      // Every stored entry with the same id is removed before insertion, so an id is never kept
      // twice; stored ids [3, 5] plus an item with id 5 become [5, 3].
      while(iter.hasNext()) {
         DustbinBean stored = (DustbinBean)iter.next();
         if (stored.getId() == item.getId()) {
            iter.remove();
         }
      }

      // The newest item goes to index 0.
      list.add(0, item);
      saveDustbin(list);
   }

}
