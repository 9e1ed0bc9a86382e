package com.nortara.logistics.cuochi.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nortara.logistics.cuochi.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AccountManager;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.KotlinMetadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.StatusBarHelper;

@KotlinMetadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0004J\b\u0010\u0007\u001a\u00020\bH$J\b\u0010\t\u001a\u00020\u0004H\u0014J\b\u0010\n\u001a\u00020\u0004H\u0004J\b\u0010\u000b\u001a\u00020\u0004H$J\u0012\u0010\f\u001a\u00020\u00042\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014J\u0010\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0010\u001a\u00020\u0006H\u0004\u00a8\u0006\u0011", d2 = {"Lcom/nortara/logistics/cuochi/base/BaseActivity;",
        "Landroidx/appcompat/app/AppCompatActivity;", "()V", "bindFinish", "", "backView", "Landroid/view/View;",
        "getLayoutId", "", "initData", "initImmersionBar", "initView", "onCreate", "savedInstanceState",
        "Landroid/os/Bundle;", "setupTopPadding", "topView", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public abstract class BaseActivity extends AppCompatActivity {
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view by id and caches it after the first lookup
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initImmersionBar();
        AccountManager accountManager = AccountManager.Companion.getInstance();
        accountManager.addActivity(this);
        initView();
        initData();
    }

    public final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).init();
    }

    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    public abstract void initView();

    public void initData() {
    }

    public abstract int getLayoutId();

    public final void bindFinish(@NonNull View backView) {
        backView.setOnClickListener(view -> onBackClick(this, view));
    }

    public final void setupTopPadding(@NonNull View topView) {
        StatusBarHelper.fitStatusBar(this, topView);
    }

    public static final void onBackClick(BaseActivity activity, View view) {
        activity.finish();
    }
}
