package com.nortara.logistics.cuochi.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.LocalStore;
import unnamed.DeviceInfo;
import unnamed.KotlinMetadata;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ProcessUtils;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;

@KotlinMetadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00062\u00020\u0001:\u0001\u0006B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\b\u0010\u0005\u001a\u00020\u0004H\u0016\u00a8\u0006\u0007", d2 = {"Lcom/nortara/logistics/cuochi/base/BaseApp;",
        "Landroid/app/Application;", "()V", "initThird", "", "onCreate", "Companion", "app_huaweisddRelease"}, k = 1, mv = {1,
        6, 0}, xi = 48)
public final class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.setContext(this);
        MMKV.initialize(this);
        if (Build.VERSION.SDK_INT >= 28) {
            // Processes other than the main one get their own WebView data directory
            String processName = ProcessUtils.getCurrentProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        LocalStore.INSTANCE.checkStatus("agreement_status");
    }

    public final void initThird() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", DeviceInfo.Companion.getChannel(this));
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", DeviceInfo.Companion.getChannel(this), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * 全局变量
     */
    @NonNull
    public static final ReadWriteProperty<Object, Context> contextDelegate = Delegates.INSTANCE.notNull();
    @NonNull
    public static final Companion Companion = new Companion(null);
    /** The same context, for the Kotlin callers that read it as BaseApp.CONTEXT. */
    public static Context CONTEXT;

    public static final ReadWriteProperty getContextDelegate() {
        return contextDelegate;
    }

    public static final class Companion {
        public static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Companion.class,
                "CONTEXT", "getCONTEXT()Landroid/content/Context;", 0))};

        public final void setContext(@NonNull Context context) {
            BaseApp.getContextDelegate().setValue(this, delegatedProperties[0], context);
            CONTEXT = context;
        }

        @NonNull
        public final Context getContext() {
            return (Context) BaseApp.getContextDelegate().getValue(this, delegatedProperties[0]);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
