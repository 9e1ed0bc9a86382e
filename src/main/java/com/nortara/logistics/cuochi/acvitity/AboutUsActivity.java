package com.nortara.logistics.cuochi.acvitity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.KotlinMetadata;
import kotlin.jvm.internal.Intrinsics;

@KotlinMetadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\b\u0010\u0005\u001a\u00020\u0006H\u0014\u00a8\u0006\u0007", d2 = {"Lcom/nortara/logistics/cuochi/acvitity/AboutUsActivity;", "Lcom/nortara/logistics/cuochi/base/BaseActivity;", "()V", "getLayoutId", "", "initView", "", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class AboutUsActivity extends BaseActivity {
    @NonNull
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        RelativeLayout topBar = (RelativeLayout) findCachedViewById(R.id.rl_common_top);
        Intrinsics.checkNotNullExpressionValue(topBar, "rl_common_top");
        setupTopPadding(topBar);
        ImageView backView = (ImageView) findCachedViewById(R.id.iv_common_back);
        Intrinsics.checkNotNullExpressionValue(backView, "iv_common_back");
        bindFinish(backView);
        ((TextView) findCachedViewById(R.id.tv_common_title)).setText("关于我们");
        ((TextView) findCachedViewById(R.id.tv_version)).setText(Intrinsics.stringPlus("V", AppInfo.getVersionName()));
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
