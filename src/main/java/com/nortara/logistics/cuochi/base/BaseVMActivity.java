package com.nortara.logistics.cuochi.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nortara.logistics.cuochi.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.KotlinMetadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.StatusBarHelper;

@KotlinMetadata(d1 = "\0.\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0*\n\b\0\u0010\u0001*\u0004\u0018\u00010\u00022\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0004J\b\u0010\u000f\u001a\u00020\u0010H$J\b\u0010\u0011\u001a\u00020\fH\u0014J\b\u0010\u0012\u001a\u00020\fH\u0004J\b\u0010\u0013\u001a\u00020\fH$J\r\u0010\u0014\u001a\u00028\0H$\u00a2\u0006\u0002\u0010\u0007J\u0012\u0010\u0015\u001a\u00020\f2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0014J\u0010\u0010\u0018\u001a\u00020\f2\u0006\u0010\u0019\u001a\u00020\u000eH\u0004R\u001e\u0010\u0005\u001a\u0004\u0018\u00018\0X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\n\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\u001a", d2 = {"Lcom/nortara/logistics/cuochi/base/BaseVMActivity;",
        "VM", "Landroidx/lifecycle/ViewModel;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "vm", "getVm",
        "()Landroidx/lifecycle/ViewModel;", "setVm", "(Landroidx/lifecycle/ViewModel;)V",
        "Landroidx/lifecycle/ViewModel;", "bindFinish", "", "backView", "Landroid/view/View;", "getLayoutId", "",
        "initData", "initImmersionBar", "initView", "initViewModel", "onCreate", "savedInstanceState",
        "Landroid/os/Bundle;", "setupTopPadding", "topView", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public abstract class BaseVMActivity<VM extends BaseViewModel> extends AppCompatActivity {
    @Nullable
    public VM vm;
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view by id and caches it after the first lookup
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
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
        vm = initViewModel();
        initImmersionBar();
        initData();
        initView();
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

    @Nullable
    public final VM getVm() {
        return vm;
    }

    public final void setVm(@Nullable VM vm) {
        this.vm = vm;
    }

    public final void setupTopPadding(@NonNull View topView) {
        StatusBarHelper.fitStatusBar(this, topView);
    }

    public abstract VM initViewModel();

    public static final void onBackClick(BaseVMActivity activity, View view) {
        activity.finish();
    }
}
