package com.nortara.logistics.cuochi.acvitity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.base.BaseVMActivity;
import com.nortara.logistics.cuochi.bean.ExpressBean;
import com.nortara.logistics.cuochi.bean.Result;
import com.nortara.logistics.cuochi.bean.UIState;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ClickHelper;
import unnamed.ExpressDetailAdapter;
import unnamed.FastmailStore;
import com.bumptech.glide.Glide;
import unnamed.MainViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.KotlinMetadata;
import androidx.lifecycle.ViewModelProvider;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@KotlinMetadata(d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\0 \u000f2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\b\u001a\u00020\tH\u0014J\b\u0010\n\u001a\u00020\u000bH\u0014J\b\u0010\f\u001a\u00020\u000bH\u0014J\b\u0010\r\u001a\u00020\u0002H\u0014J\u0012\u0010\u000e\u001a\u00020\u000b2\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0002R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/nortara/logistics/cuochi/acvitity/ExpressDetailActivity;", "Lcom/nortara/logistics/cuochi/base/BaseVMActivity;", "Lcom/nortara/logistics/cuochi/vm/MainViewModel;", "()V", "adapter", "Lcom/nortara/logistics/cuochi/adapter/ExpressDetailAdapter;", "number", "", "getLayoutId", "", "initData", "", "initView", "initViewModel", "refreshData", "Companion", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class ExpressDetailActivity extends BaseVMActivity<MainViewModel> {
    @NonNull
    public static final String NEED_REQ_KEY = "needReq";
    @NonNull
    public static final String NUMBER_KEY = "number";
    // Delivery status code to its display text.
    @NonNull
    public static final Map<Integer, String> STATE_TEXTS = MapsKt.mapOf(TuplesKt.to(1, "运输中"), TuplesKt.to(2, "派送中"), TuplesKt.to(3, "已签收"), TuplesKt.to(4, "派送失败"));
    @NonNull
    public static final Companion companion = new Companion(null);
    @Nullable
    public ExpressDetailAdapter adapter;
    @NonNull
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    @Nullable
    public String number;

    public static final String getNumber(ExpressDetailActivity activity) {
        return activity.number;
    }

    @Override
    public void initView() {
        RelativeLayout topBar = (RelativeLayout) findCachedViewById(R.id.rl_top);
        Intrinsics.checkNotNullExpressionValue(topBar, "rl_top");
        setupTopPadding(topBar);
        ImageView backView = (ImageView) findCachedViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(backView, "iv_back");
        bindFinish(backView);
        ((RecyclerView) findCachedViewById(R.id.rcv_fastmail_detail)).setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ExpressDetailAdapter();
        ((RecyclerView) findCachedViewById(R.id.rcv_fastmail_detail)).setAdapter(this.adapter);
        this.number = getIntent().getStringExtra("number");
        // Either query the express info again or show what is stored locally.
        if (getIntent().getBooleanExtra("needReq", false)) {
            String queryNumber = this.number;
            if (queryNumber != null) {
                MainViewModel vm = getVm();
                Intrinsics.checkNotNull(vm);
                vm.getExpressage(queryNumber);
            }
        } else {
            refreshData(this.number);
        }
        ClickHelper clickHelper = ClickHelper.INSTANCE;
        TextView updateView = (TextView) findCachedViewById(R.id.tv_update);
        Intrinsics.checkNotNullExpressionValue(updateView, "tv_update");
        clickHelper.click(updateView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                String queryNumber = ExpressDetailActivity.getNumber(ExpressDetailActivity.this);
                if (queryNumber != null) {
                    MainViewModel vm = ExpressDetailActivity.this.getVm();
                    Intrinsics.checkNotNull(vm);
                    vm.getExpressage(queryNumber);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    @NonNull
    public MainViewModel initViewModel() {
        return new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void initData() {
        MainViewModel vm = getVm();
        Intrinsics.checkNotNull(vm);
        vm.getUiState().observe(this, state -> onUiStateChanged(this, state));
    }

    public static final void onUiStateChanged(ExpressDetailActivity activity, UIState state) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        if (!state.getOnError() && state.getData() != null) {
            FastmailStore fastmailStore = FastmailStore.INSTANCE;
            ExpressBean data = state.getData();
            Intrinsics.checkNotNull(data);
            Result result = data.getResult();
            Intrinsics.checkNotNull(result);
            fastmailStore.update(result);
            activity.refreshData(activity.number);
            ToastUtils.showShort("已更新");
        }
    }

    private final void refreshData(String number) {
        Result result = number == null ? null : FastmailStore.INSTANCE.findById(number);
        if (result == null) {
            return;
        }
        Glide.with(this).load(result.getLogo()).into((ImageView) findCachedViewById(R.id.iv_logo));
        ((TextView) findCachedViewById(R.id.tv_name)).setText(result.getTypename());
        ((TextView) findCachedViewById(R.id.tv_number)).setText(result.getNumber());
        TextView stateView = (TextView) findCachedViewById(R.id.tv_state);
        String stateText = STATE_TEXTS.get(result.getDeliverystatus());
        if (stateText == null) {
            stateText = "";
        }
        stateView.setText(stateText);
        ExpressDetailAdapter detailAdapter = this.adapter;
        if (detailAdapter != null) {
            detailAdapter.setList(result.getList());
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    // Looks a view up once and keeps it in the cache by id.
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_detail;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
