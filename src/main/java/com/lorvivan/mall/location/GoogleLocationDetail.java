package com.lorvivan.mall.location;

public class GoogleLocationDetail {
}
