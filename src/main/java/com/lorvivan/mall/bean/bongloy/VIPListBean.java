/*
 * Serializable holder of daily consumption limits: one value for normal users, one for VIP users,
 * and a list of strings.
 */
package com.lorvivan.mall.bean.bongloy;

import java.io.Serializable;
import java.util.List;

public class VIPListBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1025881682706834143L;
	
	private String normal_ConsumeDayMaxNum;
	private String vip_ConsumeDayMaxNum;
	private List<String> consumeDayVipList;

	/**
	 * The getter drops the underscore and changes the case, so bean tools see the property
	 * normalConsumedaymaxnum, not the field name.
	 */
	public String getNormalConsumedaymaxnum() {
		return normal_ConsumeDayMaxNum;
	}

	public void setNormalConsumedaymaxnum(String normal_ConsumeDayMaxNum) {
		this.normal_ConsumeDayMaxNum = normal_ConsumeDayMaxNum;
	}

	public String getVipConsumedaymaxnum() {
		return vip_ConsumeDayMaxNum;
	}

	public void setVipConsumedaymaxnum(String vip_ConsumeDayMaxNum) {
		this.vip_ConsumeDayMaxNum = vip_ConsumeDayMaxNum;
	}

	public List<String> getConsumeDayVipList() {
		return consumeDayVipList;
	}

	public void setConsumeDayVipList(List<String> consumeDayVipList) {
		this.consumeDayVipList = consumeDayVipList;
	}

}
