/*
 * Shows a non-cancelable dialog where the user types a category name, and hands the trimmed text
 * to a registered NicknameCallback. onCreate inflates the layout and then calls bindViews, which
 * stores the input and counter views and attaches the listeners. The text watcher strips spaces as
 * they are typed and updates the counter. CategoryClickListener closes the dialog on cancel or
 * after a non-empty submit. The callback field is the only state shared between the caller and the
 * click handler, and it must be set before the complete button is pressed for the text to be
 * delivered.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;

import java.util.List;

public final class CustomCategoryDialog extends Dialog {

    /**
     * Assigned in bindViews, so this stays null until onCreate has run.
     */
    @Nullable
    public EditText nicknameInput;
    /**
     * Written by both setCallback and setNicknameCallback, which set this same field.
     */
    @Nullable
    public NicknameCallback callback;
    @Nullable
    public TextView quantityText;
    @Nullable
    public final Activity activity;

    public CustomCategoryDialog(@Nullable Activity activity) {
        super(activity, R.style.BaseNewDialog);
        Intrinsics.checkNotNull(activity);
        this.activity = activity;
    }

    /**
     * These static accessors let the anonymous TextWatcher in bindViews read the enclosing
     * dialog's view fields.
     */
    public static final TextView getQuantityText(CustomCategoryDialog dialog) {
        return dialog.quantityText;
    }

    public static final EditText getNicknameInput(CustomCategoryDialog dialog) {
        return dialog.nicknameInput;
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. Each button
     * gets its own listener instance, and the listener tells the buttons apart by view id.
     */
    private final void bindViews() {
        this.nicknameInput = (EditText) findViewById(R.id.custom_category_input_nickname);
        this.quantityText = (TextView) findViewById(R.id.custom_category_input_nickname_quantity);
        findViewById(R.id.custom_category_cancel).setOnClickListener(new CategoryClickListener());
        findViewById(R.id.custom_category_complete).setOnClickListener(new CategoryClickListener());
        EditText editText = this.nicknameInput;
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override 
                public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
                }

                @Override 
                public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                    String text = String.valueOf(s);
                    // Spaces are not allowed: strip them and put the cursor back where it was
                    if (StringsKt.contains(text, " ", false)) {
                        // Splitting on a single space and joining the pieces removes every space,
                        // so "a b c" becomes "abc". setText then fires this method again, but the
                        // new text has no space, so the recursion stops after one pass.
                        List list = s != null ? StringsKt.split(s.toString(), new String[]{" "}, false, 0) : null;
                        StringBuffer buffer = new StringBuffer();
                        Integer size = list != null ? Integer.valueOf(list.size()) : null;
                        Intrinsics.checkNotNull(size);
                        int partCount = size;
                        for (int index = 0; index < partCount; index++) {
                            buffer.append((String) list.get(index));
                        }
                        EditText input = CustomCategoryDialog.getNicknameInput(CustomCategoryDialog.this);
                        if (input != null) {
                            input.setText(buffer.toString());
                        }
                        EditText selectionInput = CustomCategoryDialog.getNicknameInput(CustomCategoryDialog.this);
                        if (selectionInput != null) {
                            // start is the start of the edited range, so typing a space at index 3 of
                            // "abc" leaves the cursor at 3, just after the "c".
                            selectionInput.setSelection(start);
                        }
                    }
                }

                @Override 
                public void afterTextChanged(@Nullable Editable editable) {
                    TextView quantity = CustomCategoryDialog.getQuantityText(CustomCategoryDialog.this);
                    if (quantity != null) {
                        // Shows the current length against 10, so "abcd" gives "4/10". This code
                        // only reports the count and does not stop longer input.
                        quantity.setText(new StringBuilder().append(String.valueOf(editable).length()).append('/').append(10).toString());
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_custom_category);
        // With both set, neither an outside touch nor the back key closes the dialog, so only the
        // two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        window.getAttributes().gravity = Gravity.CENTER;
        bindViews();
    }

    public final class CategoryClickListener implements View.OnClickListener {

        public CategoryClickListener() {
            Intrinsics.checkNotNullParameter(CustomCategoryDialog.this, "this$0");
        }

        @Override // android.view.View.OnClickListener
        public void onClick(@NotNull View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            int id = view.getId();
            // Cancel falls through to dismiss. Complete dismisses only after a non-empty submit.
            // Any other id returns and leaves the dialog open.
            if (id != R.id.custom_category_cancel) {
                if (id == R.id.custom_category_complete) {
                    // Reads the input through findViewById rather than the nicknameInput field.
                    // Trimming means input of only whitespace counts as empty.
                    String category = StringsKt.trim(((EditText) CustomCategoryDialog.this.findViewById(R.id.custom_category_input_nickname)).getText().toString()).toString();
                    if (!TextUtils.isEmpty(category)) {
                        // With no callback set, the text is dropped but the dialog still closes.
                        if (CustomCategoryDialog.this.getCallback() != null) {
                            NicknameCallback callback = CustomCategoryDialog.this.getCallback();
                            Intrinsics.checkNotNull(callback);
                            callback.onNicknameSubmitted(category);
                        }
                    } else {
                        // Empty input shows a toast and returns before dismiss, so the dialog
                        // stays open for more typing.
                        ToastUtils.showShort("请输入类别");
                        return;
                    }
                } else {
                    return;
                }
            }
            CustomCategoryDialog.this.dismiss();
        }
    }

    /**
     * Same effect as setCallback; either one replaces any earlier callback.
     */
    public final void setNicknameCallback(@Nullable NicknameCallback nicknameCallback) {
        this.callback = nicknameCallback;
    }

    @Nullable
    public final NicknameCallback getCallback() {
        return this.callback;
    }

    public interface NicknameCallback {
        void onNicknameSubmitted(@NotNull String category);
    }

    public final void setCallback(@Nullable NicknameCallback nicknameCallback) {
        this.callback = nicknameCallback;
    }

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }
}
