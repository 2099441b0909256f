/*
 * Lets the user choose how many cards to order, within limits loaded from the server, and shows
 * the running total. requestData fetches the unit price and the maximum count, which replace the
 * defaults in cardFee and cardCount. subCount and plusCount step count between 1 and cardCount and
 * recompute total as count times cardFee. confirm passes the order id from the launching intent,
 * with the chosen count, to the submit screen. Either of two close events on the event bus
 * finishes the activity.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.DataTextBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.PriceUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_open_card)
public class ApplyOpenCardActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_card_fee)
    private TextView tvCardFee;
    @ViewInject(R.id.tv_card_desc)
    private TextView tvCardDesc;
    @ViewInject(R.id.img_card)
    private ImageView imgCard;
    @ViewInject(R.id.tv_max_text)
    private TextView tvMaxText;
    @ViewInject(R.id.img_plus)
    private ImageView imgPlus;
    @ViewInject(R.id.tv_count)
    private TextView tvCount;
    @ViewInject(R.id.tv_total)
    private TextView tvTotal;
    @ViewInject(R.id.img_sub)
    private ImageView imgSub;

    /**
     * Chosen quantity; subCount never lets it drop below this starting value of 1.
     */
    private int count = 1;
    /**
     * Default total for the starting count at the default fee; it is recomputed whenever count or
     * cardFee changes.
     */
    private double total = 10d;
    /**
     * Unit price used until the server reply replaces it.
     */
    private double cardFee = 10d;
    /**
     * Upper bound for plusCount; it stays 5 until the server's maximum is parsed in.
     */
    private int cardCount = 5;
    private String bongloyOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        requestData();
    }

    @Override
    public void initView() {
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
    }

    @Override
    public void requestData() {
        RequestUtils.bongloyQueryCardInformation(new HttpCallBack<DataTextBean>() {
            @Override
            public void success(DataTextBean obj, String msg) {
                // Price and maximum arrive as strings and are parsed, so a non-numeric value
                // throws here before any view is updated.
                cardFee = Double.parseDouble(obj.getUnitPrice());
                cardCount = Integer.parseInt(obj.getMaximum());
                tvCardDesc.setText(obj.getName());
                tvMaxText.setText(obj.getMaximumText());
                tvCardFee.setText("$" + obj.getUnitPrice());
                // Recomputed with the current count because the user may have tapped plus or minus
                // before the reply arrived, e.g. count 3 at unit price "12.5" gives 37.5.
                total = count * cardFee;
                // The total is passed through PriceUtils.setScale with a scale of 2 before
                // display.
                tvTotal.setText("$" + PriceUtils.setScale(String.valueOf(total), 2));
                GlideUtils.loadImage(imgCard, obj.getImageUrl(), R.drawable.place_holder_product);
            }
        });
    }

    @Event({R.id.img_sub})
    private void subCount(View view) {
        // Quantity floor is 1, so taps at 1 are ignored.
        if (count <= 1) {
            return;
        }
        count = count - 1;
        total = count * cardFee;
        tvCount.setText(count + "");
        tvTotal.setText("$" + PriceUtils.setScale(String.valueOf(total), 2));
    }

    @Event({R.id.img_plus})
    private void plusCount(View view) {
        // Taps are ignored once count reaches the server-supplied maximum.
        if (count >= cardCount) {
            return;
        }
        count = count + 1;
        total = count * cardFee;
        tvCount.setText(count + "");
        tvTotal.setText("$" + PriceUtils.setScale(String.valueOf(total), 2));
    }

    @Event({R.id.confirm})
    private void confirm(View view) {
        // The next screen receives only the order id and quantity; price is sent by the server
        // there.
        NavigationHelper.getInstance().startBongloyApplySubmit(bongloyOrderId, count);
    }

    //region EventbusMethods
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType userEvent) {
        // Event types other than the two close events fall through the switch and are ignored.
        String action = userEvent.getEventType();
        switch (action) {
            case "event_bongloy_close":
            case "event_error_bongloy_close":
                finish();
                break;
        }
    }
    //endregion
}
