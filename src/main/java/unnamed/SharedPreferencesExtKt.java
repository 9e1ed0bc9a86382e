/*
 * Gives SharedPreferences two helpers that open an editor, pass it to the caller's Transform for
 * changes and then save. editAndCommit writes synchronously with commit, whose boolean result is
 * dropped, while editAndApply uses apply, which returns before the write reaches disk. Both are
 * deprecated in favour of the AndroidX edit extension.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPreferencesExtKt {
   @Deprecated(
      message = "Use the Android KTX version",
      replaceWith = @ReplaceWith(
         expression = "edit(true, modifier)",
         imports = {"androidx.core.content.edit"}
      )
   )
   public static final void editAndCommit(@NotNull SharedPreferences $this$editAndCommit, @NotNull Transform<? super SharedPreferences.Editor, Unit> modifier) {
      Intrinsics.checkParameterIsNotNull($this$editAndCommit, "receiver$0");
      Intrinsics.checkParameterIsNotNull(modifier, "modifier");
      SharedPreferences.Editor editor;
      // The editor is captured so the same instance the modifier changed is committed; if the
      // modifier throws, commit never runs and the edits are lost.
      modifier.invoke(editor = $this$editAndCommit.edit());
      editor.commit();
   }

   @Deprecated(
      message = "Use the Android KTX version",
      replaceWith = @ReplaceWith(
         expression = "edit(modifier)",
         imports = {"androidx.core.content.edit"}
      )
   )
   public static final void editAndApply(@NotNull SharedPreferences $this$editAndApply, @NotNull Transform<? super SharedPreferences.Editor, Unit> modifier) {
      Intrinsics.checkParameterIsNotNull($this$editAndApply, "receiver$0");
      Intrinsics.checkParameterIsNotNull(modifier, "modifier");
      SharedPreferences.Editor editor = $this$editAndApply.edit();
      // If the modifier throws, apply is skipped and its edits are discarded.
      modifier.invoke(editor);
      editor.apply();
   }
}
