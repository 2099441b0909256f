/*
 * Declares an empty class with no fields or methods.
 */
package com.lorvivan.mall.activity;

public class AwakeTempActivity {
}
