package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Per-order result of the Taobao part of a placed overseas order.
 */
public class TaobaoResultDTO implements Serializable {
}
