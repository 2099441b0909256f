package com.lorvivan.mall.media;

public class LocalMediaFolder {
}
