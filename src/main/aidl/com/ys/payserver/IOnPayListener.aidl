package com.ys.payserver;

import com.ys.payserver.IOnResultListener;

interface IOnPayListener {
    Map OnResult(in Map map, IOnResultListener listener);
}
