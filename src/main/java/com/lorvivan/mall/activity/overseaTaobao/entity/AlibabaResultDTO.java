package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Per-order result of the Alibaba part of a placed overseas order.
 */
public class AlibabaResultDTO implements Serializable {
}
