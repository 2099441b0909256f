/*
 * Reuses the id and name fields of BaseLocation without adding any of its own.
 */
package com.lorvivan.mall.entity;

public class City extends BaseLocation {
}
