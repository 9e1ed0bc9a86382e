/*
 * Builds the settings screen shown by this fragment. initView may hide the delete row
 * depending on the device brand, creates the logout timer and binds each row through ClickHelper.
 * Each row's handler opens a web page, starts an activity or shows a confirmation dialog.
 * Confirming the revoke or delete dialog reaches the private startLogoutCountdown through the
 * static access$ bridges, which shows a toast and starts the timer that later logs out. Shared
 * state is logoutTimer, the current deleteDialog and viewCache, a map of found views that every
 * lookup reads and onDestroyView empties.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.acvitity.AboutUsActivity;
import com.nortara.logistics.cuochi.acvitity.IdesActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MineFragment extends BaseFragment {
    @NotNull
    public static final String beianUrl = "https://beian.miit.gov.cn/#/Integrated/recordQuery";
    /**
     * Null until initView assigns a LogoutTimer; startLogoutCountdown depends on it being
     * set, because its checkNotNull throws otherwise.
     */
    @Nullable
    public CountDownTimer logoutTimer;
    /**
     * Replaced by a new dialog on every tap of the delete row; DeleteConfirmListener reads it
     * through access$getDeleteDialog to close the one currently shown.
     */
    @Nullable
    public AccountDeleteDialog deleteDialog;
    @NotNull
    public static final Companion INSTANCE = new Companion(null);
    
    /**
     * Maps layout ids to views already found in the current view hierarchy, so repeated lookups
     * skip findViewById; a LinkedHashMap keeps entries in insertion order.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    @Override
    public int getLayoutId() {
        return com.nortara.logistics.cuochi.R.layout.frag_mine;
    }
    
    @Override
    public void initView() {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String brand = deviceInfo.getBrand(activity);
        // checkNotNull throws if getBrand returns null, so the brand comparison below never
        // receives a null brand.
        Intrinsics.checkNotNull(brand);
        // the delete entry is hidden on vivo devices
        if(StringsKt.equals(brand, "vivo", false)) {
            RelativeLayout deleteLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_delete);
            Intrinsics.checkNotNullExpressionValue(deleteLayout, "rl_delete");
            // GONE removes the row from the layout rather than leaving blank space.
            deleteLayout.setVisibility(View.GONE);
        }
        // Created before any listener is bound, but started only by startLogoutCountdown once a
        // dialog is confirmed.
        this.logoutTimer = new LogoutTimer();
        this.bindClickListeners();
        TextView beianView = (TextView)findCachedViewById(com.nortara.logistics.cuochi.R.id.ll_beian);
        Intrinsics.checkNotNullExpressionValue(beianView, "ll_beian");
        setUnderline(beianView);
        ClickHelper clickHelper = ClickHelper.INSTANCE;
        // The second lookup of the same id is served from viewCache, filled by the lookup a few
        // lines above.
        TextView beianClickView = (TextView)findCachedViewById(com.nortara.logistics.cuochi.R.id.ll_beian);
        Intrinsics.checkNotNullExpressionValue(beianClickView, "ll_beian");
        // Adapts a no-argument callback to the Function0 shape that ClickHelper.click takes; invoke
        // runs onClick and returns Unit, and every row handler below follows the same pattern.
        final class BeianClick extends Lambda implements Function0 {
            public BeianClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                WebPageLauncher.INSTANCE.open(MineFragment.this.requireActivity(), MineFragment.beianUrl, "备案", 1);
            }
        }
        clickHelper.click(beianClickView, new BeianClick());
    }
    
    /**
     * Attaches one handler per settings row. Each handler captures the fragment and calls
     * requireActivity() only when clicked, so a click on a detached fragment throws at that moment
     * rather than when the listeners are bound.
     */
    private final void bindClickListeners() {
        RelativeLayout userLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_user);
        Intrinsics.checkNotNullExpressionValue(userLayout, "rl_user");
        final class UserAgreementClick extends Lambda implements Function0 {
            public UserAgreementClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                // The user-agreement, privacy, SDK-list and collection-list rows differ only in
                // the page key and display title passed to launchDefault; the trailing arguments
                // are the same for all four.
                WebPageLauncher.launchDefault(WebPageLauncher.INSTANCE, MineFragment.this.requireActivity(), "app_user_agreement", "用户协议", 0, 8, null);
            }
        }
        setClickListener(userLayout, new UserAgreementClick());
        RelativeLayout privacyLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_privacy);
        Intrinsics.checkNotNullExpressionValue(privacyLayout, "rl_privacy");
        final class PrivacyPolicyClick extends Lambda implements Function0 {
            public PrivacyPolicyClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                WebPageLauncher.launchDefault(WebPageLauncher.INSTANCE, MineFragment.this.requireActivity(), "privacy_user_agreement", "隐私政策", 0, 8, null);
            }
        }
        setClickListener(privacyLayout, new PrivacyPolicyClick());
        RelativeLayout aboutLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_about);
        Intrinsics.checkNotNullExpressionValue(aboutLayout, "rl_about");
        final class AboutClick extends Lambda implements Function0 {
            public AboutClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                // The about and feedback rows start activities with explicit intents built from
                // the hosting activity.
                MineFragment.this.startActivity(new Intent(MineFragment.this.requireActivity(), AboutUsActivity.class));
            }
        }
        setClickListener(aboutLayout, new AboutClick());
        RelativeLayout ideaLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_idea);
        Intrinsics.checkNotNullExpressionValue(ideaLayout, "rl_idea");
        final class FeedbackClick extends Lambda implements Function0 {
            public FeedbackClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                MineFragment.this.startActivity(new Intent(MineFragment.this.requireActivity(), IdesActivity.class));
            }
        }
        setClickListener(ideaLayout, new FeedbackClick());
        RelativeLayout sdkLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_sdk);
        Intrinsics.checkNotNullExpressionValue(sdkLayout, "rl_sdk");
        final class SdkListClick extends Lambda implements Function0 {
            public SdkListClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                WebPageLauncher.launchDefault(WebPageLauncher.INSTANCE, MineFragment.this.requireActivity(), "sdk_user_list_agreement", "第三方SDK列表", 0, 8, null);
            }
        }
        setClickListener(sdkLayout, new SdkListClick());
        RelativeLayout infoLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_info);
        Intrinsics.checkNotNullExpressionValue(infoLayout, "rl_info");
        final class CollectionListClick extends Lambda implements Function0 {
            public CollectionListClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                WebPageLauncher.launchDefault(WebPageLauncher.INSTANCE, MineFragment.this.requireActivity(), "detailed_user_list_agreement", "收集个人信息明示清单", 0, 8, null);
            }
        }
        setClickListener(infoLayout, new CollectionListClick());
        RelativeLayout revocationLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_revocation);
        Intrinsics.checkNotNullExpressionValue(revocationLayout, "rl_revocation");
        final class RevokeClick extends Lambda implements Function0 {
            public RevokeClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                FragmentActivity activity = MineFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // A new RevokeDialog is built on every tap; its RevokeConfirmListener starts the
                // logout countdown on confirm.
                RevokeDialog dialog = new RevokeDialog(activity, new RevokeConfirmListener(MineFragment.this));
                dialog.show();
            }
        }
        setClickListener(revocationLayout, new RevokeClick());
        RelativeLayout deleteLayout = (RelativeLayout)findCachedViewById(com.nortara.logistics.cuochi.R.id.rl_delete);
        Intrinsics.checkNotNullExpressionValue(deleteLayout, "rl_delete");
        final class DeleteAccountClick extends Lambda implements Function0 {
            public DeleteAccountClick() {
                super(0);
            }
            
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
            
            public final void onClick() {
                // Stored in the field before show() so DeleteConfirmListener.onCancel can find and
                // close this exact dialog; the checkNotNull below cannot fail because the field
                // was just assigned.
                MineFragment.this.deleteDialog = new DeleteConfirmDialog(MineFragment.this.requireActivity(), new DeleteConfirmListener(MineFragment.this));
                AccountDeleteDialog dialog = MineFragment.this.deleteDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.show();
            }
        }
        setClickListener(deleteLayout, new DeleteAccountClick());
    }
    
    /**
     * Common end point of both confirm listeners: it toasts first and then starts logoutTimer,
     * whose onFinish performs the logout after 3000 ms.
     */
    private final void startLogoutCountdown() {
        ToastUtils.showShort("已撤销协议，3s后将自动退出应用");
        CountDownTimer timer = this.logoutTimer;
        Intrinsics.checkNotNull(timer);
        timer.start();
    }
    
    /**
     * Every settings row goes through the same ClickHelper.click that initView uses directly
     * for the record link.
     */
    private final void setClickListener(View view, Function0<Unit> onClick) {
        ClickHelper.INSTANCE.click(view, onClick);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed keeps findCachedViewById from returning
        // views of the old hierarchy; the next lookups fill it again from the new view.
        this.clearFindViewByIdCache();
    }
    
    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }
    
    @Override
    @Nullable
    public View findCachedViewById(int resid) {
        // Looks in the cache first, then under the root view. For example, the first call with
        // rl_delete misses the map, finds the row under getView() and stores it, and the second
        // call returns the stored view without searching.
        View view = this.viewCache.get(resid);
        if(view == null) {
            View root = this.getView();
            if(root != null) {
                View findViewById = root.findViewById(resid);
                view = findViewById;
                // Only non-null results are cached, so an id absent from the layout is searched
                // again on every call.
                if(view != null) {
                    this.viewCache.put(resid, findViewById);
                }
            }
            else {
                // Before the view exists or after it is destroyed, getView() is null, so the
                // method returns null and caches nothing.
                view = null;
            }
        }
        return view;
    }
    /**
     * Static bridges let the listener classes reach the private startLogoutCountdown and read or
     * replace the deleteDialog field.
     */
    public static final void access$startLogoutCountdown(MineFragment fragment) {
        fragment.startLogoutCountdown();
    }
    
    public static final void access$setDeleteDialog(MineFragment fragment, AccountDeleteDialog dialog) {
        fragment.deleteDialog = dialog;
    }
    
    public static final AccountDeleteDialog access$getDeleteDialog(MineFragment fragment) {
        return fragment.deleteDialog;
    }
    
    public static final class Companion {
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
