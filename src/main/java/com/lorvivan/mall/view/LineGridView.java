/*
 * Grid view that draws divider lines over its cells after the children are drawn. Each cell that
 * is not in the last column gets a right-edge line, each row gets bottom lines, and extra vertical
 * lines are added where the last row is short. Each line is drawn twice, 1 px apart, with two
 * identical 2 px grey paints.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 
* 类名： LineGridView
* 描述： 中间加线的四边形gridview
 */
public class LineGridView extends GridView {

	public LineGridView(Context context) {
		super(context);

	}

	public LineGridView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// With no child there is no cell width to measure, so nothing is drawn. getChildCount
		// counts only attached child views.
		if (this.getChildAt(0) == null) {
			return;
		}
		View localView = this.getChildAt(0);
		// 列数 = 整体宽度 / 每个Item的宽度
		int column = getWidth() / localView.getWidth();
		
		
		// item的总数
		int childCount = getChildCount();
		// 总数除以列数的余数，比如23，每4列，余数3
		int remider = childCount % column;
		// 有多少行，+1就是包括不满一行的
		int lastLineCount;

		// Example: 23 children in 4 columns give a remainder of 3, 6 rows, and a last row starting
		// at index 20.
		if (remider == 0) {
			lastLineCount = childCount / column;
		} else {
			lastLineCount = childCount / column + 1;
		}
		// 最后一行开始的item
		int lastLineStart = (lastLineCount - 1) * column;

		// 创建画笔
		Paint localPaint = new Paint();
		Paint localPaint1 = new Paint();
		localPaint.setStyle(Paint.Style.STROKE);
		localPaint1.setStyle(Paint.Style.STROKE);
		localPaint.setStrokeWidth(2);
		localPaint1.setStrokeWidth(2);
		localPaint.setColor(Color.parseColor("#dddddd"));
		localPaint1.setColor(Color.parseColor("#dddddd"));

		// 遍历item，在边缘上画线
		for (int i = 0; i < childCount; i++) {
			View cellView = getChildAt(i);
			// True for every cell that does not end a row. With 4 columns, indices 3, 7, 11 and so
			// on get no right-edge line.
			if ((i + 1) % column != 0) {// 画右侧边缘线
				canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(),
						localPaint);
				canvas.drawLine(cellView.getRight() + 1, cellView.getTop(), cellView.getRight() + 1, cellView.getBottom(),
						localPaint1);
			}

			// With lastLineStart at 20, indices 0–19 get a bottom line.
			if ((i + 1) <= lastLineStart) {// 画底部边缘线，除了最后一行，都画
				canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(),
						localPaint);
				canvas.drawLine(cellView.getLeft(), cellView.getBottom() + 1, cellView.getRight(), cellView.getBottom() + 1,
						localPaint1);
			}

			// Covers the last column-many children. With 23 children and 4 columns that is indices
			// 19–22, so index 19 gets its bottom line again.
			if (i >= childCount - column) // 画最后一行中的itemView
			{
				canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(),
						localPaint);
				canvas.drawLine(cellView.getLeft(), cellView.getBottom() + 1, cellView.getRight(), cellView.getBottom() + 1,
						localPaint1);
			}

		}
		// 如果最后一行不满一行，为空缺的位置补画竖线（column-reminder）
		if (remider != 0) {
			// Draws column minus remainder lines, starting at the last cell's right edge and
			// stepping one cell width each time. With 23 children in 4 columns, that is one line
			// at that edge.
			for (int j = 0; j < column - remider; j++) {
				View viewLast = getChildAt(childCount - 1);// 获得最后一个item的view
				canvas.drawLine(viewLast.getRight() + (viewLast.getWidth()) * j, viewLast.getTop(),
						viewLast.getRight() + (viewLast.getWidth()) * j, viewLast.getBottom(), localPaint);
				canvas.drawLine(viewLast.getRight() + (viewLast.getWidth()) * j + 1, viewLast.getTop(),
						viewLast.getRight() + (viewLast.getWidth()) * j + 1, viewLast.getBottom(), localPaint1);
			}
		}
	}
}
