package com.lorvivan.mall.activity;

/**
 * Adds or edits an address of the overseas-shopping checkout. Overseas orders use the mall
 * address book, so this is the mall address editor; the pickup site is chosen at checkout.
 */
public class HaiTaoAdrEditActivity extends AdrEditActivity {
}
