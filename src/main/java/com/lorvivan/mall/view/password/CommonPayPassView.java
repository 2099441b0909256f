/*
 * A numeric keypad view: a grid of twelve keys (digits 1 to 9, a blank or decimal-point key, 0,
 * and delete) that builds the entered text in strPass. Each key tap appends to or trims strPass,
 * then reports the change through OnPayClickListener.onPass or onDelete. Only the two-argument
 * constructor inflates the layout and attaches the adapter, so the other constructors produce an
 * empty view.
 */
package com.lorvivan.mall.view.password;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

import java.util.ArrayList;
import java.util.List;

public class CommonPayPassView extends RelativeLayout {
	private Activity mContext;
	private View mPassLayout;
	private GridView mGridView;
	private String strPass="";
	private OnPayClickListener mPayClickListener;
	private  List<Integer> listNumber;
	private  boolean hasPoint = false;

	public interface OnPayClickListener {
		void onPass(String number);
		void onDelete();
		void onPassFinish(String passWord);
		void onPayForget();
		void onPayClose();
	}

	public CommonPayPassView(Context context) {
		super(context);
	}
	
	public CommonPayPassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);		
	}
	
	public CommonPayPassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast throws ClassCastException unless the view is inflated with an Activity context.
		mContext = (Activity) context;
		initView();
		addView(mPassLayout);
	}
	public void setPayClickListener(OnPayClickListener mPayClickListener) {
		this.mPayClickListener = mPayClickListener;
	}
	
	/**
	 * Read on every bind and tap, so a change shows on key 9 only once the grid rebinds its cells.
	 */
	public void setHasPoint(boolean hasPoint) {
		this.hasPoint = hasPoint;
	}

	/**
	 * Replaces the buffer that later taps append to or trim.
	 */
	public void setStrPass(String strPass) {
		this.strPass = strPass;
	}

	private void initView() {
		mPassLayout = LayoutInflater.from(mContext).inflate(R.layout.view_common_paypass_layout, null);

		mGridView = mPassLayout.findViewById(R.id.gv_pass);
		// 初始化list数据
		listNumber = new ArrayList<>();
		// Grid order: positions 0–8 hold 1–9, position 9 holds the placeholder 10, position 10
		// holds 0, and position 11 holds a drawable ID that is never shown as text.
		for (int i = 1; i < 10; i++) {
			listNumber.add(i);
		}
		listNumber.add(10);// 空
		listNumber.add(0); // 0
		listNumber.add(R.drawable.pay_dialog_delete);// 删除按钮

		mGridView.setAdapter(adapter);

	}

	/*
	 * 清空密码
	 */
	public void cleanAllTv() {
		strPass = "";
	}

	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext,R.layout.view_new_paypass_gridview_item, null);
				holder = new ViewHolder();
				holder.btnNumber = convertView.findViewById(R.id.btNumber);
				holder.ivDelete = convertView.findViewById(R.id.iv_btNumber);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Position 9 overrides this text below; position 11's text is hidden because its
			// TextView is gone.
			holder.btnNumber.setText(listNumber.get(position)+"");
		
			// Without hasPoint, key 9 is a blank grey cell; with it, key 9 shows ".".
			if (position == 9) {
				if (!hasPoint) {
					holder.btnNumber.setText("");
					holder.btnNumber.setBackgroundColor(mContext.getResources().getColor(R.color.common_bg_gray));
				} else {
					holder.btnNumber.setText(".");
					holder.btnNumber.setVisibility(View.VISIBLE);
					holder.ivDelete.setVisibility(View.GONE);
				}

			}
			// Must run after the position 9 block, because recycled cells need their visibility
			// reset for every non-delete position.
			if (position == 11) {
				holder.btnNumber.setVisibility(View.GONE);
				holder.ivDelete.setVisibility(View.VISIBLE);
			} else {
				holder.btnNumber.setVisibility(VISIBLE);
				holder.ivDelete.setVisibility(View.GONE);
			}
			if(position == 11) {
				final ViewHolder deleteHolder = holder;
					
				// Returning false leaves the event unconsumed, so the click listener below still
				// fires.
				holder.ivDelete.setOnTouchListener(new OnTouchListener() {
	
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (position == 11) {
							switch (event.getAction()) {
							
							case MotionEvent.ACTION_DOWN:
								deleteHolder.btnNumber.setBackgroundResource(R.drawable.pay_dialog_delete);
								break;
							case MotionEvent.ACTION_MOVE:
								deleteHolder.btnNumber.setBackgroundResource(R.drawable.pay_dialog_delete);
								break;
							case MotionEvent.ACTION_UP:
								deleteHolder.btnNumber.setBackgroundResource(R.drawable.pay_dialog_delete);
								break;
							default:
								break;
							}
						}
						return false;
					}
				});
			}
			
			// Set on every cell but acts only at position 11; rebinding replaces it, so it always
			// sees the current position.
			holder.ivDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == 11) {

						if (strPass.length() > 0) {
							strPass = strPass.substring(0, strPass.length() - 1);
						}
						if (mPayClickListener != null) {
							mPayClickListener.onDelete();
						}

					}
				}
			});
			holder.btnNumber.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Digit keys append their list value; e.g. position 10 appends
					// listNumber.get(10) = 0, turning "12" into "120".
					if (position < 11 && position != 9) {
						strPass += listNumber.get(position);
						if (mPayClickListener != null) {
							mPayClickListener.onPass(listNumber.get(position).toString());
						}
					} else {
						// This allows at most one "." in strPass; with hasPoint false, key 9 does
						// nothing.
						if (hasPoint && position == 9 && !strPass.contains(".")) {
							strPass += ".";
							if (mPayClickListener != null) {
								mPayClickListener.onPass(".");
							}
						} else if (position == 11) {
							// On an empty buffer nothing is trimmed, but onDelete is still
							// reported.
							if (strPass.length() > 0) {
								strPass = strPass.substring(0, strPass.length() - 1);
							}
							if (mPayClickListener != null) {
								mPayClickListener.onDelete();
							}

						}
					}
				}
			});
			return convertView;

		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		// 返回gridview item个数
		@Override
		public int getCount() {
			return listNumber.size();
		}

		@Override
		public Object getItem(int position) {
			
			return listNumber.get(position);
		}

	};

	/**
	 * Cached in each cell's tag so recycled cells skip findViewById.
	 */
	static class ViewHolder {
		public TextView btnNumber;
		public View ivDelete;
	}

}
