package com.nortara.logistics.cuochi.acvitity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.KotlinMetadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@KotlinMetadata(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0002J\b\u0010\u0007\u001a\u00020\bH\u0014J\b\u0010\t\u001a\u00020\u0004H\u0014\u00a8\u0006\n", d2 = {"Lcom/nortara/logistics/cuochi/acvitity/ExpressCallActivity;", "Lcom/nortara/logistics/cuochi/base/BaseActivity;", "()V", "dial", "", "phone", "", "getLayoutId", "", "initView", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class ExpressCallActivity extends BaseActivity {
    @NonNull
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_call;
    }

    @Override
    public void initView() {
        RelativeLayout topBar = (RelativeLayout) findCachedViewById(R.id.rl_top);
        Intrinsics.checkNotNullExpressionValue(topBar, "rl_top");
        setupTopPadding(topBar);
        ImageView backView = (ImageView) findCachedViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(backView, "iv_back");
        bindFinish(backView);
        // Each courier icon dials its service hotline.
        for (Pair pair : CollectionsKt.listOf(new Pair[]{TuplesKt.to((ImageView) findCachedViewById(R.id.call_zt), "95311"), TuplesKt.to((ImageView) findCachedViewById(R.id.call_yz), "11183"), TuplesKt.to((ImageView) findCachedViewById(R.id.call_sf), "95338"), TuplesKt.to((ImageView) findCachedViewById(R.id.call_st), "95543"), TuplesKt.to((ImageView) findCachedViewById(R.id.call_yd), "95546")})) {
            ImageView callView = (ImageView) pair.getFirst();
            String phone = (String) pair.getSecond();
            callView.setOnClickListener(view -> onDialClick(this, phone, view));
        }
    }

    public static final void onDialClick(ExpressCallActivity activity, String phone, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(phone, "$phone");
        activity.dial(phone);
    }

    private final void dial(String phone) {
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse(Intrinsics.stringPlus("tel:", phone))));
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
}
