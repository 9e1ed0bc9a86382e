/*
 * Binds picture-choosing list rows of three registered view types and keeps two Boolean maps keyed
 * by position. The constructor maps types 1, 2 and 4 to layouts and registers the picture and
 * camera child ids through αδλα. θπΩδδ then handles each type: type 1 rows get the item's URL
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

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.bean.PhotoChoosePicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PhotoChooseAdapter extends ye0<PhotoChoosePicBean, BaseViewHolder> {
    @si3
    public final Map<Integer, Boolean> selectedStates;
    @si3
    public final Map<Integer, Boolean> chooseStates;

    public PhotoChooseAdapter(@si3 Context context, @ti3 List<PhotoChoosePicBean> data) {
        super(data);
        eh2.αμπαγ(context, "context");
        this.selectedStates = new LinkedHashMap<>();
        this.chooseStates = new LinkedHashMap<>();
        πλπδ(1, R.layout.item_choose_picture);
        πλπδ(2, R.layout.choose_pic_a);
        πλπδ(4, R.layout.item_choose_pic_photograph);
        αδλα(R.id.iv_choose_pic);
        αδλα(R.id.iv_choose_camera);
    }

    @si3
    public final Map<Integer, Boolean> getSelectedStates() {
        return this.selectedStates;
    }

    @Override
    public void θπΩδδ(@si3 BaseViewHolder holder, @si3 PhotoChoosePicBean item) {
        eh2.αμπαγ(holder, "holder");
        eh2.αμπαγ(item, "item");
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
        p50 cpLogo = ((w50) new w50().πλβμμμδγγδ().βΣγαλ(R.mipmap.glide_error_img)).βαλλγδ(R.mipmap.glide_error_img);
        eh2.γΩβγδα(cpLogo, "RequestOptions()\n       …R.mipmap.glide_error_img)");
        w50 options = (w50) cpLogo;
        dw.βμΩπλΩγδα(this.βλδθαθΣ()).ββΩθλπθλα(item.getUrl()).γπμγλΣγπαλ(options).θπγλα((ImageView) holder.getView(R.id.iv_choose_pic));
        ImageView ivChooseState = (ImageView) holder.getView(R.id.iv_choose_state);
        // With no recorded states, every row shows the unchecked drawable.
        if (this.chooseStates.size() == 0) {
            mw requestManager = dw.βμΩπλΩγδα(this.βλδθαθΣ());
            Drawable uncheckedDrawable = this.βλδθαθΣ().getResources().getDrawable(R.mipmap.check_box_no);
            requestManager.ππγβ(uncheckedDrawable).θπγλα(ivChooseState);
        } else {
            for (Map.Entry<Integer, Boolean> entry : this.chooseStates.entrySet()) {
                mw stateRequest;
                Drawable stateDrawable;
                // In this branch the drawable depends only on the holder's current adapter
                // position. A position mapped to true gives check_choose, while one mapped to
                // false or absent gives check_box_no.
                if (this.chooseStates.containsKey(holder.getAdapterPosition())) {
                    Object chosen = this.chooseStates.get(holder.getAdapterPosition());
                    eh2.ββΩθλπθλα(chosen);
                    if ((Boolean) chosen) {
                        stateRequest = dw.βμΩπλΩγδα(this.βλδθαθΣ());
                        stateDrawable = this.βλδθαθΣ().getResources().getDrawable(R.mipmap.check_choose);
                    } else {
                        stateRequest = dw.βμΩπλΩγδα(this.βλδθαθΣ());
                        stateDrawable = this.βλδθαθΣ().getResources().getDrawable(R.mipmap.check_box_no);
                    }
                } else {
                    stateRequest = dw.βμΩπλΩγδα(this.βλδθαθΣ());
                    stateDrawable = this.βλδθαθΣ().getResources().getDrawable(R.mipmap.check_box_no);
                }

                stateRequest.ππγβ(stateDrawable).θπγλα(ivChooseState);
            }
        }

    }

    public final void putSelectedState(int position, boolean select) {
        this.selectedStates.put(position, select);
    }

    public final void removeSelectedState(int position) {
        this.selectedStates.remove(position);
    }

    public final float dp2px(@si3 Context context, int dp) {
        eh2.αμπαγ(context, "context");
        // The added 0.5 lets a later int cast round to nearest. For example, dp 3 at density 1.5
        // gives 4.5 + 0.5 = 5.0, and dp 10 at density 2.0 gives 20.5, which truncates to 20.
        return (float) dp * context.getResources().getDisplayMetrics().density + 0.5F;
    }

    public final void clearStates() {
        this.chooseStates.clear();
        this.selectedStates.clear();
    }

    @si3
    public final Map<Integer, Boolean> getChooseStates() {
        return this.chooseStates;
    }

    public final void putChooseState(int position, boolean select) {
        this.chooseStates.put(position, select);
    }


}
