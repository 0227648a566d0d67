package com.ys.payserver;

interface IBinderPool {
    IBinder queryBinder(int binderCode);
}
