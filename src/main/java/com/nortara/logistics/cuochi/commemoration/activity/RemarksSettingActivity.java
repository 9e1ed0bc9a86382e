package com.nortara.logistics.cuochi.commemoration.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.DateClickBinder;
import unnamed.StatusBarHelper;
import unnamed.KotlinMetadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@KotlinMetadata(d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 \t2\u00020\u0001:\u0001\tB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\b\u0010\u0005\u001a\u00020\u0006H\u0015J\b\u0010\u0007\u001a\u00020\u0006H\u0014J\b\u0010\b\u001a\u00020\u0006H\u0016\u00a8\u0006\n"}, d2 = {"Lcom/nortara/logistics/cuochi/commemoration/activity/RemarksSettingActivity;", "Lcom/nortara/logistics/cuochi/base/BaseActivity;", "()V", "getLayoutId", "", "initData", "", "initView", "onBackPressed", "Companion", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class RemarksSettingActivity extends BaseActivity {
    
    @NonNull
    public static final Companion Companion = new Companion();
    @NonNull
    private static String remarksText = "";
    @NonNull
    private Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    public RemarksSettingActivity() {
        super();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_remarks_setting;
    }
    
    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }
    
    @Override
    public void initView() {
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        RelativeLayout layout = (RelativeLayout) findCachedViewById(R.id.remarks_setting_rl_top);
        StatusBarHelper.INSTANCE.fitStatusBar(this, layout);
        StatusBarHelper.INSTANCE.setLightStatusBar(this, true);
        ((EditText) findCachedViewById(R.id.remarks_setting_edit_remarks)).setText(remarksText);
        ((TextView) findCachedViewById(R.id.remarks_setting_remarks_quantity)).setText(remarksText.length() + "/30");
        ((TextView) findCachedViewById(R.id.remarks_setting_back)).setOnClickListener(v -> onBackClick(this, v));
        TextView saveView = (TextView) findCachedViewById(R.id.remarks_setting_right_title);
        DateClickBinder.INSTANCE.bind(saveView, new DateClickBinder.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.putExtra("remarkString",
                        ((EditText) RemarksSettingActivity.this.findCachedViewById(R.id.remarks_setting_edit_remarks)).getText().toString());
                RemarksSettingActivity.this.setResult(Activity.RESULT_OK, intent);
                RemarksSettingActivity.this.finish();
            }
        });
        ((EditText) findCachedViewById(R.id.remarks_setting_edit_remarks)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                ((TextView) RemarksSettingActivity.this.findCachedViewById(R.id.remarks_setting_remarks_quantity))
                        .setText((editable == null ? null : Integer.valueOf(editable.length())) + "/30");
            }
            
            @Override
            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
            }
        });
    }
    
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }
    
    public static final void onBackClick(RemarksSettingActivity this$0, View view) {
        this$0.finish();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public final void startActivity(@NonNull Activity activity, int requestCode, @NonNull String remarksText) {
            RemarksSettingActivity.remarksText = remarksText;
            activity.startActivityForResult(new Intent(activity, RemarksSettingActivity.class), requestCode);
        }
    }
}
