/*
 * Binds picture-choosing list rows of three registered view types and keeps two Boolean maps keyed
 * by position. The constructor maps types 1, 2 and 4 to layouts and registers the picture and
 * camera child ids through addChildClickViewIds. convert then handles each type: type 1 rows get the item's URL
 * image and a check mark taken from chooseStates, type 2 rows are collapsed, and other types are
 * left as inflated. Callers record state with putChooseState and putSelectedState, drop a
 * selection with removeSelectedState, and empty both maps with clearStates.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.bean.PhotoChoosePicBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PhotoChooseAdapter extends BaseMultiItemQuickAdapter<PhotoChoosePicBean, BaseViewHolder> {
    @NonNull
    public final Map<Integer, Boolean> selectedStates;
    @NonNull
    public final Map<Integer, Boolean> chooseStates;

    public PhotoChooseAdapter(@NonNull Context context, @Nullable List<PhotoChoosePicBean> data) {
        super(data);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectedStates = new LinkedHashMap<>();
        this.chooseStates = new LinkedHashMap<>();
        addItemType(1, R.layout.item_choose_picture);
        addItemType(2, R.layout.choose_pic_a);
        addItemType(4, R.layout.item_choose_pic_photograph);
        addChildClickViewIds(R.id.iv_choose_pic);
        addChildClickViewIds(R.id.iv_choose_camera);
    }

    @NonNull
    public final Map<Integer, Boolean> getSelectedStates() {
        return this.selectedStates;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull PhotoChoosePicBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemType = holder.getItemViewType();
        // Type 1 falls through to the picture binding below and type 2 is collapsed. Any other
        // type, including the type 4 layout, returns without binding.
        if (itemType != 1) {
            if (itemType != 2) {
                return;
            }
            View view = holder.getView(R.id.fl_a_container);
            FrameLayout flContainer = (FrameLayout) view;
            ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
            // A height of 0 hides the container while the row stays in the list.
            layoutParams.height = 0;
            flContainer.setLayoutParams(layoutParams);
            return;
        }
        // The same error image is passed to both option calls before the options are applied to
        // the picture request.
        BaseRequestOptions<?> baseOptions = ((RequestOptions) new RequestOptions().centerCrop().placeholder(R.mipmap.glide_error_img)).error(R.mipmap.glide_error_img);
        Intrinsics.checkNotNullExpressionValue(baseOptions, "RequestOptions()\n       …R.mipmap.glide_error_img)");
        RequestOptions options = (RequestOptions) baseOptions;
        Glide.with(this.getContext()).load(item.getUrl()).apply(options).into((ImageView) holder.getView(R.id.iv_choose_pic));
        ImageView ivChooseState = (ImageView) holder.getView(R.id.iv_choose_state);
        // With no recorded states, every row shows the unchecked drawable.
        if (this.chooseStates.size() == 0) {
            RequestManager requestManager = Glide.with(this.getContext());
            Drawable uncheckedDrawable = this.getContext().getResources().getDrawable(R.mipmap.check_box_no);
            requestManager.load(uncheckedDrawable).into(ivChooseState);
        } else {
            for (Map.Entry<Integer, Boolean> entry : this.chooseStates.entrySet()) {
                RequestManager stateRequest;
                Drawable stateDrawable;
                // In this branch the drawable depends only on the holder's current adapter
                // position. A position mapped to true gives check_choose, while one mapped to
                // false or absent gives check_box_no.
                if (this.chooseStates.containsKey(holder.getAdapterPosition())) {
                    Object chosen = this.chooseStates.get(holder.getAdapterPosition());
                    Intrinsics.checkNotNull(chosen);
                    if ((Boolean) chosen) {
                        stateRequest = Glide.with(this.getContext());
                        stateDrawable = this.getContext().getResources().getDrawable(R.mipmap.check_choose);
                    } else {
                        stateRequest = Glide.with(this.getContext());
                        stateDrawable = this.getContext().getResources().getDrawable(R.mipmap.check_box_no);
                    }
                } else {
                    stateRequest = Glide.with(this.getContext());
                    stateDrawable = this.getContext().getResources().getDrawable(R.mipmap.check_box_no);
                }

                stateRequest.load(stateDrawable).into(ivChooseState);
            }
        }

    }

    public final void putSelectedState(int position, boolean select) {
        this.selectedStates.put(position, select);
    }

    public final void removeSelectedState(int position) {
        this.selectedStates.remove(position);
    }

    public final float dp2px(@NonNull Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The added 0.5 lets a later int cast round to nearest. For example, dp 3 at density 1.5
        // gives 4.5 + 0.5 = 5.0, and dp 10 at density 2.0 gives 20.5, which truncates to 20.
        return (float) dp * context.getResources().getDisplayMetrics().density + 0.5F;
    }

    public final void clearStates() {
        this.chooseStates.clear();
        this.selectedStates.clear();
    }

    @NonNull
    public final Map<Integer, Boolean> getChooseStates() {
        return this.chooseStates;
    }

    public final void putChooseState(int position, boolean select) {
        this.chooseStates.put(position, select);
    }


}
