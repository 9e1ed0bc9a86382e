/*
 * Dialog for typing one text record and saving it to DustbinRepository under an incrementing id.
 * initView picks the next id, restores any unsent draft from the "dustbin_history" preference, and
 * wires the counter, cancel, confirm and button-state handlers. Cancel keeps the current text as
 * the draft and closes. Confirm rejects blank input, clears the draft, saves the record, notifies
 * the optional listener and closes. The last used id is kept under "dustbin_id", so numbering
 * continues across openings.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.dustbin.MyEditText;
import com.nortara.logistics.cuochi.dustbin.bean.DustbinBean;

/**
 * 功能：添加垃圾桶记录的弹窗
 */
public final class AddDustbinDialog extends BaseDialog {
    @NonNull
    public Activity context;

    /**
     * Id for the record this dialog will save; set in initView and persisted by saveDustbin.
     */
    public int dustbinId;

    /**
     * Called after a successful save and before dismiss; nothing is called when unset.
     */
    @Nullable
    public OnConfirmListener listener;


    public AddDustbinDialog(@NonNull Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "mContext");
        context = activity;
    }

    @Override
    @Nullable
    public AnimatorSet getEnterAnimator() {
        return null;
    }

    @Override
    @Nullable
    public AnimatorSet getExitAnimator() {
        return null;
    }

    public final void setOnConfirmListener(@NonNull OnConfirmListener confirmListener) {
        Intrinsics.checkNotNullParameter(confirmListener, "onClickListener");
        listener = confirmListener;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_add_dustbin;
    }

    @Override
    public float getDimAmount() {
        return 0.8f;
    }

    /**
     * Records the last id used; getDustbinId reads the same "dustbin_id" key to derive the next
     * one.
     */
    public final void saveDustbinId(int id) {
        LocalStore.INSTANCE.putInt("dustbin_id", id);
    }

    public final int getDustbinId() {
        return LocalStore.INSTANCE.getInt("dustbin_id");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // An empty repository restarts numbering at 1 whatever id is stored; otherwise the stored
        // last id plus one is used, e.g. stored 7 gives 8.
        if (DustbinRepository.loadDustbin().size() == 0) {
            dustbinId = 1;
        } else {
            dustbinId = this.getDustbinId() + 1;
        }
        // A null or zero-length draft counts as empty and leaves the field and counter as laid
        // out.
        CharSequence draft = LocalStore.INSTANCE.getString("dustbin_history");
        boolean isEmpty;
        if (draft != null && draft.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // Restores the draft and sets the counter to its length, e.g. a 12-character draft shows
        // "12/1000"; the "/1000" part is fixed text.
        if (!isEmpty) {
            ((MyEditText) this.findViewById(R.id.edt_content)).setText((CharSequence) LocalStore.INSTANCE.getString("dustbin_history"));
            ((TextView) this.findViewById(R.id.tv_count)).setText(
                    ((MyEditText) this.findViewById(R.id.edt_content)).getText().toString().length() + "/1000");
        }

        ((MyEditText) this.findViewById(R.id.edt_content)).addTextChangedListener(
                new TextWatcher() {
                    // This watcher is registered after the draft is restored, so the restore does
                    // not fire it; that is why the counter is set directly above.
                    @Override
                    public void afterTextChanged(@Nullable Editable editable) {
                        ((TextView) AddDustbinDialog.this.findViewById(R.id.tv_count)).setText(((MyEditText) AddDustbinDialog.this.findViewById(R.id.edt_content)).getText().toString().length() + "/1000");
                    }

                    @Override
                    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

                    }
                });

        /**取消*/
        ((TextView) this.findViewById(R.id.tv_cancel)).setOnClickListener((View view) -> {
            // Saves the text untrimmed as the draft, even when empty, which also wipes an earlier
            // draft.
            LocalStore.INSTANCE.putString("dustbin_history", ((MyEditText) AddDustbinDialog.this.findViewById(R.id.edt_content)).getText().toString());
            this.dismiss();
        });

        /**确认*/
        ((TextView) this.findViewById(R.id.tv_sure)).setOnClickListener((View view) ->
        {
            // Blank or whitespace-only text does nothing: the dialog stays open and the draft is
            // kept.
            if (TextUtils.isEmpty(StringsKt.trim(((MyEditText) this.findViewById(R.id.edt_content)).getText().toString()).toString())) {
                return;
            }
            // The draft is cleared first so the next opening starts empty once this record is
            // stored.
            LocalStore.INSTANCE.putString("dustbin_history", "");
            saveDustbin();
            // The record is already handed to the repository when the listener runs.
            if (this.listener != null) {
                this.listener.onConfirm();
            }
            this.dismiss();
        });

        ((MyEditText) this.findViewById(R.id.edt_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                // Button state is refreshed only on edits, so before the first edit it keeps
                // whatever state the layout gives it.
                refreshSureState(AddDustbinDialog.this);
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * 功能：刷新确定按钮的状态
     */
    private final void updateSureButton() {
        // Uses the untrimmed text, so spaces alone enable the button even though confirm then
        // ignores them.
        boolean empty = TextUtils.isEmpty(((MyEditText) this.findViewById(R.id.edt_content)).getText().toString());
        ((TextView) this.findViewById(R.id.tv_sure)).setBackgroundResource(!empty ? R.drawable.shape_accent_24 : R.drawable.shape_cancel_24);
        ((TextView) this.findViewById(R.id.tv_sure)).setEnabled(!empty);
    }

    /**
     * 功能：保存记录
     */
    private final void saveDustbin() {
        // The id is persisted before the record is added, making it the last used id; content is
        // trimmed, e.g. "  bin A " is saved as "bin A".
        saveDustbinId(dustbinId);
        DustbinBean dustbin = new DustbinBean();
        dustbin.setId(dustbinId);
        dustbin.setContent(StringsKt.trim(((MyEditText) this.findViewById(R.id.edt_content)).getText().toString()).toString());
        DustbinRepository.INSTANCE.addDustbin(dustbin);
    }

    public final void setContext(@NonNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @NonNull
    public final Activity getActivity() {
        return context;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * 功能：取消操作
     */
    public static final void onCancelClick(AddDustbinDialog dialog, View view) {
        // Same steps as the cancel handler in initView, for a dialog passed in explicitly.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        LocalStore.INSTANCE.putString("dustbin_history", ((MyEditText) dialog.findViewById(R.id.edt_content)).getText().toString());
        dialog.dismiss();
    }

    /**
     * 功能：刷新
     */
    public static final void refreshSureState(AddDustbinDialog dialog) {
        // Static entry point used by the edit watcher to refresh the confirm button.
        dialog.updateSureButton();
    }

    /**
     * 功能：确认保存操作
     */
    public static final void onSureClick(AddDustbinDialog dialog, View view) {
        // Same steps as the confirm handler in initView: blank input returns early, otherwise
        // clear draft, save, notify, dismiss.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (TextUtils.isEmpty(StringsKt.trim(((MyEditText) dialog.findViewById(R.id.edt_content)).getText().toString()).toString())) {
            return;
        }
        LocalStore.INSTANCE.putString("dustbin_history", "");
        dialog.saveDustbin();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.dismiss();
    }
}
