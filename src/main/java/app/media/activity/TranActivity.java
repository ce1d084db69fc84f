/*
 * Builds a slideshow movie from a list of images passed in the intent, lets the user pick a filter
 * and background music, and saves the result through a MoviePresenter that drives a GL texture
 * view. The activity acts as the presenter's MovieView: it supplies the texture view and receives
 * photo-preparation callbacks, which show and dismiss a loading dialog. initView wires the
 * listeners, creates the presenter and hands it the photos. initData then fills the filter and
 * music lists, reads the mode flag and posts a delayed task. Static accessors expose private
 * fields and the playing flag to other classes in the package.
 */
package app.media.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.photomovie.PhotoMovieFactory;
import com.stark.photomovie.PhotoMoviePlayer;
import com.stark.photomovie.render.GLMovieRenderer;
import com.stark.photomovie.render.GLTextureView;
import com.stark.pmu.MoviePresenter;
import com.stark.pmu.MovieView;
import com.stark.pmu.bean.FilterItem;
import com.stark.pmu.bean.FilterType;

import bean.MusicItem;
import bean.TranItem;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.TranFilterAdapter;
import flc.ast.adapter.TranMusicAdapter;
import flc.ast.databinding.ActivityTranBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

public class TranActivity extends BaseAc<ActivityTranBinding> implements MovieView {
    /**
     * Created in initView only when absent. The play, filter and save paths go through it, and its
     * moviePlayer and movieRenderer can be null, which is why they are checked before use.
     */
    private MoviePresenter mMoviePresenter;
    private List<TranItem> listTran = new ArrayList<>();

    private int defaultSel = 0;

    /**
     * Index of the currently flagged filter item, so the next pick can clear it. It starts at 0,
     * the first item in the list.
     */
    private int filterOldPosition = 0;
    private TranFilterAdapter filterAdapter;

    private int musicOldPosition = 0;
    private TranMusicAdapter musicAdapter;

    /**
     * Decides whether the next tap on the play button pauses or starts the player. The button
     * flips it, and markPaused sets it to false from outside the class.
     */
    boolean isPlay = true;

    public static int getDefaultSel(TranActivity activity) {
        return activity.defaultSel;
    }

    public static List getListTran(TranActivity activity) {
        return activity.listTran;
    }

    public static MoviePresenter getMoviePresenter(TranActivity activity) {
        return activity.mMoviePresenter;
    }

    public static void markPaused(TranActivity activity) {
        activity.isPlay = false;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_tran;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new FinishClickListener(this, 16));
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.tvFilter.setOnClickListener(this);
        mDataBinding.tvMusic.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);

        // The presenter is attached so it can call back into this MovieView. After the attach it
        // receives the list from the ImgList extra as its photos.
        if (mMoviePresenter == null) {
            mMoviePresenter = new MoviePresenter(mContext, this);
        }
        mMoviePresenter.attach(this);
        List imgList = (List) getIntent().getSerializableExtra("ImgList");
        mMoviePresenter.setPhotoList(imgList);

        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new TranFilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);

        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        musicAdapter = new TranMusicAdapter();
        mDataBinding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

        // Each filter item pairs a thumbnail, a label and a FilterType. item.initFilter later
        // turns the chosen item into the renderer's filter.
        List<FilterItem> filterList = new ArrayList<>();
        filterList.add(new FilterItem(R.drawable.tran_filter1, "无", FilterType.NONE));
        filterList.add(new FilterItem(R.drawable.tran_filter2, "黑白", FilterType.GRAY));
        filterList.add(new FilterItem(R.drawable.tran_filter3, "下雪", FilterType.SNOW));
        filterList.add(new FilterItem(R.drawable.tran_filter4, "水彩", FilterType.KUWAHARA));
        filterList.add(new FilterItem(R.drawable.tran_filter5, "复古", FilterType.LUT1));
        filterList.add(new FilterItem(R.drawable.tran_filter6, "油墨", FilterType.LUT2));
        filterList.add(new FilterItem(R.drawable.tran_filter7, "石雕", FilterType.CAMEO));
        filterList.add(new FilterItem(R.drawable.tran_filter8, "浓烈", FilterType.LUT3));
        filterList.add(new FilterItem(R.drawable.tran_filter9, "淡雅", FilterType.LUT5));
        filterList.add(new FilterItem(R.drawable.tran_filter10, "减色", FilterType.LUT4));
        filterAdapter.setList(filterList);

        listTran.add(new TranItem("上下转场", PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS));
        listTran.add(new TranItem("叠加转场", PhotoMovieFactory.PhotoMovieType.GRADIENT));
        listTran.add(new TranItem("左右转场", PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS));
        listTran.add(new TranItem("渐变转场", PhotoMovieFactory.PhotoMovieType.THAW));

        // In "MusicTran" mode defaultSel indexes listTran, and in "MusicKdVideo" mode it indexes
        // titleArr and musicList. listTran and titleArr hold four entries, so the value must
        // be 0–3.
        defaultSel = getIntent().getIntExtra("DefaultSel", 0);

        List<MusicItem> musicList = new ArrayList<>();
        musicList.add(new MusicItem(R.raw.music1, "安静温柔"));
        musicList.add(new MusicItem(R.raw.music2, "欢快明亮"));
        musicList.add(new MusicItem(R.raw.music3, "活泼夏日"));
        musicList.add(new MusicItem(R.raw.music4, "浪漫萨克斯"));
        musicList.add(new MusicItem(R.raw.music5, "轻松哼唱"));
        musicList.add(new MusicItem(R.raw.music6, "清晨之光"));
        musicList.add(new MusicItem(R.raw.music7, "趣味小调"));
        musicList.add(new MusicItem(R.raw.music8, "抒情浪漫"));
        musicList.add(new MusicItem(R.raw.music9, "小清新"));
        musicList.add(new MusicItem(R.raw.music10, "心情愉悦"));
        musicAdapter.setList(musicList);

        String flag = getIntent().getStringExtra("Flag");
        // The Flag extra picks one of two layouts. With MusicKdVideo and DefaultSel 2, the title
        // becomes titleArr[2] and music3 loads right away. With MusicTran, only the title is set
        // from listTran and no music loads. Any other flag leaves both layouts and the title as
        // the layout file sets them.
        if ("MusicTran".equals(flag)) {
            mDataBinding.tvTitle.setText(listTran.get(defaultSel).name);
            mDataBinding.tranLayout.setVisibility(View.VISIBLE);
            mDataBinding.kdVideoLayout.setVisibility(View.GONE);
        } else if ("MusicKdVideo".equals(flag)) {
            String[] titleArr = new String[]{"记忆的浪漫之处", "人来人往是向着自由", "长日欣喜 四季与你", "越过星辰与昼夜"};
            mDataBinding.tvTitle.setText(titleArr[defaultSel]);
            mDataBinding.tranLayout.setVisibility(View.GONE);
            mDataBinding.kdVideoLayout.setVisibility(View.VISIBLE);
            setMusic(musicList.get(defaultSel).resId);
        }

        // A Handler built with no arguments binds to the looper of the calling thread, so
        // TranTypeUpdateTask runs on that thread one second after initData.
        Handler handler = new Handler();
        handler.postDelayed(new TranTypeUpdateTask(this), 1000);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // music tab
            case R.id.tvMusic:
                // clearView first greys both tabs and hides both lists and underlines, so only the
                // tapped tab ends up highlighted with its list shown.
                clearView();
                mDataBinding.rvMusic.setVisibility(View.VISIBLE);
                mDataBinding.tvMusic.setTextColor(Color.parseColor("#D8BAC4"));
                mDataBinding.musicLine.setVisibility(View.VISIBLE);
                break;
            // filter tab
            case R.id.tvFilter:
                clearView();
                mDataBinding.rvFilter.setVisibility(View.VISIBLE);
                mDataBinding.tvFilter.setTextColor(Color.parseColor("#D8BAC4"));
                mDataBinding.filterLine.setVisibility(View.VISIBLE);
                break;
            // play / pause
            case R.id.ivTranPlay:
                // The flag, not the player's own state, picks the action. The flag and icon change
                // even while moviePlayer is null.
                if (isPlay) {
                    isPlay = false;
                    PhotoMoviePlayer player = mMoviePresenter.moviePlayer;
                    if (player != null) {
                        player.pause();
                    }
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                } else {
                    isPlay = true;
                    PhotoMoviePlayer player = mMoviePresenter.moviePlayer;
                    if (player != null) {
                        player.start();
                    }
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_pause);
                }
                break;
            // save
            case R.id.ivTranSave:
                // Disabling the save button first keeps repeat taps from starting more exports
                // while this one runs.
                mDataBinding.ivSave.setEnabled(false);
                saveVideo();
                break;
        }
    }

    private void clearView() {
        mDataBinding.tvFilter.setTextColor(Color.parseColor("#5E6783"));
        mDataBinding.tvMusic.setTextColor(Color.parseColor("#5E6783"));

        mDataBinding.filterLine.setVisibility(View.INVISIBLE);
        mDataBinding.musicLine.setVisibility(View.INVISIBLE);
        mDataBinding.rvFilter.setVisibility(View.GONE);
        mDataBinding.rvMusic.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public GLTextureView getGLTextureView() {
        return mDataBinding.glTextureView;
    }

    @Override
    public void onPreparingPhoto(float progress) {
        showDialog(getString(R.string.photo_loading));
    }

    @Override
    public void onPreparedPhoto(int w, int h) {
        dismissDialog();
    }

    @Override
    public void onPreparedError() {
        dismissDialog();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == filterAdapter) {
            // Only one item is flagged at a time: the old index is cleared, the new one is
            // flagged, and the whole list is redrawn. Tapping the item that is already selected
            // clears and then resets that same entry.
            filterAdapter.getItem(filterOldPosition).setSelected(false);
            filterOldPosition = position;
            filterAdapter.getItem(position).setSelected(true);
            filterAdapter.notifyDataSetChanged();
            MoviePresenter moviePresenter = mMoviePresenter;
            FilterItem item = filterAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // The filter reaches the picture only if the renderer exists. Otherwise the list
            // selection changes but no filter is applied.
            GLMovieRenderer renderer = moviePresenter.movieRenderer;
            if (renderer != null) {
                renderer.setMovieFilter(item.initFilter());
            }
        } else if (adapter == musicAdapter) {
            // The music loads before the selection flags move, and the flags follow the same
            // single-selection pattern as the filter list.
            setMusic(musicAdapter.getItem(position).resId);
            musicAdapter.getItem(musicOldPosition).selected = false;
            musicOldPosition = position;
            musicAdapter.getItem(position).selected = true;
            musicAdapter.notifyDataSetChanged();
        }
    }

    public void setMusic(int resId) {
        // Builds an android.resource URI from the package name and the raw resource id. The
        // loading dialog opens here, and TranMusicCallback does the loading through RxUtil.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
        if (uri == null) {
            return;
        }
        showDialog(getString(R.string.music_loading));
        RxUtil.create(new TranMusicCallback(this, uri));
    }

    private void saveVideo() {
        // The outcome of the presenter's save goes to a TaskCallback with code 4.
        mMoviePresenter.saveVideo(new TaskCallback(this, 4));
    }
}
