/*
 * Supplies pages for a banner of MedicalIndexDTO items, choosing per item between an image page
 * and a video page. getItemViewType turns the item's callType string into the view type.
 * onCreateHolder and onBindView both split on that value: type 3 gives a video holder and every
 * other value an image holder, so the cast in onBindView matches the holder that was built. Video
 * pages are set up through a GSYVideoOptionBuilder and report the bound position to an optional
 * OnVideoCallBackListener.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetor.mylibrary.http.ApiPaths;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.ui.widget.CustomGSYVideoPlayer;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<MedicalIndexDTO, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The parsed callType that marks a video item; any other value is shown as an image.
     */
    private static final int VIEW_TYPE_VIDEO = 3;
    private OnVideoCallBackListener videoCallBackListener;

    public HomeBannerAdapter(Context context, List<MedicalIndexDTO> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner position is mapped to a data index before lookup; a callType that is not a
        // decimal integer makes Integer.parseInt throw NumberFormatException.
        MedicalIndexDTO data = getData(getRealPosition(position));
        // 通过判断数据的type来返回对应viewType,动态加载 item 布局
        return Integer.parseInt(data.getCallType());
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MedicalIndexDTO data, int position, int size) {
        if (holder.getItemViewType() != VIEW_TYPE_VIDEO) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            GlideImageLoader2.getInstance().loadImageUrl(imageViewHolder.imageView,
                    ApiPaths.toAppUrl(data.getImgUrl()), false, R.drawable.icon_default_banner);
        } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // The back and fullscreen buttons are hidden again on every bind.
            videoViewHolder.player.getBackButton().setVisibility(View.GONE);
            videoViewHolder.player.getFullscreenButton().setVisibility(View.GONE);
            // For video items, imgUrl holds the cover picture and content holds the address passed
            // to setUrl.
            setupVideoPlayer(videoViewHolder.player, data.getImgUrl(), data.getContent(), position);
        }
    }

    /**
     * 设置Video参数
     *
     * @param videoPlayer 播放器
     * @param imageUrl    预览图
     * @param videoUrl    播放地址
     * @param position    当前item的位置
     */
    private void setupVideoPlayer(CustomGSYVideoPlayer videoPlayer, String imageUrl, String videoUrl, int position) {
        // 增加封面
        ImageView imageView = new ImageView(context);
        // A new cover ImageView is built on every bind and given to the builder as the thumbnail,
        // stretched with FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        com.taltalio.healthxicheng.utils.glide.GlideImageLoader2.getInstance().
                loadImageUrl(imageView, ApiPaths.toAppUrl(imageUrl), false, R.drawable.icon_default_banner);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The Wi-Fi prompt is disabled and touch gestures are enabled; build applies all of these
        // options to this player.
        gsyVideoOption.setNeedShowWifiTip(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setIsTouchWiget(true)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void X0(String url, Object... objects) {
                        super.X0(url, objects);
                        if (videoCallBackListener != null) {
                            videoCallBackListener.onVideoCallBack(position);
                        }
                    }
                }).build(videoPlayer);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        if (viewType != VIEW_TYPE_VIDEO) {
            // 此处可以简单处理，这里简单用imageview
            return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
        } else {
            return new VideoViewHolder(BannerUtils.getView(parent, R.layout.banner_video));
        }
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            // The root of banner_image is cast straight to ImageView, so that layout must have an
            // ImageView as its root.
            this.imageView = (ImageView) view;
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public CustomGSYVideoPlayer player;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            // banner_video must contain a CustomGSYVideoPlayer with the id player.
            player = view.findViewById(R.id.player);
        }
    }

    public interface OnVideoCallBackListener{
        void onVideoCallBack(int position);
    }

    public void setOnVideoCallBackListener(OnVideoCallBackListener listener){
        this.videoCallBackListener = listener;
    }
}
