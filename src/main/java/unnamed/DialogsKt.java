/*
 * Shows a dialog listing text items, starting from a Context, a framework Fragment or a UiContext.
 * The Fragment and UiContext forms only resolve a Context and pass everything to the Context form.
 * That form builds the dialog with the factory, sets the title when one is given, attaches the
 * items with the click callback and shows it. The overloads with an extra int and Object fill in
 * omitted arguments: only the title depends on the mask, and the Object is never read.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public final class DialogsKt {
    // bit 2 of the mask means the title argument was left out
    public static void listItems(UiContext uiContext, OneArgFunction factory, CharSequence charSequence, List list, ThreeArgFunction onClick, int i, Object obj) {
        // Trace: a mask of 2 or 6 gives a null title; a mask of 0 or 1 keeps charSequence. All
        // other arguments pass through unchanged.
        CharSequence title = (i & 2) != 0 ? null : charSequence;
        Checks.checkParameterIsNotNull(uiContext, "receiver$0");
        Checks.checkParameterIsNotNull(factory, "factory");
        Checks.checkParameterIsNotNull(list, "items");
        Checks.checkParameterIsNotNull(onClick, "onClick");
        listItems(uiContext.getContext(), factory, title, list, onClick);
    }

    /**
     * Resolves the fragment's hosting Activity and uses it as the Context for the dialog.
     */
    @DeprecatedNote(message = "Use support library fragments instead. Framework fragments were deprecated in API 28.")
    public static void listItems(Fragment fragment, OneArgFunction factory, CharSequence charSequence, List list, ThreeArgFunction onClick, int i, Object obj) {
        CharSequence title = (i & 2) != 0 ? null : charSequence;
        Checks.checkParameterIsNotNull(fragment, "receiver$0");
        Checks.checkParameterIsNotNull(factory, "factory");
        Checks.checkParameterIsNotNull(list, "items");
        Checks.checkParameterIsNotNull(onClick, "onClick");
        Activity activity = fragment.getActivity();
        Checks.checkExpressionValueIsNotNull(activity, "activity");
        listItems(activity, factory, title, list, onClick);
    }

    /**
     * Runs no parameter checks of its own; the checks in the overload it calls cover these
     * arguments.
     */
    public static void listItems(Context context, OneArgFunction factory, CharSequence charSequence, List list, ThreeArgFunction onClick, int i, Object obj) {
        listItems(context, factory, (i & 2) != 0 ? null : charSequence, list, onClick);
    }

    /**
     * Every other overload ends here. The factory turns the Context into a DialogBuilder, and the
     * click callback receives the dialog, the chosen text and its index.
     */
    public static final <D extends DialogInterface> void listItems(@NonNull Context receiver,
            @NonNull OneArgFunction<? super Context, ? extends DialogBuilder<? extends D>> factory, @Nullable CharSequence title,
            @NonNull List<? extends CharSequence> items,
            @NonNull ThreeArgFunction<? super DialogInterface, ? super CharSequence, ? super Integer, UnitValue> onClick) {
        Checks.checkParameterIsNotNull(receiver, "receiver$0");
        Checks.checkParameterIsNotNull(factory, "factory");
        Checks.checkParameterIsNotNull(items, "items");
        Checks.checkParameterIsNotNull(onClick, "onClick");
        DialogBuilder builder = factory.invoke(receiver);
        // When the title is null, no title is set and whatever the builder has by default stays.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(items, onClick);
        // Shown right away; no dialog is returned to the caller.
        builder.show();
    }

    @DeprecatedNote(message = "Use support library fragments instead. Framework fragments were deprecated in API 28.")
    public static final <D extends DialogInterface> void listItems(@NonNull Fragment receiver,
            @NonNull OneArgFunction<? super Context, ? extends DialogBuilder<? extends D>> factory, @Nullable CharSequence title,
            @NonNull List<? extends CharSequence> items,
            @NonNull ThreeArgFunction<? super DialogInterface, ? super CharSequence, ? super Integer, UnitValue> onClick) {
        Checks.checkParameterIsNotNull(receiver, "receiver$0");
        Checks.checkParameterIsNotNull(factory, "factory");
        Checks.checkParameterIsNotNull(items, "items");
        Checks.checkParameterIsNotNull(onClick, "onClick");
        // Same Activity lookup as the mask overload, then the same delegation to the Context form.
        Activity activity = receiver.getActivity();
        Checks.checkExpressionValueIsNotNull(activity, "activity");
        listItems(activity, factory, title, items, onClick);
    }

    public static final <D extends DialogInterface> void listItems(@NonNull UiContext<?> receiver,
            @NonNull OneArgFunction<? super Context, ? extends DialogBuilder<? extends D>> factory, @Nullable CharSequence title,
            @NonNull List<? extends CharSequence> items,
            @NonNull ThreeArgFunction<? super DialogInterface, ? super CharSequence, ? super Integer, UnitValue> onClick) {
        Checks.checkParameterIsNotNull(receiver, "receiver$0");
        Checks.checkParameterIsNotNull(factory, "factory");
        Checks.checkParameterIsNotNull(items, "items");
        Checks.checkParameterIsNotNull(onClick, "onClick");
        // Unwraps the UiContext into its Context; the rest is the Context form.
        listItems(receiver.getContext(), factory, title, items, onClick);
    }
}
