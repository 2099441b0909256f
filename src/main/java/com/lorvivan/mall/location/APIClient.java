package com.lorvivan.mall.location;

public class APIClient {
}
