/*
 * Image carousel: the caller hands it a list of Adver entries, or plain image strings that get
 * wrapped into Adver, then calls initUI once. initUI builds one ImageView and one dot per entry,
 * sets an adapter that inflates a page per entry and loads its image with Glide, and starts a
 * single-thread scheduled executor. Each tick moves currentItem on modulo the image count and
 * posts a message whose handler moves the ViewPager on the main thread. The page listener keeps
 * the dots and currentItem in step and wraps past either end. Detaching stops the ticks, and
 * reattaching restarts them.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Adver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 图片轮播
 */
public class SlideShowView extends FrameLayout {

    private Context context;
    //自动轮播的时间间隔
    private static final int TIME_INTERVAL = 4;
    //是否自动轮播
    private boolean isAutoPlay = true;
    /**
     * Set by the first initUI call; later calls return at once, so list changes made after that
     * are not shown.
     */
    private boolean isInit = false;
    //自动轮播的图片地址
    private ArrayList<Adver> imageUrls;
    //放轮播图片控件的集合
    private List<ImageView> imageViewsList;
    //放点点的集合
    private List<View> dotViewsList;
    //切换的VP
    private ViewPager viewPager;
    //当前轮播到第几张图片了
    private int currentItem = 0;
    /**
     * Null until initUI starts play, which lets onAttachedToWindow tell a detached carousel from
     * one never started.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private static final int IMAGE_COUNT = 5;//循环播放的图片组装5张图片
    private ViewClickListener viewClickListener;

    /**
     * 初始化数据并加载布局。
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
        LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
    }

    public List<Adver> getImageUrls() {
        return imageUrls;
    }

    /**
     *方法不能同时设置
     * 设置了 一个 就不能调用另一个
     * @param imageUrls
     */
    public void setImageUrls(ArrayList<Adver> imageUrls) {
        // Must run before initUI, which builds pages once; the image view list is reset so it
        // matches the new entries.
        this.imageUrls = imageUrls;
        imageViewsList = new ArrayList<>();
    }

    public void setImageUrlsByStrings(Collection<String> list) {
        ArrayList<Adver> adverList = new ArrayList<>();
        Adver adver;
        // Each string becomes an Adver with only its image set, in the collection's iteration
        // order.
        for (String string : list) {
            adver = new Adver();
            adver.setImage(string);
           adverList.add(adver);
        }
        this.imageUrls = adverList;
        imageViewsList = new ArrayList<>();
    }

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initData();
    }

    /**
     * Each call creates a new executor; isAutoPlay is cleared in initUI so initUI starts it once
     * per view, and it is started again when the view is reattached.
     */
    private void startPlay() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //1秒后执行轮播任务，每间隔TIME_INTERVAL 秒执行一次
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, TIME_INTERVAL,
                TimeUnit.SECONDS);
    }

    //停止轮播图切换
    private void stopPlay() {
        scheduledExecutorService.shutdown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down executor means a detach stopped play; startPlay creates a fresh one, since a
        // shut-down executor takes no new tasks.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scheduledExecutorService != null) {
            stopPlay();
        }
        // Drops page switches already posted by a tick that ran just before shutdown, so none
        // reach the pager after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 初始化的数据
     */
    private void initData() {
        imageViewsList = new ArrayList<>();
        dotViewsList = new ArrayList<>();
    }


    /**
     * 初始化Views等UI
     */
    public void initUI(Context context) {
        if (isInit) {
            return;
        }
        isInit = true;
        //数据为空时给自定义的轮播图一个默认的空数据
        if (imageUrls == null || imageUrls.size() == 0) {
            imageUrls = new ArrayList<>();

        }
        dotViewsList.clear();
        // Old dots are removed so the dot row matches the entries built below.
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        dotLayout.removeAllViews();
        // 设置view的宽度和屏幕一样宽
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //图片宽度
        int imageWidth = manager.getDefaultDisplay().getWidth();
        for (int i = 0; i < imageUrls.size(); i++) {
            //实例化轮播图
            ImageView iv = new ImageView(context);
            //设置view的宽高
            LinearLayout.LayoutParams rl_lp = new LinearLayout.LayoutParams(imageWidth, LayoutParams.WRAP_CONTENT);
            //设置图片的显示方式
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(rl_lp);
            imageViewsList.add(iv);
            //实例化小圆点
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            //设置左右两边的显示间距
            lp.leftMargin = 9;
            lp.rightMargin = 9;
            //添加小圆点
            dotLayout.addView(dotView, lp);
            dotViewsList.add(dotView);
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        // The adapter holds this same list object, so its page count equals the entry count.
        AdvertPagerAdapter pagerAdapter = new AdvertPagerAdapter(context, imageUrls);

        viewPager.setAdapter(pagerAdapter);
        //设置透明度，off不设置背景，或0为全透明
        if(imageUrls.size()>0&&getBackground()!=null){
            getBackground().setAlpha(255);
        }
        //设置图片滚动监听事件。
        viewPager.setOnPageChangeListener(new MyPageChangeListener());

        if (isAutoPlay) {
            isAutoPlay = false;
            startPlay();
        }
    }

    //销毁图片时调用，也没有调用。
    private void destoryBitmaps() {
        for (int i = 0; i < IMAGE_COUNT; i++) {
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                //解除drawable对view的引用
                drawable.setCallback(null);
            }

        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Shadows the outer flag. It is true after a settle and false after a drag, so the idle
         * branch can tell a drag that moved no page.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://什么都没做，viewpager处于空闲状态

                    //判断ViewPager是否在最后一页，如果是将currentItem赋值为0，这样就呈现出一种无限循环的效果。
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                        currentItem = 0;

                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://正在拖动viewpager
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING://正在滑动中
                    isAutoPlay = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Keeping currentItem equal to the shown page makes the next tick continue from the
            // page the user picked; for example, page 1 chosen by hand is followed by page 2.
            currentItem = pos;
            // The selected dot gets dot_true and every other dot gets dot_false.
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == pos) {
                    dotViewsList.get(pos).setBackgroundResource(R.drawable.dot_true);
                } else {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.dot_false);
                }
            }
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread and only updates the index and posts a message, because
            // the pager may be changed only from the main thread. With three images the index goes
            // 0, 1, 2, 0.
            synchronized (viewPager) {
                currentItem = (currentItem + 1) % imageViewsList.size();
                handler.obtainMessage().sendToTarget();
            }

        }
    }

    /**
     * 切换图片
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentItem);
        }
    };

    public ViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    /**
     * 对图片设置点击监听
     * @param viewClickListener
     */
    public void setViewClickListener(ViewClickListener viewClickListener) {
        // Read at click time, so it can be set before or after initUI.
        this.viewClickListener = viewClickListener;
    }

    /**
     * 图片点击监听
     */
    public interface ViewClickListener {
        /**
         * 图片被点击的监听事件
         *
         * @param position 当前被点击的图片位置
         */
        void setOnViewClick(ArrayList<Adver> imageUrls,int position);
    }

    /**
     * 轮播图上的实例
     */
    public class AdvertPagerAdapter extends PagerAdapter{

        private Context context;
        private List<Adver> mAdverList;

        public AdvertPagerAdapter(Context context, List<Adver> mAdverList) {
            this.mAdverList = mAdverList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mAdverList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by their own root view, the object instantiateItem returns and
            // destroyItem removes.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.viewpager_home, null);
            ImageView homeAdver = view.findViewById(R.id.home_adver);

            // getCount equals the list size, so position is already in range and the modulo leaves
            // it unchanged.
            String imageUrl = mAdverList.get(position % mAdverList.size()).getImage();
            RequestOptions options = new RequestOptions().centerCrop();
            //使用Glide加载图片
            Glide.with(context)
                    .asBitmap()
                    .apply(options)
                    .load(imageUrl)
                    .into(homeAdver);
            // Reports the outer imageUrls list and this page's position to the listener, if one is
            // set.
            homeAdver.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewClickListener!=null){
                        viewClickListener.setOnViewClick(imageUrls,position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
