/*
 * Lets the user pay for one order through a QR code dialog or a deep link into a payment app, then
 * polls the order status through RequestUtils.bongloyOrderQueryById. A status of WA, WC or FINISH
 * posts event_payment_close, and this activity's own subscriber finishes it on that event. Polling
 * starts with star(), which makes the first query immediately; later queries come from
 * statusPollTask every 2000 ms. stop() in onPause ends a round, and onResume starts a new one. The
 * flags showAlert, polling and isGoPay, the counter num and the dialog are shared between these
 * callbacks and the lifecycle methods.
 */
package com.lorvivan.mall.activity.pay;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_binance_pay)
public class BinancePayActivity extends BusinessBaseActivity {
	/**
	 * Read from the "payTotal" intent extra; it supplies both the QR link and the deep link.
	 */
	private PayTotal payTotal;
	private String orderId;
	/**
	 * Set after a successful deep-link launch and also in every onPause, so each resume after a
	 * pause restarts polling.
	 */
	private boolean isGoPay = false;
	/**
	 * Passed as the first argument of each status query. When true, it also caps a round at three
	 * queries.
	 */
	private boolean showAlert=true;
	private AlertDialog mDialog;
	/**
	 * Counts the queries in the current round; star() resets it to 1.
	 */
	private int num=1;
	/**
	 * True while a polling round is active; star() sets it and stop() clears it.
	 */
	private boolean polling = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableTitleDelegate();
		getTitleDelegate().setTitle("");
		getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBack();
			}
		});
		initView();
	}

	@Override
	public void initView() {
		payTotal = (PayTotal) getIntent().getSerializableExtra("payTotal");
		orderId = getIntent().getStringExtra("orderId");
	}

	@Event(value = R.id.btn_qr)
	private void qrPay(View view){
		// Cleared before star() so the three-query cap does not apply, and polling runs for as
		// long as the QR dialog stays open. Cancel restores the flag and stops the round.
		showAlert=false;
		star();
		mDialog = CommonDialogView.showBinanceQrCode(payTotal.getQrcodeLink(), new CommonDialogView.DialogClickListener() {
			@Override
			public void doConfirm() {

			}

			@Override
			public void doCancel() {
				showAlert=true;
				stop();
			}
		});
	}

	@Event(value = R.id.btn_app)
	private void appPay(View view){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(payTotal.getDeeplink()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// Set only when startActivity succeeded. If no app handles the link,
			// ActivityNotFoundException skips this and a toast is shown.
			isGoPay=true;
		} catch (ActivityNotFoundException e) {
			showToast("Not found APP");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isGoPay) {
			isGoPay = false;
			// The cap applies only when the QR dialog is not showing. Returning from the payment
			// app with no dialog gives a three-query round; with the dialog still open, polling is
			// unlimited.
			showAlert = mDialog == null || !mDialog.isShowing();
			star();
		}
	}

	@Override
	protected void onPause() {
		// Stops any round before the activity leaves the foreground and marks it for a restart in
		// onResume.
		isGoPay = true;
		stop();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(handler!=null) {
			handler.removeCallbacks(statusPollTask);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The pending poll is removed for any key, before the back check. A back press then runs
		// onBack's single status query.
		if(handler!=null) {
			handler.removeCallbacks(statusPollTask);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private Handler handler = new Handler();
	private Runnable statusPollTask = new Runnable() {
		@Override
		public void run() {
			RequestUtils.bongloyOrderQueryById(showAlert, orderId, new HttpCallBack<BongloyOrderBean>() {
				@Override
				public void success(BongloyOrderBean bodybean, String message) {
					// WA, WC and FINISH are treated as final. The close event finishes the
					// activity through onUserEvent, and the pending repeat and the dialog are
					// cleared.
					if (bodybean.getStatus().equals("WA") || bodybean.getStatus().equals("WC") || bodybean.getStatus().equals("FINISH")) {
						EventBus.getDefault().post(new AnyEventType("event_payment_close"));
						handler.removeCallbacks(statusPollTask);
						if(mDialog!=null) {
							mDialog.dismiss();
						}
					} else {
						// With showAlert true the loop ends after the third query: star() queries
						// at num 1, then statusPollTask queries at 2 and 3, and the third result stops it with
						// num back at 1.
						if (num >= 3&&showAlert) {
							num = 1;
						} else {
							Log.e("CheckPayStatus", "star()  " + num);
							num++;
							// Each pending status query re-posts itself 2000 ms later until a
							// final status arrives, while polling is active.
							if (polling) {
								handler.postDelayed(statusPollTask, 2000);
							}
						}
					}
				}

				@Override
				public boolean failure(int errorCode, String errorMsg) {
					return super.failure(errorCode, errorMsg);
				}
			});
		}
	};

	/**
	 * One status check: a final status posts the close event, while any other status or a failed
	 * request finishes the activity directly.
	 */
	private void onBack(){
		RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
			@Override
			public void success(BongloyOrderBean bodybean, String message) {
				if (bodybean.getStatus().equals("WA") || bodybean.getStatus().equals("WC") || bodybean.getStatus().equals("FINISH")) {
					EventBus.getDefault().post(new AnyEventType("event_payment_close"));
				} else {
					finish();
				}
			}

			@Override
			public boolean failure(int errorCode, String errorMsg) {
				finish();
				return super.failure(errorCode, errorMsg);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onUserEvent(AnyEventType type) {
		// Other event types are ignored.
		switch (type.getEventType()){
			case "event_payment_close":
				finish();
				break;
		}
	}

	private void star() {
		// Resetting num here restarts the three-query count for every round.
		num = 1;
		polling = true;
		RequestUtils.bongloyOrderQueryById(showAlert, orderId, new HttpCallBack<BongloyOrderBean>() {
			@Override
			public void success(BongloyOrderBean bodybean, String message) {
				if (bodybean.getStatus().equals("WA") || bodybean.getStatus().equals("WC") || bodybean.getStatus().equals("FINISH")) {
					EventBus.getDefault().post(new AnyEventType("event_payment_close"));
					handler.removeCallbacks(statusPollTask);
					if(mDialog!=null) {
						mDialog.dismiss();
					}
				} else {
					Log.e("CheckPayStatus", "star()  "+num);
					num++;
					// Checking polling keeps a reply that arrives after stop() from scheduling a
					// new query.
					if (polling) {
						handler.postDelayed(statusPollTask, 2000);
					}
				}
			}

			@Override
			public boolean failure(int errorCode, String errorMsg) {
				return super.failure(errorCode, errorMsg);
			}
		});
	}

	/**
	 * Removes the pending repeat and ends the round, so a query already in flight does not
	 * schedule another one.
	 */
	private void stop() {
		polling = false;
		if(handler!=null) {
			handler.removeCallbacks(statusPollTask);
		}
	}

}
