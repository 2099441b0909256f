/*
 * Declares an empty Serializable type carrying only a fixed serialVersionUID.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

public class MerchantEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
