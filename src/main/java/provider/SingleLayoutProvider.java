/*
 * Gives each list adapter of the app its row layout and binding through one class. The type set at
 * construction picks both the layout in getLayoutId and the branch in convert. That branch casts
 * the row's item to that adapter's item class and fills the views. Both switches must agree. A
 * type with no case of its own gets the works layout and a WorksItem cast, so an item of any other
 * class then throws ClassCastException.
 */
package provider;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.FilterItem;
import bean.FilterItem2;
import bean.ImageItem;
import bean.MusicItem;
import bean.MusicRecordItem;
import bean.OptionItem;
import bean.RecordItem;
import bean.SpeedItem;
import bean.VideoItem;
import bean.WorksItem;
import flc.ast.R;
import model.ColorItem;

/**
 * The row of every list adapter of the app; type picks the adapter (its index in the
 * alphabetical list of adapter names): 0 Color, 1 Filter, 2 MusicRecord, 3 PicFilter,
 * 4 ScreenPar, 5 ScreenRecord, 6 SelPic, 7 SelVideo, 8 ShowPic, 9 Speed, 10 TranFilter,
 * 11 TranMusic, 12 Works. Used raw, as each adapter has its own item type.
 */
public class SingleLayoutProvider extends BaseItemProvider {
    /**
     * Set once and never changed, so an instance always builds the same kind of row.
     */
    public final int type;

    public SingleLayoutProvider(int type) {
        this.type = type;
    }

    // The item type StkProviderMultiAdapter gives every row.
    @Override
    public int getItemViewType() {
        // All instances return this value regardless of type.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // Types 12 and up, and negative ones, fall to the works layout.
        switch (type) {
            case 0:
                return R.layout.item_color;
            case 1:
                return R.layout.item_filter;
            case 2:
                return R.layout.item_music_record;
            case 3:
                return R.layout.item_pic_filter;
            case 4:
                return R.layout.item_screen_par;
            case 5:
                return R.layout.item_screen_record;
            case 6:
                return R.layout.item_sel_pic;
            case 7:
                return R.layout.item_sel_video;
            case 8:
                return R.layout.item_show_pic;
            case 9:
                return R.layout.item_speed;
            case 10:
                return R.layout.item_tran_filter;
            case 11:
                return R.layout.item_tran_music;
            default:
                return R.layout.item_works;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        switch (type) {
            case 0: {
                ColorItem color = (ColorItem) item;
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
                // color must be a valid colour string.
                holder.setBackgroundColor(R.id.ivItemImg, Color.parseColor(color.color));
                // setVisible hides the mark without freeing its space, unlike the setGone used for
                // the record duration.
                holder.setVisible(R.id.ivItemSelected, color.select);
                break;
            }
            case 1: {
                FilterItem filter = (FilterItem) item;
                holder.setBackgroundColor(R.id.tvItemName, Color.parseColor(filter.color));
                holder.setText(R.id.tvItemName, filter.name);
                holder.setVisible(R.id.ivItemSelected, filter.selected);
                break;
            }
            case 2: {
                MusicRecordItem record = (MusicRecordItem) item;
                loadImage(holder, record.path);
                holder.setText(R.id.tvItemName, record.name);
                holder.setText(R.id.tvItemDuration, record.duration);
                // Image rows have no duration, so that view is removed from the layout instead of
                // shown empty.
                holder.setGone(R.id.tvItemDuration, record.isImg);
                holder.setText(R.id.tvItemTime, record.time);
                holder.setText(R.id.tvItemSize, record.size);
                break;
            }
            case 3: {
                FilterItem2 filter = (FilterItem2) item;
                holder.setImageResource(R.id.ivItemImg, filter.drawableRes);
                // The name comes from a string array by layout position, so the array needs an
                // entry per row, in the same order as the list. Row 4, for example, shows the
                // array's fifth name whatever filter it holds.
                holder.setText(R.id.tvItemName, getContext().getResources()
                        .getStringArray(R.array.pic_filter_names)[holder.getLayoutPosition()]);
                holder.setVisible(R.id.ivItemSelected, filter.selected);
                break;
            }
            case 4: {
                OptionItem option = (OptionItem) item;
                holder.setText(R.id.tvItemName, option.text);
                holder.setVisible(R.id.ivItemSelected, option.selected);
                break;
            }
            case 5: {
                RecordItem record = (RecordItem) item;
                loadImage(holder, record.path);
                holder.setText(R.id.tvItemName, record.name);
                holder.setText(R.id.tvItemDuration, record.duration);
                holder.setText(R.id.tvItemTime, record.date);
                break;
            }
            case 6: {
                ImageItem image = (ImageItem) item;
                loadImage(holder, image.path);
                holder.setVisible(R.id.ivItemSelected, image.selected);
                break;
            }
            case 7: {
                VideoItem video = (VideoItem) item;
                loadImage(holder, video.path);
                // Milliseconds become minutes and seconds without an hour field: 125400 ms is 125
                // s, shown as 02:05, and 3725000 ms shows as 62:05.
                long seconds = video.duration / 1000;
                holder.setText(R.id.tvItemDuration, String.format("%02d:%02d", seconds / 60, seconds % 60));
                holder.setVisible(R.id.ivItemSelected, video.selected);
                break;
            }
            case 8:
                // Items of this adapter are bare path strings, not bean objects.
                loadImage(holder, (String) item);
                break;
            case 9: {
                SpeedItem speed = (SpeedItem) item;
                holder.setText(R.id.tvItemName, speed.name);
                holder.setVisible(R.id.ivItemSelected, speed.selected);
                break;
            }
            case 10: {
                // Named in full because bean.FilterItem is imported; this one comes from the pmu
                // library and is read through getters.
                com.stark.pmu.bean.FilterItem filter = (com.stark.pmu.bean.FilterItem) item;
                holder.setImageResource(R.id.ivItemImg, filter.getImgRes());
                holder.setText(R.id.tvItemName, filter.getName());
                holder.setVisible(R.id.ivItemSelected, filter.isSelected());
                break;
            }
            case 11: {
                MusicItem music = (MusicItem) item;
                holder.setText(R.id.tvItemName, music.name);
                holder.setVisible(R.id.ivItemSelected, music.selected);
                break;
            }
            default: {
                // Reached for type 12 and for any type without a case of its own.
                WorksItem works = (WorksItem) item;
                loadImage(holder, works.filePath);
                holder.setText(R.id.tvItemName, works.fileName);
                holder.setText(R.id.tvItemDuration, works.fileDuration);
                holder.setText(R.id.tvItemTime, works.fileTime);
                holder.setText(R.id.tvItemSize, works.fileSize);
                break;
            }
        }
    }

    // A picture, or a video's first frame.
    private void loadImage(BaseViewHolder holder, String path) {
        // Glide loads the path asynchronously into ivItemImg, so every layout that calls this must
        // hold an ImageView with that id.
        Glide.with(getContext()).load(path).into((ImageView) holder.getView(R.id.ivItemImg));
    }
}
