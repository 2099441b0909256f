/*
 * Seek bar that draws its progress number and a localized unit string over the track and keeps
 * progress at 1 or more. An internal OnSeekBarChangeListener enforces that minimum and passes
 * start and stop tracking on to a custom OnIndicatorSeekBarChangeListener. Progress reports are
 * sent from onDraw with a computed pixel position instead, so they fire on every redraw.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.LanguageUtil;

/** 
 * 类名： IndicatorSeekBar
 * 描述： seekbar自定义控件
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
	private Paint mPaint; //画笔
	private Rect mProgressTextRect = new Rect();//绘制文字的矩形
	/**
	 * Field initializers run after the super constructor, so getResources works here. This 60 dp
	 * width also sets the side padding in init.
	 */
	private int mThumbWidth = dp2px(60);
	private int mIndicatorWidth = dp2px(80);

	// 指示器变化监听器接口，使外部可以监听获取相关时实时进度信息
	private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

	public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public IndicatorSeekBar(Context context) {
		this(context, null);
	}

	public IndicatorSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.seekBarStyle); // 使用 seekBarStyle
	}

	private void init() {
		mPaint = new TextPaint();
		mPaint.setAntiAlias(true); // 抗锯齿
		mPaint.setColor(Color.parseColor("#FFFFFF")); // paint颜色
		mPaint.setTextSize(sp2px(12)); // paint文字大小
		// Half a thumb of padding on each side narrows the track by one thumb width, which the
		// offsets in onDraw take into account.
		setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
		// Passing a plain OnSeekBarChangeListener later calls the inherited setter and replaces
		// this listener, which drops the clamp and the forwarding.
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Any move to 0 or 1 is set back to 1.
				if (progress<=1){
					setProgress(1);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (mIndicatorSeekBarChangeListener != null) {
					mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mIndicatorSeekBarChangeListener != null) {
					mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
				}
			}

		});
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When LanguageUtil.isZhLan() returns true, no space is put between the number and the
		// unit string.
		String text = getProgress()
				+ (LanguageUtil.isZhLan()?"":" ")
				+getContext().getResources().getString(R.string.seek_bar_time); // 显示的文字
		mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);

		// Maps progress 1..max onto 0..1. With max 11 and progress 6, scale is 5/10 = 0.5.
		float scale = (float) (getProgress()-1) / (float) (getMax()-1); // 表示当前的百分比，其中mProgress:当前进度值，getMax:最大进度值
		// The first term centers the text in a thumb-wide box (integer division); the second
		// shifts it left as progress grows. At 3x density the thumb is 180 px, so with 60 px text
		// and scale 0.5 the offset is 60 - 90 = -30, and on a 1000 px view x is 470.
		float thumbOffset = (mThumbWidth - mProgressTextRect.width()) / 2  -scale * mThumbWidth; // 文字相对于进度位置的x偏移
		float indicatorPosX = scale * getWidth() + thumbOffset; // 绘制文字的x坐标
		// The baseline is half the view height plus half the text height; it is raised a further 2
		// dp when drawn.
		float indicatorPosY = getHeight() / 2.0f + mProgressTextRect.height() / 2.0f; // 绘制文字的y坐标
		if (getMax() > 0) {
			canvas.drawText(text, indicatorPosX, indicatorPosY - dp2px(2), mPaint); //根据指示器的坐标绘制进度文本
		}

		if (mIndicatorSeekBarChangeListener != null) { // 当监听器对象不为空时开始监听
			// Left edge of an 80 dp indicator centered over the thumb. In the same example: 500 -
			// (240 - 180)/2 - 90 = 380 px.
			float thumbPosX = scale * getWidth() - (mIndicatorWidth - mThumbWidth) / 2 - scale * mThumbWidth;
			mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(), thumbPosX);
		}
	}

	public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener mOnChangeListener) {
		this.mIndicatorSeekBarChangeListener = mOnChangeListener;
	}

	/**
	 * dp转像素
	 */
	public int dp2px(float dpValue) {
		// The int cast truncates the result toward zero.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
	}

	/**
	 * sp转像素
	 */
	private int sp2px(float spValue) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
	}

	public interface OnIndicatorSeekBarChangeListener {
		void onProgressChanged(SeekBar seekBar, int progress, float progressPixel);

		public void onStartTrackingTouch(SeekBar seekBar);

		public void onStopTrackingTouch(SeekBar seekBar);
	}
}
