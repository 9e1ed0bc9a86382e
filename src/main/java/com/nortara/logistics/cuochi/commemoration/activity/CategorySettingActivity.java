package com.nortara.logistics.cuochi.commemoration.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.base.BaseActivity;
import com.nortara.logistics.cuochi.commemoration.bean.CategorySettingBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CategorySettingAdapter;
import unnamed.CustomCategoryDialog;
import unnamed.DateClickBinder;
import org.greenrobot.eventbus.EventBus;
import unnamed.StatusBarHelper;
import unnamed.KotlinMetadata;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ScheduleRepository;
import unnamed.UpdateCategoryDialog;

@KotlinMetadata(d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\f\u001a\u00020\rH\u0014J\b\u0010\u000e\u001a\u00020\u000fH\u0015J\b\u0010\u0010\u001a\u00020\u000fH\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"}, d2 = {"Lcom/nortara/logistics/cuochi/commemoration/activity/CategorySettingActivity;", "Lcom/nortara/logistics/cuochi/base/BaseActivity;", "()V", "CXCustomCategoryDialog", "Lcom/nortara/logistics/cuochi/commemoration/dialog/CXCustomCategoryDialog;", "CXUpdateCategoryDialog", "Lcom/nortara/logistics/cuochi/commemoration/dialog/CXUpdateCategoryDialog;", "categorySettingAdapter", "Lcom/nortara/logistics/cuochi/commemoration/adapter/CXCategorySettingAdapter;", "categorySettingList", "", "Lcom/nortara/logistics/cuochi/commemoration/bean/CategorySettingBean;", "getLayoutId", "", "initData", "", "initView", "Companion", "app_huaweisddRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class CategorySettingActivity extends BaseActivity {
    
    @NonNull
    public static final Companion Companion = new Companion();
    private static int selectedCategoryId = -1;
    @NonNull
    private static String categoryName = "";
    @Nullable
    private CustomCategoryDialog customCategoryDialog;
    @Nullable
    private UpdateCategoryDialog updateCategoryDialog;
    @NonNull
    private CategorySettingAdapter categorySettingAdapter = new CategorySettingAdapter();
    @NonNull
    private List<CategorySettingBean> categorySettingList = new ArrayList<>();
    @NonNull
    private Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    public CategorySettingActivity() {
        super();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_category_setting;
    }
    
    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }
    
    @Override
    public void initView() {
    }
    
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void initData() {
        RelativeLayout layout = (RelativeLayout) findCachedViewById(R.id.rl_top);
        StatusBarHelper.INSTANCE.fitStatusBar(this, layout);
        StatusBarHelper.INSTANCE.setLightStatusBar(this, true);
        ((TextView) findCachedViewById(R.id.tv_title)).setText("\u7c7b\u522b");
        ((TextView) findCachedViewById(R.id.tv_right_title)).setText(" \u4fdd\u5b58 ");
        categorySettingList.add(new CategorySettingBean(0, R.mipmap.icon_custom, "\u81ea\u5b9a\u4e49", false, 8, null));
        categorySettingList.add(new CategorySettingBean(1, R.mipmap.icon_life, "\u751f\u6d3b", false, 8, null));
        categorySettingList.add(new CategorySettingBean(2, R.mipmap.icon_gift, "\u751f\u65e5", false, 8, null));
        categorySettingList.add(new CategorySettingBean(3, R.mipmap.icon_work, "\u5de5\u4f5c", false, 8, null));
        categorySettingList.add(new CategorySettingBean(4, R.mipmap.icon_study, "\u5b66\u4e60", false, 8, null));
        categorySettingList.add(new CategorySettingBean(5, R.mipmap.icon_entertainment, "\u5a31\u4e50", false, 8, null));
        categorySettingList.addAll(ScheduleRepository.getCustomCategories());
        categorySettingAdapter.setList(categorySettingList);
        ((ImageView) findCachedViewById(R.id.iv_back)).setOnClickListener(v -> onBackClick(this, v));
        TextView saveView = (TextView) findCachedViewById(R.id.tv_right_title);
        DateClickBinder.INSTANCE.bind(saveView, new DateClickBinder.ClickCallback() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.putExtra("categoryId", selectedCategoryId);
                intent.putExtra("categoryString", categoryName);
                CategorySettingActivity.this.setResult(Activity.RESULT_OK, intent);
                CategorySettingActivity.this.finish();
            }
        });
        ((RecyclerView) findCachedViewById(R.id.category_setting_recycler)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) findCachedViewById(R.id.category_setting_recycler)).setAdapter(categorySettingAdapter);
        categorySettingAdapter.setSelectedPosition(selectedCategoryId);
        categorySettingAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(this, adapter, view, position));
        categorySettingAdapter.setOnItemLongClickListener((adapter, view, position) -> handleItemLongClick(this, adapter, view, position));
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
    
    public static final void handleItemClick(CategorySettingActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            // The first item adds a new custom category
            if (this$0.categorySettingList.size() > 20) {
                Toast.makeText(this$0, "\u81ea\u5b9a\u4e49\u5df2\u8fbe\u4e0a\u9650", Toast.LENGTH_SHORT).show();
            } else {
                CustomCategoryDialog dialog = new CustomCategoryDialog(this$0);
                this$0.customCategoryDialog = dialog;
                dialog.setCallback(new CustomCategoryDialog.NicknameCallback() {
                    @Override
                    public void onNicknameSubmitted(@NonNull String category) {
                        CategorySettingBean bean = new CategorySettingBean(this$0.categorySettingList.size(), R.mipmap.icon_custom, category, false, 8, null);
                        ScheduleRepository.INSTANCE.addCategory(bean);
                        this$0.categorySettingList.add(bean);
                        this$0.categorySettingAdapter.setList(this$0.categorySettingList);
                    }
                });
                if (this$0.customCategoryDialog != null) {
                    this$0.customCategoryDialog.show();
                }
                this$0.categorySettingAdapter.notifyItemChanged(0);
            }
        } else {
            selectedCategoryId = position;
            categoryName = ((CategorySettingBean) this$0.categorySettingAdapter.getData().get(position)).getData();
            this$0.categorySettingAdapter.setSelectedPosition(selectedCategoryId);
            this$0.categorySettingAdapter.notifyDataSetChanged();
        }
    }
    
    public static final boolean handleItemLongClick(CategorySettingActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        // Only custom categories, after the six built-in ones, can be edited
        if (position > 5) {
            UpdateCategoryDialog dialog = new UpdateCategoryDialog(this$0,
                    (CategorySettingBean) this$0.categorySettingAdapter.getData().get(position));
            this$0.updateCategoryDialog = dialog;
            dialog.setOnConfirmListener(new UpdateCategoryDialog.OnConfirmListener() {
                @Override
                public void onConfirm(@NonNull CategorySettingBean category) {
                    ScheduleRepository.INSTANCE.updateCategory(category);
                    this$0.categorySettingList.clear();
                    this$0.categorySettingList.add(new CategorySettingBean(0, R.mipmap.icon_custom, "\u81ea\u5b9a\u4e49", false, 8, null));
                    this$0.categorySettingList.add(new CategorySettingBean(1, R.mipmap.icon_life, "\u751f\u6d3b", false, 8, null));
                    this$0.categorySettingList.add(new CategorySettingBean(2, R.mipmap.icon_gift, "\u751f\u65e5", false, 8, null));
                    this$0.categorySettingList.add(new CategorySettingBean(3, R.mipmap.icon_work, "\u5de5\u4f5c", false, 8, null));
                    this$0.categorySettingList.add(new CategorySettingBean(4, R.mipmap.icon_study, "\u5b66\u4e60", false, 8, null));
                    this$0.categorySettingList.add(new CategorySettingBean(5, R.mipmap.icon_entertainment, "\u5a31\u4e50", false, 8, null));
                    this$0.categorySettingList.addAll(ScheduleRepository.getCustomCategories());
                    selectedCategoryId = position;
                    categoryName = ((CategorySettingBean) this$0.categorySettingAdapter.getData().get(position)).getData();
                    this$0.categorySettingAdapter.setSelectedPosition(selectedCategoryId);
                    this$0.categorySettingAdapter.setList(this$0.categorySettingList);
                    EventBus.getDefault().post(category);
                }
            });
            if (this$0.updateCategoryDialog != null) {
                this$0.updateCategoryDialog.show();
            }
        }
        return false;
    }
    
    public static final void onBackClick(CategorySettingActivity this$0, View view) {
        this$0.finish();
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public final void startActivity(@NonNull Activity activity, int requestCode, int categoryId, @NonNull String categoryString) {
            selectedCategoryId = categoryId;
            categoryName = categoryString;
            activity.startActivityForResult(new Intent(activity, CategorySettingActivity.class), requestCode);
        }
    }
}
