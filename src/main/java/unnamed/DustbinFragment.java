/*
 * Shows a bin screen driven by a stored item count kept under "dustbinCount" in LocalStore and
 * capped at MAX_COUNT. initView sets up the top bar, a flexbox list with a DustbinAdapter, runs a
 * first refreshDustbin and then binds the two click handlers. refreshDustbin reloads the list from
 * DustbinRepository and sets the visibility of the clear button, the empty tip, the list and up to
 * nine image slots from the count. The add handler raises the count through a confirm dialog. The
 * center handler clears the count and the repository through another dialog. Views are fetched
 * through an id cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nortara.logistics.cuochi.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DustbinFragment extends BaseFragment {
    /**
     * Number of image slots (img1 to img9); refreshDustbin never shows more than this many,
     * whatever the count.
     */
    public static final int MAX_SLOTS = 9;
    /**
     * Upper bound for the stored count: the add confirm only increments while the count is below
     * it, so this screen never pushes it past 1000.
     */
    public static final int MAX_COUNT = 1000;

    /**
     * Stays null until initView runs; refreshDustbin skips the list update while it is null.
     */
    @Nullable
    public DustbinAdapter adapter;

    @NonNull
    public static final String KEY_DUSTBIN_COUNT = "dustbinCount";

    /**
     * Id-to-view cache used by findCachedViewById; clearing it in onDestroyView keeps views of a
     * destroyed hierarchy from being returned later.
     */
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Trace: count 12 gives hasData true and limit 9, so all nine slots show; count 3 shows img1
     * to img3; count 0 hides every slot and the list, and shows the add tip instead of the clear
     * button.
     */
    private final void refreshDustbin() {
        DustbinAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // List contents come from DustbinRepository, while the visibility below comes from the
            // stored count; the two are read separately.
            currentAdapter.setList(DustbinRepository.loadDustbin());
        }

        int count = LocalStore.INSTANCE.getInt(KEY_DUSTBIN_COUNT);
        boolean hasData = count > 0;

        ((TextView) findCachedViewById(R.id.tv_clear)).setVisibility(hasData ? View.VISIBLE : View.GONE);
        ((TextView) findCachedViewById(R.id.tv_add_tip)).setVisibility(hasData ? View.GONE : View.VISIBLE);
        ((RecyclerView) findCachedViewById(R.id.rv_dustbin)).setVisibility(hasData ? View.VISIBLE : View.GONE);

        int limit = hasData ? Math.min(count, MAX_SLOTS) : 0;
        ImageView[] slots = new ImageView[]{
                (ImageView) findCachedViewById(R.id.img1), (ImageView) findCachedViewById(R.id.img2), (ImageView) findCachedViewById(R.id.img3),
                (ImageView) findCachedViewById(R.id.img4), (ImageView) findCachedViewById(R.id.img5), (ImageView) findCachedViewById(R.id.img6),
                (ImageView) findCachedViewById(R.id.img7), (ImageView) findCachedViewById(R.id.img8), (ImageView) findCachedViewById(R.id.img9)
        };
        int index = 0;
        // index follows array order, so slot n (counting from 0) is visible only when n < limit.
        for (ImageView view : slots) {
            view.setVisibility(index < limit ? View.VISIBLE : View.GONE);
            index++;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dustbin;
    }

    /**
     * The adapter must be attached before refreshDustbin so the first refresh fills the list;
     * clicks are bound last, once the views are in their starting state.
     */
    @Override
    public void initView() {
        setupTopBar((RelativeLayout) findCachedViewById(R.id.rl_top));
        ((RecyclerView) findCachedViewById(R.id.rv_dustbin)).setLayoutManager(new FlexboxLayoutManager(requireActivity()));
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        adapter = new DustbinAdapter(activity);
        ((RecyclerView) findCachedViewById(R.id.rv_dustbin)).setAdapter(adapter);
        refreshDustbin();
        bindClicks();
    }

    private final void bindClicks() {
        ClickHelper clickHelper = ClickHelper.INSTANCE;
        ImageView addView = (ImageView) findCachedViewById(R.id.iv_add);
        Intrinsics.checkNotNullExpressionValue(addView, "iv_add");
        clickHelper.click(addView, new AddClick());
        ImageView centerView = (ImageView) findCachedViewById(R.id.iv_center);
        Intrinsics.checkNotNullExpressionValue(centerView, "iv_center");
        clickHelper.click(centerView, new CenterClick());
    }

    final class AddClick extends Lambda implements Function0 {
        public AddClick() {
            super(0);
        }
        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        public final void onClick() {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AddDustbinDialog addDustbinDialog = new AddDustbinDialog(activity);
            final DustbinFragment dustbinFragment = DustbinFragment.this;
            addDustbinDialog.setOnConfirmListener(new AddDustbinDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Reads the count again at confirm time rather than when the dialog opened. A
                    // count of 999 becomes 1000; at 1000 a toast reports the limit and nothing is
                    // stored.
                    int currentCount = LocalStore.INSTANCE.getInt(KEY_DUSTBIN_COUNT);
                    if (currentCount < MAX_COUNT) {
                        LocalStore.INSTANCE.putInt(KEY_DUSTBIN_COUNT, currentCount + 1);
                        dustbinFragment.refreshDustbin();
                    } else {
                        Toast.makeText(dustbinFragment.requireActivity(), "最多支持丢入1000个纸团", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            addDustbinDialog.show();
        }
    }

    final class CenterClick extends Lambda implements Function0 {
        public CenterClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        /**
         * Does nothing when the count is zero or less, so the clear dialog only opens when there
         * is something to clear.
         */
        public final void onClick() {
            int currentCount = LocalStore.INSTANCE.getInt(KEY_DUSTBIN_COUNT);
            if (currentCount <= 0) {
                return;
            }
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ClearDustbinDialog clearDustbinDialog = new ClearDustbinDialog(activity);
            final DustbinFragment dustbinFragment = DustbinFragment.this;
            clearDustbinDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The count is reset and the repository cleared before refreshDustbin, so the
                    // refresh sees both empty. Only then is the cleared dialog shown.
                    LocalStore.INSTANCE.putInt(KEY_DUSTBIN_COUNT, 0);
                    DustbinRepository.INSTANCE.clearDustbin();
                    dustbinFragment.refreshDustbin();
                    FragmentActivity hostActivity = dustbinFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
                    new DustbinClearedDialog(hostActivity).show();
                }
            });
            clearDustbinDialog.show();
        }
    }

    /**
     * Empty holder with no members; the marker constructor just calls the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NonNull
    public static final Companion Companion = new Companion(null);

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * On a cache miss the view is looked up under getView(). If there is no root view yet or the
     * id is absent, null is returned and nothing is cached, so a later call tries again.
     */
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        View found;
        Map<Integer, View> cache = this.viewCache;
        Integer key = Integer.valueOf(id);
        Object cached = cache.get(key);
        if (cached == null) {
            View rootView = getView();
            if (rootView == null || (found = rootView.findViewById(id)) == null) {
                found = null;
            } else {
                cache.put(key, found);
            }
            cached = found;
        }
        return (View) cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
