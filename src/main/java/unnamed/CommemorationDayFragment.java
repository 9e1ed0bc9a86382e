/*
 * Shows the saved commemoration days as a list and lets the user open, add or delete them, either
 * one at a time or several at once in an edit mode. The list and its selection flags live in
 * `commemorationDays`, which is loaded from `CommemorationDayStore`. `updateEditState` and
 * `loadCommemorationDays` push that list into the adapter and update the header, empty view and
 * delete bar. Taps arrive through the right-title button, a settings popup, the select-all
 * checkbox, the delete button and item child views, and each one changes the list or the edit flag
 * before the screen is refreshed. Views are found lazily through a per-view cache that is dropped
 * when the view hierarchy is destroyed.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.acvitity.MainActivity;
import com.nortara.logistics.cuochi.commemoration.activity.AddActivity;
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CommemorationDayFragment extends BaseFragment {
    @NonNull
    public static final Companion Companion = new Companion();

    /**
     * True while the list is in multi-select delete mode. The popup's delete entry sets it, and
     * the right title, a confirmed bulk delete and nothing else clear it.
     */
    public boolean isEditMode;
    /**
     * Working copy of the days in display order. `loadCommemorationDays` replaces the whole
     * reference, so any adapter must be handed the new list through `setData` after each reload.
     */
    @NonNull
    public ArrayList<CommemorationDay> commemorationDays;
    /**
     * Created in `initView`. Code that runs before that, or after the view is gone, finds it null
     * and skips adapter updates.
     */
    @Nullable
    public CommemorationDayAdapter adapter;
    @Nullable
    public SettingPopupWindow popupWindow;
    /**
     * Id of the last day reported by the adapter's item id listener, stored as text.
     * `saveSelectedId` passes it on to the view model.
     */
    @Nullable
    public String selectedId;
    /**
     * Rebuilt on every delete request, so only the most recently created dialog is held here.
     */
    @Nullable
    public ConfirmDialog deleteDialog;
    /**
     * Maps a view id to the view already found for it, so that repeated `findCachedViewById` calls
     * avoid a new `findViewById` walk.
     */
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public CommemorationDayFragment() {
        this.commemorationDays = new ArrayList();
    }

    /**
     * The cache is cleared after the parent tears down the view, so cached views from the old
     * hierarchy are never returned after the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    /**
     * Does nothing when no id has been recorded. Otherwise it hands the recorded id to the
     * adapter's view model, using the same `selectDay` call that `onItemClick` makes for tapped
     * rows.
     */
    public final void saveSelectedId() {
        if (!TextUtils.isEmpty(this.selectedId)) {
            CommemorationDayAdapter currentAdapter = this.adapter;
            DayViewModel viewModel;
            if (currentAdapter == null) {
                viewModel = null;
            } else {
                viewModel = currentAdapter.getViewModel();
            }

            viewModel.selectDay(this.selectedId);
        }
    }

    /**
     * Builds the settings popup once; `showPopupAtAnchor` reuses it. Its listener wires the
     * layout's create and delete entries, and each entry is looked up only when the inflated
     * content view is non-null.
     */
    private final void initPopupWindow() {
        FragmentActivity activity = this.requireActivity();
        SettingPopupWindow.PopupInitListener initListener = new SettingPopupWindow.PopupInitListener() {
            @Override
            public void onInit(@Nullable View contentView) {
                TextView deleteView = null;
                TextView createView;
                if (contentView == null) {
                    createView = null;
                } else {
                    createView = (TextView) contentView.findViewById(R.id.popup_commemoration_day_setting_create);
                }

                if (contentView != null) {
                    deleteView = (TextView) contentView.findViewById(R.id.popup_commemoration_day_setting_delete);
                }

                if (createView != null) {
                    CommemorationDayFragment fragment = CommemorationDayFragment.this;
                    createView.setOnClickListener((v) -> {
                        onCreateClick(fragment, v);
                    });
                }

                if (deleteView != null) {
                    CommemorationDayFragment fragment = CommemorationDayFragment.this;
                    deleteView.setOnClickListener((v) -> {
                        onDeleteClick(fragment, v);
                    });
                }

            }

            // Opens `AddActivity` with a new blank day from `AlarmScheduler`, which is the same
            // action as tapping the empty-list placeholder.
            private static void onCreateClick(CommemorationDayFragment fragment, View view) {
                AddActivity.Companion addCompanion = AddActivity.Companion;
                FragmentActivity hostActivity = fragment.requireActivity();
                addCompanion.startCommemorationDay(hostActivity, 2, AlarmScheduler.INSTANCE.createEmptyCommemorationDay());
            }

            // Enters edit mode only with days listed. `updateEditState` also dismisses
            // this popup when the list is non-empty.
            private static void onDeleteClick(CommemorationDayFragment fragment, View view) {
                fragment.isEditMode = fragment.commemorationDays.size() > 0;
                fragment.updateEditState();
            }
        };
        // The listener's `onInit` receives the content view inflated from this layout and attaches
        // the click handlers there.
        this.popupWindow = new SettingPopupWindow(activity, initListener, R.layout.layout_commemoration_day_setting_popup_window, 1, 0, 16, null);
    }

    /**
     * Returns true only when every day is selected. An empty list yields true, but
     * `updateEditState` uses the result only in its non-empty branch. For example, flags {true,
     * false} return false at index 1.
     */
    private final boolean areAllSelected() {
        int size = this.commemorationDays.size();
        for (int i = 0; i < size; i++) {
            if (!this.commemorationDays.get(i).isSelected()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true as soon as one day is selected. An empty list yields false, which disables the
     * delete button.
     */
    private final boolean hasSelected() {
        int size = this.commemorationDays.size();
        for (int i = 0; i < size; i++) {
            if (this.commemorationDays.get(i).isSelected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Syncs the header, adapter, delete bar and selection flags with `isEditMode`. Whichever
     * branch runs, the delete button ends up enabled only if some day is selected.
     */
    private final void updateEditState() {
        // With no days, the list is hidden and the empty placeholder shown, and the header,
        // adapter and delete bar are reset to their non-edit look. `isEditMode` itself is left
        // unchanged.
        if (this.commemorationDays.size() > 0) {
            if (this.isEditMode) {
                ((TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title)).setText("取消");
                TextView rightTitle = (TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title);
                ViewUtils.setRightDrawable(rightTitle, 0);
                CommemorationDayAdapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.setEditMode(true);
                }
            } else {
                ((TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title)).setText("");
                TextView rightTitle = (TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title);
                ViewUtils.setRightDrawable(rightTitle, R.mipmap.icon_more_comm);
                CommemorationDayAdapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.setEditMode(false);
                }

                // Leaving edit mode drops every selection, so a later edit session starts with
                // nothing checked.
                int size = this.commemorationDays.size();

                for (int i = 0; i < size; ++i) {
                    this.commemorationDays.get(i).setSelected(false);
                }
            }

            // The delete-all bar appears only in edit mode.
            RelativeLayout deleteAllLayout = (RelativeLayout) this.findCachedViewById(R.id.rl_commemoration_day_delete_all);
            int visibility;
            if (this.isEditMode) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            deleteAllLayout.setVisibility(visibility);
            ((CheckBox) this.findCachedViewById(R.id.commemoration_day_list_check)).setChecked(this.areAllSelected());
            // Each day carries its own flag for edit mode, which lets the adapter draw per-row
            // selection controls from the data alone.
            int size = this.commemorationDays.size();
            for (int i = 0; i < size; i++) {
                this.commemorationDays.get(i).setIShowed(this.isEditMode);
            }

            // The adapter is refreshed after the flags change, so the rows redraw with the new
            // selection and edit state.
            CommemorationDayAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.setData(this.commemorationDays);
            }

            // This dismisses the popup that opened edit mode.
            SettingPopupWindow currentPopup = this.popupWindow;
            if (currentPopup != null) {
                currentPopup.dismiss();
            }
        } else {
            ((RecyclerView) this.findCachedViewById(R.id.rcv_commemoration_day_list)).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedViewById(R.id.ll_commemoration_day_empty)).setVisibility(View.VISIBLE);
            ((TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title)).setText("");
            TextView rightTitle = (TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title);
            ViewUtils.setRightDrawable(rightTitle, R.mipmap.icon_more_comm);
            CommemorationDayAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.setEditMode(false);
            }

            ((RelativeLayout) this.findCachedViewById(R.id.rl_commemoration_day_delete_all)).setVisibility(View.GONE);
            ((CheckBox) this.findCachedViewById(R.id.commemoration_day_list_check)).setChecked(false);
        }

        ((TextView) this.findCachedViewById(R.id.commemoration_day_list_delete_now)).setEnabled(this.hasSelected());
    }

    /**
     * Closes the field's popup if it is already showing, then shows the given popup anchored to
     * the right title. The offsets are converted from dp, so the position stays the same across
     * screen densities.
     */
    private final void showPopupAtAnchor(SettingPopupWindow popupWindow) {
        SettingPopupWindow currentPopup = this.popupWindow;
        if (currentPopup != null) {
            currentPopup.dismiss();
        }

        // The title's on-screen position is read into this array, but `showAtLocation` below works
        // from gravity and the fixed offsets instead.
        int[] location = new int[2];
        ((TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title)).getLocationOnScreen(location);
        if (popupWindow != null) {
            // Gravity.TOP | Gravity.END, offset below the right title
            popupWindow.showAtLocation((TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title), Gravity.TOP | Gravity.END,
                    SizeUtils.dp2px(25.0F),
                    SizeUtils.dp2px(75.0F));
        }

    }

    /**
     * Reloads the days from the store into a new list reference, sorts them, and shows either the
     * list or the empty placeholder.
     */
    private final void loadCommemorationDays() {
        this.commemorationDays = CommemorationDayStore.loadList();
        // A non-empty result shows the list and hides the placeholder.
        if (this.commemorationDays.size() > 0) {
            ((RecyclerView) this.findCachedViewById(R.id.rcv_commemoration_day_list)).setVisibility(View.VISIBLE);
            ((LinearLayout) this.findCachedViewById(R.id.ll_commemoration_day_empty)).setVisibility(View.GONE);

            // The list is sorted before the adapter sees it, so rows and list indices share one
            // order. The position-based lookups in `onItemClick` rely on this.
            ListUtils.sort(this.commemorationDays);

            CommemorationDayAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.setData(this.commemorationDays);
            }
        } else {
            ((RecyclerView) this.findCachedViewById(R.id.rcv_commemoration_day_list)).setVisibility(View.GONE);
            ((LinearLayout) this.findCachedViewById(R.id.ll_commemoration_day_empty)).setVisibility(View.VISIBLE);
            ((TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title)).setText("");
            // The empty branch mirrors the empty branch of `updateEditState`, so both paths leave
            // the header and delete bar in the same state.
            TextView rightTitle = (TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title);
            ViewUtils.setRightDrawable(rightTitle, R.mipmap.icon_more_comm);
            CommemorationDayAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.setEditMode(false);
            }

            ((RelativeLayout) this.findCachedViewById(R.id.rl_commemoration_day_delete_all)).setVisibility(View.GONE);
            ((CheckBox) this.findCachedViewById(R.id.commemoration_day_list_check)).setChecked(false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commemoration_day;
    }

    /**
     * Sets up the status bar, header, list, popup and every click handler, then loads the data. The
     * adapter must exist before `initPopupWindow` runs and before the child-click and id listeners
     * are attached.
     */
    @Override
    public void initView() {
        // Both flags are written to `LocalStore` before the two status bar calls below run.
        LocalStore.INSTANCE.put("isFirst", Boolean.TRUE);
        LocalStore.INSTANCE.put("isFirstTools", Boolean.TRUE);
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        RelativeLayout topLayout = (RelativeLayout) this.findCachedViewById(R.id.rl_commemoration_day_top);
        statusBarHelper.fitStatusBar(activity, topLayout);
        statusBarHelper = StatusBarHelper.INSTANCE;
        activity = this.requireActivity();
        statusBarHelper.setLightStatusBar(activity, true);
        ((TextView) this.findCachedViewById(R.id.tv_commemoration_day_title)).setText("纪念日列表");
        TextView rightTitle = (TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title);
        ViewUtils.setRightDrawable(rightTitle, R.mipmap.icon_more_comm);
        ((RecyclerView) this.findCachedViewById(R.id.rcv_commemoration_day_list)).setLayoutManager(new LinearLayoutManager(this.requireActivity(), LinearLayoutManager.VERTICAL, false));
        this.adapter = new CommemorationDayAdapter();
        ((RecyclerView) this.findCachedViewById(R.id.rcv_commemoration_day_list)).setAdapter(this.adapter);
        this.initPopupWindow();
        ImageView backView = (ImageView) this.findCachedViewById(R.id.iv_commemoration_day_back);
        // The back icon is hidden (`GONE`), so the header shows only the title and the right-hand
        // control.
        backView.setVisibility(View.GONE);
        DateClickBinder clickBinder = DateClickBinder.INSTANCE;
        TextView rightTitleView = (TextView) this.findCachedViewById(R.id.tv_commemoration_day_right_title);
        // The right title works as a toggle. In edit mode it exits and refreshes; otherwise it
        // opens the settings popup.
        clickBinder.bind(rightTitleView, new DateClickBinder.ClickCallback() {
            @Override
            public void onClick() {
                // The current selection is saved before either branch runs, so the view model
                // holds it whichever way the tap is handled.
                CommemorationDayFragment.this.saveSelectedId();
                if (CommemorationDayFragment.this.isEditMode) {
                    CommemorationDayFragment.this.isEditMode = false;
                    CommemorationDayFragment.this.updateEditState();
                } else {
                    CommemorationDayFragment fragment = CommemorationDayFragment.this;
                    fragment.showPopupAtAnchor(fragment.popupWindow);
                }

            }
        });
        ((CheckBox) this.findCachedViewById(R.id.commemoration_day_list_check)).setOnCheckedChangeListener((button, isChecked) -> {
            onSelectAllChanged(this, button, isChecked);
        });
        clickBinder = DateClickBinder.INSTANCE;
        LinearLayout emptyLayout = (LinearLayout) this.findCachedViewById(R.id.ll_commemoration_day_empty);
        // Tapping the empty placeholder opens the editor with a fresh blank day.
        clickBinder.bind(emptyLayout, new DateClickBinder.ClickCallback() {
            @Override
            public void onClick() {
                AddActivity.Companion addCompanion = AddActivity.Companion;
                FragmentActivity hostActivity = CommemorationDayFragment.this.requireActivity();
                addCompanion.startCommemorationDay(hostActivity, 2, AlarmScheduler.INSTANCE.createEmptyCommemorationDay());
            }
        });
        clickBinder = DateClickBinder.INSTANCE;
        TextView deleteNowView = (TextView) this.findCachedViewById(R.id.commemoration_day_list_delete_now);
        // Bulk delete asks for confirmation first, using a new dialog on each tap.
        clickBinder.bind(deleteNowView, new DateClickBinder.ClickCallback() {
            @Override
            public void onClick() {
                // The dialog is stored in the field before the listener is attached and the dialog
                // shown.
                CommemorationDayFragment.this.deleteDialog = new ConfirmDialog(CommemorationDayFragment.this.requireActivity(), "您确定要删除这纪念日信息吗？");
                ConfirmDialog dialog = CommemorationDayFragment.this.deleteDialog;
                if (dialog != null) {
                    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Walk backwards so removals do not shift the indices still to be checked
                            for (int i = CommemorationDayFragment.this.commemorationDays.size() - 1; i >= 0; i--) {
                                if (CommemorationDayFragment.this.commemorationDays.get(i).isSelected()) {
                                    CommemorationDayStore store = CommemorationDayStore.instance;

                                    CommemorationDay day = CommemorationDayFragment.this.commemorationDays.get(i);
                                    store.remove(day);
                                    AlarmScheduler.INSTANCE.cancelCommemorationDay(day, 0);
                                    CommemorationDayFragment.this.commemorationDays.remove(i);
                                }
                            }

                            CommemorationDayAdapter currentAdapter = CommemorationDayFragment.this.adapter;
                            if (currentAdapter != null) {
                                currentAdapter.setData(CommemorationDayFragment.this.commemorationDays);
                            }

                            // After removal, the fragment leaves edit mode. `updateEditState` then
                            // clears any leftover flags and switches to the empty layout if
                            // nothing is left.
                            CommemorationDayFragment fragment = CommemorationDayFragment.this;
                            fragment.isEditMode = false;
                            fragment.updateEditState();
                        }
                    });
                }

                Dialog shownDialog = CommemorationDayFragment.this.deleteDialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }

            }
        });
        // Registers the three child view ids whose clicks go to `onItemClick`. Taps elsewhere on a
        // row are not routed there.
        if (this.adapter != null) {
            CommemorationDayAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.addChildClickViewIds(R.id.item_commemoration_day_switch);
            }

            if (this.adapter != null) {
                currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.addChildClickViewIds(R.id.ll_commemoration_day_all);
                }

                if (this.adapter != null) {
                    currentAdapter = this.adapter;
                    if (currentAdapter != null) {
                        currentAdapter.addChildClickViewIds(R.id.item_commemoration_day_del);
                    }

                    if (this.adapter != null) {
                        currentAdapter = this.adapter;
                        if (currentAdapter != null) {
                            currentAdapter.setOnItemChildClickListener((listAdapter, view, position) -> {
                                onItemClick(this, listAdapter, view, position);
                            });
                        }
                    }
                }
            }
        }

        CommemorationDayAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // Records the id the adapter reports for an item, for later use by `saveSelectedId`.
            currentAdapter.setItemIdListener(new CommemorationDayAdapter.ItemIdListener() {
                @Override
                public void onItemId(@Nullable Integer id) {
                    CommemorationDayFragment.this.selectedId = String.valueOf(id);
                }
            });
        }

        // The data is loaded last, once the adapter and all listeners are in place.
        this.loadCommemorationDays();
    }

    /**
     * Handles taps on the registered child views. The position indexes `commemorationDays`, which
     * matches the adapter's rows because both are fed the same sorted list. The adapter must be
     * non-null here, because its view model is read without a check.
     */
    public static final void onItemClick(CommemorationDayFragment fragment, BaseQuickAdapter listAdapter, View view, int position) {
        CommemorationDayAdapter currentAdapter = fragment.adapter;
        DayViewModel viewModel = currentAdapter.getViewModel();
        // Each tap, whatever the view, first tells the view model which day was touched.
        viewModel.selectDay(String.valueOf(fragment.commemorationDays.get(position).getId()));
        // The switch and the whole-row area share one path; only the delete icon is handled
        // separately.
        if (view.getId() != R.id.item_commemoration_day_switch && view.getId() != R.id.ll_commemoration_day_all) {
            if (view.getId() == R.id.item_commemoration_day_del) {
                fragment.deleteDialog = new ConfirmDialog(fragment.requireActivity(), "您确定要删除这纪念日信息吗？");
                ConfirmDialog dialog = fragment.deleteDialog;
                if (dialog != null) {
                    dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The store entry is removed, then the whole list is reloaded instead
                            // of removing the row locally, so sorting and the empty state are
                            // rebuilt from the store.
                            CommemorationDayStore store = CommemorationDayStore.instance;
                            CommemorationDay day = fragment.commemorationDays.get(position);
                            store.remove(day);
                            AlarmScheduler.INSTANCE.cancelCommemorationDay(day, 0);
                            fragment.loadCommemorationDays();
                        }
                    });
                }

                Dialog shownDialog = fragment.deleteDialog;
                if (shownDialog != null) {
                    shownDialog.show();
                }
            }
        } else if (fragment.isEditMode) {
            // In edit mode a tap flips that day's selection and redraws only that row. The
            // select-all box and delete button are then recomputed; for example, selecting the
            // last unchecked of three days checks the select-all box.
            fragment.commemorationDays.get(position).setSelected(!fragment.commemorationDays.get(position).isSelected());
            RecyclerView.Adapter recyclerAdapter = fragment.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemChanged(position);
            }

            ((CheckBox) fragment.findCachedViewById(R.id.commemoration_day_list_check)).setChecked(fragment.areAllSelected());
            ((TextView) fragment.findCachedViewById(R.id.commemoration_day_list_delete_now)).setEnabled(fragment.hasSelected());
        } else {
            // Outside edit mode, a tap opens the editor on the tapped day itself instead of a
            // blank one.
            AddActivity.Companion addCompanion = AddActivity.Companion;
            FragmentActivity activity = fragment.requireActivity();

            CommemorationDay day = fragment.commemorationDays.get(position);
            addCompanion.startCommemorationDay(activity, 2, day);
        }

    }

    /**
     * Applies the select-all checkbox state to every day, enables or disables the delete button to
     * match, and pushes the list to the adapter. For example, unchecking with three days selected
     * clears all three flags and disables delete.
     */
    public static final void onSelectAllChanged(CommemorationDayFragment fragment, CompoundButton button, boolean isChecked) {
        // Only react to the user's own taps, not to programmatic setChecked calls
        if (((CheckBox) fragment.findCachedViewById(R.id.commemoration_day_list_check)).isPressed()) {
            ((TextView) fragment.findCachedViewById(R.id.commemoration_day_list_delete_now)).setEnabled(isChecked);
            // With an empty list the loop does nothing, and the delete button is still set to the
            // checkbox state.
            int size = fragment.commemorationDays.size();

            for (int i = 0; i < size; ++i) {
                fragment.commemorationDays.get(i).setSelected(isChecked);
            }

            CommemorationDayAdapter currentAdapter = fragment.adapter;
            if (currentAdapter != null) {
                currentAdapter.setData(fragment.commemorationDays);
            }

        }
    }

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for the id. On a miss it searches the current root and caches any
     * hit. It returns null when the fragment has no view or the id is not found, and misses are
     * not cached, so a later call searches again.
     */
    @Override
    @Nullable
    public View findCachedViewById(int viewId) {
        View view = this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    this.viewCache.put(viewId, view);
                    return view;
                }
            }

            // This is reached when the root is null or the id was not found.
            view = null;
        }

        return view;
    }

    /**
     * The list is reloaded on every resume, which picks up days added or edited in `AddActivity`.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reload is skipped in edit mode, because replacing the list would discard the current
        // selection flags.
        if (!this.isEditMode) {
            this.loadCommemorationDays();
        }

    }

    @Override
    public void initData() {
    }

    /**
     * Saves the recorded selection and closes the popup, so neither is left pending while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.saveSelectedId();
        SettingPopupWindow currentPopup = this.popupWindow;
        if (currentPopup != null) {
            currentPopup.dismiss();
        }
    }

    /**
     * Holds a static helper that opens the main screen on this tab from
     * the given activity.
     */
    public static final class Companion {
        public Companion() {
        }

        public final void start(@NonNull Activity activity) {
            Intent intent = new Intent(activity, MainActivity.class).putExtra(AlarmScheduler.OPEN_TAB_KEY, AlarmScheduler.OPEN_TAB_ALARM);
            activity.startActivity(intent);
        }
    }
}
