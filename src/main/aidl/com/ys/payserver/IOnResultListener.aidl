package com.ys.payserver;

interface IOnResultListener {
    void OnResult(in Map map);
}
